package com.oblevex.justinmobile.sdk;

public final class R {
    private R() {
    }

    public static final class string{

        public static final int aiddescription = 0x7f0e002b;
        public static final int servicedesc = 0x7f0e016d;

        private string() {
        }
    }
}

package com.seltetor.sdk;

/**
 * A server answer turned into its model.
 */
public class ModelResult {

    /**
     * Its type depends on the request; callers cast it as each API method states.
     */
    private final Object obj;

    public ModelResult(Object obj) {
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }
}

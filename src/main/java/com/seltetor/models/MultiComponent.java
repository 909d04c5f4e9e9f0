package com.seltetor.models;

/**
 * A part of the multi-property app that opens a link.
 */
public class MultiComponent {

    /**
     * Read by MultiHomeFragment.goToComponent, which opens it in another app.
     */
    private String targetLink;

    public String getTargetLink() {
        return targetLink;
    }

    public void setTargetLink(String targetLink) {
        this.targetLink = targetLink;
    }
}

package com.jalnedex.augmont.model.drawer;

/**
 * One entry of the navigation drawer.
 */
public class DrawerModel {

    /**
     * Null until setTitle is called; no constructor sets it.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Wraps a list of state names; with no Gson annotations, the field binds by its own name,
 * stateName.
 */
package com.jalnedex.augmont.model;

import java.util.List;

public class StateList {
    private List<String> stateName = null;

    public List<String> getstateName() {
        return stateName;
    }

    public void setstateName(List<String> stateName) {
        this.stateName = stateName;
    }

}

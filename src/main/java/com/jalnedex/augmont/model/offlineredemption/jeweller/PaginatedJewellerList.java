/*
 * Carries one page of Jeweller objects in items, adding to what PaginatedEntity holds; the list
 * reference is stored and returned as given, with no copy.
 */
package com.jalnedex.augmont.model.offlineredemption.jeweller;

import com.jalnedex.augmont.model.PaginatedEntity;

import java.util.List;

public class PaginatedJewellerList extends PaginatedEntity {

    private List<Jeweller> items;

    public List<Jeweller> getItems() {
        return items;
    }

    public void setItems(List<Jeweller> items) {
        this.items = items;
    }
}

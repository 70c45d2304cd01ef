/*
 * Pairs a page of Store records with a Pagination object. Unlike PaginatedJewellerList it extends
 * nothing and keeps its own pagination field. Both fields are held by reference and are null until
 * set.
 */
package com.jalnedex.augmont.model.offlineredemption.store;

import com.jalnedex.augmont.model.base.Pagination;

import java.util.List;

public class PaginatedStoreLIst {
    private List<Store> items;
    private Pagination pagination;

    public List<Store> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setItems(List<Store> items) {
        this.items = items;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}

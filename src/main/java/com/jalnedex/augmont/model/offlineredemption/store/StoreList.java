/*
 * Wraps a PaginatedStoreLIst in data on top of BaseTO; data remains null until setData is called.
 */
package com.jalnedex.augmont.model.offlineredemption.store;

import com.jalnedex.augmont.model.base.BaseTO;

public class StoreList extends BaseTO {

    private PaginatedStoreLIst data;

    public PaginatedStoreLIst getData() {
        return data;
    }

    public void setData(PaginatedStoreLIst data) {
        this.data = data;
    }
}

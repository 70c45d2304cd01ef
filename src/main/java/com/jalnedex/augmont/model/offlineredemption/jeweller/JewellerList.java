/*
 * Wraps a PaginatedJewellerList in its data field on top of BaseTO; data stays null until setData
 * is called.
 */
package com.jalnedex.augmont.model.offlineredemption.jeweller;

import com.jalnedex.augmont.model.base.BaseTO;

public class JewellerList extends BaseTO {

    private PaginatedJewellerList data;

    public PaginatedJewellerList getData() {
        return data;
    }

    public void setData(PaginatedJewellerList data) {
        this.data = data;
    }
}

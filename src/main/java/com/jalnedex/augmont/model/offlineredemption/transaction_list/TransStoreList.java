/*
 * Wraps a TransactionStoreLIst in data on top of BaseTO; data is null until setData runs, so
 * callers should check it first.
 */
package com.jalnedex.augmont.model.offlineredemption.transaction_list;

import com.jalnedex.augmont.model.base.BaseTO;

public class TransStoreList extends BaseTO {

    private TransactionStoreLIst data;

    public TransactionStoreLIst getData() {
        return data;
    }

    public void setData(TransactionStoreLIst data) {
        this.data = data;
    }
}

/*
 * Holds one page of TransactionItem rows with its Pagination, plus a check string that nothing in
 * this class reads or interprets. All three fields are held by reference and are null until their
 * setters run.
 */
package com.jalnedex.augmont.model.offlineredemption.transaction_list;

import com.jalnedex.augmont.model.base.Pagination;

import java.util.List;

public class TransactionStoreLIst {

    private String check;
    private List<TransactionItem> items;
    private Pagination pagination;

    public String getCheck() {
        return check;
    }

    public List<TransactionItem> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setItems(List<TransactionItem> items) {
        this.items = items;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}

/*
 * Holds paging figures for a list (page size, total pages, total records and current page), each a
 * plain int with a getter and setter.
 */
package com.jalnedex.augmont.model.base;

public class Pagination {
    /**
     * Nothing links the values. For example, with 45 records at limit 10, total_pages is not
     * computed here as 5; it must be set. Every field defaults to 0.
     */
    private int limit;
    private int total_pages;
    private int total_records;
    private int current_page;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getTotal_records() {
        return total_records;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setTotal_records(int total_records) {
        this.total_records = total_records;
    }
}

package com.jalnedex.augmont.model;

import com.jalnedex.augmont.model.base.Pagination;

/**
 * A page of a paginated listing: the paging counters beside the page's items.
 */
public class PaginatedEntity {

    /**
     * No setter: it stays null unless it is set reflectively, as Gson does.
     */
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }
}

package com.jalnedex.augmont.model.Products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the products response: the list under the "products" key.
 */
public class ProductData {

    @SerializedName("products")
    @Expose
    private List<Product> products;

    /**
     * Null, not an empty list, when the response has no "products" key.
     */
    public List<Product> getProducts() {
        return products;
    }
}

package com.jalnedex.augmont.utils;

import app.customer.address.CreditCardInfo;
import app.customer.address.PaymentMethod;
import app.customer.address.ProductItem;
import app.customer.address.SalesOrderItem;
import app.customer.address.ShoppingCartProductList;

/**
 * Builds the request objects the shop's SOAP calls take from the items and methods the cart hands
 * back.
 */
public class RequestMapper {

    /**
     * A product list holding just the given cart item, named by its product id and sku, as the
     * product-remove call takes it.
     */
    public static ShoppingCartProductList toItemList(SalesOrderItem item) {
        // A one-item list carrying only the product id and sku; the item's other fields stay as a
        // new ProductItem holds them.
        ShoppingCartProductList products = new ShoppingCartProductList();
        ProductItem product = new ProductItem();
        product.productId = item.productId;
        product.sku = item.sku;
        products.add(product);
        return products;
    }

    /**
     * The payment-method request that selects the given method of the cart's payment list.
     */
    public static CreditCardInfo toPaymentMethodRequest(PaymentMethod method) {
        // Only the method's code is carried into the request.
        return paymentMethodRequestForCode(method.code);
    }

    /**
     * The payment-method request that selects the method with the given code.
     */
    public static CreditCardInfo paymentMethodRequestForCode(String code) {
        // Only the method is set; the card fields stay as a new CreditCardInfo holds them.
        CreditCardInfo request = new CreditCardInfo();
        request.method = code;
        return request;
    }
}

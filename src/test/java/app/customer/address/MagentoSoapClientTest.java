/*
 * Drives the SOAP client through a whole checkout against the test server's shop and checks the
 * order the shop records. The checkout runs login, add product, addresses, shipping, payment, cart
 * read and order creation. Each call's answer feeds the next: the session from login, shipping
 * rate codes and payment method codes. A second test shows a server fault making a call return
 * false and reaching the listener's onError.
 */
package app.customer.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalnedex.augmont.AppTest;

import org.junit.Test;

public class MagentoSoapClientTest extends AppTest {

    /** Records what reaches the client's listener. */
    static class Recorder implements TaskListener {
        /**
         * Only the latest error is kept; each onError overwrites the one before.
         */
        Exception error;

        public void onStart() {
        }

        public void onError(Exception e) {
            error = e;
        }

        public void onProgress(String message, Object extra) {
        }

        public void onComplete() {
        }
    }

    /**
     * Builds a one-line product list, keyed by product id with an empty sku, for the add and
     * remove calls.
     */
    private static ShoppingCartProductList products(String productId, int qty) {
        ProductItem item = new ProductItem();
        item.productId = productId;
        item.sku = "";
        item.qty = qty;
        item.qtySpecified = true;
        ShoppingCartProductList list = new ShoppingCartProductList();
        list.add(item);
        return list;
    }

    /**
     * Every mode gets the same address fields; the test adds one for shipping and one for billing.
     */
    private static CustomerAddressInfo address(String mode) {
        CustomerAddressInfo a = new CustomerAddressInfo();
        a.mode = mode;
        a.firstname = "Asha";
        a.lastname = "Rao";
        a.street = "12 MG Road";
        a.city = "Pune";
        a.region = "Maharashtra";
        a.postcode = "411001";
        a.countryId = "IN";
        a.telephone = "9876543210";
        return a;
    }

    @Test
    public void placesAnOrderThroughTheShop() {
        Recorder recorder = new Recorder();
        MagentoSoapClient client = new MagentoSoapClient(recorder);
        String session = client.login("YOUR_API_USER", "YOUR_API_KEY", null);
        assertNotNull(session);
        // The quote is created directly in the server's shop state, giving a cart id for all the
        // client calls that follow.
        int quoteId = server.state.shop.newQuote("7").id;

        assertTrue(client.addProduct(session, quoteId, products("12", 2), "1", null));
        ShoppingCartCustomerAddressList addresses = new ShoppingCartCustomerAddressList();
        addresses.add(address("shipping"));
        addresses.add(address("billing"));
        assertTrue(client.setCustomerAddresses(session, quoteId, addresses, "1", null));
        // Exactly one rate is expected, and its code is what setShippingMethod selects next.
        ShoppingCartShippingMethodList rates = client.getShippingList(session, quoteId, "1", null);
        assertEquals(1, rates.size());
        assertTrue(client.setShippingMethod(session, quoteId, rates.get(0).code, "1", null));
        ShoppingCartPaymentMethodList methods = client.getPaymentList(session, quoteId, "1", null);
        CreditCardInfo payment = new CreditCardInfo();
        // Sets the same field that RequestMapper.paymentMethodRequestForCode sets.
        payment.method = methods.get(0).code;
        assertTrue(client.setPaymentMethod(session, quoteId, payment, "1", null));

        Quote cart = client.getCartInfo(session, quoteId, "1", null);
        // Two units of product 12 were added, so itemsQty is 2.0; delta 0 demands an exact match.
        assertEquals(2.0, cart.itemsQty, 0);
        assertEquals("Pune", cart.shippingAddress.city);

        String orderId = client.createOrder(session, quoteId, "1", new StringArray(), null);
        assertEquals(orderId, server.state.shop.orders.get(0).id);
        // The order's quote maps product id 12 to the quantity 2 added above.
        assertEquals(Integer.valueOf(2), server.state.shop.orders.get(0).quote.items.get(12));
        // A null error shows that no call along the way reached onError.
        assertNull(recorder.error);
    }

    @Test
    public void aFaultReachesTheListenersErrorPath() {
        Recorder recorder = new Recorder();
        MagentoSoapClient client = new MagentoSoapClient(recorder);
        String session = client.login("YOUR_API_USER", "YOUR_API_KEY", null);

        // The shop has no active quote with this id, so the call returns false and the fault's
        // message is handed to onError.
        assertFalse(client.removeProduct(session, 999999, products("12", 1), "1", null));
        assertNotNull(recorder.error);
        assertTrue(recorder.error.getMessage(), recorder.error.getMessage().contains("Quote is not active"));
    }
}

/*
 * Maps a gateway code to a ShareHandler, ignoring case: "RAZOR" gives a Razor and "ATOM" gives an
 * AtomPayment. A null code or any other code returns null, so callers must check the result.
 */
package app.payment;

import com.jalnedex.augmont.PaymentHelper.AtomPayment;
import com.jalnedex.augmont.PaymentHelper.Razor;

import app.view.contract.ShareHandler;

public class PaymentGatewayFactory {
    public ShareHandler createGateway(String gatewayCode) {
        if (gatewayCode == null)
            return null;

        if (gatewayCode.equalsIgnoreCase("RAZOR")) {
            return new Razor();
        } else if (gatewayCode.equalsIgnoreCase("ATOM")) {
            return new AtomPayment();
        }

        return null;
    }
}

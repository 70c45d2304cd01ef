// Stands in for the ksoap2 library (org.ksoap2), which is not served: only what the app calls.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP 1.1 Fault read from a response body; its faultstring is also the exception message.
 */
public class SoapFault extends IOException {

    /** The text of the Fault's faultstring element ("" when it has none). */
    public String faultstring;

    /**
     * Only faultstring is kept, unlike ksoap2's SoapFault, which also has faultcode, faultactor
     * and detail.
     */
    SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}

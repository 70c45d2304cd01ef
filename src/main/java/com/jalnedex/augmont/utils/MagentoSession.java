package com.jalnedex.augmont.utils;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Ends the shop (Magento) session at logout. The SOAP session id and cart id live in
 * AppPreferences, which the logout code clears itself; clearSession drops the cookies the process
 * holds in the default CookieManager (when one is installed), so no later request carries the old
 * session.
 */
public final class MagentoSession {

    /**
     * No instances; only the static method is used.
     */
    private MagentoSession() {
    }

    public static void clearSession() {
        CookieHandler handler = CookieHandler.getDefault();
        // Only a java.net CookieManager exposes its store; any other installed handler, or none at
        // all (null), is left as it is.
        if (handler instanceof CookieManager) {
            ((CookieManager) handler).getCookieStore().removeAll();
        }
    }
}

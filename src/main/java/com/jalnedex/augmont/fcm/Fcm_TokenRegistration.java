/*
 * Saves each newly issued messaging token through AppPreferences, then sends a local broadcast
 * with action "device_token" so that in-app receivers learn a fresh token is stored.
 */
package com.jalnedex.augmont.fcm;

import android.content.Intent;
import android.util.Log;

import com.jalnedex.augmont.utils.AppPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Fcm_TokenRegistration extends FirebaseMessagingService{

    private static final String TAG = Fcm_TokenRegistration.class.getSimpleName();

    @Override
    public void onNewToken(String token) {

        Log.d(TAG,"Refreshed token received");
        storeToken(token);
        //broadcasting the registration after the refresh
        Intent registrationComplete   = new Intent();
        registrationComplete.setAction("device_token");
        // The broadcast is sent after storeToken, so a receiver that reads the preference at that
        // moment already sees the new token.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void storeToken(String token) {
        AppPreferences appPreference = new AppPreferences(this.getApplicationContext());
        appPreference.setFcmToken(token);
    }
}

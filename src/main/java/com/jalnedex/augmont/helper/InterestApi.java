/*
 * Sends a status value to the server. sendStatus builds a request object from stored login values
 * through getLoggedInObject, adds the status, and posts it with a new TradingApiClient. Replies
 * come back through that client's listener, and the result is passed to the ResultView given at
 * construction: text results go to showSuccess and messages to showFailure. Exceptions thrown
 * while building or posting the request also go to showFailure.
 */
package com.jalnedex.augmont.helper;

import android.content.Context;
import android.util.Log;

import com.jalnedex.augmont.utils.AppPreferences;

import api.TradingApiClient;
import api.response.TextHolder;
import app.view.contract.ResultView;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestApi
{
    ResultView callback;
    private Context context;

    public InterestApi(Context context, ResultView callback)
    {
        this.context = context;
        this.callback = callback;
    }

    public void sendStatus(String status)
    {
        try
        {
            TradingApiClient client = new TradingApiClient(context);
            JSONObject object = getLoggedInObject();
            object.put("status", status);

            client.postInterests(object);
            client.setListener(new TradingApiClient.ResultListener()
            {

                @Override
                public void onResult(TextHolder res)
                {
                    Log.d("InterestApiCall", res.getText().toString());
                    callback.showSuccess(res.getText().toString());
                }

                @Override
                public void onMessage(String s)
                {
                    Log.e("InterestApiCall", s);
                    callback.showFailure(s);
                }

            });
        }
        catch (Exception e)
        {
            // If getLoggedInObject returned null, the put on it above throws, and that exception
            // is handled here as well.
            Log.e("InterestApiCall", e.getMessage());
            callback.showFailure(e.getMessage());
        }


    }

    /**
     * Builds a new JSONObject from the stored header username, password, access token, account id
     * and user id, plus a fixed caller-app name and the platform string android; returns null if
     * any put throws JSONException.
     */
    public JSONObject getLoggedInObject()
    {
        JSONObject object = null;
        try
        {
            object = new JSONObject();
            object.put("HTTP_X_ARMSTYB78HF_USERNAME", new AppPreferences(context).getHeaderUsername());
            object.put("HTTP_X_ARMSTYB78HF_PASSWORD", new AppPreferences(context).getHeaderPassword());
            object.put("HTTP_X_ARMSTYB78HF_TOKEN", new AppPreferences(context).getAccessToken());
            object.put("HTTP_X_ARMSTYB78HF_ACCOUNT_ID", new AppPreferences(context).getAccountId());
            object.put("HTTP_X_ARMSTYB78HF_USER_ID", new AppPreferences(context).getUserId());
            object.put("HTTP_X_ARMSTYB78HF_CALLER_APP", "Augmont");
			object.put("mobile-platform", "android");
            Log.d("InterestApiCall", "getLoggedInObject: request object built");
        }
        catch (JSONException e)
        {
            Log.e("InterestApiCall", "getLoggedInObject: ", e);
            object = null;
        }

        return object;
    }
}

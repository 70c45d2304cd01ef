/*
 * A fragment base that implements AppView by forwarding every call to its host activity. The host
 * is captured in onAttach and must itself implement AppView, so subclasses can show messages,
 * alerts, dialogs and toasts without knowing the concrete activity type.
 */
package com.jalnedex.augmont.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.view.contract.AppView;

public class BaseCallbackFragment extends Fragment implements AppView {

    AppView hostCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time when the activity does not implement
        // AppView. Any forwarder called before attach meets a null hostCallback.
        hostCallback = (AppView)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getClass().getSimpleName();
    }

    @Override
    public void hideProgress() {
        hostCallback.hideProgress();
    }

    @Override
    public void hideKeyboard(View view) {
        hostCallback.hideKeyboard(view);
    }

    @Override
    public void showMessage(String t) {
        hostCallback.showMessage(t);
    }

    @Override
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener, boolean showNegButton) {
        hostCallback.showConfirmDialog(title, message, buttonText, listener, cancelListener, showNegButton);
    }

    @Override
    public void showAlert(String title, String message, boolean cancel) {
        hostCallback.showAlert(title, message, cancel);
    }

    @Override
    public void showToast(Context context, String text) {
        // Only this forwarder checks its argument: a null context drops the toast silently instead
        // of passing it on.
        if (context != null) {
            hostCallback.showToast(context, text);
        }
    }


}

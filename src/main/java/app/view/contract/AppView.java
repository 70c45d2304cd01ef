/*
 * Contract a screen implements for user feedback: short notices, titled dialogs with confirm and
 * cancel handlers, progress dismissal and hiding the soft keyboard.
 */
package app.view.contract;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public interface AppView {
    void showToast(Context context, String message);
    void showMessage(String message);
    void showConfirmDialog(String title, String message, String label, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener cancelListener, boolean isCancelable);
    void showAlert(String title, String message, boolean iscancelable);
    void hideProgress();
    void hideKeyboard(View srcView);
}

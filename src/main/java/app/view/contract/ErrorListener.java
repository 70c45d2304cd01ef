/*
 * Callback that receives an error as a plain string.
 */
package app.view.contract;

public interface ErrorListener {
    void onError(String error);
}

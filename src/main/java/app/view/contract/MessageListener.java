/*
 * Callback that receives a plain string message.
 */
package app.view.contract;

public interface MessageListener {
    void onMessage(String message);
}

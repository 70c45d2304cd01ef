/*
 * View contract reporting an operation's outcome as a success or a failure message.
 */
package app.view.contract;

public interface ResultView {
    void showSuccess(String message);
    void showFailure(String message);
}

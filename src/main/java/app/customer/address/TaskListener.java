/*
 * Callbacks a task uses to report its start, progress, errors and completion.
 */
package app.customer.address;

public interface TaskListener {
    public void onStart();
    public void onError(Exception e);
    public void onProgress(String message, Object extra);
    public void onComplete();
}

/*
 * Callback type with one no-argument method, onRefresh.
 */
package api.response;

public interface RetryListener {
    public void onRefresh();
}

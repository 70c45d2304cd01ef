/*
 * Scroll listener that calls a subclass's loadMore when the end of a linear RecyclerView list
 * comes into view. The subclass supplies the loading flag, the last-page flag and the minimum item
 * count that must already be present.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Example: with 10 items, the first visible at 6 and 4 on screen, 6 + 4 >= 10 holds, so a
        // load fires if at least getTotalCount items exist. The first-visible check rejects the -1
        // that an empty list gives.
        if (!isLoading() && !isLastPage()) {
            //Load the next page once the end of the list is visible and the threshold count is reached
            if (visibleItemCount + firstVisibleItem >= totalItemCount
                    && firstVisibleItem >= 0
                    && totalItemCount >= getTotalCount()) {
                // This can fire on every scroll callback while the end stays visible, so isLoading
                // must turn true once a load starts.
                loadMore();
            }
        }

    }

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract int getTotalCount();
}

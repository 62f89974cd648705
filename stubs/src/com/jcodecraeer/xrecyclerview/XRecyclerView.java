package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XRecyclerView library: a RecyclerView that shows the user's adapter wrapped in
 * rows of its own, in this order: the header views, the user's items, the load-more footer (a text
 * row, while loading more is enabled) and the foot view (a trailing view that always shows).
 * When a scroll brings the last item into view and loading more is enabled, not running and not
 * ended by setNoMore, it asks the LoadingListener for more. No pull-to-refresh header is drawn:
 * refresh() only calls onRefresh.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_LOADING_FOOTER = -2001;
    private static final int TYPE_FOOT_VIEW = -2002;
    // Header i has the view type TYPE_HEADER_BASE - i.
    private static final int TYPE_HEADER_BASE = -3000;

    private final List<View> headerViews = new ArrayList<>();
    private final TextView loadingFooter;
    private View footView;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private LoadingListener loadingListener;
    private Adapter userAdapter;
    private WrapAdapter wrapAdapter;

    // Changes of the user's adapter reach the wrapper shifted past the header rows.
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
        }
    };

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadingFooter = new TextView(context);
        loadingFooter.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        loadingFooter.setPadding(0, padding, 0, padding);
        loadingFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showFooterState();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        userAdapter = adapter;
        wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
    }

    /**
     * The user's adapter (callers cast it to their own class); the rows wrapping it stay inside.
     */
    @Override
    public Adapter getAdapter() {
        return userAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyRowsChanged();
    }

    /**
     * Sets the trailing view shown after the items and the load-more footer.
     */
    public void setFootView(View view) {
        footView = view;
        notifyRowsChanged();
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        showFooterState();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        notifyRowsChanged();
    }

    /**
     * Starts a refresh as a pull would: calls onRefresh when pull-to-refresh is enabled.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showFooterState();
    }

    /**
     * true ends loading more (the footer shows the no-more text) until setNoMore(false).
     */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        showFooterState();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        // With a StaggeredGridLayoutManager, or any manager that is not a LinearLayoutManager,
        // loading more never starts here, but the library also checks the last visible position of
        // staggered grids.
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing || noMore
                || userAdapter == null || userAdapter.getItemCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int lastItem = headerViews.size() + userAdapter.getItemCount() - 1;
        if (lastVisible < lastItem) {
            return;
        }
        loadingMore = true;
        Runnable loadMore = new Runnable() {
            @Override
            public void run() {
                showFooterState();
                loadingListener.onLoadMore();
            }
        };
        // The listener may change the adapter, which a RecyclerView refuses during its layout.
        if (isComputingLayout()) {
            post(loadMore);
        } else {
            loadMore.run();
        }
    }

    private void showFooterState() {
        loadingFooter.setText(noMore ? noMoreText : loadingText);
        // When idle, the footer is INVISIBLE and still takes up its row's height, while the
        // library's footer goes GONE once loading completes.
        loadingFooter.setVisibility(loadingMore || noMore ? VISIBLE : INVISIBLE);
    }

    private void notifyRowsChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * No span-size lookup is set, so under a GridLayoutManager each header and footer fills a
     * single cell, whereas the library makes them span the whole row.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * User item i sits at wrapped position headers + i, for example 2 headers put item 0 at 2.
         * The library puts its refresh header first, so there the same item is at headers + 1 + i,
         * which is 3.
         */
        private boolean isUserItem(int position) {
            return position >= headerViews.size()
                    && position < headerViews.size() + userAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + userAdapter.getItemCount()
                    + (loadingMoreEnabled ? 1 : 0) + (footView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE - position;
            }
            if (isUserItem(position)) {
                return userAdapter.getItemViewType(position - headerViews.size());
            }
            int rest = position - headerViews.size() - userAdapter.getItemCount();
            return loadingMoreEnabled && rest == 0 ? TYPE_LOADING_FOOTER : TYPE_FOOT_VIEW;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOADING_FOOTER) {
                return new SimpleViewHolder(loadingFooter);
            }
            if (viewType == TYPE_FOOT_VIEW) {
                return new SimpleViewHolder(footView);
            }
            if (viewType <= TYPE_HEADER_BASE) {
                return new SimpleViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
            }
            return userAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isUserItem(position)) {
                userAdapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isUserItem(position)) {
                userAdapter.onBindViewHolder(holder, position - headerViews.size(), payloads);
            }
        }
    }
}

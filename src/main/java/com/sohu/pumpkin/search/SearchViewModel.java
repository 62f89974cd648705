/*
 * Backs the search screen. Typing into keyword schedules a debounced hint request, and the
 * response matching the current text fills hintResult and hasHints. It also loads popular
 * searches, showing the cached list first and then the server's, and loads the local search
 * history. Each submit path (free text, popular item, history item) records an entry in
 * SearchHistory and calls the RentUnitView listener with request parameters and a title, so
 * setListener must come before any click or submit. Both network loads use the current city from
 * CityCache.
 */
package com.sohu.pumpkin.search;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Handler;
import android.text.TextUtils;

import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.cache.SearchHistory;
import com.sohu.pumpkin.callback.RentUnitView;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.model.SearchHint;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.SearchApi;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 搜索ViewModel
 */

public class SearchViewModel {
    public final ObservableList<TopSearch.FiledBean> topSearchItems = new ObservableArrayList<>();
    public final ObservableField<String> keyword = new ObservableField<>();
    public final ObservableBoolean hasHints = new ObservableBoolean();
    public final ObservableField<SearchHint> hintResult = new ObservableField<>();
    public final ObservableArrayList<TopSearch.FiledBean> historyItems = new ObservableArrayList<>();
    /**
     * Built with the constructing thread's Looper, so each posted SearchTask runs on that thread.
     */
    private Handler handler;
    private RentUnitView listener;
    /**
     * Key under which loadTopSearch caches the popular-search list.
     */
    private static final String CACHE_KEY = "cache_key_search_hint";
    /**
     * Debounce window: a hint request is sent only after the keyword has stayed unchanged this
     * long.
     */
    private static final int HINT_DELAY_MILLIS = 300;

    public SearchViewModel(Context context) {
        handler = new Handler();
        keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                boolean hasKeyword = keyword.get().length() > 0;
                if (hasKeyword) {
                    // Dropping every pending task before posting a new one makes this a debounce.
                    // Typing "a", "ab", "abc" within 300 ms sends only one request, for "abc".
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new SearchTask(keyword.get()), HINT_DELAY_MILLIS);
                } else {
                    // Clearing the text hides hints at once but leaves any already scheduled task
                    // to run. That task's response is later dropped by the keyword check in
                    // loadHints.
                    hasHints.set(false);
                }
            }
        });
    }

    private void loadHints(final String text) {
        if (!TextUtils.isEmpty(text)) {
            ApiClient.create(SearchApi.class)
                    .getSearchHints(CityCache.getInstance().getCity().getCityId(), text, 10)
                    .compose(LifecycleUtils.applySchedulers())
                    .subscribe(new ApiObserver<SearchHint>() {
                        @Override
                        protected void onResult(SearchHint result) {
                            // Responses can arrive out of order, so only one whose text still
                            // equals the current keyword is shown. A slow reply for "ab" therefore
                            // cannot overwrite the hints for "abc".
                            if (text.equals(keyword.get())) {
                                if (!hasHints.get()) {
                                    hasHints.set(true);
                                }

                                hintResult.set(result);
                            }
                        }

                        @Override
                        protected void onFailure(ApiException ex) {
                            super.onFailure(ex);
                        }
                    });
        }
    }

    public void loadTopSearch() {
        // The cached list is shown before the network reply arrives. A missing or empty cache
        // leaves the current items as they are.
        ArrayList<TopSearch.FiledBean> list = (ArrayList<TopSearch.FiledBean>) CacheManager.getInstance().getObject(CACHE_KEY);
        if (list != null && list.size() > 0) {
            topSearchItems.clear();
            topSearchItems.addAll(list);
        }
        ApiClient.create(SearchApi.class)
                .getTopSearches(CityCache.getInstance().getCity().getCityId())
                .compose(LifecycleUtils.applySchedulers())
                .subscribe(new ApiObserver<TopSearch>() {
                    @Override
                    protected void onResult(TopSearch result) {
                        topSearchItems.clear();
                        topSearchItems.addAll(result.getTopSearches());
                        // Storing the fresh list makes it the initial content on the next load.
                        CacheManager.getInstance().put(CACHE_KEY, result.getTopSearches());
                    }

                    @Override
                    protected void onFailure(ApiException ex) {
                        super.onFailure(ex);
                    }
                });
    }

    public void loadHistory() {
        ArrayList<TopSearch.FiledBean> data = SearchHistory.getInstance().getHistory();
        // The list is cleared even when history is null, so a null result leaves it empty.
        historyItems.clear();
        if (data != null) {
            historyItems.addAll(data);
        }
    }

    public void clearHistory() {
        historyItems.clear();
        SearchHistory.getInstance().clearHistory();
    }

    public void setListener(RentUnitView listener) {
        this.listener = listener;
    }

    public void onTopSearchClick(int pos) {
        // pos indexes the bound list; an out-of-range index throws.
        TopSearch.FiledBean data = topSearchItems.get(pos);
        SearchHistory.getInstance().addHistory(data);
        String text = data.getText();
        listener.onSubmit(data.getSelectParam(), text);
    }

    public void onSearchClick() {
        listener.onClear();
    }

    public void onSubmit() {
        String keyword = this.keyword.get();
        // An empty, blank or null keyword shows a toast instead of submitting.
        if (!TextUtils.isEmpty(keyword) && keyword.trim().length() > 0) {
            // 去除空格
            keyword = keyword.trim();
            RentUnitRequestParam param = new RentUnitRequestParam(RentUnitRequestParam.FROM_SEARCH);
            param.setKeyword(keyword);
            listener.onSubmit(param, keyword);
            // Here the listener is called before history is written, whereas the click paths
            // record history first.
            SearchHistory.getInstance().addHistory(new TopSearch.FiledBean(keyword, "KEYWORD", keyword));
        } else {
            ToastUtils.showShort("搜索关键词不能为空");
        }
    }

    public void onHistoryClick(int pos) {
        TopSearch.FiledBean data = historyItems.get(pos);
        RentUnitRequestParam param = data.getSelectParam();
        SearchHistory.getInstance().addHistory(data);
        listener.onSubmit(param, data.getText());
    }

    public void clearKeyword() {
        // Setting "" fires the keyword callback, which hides hints without scheduling a request.
        keyword.set("");
    }

    /**
     * Captures the keyword at scheduling time, so the request uses the text typed then. loadHints
     * later compares that text with the current keyword.
     */
    private class SearchTask implements Runnable {

        private String keyword;

        public SearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            loadHints(keyword);
        }
    }
}

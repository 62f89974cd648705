/*
 * Keeps recent search entries, newest first, as an ArrayList cached through CacheManager, and also
 * posts each added entry to the server through SearchApi. addHistory reads the list, reorders or
 * trims it, fires the request, then writes the list back. getHistory and clearHistory read or
 * remove the same key.
 */
package com.sohu.pumpkin.cache;

import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.SearchApi;
import com.sohu.pumpkin.toast.CacheManager;

import io.reactivex.SingleObserver;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 搜索记录，默认保存10个
 */

public class SearchHistory {

    private static final String KEY_SEARCH_HISTORY = "cache_key_search_history_v1";

    private static SearchHistory instance;

    private SearchHistory(){
    }

    public static SearchHistory getInstance(){
        if (instance == null) {
            synchronized (CityCache.class) {
                if (instance == null) {
                    instance = new SearchHistory();
                }
            }
        }
        return instance;
    }


    public void addHistory(TopSearch.FiledBean history){
        // getHistory returns null when nothing is cached, so a fresh list is started here.
        ArrayList<TopSearch.FiledBean> list =  getHistory();
        if(list == null){
            list = new ArrayList<>();
        }

        int indexOfOldHistory = -1;
        for(int i = 0;i < list.size();i ++){
            // Entries match on trimmed text, so " rent " and "rent" count as the same; a null text
            // on either side throws NullPointerException.
            if(list.get(i).getText().trim().equals(history.getText().trim())){
                indexOfOldHistory = i;
                break;
            }
        }
        // A match is removed and the new object inserted at index 0, keeping the size; otherwise a
        // list of 10 drops its last entry first, so ten entries a..j plus k gives k,a..i.
        if(indexOfOldHistory != -1){
            list.remove(indexOfOldHistory);
            list.add(0,history);
        } else{
            if(list.size() == 10){
                list.remove(list.size() - 1);
            }
            list.add(0,history);
        }

        // The request runs on the io scheduler and its result and errors are dropped, so the cache
        // write below does not wait for it or depend on its outcome.
        ApiClient.create(SearchApi.class).postSearchRecord(history)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new SingleObserver<ResponseBody>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable s) {
                    }

                    @Override
                    public void onSuccess(ResponseBody t) {
                        handleResponse(t);
                    }

                    public void handleResponse(ResponseBody baseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

        CacheManager.getInstance().put(KEY_SEARCH_HISTORY,list);

    }


    public  ArrayList<TopSearch.FiledBean> getHistory(){
       return (ArrayList<TopSearch.FiledBean>) CacheManager.getInstance().getAsObject(KEY_SEARCH_HISTORY);
    }

    public  void clearHistory(){
       CacheManager.getInstance().remove(KEY_SEARCH_HISTORY);
    }



}

/*
 * Shows messages in a pull-to-refresh list fetched from MessageApi in pages of PAGE_SIZE, with
 * offset tracking how many have been received. A refresh, including the one started in
 * onActivityCreated, calls loadFirstPage, which resets offset and replaces the adapter data.
 * Scrolling to the end calls loadNextPage, which requests from the current offset and appends.
 * Rows come from a multi-type adapter that picks a simple or an image layout per message, and each
 * row's view model is built with this fragment, which implements showShare.
 */
package com.sohu.pumpkin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.MessageImageItemBinding;
import com.sohu.pumpkin.databinding.MessageSimpleItemBinding;
import com.sohu.pumpkin.navigator.MessageListView;
import com.sohu.pumpkin.viewmodel.message.MessageItemViewModel;
import com.sohu.pumpkin.model.Message;
import com.sohu.pumpkin.model.ShareInfo;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.api.MessageApi;
import com.sohu.pumpkin.ui.adapter.multitype.MultiTypeAdapter;
import com.sohu.pumpkin.ui.adapter.multitype.MultiTypeItem;
import com.sohu.pumpkin.ui.adapter.multitype.MultiTypeViewHolder;
import com.sohu.pumpkin.ui.activity.WebViewActivity;

import java.util.ArrayList;

public class MessageListFragment extends BaseFragment implements MessageListView {

    private static final int PAGE_SIZE = 10;

    /**
     * Count of messages received so far and the start index of the next request; loadFirstPage
     * resets it to 0 and each non-null page adds its size.
     */
    private int offset = 0;

    private XRecyclerView recyclerView;
    private MultiTypeAdapter<Message> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Triggers the list's refresh, which reaches onRefresh and so loadFirstPage, with the pull
        // header shown while the first page loads.
        recyclerView.refresh();
    }

    private void loadFirstPage() {
        // Reset before the request so a refresh asks for the list from its start, and later pages
        // continue from what this call returns.
        offset = 0;
        ApiClient.create(MessageApi.class)
                .getMessages(offset, PAGE_SIZE)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<ArrayList<Message>>() {
                    @Override
                    protected void onResult(ArrayList<Message> data) {
                        if (data != null) {
                            offset += data.size();
                            // A page shorter than PAGE_SIZE is treated as the last. With PAGE_SIZE
                            // 10, a first page of 10 leaves offset at 10 and loading more enabled;
                            // a next page of 4 then moves offset to 14 and switches the footer to
                            // no more.
                            if (data.size() < PAGE_SIZE) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }
                            // setData replaces the rows, unlike appendData in loadNextPage; a null
                            // page leaves both the rows and offset unchanged.
                            adapter.setData(data);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Closes the pull-refresh header opened by recyclerView.refresh or by a
                        // user pull.
                        recyclerView.refreshComplete();
                    }
                });
    }

    private void loadNextPage() {
        ApiClient.create(MessageApi.class)
                .getMessages(offset, PAGE_SIZE)
                .compose(LifecycleUtils.bind(this))
                .subscribe(new ApiObserver<ArrayList<Message>>() {
                    @Override
                    protected void onResult(ArrayList<Message> data) {
                        if (data != null) {
                            offset += data.size();
                            if (data.size() < PAGE_SIZE) {
                                recyclerView.setNoMore(true);
                            } else {
                                recyclerView.setNoMore(false);
                            }
                            // Appends to the existing rows; offset has already moved past them, so
                            // the next scroll asks for the following page.
                            adapter.appendData(data);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the load-more footer state so the list can ask for another page.
                        recyclerView.loadMoreComplete();
                    }
                });
    }

    private MultiTypeAdapter<Message> createAdapter() {
        // The matches methods of the two items are exact opposites, so each message fits exactly
        // one layout: image messages go to imageItem and all others to simpleItem.
        MultiTypeItem<Message> simpleItem = new MultiTypeItem<Message>() {
            @Override
            public int layoutRes() {
                return R.layout.item_message_simple;
            }

            @Override
            public boolean matches(int position, Message data) {
                return !data.isImageMessage();
            }

            @Override
            public void bind(MultiTypeViewHolder holder, int position, Message data) {
                // The cast relies on this item's layout being item_message_simple, whose generated
                // binding is MessageSimpleItemBinding; the image item relies on its own layout the
                // same way.
                MessageSimpleItemBinding binding = (MessageSimpleItemBinding) holder.getBinding();
                binding.setViewModel(new MessageItemViewModel(data, MessageListFragment.this));
            }
        };
        MultiTypeItem<Message> imageItem = new MultiTypeItem<Message>() {
            @Override
            public int layoutRes() {
                return R.layout.item_message_image;
            }

            @Override
            public boolean matches(int position, Message data) {
                return data.isImageMessage();
            }

            @Override
            public void bind(MultiTypeViewHolder holder, int position, Message data) {
                MessageImageItemBinding binding = (MessageImageItemBinding) holder.getBinding();
                binding.setViewModel(new MessageItemViewModel(data, MessageListFragment.this));
            }
        };
        MultiTypeAdapter<Message> adapter = new MultiTypeAdapter<>();
        // register returns the adapter, which allows the chained call; both row types are
        // registered before the adapter is handed to the list.
        adapter.register(simpleItem).register(imageItem);
        return adapter;
    }

    @Override
    public void showShare(String from, ShareInfo shareInfo) {
        // MessageListView callback; opens WebViewActivity with the share source and the share
        // details.
        WebViewActivity.start(getActivity(), from, shareInfo);
    }
}

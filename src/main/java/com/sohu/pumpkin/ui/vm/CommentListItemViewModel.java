/*
 * Loads a house's comments page by page through CommentListRepository and turns each into a
 * CommentItemViewModel in the observable items list, alongside the server's total and a
 * normal/empty/error state. A refresh starts from offset 0 and replaces the list; other calls
 * continue from the stored offset and append. A freshly posted comment can be pinned at the top
 * while its server copy is dropped so it shows once. The retry action reloads from the start using
 * the house id stored by setHouseId.
 */
package com.sohu.pumpkin.ui.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.data.repository.CommentListRepository;
import com.sohu.pumpkin.model.comment.CommentInfo;
import com.sohu.pumpkin.model.comment.CommentList;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.ui.binding.command.ReplyCommand;
import com.sohu.pumpkin.ui.vm.base.BaseActions;
import com.sohu.pumpkin.ui.vm.base.BaseViewModel;

import javax.inject.Inject;

/**
 * 评论列表
 */

public class CommentListItemViewModel extends BaseViewModel<CommentListItemViewModel.ListActions> {

    /**
     * Values written to state by loadComments.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_EMPTY = 1;
    public final static int STATE_ERROR = 2;

    /**
     * Read only by retryAction; loadComments does not store its own houseId argument, so
     * setHouseId must be called first for a retry to reload the same house.
     */
    private String houseId;
    /**
     * Number of server items received since the last refresh; sent as the start of the next
     * non-refresh page.
     */
    private int offset;

    /**
     * Page size used by retryAction.
     */
    public static int PAGE_SIZE = 10;

    //list中的每一项
    public ObservableList<CommentItemViewModel> items = new ObservableArrayList<>();
    //评论总量
    public ObservableInt total = new ObservableInt();
    //当前状态，正常、空、错误
    public ObservableInt state = new ObservableInt();

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private CommentListRepository repository;

    @Inject
    public CommentListItemViewModel(@NonNull Application application, CommentListRepository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * A refresh requests from offset 0; otherwise loading continues from offset. Items are
     * appended to the current list, which a refresh empties first.
     */
    public void loadComments(String houseId, String cityId, int pageSize, final CommentInfo newComment, final boolean isRefresh) {
        repository.load(new ApiObserver<CommentList>() {
            @Override
            protected void onStart() {
                loading.setValue(true);
            }

            @Override
            protected void onResult(CommentList list) {
                // Emptiness follows the server total, not this page's size, so a later page with
                // no items keeps the state normal while total is above zero; any successful load
                // also clears an earlier error state.
                state.set(list.getTotal() == 0 ? STATE_EMPTY : STATE_NORMAL);
                if (isRefresh) {
                    items.clear();
                }
                // Size is taken before the new comment is removed below, so the offset counts every
                // item the server sent. For example, a refresh returning 10 sets offset to 10, and a
                // following page of 10 makes it 20.
                int size = list.getComments().size();
                if (newComment != null) {
                    //列表中未被添加
                    if (items.size() == 0 || !newComment.equals(items.get(0).comment.get())) {
                        items.add(0, new CommentItemViewModel(null, newComment));
                    }
                    //刷新数据，去重
                    if (list.getComments().contains(newComment)) {
                        list.getComments().remove(newComment);
                    }
                }
                total.set(list.getTotal());
                offset = isRefresh ? size : offset + size;
                for (CommentInfo info : list.getComments()) {
                    CommentItemViewModel vm = new CommentItemViewModel(null, info);
                    items.add(vm);
                }
            }

            @Override
            protected void onFailure(ApiException e) {
                // Failure leaves items, total and offset unchanged; only the state switches to
                // error.
                state.set(STATE_ERROR);
            }

            @Override
            protected void onFinish() {
                // Loading is cleared here rather than in onResult or onFailure.
                loading.setValue(false);
            }
        }, new CommentListRepository.CommentListRequest(houseId, cityId, isRefresh ? 0 : offset, pageSize));
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public class ListActions extends BaseActions {
        //错误点击重试
        public ReplyCommand retryAction = new ReplyCommand<>(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                // Retry always refreshes from offset 0 with PAGE_SIZE, no pinned comment, and the
                // current city's id from AppContextHolder.
                loadComments(houseId, AppContextHolder.get().getCity().getCityId(), PAGE_SIZE, null, true);
            }
        });
    }


}

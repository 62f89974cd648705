/*
 * Wraps one CommentInfo as a row of the comment list: the constructor copies the comment, its user
 * and its rent unit into observable fields for data binding, bind wires the row's nested image
 * RecyclerView, and buildTitle composes the row heading from the rent unit. bind must be called
 * with the row's binding before the image list is used.
 */
package com.sohu.pumpkin.ui.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.CommentItemBinding;
import com.sohu.pumpkin.databinding.ItemCommentImageBinding;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.UserInfo;
import com.sohu.pumpkin.model.comment.CommentInfo;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.binding.command.ReplyCommand;
import com.sohu.pumpkin.ui.vm.base.BaseActions;
import com.sohu.pumpkin.ui.vm.base.BaseViewModel;
import com.sohu.pumpkin.util.ImageUrlUtils;
import com.sohu.pumpkin.toast.ScreenUtils;

/**
 * 评论项
 */

public class CommentItemViewModel extends BaseViewModel<CommentItemViewModel.ItemActions> {

    public ObservableField<CommentInfo> comment = new ObservableField<>();
    public ObservableField<UserInfo> user = new ObservableField<>();
    public ObservableField<RentUnit> rentUnit = new ObservableField<>();
    public ObservableField<RequestOptions> headerOptions = new ObservableField<>(
            RequestOptions.circleCropTransform().placeholder(R.drawable.default_user_header));
    public ObservableField<String> title = new ObservableField<>();

    private BaseRecyclerAdapter<String, ItemCommentImageBinding> imageAdapter;

    /**
     * info must be non-null, since its user and rent unit are read at once;
     * CommentListItemViewModel passes a null Application here.
     */
    public CommentItemViewModel(@NonNull Application application, CommentInfo info) {
        super(application);
        comment.set(info);
        user.set(info.getUserInfo());
        rentUnit.set(info.getRentUnit());
    }

    public void bind(CommentItemBinding binding) {
        setupImageList(binding);
    }

    /**
     * 显示图片列表
     */
    private void setupImageList(CommentItemBinding binding) {
        // The inner list takes no nested scrolling or focus, so it moves with the outer list
        // instead of scrolling or grabbing focus on its own.
        binding.imageList.setNestedScrollingEnabled(false);
        binding.imageList.setFocusable(false);
        imageAdapter = new BaseRecyclerAdapter<String, ItemCommentImageBinding>(R.layout.item_comment_image_item) {
            @Override
            protected void onBindItem(ViewHolder<ItemCommentImageBinding> holder, String item, int position) {
                ItemCommentImageBinding binding = holder.getBinding();
                // Each image URL gets the suffix from ImageUrlUtils.sizeParam for an 83dp square
                // converted to pixels, so the request matches the cell size at this screen's
                // density.
                binding.setUrl(item + ImageUrlUtils.sizeParam(ScreenUtils.dp2px(83.0F), ScreenUtils.dp2px(83.0F)));
            }
        };
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        binding.imageList.setAdapter(imageAdapter);
    }

    /**
     * title为小区-x居室-西南
     */
    public ObservableField<String> buildTitle() {
        StringBuilder builder = new StringBuilder();
        // The bedroom count indexes this ten-entry table directly, so it must lie between 0 and 9;
        // for example block "A", 2 bedrooms and direction "南" give "A-二居室-南". rentUnit must also
        // be non-null.
        String[] numbers = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        builder.append(rentUnit.get().getBlockName()).append("-")
                .append(numbers[rentUnit.get().getBedroomCount()]).append("居室-")
                .append(rentUnit.get().getDirect());
        // Stores the text in the title field and returns that same field, so a binding keeps
        // observing it across later calls.
        title.set(builder.toString());
        return title;
    }

    public class ItemActions extends BaseActions {
        public ReplyCommand clickAction = new ReplyCommand<>(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

}

/*
 * Runs the keyword search screen: hot-search and history tag clouds, a hint list, and a search box
 * whose keyboard search action submits. State and loading live in a SearchViewModel stored through
 * FragmentViewModelStore under a fixed tag, so a recreated activity finds the existing model
 * instead of building a new one. The activity registers itself as that model's RentUnitView
 * listener. When the model reports a submit, onSubmit hands the chosen param and input text back
 * to the caller as the result and closes with the exit animation. HintAdapter flattens a
 * SearchHint into title and item rows and binds each item to its own SearchHintViewModel.
 */
package com.sohu.pumpkin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.callback.RentUnitView;
import com.sohu.pumpkin.databinding.ActivitySearchBinding;
import com.sohu.pumpkin.databinding.ItemSearchHintListBinding;
import com.sohu.pumpkin.databinding.ItemSearchHintTitleBinding;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.model.SearchHint;
import com.sohu.pumpkin.model.TopSearch;
import com.sohu.pumpkin.util.KeyboardUtils;
import com.sohu.pumpkin.toast.FragmentViewModelStore;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.search.SearchHintViewModel;
import com.sohu.pumpkin.search.SearchViewModel;
import com.sohu.pumpkin.fragment.ModelFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 关键字搜索界面
 */

public class SearchActivity extends BaseActivity implements RentUnitView {

  /**
   * Fixed lookup key, so every instance of this screen finds the same stored view model.
   */
  private static final String viewModelTag = "tag_view_model_search";


  private ActivitySearchBinding binding;
  private SearchViewModel viewModel;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

    // reuse the view model kept in a retained fragment, if any
    viewModel =
        (SearchViewModel) FragmentViewModelStore
            .find(getFragmentManager(), viewModelTag);
    if (viewModel == null) {
      viewModel = new SearchViewModel(this);
      FragmentViewModelStore.add(getFragmentManager(), ModelFragment.newInstance(viewModel),
          viewModelTag);
    }
    binding.setViewModel(viewModel);
    // The listener is set on every create, including when an existing model is reused, so
    // callbacks reach the current activity.
    viewModel.setListener(this);

    binding.hotTags.setAdapter(new com.zhy.view.flowlayout.TagAdapter<TopSearch.FiledBean>() {
      @Override
      public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, TopSearch.FiledBean bean) {
        TextView view = (TextView) LayoutInflater.from(SearchActivity.this)
            .inflate(R.layout.view_tag_hot_search, parent, false);
        view.setText(bean.getText());
        return view;
      }
    });

    binding.hotTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
        // Returning true marks the tap as handled; the view model acts on the tapped position.
        viewModel.onTopSearchClick(position);
        return true;
      }
    });
    binding.historyTags.setAdapter(new com.zhy.view.flowlayout.TagAdapter<TopSearch.FiledBean>() {
      @Override
      public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, TopSearch.FiledBean bean) {
        TextView view = (TextView) LayoutInflater.from(SearchActivity.this)
            .inflate(R.layout.view_tag_search_history, parent, false);
        view.setText(bean.getText());
        return view;
      }
    });
    binding.historyTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
        viewModel.onHistoryClick(position);
        return true;
      }
    });
    // Both tag-cloud loads start only after their adapters and click listeners are in place.
    viewModel.loadTopSearch();

    viewModel.loadHistory();


    binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action submits, after hiding the keyboard; other editor
        // actions return false and keep their default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          KeyboardUtils.hideKeyboard(SearchActivity.this);
          viewModel.onSubmit();

          return true;
        }
        return false;
      }
    });

    binding.hintList.setLayoutManager(new LinearLayoutManager(this));
    binding.hintList
        .setAdapter(new HintAdapter());

  }

  @Override
  public void onBackPressed() {
    // Closes without setting a result and uses the search_exit animation in place of the default
    // transition.
    finish();
    overridePendingTransition(0, R.anim.search_exit);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding detaches the layout from the view model, which is kept in the store and can
    // outlive this activity.
    binding.unbind();
  }

  @Override
  public void onSubmit(RentUnitRequestParam param, String inputText) {
    Intent intent = new Intent();
    intent.putExtra(RentUnitListActivity.EXTRA_KEY_SELECT_PARAM, param);
    intent.putExtra("extra_key_search_content", inputText);
    setResult(Activity.RESULT_OK, intent);
    finish();
    overridePendingTransition(0, R.anim.search_exit);
  }

  @Override
  public void onClear() {
    // Closes without a result, the same way as back.
    finish();
    overridePendingTransition(0, R.anim.search_exit);
  }


  /**
   * Count, view type and bind all read hintData.toList(), so every position is an index into that
   * flattened list of title and item rows; setHintData replaces the whole source and redraws every
   * row.
   */
  public class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private SearchHint hintData = new SearchHint();


    public void setHintData(SearchHint hintData) {
      this.hintData = hintData;
      notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == TYPE_TITLE) {
        ItemSearchHintTitleBinding binding = ItemSearchHintTitleBinding.bind(LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.item_search_hint_tilte, parent, false));
        return new BindingViewHolder<>(binding);
      } else if (viewType == TYPE_ITEM) {
        ItemSearchHintListBinding binding = DataBindingUtil.inflate(LayoutInflater
            .from(parent.getContext()), R.layout.item_search_hint_list, parent, false);
        return new BindingViewHolder<>(binding);
      }
      return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Fetched before the type check because both branches bind this same bean.
      SearchHint.HintBean hintBean = hintData.toList().get(position);
      if (getItemViewType(position) == TYPE_TITLE) {
        BindingViewHolder<ItemSearchHintTitleBinding> titleHolder = (BindingViewHolder<ItemSearchHintTitleBinding>) holder;
        titleHolder.getBinding().title.setText(hintBean.getName());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleHolder
            .getBinding().title.getLayoutParams();
        marginLayoutParams.bottomMargin = ScreenUtils.dp2px(10);
        // The first title sits 14dp from the top; later titles get 25dp to separate their
        // sections.
        if (position == 0) {
          marginLayoutParams.topMargin = ScreenUtils.dp2px(14);
        } else {
          marginLayoutParams.topMargin = ScreenUtils.dp2px(25);
        }
        titleHolder.getBinding().title.setLayoutParams(marginLayoutParams);

        titleHolder.getBinding().executePendingBindings();
      } else {
        BindingViewHolder<ItemSearchHintListBinding> itemHolder = (BindingViewHolder<ItemSearchHintListBinding>) holder;
        // A new SearchHintViewModel wraps this row's bean on each bind, and its listener is this
        // activity.
        final SearchHintViewModel hintViewModel = new SearchHintViewModel(context, hintBean);
        // Apartment hints show a 30dp circle-cropped image loaded from a URL with no left inset;
        // every other hint shows an 18dp local icon inset by 6dp.
        if (hintBean.getType() == SearchHint.HintBean.TYPE_APARTMENT) {
          ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemHolder
              .getBinding().icon.getLayoutParams();
          marginLayoutParams.leftMargin = 0;
          marginLayoutParams.width = ScreenUtils.dp2px(30);
          marginLayoutParams.height = ScreenUtils.dp2px(30);
          itemHolder.getBinding().icon.setLayoutParams(marginLayoutParams);
          Glide.with(context)
              .load(hintViewModel.getImageUrl())
              .transforms(new CircleCrop())
              .placeholder(R.drawable.placeholer_search_apartment)
              .into(itemHolder.getBinding().icon);
        } else {
          ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemHolder
              .getBinding().icon.getLayoutParams();
          marginLayoutParams.leftMargin = ScreenUtils.dp2px(6);
          marginLayoutParams.width = ScreenUtils.dp2px(18);
          marginLayoutParams.height = ScreenUtils.dp2px(18);
          itemHolder.getBinding().icon.setLayoutParams(marginLayoutParams);
          itemHolder.getBinding().icon.setImageResource(hintViewModel.getIconRes());
        }

        hintViewModel.setListener(SearchActivity.this);
        itemHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            hintViewModel.onClick();

          }
        });


        itemHolder.getBinding().setSearchHint(hintViewModel);
        View view = itemHolder.getBinding().getRoot();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only the last row gets a 25dp bottom margin; the others are reset to 0 because recycled
        // views keep the margin they were last given.
        if (position == getItemCount() - 1) {
          marginLayoutParams.bottomMargin = ScreenUtils.dp2px(25);
        } else {
          marginLayoutParams.bottomMargin = 0;
        }
        view.setLayoutParams(marginLayoutParams);
        // Applies the bindings now rather than on the next frame, so the row is measured with its
        // data.
        itemHolder.getBinding().executePendingBindings();
      }

    }


    @Override
    public int getItemViewType(int position) {
      // Title beans become TYPE_TITLE rows; every other bean type is shown as an item row.
      return hintData.toList().get(position).getType() == SearchHint.HintBean.TYPE_TITLE ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
      return hintData.toList().size();
    }

    /**
     * Holder that keeps the row's binding so bind code can reach its typed views; setVariable
     * passes straight through to the binding.
     */
    private class BindingViewHolder<R extends ViewDataBinding> extends
        RecyclerView.ViewHolder {

      private R binding;

      public BindingViewHolder(R binding) {
        super(binding.getRoot());
        this.binding = binding;
      }

      public R getBinding() {
        return binding;
      }

      public void setVariable(int variableId, Object value) {
        binding.setVariable(variableId, value);
      }
    }

  }


}

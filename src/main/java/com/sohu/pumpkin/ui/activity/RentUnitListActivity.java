/*
 * Shows a paged list of rent units filtered through a tab strip and selector panel, and opens a
 * unit's detail screen when a row is tapped. onCreate wires the tabs to the selector pager:
 * selecting a tab shows that page, and deselecting it or hiding the panel clears the tab. Choosing
 * params replaces requestParam and calls reload. The first page (loadRentUnits) and each later
 * page (loadMore) are fetched with the same requestParam, whose offset is the shared cursor.
 * reload sets it to 0, each successful response advances it by the rows received, and reaching the
 * total turns off loading more. A header above the list is resized to show an empty-result or
 * no-network hint.
 */
package com.sohu.pumpkin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.cache.CityCache;
import com.sohu.pumpkin.databinding.HeaderNoDataBinding;
import com.sohu.pumpkin.databinding.ItemRentUnitBinding;
import com.sohu.pumpkin.databinding.RentUnitListBinding;
import com.sohu.pumpkin.model.RentList;
import com.sohu.pumpkin.model.RentUnit;
import com.sohu.pumpkin.model.RentUnitRequestParam;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.view.selector.RentUnitSelectorPager;
import com.sohu.pumpkin.ui.view.selector.SelectorPanel;
import com.sohu.pumpkin.ui.view.selector.SelectorTab;
import com.sohu.pumpkin.util.NetworkRequestHelper;
import com.sohu.pumpkin.toast.ScreenUtils;
import com.sohu.pumpkin.format.RentUnitFormatter;

import io.reactivex.disposables.Disposable;

/**
 * 房源列表
 *
 */
public class RentUnitListActivity extends ToolbarActivity {


  /**
   * 编辑的筛选项
   */
  public static final String EXTRA_KEY_SELECT_PARAM = "extra_key_select_param";

  private RentUnitListBinding binding;
  private XRecyclerView recyclerView;
  private BaseRecyclerAdapter<RentUnit, ItemRentUnitBinding> adapter;
  /**
   * Header that stays in the list at all times; its height switches between 200dp when a hint
   * should show and 0 when results exist, rather than being removed.
   */
  private HeaderNoDataBinding noDataBinding;

  /**
   * Filter and paging cursor sent with every search; it is null until set from the intent or the
   * selector, and reload creates a default one in that case.
   */
  private RentUnitRequestParam requestParam;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil
        .inflate(LayoutInflater.from(this), R.layout.activity_rent_unit_list, null, false);
    setContentView(binding.getRoot());
    setupRecyclerView();
    setupNoDataHeader();

    // The panel starts hidden and opens only when a tab is selected.
    binding.selectorPager.hidePanel();
    binding.selectorPager.setOnChosenListener(new RentUnitSelectorPager.SelectorChosenListener() {
      @Override
      public void onParamsChosen(RentUnitRequestParam param) {
        // Hiding the panel and clearing the tab highlight first keeps the tabs in step with the
        // closed panel; reload then starts over from offset 0 with the chosen param.
        binding.selectorPager.hidePanel();
        binding.tabs.clearSelection();
        setRequestParam(param);
        reload();
      }

      @Override
      public void onTitleChanged(int index, String title) {
        // Keeps each tab label in step with the current choice on the selector page at that index.
        binding.tabs.setTabText(index, title);
      }
    });
    binding.selectorPager.setOnHideListener(new SelectorPanel.OnHideListener() {
      @Override
      public void onHide(int tabIndex) {
        binding.tabs.clearSelection();
      }
    });

    binding.tabs.setListener(new SelectorTab.OnTabSelectListener() {
      @Override
      public void onTabSelected(View v, int index, boolean selected) {
        // Selecting a tab opens its page; deselecting it hides the panel.
        if (selected) {
          binding.selectorPager.showPage(index);
        } else {
          binding.selectorPager.hidePanel();
        }
      }
    });

    // The city goes first: it resets the pages and the selector's params.
    binding.selectorPager.setLocationTitle(CityCache.getInstance().getCity().getCityId());
    // An optional JSON-encoded RentUnitRequestParam from the caller seeds the request and also
    // marks the matching choices in the selector.
    String param = getIntent().getStringExtra(EXTRA_KEY_SELECT_PARAM);
    if (!TextUtils.isEmpty(param)) {
      RentUnitRequestParam paramObj = new Gson()
          .fromJson(param, RentUnitRequestParam.class);
      setRequestParam(paramObj);
      binding.selectorPager.setSelectedState(paramObj);
    }

    // Runs whether or not a param arrived; reload supplies a default param and the cached city.
    reload();
    setTitle("房源");
  }


  /**
   * Configures the list for paging without pull-to-refresh: only reaching the load-more footer
   * calls loadMore, and a tap opens RentUnitActivity for the tapped unit.
   */
  private void setupRecyclerView() {
    recyclerView = binding.recyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(context));

    adapter = new BaseRecyclerAdapter<RentUnit, ItemRentUnitBinding>(R.layout.item_rent_unit) {
      @Override
      protected void onBindItem(ViewHolder<ItemRentUnitBinding> viewHolder, RentUnit item, int pos) {
        viewHolder.getBinding().tagLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>() {
          @Override
          public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String tag) {
            // Each tag view is built by createTagView, which spaces every tag after the first.
            return createTagView(position, tag);
          }
        });
        // Row fields bind to a RentUnitFormatter wrapping the item, not to the raw RentUnit.
        RentUnitFormatter formatter = new RentUnitFormatter(item);
        viewHolder.getBinding().setUnit(formatter);
      }
    };

    // With pull-to-refresh off, onRefresh below is left empty.
    recyclerView.setPullRefreshEnabled(false);
    recyclerView.setAdapter(adapter);
    recyclerView.setFootViewText("正在加载...", "");
    recyclerView.setLoadingMoreEnabled(true);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
      }

      @Override
      public void onLoadMore() {
        loadMore();
      }
    });

    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int pos) {
        Intent intent = new Intent(context, RentUnitActivity.class);
        // pos indexes adapter.getData(), which holds either search results or, after a search with
        // no results, the suggested units, so both kinds open the same detail screen.
        RentUnit item = adapter.getData().get(pos);
        intent.putExtra("rentUnitId", item.getRentUnitId());
        intent.putExtra("EXTRA_RENT_UNIT_HEADER_IMG", item.getImage());
        context.startActivity(intent);
      }
    });
  }

  /**
   * Fetches the page at the current offset and appends it; unlike loadRentUnits it shows no
   * loading indicator and keeps ApiObserver's own failure handling.
   */
  private void loadMore() {
    ApiClient.create(PumpkinApi.class)
        .searchRentUnits(requestParam)
        .compose(LifecycleUtils.bind(this))
        .subscribe(new ApiObserver() {
          @Override
          public void onResult(@io.reactivex.annotations.NonNull Object response) {
            appendRents((RentList) response);
          }

          public void appendRents(@io.reactivex.annotations.NonNull RentList response) {
            // The footer's loading state ends before the null check, so it is closed even when no
            // page comes back.
            recyclerView.loadMoreComplete();
            if (response != null) {

              adapter.addData(response.getRents());
              // Advances the cursor by the rows actually received: offset 20 plus 20 rows gives
              // 40, and if total is 40 the footer stops asking for more.
              requestParam.setOffset(requestParam.getOffset() + response.getRents().size());
              if (requestParam.getOffset() >= response.getTotal()) {
                recyclerView.setNoMore(true);
              }
            }
          }
        });
  }


  public void setRequestParam(RentUnitRequestParam requestParam) {
    this.requestParam = requestParam;
  }

  /**
   * Starts a fresh search: it makes sure a param exists, sets it to the currently cached city and
   * rewinds the offset to 0, so a param from the intent or the selector never carries an old city
   * or cursor.
   */
  public void reload() {
    NetworkRequestHelper.sendRequest("nangua_android_list", "all");
    if (requestParam == null) {
      requestParam = new RentUnitRequestParam();
    }

    requestParam.setCityId(CityCache.getInstance().getCity().getCityId());
    requestParam.setOffset(0);
    loadRentUnits();
  }

  /**
   * Loads the first page and replaces the list contents; the loading indicator spans from
   * subscribe to onFinish.
   */
  private void loadRentUnits() {
    ApiClient.create(PumpkinApi.class)
        .searchRentUnits(requestParam)
        .compose(LifecycleUtils.bind(this))
        .subscribe(new ApiObserver<RentList>() {
          @Override
          public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            showLoading();
          }

          @Override
          public void onResult(@io.reactivex.annotations.NonNull RentList response) {

            // A total of 0 means no match: the header grows to 200dp with the no-data image, the
            // suggested units fill the list instead, and paging is turned off.
            if (response.getTotal() == 0) {
              // no results: show the empty header and the suggested listings
              ViewGroup.LayoutParams lp = noDataBinding.getRoot().getLayoutParams();
              lp.height = ScreenUtils.dp2px(200);
              noDataBinding.getRoot().setLayoutParams(lp);

              noDataBinding.imageHint.setImageResource(R.drawable.img_no_data);
              // The hint text appears only when there are suggestions to show below it.
              if (response.getSuggestRentUnits().size() == 0) {
                noDataBinding.textHint.setText("");
              } else {
                noDataBinding.textHint.setText(R.string.no_data_hint);
              }
              adapter.setData(response.getSuggestRentUnits());
              recyclerView.setNoMore(true);
            } else {
              adapter.setData(response.getRents());
              // Starting from offset 0, the offset becomes the first page size: 20 rows of a total
              // of 35 keeps loading enabled, while 35 of 35 turns it off.
              requestParam.setOffset(requestParam.getOffset() + response.getRents().size());
              if (requestParam.getOffset() >= response.getTotal()) {
                recyclerView.setNoMore(true);
              } else {
                recyclerView.setNoMore(false);
              }
              ViewGroup.LayoutParams lp = noDataBinding.getRoot().getLayoutParams();
              // Shrinking the header to 0 height hides any earlier empty or network hint without
              // removing the header view.
              lp.height = ScreenUtils.dp2px(0);
              noDataBinding.getRoot().setLayoutParams(lp);

            }
          }

          @Override
          protected void onFailure(ApiException e) {
            // Only a network error switches the header to the no-network hint; other errors clear
            // the list while the header keeps whatever height and image it had.
            if (e.getCode() == ApiException.CODE_NETWORK) {
              ViewGroup.LayoutParams lp = noDataBinding.getRoot().getLayoutParams();
              lp.height = ScreenUtils.dp2px(200);
              noDataBinding.getRoot().setLayoutParams(lp);

              noDataBinding.imageHint.setImageResource(R.drawable.img_no_network);
              noDataBinding.textHint.setText(R.string.no_network);
            }
            adapter.setData(null);
            recyclerView.setNoMore(true);
          }

          @Override
          protected void onFinish() {
            hideLoading();
          }
        });
  }

  /**
   * Needs recyclerView, so it runs after setupRecyclerView; paging stays off until a first-page
   * response turns it on.
   */
  private void setupNoDataHeader() {
    noDataBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.header_no_data, recyclerView, false);
    recyclerView.addHeaderView(noDataBinding.getRoot());
    recyclerView.setNoMore(true);
  }

  /**
   * Builds one small bordered tag label; every tag except the first gets a 5dp left margin, so
   * tags are spaced without a gap before the first one.
   */
  private View createTagView(int position, String tag) {
    TextView view = new TextView(context);
    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    if (position != 0) {
      marginLayoutParams.leftMargin = ScreenUtils.dp2px(5);
    }
    view.setTextSize(11);
    view.setIncludeFontPadding(false);
    view.setPadding(ScreenUtils.dp2px(8), ScreenUtils.dp2px(2), ScreenUtils.dp2px(8), ScreenUtils.dp2px(2));
    view.setBackgroundResource(R.drawable.rent_list_tag_bg);
    view.setTextColor(context.getResources().getColorStateList(R.color.house_list_tag_border_color));
    view.setGravity(Gravity.CENTER);
    view.setLayoutParams(marginLayoutParams);
    view.setText(tag);
    return view;
  }


}

/*
 * Lets the user pick one report reason from a fixed list and send it, with free text, for the rent
 * unit whose id arrived in the intent. setupView fills a non-scrolling list from
 * ReportType.typeList() and records the chosen row in selectedIndex. The layout's submit callback
 * reads that index and the text field and posts them as form params. On success it shows a toast
 * and closes; network errors fall back to ApiObserver's default handling, and other errors show a
 * report-failed toast.
 */
package com.sohu.pumpkin.ui.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ReportActivityBinding;
import com.sohu.pumpkin.model.view.ReportType;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiException;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.FormParams;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.toast.StatusBarUtils;
import com.sohu.pumpkin.toast.ToastUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 举报
 *
 */
public class ReportActivity extends ToolbarActivity {


  private ReportActivityBinding binding;
  /**
   * Index into reportTypes of the highlighted reason; it starts at 0, so the first reason is
   * already selected before any tap.
   */
  private int selectedIndex;
  /**
   * Taken from the "rentUnitId" extra and sent as the target of the report.
   */
  private String rentUnitId;
  private List<ReportType> reportTypes;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_report, null, false);
    setContentView(binding.getRoot());
    setupView();
  }

  private void setupView() {
    StatusBarUtils.applyStatusBar(this);
    binding.setListener(new ReportActivityCallbacks());

    RecyclerView list = binding.itemsList;
    rentUnitId = getIntent().getStringExtra("rentUnitId");
    // Both scroll directions are turned off, so this list never scrolls by itself.
    list.setLayoutManager(new LinearLayoutManager(context) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }

      @Override
      public boolean canScrollHorizontally() {
        return false;
      }
    });

    final BaseRecyclerAdapter<ReportType, ViewDataBinding> adapter = new BaseRecyclerAdapter<ReportType, ViewDataBinding>(R.layout.item_report) {
      @Override
      protected void onBindItem(ViewHolder<ViewDataBinding> viewHolder, ReportType item, int pos) {
        // data binding variable ids of item_report
        viewHolder.setVariable(10, item.toString());
        // Only the row at selectedIndex binds true, which makes the list single-select.
        viewHolder.setVariable(16, pos == selectedIndex);
      }
    };

    reportTypes = ReportType.typeList();
    adapter.setData(reportTypes);
    list.setAdapter(adapter);

    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int pos) {
        // Rebinding every row moves the highlight from the old row to the tapped one.
        selectedIndex = pos;
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button closes the screen; true is returned for every item, so no item
    // reaches the default handling.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }

    return true;
  }

  /**
   * Target of the layout's click binding, set in setupView.
   */
  public class ReportActivityCallbacks {

    public void submit(View v) {
      String text = binding.contentEdit.getText().toString();
      // The enum's name() is sent, not the toString() text shown in the list.
      ReportType reportType = reportTypes.get(selectedIndex);
      FormParams params = new FormParams.FormParamsBuilder()
          .add("msg", text)
          .add("reportType", reportType.name())
          .build();
      ApiClient.create(PumpkinApi.class)
          .reportRentUnit(rentUnitId, params)
          .compose(LifecycleUtils.bind(ReportActivity.this))
          .subscribe(new ApiObserver<Void>() {

            @Override
            public void onResult(Void response) {
              ToastUtils.showShort(R.string.toast_report_successfully);
              finish();
            }

            @Override
            protected void onFailure(ApiException e) {
              // Network errors use ApiObserver's own handling; any other error shows the
              // report-failed toast instead.
              if(e.getCode() == ApiException.CODE_NETWORK) {
                super.onFailure(e);
              } else {
                ToastUtils.showShort(R.string.toast_report_failed);
              }
            }

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
              showLoading();
            }

            @Override
            protected void onFinish() {
              hideLoading();
            }
          });
    }

  }

}

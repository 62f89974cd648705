/*
 * Shows a bottom sheet of rent payment options, highlights the chosen one and reports the pick to
 * a listener. The constructor selects the smallest option by PriceTypeModel's ordering and fills
 * the list; setOnPriceSelectedListener then wires item clicks, which update the selection, notify
 * the listener, dismiss and redraw the highlight. While shown, the hosting activity's window is
 * dimmed to half alpha and is restored to full when the popup is dismissed.
 */
package com.sohu.pumpkin.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemPayingTypeBinding;
import com.sohu.pumpkin.databinding.PopupRentPayingTypeBinding;
import com.sohu.pumpkin.model.view.PriceTypeModel;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class PayingTypePopup extends PopupWindow {

    private Context context;
    private List<PriceTypeModel> priceTypes;
    /**
     * Compared by reference in onBindItem, so it must be an element of priceTypes for any row to
     * be highlighted.
     */
    private PriceTypeModel selectedPrice;
    private OnPayingTypeSelectedListener listener;
    private PopupRentPayingTypeBinding binding;
    private BaseRecyclerAdapter<PriceTypeModel, ItemPayingTypeBinding> adapter;

    public PayingTypePopup(Context context, List<PriceTypeModel> priceTypes) {
        this.context = context;
        this.priceTypes = priceTypes;

        // Collections.min needs a non-empty list of mutually comparable items; an empty list
        // throws NoSuchElementException.
        selectedPrice = Collections.min(priceTypes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.popup_rent_paying_type, null, false);
        binding.setPayingType(new PayingTypeClickHandler());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupWindowAnim);

        setupRecycler(context);
    }

    public void show(View parent) {
        setWindowAlpha(0.5f);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // This listener undoes the 0.5 dim; it is set again on each show and replaces the previous
        // one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public void setupRecycler(Context context) {
        RecyclerView rvPayingType = binding.rvPayingType;
        rvPayingType.setLayoutManager(new LinearLayoutManager(context));
        rvPayingType.setHasFixedSize(true);

        adapter = new BaseRecyclerAdapter<PriceTypeModel, ItemPayingTypeBinding>(R.layout.item_paying_type) {

            @Override
            protected void onBindItem(ViewHolder<ItemPayingTypeBinding> holder, PriceTypeModel priceType, int position) {
                // 6 and 16: binding variable ids of the price type and its selected state
                holder.setVariable(6, priceType);
                // True only for the one row holding the same object as selectedPrice, so
                // notifyDataSetChanged after a click moves the highlight.
                holder.setVariable(16, priceType == selectedPrice);
            }
        };
        rvPayingType.setAdapter(adapter);
        adapter.setData(priceTypes);
    }

    public void setOnPriceSelectedListener(OnPayingTypeSelectedListener listener) {
        this.listener = listener;
        // Item clicks are only handled once this is called; the data is set again here before the
        // click listener is attached.
        adapter.setData(priceTypes);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPrice = priceTypes.get(position);
                PayingTypePopup.this.listener.onPriceTypeSelected(selectedPrice.getMonthlyPrice(), selectedPrice.getPriceType());
                dismissIfShowing(null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The view argument is ignored, so the item click can pass null.
     */
    public void dismissIfShowing(View view) {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Requires the context to be an Activity; an alpha of exactly 1f clears the dim-behind flag
     * and any other value sets it, then the attributes are written back to the window.
     */
    public void setWindowAlpha(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public class PayingTypeClickHandler {

        public void onCloseClick(View view) {
            dismissIfShowing(view);
        }
    }

    public interface OnPayingTypeSelectedListener {

        void onPriceTypeSelected(int monthlyPrice, String payingType);
    }
}

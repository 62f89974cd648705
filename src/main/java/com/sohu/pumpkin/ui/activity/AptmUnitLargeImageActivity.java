/*
 * Shows the picture URLs passed in EXTRA_IMAGES full screen through ApmtUnitLargerImgModel,
 * starting at EXTRA_POSITION with a page count in the toolbar. The layout id, binding variable and
 * view-model factory are handed to BaseDataBindingActivity through the overrides below.
 */
package com.sohu.pumpkin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ApmtUnitLargeImgBinding;
import com.sohu.pumpkin.ui.vm.ApmtUnitLargerImgModel;
import com.sohu.pumpkin.ui.vm.InstanceViewModelFactory;

import java.util.ArrayList;

/**
 * The shop's pictures full screen, opened at the tapped one, with "n/total" in the toolbar.
 */
public class AptmUnitLargeImageActivity extends BaseDataBindingActivity<ApmtUnitLargeImgBinding, ApmtUnitLargerImgModel> {

    public static final String EXTRA_IMAGES = "EXTRA_IMAGES";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * Filled by the injection in onCreate and null before it.
     */
    InstanceViewModelFactory<ApmtUnitLargerImgModel> viewModelFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding asks for the factory inside super.onCreate.
        createActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getBindingVariable() {
        return 24;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apmt_unit_large_img;
    }

    @Override
    protected InstanceViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void initViews() {
        // The toolbar's back arrow only closes this screen.
        binding.toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Callers must put EXTRA_IMAGES, since its size is read below without a null check.
        ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // The position is zero-based and defaults to the first picture, and the indicator adds
        // one, so position 2 of 5 pictures reads "3/5".
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewModel.addImages(images, position);
        // The pager reports page changes only, so the first page's indicator is set here.
        viewModel.setPageIndicator((position + 1) + "/" + images.size());
    }
}

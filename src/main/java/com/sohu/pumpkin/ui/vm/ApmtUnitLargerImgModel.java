/*
 * Backs the full-size image pager: the URL list, the starting page, the item layout and a
 * "current/total" page label. The caller fills the images with addImages. The pageChanged command
 * then rewrites the label each time the pager reports a new page.
 */
package com.sohu.pumpkin.ui.vm;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.ui.binding.rx.BindingCommand;
import com.sohu.pumpkin.ui.vm.base.BaseViewModel;
import com.sohu.pumpkin.ui.vm.base.ViewModelCommands;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Model for the full-size image pager. The pager reports page changes only, so the activity sets
 * pageIndicator for the first page.
 */
public class ApmtUnitLargerImgModel extends BaseViewModel<ApmtUnitLargerImgModel.Commands> {

    public ObservableField<String> pageIndicator = new ObservableField<>("");
    public ObservableList<String> imageUrls = new ObservableArrayList<>();
    public ObservableField<Integer> currentPosition = new ObservableField<>();
    public ObservableField<Integer> layoutId = new ObservableField<>(R.layout.item_ampt_unit_large_img);

    @Inject
    public ApmtUnitLargerImgModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Appends to any URLs already present, so calling it twice leaves both lists in the pager.
     */
    public void addImages(List<String> images, int position) {
        imageUrls.addAll(images);
        currentPosition.set(position);
    }

    public void setPageIndicator(String indicator) {
        pageIndicator.set(indicator);
    }

    /**
     * Inner class, so each instance holds this model; BaseViewModel.createCommands builds it by
     * reflection, passing the model as the constructor argument.
     */
    public class Commands extends ViewModelCommands {
        public BindingCommand<Integer> pageChanged = new BindingCommand<>(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                onPageChanged(position);
            }

            public void onPageChanged(Integer position) throws Exception {
                // The pager position starts at zero, so position 0 of 5 images becomes "1/5". The
                // total is the list size at the moment the page changes.
                int index = position + 1;
                String indicator = index + "/" + imageUrls.size();
                setPageIndicator(indicator);
            }
        });
    }
}

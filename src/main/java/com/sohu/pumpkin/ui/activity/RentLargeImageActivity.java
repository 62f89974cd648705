/*
 * Shows a house's pictures in groups, one tab per group and one pager page per picture. The groups
 * arrive as JSON mapping each title to a URL list, which Gson reads into a LinkedHashMap so the
 * tabs keep the JSON order. ViewPagerTabHelper joins the ViewPager, the TabLayout and a
 * BindingPagerAdapter, and then moves to the picture that was tapped.
 */
package com.sohu.pumpkin.ui.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemBigPicBinding;
import com.sohu.pumpkin.model.view.GlideResOptions;
import com.sohu.pumpkin.tablayout.TabLayoutWrapper;
import com.sohu.pumpkin.tablayout.TabPage;
import com.sohu.pumpkin.tablayout.ViewPagerTabHelper;
import com.sohu.pumpkin.ui.adapter.BindingPagerAdapter;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 房源大图：每组图片一个标签，打开在详情页点中的那张图
 */
public class RentLargeImageActivity extends ToolbarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_large_image);
        getToolbar().setTheme(true);

        String json = getIntent().getStringExtra(RentUnitActivity.TITLES_AND_IMAGES_MAP_JSON);
        // The anonymous TypeToken keeps the generic type so Gson builds string lists, and the JSON
        // extra is required for the loop below to run.
        LinkedHashMap<String, List<String>> titlesAndImages = new Gson().fromJson(json,
                new TypeToken<LinkedHashMap<String, List<String>>>() {
                }.getType());

        ViewPagerTabHelper.Builder<String> builder = new ViewPagerTabHelper.Builder<>();
        // Each group becomes one TabPage holding its title and its URLs, in the map's order.
        for (String title : titlesAndImages.keySet()) {
            builder.addPage(new TabPage<>(title, titlesAndImages.get(title)));
        }
        // One options object, with the same placeholder drawable in both places, is built once and
        // shared by every page.
        final GlideResOptions options = new GlideResOptions(R.drawable.bg_placeholder_rent_list,
                R.drawable.bg_placeholder_rent_list);
        ViewPagerTabHelper helper = builder.setViewPager((ViewPager) findViewById(R.id.vp_large_pics))
                .setTabWrapper(new TabLayoutWrapper((TabLayout) findViewById(R.id.tl_large_pics)))
                .setAdapter(new BindingPagerAdapter<String, ItemBigPicBinding>(R.layout.item_big_pic) {
                    @Override
                    protected void bindItem(ViewDataBinding binding, String url, int position) {
                        // Each page binds only its own URL and the shared options.
                        binding.setVariable(14, url);
                        binding.setVariable(12, options);
                    }
                })
                .build();
        // The position counts the pictures of all groups.
        helper.selectPage(getIntent().getIntExtra(RentUnitActivity.EXTRA_CURRENT_PAGE_POSITION, 0));
    }
}

/*
 * Data-binding adapters that push a title, a theme flag and menu items into the custom ToolBar.
 * They also turn menu item clicks into BindingCommand calls.
 */
package com.sohu.pumpkin.ui.binding.viewadapter.toolbar;

import android.databinding.BindingAdapter;

import com.sohu.pumpkin.ui.binding.rx.BindingCommand;
import com.sohu.pumpkin.ui.view.widget.ToolBar;

import java.util.List;

public class ToolBarBindingAdapter {

    @BindingAdapter("title")
    public static void bindTitle(ToolBar toolBar, String title) {
        toolBar.setTitle(title);
    }

    @BindingAdapter("theme")
    public static void bindTheme(ToolBar toolBar, Boolean theme) {
        toolBar.setTheme(theme);
    }

    @BindingAdapter("menus")
    public static void bindMenus(ToolBar toolBar, List<ToolBar.MenuItem> menus) {
        toolBar.addMenuItems(menus);
    }


    @BindingAdapter("onMenuItemClick")
    public static void bindOnMenuItemClick(ToolBar toolBar, final BindingCommand<Integer> command) {
        toolBar.setOnMenuItemClickListener(new ToolBar.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(ToolBar.MenuItemView menuItemView) {
                // The clicked view carries its MenuItem, and the command receives that item's id
                // rather than the view. This lets a view model tell menu entries apart by id
                // alone.
                ToolBar.MenuItem menu = menuItemView.getMenu();
                command.execute(menu.getId());
            }
        });
    }
}

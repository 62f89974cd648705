/*
 * Inflates a title bar layout and keeps three parts of it: the navigation icon, the centred title
 * and a row for menu items. Menu items are MenuItemView children of that row, looked up by their
 * MenuItem id to avoid duplicates and to remove them. setTheme colours the title, the navigation
 * icon and every menu item's text at once. New items copy the title's colour, so items added after
 * a theme change still match it.
 */
package com.sohu.pumpkin.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.pumpkin.R;
import com.sohu.pumpkin.toast.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏：返回箭头、居中的标题，右侧一排图标或文字菜单项
 */
public class ToolBar extends RelativeLayout {
    private ImageView navigationView;
    private TextView titleView;
    private LinearLayout menuLayout;
    private OnMenuItemClickListener onMenuItemClickListener;

    public ToolBar(Context context) {
        this(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this bar, so the ids below are looked up among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_tool_bar, this, true);
        navigationView = (ImageView) findViewById(R.id.toolbar_navigation);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        menuLayout = (LinearLayout) findViewById(R.id.toolbar_menu);
        // Applies the light theme up front, so the colours are set before any item is added.
        setTheme(false);
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    /**
     * true: white on black (the large image screens); false or null: the light bar.
     */
    public void setTheme(Boolean dark) {
        // Calling equals avoids unboxing, so a null value from a binding cannot throw.
        boolean isDark = Boolean.TRUE.equals(dark);
        setBackgroundColor(isDark ? Color.BLACK : ContextCompat.getColor(getContext(), R.color.toolbar_background));
        int textColor = isDark ? Color.WHITE : ContextCompat.getColor(getContext(), R.color.toolbar_text);
        titleView.setTextColor(textColor);
        // Tints the navigation icon with the text colour, so the arrow always matches the title.
        navigationView.setColorFilter(textColor);
        // Casts every child of the menu row, so the row must hold only MenuItemViews. Hidden text
        // views are coloured too, so they are ready if shown later.
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            ((MenuItemView) menuLayout.getChildAt(i)).getMenuTextView().setTextColor(textColor);
        }
    }

    /**
     * Adds the item at the right end; an item whose id is already shown is not added twice.
     */
    public MenuItemView addMenuItem(MenuItem item) {
        MenuItemView view = findMenuItemView(item.getId());
        // When the id is already shown, the existing view is returned and the new item's title and
        // icon are ignored.
        if (view != null) {
            return view;
        }
        view = new MenuItemView(getContext(), item);
        // Copies the title's current colour, so an item added after setTheme matches the theme.
        view.getMenuTextView().setTextColor(titleView.getCurrentTextColor());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled item reports nothing, even when its click is performed from code.
                if (v.isEnabled() && onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick((MenuItemView) v);
                }
            }
        });
        menuLayout.addView(view);
        return view;
    }

    /**
     * null adds nothing (bindings pass null before their model is set).
     */
    public List<MenuItemView> addMenuItems(List<MenuItem> items) {
        List<MenuItemView> views = new ArrayList<>();
        if (items != null) {
            for (MenuItem item : items) {
                // Each entry is either the new view or the one already shown for that id.
                views.add(addMenuItem(item));
            }
        }
        return views;
    }

    public void removeMenuItem(int id) {
        MenuItemView view = findMenuItemView(id);
        if (view != null) {
            // An unknown id is ignored.
            menuLayout.removeView(view);
        }
    }

    private MenuItemView findMenuItemView(int id) {
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            MenuItemView view = (MenuItemView) menuLayout.getChildAt(i);
            // Ids are compared by value, and the first match is returned.
            if (view.getMenu().getId() == id) {
                return view;
            }
        }
        return null;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItemView v);
    }

    /**
     * 菜单项：有图标时显示图标，否则显示文字
     */
    public static class MenuItem {
        private final int id;
        /**
         * A string resource id; it is also used as the icon's content description.
         */
        private final int title;
        /**
         * A value of 0 means no icon, so the item shows its text instead.
         */
        private final int icon;

        public MenuItem(int id, @StringRes int title) {
            this(id, title, 0);
        }

        public MenuItem(int id, @StringRes int title, @DrawableRes int icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }

    public static class MenuItemView extends FrameLayout {
        private final MenuItem menu;
        private final ImageView imageView;
        private final TextView textView;

        MenuItemView(Context context, MenuItem menu) {
            super(context);
            this.menu = menu;
            // Adds 12 dp on the left and right to widen the tap area. Top and bottom stay 0, so
            // the item fills the bar's height.
            int padding = ScreenUtils.dp2px(12);
            setPadding(padding, 0, padding, 0);
            // Uses LinearLayout params because the item is added to the bar's menu row, which is a
            // LinearLayout.
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            imageView = new ImageView(context);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setText(menu.title);
            if (menu.icon != 0) {
                imageView.setImageResource(menu.icon);
                // Keeps the title available to accessibility services when only the icon is shown.
                imageView.setContentDescription(textView.getText());
                textView.setVisibility(GONE);
            } else {
                imageView.setVisibility(GONE);
            }
            // Both views are added and centred; only one is visible, as decided above.
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public MenuItem getMenu() {
            return menu;
        }

        public ImageView getMenuImageView() {
            return imageView;
        }

        public TextView getMenuTextView() {
            return textView;
        }
    }
}

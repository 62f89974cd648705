/*
 * Keeps a ViewPager whose pages are the items of several tabs laid end to end in step with a tab
 * strip, one tab covering a run of consecutive pager positions. Builder flattens the items and
 * records each tab's range in a PageInfo; the constructor installs adapter, titles and two
 * listeners. A swipe moves currentPage through updatePageIndex and selects the matching tab, a tab
 * tap jumps the pager to that tab's first item, and suppressPageChange stops a programmatic pager
 * move from echoing back as a swipe.
 */
package com.sohu.pumpkin.tablayout;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.sohu.pumpkin.ui.adapter.BindingPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewPagerTabHelper<E> {
    private final ViewPager viewPager;
    private final ITabLayoutWrapper tabWrapper;
    /**
     * Total item count across all tabs, one pager position per item.
     */
    private final int pageCount;
    /**
     * Tab ranges in tab order; entry i belongs to tab i, and an empty tab has endPosition one
     * below startPosition.
     */
    private PageInfo[] pages;

    /**
     * currentPage always equals pages[currentIndex]; every method that changes one changes the
     * other.
     */
    private int currentIndex = 0;
    private PageInfo currentPage;

    private int lastPosition = 0;

    /**
     * Set true just before a programmatic setCurrentItem that changes the pager's page, so the
     * onPageSelected it triggers is consumed once instead of being handled as a swipe.
     */
    private boolean suppressPageChange = false;
    private boolean suppressTabChange = false;

    private ViewPagerTabHelper(ViewPager viewPager, ITabLayoutWrapper tabWrapper, int pageCount, PageInfo[] pages,
            BindingPagerAdapter adapter) {
        this.pages = pages;
        this.pageCount = pageCount;
        this.currentPage = pages[0];

        // Removes every page-change listener on the pager, including any left by an earlier helper
        // on the same pager.
        viewPager.clearOnPageChangeListeners();
        tabWrapper.clear();

        String[] titles = extractTitles(pages);

        viewPager.setAdapter(adapter);
        tabWrapper.setupWithTitles(viewPager, titles);
        // Listeners are bound after the adapter and tabs are in place, so building the tab list
        // does not run this helper's callbacks.
        bindListeners(viewPager, tabWrapper);

        this.viewPager = viewPager;
        this.tabWrapper = tabWrapper;
    }

    /**
     * Takes a pager position, not a tab index; with tab sizes 3, 0, 2, position 4 selects tab 2,
     * and position 5 throws.
     */
    public void selectPage(int position) {
        int index = findPageIndex(position);
        if (index >= 0) {
            currentIndex = index;
            currentPage = pages[currentIndex];

            // No callback comes when the pager is already there, so the flag is set only for a move.
            suppressPageChange = viewPager.getCurrentItem() != position;
            viewPager.setCurrentItem(position, true);

            tabWrapper.setCurrentTab(currentIndex);
        } else {
            throw new IllegalStateException("not found page index of" + position);
        }
    }

    @NonNull
    private String[] extractTitles(PageInfo[] pageInfos) {
        int size = pageInfos.length;
        String[] titles = new String[size];
        for (int i = 0; i < size; i++) {
            titles[i] = pageInfos[i].title;
        }

        return titles;
    }

    private void bindListeners(final ViewPager viewPager, final ITabLayoutWrapper tabWrapper) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (suppressPageChange) {
                    suppressPageChange = false;
                } else {
                    // Only a swipe that crosses into another tab updates the tab strip; a move
                    // within the same tab returns 0.
                    if (updatePageIndex(position) != 0) {
                        tabWrapper.setCurrentTab(currentPage.index);
                    }
                }
            }
        });

        tabWrapper.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                if (suppressTabChange) {
                    suppressTabChange = false;
                } else {
                    // Here position is a tab index; the pager jumps to that tab's first item.
                    int pageIndex = moveToPage(position);
                    suppressPageChange = viewPager.getCurrentItem() != pageIndex;
                    viewPager.setCurrentItem(pageIndex, true);
                }
            }
        });
    }

    /**
     * Steps tab by tab, past empty ones, to the tab that holds position and returns -1, 0 or +1;
     * the startPosition > 0 check keeps the first tab from stepping below index 0.
     */
    private int updatePageIndex(int position) {
        lastPosition = position;

        // With tab sizes 3, 0, 2 and tab 0 current, position 3 steps through empty tab 1 (3 to 2)
        // and stops at tab 2 (3 to 4), returning +1; position 2 from tab 2 steps back through tab
        // 1 to tab 0, returning -1.
        int movement = 0;
        while (position < currentPage.startPosition && currentPage.startPosition > 0) {
            currentPage = this.pages[--currentIndex];
            movement = -1;
        }
        while (position > currentPage.endPosition && currentPage.endPosition < pageCount) {
            currentPage = this.pages[++currentIndex];
            movement = +1;
        }
        return movement;
    }

    /**
     * Returns the tab's first pager position; an empty tab shares its start with the tab that
     * follows it.
     */
    private int moveToPage(int index) {
        currentIndex = index;
        currentPage = pages[currentIndex];
        lastPosition = currentPage.startPosition;
        return lastPosition;
    }

    /**
     * Linear scan returning the first tab whose range holds position, or -1; empty tabs never
     * match, as their start exceeds their end.
     */
    private int findPageIndex(int position) {
        int index = -1;
        for (int i = 0; i < pages.length; i++) {
            PageInfo pageInfo = pages[i];
            if (pageInfo.startPosition <= position && pageInfo.endPosition >= position) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Range of pager positions, inclusive at both ends, that one tab covers; index is the tab's
     * own slot in pages.
     */
    static class PageInfo {
        int index;
        int startPosition;
        int endPosition;
        String title;

        PageInfo(String title, int index, int startPosition, int endPosition) {
            this.index = index;
            this.startPosition = startPosition;
            this.endPosition = endPosition;
            this.title = title;
        }
    }

    /**
     * build needs at least one addPage call and a setAdapter call beforehand, since checkConfig
     * checks only the pager and the tab wrapper; with no pages, pages stays null and pages.size()
     * throws.
     */
    public static class Builder<E> {
        private ViewPager viewPager;
        private ITabLayoutWrapper tabWrapper;

        private List<TabPage<E>> pages;
        private PageInfo[] pageInfos;

        private BindingPagerAdapter adapter;

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setTabWrapper(ITabLayoutWrapper tabWrapper) {
            this.tabWrapper = tabWrapper;
            return this;
        }

        public Builder addPage(TabPage<E> page) {
            if (page == null) {
                throw new NullPointerException();
            } else {
                if (pages == null) {
                    pages = new ArrayList<>();
                }

                pages.add(page);
            }

            return this;
        }

        public <R extends ViewDataBinding> Builder setAdapter(BindingPagerAdapter<E, R> adapter) {
            this.adapter = adapter;
            return this;
        }

        public ViewPagerTabHelper build() {
            checkConfig();

            List<E> allItems = new ArrayList<>();

            int numberOfPages = pages.size();
            pageInfos = new PageInfo[numberOfPages];

            TabPage<E> tabPage;

            E[] currentItems;
            int currentSize;
            int startPosition = 0;
            int endPosition;

            for (int i = 0; i < numberOfPages; i++) {
                tabPage = pages.get(i);
                currentItems = tabPage.getItems();
                currentSize = currentItems.length;
                // endPosition is start + size - 1; tab sizes 3, 0, 2 give ranges 0-2, 3-2 and 3-4,
                // and 5 items in all.
                endPosition = startPosition + currentSize - 1;

                pageInfos[i] = new PageInfo(tabPage.getTitle(), i, startPosition, endPosition);

                allItems.addAll(Arrays.asList(currentItems));

                startPosition = endPosition + 1;
            }

            adapter.setItems(allItems);

            return new ViewPagerTabHelper(viewPager, tabWrapper, allItems.size(), pageInfos, adapter);
        }

        private void checkConfig() {
            if (viewPager == null) {
                throw new IllegalStateException("ViewPager MUST NOT be null!");
            }

            if (tabWrapper == null) {
                throw new IllegalStateException("ITabLayoutWrapper MUST NOT be null!");
            }
        }
    }
}

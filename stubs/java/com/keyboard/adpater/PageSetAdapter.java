// Stand-in for the emoticon keyboard library (not served by Maven Central): the pages of all
// emoticon sets, one after another.
package com.keyboard.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.keyboard.data.PageSetEntity;

import java.util.ArrayList;

public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<PageSetEntity> sets = new ArrayList<>();

    public void add(PageSetEntity set) {
        sets.add(set);
        notifyDataSetChanged();
    }

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return sets;
    }

    /** Index of the set's first page. */
    public int firstPage(PageSetEntity set) {
        int n = 0;
        for (PageSetEntity s : sets) {
            if (s == set) break;
            n += s.getPageCount();
        }
        return n;
    }

    /** The set holding the page. */
    public PageSetEntity setOf(int page) {
        for (PageSetEntity s : sets) {
            if (page < s.getPageCount()) return s;
            page -= s.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        return firstPage(null); // null matches no set: the pages of all
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageSetEntity s = setOf(position);
        View v = s.instantiatePage(container, position - firstPage(s));
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

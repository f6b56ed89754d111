// Stand-in for the emoticon keyboard library (not served by Maven Central): pages through every
// emoticon set and tells its listener when the set or the page in it changes.
package com.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {
    private PageSetAdapter adapter;
    private OnEmoticonsPageViewListener listener;
    private PageSetEntity currentSet;
    private int currentPage;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageChanged(position);
            }
        });
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    public void setAdapter(PageSetAdapter adapter) {
        this.adapter = adapter;
        currentSet = null;
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) pageChanged(0);
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (adapter != null) setCurrentItem(adapter.firstPage(pageSetEntity));
    }

    private void pageChanged(int position) {
        PageSetEntity set = adapter.setOf(position);
        int page = position - adapter.firstPage(set);
        if (listener != null) {
            if (set != currentSet) {
                listener.emoticonSetChanged(set);
                listener.playTo(page, set);
            } else {
                listener.playBy(currentPage, page, set);
            }
        }
        currentSet = set;
        currentPage = page;
    }
}

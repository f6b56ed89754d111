/*
 * Pages a list across a ViewPager, with one grid RecyclerView of mSpanCount columns per page
 * holding up to mRowCount × mSpanCount items. setPageDatas builds every page view up front and a
 * PagerAdapter that adds and removes those same views. onMeasure sets the pager height to the
 * tallest page measured at this layout's width; rows and columns come from XML attributes,
 * defaulting to 2 and 3.
 */
package com.weltetro.petplanet.widget.pagemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.widget.pagemenu.holder.AbstractHolder;
import com.weltetro.petplanet.widget.pagemenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页菜单：数据按 行数×列数 分页，左右滑动翻页，每页是一个网格
 */
public class PageMenuLayout extends FrameLayout {
    private final ViewPager mViewPager;
    private final int mRowCount;
    private final int mSpanCount;
    private int mPageCount;
    /**
     * Replaced as a whole by setPageDatas; onMeasure measures whichever list is current.
     */
    private List<RecyclerView> mPages = new ArrayList<>();

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        mRowCount = a.getInt(R.styleable.PageMenuLayout_pagemenu_row_count, 2);
        mSpanCount = a.getInt(R.styleable.PageMenuLayout_pagemenu_span_count, 3);
        a.recycle();
        mViewPager = new ViewPager(context);
        // Height 0 is only a start value; onMeasure overwrites it before the pager is measured.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        // Listeners are added, not replaced, so each call adds one more.
        mViewPager.addOnPageChangeListener(listener);
    }

    public int getPageCount() {
        return mPageCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager不能自适应高度：每页按本控件的宽度绑定数据后量出高度，取最高的一页
        int height = 0;
        for (RecyclerView page : mPages) {
            // Each page gets exactly the width minus horizontal padding and an unbounded height,
            // so it reports the height of all its rows.
            page.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, page.getMeasuredHeight());
        }
        mViewPager.getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public <T> void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int pageSize = mRowCount * mSpanCount;
        // Ceiling division: 14 items at 6 per page give 3 pages holding 6, 6 and 2; an empty list
        // gives 0 pages and a pager height of 0.
        mPageCount = (datas.size() + pageSize - 1) / pageSize;
        final List<RecyclerView> pages = new ArrayList<>();
        mPages = pages;
        for (int p = 0; p < mPageCount; p++) {
            final int start = p * pageSize;
            final int count = Math.min(pageSize, datas.size() - start);
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
            page.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                    RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
                    };
                    // The creator's holder is kept as the item view's tag, because the
                    // RecyclerView.ViewHolder here is an empty subclass; binding reads it back
                    // from the tag.
                    view.setTag(creator.createHolder(view));
                    return holder;
                }

                // Binding passes the index within the whole list, e.g. position 1 on the third
                // page (start 12) binds item 13.
                @Override
                @SuppressWarnings("unchecked")
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((AbstractHolder<T>) holder.itemView.getTag()).bindView(holder, datas.get(start + position), start + position);
                }

                @Override
                public int getItemCount() {
                    return count;
                }
            });
            pages.add(page);
        }
        // Pages exist once per setPageDatas call, so instantiateItem adds the same view back and
        // destroyItem only detaches it.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Makes onMeasure run again to size the pager for the new pages.
        requestLayout();
    }
}

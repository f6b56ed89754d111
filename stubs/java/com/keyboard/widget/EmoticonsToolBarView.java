// Stand-in for the emoticon keyboard library (not served by Maven Central): a scrolling row with
// one button per emoticon set; subclasses make and fill the buttons.
package com.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class EmoticonsToolBarView extends HorizontalScrollView {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected int mBtnWidth;
    protected OnToolBarItemClickListener mItemClickListeners;
    private final LinearLayout row;
    private final List<View> buttons = new ArrayList<>();
    private final List<PageSetEntity> sets = new ArrayList<>();

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBtnWidth = EmoticonsKeyboardUtils.dip2px(context, 50);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        mItemClickListeners = listener;
    }

    protected abstract View getCommonItemToolBtn();

    /** res: a background resource, 0 for none; l: a click listener replacing the default, or null. */
    protected abstract void initItemToolBtn(View toolBtn, int res, PageSetEntity pageSetEntity, OnClickListener l);

    public void addToolItemView(PageSetEntity pageSetEntity) {
        View btn = getCommonItemToolBtn();
        initItemToolBtn(btn, 0, pageSetEntity, null);
        row.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.add(btn);
        sets.add(pageSetEntity);
    }

    /** Marks the button of the set with this uuid and scrolls it into view. */
    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < buttons.size(); i++) {
            boolean on = sets.get(i).getUuid().equals(uuid);
            buttons.get(i).setBackgroundColor(on ? Color.LTGRAY : Color.TRANSPARENT);
            if (on) smoothScrollTo(buttons.get(i).getLeft(), 0);
        }
    }
}

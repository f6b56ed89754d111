/*
 * Hosts a cover-flow carousel by tying RecyclerView to a CoverFlowLayoutManger made from a shared
 * Builder. Each style setter updates the builder and installs a newly built manager, and
 * setLayoutManager refuses any other manager type. Drawing order is rewritten so the centred item
 * is drawn last and sits on top. Fling speed is capped by writing RecyclerView's private velocity
 * field through reflection.
 */
package com.weltetro.petplanet.widget.coverflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class RecyclerCoverFlow extends RecyclerView {

    private CoverFlowLayoutManger.Builder mManagerBuilder;
    private float mDownX;


    public RecyclerCoverFlow(Context context) {
        super(context);
        init(context);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The builder has to exist before build() is called, and init runs from every constructor.
        createManageBuilder();
        setLayoutManager(mManagerBuilder.build());
        // Without this, RecyclerView never consults getChildDrawingOrder below.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);

        //通过反射设置fling的最大速度
        setMaxFlingVelocity(1000);
    }


    private void createManageBuilder() {
        if (mManagerBuilder == null) {
            mManagerBuilder = new CoverFlowLayoutManger.Builder();
        }
    }

    /**
     * 设置是否使用平面效果
     *
     * @param isFlat 是否平面
     */
    public void setFlatFlow(boolean isFlat) {
        // Replaces the active manager with one built from the updated builder, so the new style
        // applies on the next layout.
        createManageBuilder();
        mManagerBuilder.setFlat(isFlat);
        setLayoutManager(mManagerBuilder.build());
    }

    public void setGreyItem(boolean greyItem) {
        createManageBuilder();
        mManagerBuilder.setGreyItem(greyItem);
        setLayoutManager(mManagerBuilder.build());
    }

    public void setAlphaItem(boolean alphaItem) {
        createManageBuilder();
        mManagerBuilder.setAlphaItem(alphaItem);
        setLayoutManager(mManagerBuilder.build());

    }

    public void setIntervalRatio(float ratio) {
        createManageBuilder();
        mManagerBuilder.setIntervalRatio(ratio);
        setLayoutManager(mManagerBuilder.build());

    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Rejecting other managers keeps the cast in getCoverFlowLayout valid.
        if (layout instanceof CoverFlowLayoutManger) {
            super.setLayoutManager(layout);
        } else {
            throw new IllegalArgumentException("The layout manager must be CoverFlowLayoutManger");
        }
    }

    /**
     * 此方法中可自定义View的绘制顺序
     *
     * @param childCount 指的是当前显示在界面上的Item的数目
     * @param i          指的是当前遍历到的Item在界面Item中的位置
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Index of the centred item among the attached children, clamped below to the range
        // 0..childCount.
        int center = getCoverFlowLayout().getCenterPosition() - getCoverFlowLayout().getFirstVisiblePosition();
        int order;
        if (center < 0) {
            center = 0;
        } else if (center > childCount) {
            center = childCount;
        }
        // With five children and center 2, i values 0, 1, 2, 3, 4 get orders 0, 1, 4, 3, 2. Items
        // left of centre draw first, items right of it draw in reverse, and the centre draws last,
        // on top.
        if (i == center) {
            order = childCount - 1;
        } else if (i > center) {
            order = center + childCount - 1 - i;
        } else {
            order = i;
        }
        return order;

    }

    public CoverFlowLayoutManger getCoverFlowLayout() {
        return (CoverFlowLayoutManger) super.getLayoutManager();
    }

    public int getSelectedPos() {
        return getCoverFlowLayout().getSelectedPos();
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected selectedImpl) {
        getCoverFlowLayout().setOnSelectedListener(selectedImpl);
    }

    private void setMaxFlingVelocity(int velocity) {
        try {
           // The field is found by name on RecyclerView; if it is absent or cannot be set, the
           // exception is printed and the default velocity stays.
           Field field = RecyclerView.class.getDeclaredField("mMaxFlingVelocity");

            field.setAccessible(true);
            field.set(this, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

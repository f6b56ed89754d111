/*
 * Wraps the view_search layout as a search bar. The constructor inflates it into this frame and
 * binds its views. Callers then toggle the cancel text and side icons, set the hint and clear
 * behaviour, or take the ClearEditText and cancel TextView to attach their own listeners.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltetro.petplanet.R;

public class MySearchView extends FrameLayout {


    @BindView(R.id.iv_left_search)
    ImageView mIvLeftSearch;
    @BindView(R.id.edt_search)
    ClearEditText mEdtSearch;
    @BindView(R.id.iv_right_search)
    ImageView mIvRightSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    public MySearchView(Context context) {
        // Passes a null AttributeSet, so instances created in code take the same inflate-and-bind
        // path as those from XML.
        this(context, null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, inflate returns this view itself, so binding searches the
        // children just added to this frame.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        ButterKnife.bind(this, rootView);
    }

    public ClearEditText getEdtSearch() {
        return mEdtSearch;
    }

    /**
     * 设置是否显示取消按钮
     */
    public void setTvCancelVisible(boolean visible) {

        // Uses GONE rather than INVISIBLE, so a hidden cancel text gives its space back to the
        // rest of the row.
        mTvCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置搜索按钮是否显示
     */
    public void setIvLeftSearchVisible(boolean visible) {

        mIvLeftSearch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边的图标是否显示
     */
    public void setIvRightSearchVisible(boolean visible) {

        mIvRightSearch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置搜索框是否可清除
     */
    public void setClearEnable(boolean enable) {

        // Passes the flag straight to ClearEditText, which holds the clear behaviour itself.
        mEdtSearch.setClearEnable(enable);
    }

    public void setEdtSearchHintText(String hint) {
        mEdtSearch.setHint(hint);
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }
}

/*
 * Hosts the knowledge section: a two-tab pager whose pages are knowledge lists for two pet types,
 * plus a search bar that only acts as a button into the search screen. onViewCreated shows the
 * normal page state, then builds the tabs and sets up the search bar, so the bound views must
 * already be attached.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.ui.main.HomeFramgmetnListener;
import com.weltetro.petplanet.ui.main.knowledge.search.SearchActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.VP2OverScrollModeHelper;
import com.weltetro.petplanet.widget.MySearchView;

import java.util.ArrayList;

public class KnowledgeFragment extends BaseUIFragment implements HomeFramgmetnListener {

    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout2 mTabLayout;
    @BindView(R.id.my_search_view)
    MySearchView mMySearchView;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager2;

    @Override
    public void onViewCreated(View view,
        Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalPage();
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        // Titles pair by index with getFragments, so the first title labels the type "2" list and
        // the second the type "1" list.
        String[] mTitles = {"汪星人", "喵星人"};
        mViewPager2.setCurrentItem(0);
        // Titles and pages are handed over together, so changing the order of one list means
        // changing the other.
        mTabLayout.setViewPager(mViewPager2, mTitles, getActivity(), getFragments());
        VP2OverScrollModeHelper.init(mViewPager2);
        setSearchView();
    }

    private void setSearchView() {
        mMySearchView.setClearEnable(false);
        mMySearchView.setIvLeftSearchVisible(false);
        mMySearchView.setIvRightSearchVisible(true);
        mMySearchView.setTvCancelVisible(false);
        mMySearchView.setEdtSearchHintText("搜索内容");
        // Gaining focus at once drops focus and hides the cursor, then opens SearchActivity, so no
        // text is typed into this field.
        mMySearchView.getEdtSearch().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mMySearchView.getEdtSearch().clearFocus();
                    mMySearchView.getEdtSearch().setCursorVisible(false);
                    PageController.getInstance()
                        .startActivity(mContext, SearchActivity.class);
                }
            }
        });
    }

    /**
     * Returns a new list of new fragments on each call; the order must match the titles array.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        KnowledgeListFragment dogFragment = KnowledgeListFragment.newInstance("2");
        KnowledgeListFragment catFragment = KnowledgeListFragment.newInstance("1");
        fragments.add(dogFragment);
        fragments.add(catFragment);
        return fragments;
    }

    @Override
    public void setTabSelected(int position) {
        // Selecting a tab from outside only moves the pager; the position follows the order of
        // getFragments.
        mViewPager2.setCurrentItem(position);
    }

    @Override
    public void onReClickTab() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_knowledge;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

}

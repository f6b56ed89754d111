/*
 * Shows two pages, a PlanetFragment and a UniverseFragment, in a ViewPager driven by a
 * SlidingTabLayout, and forwards home-tab events to them. onViewCreated builds the pager.
 * setTabSelected moves it, onBackPressed defers to the adapter's current page, and a repeated tap
 * on this home tab goes to whichever child page is showing.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.widgets.tablayout.SlidingTabLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.ui.main.HomeFramgmetnListener;
import com.weltetro.petplanet.ui.main.dynamic.planet.PlanetFragment;
import com.weltetro.petplanet.ui.main.dynamic.universe.UniverseFragment;

import java.util.ArrayList;

public class DynamicFragment extends BaseUIFragment implements HomeFramgmetnListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    MyPagerAdapter mMyPagerAdapter;
    private PlanetFragment planetFragment;
    private UniverseFragment universeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalPage();
        // initViewPager uses mViewPager and mTabLayout, so they must already be bound by the time
        // this runs.
        initViewPager();
    }

    private void initViewPager() {
        // Titles line up with fragmentsList by index: 0 is the planet page and 1 the universe
        // page, the order onReClickTab relies on.
        String[] titles = new String[]{"星球", "宇宙"};
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        planetFragment = new PlanetFragment();
        universeFragment = new UniverseFragment();
        fragmentsList.add(planetFragment);
        fragmentsList.add(universeFragment);
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentsList, titles);
        mViewPager.setAdapter(mMyPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);
        setTabLayoutBold();
    }

    /**
     * 切换首页为加粗
     */
    public void setTabLayoutBold() {
        // Posting defers this second selection of tab 0 until the tab layout's queued work runs,
        // after the direct setCurrentTab(0) call.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setCurrentTab(0, false);
            }
        });
    }

    @Override
    public void setTabSelected(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when there is no adapter or no current page, and otherwise whatever that
        // page's onBackPressed returns.
        boolean isNeedScrollToTop = true;
        if (mMyPagerAdapter != null && mMyPagerAdapter.getCurrentFragment() != null) {
            isNeedScrollToTop = mMyPagerAdapter.getCurrentFragment().onBackPressed();
        }
        return isNeedScrollToTop;
    }

    @Override
    public void onReClickTab() {
        // These checks cover a tap that arrives before initViewPager has set the adapter. Pages
        // other than 0 and 1 are ignored.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            if (mViewPager.getCurrentItem() == 0 && planetFragment != null) {
                planetFragment.onReClickTab();
            }
            if (mViewPager.getCurrentItem() == 1 && universeFragment != null) {
                universeFragment.onReClickTab();
            }
        }
    }
}

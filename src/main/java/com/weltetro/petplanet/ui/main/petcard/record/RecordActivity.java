/*
 * Builds a two-page screen with a sliding tab strip over a ViewPager2, with one page per fragment.
 * onCreate inflates the layout, binds the view fields and sets the title. It then hands the tab
 * titles and fragments to the tab layout, which links itself to the pager.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.utils.VP2OverScrollModeHelper;

import java.util.ArrayList;

public class RecordActivity extends BaseUIActivity {

    public static final int HEALTH_TYPE = 1;
    public static final int FUNDS_TYPE = 2;
    @BindView(R.id.tab_layout)
    SlidingTabLayout2 mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager2;
    @BindView(R.id.root_view)
    LinearLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_record);
        // Binding must follow setContentViewItem so the ids can be found in the inflated layout.
        // It must also come before initDataAndEvent, which uses the bound tab layout and pager.
        ButterKnife.bind(this);
        showNormalPage();
        setTitle("记录");
        initDataAndEvent();

    }

    private void initDataAndEvent() {
        // Titles pair with mFragmentList by index, so both must keep the same length and order;
        // index 0 is the health page.
        String[] mContentList = new String[]{"健康", "资金"};

        ArrayList<Fragment> mFragmentList = new ArrayList<>();

        HealthFragment healthFragment = new HealthFragment();
        FundsFragment fundsFragment = new FundsFragment();

        mFragmentList.add(healthFragment);
        mFragmentList.add(fundsFragment);

        mTabLayout.setViewPager(mViewPager2, mContentList, this, mFragmentList);
        mViewPager2.setCurrentItem(0);

        mViewPager2.setUserInputEnabled(true);
        VP2OverScrollModeHelper.init(mViewPager2);
    }

}

/*
 * Builds three child pages in a ViewPager2 bound to a SlidingTabLayout2 titled 聊天, 互动 and 好友, in
 * the same order as mFragments. On each page change the hint is set after the change is posted,
 * and only on a page that is already added. HomeActivity drives this fragment through
 * HomeFramgmetnListener: setTabSelected picks a page, onReClickTab refreshes the shown page, and
 * onBackPressed leaves back to the activity.
 */
package com.weltetro.petplanet.ui.main.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.ui.main.HomeFramgmetnListener;
import com.weltetro.petplanet.ui.main.message.conversation.ConversationListFragment;
import com.weltetro.petplanet.ui.main.message.conversation.SystemMsgActivity;
import com.weltetro.petplanet.ui.main.message.friends.FriendsListFragment;
import com.weltetro.petplanet.ui.main.message.interactive.InteractiveListFragment;
import com.weltetro.petplanet.ui.main.setting.SettingActivity;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;

/**
 * Message tab: chats (0), interactions (1) and friends (2) under a sliding tab bar, which also holds
 * the ways to the system notices and the settings. A page shown gets setUserVisibleHint(true), which
 * the interaction and friend lists load on.
 */
public class MessageFragment extends BaseUIFragment implements HomeFramgmetnListener, View.OnClickListener {
    private ViewPager2 mViewPager2;
    /**
     * Created in onViewCreated; each index matches a tab title.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalPage();
        mFragments = new ArrayList<>();
        mFragments.add(new ConversationListFragment());
        mFragments.add(new InteractiveListFragment());
        // Any type but "1" gives each friend a chat button.
        mFragments.add(FriendsListFragment.newInstance("0"));
        mViewPager2 = view.findViewById(R.id.view_pager);
        // All pages stay alive, so a page picked later already has its view.
        mViewPager2.setOffscreenPageLimit(mFragments.size() - 1);
        SlidingTabLayout2 tabLayout = view.findViewById(R.id.tab_layout);
        // The title array and mFragments must keep the same length and order.
        tabLayout.setViewPager(mViewPager2, new String[]{"聊天", "互动", "好友"}, getActivity(), mFragments);
        view.findViewById(R.id.system_msg_txt).setOnClickListener(this);
        view.findViewById(R.id.setting_txt).setOnClickListener(this);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Posted so the hint is set after the selection settles; pages the pager has not
                // yet added are skipped.
                mViewPager2.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mFragments.get(position).isAdded()) {
                            mFragments.get(position).setUserVisibleHint(true);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.system_msg_txt:
                PageController.getInstance().startActivity(getContext(), SystemMsgActivity.class);
                break;
            case R.id.setting_txt:
                PageController.getInstance().startActivity(getContext(), SettingActivity.class);
                break;
        }
    }

    @Override
    public void setTabSelected(int position) {
        // Animates to the page; HomeActivity calls this after the first layout, where 2 shows the
        // friends list.
        mViewPager2.setCurrentItem(position);
    }

    @Override
    public boolean onBackPressed() {
        // Always true: this page never consumes the back key.
        return true;
    }

    @Override
    public void onReClickTab() {
        // The null check covers a re-tap before the view exists; the shown page must be a
        // BaseUIFragment.
        if (mViewPager2 != null && mFragments.get(mViewPager2.getCurrentItem()).isAdded()) {
            ((BaseUIFragment) mFragments.get(mViewPager2.getCurrentItem())).refreshPage();
        }
    }
}

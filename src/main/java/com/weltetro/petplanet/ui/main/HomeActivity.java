/*
 * Hosts the four main pages in a ViewPager2 driven by the bottom bar and keeps the bar's icons and
 * the message tips mark in step with the current page. Tab re-taps and the back key are forwarded
 * to the current page through HomeFramgmetnListener, so every page must implement it. Launch
 * extras can pick a page and a sub-tab after the first layout, and can carry push text to
 * dispatch. Between onCreate and onDestroy it listens on EventBus for prompt messages. It also
 * offers hooks for the planet page: refreshing the pet card and reloading member info through
 * SaveMemberInfoPresenter.
 */
package com.weltetro.petplanet.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.Log;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.ReceivedPromptMessageEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.message.MessageUtils;
import com.weltetro.petplanet.ui.login.SaveMemberInfoPresenter;
import com.weltetro.petplanet.ui.login.SaveMemberInfoView;
import com.weltetro.petplanet.ui.main.dynamic.DynamicFragment;
import com.weltetro.petplanet.ui.main.knowledge.KnowledgeFragment;
import com.weltetro.petplanet.ui.main.message.MessageFragment;
import com.weltetro.petplanet.ui.main.petcard.PetCardFragment;
import com.weltetro.petplanet.ui.main.release.ReleaseActivity;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home: pet card (0), dynamic (1), knowledge (2) and message (3) pages in a ViewPager2 that only
 * the bottom tabs move; the middle button opens ReleaseActivity. Extras isTabSelect, firstTab and
 * secondTab pick the tab and the page's own tab; a "PushResBean" text opens its push page.
 */
public class HomeActivity extends BaseUIActivity implements SaveMemberInfoView {
    @BindView(R.id.no_scroll_viewPager)
    ViewPager2 mViewPager2;
    @BindView(R.id.line_view)
    View mLineView;
    @BindView(R.id.pet_card_img)
    ImageView mPetCardImg;
    @BindView(R.id.pet_card_txt)
    ImageView mPetCardTxt;
    @BindView(R.id.pet_card_tab_layout)
    RelativeLayout mPetCardTabLayout;
    @BindView(R.id.dynamic_img)
    ImageView mDynamicImg;
    @BindView(R.id.dynamic_txt)
    ImageView mDynamicTxt;
    @BindView(R.id.dynamic_tab_layout)
    RelativeLayout mDynamicTabLayout;
    @BindView(R.id.release_img)
    ImageView mReleaseImg;
    @BindView(R.id.release_txt)
    ImageView mReleaseTxt;
    @BindView(R.id.release_layout)
    RelativeLayout mReleaseLayout;
    @BindView(R.id.knowledge_img)
    ImageView mKnowledgeImg;
    @BindView(R.id.knowledge_txt)
    ImageView mKnowledgeTxt;
    @BindView(R.id.knowledge_tab_layout)
    RelativeLayout mKnowledgeTabLayout;
    @BindView(R.id.message_img)
    ImageView mMessageImg;
    @BindView(R.id.message_txt)
    ImageView mMessageTxt;
    @BindView(R.id.message_tab_layout)
    RelativeLayout mMessageTabLayout;
    @BindView(R.id.home_bottom_tab)
    LinearLayout mHomeBottomTab;
    @BindView(R.id.tips_img)
    ImageView mTipsImg;

    /**
     * Each index is a tab position, matching the switch in onViewClicked and the icon/text pairs
     * in selectTab.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_home);
        ButterKnife.bind(this);
        showNormalPage();
        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBusUtils.register(this);
        mTipsImg.setVisibility(View.GONE);
        mFragments.add(new PetCardFragment());
        mFragments.add(new DynamicFragment());
        mFragments.add(new KnowledgeFragment());
        mFragments.add(new MessageFragment());
        // After a restore, the FragmentManager already holds re-created pages. Swapping them in by
        // exact class makes calls through mFragments reach the instances on screen rather than
        // fresh, unattached ones. Fragments of other classes are ignored.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < mFragments.size(); i++) {
                if (mFragments.get(i).getClass() == restored.getClass()) {
                    mFragments.set(i, restored);
                }
            }
        }
        // Only the bottom tabs change pages; swipes are off.
        mViewPager2.setUserInputEnabled(false);
        // All pages stay alive, so each keeps its state and can be handed its own tab at once.
        mViewPager2.setOffscreenPageLimit(mFragments.size() - 1);
        mViewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Hands out the list's own instances, so positions and casts elsewhere refer to
                // the same objects.
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        });
        // Selects the first page and its icons before any requested tab overrides it.
        selectTab(0);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys read as false and 0, so without isTabSelect nothing changes; firstTab 3
            // with secondTab 2 opens the message page on its friends list.
            if (bundle.getBoolean("isTabSelect")) {
                final int firstTab = bundle.getInt("firstTab");
                final int secondTab = bundle.getInt("secondTab");
                selectTab(firstTab);
                // Runs after the first layout, when the page's view exists.
                mViewPager2.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view check skips pages not yet created by then.
                        if (mFragments.get(firstTab).getView() != null) {
                            ((HomeFramgmetnListener) mFragments.get(firstTab)).setTabSelected(secondTab);
                        }
                    }
                });
            }
            String push = bundle.getString("PushResBean");
            // Parse or dispatch errors are only logged, so bad push text doesn't stop the screen
            // from opening.
            if (!TextUtils.isEmpty(push)) {
                try {
                    MessageUtils.getInstance().pushEventDistribution(mContext, push);
                } catch (Exception e) {
                    Log.loge("PushResBean:" + e.getMessage());
                }
            }
        }
    }

    @Override
    protected boolean hasTitleLayout() {
        return false;
    }

    @OnClick({R.id.pet_card_tab_layout, R.id.dynamic_tab_layout, R.id.knowledge_tab_layout, R.id.message_tab_layout, R.id.add_release_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pet_card_tab_layout:
                clickTab(0);
                break;
            case R.id.dynamic_tab_layout:
                clickTab(1);
                break;
            case R.id.knowledge_tab_layout:
                clickTab(2);
                break;
            case R.id.message_tab_layout:
                clickTab(3);
                break;
            case R.id.add_release_img:
                PageController.getInstance().startActivity(mContext, ReleaseActivity.class);
                break;
        }
    }

    private void clickTab(int position) {
        // Tapping the current tab asks that page to react to a re-tap instead of reselecting it;
        // MessageFragment, for example, refreshes its shown list.
        if (position == mViewPager2.getCurrentItem()) {
            ((HomeFramgmetnListener) mFragments.get(position)).onReClickTab();
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        // false skips the scroll animation.
        mViewPager2.setCurrentItem(position, false);
        View[] tabs = {mPetCardImg, mPetCardTxt, mDynamicImg, mDynamicTxt, mKnowledgeImg, mKnowledgeTxt, mMessageImg, mMessageTxt};
        for (int i = 0; i < tabs.length; i++) {
            // Tab views go in pairs: position 2 selects indices 4 and 5, the knowledge icon and
            // text, and clears the rest.
            tabs[i].setSelected(i / 2 == position);
        }
        // Opening the message tab clears the tips mark.
        if (position == 3) {
            mTipsImg.setVisibility(View.GONE);
        }
    }

    /**
     * A prompt message shows the tips mark until the message tab is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPromptMessageEvent(ReceivedPromptMessageEvent event) {
        // A status of 0, or a prompt arriving while the message tab is open, leaves the mark
        // alone.
        if (event.getStatus() != 0 && mViewPager2.getCurrentItem() != 3) {
            mTipsImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A page answers false when it used the key itself, e.g. to leave a full-screen video.
        if (((HomeFramgmetnListener) mFragments.get(mViewPager2.getCurrentItem())).onBackPressed()) {
            // A true from the page lets the activity handle back as usual; MessageFragment always
            // answers true.
            super.onBackPressed();
        }
    }

    /**
     * Called by the planet page after a pet was registered there.
     */
    public void regiestPetSuccess() {
        // Skipped while the pet card page has no view.
        if (mFragments.get(0).getView() != null) {
            ((PetCardFragment) mFragments.get(0)).regiestPetSuccess();
        }
    }

    /**
     * Reloads the member's community after a planet was created or approved: saveMemberInfo with
     * only the member id changes nothing and answers the member info.
     */
    public void getMemberInfo() {
        RegisterReqBean reqBean = new RegisterReqBean();
        reqBean.setMember_id(AppConfig.getMemberId());
        new SaveMemberInfoPresenter(this, this).saveMemberInfo(reqBean);
    }

    @Override
    public void onSuccess(ResponseBean<LoginResBean> responseBean) {
        // Null data leaves the stored user info as it is.
        if (responseBean.getData() != null) {
            AppConfig.upDateUserInfo(mContext, responseBean.getData());
        }
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows one pet's card page: a register prompt when the user has no pet, otherwise a header with
 * pet info, a grid of function shortcuts and a two-tab pager of growth track and feed list. Data
 * comes from PetCardHomeDataPresenter, which calls back onSuccessed or onFailed, and onSuccessed
 * fills the header, the shortcut grid and the coin rules. Reloads come from refreshPage, triggered
 * by a food-change bus event, a re-tap of the home tab, or a returning edit screen. A successful
 * registration switches to the data page and makes both pager fragments reload for the current pet
 * id.
 */
package com.weltetro.petplanet.ui.main.petcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.Log;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.PetFoodChangedEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.cview.PetInfoView;
import com.weltetro.petplanet.ui.main.HomeFramgmetnListener;
import com.weltetro.petplanet.ui.main.petcard.album.PhotoAlbumActivity;
import com.weltetro.petplanet.ui.main.petcard.exchange.ExchangeActivity;
import com.weltetro.petplanet.ui.main.petcard.illustration.IllustrationActivity;
import com.weltetro.petplanet.ui.main.petcard.record.RecordActivity;
import com.weltetro.petplanet.ui.main.petcard.register.RegisterPetInfoActivity;
import com.weltetro.petplanet.ui.main.petcard.task.PetCardHomeDataPresenter;
import com.weltetro.petplanet.ui.main.petcard.task.PetCardHomeDataView;
import com.weltetro.petplanet.ui.main.petcard.task.TaskActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.VP2OverScrollModeHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view callback and as a home tab listener, so the host can ask it to
 * reload.
 */
public class PetCardFragment extends BaseUIFragment implements PetCardHomeDataView, HomeFramgmetnListener {
    @BindView(R.id.pet_info_view)
    PetInfoView mPetInfoView;
    @BindView(R.id.function_recycler_view)
    RecyclerView mFunctionRecyclerView;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout2 mTabLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.regiest_btn)
    Button mRegiestBtn;
    @BindView(R.id.regiest_layout)
    LinearLayout mRegiestLayout;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    /**
     * Built once, on the first setFunction call; later calls only notify it, because it holds
     * mPetCardCategroyBeans itself.
     */
    private CommonAdapter<PetCardHomeResBean.PetCardCategroyBean> mCommonAdapter;

    /**
     * Request code for the first-time register screen; on RESULT_OK it leads to regiestPetSuccess.
     */
    public static final int REQUEST_CODE_REGISTER_PET_INFO = 112;
    /**
     * Request code for editing an existing pet from the header; on RESULT_OK it reloads the card
     * data.
     */
    private static final int MODIFY_PET_INFO_REQUEST_CODE = 303;
    /**
     * Shortcut items shared with the adapter; it is cleared and refilled in place so the adapter
     * sees the new items.
     */
    ArrayList<PetCardHomeResBean.PetCardCategroyBean> mPetCardCategroyBeans = new ArrayList<>();

    /**
     * The two pager pages in fixed order, growth track at index 0 and feed list at index 1, which
     * refreshViewpageFragment relies on when it casts by index.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Latest pet info from the server, passed to the edit screen when the header is tapped; it
     * stays null until the first successful load.
     */
    private PetCardHomeResBean.PetInfoBean mPet_info;
    private PetCardHomeDataPresenter mHomeDataPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_petcard;
    }

    /**
     * Runs on the main thread because it leads to view updates; any food change reloads the whole
     * card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPetFoodChangeEvent(PetFoodChangedEvent event) {
        Log.loge("onPetFoodChangeEvent");
        refreshPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive after the view is
        // gone but before the fragment is destroyed.
        EventBusUtils.register(this);
        // Without a pet only the register prompt is shown and no request is made; with a pet,
        // showDataPage creates the presenter and starts loading.
        if (!AppConfig.hadPet()) {
            this.showNormalPage();
            showRegisterPage();
        } else {
            showDataPage();
        }
        // The pager is set up in both cases, so the fragments list holds both pages before
        // registration can call refreshViewpageFragment.
        initViewPager();
        // Posted so it runs after layout; the app bar behavior comes from the layout params and
        // can be null, so the drag callback is only set when one exists.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Let the app bar be dragged to collapse/expand
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams())
                        .getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            // Always allows dragging, so the app bar can be collapsed or expanded
                            // by dragging the bar itself, not only by scrolling the pager content.
                            return true;
                        }
                    });
                }
            }
        });
        mPetInfoView.getHeaderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // pageType 1 opens the register screen in edit mode for the current pet; the
                // result comes back under MODIFY_PET_INFO_REQUEST_CODE.
                bundle.putInt("pageType", 1);
                bundle.putSerializable("mPet_info", mPet_info);
                PageController.getInstance().startActivityForResult(PetCardFragment.this, RegisterPetInfoActivity.class, bundle, MODIFY_PET_INFO_REQUEST_CODE);

            }
        });
    }

    /**
     * Called after registration succeeds: it swaps to the data page, which creates a new presenter
     * and loads, then points both tab pages at the new pet id.
     */
    public void regiestPetSuccess() {
        showDataPage();
        refreshViewpageFragment();
    }


    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.regiest_btn, R.id.pet_info_view})
    public void onViewClicked(View view) {
        // Both the register button and the pet info view are bound to this handler, but only the
        // register button starts an activity.
        if (view.getId() == R.id.regiest_btn) {
            startActivityForResult(new Intent(getActivity(), RegisterPetInfoActivity.class), REQUEST_CODE_REGISTER_PET_INFO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled screen, leave the page as it is.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE_REGISTER_PET_INFO:
                    regiestPetSuccess();
                    break;
                case MODIFY_PET_INFO_REQUEST_CODE:
                    // The current pet id is passed as both arguments, the same call used by
                    // refreshPage and showDataPage.
                    mHomeDataPresenter.getPetCardHomeData(AppConfig.getPetId(), AppConfig.getPetId());
                    break;
            }
    }

    private void refreshViewpageFragment() {
        // Index 0 and 1 match the order initViewPager adds them; both pages get the pet id that
        // now exists and reload themselves.
        GrowthTrackFragment growthTrackFragment = (GrowthTrackFragment) fragments.get(0);
        growthTrackFragment.setPetId(AppConfig.getPetId());
        growthTrackFragment.refreshPage();
        FeedListFragment feedListFragment = (FeedListFragment) fragments.get(1);
        feedListFragment.setPetId(AppConfig.getPetId());
        feedListFragment.refreshPage();

    }

    @Override
    public boolean onBackPressed() {
        // Returns true no matter which view is showing.
        return true;
    }

    private void showRegisterPage() {
        mRegiestLayout.setVisibility(View.VISIBLE);
        mCoordinatorLayout.setVisibility(View.INVISIBLE);
    }

    private void showDataPage() {
        // A new presenter is made on each call; the request is sent before the layouts are
        // switched, and the result arrives later through onSuccessed or onFailed.
        mHomeDataPresenter = new PetCardHomeDataPresenter(this);
        mHomeDataPresenter.getPetCardHomeData(AppConfig.getPetId(), AppConfig.getPetId());
        mRegiestLayout.setVisibility(View.GONE);
        mCoordinatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置功能 分类
     */
    private void setFunction() {
        //设置 布局管理器
        int columnNum = 5;//默认 排一行
        // One row for up to five items, one column per item: three items give three columns. More
        // than five keep five columns and wrap, so seven items make two rows. An empty list uses
        // one column, because GridLayoutManager rejects a span count below one.
        if (mPetCardCategroyBeans.size() <= 5) {
            columnNum = mPetCardCategroyBeans.size() == 0 ? 1 : mPetCardCategroyBeans.size();
        }
        mFunctionRecyclerView.setLayoutManager(new GridLayoutManager(mContext, columnNum));
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<PetCardHomeResBean.PetCardCategroyBean>(
                    mContext
                    , R.layout.item_petcard_function
                    , mPetCardCategroyBeans) {
                @Override
                protected void convert(ViewHolder holder, PetCardHomeResBean.PetCardCategroyBean bean, int position) {
                    holder.setText(R.id.tv_text, bean.getName());
                    GlideManager.getInstance()
                            .loadImage(PetCardFragment.this.mContext, (ImageView) holder.getView(R.id.iv_image), bean.getIcon());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The server's category id picks the screen to open; ids other than 1
                            // to 5 do nothing, and the exchange entry (4) is the only one that
                            // sends no analytics event.
                            switch (bean.getPet_card_categroy_id()) {
                                case 1:
                                    UMengUtils.onEvent(PetCardFragment.this.mContext, "petmap");
                                    PageController.getInstance().startActivity(mActivity, IllustrationActivity.class);
                                    break;
                                case 2:
                                    UMengUtils.onEvent(PetCardFragment.this.mContext, "task");
                                    PageController.getInstance().startActivity(mActivity, TaskActivity.class);
                                    break;
                                case 3:
                                    UMengUtils.onEvent(PetCardFragment.this.mContext, "record");
                                    PageController.getInstance().startActivity(mActivity, RecordActivity.class);
                                    break;
                                case 4:
                                    PageController.getInstance().startActivity(mActivity, ExchangeActivity.class);
                                    break;
                                case 5:
                                    UMengUtils.onEvent(PetCardFragment.this.mContext, "photo");
                                    PageController.getInstance().startActivity(mActivity, PhotoAlbumActivity.class);
                                    break;
                            }

                        }
                    });
                }
            };
            mFunctionRecyclerView.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }

    }

    private void initViewPager() {
        // The two tab titles match the order of the fragments added below.
        String[] tabTitles = {"成长轨迹", "投食榜"};
        Bundle bundle = new Bundle();
        // One bundle carrying the pet id at setup time is shared by both pages; after registration
        // they get the new id through setPetId.
        bundle.putString("petId", AppConfig.getPetId());
        GrowthTrackFragment growthTrackFragment = new GrowthTrackFragment();
        growthTrackFragment.setArguments(bundle);
        FeedListFragment feedListFragment = new FeedListFragment();
        feedListFragment.setArguments(bundle);
        // Cleared before adding so the list holds exactly two pages even if the view is created
        // again with this same instance.
        fragments.clear();
        fragments.add(growthTrackFragment);
        fragments.add(feedListFragment);
        mTabLayout.setViewPager(mViewPager, tabTitles, getActivity(), fragments);
        mViewPager.setCurrentItem(0);
        // A limit of 1 keeps the other tab's page alive, so switching tabs does not rebuild it.
        mViewPager.setOffscreenPageLimit(1);
        VP2OverScrollModeHelper.init(mViewPager);
    }

    @Override
    public void onSuccessed(ResponseBean<PetCardHomeResBean> responseBean) {
        // A response without data shows the empty page instead of the card.
        if (responseBean.getData() != null) {
            showNormalPage();
            mPet_info = responseBean.getData().getPet_info();
            int is_friend = responseBean.getData().getIs_friend();
            mPetInfoView.setValue(
                    responseBean.getData().getPet_info()
                    , responseBean.getData().getPet_coin_process()
                    , is_friend
                    , responseBean.getData().getPush_data()
            );
            // When the category list is absent, the previous shortcuts stay as they are; when
            // present, it replaces them.
            if (responseBean.getData().getPet_card_categroy() != null) {
                mPetCardCategroyBeans.clear();
                mPetCardCategroyBeans.addAll(responseBean.getData().getPet_card_categroy());
                setFunction();
            }
            List<PetCardHomeResBean.GetCoinRuleBean> getCoinRuleBeanList = responseBean.getData().getGet_coin_rule();
            // The feed explanation is only updated when rules are present, so an empty or missing
            // list keeps the old text.
            if (getCoinRuleBeanList != null && getCoinRuleBeanList.size() > 0) {
                mPetInfoView.setFeedExplainValue(getCoinRuleBeanList);
            }


        } else {
            showEmptyPage();
        }
    }

    @Override
    public void onFailed(String errMsg) {
        showErrorPage(errMsg);
    }

    /**
     * 重新加载数据页面
     */
    @Override
    public void refreshPage() {
        // The presenter is made here when no data page was ever shown, for example when an event
        // or a tab re-tap arrives before registration.
        if (mHomeDataPresenter == null) {
            mHomeDataPresenter = new PetCardHomeDataPresenter(this);
        }
        mHomeDataPresenter.getPetCardHomeData(AppConfig.getPetId(), AppConfig.getPetId());
    }

    @Override
    public void setTabSelected(int i) {

    }

    @Override
    public void onReClickTab() {
        // Before the views are bound the pager is null, so a re-tap at that point is ignored.
        if (mViewPager == null) return;
        refreshPage();
    }
}

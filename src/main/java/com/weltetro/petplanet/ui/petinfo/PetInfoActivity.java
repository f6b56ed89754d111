/*
 * Shows a public pet card for the pet id passed in the extras under "petId". onCreate binds the
 * views, builds two tab fragments that receive the same extras, and wires the photo album so a tap
 * opens the image browser. It then asks two presenters for data: one fills the card through
 * onSuccessed/onFailed, and the other fills the album through onSuccess. Both requests use petId,
 * and refreshPage repeats them.
 */
package com.weltetro.petplanet.ui.petinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.tablayout.SlidingTabLayout2;
import com.google.android.material.appbar.AppBarLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.pet.album.PhotoAlbumResBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.othermodules.pictureselector.GetPhotoAlbumDataPresenter;
import com.weltetro.petplanet.othermodules.pictureselector.GetPhotoAlbumDataView;
import com.weltetro.petplanet.ui.cview.PetInfoView;
import com.weltetro.petplanet.ui.main.petcard.FeedListFragment;
import com.weltetro.petplanet.ui.main.petcard.GrowthTrackFragment;
import com.weltetro.petplanet.ui.main.petcard.task.PetCardHomeDataPresenter;
import com.weltetro.petplanet.ui.main.petcard.task.PetCardHomeDataView;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.widget.PhotoAlbumView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开的宠物卡
 */

public class PetInfoActivity extends BaseUIActivity implements GetPhotoAlbumDataView, PetCardHomeDataView {

    @BindView(R.id.pet_info_view)
    PetInfoView mPetInfoView;
    @BindView(R.id.photo_album_view)
    PhotoAlbumView mPhotoAlbumView;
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
    /**
     * Read from the launch extras in onCreate and sent with both data requests. The tab fragments
     * see it only through the copied extras.
     */
    private String petId;
    /**
     * A new presenter is created on every getData call, including each refreshPage.
     */
    private PetCardHomeDataPresenter mHomeDataPresenter;
    private GetPhotoAlbumDataPresenter mGetPhotoAlbumDataPresenter;

    /**
     * 页面跳转
     * @param mContext
     * @param petId 宠物id
     */
    public static void jump(Context mContext, String petId) {
        // The key must match the one onCreate reads, because the tab fragments receive this same
        // bundle as their arguments.
        Bundle bundle = new Bundle();
        bundle.putString("petId", petId);
        PageController.getInstance().startActivity(mContext, PetInfoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_pet_info);
        ButterKnife.bind(this);
        // Expects the activity to be started with extras, as jump does.
        petId = getIntent().getExtras().getString("petId");
        initDataAndEvent();
        initViewPager();
    }

    /**
     * 初始化
     */
    private void initDataAndEvent() {
        initViewPager();
        mPhotoAlbumView.setIsPetInfo(true);
        mPhotoAlbumView.setOnItemListener(new PhotoAlbumView.OnItemListener() {
            @Override
            public void onClickItem(int position) {
                // The adapter position is folded onto the image slots with a modulo. For example,
                // 9 slots and position 20 give slot 2.
                String[] images=mPhotoAlbumView.getAdapter().getImages();
                int dex= position % images.length;
                //过滤空数据
                ArrayList<PictureDataBean> dataBeans = new ArrayList<>();
                // A tap on an empty slot opens nothing.
                if (!TextUtils.isEmpty(images[dex])) {
                    // index is the tapped image's place in the filtered list, not its slot. For
                    // ["a", "", "b"], tapping slot 2 gives dataBeans [a, b] and index 1.
                    int index=0;
                    for (int i = 0; i < images.length; i++) {
                        if (!TextUtils.isEmpty(images[i])) {
                            if (dex == i) {
                                index = dataBeans.size();
                            }
                            PictureDataBean pictureDataBean = new PictureDataBean();
                            pictureDataBean.setKey(images[i]);
                            dataBeans.add(pictureDataBean);
                        }
                    }
                    ImageBrowseActivity.jump(mContext, dataBeans, index);
                }
            }

            @Override
            public void onSelectedItem(int position, int selected) {

            }
        });
        // The requests start only after the click listener is set.
        getData();

    }

    /**
     * 获取数据
     */
    private void getData() {
        mHomeDataPresenter = new PetCardHomeDataPresenter(this);
        // Sends the current user's pet id from AppConfig together with the id of the pet being
        // viewed.
        mHomeDataPresenter.getPetCardHomeData(AppConfig.getPetId(), petId);

        mGetPhotoAlbumDataPresenter = new GetPhotoAlbumDataPresenter(this);
        mGetPhotoAlbumDataPresenter.getPhotoAlbumData(petId);
    }

    /**
     * Builds two tabs in title order, each backed by a fragment that gets a copy of the activity
     * extras so it can read petId.
     */
    private void initViewPager() {
        List<String> mTitles = new ArrayList<>();
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mTitles.add("成长轨迹");
        mTitles.add("投食榜");
        Fragment fragment1 = new GrowthTrackFragment();
        fragment1.setArguments(getIntent().getExtras());
        Fragment fragment2 = new FeedListFragment();
        fragment2.setArguments(getIntent().getExtras());
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[mTitles.size()]), this, mFragments);
        mViewPager.setCurrentItem(0);
        // Posted so it runs after the views are laid out. If the app bar has no behavior yet, the
        // null check skips installing the drag callback.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppbarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior != null) {
                    // Returning true from canDrag lets the user drag the app bar directly instead
                    // of only scrolling it through the pager content.
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            }
        });
    }



    @Override
    public void onSuccessed(ResponseBean<PetCardHomeResBean> responseBean) {
        // A response without data shows the empty page and leaves the card unfilled.
        if (responseBean.getData() != null) {
            mPetInfoView.setValue(responseBean.getData().getPet_info(), responseBean.getData().getPet_coin_process(),responseBean.getData().getIs_friend(), responseBean.getData().getPush_data());
            //静态说明
            List<PetCardHomeResBean.GetCoinRuleBean> getCoinRule = responseBean.getData().getGet_coin_rule();
            // The feed explanation is set only when at least one coin rule arrives.
            if (getCoinRule != null && getCoinRule.size() > 0) {
                mPetInfoView.setFeedExplainValue(getCoinRule);
            }
            showNormalPage();
        } else {
            showEmptyPage();
        }
    }

    @Override
    public void onFailed(String mesg) {
        // Any failure of the card request shows a toast and closes the screen.
        showToast("宠物不见了");
        finish();
    }


    @Override
    public void onSuccess(ResponseBean<PhotoAlbumResBean> responseBean) {
        if (responseBean.getData() != null) {

            // Only portraits returned by the server overwrite slots; the other slots keep their
            // current values.
            if (responseBean.getData().getPortray().size() > 0) {

                String[] images = mPhotoAlbumView.getAdapter().getImages();
                for (int i = 0; i < responseBean.getData().getPortray().size(); i++) {
                    String url = responseBean.getData().getPortray().get(i).getKey();
                    // sort is one-based, so a portrait with sort 3 lands in images[2]. The adapter
                    // is notified after each write.
                    images[responseBean.getData().getPortray().get(i).getSort() - 1] = url;
                    mPhotoAlbumView.getAdapter().notifyDataSetChanged();
                }
                mPhotoAlbumView.setSelected(1252);
            }

        }
    }

    /**
     * Called for the page-level refresh and reruns both requests through new presenters.
     */
    @Override
    public void refreshPage() {
        getData();
    }

}

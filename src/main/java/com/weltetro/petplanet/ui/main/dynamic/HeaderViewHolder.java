/*
 * Fills the header of a feed screen from the parts of a DynamicListResBean: the community's pet
 * and owner info, a paged notice menu, a paged topic menu, a star grid and an image banner. The
 * constructor binds the views with ButterKnife and then runs init, which sets up the layout, the
 * title chosen by type, the grid and the page listeners, and the two page-menu creators. The host
 * then pushes data through the public setters, which can be called again to refresh. setPlantInfo
 * stores the community info that the click handler later reads, so that call must come before the
 * owner or pet areas are tapped. The CallBack lets the host handle the case where the owner has no
 * registered pet.
 */
package com.weltetro.petplanet.ui.main.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.dynamiclist.DynamicListResBean;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.message.MessageUtils;
import com.weltetro.petplanet.othermodules.banner.ImageAdapter;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.WebViewActivity;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.ui.main.dynamic.feedlist.FeedListActivity;
import com.weltetro.petplanet.ui.main.dynamic.manager.PlanetManagerActivity;
import com.weltetro.petplanet.ui.main.dynamic.planet.PlanetUserPopupWindow;
import com.weltetro.petplanet.ui.main.dynamic.planet.QRCodePopupWindow;
import com.weltetro.petplanet.ui.main.dynamic.topicsquare.TopicSquareActivity;
import com.weltetro.petplanet.ui.main.petcard.illustration.IllustrationActivity;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.utils.DefaultDataUtil;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.ScreenUtil;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.OverlayLayout;
import com.weltetro.petplanet.widget.indicator.ImgIndicatorView;
import com.weltetro.petplanet.widget.pagemenu.PageMenuLayout;
import com.weltetro.petplanet.widget.pagemenu.holder.AbstractHolder;
import com.weltetro.petplanet.widget.pagemenu.holder.PageMenuViewHolderCreator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.Arrays;
import java.util.List;

public class HeaderViewHolder {
    private Context context;
    /**
     * Null until setPlantInfo runs. The more_img and planet_boss_layout click branches dereference
     * it.
     */
    private DynamicListResBean.CommunityInfoBean communityInfo;
    /**
     * Built once in init and passed to setPageDatas again on every refresh of the notice list.
     */
    private PageMenuViewHolderCreator mNoticePageMenuViewHolderCreator;
    /**
     * Built once in init and passed to setPageDatas again on every refresh of the topic list.
     */
    private PageMenuViewHolderCreator mTopicPageMenuViewHolderCreator;
    /**
     * May be null. The click handler checks it before calling toRegiestPet.
     */
    private CallBack callBack;

    @BindView(R.id.more_title_txt)
    public TextView mMoreTitleTxt;
    @BindView(R.id.user_name_txt)
    public TextView mUserNameTxt;
    @BindView(R.id.planet_num_txt)
    public TextView mPlanetNumTxt;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.fl_banner)
    public FrameLayout mFrameLayoutBanner;
    @BindView(R.id.banner_indicator_view)
    public ImgIndicatorView mBannerIndicatorView;
    @BindView(R.id.star_recycler_view)
    public RecyclerView mStarRecyclerView;
    @BindView(R.id.notice_indicator_view)
    public ImgIndicatorView mNoticeIndicatorView;
    @BindView(R.id.topic_indicator_view)
    public ImgIndicatorView mTopicIndicatorView;
    @BindView(R.id.header_layout)
    public LinearLayout headerLayout;
    @BindView(R.id.header_img)
    public CornerImageView mHeaderImg;
    @BindView(R.id.planet_name_txt)
    public TextView mPlanetNameTxt;
    @BindView(R.id.more_img)
    public ImageView mMoreImg;
    @BindView(R.id.planet_img)
    public ImageView mPlanetImg;
    @BindView(R.id.planet_address_txt)
    public TextView mPlanetAddressTxt;
    @BindView(R.id.planet_boss_layout)
    public RelativeLayout mPlanetBossLayout;
    @BindView(R.id.planet_illustration_layout)
    public RelativeLayout mPlanetIllustrationLayout;
    @BindView(R.id.overlay_layout)
    public OverlayLayout mOverlayLayout;
    @BindView(R.id.notice_page_menu_layout)
    public PageMenuLayout mNoticePageMenuLayout;
    @BindView(R.id.topic_page_menu_layout)
    public PageMenuLayout mTopicPageMenuLayout;
    @BindView(R.id.star_list_layout)
    public RelativeLayout mStarListLayout;
    @BindView(R.id.pet_info_layout)
    public RelativeLayout petInfoLayout;
    @BindView(R.id.planet_info_layout)
    public LinearLayout mPlanetInfoLayout;

    /**
     * Created on the first setStarList call. Later calls only replace its list.
     */
    private CommonAdapter mStarAdapter;

    /**
     * Kept so that repeated setBanner calls add the page listener to the banner only once.
     */
    private OnPageChangeListener mBannerPageListener;

    private Fragment mFragment;

    /**
     * Binding has to happen before init, because init reads the layout params and listeners of the
     * bound views. The context comes from the fragment, which returns null from getContext while
     * the fragment is not attached.
     */
    public HeaderViewHolder(Fragment mFragment, View targetView, int type,CallBack callBack) {
        this.mFragment = mFragment;
        this.context = mFragment.getContext();
        this.type=type;
        this.callBack=callBack;
        ButterKnife.bind(this, targetView);
        init();
    }

    /**
     * A value of 1 selects the "星球明星榜" title and feed tab 1. Any other value selects "今日星榜" and
     * tab 2.
     */
    private int type;

    @OnClick({R.id.more_txt,R.id.star_list_layout,R.id.more_img,R.id.planet_illustration_layout,R.id.planet_boss_layout})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.more_txt:
            case R.id.star_list_layout:
                Bundle bundle=new Bundle();
                // Tab 1 matches type 1; every other type maps to tab 2.
                if (type==1){
                    bundle.putInt("tab",1);
                }else{
                    bundle.putInt("tab",2);
                }
                PageController.getInstance().startActivity(context, FeedListActivity.class,bundle);
                break;
            case R.id.more_img:
                // Ownership is decided by comparing the community's member id with the logged-in
                // member id. getMember_id must be non-null here.
                if (communityInfo.getMember_id().equals(AppConfig.getMemberId())){
                    Bundle bundle2=new Bundle();
                    bundle2.putSerializable("communityInfo",communityInfo);
                    PageController.getInstance().startActivity(context, PlanetManagerActivity.class,bundle2);
                }else{
                    // The icon's screen position and its height are handed to the popup along with
                    // headerLayout.
                    int[] location=new int[2];
                    mMoreImg.getLocationOnScreen(location);
                    PlanetUserPopupWindow popupWindow=new PlanetUserPopupWindow(context, headerLayout,location,mMoreImg.getHeight(),new PlanetUserPopupWindow.OnClickListener() {
                        @Override
                        public void openQrCode() {
                            // The QR popup is anchored to the decor view of the activity that
                            // hosts the context, not to the header.
                            View parent= SystemUtils.findActivity(context).getWindow().getDecorView();
                            QRCodePopupWindow qrCodePopupWindow=new QRCodePopupWindow(mFragment,parent,communityInfo);
                            qrCodePopupWindow.show();
                        }

                        @Override
                        public void chagnePlanet() {
                            SelectPlanetActivity.jump2(mFragment);
                        }
                    });
                    popupWindow.show();
                }
                break;
            case R.id.planet_illustration_layout:
                PageController.getInstance().startActivity(context, IllustrationActivity.class);
                break;
            case R.id.planet_boss_layout:
                // An empty id or the string "0" both mean no pet is registered. Only the owner
                // then gets the registration callback; for other users the tap does nothing.
                if (TextUtils.isEmpty(communityInfo.getPet_id())||"0".equals(communityInfo.getPet_id())){
                   if (communityInfo.getMember_id().equals(AppConfig.getMemberId())){
                       if (callBack!=null){
                           callBack.toRegiestPet();
                       }
                   }
                }else{
                    PetInfoActivity.jump(context,communityInfo.getPet_id());
                }
                break;
        }
    }

    private void init() {
        // The negative 12dp top margin shifts the info layout upward by that amount. requestLayout
        // applies the changed params.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) mPlanetInfoLayout.getLayoutParams();
        params.topMargin=-DensityUtils.Dp2px(context,12);
        mPlanetInfoLayout.requestLayout();
        if (type==1){
           mMoreTitleTxt.setText("星球明星榜");
        }else{
            mMoreTitleTxt.setText("今日星榜");
        }
        // Five columns, matching the five-item cap in the star adapter's getItemCount.
        mStarRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        // Keeps the notice indicator's selected dot in step with the page being shown.
        mNoticePageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mNoticeIndicatorView.setSelected(i);
            }
        });
        mNoticePageMenuViewHolderCreator=new PageMenuViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.item_menu_notice_layout;
            }

            @Override
            public AbstractHolder createHolder(View view) {
                return new AbstractHolder<DynamicListResBean.AnnouncementBean>(view) {
                    private TextView mTvIcon;
                    private TextView mTitle;
                    private ImageView mIvLine;

                    @Override
                    protected void initView(View v) {
                        mTvIcon = v.findViewById(R.id.tv_icon);
                        mTitle=v.findViewById(R.id.tv_title);
                        mIvLine=v.findViewById(R.id.iv_line);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, DynamicListResBean.AnnouncementBean data, int pos) {
                        // Type 1 gets the pinned style with the "置顶" label and title-colored text.
                        // Every other type gets the announcement style in white.
                        if (data.getType()==1){
                            mTvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.top));
                            mTvIcon.setText("置顶");
                            mTvIcon.setTextColor(ContextCompat.getColor(context, R.color.text_color_title));
                        }else{
                            mTvIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.announcement));
                            mTvIcon.setText("公告");
                            mTvIcon.setTextColor(ContextCompat.getColor(context, R.color.text_white));
                        }

                        // The divider shows on even positions and is only made invisible on odd
                        // ones, so layout spacing stays the same. For example, positions 0 and 2
                        // show it, while positions 1 and 3 keep its space empty.
                        if (pos % 2==0){
                            mIvLine.setVisibility(View.VISIBLE);
                        }else{
                            mIvLine.setVisibility(View.INVISIBLE);
                        }

                        // Formatting with "%s" turns a null title into the text "null" instead of
                        // throwing.
                        mTitle.setText(String.format("%s",data.getTitle()));
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens a web view with the notice's push data, so getPush_data
                                // must not be null for a clickable notice.
                                WebViewActivity.jump(context,data.getPush_data().getData());
                            }
                        });
                    }
                };
            }
        };
        mTopicPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mTopicIndicatorView.setSelected(i);
            }
        });
        mTopicPageMenuViewHolderCreator=new PageMenuViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.item_menu_topic_layout;
            }

            @Override
            public AbstractHolder createHolder(View view) {
                return new AbstractHolder<DynamicListResBean.TopicBean>(view) {
                    private CornerImageView img;
                    private TextView titleTxt;
                    private TextView contentTxt;
                    private TextView mIvTopicTag;

                    @Override
                    protected void initView(View v) {
                        img = v.findViewById(R.id.img);
                        titleTxt = v.findViewById(R.id.title_txt);
                        contentTxt = v.findViewById(R.id.content_txt);
                        mIvTopicTag = v.findViewById(R.id.tv_topic_tag);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, DynamicListResBean.TopicBean data, int pos) {
                        // Position 0 is treated as the entry to the topic square: it shows the
                        // subtitle and leaves the tag as previously bound. Other positions show
                        // "N条动态" plus a tag looked up by topic_type.
                        if (pos==0){
                            contentTxt.setText(data.getSub_title());
                        }else{
                            contentTxt.setText(data.getDynamic_num() +"条动态");
                            // The tag drawable id and its text both come from DefaultDataUtil maps
                            // keyed by topic_type. The drawable value is unboxed into a resource
                            // id.
                            mIvTopicTag.setBackground(ContextCompat.getDrawable(context, DefaultDataUtil.getTopicTag().get(data.getTopic_type())));
                            mIvTopicTag.setText((CharSequence) DefaultDataUtil.getTopicTagText().get(data.getTopic_type()));
                        }
                        GlideManager.getInstance().loadImage(context, img, data.getIcon(), R.drawable.topic_placeholder, R.drawable.topic_placeholder);
                        titleTxt.setText("#"+data.getTitle());
                        // Runs after the position check, so topic_type 1 hides the tag even where
                        // one was just set. Any other type shows it.
                        mIvTopicTag.setVisibility(data.getTopic_type()==1?View.GONE:View.VISIBLE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same position-0 rule as in binding: the square opens for item 0,
                                // and topic detail opens with topic_id for every other item.
                                if (pos==0){//话题广场
                                    PageController.getInstance().startActivity(context, TopicSquareActivity.class);
                                }else{
                                    Bundle bundle=new Bundle();
                                    bundle.putString("topic_id", data.getTopic_id());
                                    PageController.getInstance().startActivity(context, TopicDetailActivity.class,bundle);
                                }
                            }
                        });
                    }
                };
            }
        };

    }

    /**
     * Stores the info for later clicks and updates the name, avatar, illustration strip and more
     * icon.
     */
    public void setPlantInfo(DynamicListResBean.CommunityInfoBean communityInfo) {
        this.communityInfo=communityInfo;
        // Only the exact string "0" counts as unregistered here. In that case the avatar is not
        // reloaded, so the header image keeps whatever it showed before.
        if ("0".equals(communityInfo.getPet_id())){
            mUserNameTxt.setText("未注册");
        }else{
            mUserNameTxt.setText(communityInfo.getPet_name());
            // Appending "" means a null icon is passed to Glide as the string "null".
            GlideManager.getInstance().loadImage(context, mHeaderImg, communityInfo.getPet_icon()+"", R.drawable.avatar_placeholder, R.drawable.avatar_placeholder);
        }
        // A null illustration array leaves the overlay showing its previous urls.
        if (communityInfo.getIllustration_info()!=null){
            mOverlayLayout.setUrls(Arrays.asList(communityInfo.getIllustration_info()));
        }
        // The icon follows the same ownership test the click handler uses. The owner sees the site
        // icon and everyone else sees the more-operations icon.
        if (communityInfo.getMember_id().equals(AppConfig.getMemberId())){
            mMoreImg.setImageResource(R.drawable.site);
        }else{
            mMoreImg.setImageResource(R.drawable.more_operating);
        }
    }

    /**
     * The indicator count comes from the page menu after the data is set, so it reflects pages,
     * not items. It is hidden at six or fewer topics: 6 hides it and 7 shows it.
     */
    public void setTopicList(List<DynamicListResBean.TopicBean> topic_list) {
        mTopicPageMenuLayout.setPageDatas(topic_list,mTopicPageMenuViewHolderCreator);
        mTopicIndicatorView.setCount(mTopicPageMenuLayout.getPageCount());
        mTopicIndicatorView.setVisibility(topic_list.size()<=6?View.GONE:View.VISIBLE);
    }

    /**
     * Same pattern as the topic list, with the indicator hidden at two or fewer notices: 2 hides
     * it and 3 shows it.
     */
    public void setNoticeList(List<DynamicListResBean.AnnouncementBean> announcement_list) {
        mNoticePageMenuLayout.setPageDatas(announcement_list,mNoticePageMenuViewHolderCreator);
        mNoticeIndicatorView.setCount(mNoticePageMenuLayout.getPageCount());
        mNoticeIndicatorView.setVisibility(announcement_list.size()<=2?View.GONE:View.VISIBLE);
    }

    /**
     * On the first call this builds the adapter and attaches it. Later calls hand the new list to
     * the existing adapter rather than creating another.
     */
    public void setStarList(List<DynamicListResBean.FeedListBean> starList) {
        if (mStarAdapter==null){
            mStarAdapter=new CommonAdapter<DynamicListResBean.FeedListBean>(context,R.layout.item_star_list,starList) {
                @Override
                protected void convert(ViewHolder holder, DynamicListResBean.FeedListBean feedListBean, int pos) {
                    ((HeaderView) holder.getView(R.id.header_view)).setValues(feedListBean.getIcon());
                    // Feed weight is shown with a "g" suffix. A null pet name shows as "null"
                    // because of the appended "".
                    holder.setText(R.id.tv_feed_count, feedListBean.getFeed_weight_count()+"g");
                    holder.setText(R.id.tv_pet_name, feedListBean.getPet_name()+"");
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PetInfoActivity.jump(context,feedListBean.getPet_id());
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    // Caps the grid at five entries. For example, 8 stars show 5 and 3 stars show
                    // 3.
                    return starList.size()<=5?starList.size():5;
                }
            };
            mStarRecyclerView.setAdapter(mStarAdapter);
        }else{
            mStarAdapter.setList(starList);
        }
    }

    /**
     * Shows the banner and fills it. It wires click navigation and page tracking, then sizes and
     * rounds the frame before starting playback.
     */
    public void setBanner(final List<DynamicListResBean.BannerInfoBean> bannerList) {
        // The indicator is hidden for zero or one banner, where there is nothing to page between.
        mBannerIndicatorView.setVisibility(bannerList.size() <= 1 ? View.GONE : View.VISIBLE);
        mBanner.setVisibility(View.VISIBLE);
        mFrameLayoutBanner.setVisibility(View.VISIBLE);
        mBanner.setAdapter(new ImageAdapter(bannerList, context));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes straight into bannerList, so the list must not change
                // size after it is handed to the adapter.
                PushResBean pushData = bannerList.get(position).getPush_data();
                Intent pageIntent = MessageUtils.getInstance().getPageIntent(context, pushData);
                Bundle bundle = MessageUtils.getInstance().getBundle(pushData);
                // Navigates only when MessageUtils resolves both an intent and a bundle from the
                // push data; otherwise the tap is ignored. FLAG_ACTIVITY_NEW_TASK permits starting
                // from a non-activity context. FLAG_ACTIVITY_CLEAR_TOP finishes activities above
                // an existing instance of the target.
                if (pageIntent != null && bundle != null) {
                    pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pageIntent.putExtras(bundle);
                    context.startActivity(pageIntent);
                }
            }
        });
        // The listener is created and added on the first call only. The adapter and click
        // listener, by contrast, are replaced on every call.
        if (mBannerPageListener == null) {
            mBannerPageListener = new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    mBannerIndicatorView.setSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            };
            mBanner.addOnPageChangeListener(mBannerPageListener);
        }
        // The count is read from the banner after the adapter is set, so it reflects the current
        // list.
        mBannerIndicatorView.setCount(mBanner.getRealCount());
        // The frame is screen width minus 20dp, with height scaled by 0.33613446. For example, a
        // 1080px screen at density 3 gives 1080 - 60 = 1020px wide and (int)(1020 × 0.33613446) =
        // 342px high.
        final int width = ScreenUtil.getDisplayWidth(context) - DensityUtils.Dp2px(context, 20);
        mFrameLayoutBanner.getLayoutParams().height = (int) (width * 0.33613446f);
        mFrameLayoutBanner.getLayoutParams().width = width;
        mFrameLayoutBanner.requestLayout();
        // The banner itself is rounded at 18dp and its frame at 20dp.
        mBanner.setBannerRound2(DensityUtils.Dp2px(context, 18));
        mBanner.start();
        BannerUtils.setBannerRound(mFrameLayoutBanner, DensityUtils.Dp2px(context, 20));
    }

    /**
     * Implemented by the host. It is invoked only when the owner taps the boss area while no pet
     * is registered.
     */
    public interface CallBack{
        void toRegiestPet();
    }
}

/*
 * Shows a pet's profile card and runs its feeding flow. setValue copies a server response into the
 * bound views and stores the feed state in fields: the gate flag, feeds left, countdown seconds,
 * progress numbers and feed weight. The feed click handler checks that flag and posts a feed
 * request. On success it overwrites the same fields from the response, and both paths redraw
 * through setProgressBar and setNextFeedTime. The share button's action depends on whether the pet
 * is the user's own and on the friend status. Both click handlers read pet_info, so setValue with
 * a non-null pet must run before either is used.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetResBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.JpushShare.SharePopupWindow;
import com.weltetro.petplanet.othermodules.jiguangmsg.JMessageUtils;
import com.weltetro.petplanet.presenter.FollowPresenter;
import com.weltetro.petplanet.ui.main.petcard.FeedExplainDialog;
import com.weltetro.petplanet.ui.main.petcard.task.GetRewardPopupWindow;
import com.weltetro.petplanet.utils.CountDownTimerUtil;
import com.weltetro.petplanet.utils.DataFormatUtil;
import com.weltetro.petplanet.utils.SoundUtil;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.ImageProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PetInfoView extends LinearLayout {


    /**
     * Length of the feed animation in milliseconds. It is also the delay before the floating image
     * is removed, so the removal and the animation end together.
     */
    private static int duration = 1000;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_pet_breed)
    TextView mTvPetBreed;
    @BindView(R.id.tv_pet_age)
    TextView mTvPetAge;
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.tv_pet_nickname)
    TextView mTvPetNickname;
    @BindView(R.id.tv_shit_officer)
    TextView mTvShitOfficer;
    @BindView(R.id.tv_body_weight)
    TextView mTvBodyWeight;
    @BindView(R.id.tv_motto)
    TextView mTvMotto;
    @BindView(R.id.tv_Food_count)
    TextView mTvFoodCount;
    @BindView(R.id.pet_info_layout)
    RelativeLayout mPetInfoLayout;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.feed_btn)
    TextView mFeedBtn;
    @BindView(R.id.tv_community_id)
    TextView mTvCommunityId;
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.tv_remaining_progress)
    TextView mTvRemainingProgress;
    @BindView(R.id.share_btn)
    Button mShareBtn;
    @BindView(R.id.image_progress_bar)
    ImageProgressBar mImageProgressBar;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.iv_feed)
    ImageView mIvFeed;
    @BindView(R.id.ll_feed_btn)
    LinearLayout mLlFeedBtn;
    private Context mContext;
    /**
     * Rules passed to the feeding-rules dialog. The list starts empty and is replaced wholesale by
     * setFeedExplainValue, which may pass null; the click handler then returns without a dialog.
     */
    private List<PetCardHomeResBean.GetCoinRuleBean> mRuleBeans = new ArrayList<>();
    /**
     * Friend status code from the server, tested through AppConfig.isFriend. A successful follow()
     * sets it to 2.
     */
    private int is_friend;
    private PetCardHomeResBean.PetInfoBean pet_info;
    private PushResBean pushResBean;
    /**
     * Target total for the feed-progress bar. The remaining amount shown is this minus the current
     * total.
     */
    private int mFeed_process_num;
    private int mCurrent_feed_process_num;
    /**
     * Feeds left today. The values 3, 2 and 1 each pick their own food drawable and 0 hides it.
     * Below 1, the feed button shows the come-back-tomorrow text instead of the feed text.
     */
    private int mFeedTimes;
    private String mPet_id;
    /**
     * Seconds until the next feed. A positive value with at least one feed left starts the
     * countdown.
     */
    private long mLastSeconds;
    /**
     * Feed gate. -1 blocks a click with the full-for-today toast, 1 blocks it with the
     * still-eating toast, and any other value lets the request go out. It is set from the server,
     * and setFlag resets it to -1 or 0 when a countdown ends.
     */
    private int flag;
    /**
     * Holds at most one running countdown. feedCountDownTimer cancels the previous timer before
     * starting a new one.
     */
    private CountDownTimerUtil mTimerUtil;
    /**
     * Progress one feed adds, taken from the own or the other weight depending on whether the
     * shown pet is the user's. It is used to predict whether a feed completes the progress.
     */
    private int mFeedWeight;
    /**
     * Coin text shown in the reward popup when a feed fills the progress.
     */
    private String mFeed_time_complete_coin;
    /**
     * Window root of the activity that SystemUtils.findActivity returns for the context. It
     * anchors the share and reward popups and is looked up once, in the constructor.
     */
    private final View mDecorView;

    public PetInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Inflates with attach set to true, so the layout's children become children of this view.
        // This must happen before ButterKnife.bind, which looks the bound ids up under this view.
        LayoutInflater.from(context).inflate(R.layout.view_pet_info, this, true);
        ButterKnife.bind(this, this);

        mDecorView = SystemUtils.findActivity(getContext()).getWindow().getDecorView();
    }

    /**
     * Handles two views, told apart by id. The rules view opens the dialog with the current rule
     * list. The share button has three branches: for the user's own pet it opens the share popup
     * with the push data, or returns if none was set; for a friend it opens a chat with mPet_id;
     * otherwise it sends a follow request.
     */
    @OnClick({R.id.share_btn, R.id.tv_remaining_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remaining_progress:  //投食规则
                UMengUtils.onEvent(mContext,"feeding_rules");
                if (mRuleBeans == null) {
                    return;
                }
                new FeedExplainDialog(mContext, mRuleBeans).show();
                break;
            case R.id.share_btn:  // 是不是自己，不是发消息.是加好友
                if (AppConfig.isSelf(pet_info.getPet_id())) {
                    if (pushResBean == null) {
                        return;
                    }
                    new SharePopupWindow(mContext, mDecorView, pushResBean.getData(), 1).show();
                } else if (AppConfig.isFriend(is_friend)) { //发消息
                    JMessageUtils.chat(getContext(), mPet_id);
                } else {
                    follow();
                }
                break;
        }
    }

    /**
     * Sends a follow request for mPet_id. On success it sets is_friend to 2 and relabels the share
     * button, so the next tap takes the chat branch if AppConfig.isFriend accepts 2. Both failure
     * callbacks leave the state and the label unchanged.
     */
    private void follow() {
        new FollowPresenter(mContext).follow(mPet_id, new FollowPresenter.OnFollowResult() {
            @Override
            public void success(ResponseBean bean) {
                is_friend = 2;
                mShareBtn.setText("发消息");
            }

            @Override
            public void faild(int code, String message) {
            }

            @Override
            public void httpfaild() {

            }
        });
    }

    public void setFeedExplainValue(List<PetCardHomeResBean.GetCoinRuleBean> feedExplainValue) {
        mRuleBeans = feedExplainValue;
    }

    /**
     * Fills the card from one response. flag is read first, so it updates even when petInfo is
     * null. With petInfo null nothing else changes. With pet_coin_process null, the profile fields
     * are shown but the reward, feed counts, progress and countdown keep their earlier values.
     */
    public void setValue(PetCardHomeResBean.PetInfoBean petInfo, PetCardHomeResBean.PetCoinProcessBean pet_coin_process, int is_friend, PushResBean pushResBean) {
        if (pet_coin_process != null && pet_coin_process.getNext_feed_last_time() != null) {
            flag = pet_coin_process.getNext_feed_last_time().getFlag();
        }
        if (petInfo == null) {
            return;
        }
        this.is_friend = is_friend;
        pet_info = petInfo;
        mPet_id = petInfo.getPet_id();
        this.pushResBean = pushResBean;


        setFeedBtnStatus(AppConfig.isSelf(petInfo.getPet_id()), mShareBtn, "邀请好友投食", AppConfig.isFriend(is_friend) ? "发消息" : "加好友");

        mHeaderView.setValues(petInfo.getPet_icon(), petInfo.getSex());
        mTvCommunityName.setText(petInfo.getCommunity_name());
        mTvCommunityId.setText(petInfo.getPet_id());
        mTvPetNickname.setText(petInfo.getPet_name());
        mTvPetBreed.setText(petInfo.getBreed());

        // Age text: with at least one year it shows years and months, so year 2 and month 3 give
        // 2年3个月; otherwise it shows months only, so month 5 gives 5个月.
        if (petInfo.getAge() != null) {
            String petAge = petInfo.getAge().getYear() > 0
                    ? String.format(Locale.getDefault(), "%d年%d个月", petInfo.getAge().getYear(), petInfo.getAge().getMonth())
                    : String.format(Locale.getDefault(), "%d个月", petInfo.getAge().getMonth());
            mTvPetAge.setText(petAge);
        }
        mTvShitOfficer.setText(petInfo.getNick_name());
        mTvBodyWeight.setText(String.format("%skg", petInfo.getWeight()));
        mTvMotto.setText(petInfo.getMotto());
        mTvFoodCount.setText(Utils.gFormat(petInfo.getFood_count()));

        if (pet_coin_process == null) {
            return;
        }

        mFeed_time_complete_coin = pet_coin_process.getFeed_time_complete_coin();
        // Formats as X, then the coin count, then a trailing space: a count of 12 gives "X12 ".
        mTvReward.setText(String.format("X%s", petInfo.getCoin_count() + " "));
        mFeedTimes = pet_coin_process.getLast_feed_times();

        if (AppConfig.isSelf(petInfo.getPet_id())) {
            mFeedWeight = pet_coin_process.getOwn_feed_weight();
        } else {
            mFeedWeight = pet_coin_process.getOther_feed_weight();
        }

        // Progress numbers are replaced only when the response carries them; otherwise the bar
        // keeps its previous values.
        if (pet_coin_process.getFeed_process() != null) {
            mFeed_process_num = pet_coin_process.getFeed_process().getFeed_process_num();
            mCurrent_feed_process_num = pet_coin_process.getFeed_process().getCurrent_feed_process_num();
            setProgressBar();
        }

        if (pet_coin_process.getNext_feed_last_time() != null) {
            mLastSeconds = pet_coin_process.getNext_feed_last_time().getLast_seconds();
            setNextFeedTime();
        }
    }

    /**
     * Sets the food icon from mFeedTimes; a value outside 0 to 3 leaves the icon as it was. It
     * then starts the countdown if there are seconds left and at least one feed remains. Otherwise
     * it sets the button text at once, showing the tomorrow text when no feeds remain.
     */
    public void setNextFeedTime() {
        switch (mFeedTimes) {
            case 3:
                mIvFeed.setVisibility(VISIBLE);
                mIvFeed.setImageResource(R.drawable.food_normal);
                break;
            case 2:
                mIvFeed.setVisibility(VISIBLE);
                mIvFeed.setImageResource(R.drawable.food_one);
                break;
            case 1:
                mIvFeed.setVisibility(VISIBLE);
                mIvFeed.setImageResource(R.drawable.food_two);
                break;
            case 0:
                mIvFeed.setVisibility(GONE);
                break;
        }

        if (mLastSeconds > 0 && mFeedTimes >= 1) {
            feedCountDownTimer();
        } else {
            setFeedBtnStatus(mFeedTimes < 1, mFeedBtn, "明天再来~", "投食");
        }
    }

    /**
     * Replaces any running timer with one lasting mLastSeconds × 1000 ms and ticking every second,
     * so 90 seconds gives 90000 ms. Each tick writes the remaining time to the feed button.
     * Reaching zero, whether in a tick or at finish, resets flag and restores the button label.
     */
    private void feedCountDownTimer() {
        if (mTimerUtil != null) {
            mTimerUtil.cancle();
            mTimerUtil = null;
        }

        mTimerUtil = new CountDownTimerUtil(mLastSeconds * 1000, 1000);
        mTimerUtil.setOnCountDownTimerListener(new CountDownTimerUtil.OnCountDownTimerListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 1500 ms shows as 1 second.
                long second = millisUntilFinished / 1000;
                if (millisUntilFinished > 0) {
                    String time = DataFormatUtil.secondsFormat(second + "");
                    mFeedBtn.setText(time);

                } else {
                    setFlag();
                    setFeedBtnStatus(mFeedTimes < 1, mFeedBtn, "明天再来~", "投食");
                }
            }

            @Override
            public void onFinsh() {
                setFlag();
                setFeedBtnStatus(mFeedTimes < 1, mFeedBtn, "明天再来~", "投食");
            }
        });
        mTimerUtil.start();

    }

    /**
     * Reopens the gate once the countdown ends. It sets 0 while feeds remain and -1 when none do,
     * matching the checks in the feed click handler.
     */
    private void setFlag() {
        if (mFeedTimes < 1) {
            flag = -1;
        } else {
            flag = 0;
        }
    }

    /**
     * Sets the overDrawDesc text when isOverDraw is true and normalDesc otherwise. It serves both
     * the share button and the feed button.
     */
    private void setFeedBtnStatus(boolean isOverDraw, TextView feedBtn, String overDrawDesc, String normalDesc) {
        if (isOverDraw) {
            feedBtn.setText(overDrawDesc);
        } else {
            feedBtn.setText(normalDesc);
        }
    }

    /**
     * Feed click. After the flag gate it plays the sound and posts a request with the user's pet
     * as feeder and the shown pet as target. On success the animation starts before the body is
     * read, so it also plays when the data is empty.
     */
    @OnClick(R.id.ll_feed_btn)
    public void onViewClicked() {
        if (flag == -1) {
            MyToast.getInstance().showToast(getContext(), "今天吃饱啦～明天再来喂我吧！");
            return;
        }
        if (flag == 1) {
            MyToast.getInstance().showToast(MyApplication.getInstance(), "嗷呜～别着急，还没吃完呐！");
            return;
        }

        UMengUtils.onEvent(mContext,"feeding");
        SoundUtil.getInstance().playFeedSound();
        FeedPetReqBean bean = new FeedPetReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setAim_pet_id(pet_info.getPet_id());

        RetrofitManager.getInstance()
                .createService(ServerApi.class)
                .feedPet(bean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<FeedPetResBean>() {
                    @Override
                    public void onSuccess(ResponseBean<FeedPetResBean> bean) {
                        startFeedAnimator();  //动画

                        if (bean.getData() != null) {
                            FeedPetResBean data = bean.getData();

                            mFeed_time_complete_coin = data.getFeed_time_complete_coin();
                            mTvReward.setText(String.format("X%s", data.getCoin_count() + " "));
                            mFeedTimes = data.getLast_feed_times();

                            if (AppConfig.isSelf(pet_info.getPet_id())) {
                                mFeedWeight = data.getOwn_feed_weight();
                            } else {
                                mFeedWeight = data.getOther_feed_weight();
                            }

                            if (data.getFeed_process() != null) {
                                // Uses the old progress numbers plus the new feed weight, before
                                // they are replaced. For example, current 90 plus weight 10
                                // against a target of 100 gives 100 >= 100, so the reward popup
                                // opens.
                                if (mCurrent_feed_process_num + mFeedWeight >= mFeed_process_num) {
                                    new GetRewardPopupWindow(mContext, mDecorView, null, 1, mFeed_time_complete_coin).show(); //投食任务
                                }
                                FeedPetResBean.FeedProcessBean feed_process = data.getFeed_process();
                                mFeed_process_num = feed_process.getFeed_process_num();
                                mCurrent_feed_process_num = feed_process.getCurrent_feed_process_num();
                                setProgressBar();
                            }

                            // New gate and countdown come only from this block. If the response
                            // has no next-feed time, the old flag stays.
                            if (data.getNext_feed_last_time() != null) {
                                flag = data.getNext_feed_last_time().getFlag();
                                mLastSeconds = data.getNext_feed_last_time().getLast_seconds();
                                setNextFeedTime();
                            }
                        }
                    }

                    // Both failure paths only toast the message; none of the feed state changes.
                    @Override
                    public void onBusFail(int code, String message) {
                        MyToast.getInstance().showToast(MyApplication.getInstance(), message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MyToast.getInstance().showToast(MyApplication.getInstance(), message);
                    }
                });
    }

    /**
     * Adds a temporary image to the root layout and offsets it by the difference between the feed
     * button's screen position and its own. It then floats 400 px upward, doubles in size and
     * fades to 0.1 alpha over duration ms, and is removed after the same delay. The user's own pet
     * gets add_10 and other pets get add_1.
     */
    private void startFeedAnimator() {
        ImageView imageView = new ImageView(mContext);
        if (AppConfig.isSelf(pet_info.getPet_id())) {
            imageView.setImageResource(R.drawable.add_10);
        } else {
            imageView.setImageResource(R.drawable.add_1);
        }
        mRootView.addView(imageView);

        int[] fromLocation = new int[2];
        mFeedBtn.getLocationOnScreen(fromLocation);

        int[] toLocation = new int[2];
        imageView.getLocationOnScreen(toLocation);
        imageView.setTranslationX(fromLocation[0] - toLocation[0]);
        imageView.setTranslationY(fromLocation[1] - toLocation[1]);
        imageView.animate()
                .setDuration(duration)
                .translationYBy(-400)
                .scaleX(2)
                .scaleY(2)
                .alpha(0.1f)
        ;

        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRootView.removeView(imageView);
            }
        }, duration);
    }


    /**
     * 设置投食进度条及剩余进度文案
     */

    public void setProgressBar() {
        // The remaining text is max minus progress, read back from the bar. For example, 100 and
        // 70 give 还需30g.
        mImageProgressBar.setMax(mFeed_process_num);
        mImageProgressBar.setProgress(mCurrent_feed_process_num);
        mTvRemainingProgress.setText(String.format(Locale.getDefault(), "获得宠物币进度：还需%dg", mImageProgressBar.getMax() - mImageProgressBar.getProgress()));

    }

    /**
     * Stops the countdown, so its ticks no longer write to the feed button after the view leaves
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimerUtil != null) {
            mTimerUtil.cancle();
        }
    }

    /**
     * Gives callers direct access to the avatar view.
     */
    public HeaderView getHeaderView() {
        return mHeaderView;
    }

}

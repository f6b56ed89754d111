/*
 * Shows a video post's comment, share and feed counts and handles taps on them. setData stores the
 * VideoInfoBean, picks the feed icon from the pet's belong value, writes the three counts and
 * registers NumTextView listeners that add one to a count in the bean and redraw it. Feed taps go
 * through a touch listener that asks the CallBack for an animation and batches rapid taps with a
 * delayed Handler message, so one feed() request carries the batched count. Comment taps go to the
 * CallBack and share taps open a share popup. onFeedEvent reads videoItem, so setData has to run
 * before feed taps arrive.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.eventbus.FeedEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.othermodules.JpushShare.SharePopupWindow;
import com.weltetro.petplanet.presenter.FeedPresenter;
import com.weltetro.petplanet.utils.SoundUtil;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.NumTextView;
import com.weltetro.petplanet.widget.slike.ViewClickListener;

public class PostFunctionView extends LinearLayout {
	private Context mContext;
	@BindView(R.id.comment_txt)
	NumTextView mCommentTxt;
	@BindView(R.id.share_txt)
	NumTextView mShareTxt;
	@BindView(R.id.feed_txt)
	NumTextView mFeedTxt;

	/**
	 * The post whose counts are shown. setData sets it, and the success listeners change its
	 * counts in place.
	 */
	private VideoInfoBean videoItem;
	private SharePopupWindow sharePopupWindow;
	/**
	 * Optional. With no callback, taps skip the animation and the comment hand-off, but feeding
	 * still runs.
	 */
	private CallBack mCallBack;
	private FeedPresenter mFeedPresenter;

	public PostFunctionView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.view_post_function, this, true);
		ButterKnife.bind(this, view);
		mFeedPresenter = new FeedPresenter(getContext());
		// The feed button uses ViewClickListener instead of @OnClick. A click animates and queues
		// a feed, while a long press only animates.
		mFeedTxt.setOnTouchListener(new ViewClickListener(mFeedTxt, new ViewClickListener.onViewClickListener() {
			// Starts at 0, so the first long press always passes the 300 ms throttle.
			private long lastTime;

			@Override
			public void onClickListener() {
				if(mCallBack != null){
					// Screen coordinates let the host place the animation over the feed button.
					int[] outLoc = new int[2];
					mFeedTxt.getLocationOnScreen(outLoc);
					mCallBack.doFeedAnim(mFeedTxt, outLoc);
				}
				onFeedEvent();
			}

			@Override
			public void onLongClickListener() {
				// Example: lastTime is 1000 and a call comes at 1200, which is only 200 ms later,
				// so it is skipped. A call at 1400 runs and sets lastTime to 1400. lastTime only
				// moves while a callback exists.
				if (System.currentTimeMillis() - lastTime > 300 && mCallBack != null) {
					int[] outLoc = new int[2];
					mFeedTxt.getLocationOnScreen(outLoc);
					mCallBack.doFeedAnim(mFeedTxt, outLoc);
					lastTime = System.currentTimeMillis();
				}

			}
		}));
	}

	@OnClick({R.id.comment_txt, R.id.share_txt})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.comment_txt:
			UMengUtils.onEvent(mContext, "comment");
			if(mCallBack != null){
				mCallBack.onCommentClick();
			}
			break;
		case R.id.share_txt:
			UMengUtils.onEvent(mContext, "content_share");
			showSharePopupWindow();
			break;
		default:
			break;
		}
	}

	public void setData(final VideoInfoBean videoItem) {
		this.videoItem = videoItem;
		Drawable drawable = null;
		// belong 1 uses the cat icon and 2 the dog icon. Any other value leaves the button's
		// current drawable untouched.
		if (1 == videoItem.getPet_info().getBelong()) {
			drawable = getResources().getDrawable(R.drawable.feeding_cat);
		} else if (2 == videoItem.getPet_info().getBelong()) {
			drawable = getResources().getDrawable(R.drawable.feeding_dog);
		}
		if (drawable != null) {
			mFeedTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		setCommentCount();
		// Keyed by the trend id. On success the local count gains one, with no reload.
		mCommentTxt.setOnCommentChangeListener("" + videoItem.getTrend_id(), new NumTextView.OnCommentListener() {
			@Override
			public void onCommentSuccess() {
				videoItem.setComment_count(videoItem.getComment_count() + 1);
				setCommentCount();
			}
		});
		setShareTimes();
		mShareTxt.setOnShareListener("" + videoItem.getTrend_id(), new NumTextView.OnShareListener() {
			@Override
			public void onShareSuccess() {
				videoItem.setForward_count(videoItem.getForward_count() + 1);
				setShareTimes();
			}
		});
		setFeedCount();
		mFeedTxt.setOnZanChangeListener("" + videoItem.getTrend_id(), new NumTextView.OnFeedListener() {
			@Override
			public void onFeedSuccess(int number) {
				// The number argument is ignored, so each success adds exactly one.
				videoItem.setFeed_count(videoItem.getFeed_count() + 1);
				setFeedCount();
			}
		});
	}

	private void setCommentCount() {
		String value = Utils.formatPlayCount(videoItem.getComment_count()) + " ";
		mCommentTxt.setText(value);
	}

	private void setShareTimes() {
		// Zero or negative counts show a fixed label instead of a number.
		if (videoItem.getForward_count() > 0) {
			mShareTxt.setText(Utils.formatPlayCount(videoItem.getForward_count()) + " ");
		} else {
			mShareTxt.setText("分享 ");
		}
	}

	private void setFeedCount() {
		String value = Utils.formatPlayCount(videoItem.getFeed_count()) + " ";
		mFeedTxt.setText(value);
	}
	/**
	 * Taps batched since the last send. It starts at 1 because the first tap counts itself, and it
	 * goes back to 1 after each send.
	 */
	private int feedCount = 1;
	/**
	 * The no-argument Handler runs on the looper of the thread that built this view.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Fires 500 ms after the last tap. It sends the batched count, then resets it.
			feed();
			feedCount = 1;
		}
	};

	private void onFeedEvent() {
		// After a failed feed sets canFeed to false, taps neither count nor send.
		if (!videoItem.isCanFeed()) {

			return;
		}
		// Trace: tap at 0 ms finds nothing pending, so the count is 1 and a send is due at 500.
		// Tap at 300 finds it pending, so the count becomes 2 and the send moves to 800. At 800
		// feed() sends 2.
		if (mHandler.hasMessages(0)) {
			feedCount++;
			mHandler.removeMessages(0);
		}
		mHandler.sendEmptyMessageDelayed(0, 500);
		// Sticky event carries the running total on every tap, before any request is sent.
		EventBusUtils.sendStickyEvent(new FeedEvent("" + videoItem.getTrend_id(), feedCount));
	}

	private void feed() {
		SoundUtil.getInstance().playExceptionalSound();
		// success only redraws from videoItem and adds nothing itself.
		mFeedPresenter.feed(feedCount, "" + videoItem.getTrend_id(), new FeedPresenter.OnFeedResult() {
			@Override
			public void httpfaild() {

			}

			@Override
			public void success(ResponseBean bean) {
				setFeedCount();
			}

			@Override
			public void faild(int code, String statusMsg) {
				// Blocks further feeding of this item until canFeed is set again.
				videoItem.setCanFeed(false);
			}
		});
	}

	public void showSharePopupWindow() {
		if (videoItem == null) {
			return;
		}
		View parent = SystemUtils.findActivity(getContext()).getWindow().getDecorView();
		// content_type 1 is passed to the popup as 2, and any other type as 3.
		sharePopupWindow = new SharePopupWindow(getContext(), parent, videoItem.getPush_data().getData(), (videoItem.getContent_type() == 1) ? 2 : 3);
		sharePopupWindow.show();
	}

	protected void showToast(String text) {
		MyToast.getInstance().showToast(getContext(), text);
	}

	/**
	 * Host hooks for opening comments and for playing the feed animation at a screen location.
	 */
	public interface CallBack{
		void onCommentClick();

		void doFeedAnim(View view, int[] location);
	}

	public void setCallBack(CallBack callBack){
		this.mCallBack = callBack;
	}
}

/*
 * Shows who posted a video: avatar, pet name with an extra icon for member type 2, breed, food
 * total, and a button that adds a friend or opens a chat. setValues stores the bean and pageType,
 * then setData fills the views and registers a follow listener. onViewClicked opens the pet detail
 * page unless pageType is 1, shows a more-options popup whose delete result goes to the
 * UserViewListener, or follows or chats. After a follow succeeds, the bean's is_friend becomes 2
 * and checkIsFollow repaints the button.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.othermodules.jiguangmsg.JMessageUtils;
import com.weltetro.petplanet.presenter.FollowPresenter;
import com.weltetro.petplanet.ui.main.dynamic.MorePopupWindow;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.NumTextView;

public class UserView extends LinearLayout {
	@BindView(R.id.header_view)
	HeaderView headerView;
	@BindView(R.id.user_name_txt)
	TextView userNameTxt;
	@BindView(R.id.follow_btn)
	NumTextView followBtn;
	@BindView(R.id.follow_layout)
	RelativeLayout followLayout;
	@BindView(R.id.pet_type_txt)
	TextView mPetTypeTxt;
	@BindView(R.id.pet_food_total_txt)
	TextView mPetFoodTotalTxt;
	@BindView(R.id.more_img)
	ImageView mMoreImg;
	@BindView(R.id.sex_img)
	ImageView mSexImg;

	private MorePopupWindow mMorePopupWindow;
	private VideoInfoBean videoItem;
	private FollowPresenter followPresenter;
	private int pageType;//为 1 时点击头像和昵称不进入宠物详情
	private UserViewListener listener;

	public UserView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.view_user, this, true);
		ButterKnife.bind(this, view);
		followPresenter = new FollowPresenter(context);
	}

	public void setValues(VideoInfoBean videoItem) {
		this.videoItem = videoItem;
		// -1 places no limit. Any value other than 1 allows opening pet details.
		pageType = -1;
		setData();
	}

	public void setValues(VideoInfoBean videoItem, int type) {
		this.videoItem = videoItem;
		pageType = type;
		setData();
	}

	private void setData() {
		// Without pet info nothing is filled and no follow listener is set, so the views keep
		// whatever they showed before.
		if (videoItem.getPet_info() == null) {
			return;
		}
		mPetFoodTotalTxt.setText(Utils.gFormat(videoItem.getPet_info().getFood_count()));
		mPetTypeTxt.setText("" + videoItem.getPet_info().getBreed());
		headerView.setValues(videoItem.getPet_info().getIcon() + "", videoItem.getPet_info().getSex());
		userNameTxt.setText(videoItem.getPet_info().getPet_name() + "");

		Drawable right = null;
		if (videoItem.getPet_info().getMember_type() == 2) {//官方账号昵称后加标识
			right = getResources().getDrawable(R.drawable.official_icon);
		}
		// right is passed even when null, so a reused view drops an earlier official icon.
		userNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
		userNameTxt.setCompoundDrawablePadding(DensityUtils.Dp2px(getContext(), 4));

		checkIsFollow();
		// Keyed by pet id string. This listener is the only shown path that changes the button
		// after a follow, since follow() ignores its results.
		followBtn.setOnFollowUserListener("" + videoItem.getPet_info().getPet_id(), new NumTextView.OnFollowUserListener() {
			@Override
			public void onSuccess(int myPetId) {
				// checkIsFollow then re-reads this value through AppConfig.isFriend.
				videoItem.setIs_friend(2);
				checkIsFollow();

			}
		});
	}

	/**
	 * Setting a click listener makes a view clickable again, so call this after binding.
	 */
	public void setViewClick(boolean flag) {
		headerView.setClickable(flag);
		userNameTxt.setClickable(flag);
	}

	@OnClick({R.id.header_view, R.id.more_img, R.id.user_name_txt, R.id.follow_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.header_view:
		case R.id.user_name_txt:
			// The avatar and the name share this case and open the same page.
			if (videoItem == null || videoItem.getPet_info() == null) {
				return;
			}
			if (pageType == 1) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("petId", videoItem.getPet_info().getPet_id() + "");
			PageController.getInstance().startActivity(getContext(), PetInfoActivity.class, bundle);
			break;
		case R.id.more_img:
			// The popup's delete result is forwarded to the listener from setViewListener, so set
			// it before the menu is used.
			View parent = SystemUtils.findActivity(getContext()).getWindow().getDecorView();
			mMorePopupWindow = new MorePopupWindow(getContext(), parent, videoItem, new MorePopupWindow.OnClickListener() {
				@Override
				public void onDeleteSuccess() {
					listener.onDeleteSuccess();
				}
			});
			mMorePopupWindow.show();
			break;
		case R.id.follow_btn:
			if (videoItem == null ) {
				return;
			}
			// Friends get a chat with the pet's id, and anyone else gets a follow request.
			if (AppConfig.isFriend(videoItem.getIs_friend())) {
				JMessageUtils.chat(getContext(), videoItem.getPet_info().getPet_id());
			} else {
				follow(videoItem);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 设置是否关注视频拍摄者
	 */
	private void checkIsFollow() {
		// The user's own pet hides the button. Otherwise the background and label follow the
		// friend state.
		if (AppConfig.isSelf(videoItem.getPet_info().getPet_id())) {
			followBtn.setVisibility(View.GONE);
		} else {
			followBtn.setVisibility(View.VISIBLE);
			int id = AppConfig.isFriend(videoItem.getIs_friend()) ? R.drawable.chat_private : R.drawable.add_friend;
			String text = AppConfig.isFriend(videoItem.getIs_friend()) ? "发消息" : "加好友";
			followBtn.setBackground(ContextCompat.getDrawable(getContext(), id));
			followBtn.setText(text);
		}
	}

	/**
	 * All three callbacks are empty. The visible change comes from the NumTextView listener set in
	 * setData.
	 */
	private void follow(VideoInfoBean videoItem) {
		followPresenter.follow("" + videoItem.getPet_info().getPet_id(), new FollowPresenter.OnFollowResult() {
			@Override
			public void httpfaild() {
			}

			@Override
			public void success(ResponseBean bean) {
			}

			@Override
			public void faild(int code, String statusMsg) {
			}
		});
	}

	protected void showToast(String text) {
		MyToast.getInstance().showToast(getContext(), text);
	}

	public void setViewListener(UserViewListener listener) {
		this.listener = listener;
	}

	public interface UserViewListener {
		void onDeleteSuccess();
	}
}

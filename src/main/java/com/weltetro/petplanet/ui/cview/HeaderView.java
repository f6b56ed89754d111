/*
 * Shows a round-cornered avatar loaded from a url, optionally with a gender badge whose size
 * follows the view's width. The width is known only after the first layout. So setValues with a
 * sex records it and either draws the badge at once, when a width is already stored, or leaves it
 * to the one-time layout listener set in the constructor; both paths end in setSexImg. Bitmap and
 * resource setters replace the avatar image directly.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.DensityUtils;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.widget.CornerImageView;

public class HeaderView extends LinearLayout {
	@BindView(R.id.header_img)
	CornerImageView mHeaderImg;
	@BindView(R.id.iv_sex)
	ImageView mIvSex;

	private int wiewWidth;
	private int sex;
	private boolean isShowSex;

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
		ButterKnife.bind(this, this);
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on its first call, so the width is read only once, after the first
				// layout pass.
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				wiewWidth = getMeasuredWidth();
				if (isShowSex) {
					setSexImg();
				}
			}
		});

	}


	public void setValues(final String url, int sex) {
		this.sex = sex;
		isShowSex = true;
		String newurl = null;
		// For urls containing one particular host, a fixed query string is appended; any other url
		// is loaded unchanged.
		if (url != null && url.contains("cdn.avatar-host.example")) {
			newurl = url + "?imageView2/1/w/120/h/120/format/jpg/interlace/1/q/75%7Cimageslim";
		} else {
			newurl = url;
		}
		GlideManager.getInstance().loadImage(getContext(), mHeaderImg, "" + newurl,
				R.drawable.avatar_placeholder, R.drawable.avatar_placeholder);

		// Zero means no layout has happened yet, in which case the layout listener draws the badge
		// instead.
		if (wiewWidth > 0) {
			setSexImg();
		}

	}

	public void setValues(final String url) {
		// Marks the badge as not wanted, so a later first layout does not show it.
		isShowSex = false;
		String newurl = null;
		if (url != null && url.contains("cdn.avatar-host.example")) {
			newurl = url + "?imageView2/1/w/120/h/120/format/jpg/interlace/1/q/75%7Cimageslim";
		} else {
			newurl = url;
		}
		GlideManager.getInstance().loadImage(getContext(), mHeaderImg, "" + newurl,
				R.drawable.avatar_placeholder, R.drawable.avatar_placeholder);

	}

	private void setSexImg() {

		mIvSex.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvSex.getLayoutParams();
		// With the width converted by Px2dp, 80 or more gives a 30dp badge, 40 up to below 80
		// gives 22dp, and below 40 the badge keeps its layout size.
		if (DensityUtils.Px2dp(getContext(), wiewWidth) >= 80) {
			layoutParams.width = layoutParams.height = DensityUtils.Dp2px(getContext(), 30);
		} else if (DensityUtils.Px2dp(getContext(), wiewWidth) >= 40) {
			layoutParams.width = layoutParams.height = DensityUtils.Dp2px(getContext(), 22);
		}
		mIvSex.setLayoutParams(layoutParams);
		// Any sex value other than 1 shows the woman icon.
		mIvSex.setImageResource(sex == 1 ? R.drawable.man : R.drawable.woman);
	}

	public void setBitmapValues(Bitmap bitmap) {
		if (bitmap != null) {
			mHeaderImg.setImageBitmap(bitmap);
		} else {
			mHeaderImg.setImageResource(R.drawable.avatar_placeholder);
		}
	}

	public void setImageResource(int resId) {
		mHeaderImg.setImageResource(resId);
	}

	public void updateHeaderImg(Bitmap bitmap) {
		if (bitmap != null) {
			mHeaderImg.setImageBitmap(bitmap);
		} else {
			mHeaderImg.setImageResource(R.drawable.avatar_placeholder);
		}
	}
}

/*
 * An emoticon toolbar that uses its own item layout: it overrides two hooks of
 * EmoticonsToolBarView to inflate each button and to set its icon, width, page-set tag and click
 * handling.
 */
package com.weltetro.petplanet.othermodules.keyboard.qq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.imageloader.ImageLoader;
import com.keyboard.widget.EmoticonsToolBarView;
import com.weltetro.petplanet.R;

import java.io.IOException;

public class QqEmoticonsToolBarView extends EmoticonsToolBarView {

    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getCommonItemToolBtn() {
        // Returns null when the inherited inflater is not set.
        return mInflater != null ? mInflater.inflate(R.layout.item_toolbtn_qq, null) : null;
    }

    @Override
    protected void initItemToolBtn(View toolBtn, int res, final PageSetEntity pageSetEntity, OnClickListener l) {
        ImageView ivIcon = toolBtn.findViewById(R.id.iv_icon);
        // A res of zero or less leaves the background unset.
        if (res > 0) ivIcon.setBackgroundResource(res);
        ivIcon.setLayoutParams(new LinearLayout.LayoutParams(mBtnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        if (pageSetEntity != null) {
            ivIcon.setTag(R.id.id_tag_pageset, pageSetEntity);
            try {
                // If loading throws IOException, the trace is printed and the button keeps only
                // its background.
                ImageLoader.getInstance(mContext).displayImage(pageSetEntity.getIconUri(), ivIcon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A listener passed in takes priority; otherwise clicks forward this button's page set to
        // mItemClickListeners, doing nothing if either is null.
        toolBtn.setOnClickListener(null == l ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListeners) {
                    if (pageSetEntity != null) {
                        mItemClickListeners.onToolBarItemClick(pageSetEntity);
                    }
                }
            }
        } : l);
    }
}

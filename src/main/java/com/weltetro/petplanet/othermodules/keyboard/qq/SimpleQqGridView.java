/*
 * A white panel holding a grid of eight fixed app entries, each an icon and a label, shown through
 * AppsAdapter. The grid's padding, bottom margin and row spacing are set in dp and converted to
 * pixels for the device.
 */
package com.weltetro.petplanet.othermodules.keyboard.qq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.keyboard.common.adapter.AppsAdapter;
import com.keyboard.common.data.AppBean;
import com.keyboard.utils.EmoticonsKeyboardUtils;
import com.weltetro.petplanet.R;

import java.util.ArrayList;

/**
 * KeyBoard_QQ支持的默认grid
 */

public class SimpleQqGridView extends RelativeLayout {
    protected Context context;
    protected View view;

    public SimpleQqGridView(Context context) {
        // Delegates with null attributes so both constructors inflate and initialize the same way.
        this(context, null);
    }

    public SimpleQqGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With this as the root, inflate attaches view_apps and returns this, so view and this are
        // the same object.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_apps, this);
        setBackgroundColor(getResources().getColor(R.color.text_white));
        init();
    }

    protected void init() {
        GridView gvApps = view.findViewById(R.id.gv_apps);
        // dip2px turns dp into pixels, so at a density of 3 the 20dp padding comes to about 60px.
        gvApps.setPadding(0, 0, 0, EmoticonsKeyboardUtils.dip2px(context, 20f));
        // The cast requires gv_apps to sit directly inside a RelativeLayout in view_apps.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gvApps.getLayoutParams();
        layoutParams.bottomMargin = EmoticonsKeyboardUtils.dip2px(context, 20f);
        gvApps.setLayoutParams(layoutParams);
        gvApps.setVerticalSpacing(EmoticonsKeyboardUtils.dip2px(context, 18f));

        // Grid cells follow the order in which entries are added to this list.
        ArrayList<AppBean> list = new ArrayList<AppBean>();
        list.add(new AppBean(R.mipmap.lcw, "QQ电话"));
        list.add(new AppBean(R.mipmap.lde, "视频电话"));
        list.add(new AppBean(R.mipmap.ldh, "短视频"));
        list.add(new AppBean(R.mipmap.lcx, "收藏"));
        list.add(new AppBean(R.mipmap.ldc, "发红包"));
        list.add(new AppBean(R.mipmap.ldk, "转账"));
        list.add(new AppBean(R.mipmap.ldf, "悄悄话"));
        list.add(new AppBean(R.mipmap.lcu, "文件"));
        gvApps.setAdapter(new AppsAdapter(getContext(), list));
    }
}

/*
 * Declares the two halves of a type lookup. A model reports its item layout id through the
 * overload for its bean type, and createViewHolder turns that id into the matching holder.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.factory;

import android.content.Context;
import android.view.View;

import com.weltetro.petplanet.beans.videoinfo.UserBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.MultiRecyclerAdapter;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.BaseViewHolder;

/**
 * 装饰模式的工厂类
 */
public interface TypeFactory {

    int type(VideoInfoBean data);

    int type(UserBean data);
    
    BaseViewHolder createViewHolder(Context context, int type, View itemView, MultiRecyclerAdapter.OnClickListener onDeleteSuccessListener, int pageType);

}

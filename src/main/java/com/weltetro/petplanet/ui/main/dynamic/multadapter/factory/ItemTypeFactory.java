/*
 * Implements TypeFactory by mapping beans to item layout ids and layout ids back to post or video
 * holders. Each holder gets the context, item view, listener and page type.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.factory;

import android.content.Context;
import android.view.View;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.videoinfo.UserBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.MultiRecyclerAdapter;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.BaseViewHolder;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderPost;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderVideo;

/**
 * 装情况工厂类的实现类
 */
public class ItemTypeFactory implements TypeFactory {

    @Override
    public int type(VideoInfoBean videoInfoBean) {
        return R.layout.item_community_detail_post;
    }

    @Override
    public int type(UserBean data) {
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, int type, View itemView,MultiRecyclerAdapter.OnClickListener onDeleteSuccessListener,int pageType) {
        BaseViewHolder holder ;
        switch (type) {
            // 如果是帖子
            case R.layout.item_community_detail_post:
                holder = new ViewHolderPost(context,itemView,onDeleteSuccessListener,pageType);
                break;
            case R.layout.item_community_detail_video:
                holder = new ViewHolderVideo(context,itemView,onDeleteSuccessListener,pageType);

                break;
            default:
                holder = null;
        }
        return holder;
    }

}

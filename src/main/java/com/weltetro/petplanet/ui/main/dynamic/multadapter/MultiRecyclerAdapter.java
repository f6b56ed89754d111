/*
 * Feeds a RecyclerView from one list of VideoInfoBean, choosing a post or video holder for each
 * item from its content type and inflating the matching layout. Each bind hands the holder the
 * whole list plus the index, so holders read and change beans in the same list the adapter holds.
 * Clicks and results from the holders go back through the OnClickListener given at construction,
 * which also supplies a FragmentManager. setList and deletePost change that list and tell the
 * RecyclerView what moved.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.videoinfo.PictureDataBean;
import com.weltetro.petplanet.beans.videoinfo.UserBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.BaseViewHolder;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderPost;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder.ViewHolderVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:首页适配器
 */
public class MultiRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private List<VideoInfoBean> mData;
    private Context context;
    private OnClickListener listener;
    private LayoutInflater layoutInflater;
    private int pageType;


    /**
     * With this constructor pageType stays 0, and that value is passed to every holder created.
     */
    public MultiRecyclerAdapter(Context context, List<VideoInfoBean> mData, OnClickListener listener) {
        this.context = context;
        this.mData = mData;
        this.listener = listener;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public MultiRecyclerAdapter(Context context, List<VideoInfoBean> mData, OnClickListener listener, int pageType) {
        this.context = context;
        this.mData = mData;
        this.listener = listener;
        this.pageType = pageType;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the list reference and asks the RecyclerView to rebind every row.
     */
    public void setList(List<VideoInfoBean> list) {
        this.mData = list;
        this.notifyDataSetChanged();
    }

    /**
     * 删除列表中的一个item
     */
    public void deletePost(int position, int count) {
        // count is added to every notified position, so adapter positions sit count ahead of list
        // indexes. With 5 items, count 1 and position 2, the bean at index 2 is removed and
        // adapter position 3 is reported removed. Because 2 differs from the new size 4, 2 items
        // from position 3 onward are marked changed, so their holders rebind with their new
        // indexes. Removing the last item skips that range update.
        mData.remove(position);
        notifyItemRemoved(position + count);
        if (position != mData.size()) {
            notifyItemRangeChanged(position + count, mData.size() - position);
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // content_type: 1 为帖子, 2 为视频
        switch (viewType) {
            case 1:
                return new ViewHolderPost(context, layoutInflater.inflate(R.layout.item_community_detail_post, parent, false), listener, pageType);
            case 2:
                return new ViewHolderVideo(context, layoutInflater.inflate(R.layout.item_community_detail_video, parent, false), listener, pageType);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Passes false for showType, so post rows bind with their top title area hidden.
        holder.bindViewData(mData, position, false, false);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's content_type is the view type, so onCreateViewHolder builds holders only for
        // the values 1 and 2.
        return mData.get(position).getContent_type();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnClickListener {

        void toVideoDetail(ViewHolderVideo holder, int action, int position);

        void toPostDetail(ViewHolderPost holder, int action, int position);

        void onPreviewImg(ArrayList<PictureDataBean> images, int position, View transition);

        void onMoreClickListener(int position);

        FragmentManager getMyFragmentManager();

        void onUserClick(UserBean userBean);

        void onPlayBtnClick(ViewHolderVideo holder);

        void doAnim(View imageView, int[] drawables, int pos);

        void onDeleteSuccess(int position);
    }
}

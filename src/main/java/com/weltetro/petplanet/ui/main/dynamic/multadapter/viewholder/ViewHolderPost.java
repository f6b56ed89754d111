/*
 * Binds one post bean from the adapter's list into its row: user info, title, pictures, topic tag,
 * like and comment actions, a comment editor and a comment list. ButterKnife attaches the views in
 * the constructor. Each bindViewData call stores the bean and position that the click handlers and
 * callbacks later read. Most user actions go to the adapter's OnClickListener with the row
 * position; topic taps open the topic page and picture taps open the image browser directly. It
 * also answers DynamicViewHolder's visibility query from its item layout's on-screen bounds.
 */
package com.weltetro.petplanet.ui.main.dynamic.multadapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.othermodules.imagebrowser.ImageBrowseActivity;
import com.weltetro.petplanet.ui.cview.CommentEditView;
import com.weltetro.petplanet.ui.cview.DynamicImageView;
import com.weltetro.petplanet.ui.cview.ListCommentView;
import com.weltetro.petplanet.ui.cview.PostFunctionView;
import com.weltetro.petplanet.ui.cview.UserView;
import com.weltetro.petplanet.ui.main.dynamic.multadapter.MultiRecyclerAdapter;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.widget.FolderTextView;

import java.util.List;

public class ViewHolderPost extends BaseViewHolder<VideoInfoBean> implements DynamicViewHolder {

    /**
     * Same value as the post layout id that ItemTypeFactory maps to ViewHolderPost.
     */
    public static final int TYPE_POST = R.layout.item_community_detail_post;


    @BindView(R.id.type_title_name_txt)
    TextView mTypeTitleNameTxt;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.user_view)
    UserView mUserView;

    @BindView(R.id.title_txt)
    FolderTextView mTitleTxt;
    @BindView(R.id.dynamic_image_view)
    DynamicImageView mDynamicImageView;
    @BindView(R.id.list_comment_view)
    ListCommentView mListCommentView;
    @BindView(R.id.topic_name_txt)
    TextView mTopicNameTxt;
    @BindView(R.id.item_layout)
    public LinearLayout mItemLayout;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.post_function_view)
    PostFunctionView mPostFunctionView;
    @BindView(R.id.comment_edit_view)
    public CommentEditView mCommentEditView;

    /**
     * Set on every bind and read by the click handlers, so they act on the bean last bound to this
     * row.
     */
    public VideoInfoBean videoItem;
    public int position = 0;
    private Context context;
    private MultiRecyclerAdapter.OnClickListener listener;
    private int pageType;

    /**
     * Leaves pageType at 0.
     */
    public ViewHolderPost(Context context,View itemView,MultiRecyclerAdapter.OnClickListener onClickListener) {

        super(itemView);
        this.context = context;
        this.listener = onClickListener;
        // Fills the annotated view fields after super has stored the item view; a view missing
        // from the layout fails here rather than at bind time.
        ButterKnife.bind(this, itemView);
        init(context);
    }

    public ViewHolderPost(Context context,View itemView,MultiRecyclerAdapter.OnClickListener onClickListener,int pageType) {

        super(itemView);
        this.context = context;
        this.listener = onClickListener;
        this.pageType = pageType;
        ButterKnife.bind(this, itemView);
        init(context);

    }

    private void init(Context context) {

    }


    /**
     * Only visible views receive clicks, and the topic text is shown only when the bean has topic
     * info, which the topic case reads. Title and item layout taps report action 0 to
     * toPostDetail.
     */
    @OnClick({R.id.topic_name_txt, R.id.title_txt, R.id.item_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topic_name_txt:

                Bundle bundle= new Bundle();
                bundle.putString("topic_id",videoItem.getTopic_info().getTopic_id());
                PageController.getInstance().startActivity(context, TopicDetailActivity.class,bundle);
                break;
            case R.id.item_layout:
            case R.id.title_txt:
                listener.toPostDetail(this, 0, position);
                break;
            default:
                break;
        }
    }


    /**
     * Never reports playing, and stopCurVideoView below does nothing.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void stopCurVideoView() {

    }

    @Override
    public boolean isVideoAllVisibleOnScreen() {
        // getLocalVisibleRect returns true if any part is visible and fills in that part in the
        // layout's own coordinates. The row counts as fully visible only when that part spans from
        // top to bottom. For a layout 600 pixels high, a rect from 0 to 600 gives true, while one
        // scrolled to 120 to 600 gives false.
        Rect localRect = new Rect();
        int height = mItemLayout.getMeasuredHeight();
        boolean isVisible = mItemLayout.getLocalVisibleRect(localRect);
        return isVisible && localRect.top == 0 && localRect.bottom == height;
    }

    @Override
    public int getPos() {
        return position;
    }


    @Override
    public void bindViewData(List<VideoInfoBean> list, int position, boolean showType, boolean isLoadMore) {
        // The isLastDecorate and isLoadingView flags arrive here as showType and isLoadMore. Only
        // showType is used, and the adapter passes false. Listeners are replaced on each bind and
        // capture this call's position, so a recycled holder reports the row it now shows.
        this.position = position;
        videoItem = list.get(position);
        // 是否显示标题区域
        if (showType) {
            mTopLayout.setVisibility(View.VISIBLE);
        } else {
            mTopLayout.setVisibility(View.GONE);
        }
        // 设置用户的基本信息
        mUserView.setValues(videoItem);
        // Passes the bound position to the host when the user view reports a successful delete.
        mUserView.setViewListener(new UserView.UserViewListener() {
            @Override
            public void onDeleteSuccess() {
                listener.onDeleteSuccess(position);
            }
        });

        // 设置 点赞 评论等
        mPostFunctionView.setData(videoItem);
        mPostFunctionView.setCallBack(new PostFunctionView.CallBack() {
            @Override
            public void onCommentClick() {
                // Comment taps report action 2, as the comment list does below.
                listener.toPostDetail(ViewHolderPost.this, 2, position);
            }

            @Override
            public void doFeedAnim(View view,int [] drawables) {
                listener.doAnim(view,drawables,position);
            }
        });

        // 有话题就显示 没话题就 隐藏
        if(videoItem.getTopic_info()!=null){
            mTopicNameTxt.setVisibility(View.VISIBLE);
            mTopicNameTxt.setText("#" + videoItem.getTopic_info().getTitle());
        }else{
            mTopicNameTxt.setVisibility(View.GONE);
        }

        // 是否显示编辑框
        if (videoItem.isCommentEdtShow()) {
            mCommentEditView.setVisibility(View.VISIBLE);
        } else {
            mCommentEditView.setVisibility(View.GONE);
        }

        // 设置评论编辑框
        mCommentEditView.setData(videoItem);
        mCommentEditView.setOnCommentSuccessListener(new CommentEditView.OnCommentSuccessListener() {
            @Override
            public void onCommentSuccess(GetCommentListResBean commentBean) {
                // Appends the new comment to the bean inside the adapter's list and refreshes only
                // the comment view, so a later rebind still shows it without notifying the
                // adapter.
                videoItem.getComment().add(commentBean);
                mListCommentView.refresh();
            }

            @Override
            public FragmentManager getMyFragmentManager() {
                return listener.getMyFragmentManager();
            }
        });

        // 设置评论列表
        mListCommentView.setList(videoItem);
        mListCommentView.setOnClickListener(new ListCommentView.OnViewClickListener() {
            @Override
            public void toDetail() {
                listener.toPostDetail(ViewHolderPost.this, 2, position);
            }
        });

        // 帖子的标题是否存在
        if (!TextUtils.isEmpty(videoItem.getTitle())) {
            // Reached only for titles that are neither null nor empty.
            mTitleTxt.setVisibility(View.VISIBLE);
            mTitleTxt.setText("" + videoItem.getTitle());
        } else {
            mTitleTxt.setVisibility(View.GONE);
        }


        if (videoItem.getPicture_data() != null && videoItem.getPicture_data().size() > 0) {
            mDynamicImageView.setVisibility(View.VISIBLE);
            mDynamicImageView.setImgList(videoItem.getPicture_data());
            mDynamicImageView.setOnItemClickListener(new DynamicImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the tapped picture's index, which shadows the row position,
                    // so the browser opens at that picture.
                    ImageBrowseActivity.jump(SystemUtils.findActivity(context), videoItem.getPicture_data(), position);
                }
            });
        } else {
            mDynamicImageView.setVisibility(View.GONE);
        }
    }
}

/*
 * Renders a list of second-level comments in a RecyclerView and routes taps on each row to an
 * OnClickListener supplied by the owner. Each bind fills in the avatar, the name with an optional
 * official badge, the sex icon and the breed. It then builds the comment text from an optional
 * reply prefix, the content and a trailing time string, tinting the prefix and the time. The
 * adapter keeps the caller's list by reference, so setList swaps the list and redraws.
 */
package com.weltetro.petplanet.ui.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.DensityUtils;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.utils.FastClickUtils;
import com.weltetro.petplanet.widget.NumTextView;

import java.util.List;

public class SecondCommentAdapter extends RecyclerView.Adapter<SecondCommentAdapter.ViewHolder> {
    private Context context;
    private OnClickListener onClickListener;
    private VideoInfoBean videoItem;
    private GetCommentListResBean dataBean;
    private List<GetCommentListResBean.SubComment> commentList;

    public SecondCommentAdapter(Context context, VideoInfoBean videoItem, GetCommentListResBean dataBean,
            List<GetCommentListResBean.SubComment> commentList, OnClickListener onClickListener) {
        this.context = context;
        this.videoItem = videoItem;
        this.dataBean = dataBean;
        this.commentList = commentList;
        this.onClickListener = onClickListener;
    }

    public void setList(List<GetCommentListResBean.SubComment> commentList) {
        this.commentList = commentList;
        // Redraws every row because the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public void setVideoItem(VideoInfoBean item) {
        videoItem = item;
    }

    public List<GetCommentListResBean.SubComment> getList() {
        return commentList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_window_second_comment, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int groupPosition) {
        // Rows are recycled, so the child comment area is hidden on every bind before the rest is
        // filled in.
        holder.mChildCommentLayout.setVisibility(View.GONE);

        final GetCommentListResBean.SubComment bean = commentList.get(groupPosition);
        // Appending "" turns a null icon into the text "null" instead of passing null on.
        holder.mHeaderView.setValues(bean.getIcon() + "");
        holder.mUserNameTxt.setText(bean.getPet_name());
        Drawable officialIcon = null;
        // member_type 2 gets the official badge; for any other value officialIcon stays null,
        // which clears a badge left on a recycled view.
        if (bean.getMember_type() == 2) {
            officialIcon = context.getResources().getDrawable(R.drawable.official_icon);
        }
        holder.mUserNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, officialIcon, null);
        holder.mUserNameTxt.setCompoundDrawablePadding(DensityUtils.Dp2px(context, 4));
        // Sex 1 maps to the man icon; every other value, including 0, falls back to the woman
        // icon.
        int sexImgId = bean.getSex() == 1 ? R.drawable.man_s : R.drawable.woman_s;
        holder.mSexImg.setImageResource(sexImgId);
        holder.mPetTypeTxt.setText("" + bean.getBreed());

        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.mCommentContentTxt.setVisibility(View.VISIBLE);
            String mString = bean.getContent() + "   " + bean.getTime_desc();
            // "回复" prefix naming the pet being replied to, if any
            String replyPrefix = "";
            // A reply_pet_id of 0 leaves the prefix empty, so no prefix span is set below.
            if (commentList.get(groupPosition).getReply_pet_id() != 0) {
                replyPrefix = "回复" + commentList.get(groupPosition).getReply_pet_name() + "  ";
            }
            mString = replyPrefix + mString;
            // Example: content "hi", time_desc "1m" and reply name "Bo" give a 6-char prefix (the
            // two-character label, "Bo" and two spaces) and a 13-char mString (6 + 2 + 3 + 2); the
            // prefix span covers 0 to 6 and the time span 11 to 13.
            SpannableStringBuilder mBuilder = new SpannableStringBuilder(mString);
            if (!TextUtils.isEmpty(replyPrefix)) {
                mBuilder.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.text_color_placeholder)), 0,
                        replyPrefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The start is mString's length minus the time text's length, which requires
            // getTime_desc() to be non-null.
            mBuilder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.text_color_placeholder)),
                    mString.length() - bean.getTime_desc().length(), mString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // ExpressionUtils.setContent receives the target TextView and the tinted builder, and
            // the TextView shows the Spannable it returns.
            Spannable mMessage = ExpressionUtils.setContent(holder.mCommentContentTxt, mBuilder);
            holder.mCommentContentTxt.setText(mMessage);
        } else {
            holder.mCommentContentTxt.setVisibility(View.GONE);
        }

        // 点击头像进入主页
        holder.mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the adapter must be built with a
                // non-null OnClickListener.
                onClickListener.toUserPage(bean.getPet_id());
            }
        });

        // 点击名称进入主页
        holder.mUserNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.toUserPage(bean.getPet_id());
            }
        });

        // 点击回复详情
        holder.mReplyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupPosition is the position at bind time; if rows move without a rebind, the
                // listener receives that older index with the bean bound then.
                onClickListener.onGetChildCommentList(groupPosition, bean);
            }
        });

        // 点击二级评论
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item taps pass only when FastClickUtils.isZanClickAllowed() returns true.
                if (FastClickUtils.isZanClickAllowed()) {
                    onClickListener.onItemClick(groupPosition, bean);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // commentList must be non-null; an empty list shows no rows.
        return commentList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_view)
        HeaderView mHeaderView;
        @BindView(R.id.user_name_txt)
        TextView mUserNameTxt;
        @BindView(R.id.sex_img)
        ImageView mSexImg;
        @BindView(R.id.pet_type_txt)
        TextView mPetTypeTxt;
        @BindView(R.id.user_name_layout)
        LinearLayout mUserNameLayout;
        @BindView(R.id.zan_txt)
        NumTextView mZanTxt;
        @BindView(R.id.zan_layout)
        LinearLayout mZanLayout;
        @BindView(R.id.top_layout)
        RelativeLayout mTopLayout;
        @BindView(R.id.comment_content_txt)
        TextView mCommentContentTxt;
        @BindView(R.id.child_comment_list_view)
        RecyclerView mChildCommentListView;
        @BindView(R.id.reply_txt)
        TextView mReplyTxt;
        @BindView(R.id.child_comment_layout)
        LinearLayout mChildCommentLayout;
        @BindView(R.id.item_layout)
        RelativeLayout mItemLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * toUserPage receives the tapped row's pet id; onGetChildCommentList and onItemClick receive
     * the row's bind-time position and its SubComment.
     */
    public interface OnClickListener {
        void toUserPage(String uid);

        //点赞
        void onFabulous(String id, int position, int zanState);

        // 获取评论详情
        void onGetChildCommentList(int position, GetCommentListResBean.SubComment bean);

        // 二级评论输入
        void onItemClick(int position, GetCommentListResBean.SubComment bean);
    }
}

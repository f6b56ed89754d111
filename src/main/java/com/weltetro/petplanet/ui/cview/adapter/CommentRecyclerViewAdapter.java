/*
 * Displays a list of top-level comments. Each row shows the commenter's avatar, name, sex icon and
 * breed, the comment text followed by a time label in the placeholder color, the replies attached
 * to it, and a "more replies" link. onBindViewHolder reads one GetCommentListResBean per row from
 * commentList. When replies exist, it builds a nested vertical list whose CommonAdapter renders
 * each SubComment the same way, prefixing a reply-to name when there is one. Avatar and name taps
 * call toUserPage with a pet id, while taps on the row, reply link, reply area and reply text call
 * showSecondComment with the parent comment and its position.
 */
package com.weltetro.petplanet.ui.cview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.widget.NumTextView;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder> {


    private Context context;

    /**
     * Receives the taps handled by rows and nested replies. It is called without a null check, so
     * it must be set before any bound view is clicked.
     */
    private OnClickListener onClickListener;

    private VideoInfoBean videoItem;

    /**
     * Held by reference: the constructor and setList store the caller's list as is, and getList
     * returns that same object, so changes made through either reference need a notify call before
     * rows redraw.
     */
    private List<GetCommentListResBean> commentList;

    /**
     * Number of replies counted as already shown inline. The "more replies" link appears only when
     * sub_comment_count is greater than this.
     */
    public static final int CHILD_LIMIT = 2;

    private MotionEvent downEvent;
    boolean isMove = false;
    private final int TAP_TIMEOUT = 200;
    private View mView;

    public CommentRecyclerViewAdapter(Context context, VideoInfoBean videoItem, List<GetCommentListResBean> commentList, OnClickListener listener) {
        super();
        this.context = context;
        this.videoItem = videoItem;
        this.commentList = commentList;
        this.onClickListener = listener;
    }

    /**
     * Swaps in the new list without copying it and redraws every row.
     */
    public void setList(List<GetCommentListResBean> list) {
        this.commentList = list;
        notifyDataSetChanged();
    }

    public void setVideoItem(VideoInfoBean videoItem) {
        this.videoItem = videoItem;
    }

    public List<GetCommentListResBean> getList() {
        return commentList;
    }

    @NonNull
    @Override
    public CommentRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        mView = LayoutInflater.from(context).inflate(R.layout.item_popup_window_comment, parent, false);


        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerViewAdapter.ViewHolder holder, int position) {

        final GetCommentListResBean bean = commentList.get(position);

        holder.mHeaderView.setValues(bean.getIcon() + "");
        holder.mUserNameTxt.setText(bean.getPet_name());

        // Member type 2 puts the official badge at the end of the name. Passing null otherwise is
        // needed because holders are reused, and a badge left over from a previous row would
        // remain.
        Drawable officialIcon = bean.getMember_type() == 2 ? context.getResources().getDrawable(R.drawable.official_icon) : null;
        holder.mUserNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, officialIcon, null);
        holder.mUserNameTxt.setCompoundDrawablePadding(DensityUtils.Dp2px(context, 4));


        int sexId = R.drawable.man_s;

        // A sex value of 1 gets the male icon; every other value, including 0, gets the female
        // icon.
        if (bean.getSex() == 1) {
            sexId = R.drawable.man_s;
        } else {
            sexId = R.drawable.woman_s;
        }
        holder.mSexImg.setImageResource(sexId);
        holder.mPetTypeTxt.setText(bean.getBreed() + "");

        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.mCommentContentTxt.setVisibility(View.VISIBLE);

            // Three spaces separate the text from the time label. Example: content "hi" and time
            // "3m" give "hi   3m", length 7, so timeLen is 5 and characters 5 to 7 are colored.
            String content = bean.getContent() + "   " + bean.getTime_desc();
            SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
            int timeLen = content.length() - bean.getTime_desc().length();

            // SPAN_EXCLUSIVE_INCLUSIVE also extends the color to any text later inserted at the
            // span's end.
            spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_placeholder)), timeLen, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            Spannable spannable = ExpressionUtils.setContent(holder.mCommentContentTxt, spanStr);

            holder.mCommentContentTxt.setText(spannable);

        } else {
            // Hidden explicitly so a recycled row does not keep text from an earlier comment.
            holder.mCommentContentTxt.setVisibility(View.GONE);
        }


        // Listeners are attached again on every bind so they capture this row's bean and position.
        // The position used at click time is the value passed to this bind, not one read again
        // when the tap happens.
        holder.mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toUserPage(bean.getPet_id());
            }
        });

        holder.mUserNameTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toUserPage(bean.getPet_id());
            }
        });

        // The reply link, the whole row and the reply area all open the reply view for this
        // top-level comment.
        holder.mReplyTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListener.showSecondComment(position, bean);
            }
        });


        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.showSecondComment(position, bean);
            }
        });

        holder.mChildCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListener.showSecondComment(position, bean);
            }
        });



        // Replies show only when sub_comment is non-null and non-empty. A new layout manager and
        // adapter are set on each bind so the nested list reflects this bean's replies, not those
        // of a recycled row.
        if (bean.getSub_comment() != null && bean.getSub_comment().size() > 0) {
            holder.mChildCommentLayout.setVisibility(View.VISIBLE);
            holder.mChildCommentListView.setVisibility(View.VISIBLE);
            holder.mChildCommentListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            holder.mChildCommentListView.setAdapter(
                    new CommonAdapter<GetCommentListResBean.SubComment>(context, R.layout.item_popup_window_comment_child, bean.getSub_comment()) {
                        // Fills one nested reply row from item_popup_window_comment_child, using
                        // the same badge, sex icon and breed rules as the parent row.
                        @Override
                        public void convert(com.common.widgets.commonadapter.recyclerview.base.ViewHolder whole_viewHolder, final GetCommentListResBean.SubComment childcommentdataBean, int index) {


                            HeaderView head = whole_viewHolder.getView(R.id.header_view);
                            head.setValues(childcommentdataBean.getIcon() + "");

                            TextView mUserNameTxt = whole_viewHolder.getView(R.id.user_name_txt);
                            mUserNameTxt.setText(childcommentdataBean.getPet_name() + "");

                            Drawable officialIcon = childcommentdataBean.getMember_type() == 2 ? context.getResources().getDrawable(R.drawable.official_icon) : null;
                            mUserNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, officialIcon, null);
                            mUserNameTxt.setCompoundDrawablePadding(DensityUtils.Dp2px(context, 4));


                            int sexId = R.drawable.man_s;

                            if (childcommentdataBean.getSex() == 1) {
                                sexId = R.drawable.man_s;
                            } else {
                                sexId = R.drawable.woman_s;
                            }

                            whole_viewHolder.setImageResource(R.id.sex_img, sexId);
                            whole_viewHolder.setText(R.id.pet_type_txt, childcommentdataBean.getBreed() + "");


                            String reply;
                            if (!TextUtils.isEmpty(childcommentdataBean.getContent())) {
                                whole_viewHolder.setVisible(R.id.comment_content_txt, true);

                                String content = childcommentdataBean.getContent() + "   " + childcommentdataBean.getTime_desc();

                                // A reply_pet_id of 0 gives no prefix. Any other id puts the reply
                                // label, the target pet's name and two spaces in front of the
                                // text.
                                reply = childcommentdataBean.getReply_pet_id() == 0 ? "" : "回复" + childcommentdataBean.getReply_pet_name() + "  ";

                                content = reply + content;

                                SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
                                if (!TextUtils.isEmpty(reply)) {
                                    // The prefix is colored from index 0 to its length. Example:
                                    // the two-character label plus a three-letter name plus two
                                    // spaces has length 7, so characters 0 to 7 take the
                                    // placeholder color.
                                    spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_placeholder)), 0, reply.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                }

                                // timeLen is computed on the prefixed string, so the time span
                                // still covers the last characters. Example: a 7-character prefix
                                // plus "hi   3m" gives length 14, so timeLen is 12.
                                int timeLen = content.length() - childcommentdataBean.getTime_desc().length();
                                spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_placeholder)), timeLen, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                                Spannable spannable = ExpressionUtils.setContent((TextView) whole_viewHolder.getView(R.id.comment_content_txt), spanStr);

                                whole_viewHolder.setText(R.id.comment_content_txt, spannable);


                            } else {
                                whole_viewHolder.setVisible(R.id.comment_content_txt, false);
                            }

                            // Tapping a reply's text opens the reply view of the parent comment,
                            // passing the outer position and bean rather than the reply itself.
                            whole_viewHolder.setOnClickListener(R.id.comment_content_txt, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickListener.showSecondComment(position, bean);
                                }
                            });

                            // Avatar and name taps on a reply open the page of the pet that wrote
                            // the reply.
                            whole_viewHolder.setOnClickListener(R.id.header_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickListener.toUserPage(childcommentdataBean.getPet_id());
                                }
                            });
                            whole_viewHolder.setOnClickListener(R.id.user_name_txt, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickListener.toUserPage(childcommentdataBean.getPet_id());
                                }
                            });




                        }

                    });
        } else {
            // Both the area and the list are hidden so a recycled row does not show another
            // comment's replies.
            holder.mChildCommentLayout.setVisibility(View.GONE);
            holder.mChildCommentListView.setVisibility(View.GONE);
        }


        // Example: a sub_comment_count of 5 is greater than CHILD_LIMIT 2, so the link reports 3
        // more replies. Counts from 0 to 2 hide the link.
        if (bean.getSub_comment_count() > CHILD_LIMIT) {
            holder.mReplyTxt.setVisibility(View.VISIBLE);
            holder.mReplyTxt.setText("查看更多" + (bean.getSub_comment_count() - CHILD_LIMIT) + "条回复 >");

        } else {
            holder.mReplyTxt.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields through
     * CommentRecyclerViewAdapter$ViewHolder_ViewBinding, which needs every listed id in the row
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_view)
        HeaderView mHeaderView;
        @BindView(R.id.user_name_txt)
        TextView mUserNameTxt;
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
        @BindView(R.id.sex_img)
        ImageView mSexImg;
        @BindView(R.id.pet_type_txt)
        TextView mPetTypeTxt;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callbacks from rows to the host. In this adapter, showSecondComment receives a top-level
     * comment with its list position, and toUserPage receives a pet id.
     */
    public interface OnClickListener {

        void onItemClick(int pos);

        void onFabulous(boolean isZan, int zanId, int commendId, int videoId, int pos);

        void showSecondComment(int pos, GetCommentListResBean bean);

        void toUserPage(String petId);

    }

    /**
     * The list position serves as the row id, so ids shift when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}

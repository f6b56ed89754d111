/*
 * Shows the comments attached to a video info object as a vertical list, and hides the whole view
 * when there are none. The constructor inflates the layout and binds the recycler view. setList
 * then builds the adapter on the first non-empty call and passes later lists to that same adapter,
 * while refresh reruns setList with the last stored object. A click on any row goes to the single
 * OnViewClickListener, if one is set, without saying which row was clicked.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.utils.ExpressionUtils;

public class ListCommentView extends LinearLayout {

    @BindView(R.id.question_recycler_view)
    RecyclerView commentRecyclerView;
    private CommonAdapter<GetCommentListResBean> adapter;
    private Context mContext;
    private VideoInfoBean videoInfoBean;
    private OnViewClickListener onClickListener;

    public ListCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so ButterKnife can then find question_recycler_view inside this view.
        LayoutInflater.from(context).inflate(R.layout.view_item_recycler_view_list_comment, this, true);
        ButterKnife.bind(this, this);
    }

    public void setList(VideoInfoBean videoInfoBean) {
        // Stored before the checks so refresh can replay it, even when it is null and the view
        // stays hidden.
        this.videoInfoBean = videoInfoBean;
        // A null object, a null list or an empty list each hide the view without touching the
        // adapter.
        if (videoInfoBean == null || videoInfoBean.getComment() == null || videoInfoBean.getComment().size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A new layout manager is set on each non-empty call and replaces the previous one.
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            if (adapter == null) {
                adapter = new CommonAdapter<GetCommentListResBean>(getContext(), R.layout.item_recycler_view_comment_simple, videoInfoBean.getComment()) {
                    @Override
                    protected void convert(ViewHolder holder, GetCommentListResBean item, int position) {
                        // Concatenating with an empty string turns a null pet name into the text
                        // "null" instead of passing null to setText.
                        holder.setText(R.id.user_name_txt, "" + item.getPet_name());
                        ExpressionUtils.setContent((TextView) holder.getView(R.id.comment_content_txt), item.getContent());
                        holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ListCommentView.this.onClickListener != null) {
                                    ListCommentView.this.onClickListener.toDetail();
                                }
                            }
                        });
                    }
                };
                commentRecyclerView.setAdapter(adapter);
            } else {
                // Reuses the existing adapter and gives it the list returned by the new object's
                // getComment.
                adapter.setList(videoInfoBean.getComment());
            }
        }
    }

    private void toUserPage(String userId) {
        PetInfoActivity.jump(getContext(), userId);
    }

    public void refresh() {
        setList(videoInfoBean);
    }

    /**
     * Takes OnViewClickListener, not View.OnClickListener, so it does not replace the view's own
     * click listener; it only sets the callback that row clicks use.
     */
    public void setOnClickListener(OnViewClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnViewClickListener {
        void toDetail();
    }
}

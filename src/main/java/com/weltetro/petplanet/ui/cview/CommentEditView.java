/*
 * Shows a tappable comment box under a video. A tap opens an InputDialog seeded with the box's
 * current text and the last hint. When a comment-type dialog closes, its text is copied back and,
 * if it was sent, posted to the video's trend through CommentPresenter. setData must be called
 * first with the video, or a send does nothing. setOnCommentSuccessListener must be called before
 * the first tap, because that listener also supplies the FragmentManager the dialog is shown on.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.progress.MyProgressBar;
import com.common.widgets.toast.MyToast;
import com.keyboard.qq.QqUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.presenter.CommentPresenter;
import com.weltetro.petplanet.ui.comment.inputdialog.InputDialog;

/**
 * 评论输入框的 layout
 */
public class CommentEditView extends FrameLayout {
    @BindView(R.id.comment_edt_layout_txt)
    LinearLayout mCommentEdtLayoutTxt;
    @BindView(R.id.comment_edt)
    EmoticonsEditText mCommentEdt;

    /**
     * 当前的详情视频数据
     */
    private VideoInfoBean videoItem;

    /**
     * Created on the first send that finds it null and reused for later sends.
     */
    private CommentPresenter commentPresenter;

    private OnCommentSuccessListener mOnCommentSuccessListener;

    /**
     * Kept between openings so a reopened dialog shows the same hint; cleared to empty only after
     * a successful send.
     */
    private String hintText = "";

    /**
     * Replaced by a new dialog on every call to showCommentEdt, so it refers only to the latest
     * one.
     */
    private InputDialog inputDialog;

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment_edit, this, true);
        // Binding has to follow the inflate so the ids exist under this view, and the emoticon
        // setup has to follow the binding because mCommentEdt is null until then.
        ButterKnife.bind(this, this);
        QqUtils.initEmoticonsEditText(mCommentEdt);
    }

    public void setData(VideoInfoBean videoItem) {
        this.videoItem = videoItem;
    }

    @OnClick({R.id.comment_edt_layout_txt, R.id.comment_edt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_edt_layout_txt:
            case R.id.comment_edt:
                // Both the wrapper layout and the edit text open the same dialog, with the stored
                // hint, the comment type and isFuncPop false.
                showCommentEdt(false, hintText, InputDialog.TYPE_COMMENT);
                break;
            default:
        }
    }

    /**
     * 显示评论输入框
     */
    public void showCommentEdt(boolean isFuncPop, String hintText, int commentType) {
        this.hintText = hintText;
        inputDialog = new InputDialog();
        // The box's current text is handed to the dialog, so a draft typed earlier reappears when
        // it is reopened.
        inputDialog.showDialog(mOnCommentSuccessListener.getMyFragmentManager(), commentType, isFuncPop, hintText, mCommentEdt.getText().toString(), new InputDialog.OnDismissListener() {
            @Override
            public void onDismiss(int type, String inputText, String hintStr, boolean isCommit) {
                // Only a dismiss of the comment type copies the dialog text back. Otherwise the box
                // is left as it was. When it was sent, the text is sent straight away.
                if (type == InputDialog.TYPE_COMMENT) {
                    mCommentEdt.setText(inputText);
                    if (isCommit) {
                        // 确定
                        commitCommentTxt(inputText);
                    }
                }
            }
        });
    }

    /**
     * 下面的输入框提交评论
     */
    public void commitCommentTxt(String contents) {
        // Without a video there is no trend id to post to, so the send is dropped before the
        // progress bar is shown.
        if (videoItem == null) {
            return;
        }
        MyProgressBar.getInstance().showProgress(getContext(), false);
        if (commentPresenter == null) {
            commentPresenter = new CommentPresenter(getContext());
        }
        commentPresenter.comment("" + videoItem.getTrend_id(), "0", contents, new CommentPresenter.OnCommentResult() {
            @Override
            public void success(GetCommentListResBean bean) {
                MyProgressBar.getInstance().dismissProgressDialog();
                // On success the box and the stored hint are reset, so the next opening starts
                // empty; the listener then receives the new comment bean.
                mCommentEdt.setText("");
                hintText = "";
                if (mOnCommentSuccessListener != null) {
                    mOnCommentSuccessListener.onCommentSuccess(bean);
                }
            }

            @Override
            public void faild(int code, String message) {
                // Both failure paths close the progress bar first and then show a toast, but they
                // leave the box text in place.
                MyProgressBar.getInstance().dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void httpfaild() {
                MyProgressBar.getInstance().dismissProgressDialog();
                showToast("评论失败");
            }
        });
    }

    /**
     * 显示Toast消息
     */
    protected void showToast(String msg) {
        MyToast.getInstance().showToast(getContext(), msg);
    }

    public void setOnCommentSuccessListener(OnCommentSuccessListener listener) {
        mOnCommentSuccessListener = listener;
    }

    public interface OnCommentSuccessListener {
        void onCommentSuccess(GetCommentListResBean listResBean);

        FragmentManager getMyFragmentManager();
    }
}

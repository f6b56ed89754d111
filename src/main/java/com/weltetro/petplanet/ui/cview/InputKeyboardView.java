/*
 * Shows a comment bar whose text field and button both open a shared InputDialog for the actual
 * typing, once the listener confirms the user may speak. When the dialog closes with the comment
 * type, its text is copied back into the bar. If send was pressed and no comment request is
 * running, the text is then sent through the listener's commitComment. The listener must be set
 * with setViewListener before any tap, since it is used without a null check. onCommentSuccess
 * clears the text and drops the dialog, so the next open creates a fresh one.
 */
package com.weltetro.petplanet.ui.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.toast.MyToast;
import com.keyboard.qq.QqUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.ui.comment.inputdialog.InputDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class InputKeyboardView extends LinearLayout {

    @BindView(R.id.comment_edt)
    EmoticonsEditText mCommentEdt;
    @BindView(R.id.button_layout)
    RelativeLayout mButtonLayout;

    private Context mContext;
    /**
     * Holds the last hint passed to showCommentEdt, which is reused when a tap reopens the dialog.
     */
    private String hintText = "";
    private InputKeyboardViewListener listener;
    private VideoInfoBean videoItem;

    public InputKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_input_keyboard, this, true);
        ButterKnife.bind(this, this);
        init();
    }

    private void init() {
        QqUtils.initEmoticonsEditText(mCommentEdt);
    }

    @OnClick({R.id.button_layout, R.id.comment_edt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_layout:
            case R.id.comment_edt:
                // When the listener reports that the user cannot comment, the tap does nothing.
                if (!listener.canSpeak()) {
                    return;
                }
                // The comment type is the only one the dismiss handler copies text back for.
                showCommentEdt(false, hintText, InputDialog.TYPE_COMMENT);
                break;
            default:
                break;
        }
    }

    public String getText() {
        // The text is trimmed, so a whitespace-only comment is sent as an empty string.
        return mCommentEdt.getText().toString().trim();
    }

    public void setValues(VideoInfoBean videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * 评论发送成功
     */
    public void onCommentSuccess() {
        mCommentEdt.setText("");
        inputDialog = null;
    }

    /**
     * Created on the first show and reused until onCommentSuccess; while it is null, setImgList
     * has no effect.
     */
    private InputDialog inputDialog;

    public void setImgList(List<LocalMedia> imgList) {
        if (inputDialog != null) {
            inputDialog.setImgList(imgList);
        }

    }


    protected void showToast(String msg) {
        MyToast.getInstance().showToast(getContext(), msg);
    }

    /**
     * 设置监听
     */
    public void setViewListener(InputKeyboardViewListener listener) {
        this.listener = listener;
    }

    //显示评论框
    public void showCommentEdt(boolean isFuncPop, String hintText, int commentType) {
        this.hintText = hintText;
        if (inputDialog == null) {
            inputDialog = new InputDialog();
        }
        // The bar's current text goes in as the draft, so reopening continues where the user
        // stopped.
        inputDialog.showDialog(listener.getMyFragmentManager(), commentType, isFuncPop, hintText, mCommentEdt.getText().toString(), new InputDialog.OnDismissListener() {
            @Override
            public void onDismiss(int type, String text, String hintText, boolean sendClick) {
                switch (type) {
                    case InputDialog.TYPE_COMMENT:
                        mCommentEdt.setText(text);
                        // Skipped while a request is pending so that no second commit starts, but
                        // the text is still copied back.
                        if (sendClick && !listener.isCommentRequesting()) {
                            listener.commitComment(getText());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 评论监听
     */
    public interface InputKeyboardViewListener {
        void commitComment(String context);

        boolean canSpeak();

        boolean isCommentRequesting();

        FragmentManager getMyFragmentManager();
    }
}

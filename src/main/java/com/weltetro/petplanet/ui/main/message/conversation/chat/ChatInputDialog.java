/*
 * Bottom dialog that hosts an emoticon keyboard bar for chat input, covering text, emoticons,
 * voice recording and image selection. A caller opens it with showDialog, giving a panel type,
 * hint, initial text and a listener. onViewCreated then finds the bar, adds a text watcher, sets
 * up the keyboard and puts the hint and text into the field. The result is reported from
 * onDismiss: a finished recording goes through the voice variant; otherwise the text goes out with
 * a commit flag that only a valid send press sets. Picking images is handed to the listener, and
 * the chosen images come back through setImgList.
 */
package com.weltetro.petplanet.ui.main.message.conversation.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.common.widgets.toast.MyToast;
import com.keyboard.common.Constants;
import com.keyboard.data.EmoticonEntity;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.qq.QqUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.keyboard.qq.QqEmoticonsKeyBoard;
import com.weltetro.petplanet.othermodules.keyboard.qq.VoiceView;
import com.weltetro.petplanet.ui.comment.inputdialog.BaseBottomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论输入框
 */
public class ChatInputDialog extends BaseBottomDialog implements FuncLayout.OnFuncKeyBoardListener {

    /**
     * The panel opened first in initEmoticonsKeyBoardBar: 0 opens voice, 1 opens the keyboard, 2
     * opens emoticons; any other value opens none.
     */
    public static final int SHOW_VOICE = 0;
    public static final int SHOW_KEYBOARD = 1;
    public static final int SHOW_EMOTICONS = 2;

    private QqEmoticonsKeyBoard ekBar;
    private Context context;
    private int showType;
    private String hintStr = "";
    private String commentStr = "";
    private OnDismissListener onDismissListener;
    /**
     * Set only when send is pressed with nonblank text; reset after each dismiss callback.
     */
    private boolean isCommit = false;
    private EmoticonsEditText commentEdt;
    /**
     * voicePath and voiceDuration are filled by a finished recording; onDismiss reports voice only
     * when both are set, then clears them.
     */
    private String voicePath;
    private int voiceDuration;
    /**
     * The image button asks for the slots left, e.g. 3 images already chosen gives onSelectImg(6).
     */
    public static final int MAX_SIZE = 9;
    private List<LocalMedia> imgList = new ArrayList<>();
    /**
     * Stays 0 until initEmoticonsKeyBoardBar sets it to 300; the input filter reads it on every
     * edit.
     */
    private int MAX_INPUT = 0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        ekBar = view.findViewById(R.id.root_view);
        // commentEdt and ekBar.getEtChat() are the same view and are used interchangeably below.
        commentEdt = ekBar.getEtChat();
        commentEdt.requestFocus();
        commentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                sendBtnEnable();
                // These flags let the input filter drop a further space or newline when the text
                // already ends with one.
                endWidthSpace = text.endsWith(" ");
                endWidthEnter = text.endsWith("\n");
            }
        });

        initEmoticonsKeyBoardBar();

        // Runs after keyboard setup so the stored hint and text reach the field, with the cursor
        // moved to the end.
        setText(hintStr, commentStr);
    }

    /**
     * 初始化键盘
     */
    private void initEmoticonsKeyBoardBar() {
        QqUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(QqUtils.getCommonAdapter(context, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        final VoiceView voiceView = new VoiceView(context);
        voiceView.setType(1);
        voiceView.setRecordingListener(new VoiceView.OnRecordingListener() {
            @Override
            public void onSuccess(final String path, final int duration) {
                // Storing the recording and dismissing is delayed 100 ms; onDismiss then sees
                // voicePath and voiceDuration and reports the voice variant.
                voiceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voicePath=path;
                        voiceDuration=duration;
                        fragmentDismiss();
                    }
                }, 100);
            }

            @Override
            public void isShowSign(boolean status) {
                int visibility = status ? View.VISIBLE : View.GONE;
                ekBar.getVoiceSign().setVisibility(visibility);
            }
        });

        ekBar.addFuncView(1, voiceView);
        ekBar.getBtnVoice().setVisibility(View.VISIBLE);
        ekBar.getImageBtn().setVisibility(View.VISIBLE);
        MAX_INPUT = 300;
        // The custom filter runs before the length filter, so it can warn before LengthFilter cuts
        // the insertion.
        commentEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(MAX_INPUT)});
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                scrollToBottom();
            }
        });
        // Only the emptiness of the text matters here; the text itself is read back from the field
        // in onDismiss.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSendBtnClick(ekBar.getEtChat().getText().toString());
            }
        });
        ekBar.getImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs onDismissListener to be set through showDialog or setOnDismissListener,
                // otherwise this call throws NullPointerException.
                ekBar.getEmoticonBtn().performClick();
                onDismissListener.onSelectImg(MAX_SIZE - imgList.size());
            }
        });
        ekBar.setImageList(imgList);
        // Voice and emoticons open a function panel, so the pop flag is true; the plain keyboard
        // sets it false.
        if (showType == SHOW_VOICE) {
            ekBar.getBtnVoice().performClick();
            setIsShowFuncPop(true);

        } else if (showType == SHOW_KEYBOARD) {
            ekBar.getEtChat().performClick();
            setIsShowFuncPop(false);

        } else if (showType == SHOW_EMOTICONS) {
            ekBar.getEmoticonBtn().performClick();
            setIsShowFuncPop(true);
        }

    }

    /**
     * 发送按钮是否可点击
     */
    private boolean sendBtnEnable() {
        // The text is trimmed, so whitespace-only input counts as empty: the button fades to alpha
        // 0.5 and false is returned.
        if (!TextUtils.isEmpty(commentEdt.getText().toString().trim())) {
            ekBar.getBtnSend().setAlpha(1.0f);
            return true;
        } else {
            ekBar.getBtnSend().setAlpha(0.5f);
            return false;
        }
    }

    /**
     * Dismisses with isCommit set only when the field holds nonblank text; msg does not decide the
     * result.
     */
    private void OnSendBtnClick(String msg) {
        if (sendBtnEnable()) {
            isCommit=true;
            fragmentDismiss();

        }
    }

    /**
     * A big-image emoticon dismisses as a commit only if the input field already holds nonblank
     * text.
     */
    private void OnSendImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            OnSendBtnClick(path);
        }
    }

    public List<LocalMedia> getImgList() {
        return imgList;
    }

    /**
     * Appends to the current list rather than replacing it, then refreshes the bar and the send
     * button; ekBar must already exist.
     */
    public void setImgList(List<LocalMedia> imgBeanList) {
        this.imgList.addAll(imgBeanList);
        ekBar.setImageList(this.imgList);
        sendBtnEnable();
    }

    boolean endWidthSpace = false;
    boolean endWidthEnter = false;

    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left is MAX_INPUT minus the text that stays. E.g. max 300, field at 298 chars,
            // 5 chars typed with no selection: 300 - 298 = 2 < 5, so the toast shows and
            // LengthFilter keeps 2.
            int selectStart = MAX_INPUT - (dest.length() - (dend - dstart));
            if (selectStart < (end - start)) {
                MyToast.getInstance().showToast(context, "最长可输入" + MAX_INPUT + "个字");
            }

            // The flags describe the end of the whole text, not the cursor position: with "hi "
            // present, inserting " " anywhere is rejected.
            if (endWidthSpace) {
                if (source.toString().endsWith(" ")) {      //删除空格
                    return "";
                }
            }
            if (endWidthEnter) {
                if (source.toString().endsWith("\n")) {    //删除空行
                    return "";
                }
            }
            // Returning null keeps the inserted text as it is.
            return null;
        }
    };


    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();
    }

    /**
     * Closing the function panel closes the whole dialog.
     */
    @Override
    public void OnFuncClose() {
        fragmentDismiss();
    }

    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes text through QqUtils.delClick; other keys need a non-null
            // object.
            if (isDelBtn) {
                QqUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the cursor goes through the field's input filters, so the
                    // 300-char cap and the space/newline rules still apply.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    private void scrollToBottom() {
    }

    private void setText(String hintStr, String str) {
        commentEdt.setHint(hintStr);
        commentEdt.setText(str);
        commentEdt.setSelection(commentEdt.getText().toString().length());
    }

    //设置外部传值
    public void sethintStr(String hintStr, String commentStr) {
        // null and empty values are both stored as "".
        this.hintStr = TextUtils.isEmpty(hintStr) ? "" : hintStr;
        this.commentStr = TextUtils.isEmpty(commentStr) ? "" : commentStr;
    }

    public void showDialog(FragmentManager fragmentManager, int showType, String hintStr,
                           String commentStr, OnDismissListener onDismissListener) {
        // If the dialog is already added, the call is ignored and none of the new arguments are
        // stored.
        if (isAdded()) {
            return;
        }
        this.showType = showType;
        this.onDismissListener = onDismissListener;
        showDialog(fragmentManager);
        // Hint and text are stored after the show call; they reach the field only in onViewCreated
        // through setText.
        sethintStr(hintStr, commentStr);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.popup_window_comment_input;
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            // The voice branch always passes commit as false; the text branch passes isCommit.
            // Both states are reset so the next dismiss does not report them again.
            if (voiceDuration>0&&!TextUtils.isEmpty(voicePath)){
                onDismissListener.onDismiss(voicePath, voiceDuration, commentEdt.getText().toString(), hintStr, false);
                voicePath="";
                voiceDuration=0;
            }else {
                onDismissListener.onDismiss(commentEdt.getText().toString(), hintStr, isCommit);
            }
            isCommit=false;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void fragmentDismiss() {

        closeFragmentDialog();

    }

    /**
     * Same as sethintStr; the values appear in the field only when the view is next created.
     */
    public void setValues(String hintStr, String commentStr) {
        sethintStr(hintStr, commentStr);
    }

    /**
     * The five-argument onDismiss reports a recording; the three-argument one reports text with
     * the commit flag.
     */
    public interface OnDismissListener {
        void onDismiss(String voicePath,int voiceDuration,String c, String h, boolean commit);

        void onDismiss(String c, String h, boolean commit);

        void onSelectImg(int selectNum);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}

/*
 * A bottom dialog built around an emoticon keyboard, used to write a comment or question. The
 * caller passes a type, hint, initial text and listener to showDialog. onViewCreated then wires
 * the edit text, the send button and the emoticon adapter, and fills in the stored hint and text.
 * Sending sets isCommit and dismisses. onDismiss reports the type, final text, hint and that flag
 * to the listener. The send button is drawn full or faded depending on whether there is text, an
 * image or a voice recording.
 */
package com.weltetro.petplanet.ui.comment.inputdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import com.luck.picture.lib.entity.LocalMedia;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应键盘输入界面 用表情键盘
 */
public class InputDialog extends BaseBottomDialog implements FuncLayout.OnFuncKeyBoardListener {
    public static final int MAX_SIZE = 9;
    private QqEmoticonsKeyBoard ekBar;
    public static final int TYPE_COMMENT = 1;//评论
    public static final int TYPE_QUESTION = 2;//提问

    private Context context;

    private EmoticonsEditText commentEdt;

    private int type;
    private String hintStr = "";
    private String commentStr = "";
    private OnDismissListener onDismissListener;
    /**
     * True only when the dismissal came from a send action. It is cleared after being reported, so
     * closing the panel or touching outside reports false.
     */
    private boolean isCommit = false;

    /**
     * The same list object is handed to the keyboard through setImageList, and setImgList appends
     * to it.
     */
    private List<LocalMedia> imgList = new ArrayList<>();
    private String voicePath = "";
    private int voiceDuration;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        ekBar = view.findViewById(R.id.root_view);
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
                final String _editString = editable.toString();
                // Runs after every edit so the send button's alpha tracks whether anything is
                // sendable.
                sendBtnEnable();

                endWidthSpace = _editString.endsWith(" ");
                endWidthEnter = _editString.endsWith("\n");
            }
        });

        commentEdt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        commentEdt.setSingleLine(false);

        // The IME send action accepts only non-blank text, unlike the send button, which also
        // accepts images or voice. Returning true consumes the action whether or not it was sent.
        commentEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(commentEdt.getText().toString().trim())) {
                    isCommit = true;
                    dismiss();
                } else {
                    MyToast.getInstance().showToast(context, "请输入评论内容");
                }

                return true;
            }

            return false;
        });

        initEmoticonsKeyBoardBar();
        // Applies the hint and text that showDialog or setValues stored before the view existed.
        setText(hintStr, commentStr);
    }

    /**
     * 初始化表情面板内容
     */
    private void initEmoticonsKeyBoardBar() {
        QqUtils.initEmoticonsEditText(ekBar.getEtChat());
        // Registering this class as the function-keyboard listener routes panel open and close
        // events to OnFuncPop and OnFuncClose.
        ekBar.setAdapter(QqUtils.getCommonAdapter(context, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                InputDialog.this.scrollToBottom();
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnSendBtnClick(ekBar.getEtChat().getText().toString());
            }
        });

        //图片
        ekBar.getImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                }
        });
        ekBar.setImageList(imgList);

        // Opening the emoticon panel by a simulated click pairs with the base soft-input mode,
        // which does not force the keyboard open in this case.
        if (isShowFuncPop) { //启动后直接打开表情键盘
            ekBar.getEmoticonBtn().performClick();
        }
    }





    /**
     * Sendable means trimmed text, at least one image, or a voice path together with a positive
     * duration. For example, text "  " with no images and voicePath "" gives false and alpha 0.5,
     * while adding one image gives true.
     */
    private boolean sendBtnEnable() {
        if (TextUtils.isEmpty(commentEdt.getText().toString().trim()) && imgList.size() <= 0
                && (TextUtils.isEmpty(voicePath) || voiceDuration <= 0)) {
            ekBar.getBtnSend().setAlpha(0.5f);
            return false;
        }

        ekBar.getBtnSend().setAlpha(1f);
        return true;
    }

    /**
     * 最大输入数
     **/
    private int MAX_INPUT = 0;

    /**
     * 超长时提示，并过滤连续的空格或换行
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (MAX_INPUT - (dest.length() - (dend - dstart)) < (end - start)) {
                MyToast.getInstance().showToast(context, "最长可输入" + MAX_INPUT + "个字");
            }
            if ((endWidthSpace && source.toString().endsWith(" ")) || (endWidthEnter && source.toString().endsWith("\n"))) {
                return "";
            }
            return null;
        }
    };

    boolean endWidthSpace = false;
    boolean endWidthEnter = false;


    private void OnSendBtnClick(String commentContent) {
        // Content other than the typed text (such as a sticker) replaces the text to be sent.
        if (commentContent != null && !commentContent.equals(commentEdt.getText().toString())) {
            commentEdt.setText(commentContent);
        }
        // When nothing is sendable, the click does nothing beyond refreshing the faded button.
        if (sendBtnEnable()) {
            isCommit = true;
            dismiss();
        }
    }

    /**
     * An empty url is ignored. Otherwise, for example, "a.png" becomes the text "[img]a.png" and
     * is sent at once.
     */
    private void OnSendImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            OnSendBtnClick("[img]" + url);
        }
    }


    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            // The delete key removes content through QqUtils.delClick rather than editing the text
            // here.
            if (isDelBtn) {
                QqUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // A big-image emoticon is sent immediately. Other kinds are inserted into the text
                // instead.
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
                    // Inserts at the selection start, so the emoticon lands at the cursor rather
                    // than at the end.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    public List<LocalMedia> getImgList() {
        return imgList;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }


    /**
     * Appends rather than replaces, then refreshes the keyboard's list and the send state. It
     * needs ekBar, so it works only after the view is created.
     */
    public void setImgList(List<LocalMedia> localMedias) {
        imgList.addAll(localMedias);
        ekBar.setImageList(imgList);
        sendBtnEnable();
    }


    @Override
    public void bindView(View v) {
    }


    @Override
    public int getLayoutRes() {
        return R.layout.popup_window_comment_input;
    }


    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    /**
     * 滚动到底
     */
    private void scrollToBottom() {
    }

    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();

    }

    /**
     * Closing the function panel closes the whole dialog, without marking it as a send.
     */
    @Override
    public void OnFuncClose() {
        dismiss();
    }


    private void setText(String hintText, String text) {
        commentEdt.setHint(hintText);
        commentEdt.setText(text);
        // Moves the cursor to the end of the restored text.
        commentEdt.setSelection(commentEdt.getText().toString().length());
    }

    public void sethintStr( String hintstr, String editText) {
        // Null or empty arguments are stored as "".
        this.hintStr = TextUtils.isEmpty(hintstr) ? "" : hintstr;
        this.commentStr = TextUtils.isEmpty(editText) ? "" : editText;
    }

    /**
     * The base class's flag is private, so this class keeps its own copy and sets both in
     * showDialog.
     */
    private boolean isShowFuncPop;

    public void showDialog(FragmentManager fragmentManager, int commentType, boolean isFuncPop, String hintstr, String strEditTextstr, OnDismissListener OnDismissListener) {
        // Skips the call while the fragment is already added, so one instance is not shown twice.
        if (isAdded()) return;

        type = commentType;
        onDismissListener = OnDismissListener;
        isShowFuncPop = isFuncPop;
        // Also sets the base flag, which onStart reads to choose the soft-input mode.
        setIsShowFuncPop(isFuncPop);
        showDialog(fragmentManager);
        // Storing these after show still works because show commits its transaction
        // asynchronously, so onViewCreated, which reads them, runs later.
        sethintStr(hintstr,strEditTextstr);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // isCommit is reset only when a listener exists. Without one, a true value would carry
        // over to the next show.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(type, commentEdt.getText().toString(), hintStr, isCommit);
            isCommit = false;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismissing the Dialog directly still reaches onDismiss above, since the DialogFragment
     * listens for its dialog's dismissal. It does nothing when the dialog is not showing.
     */
    @Override
    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    /**
     * The values take effect only at the next onViewCreated, because setText runs there.
     */
    public  void setValues(String hintstr,String strEditTextstr){
        sethintStr(hintstr,strEditTextstr);
    }

    public void setOnDismissListener(OnDismissListener OnDismissListener) {
        this.onDismissListener = OnDismissListener;
    }

    public interface OnDismissListener {
        /**
         * text is the edit text's content at dismissal. isCommit tells a send apart from any other
         * close.
         */
        void onDismiss(int type, String text, String hintStr,boolean isCommit);
    }
}

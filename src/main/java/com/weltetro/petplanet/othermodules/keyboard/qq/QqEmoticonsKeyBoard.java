/*
 * A chat input bar that lets the user switch between the soft keyboard and panels held in a
 * FuncLayout (emoticon pages, voice), and shows a horizontal strip of picked images. The
 * constructor inflates the layout, wires the buttons, registers the emoticon panel under
 * FUNC_TYPE_EMOTICON and prepares the image strip; setAdapter must then be called to fill the
 * emoticon toolbar and pager. Button clicks go through toggleFuncView to lyKvml, which reports the
 * active panel back through onFuncChange to swap button icons. Keyboard pop and close callbacks
 * and the back key all end in reset or onFuncChange, keeping icons in step with what is shown.
 */
package com.weltetro.petplanet.othermodules.keyboard.qq;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.data.PageSetEntity;
import com.keyboard.utils.EmoticonsKeyboardUtils;
import com.keyboard.widget.AutoHeightLayout;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.EmoticonsFuncView;
import com.keyboard.widget.EmoticonsIndicatorView;
import com.keyboard.widget.EmoticonsToolBarView;
import com.keyboard.widget.FuncLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.permissions.MyAudioReceiver;
import com.weltetro.petplanet.utils.SystemUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class QqEmoticonsKeyBoard extends AutoHeightLayout implements
        EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener,
        EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener, View.OnClickListener {

    /**
     * Keys under which panels are registered in lyKvml; this class toggles only PTT and EMOTICON
     * itself, while addFuncView lets callers register others.
     */
    public static final int FUNC_TYPE_PTT = 1;
    public static final int FUNC_TYPE_PTV = 2;
    public static final int FUNC_TYPE_IMAGE = 3;
    public static final int FUNC_TYPE_CAMERA = 4;
    public static final int FUNC_TYPE_HONGBAO = 5;
    public static final int FUNC_TYPE_EMOTICON = 6;
    public static final int FUNC_TYPE_PLUG = 7;
    public final int APPS_HEIGHT = 256;
    protected LayoutInflater mInflater;
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    /**
     * Panel container; its current key decides which button shows the keyboard icon, and its
     * visibility decides how the back key is handled.
     */
    FuncLayout lyKvml;
    TextView voiceSignTxt;
    EmoticonsEditText etChat;
    Button btnSend;
    ImageView btnVoice;
    ImageView btnImage;
    ImageView btnEmoticon;
    ImageView btnReleaseNote;
    /**
     * Hidden whenever setImageList gets a null or empty list.
     */
    private RecyclerView imageRecyclerView;
    /**
     * 在{@link #onBackKeyClick()}中置位，下一次{@link #dispatchKeyEvent(KeyEvent)}收到返回键时消费该事件并清除
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    /**
     * Created on the first non-empty setImageList call and reused afterwards through setList.
     */
    private CommonAdapter adapter;

    /**
     * Order matters: the layout must be inflated before initView looks up children, and
     * initFuncView uses lyKvml and etChat that initView has just found.
     */
    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_keyboard_qq, this);
        initView();
        initFuncView();
        initImageRecyclerView();
    }

    protected void initView() {
        etChat = findViewById(R.id.et_chat);
        btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnVoice = findViewById(R.id.btn_voice);
        btnVoice.setOnClickListener(this);
        btnImage = findViewById(R.id.btn_image);
        btnImage.setOnClickListener(this);
        btnEmoticon = findViewById(R.id.btn_emoticon);
        btnEmoticon.setOnClickListener(this);
        btnReleaseNote = findViewById(R.id.btn_release_note);
        btnReleaseNote.setOnClickListener(this);
        lyKvml = findViewById(R.id.ly_kvml);
        etChat.setOnBackKeyClickListener(this);
        voiceSignTxt = findViewById(R.id.voice_sign_txt);
    }

    /**
     * 初始化显示表情或者功能区
     */
    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    /**
     * 初始化表情布局
     */
    protected void initEmoticonFuncView() {
        // The ids looked up below belong to the panel inflated here, so these lookups run only
        // after it has been added to lyKvml.
        View view = inflateFunc();
        lyKvml.addFuncView(QqEmoticonsKeyBoard.FUNC_TYPE_EMOTICON, view);
        mEmoticonsFuncView = findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        // Panel changes come back to onFuncChange, which updates the button icons.
        lyKvml.setOnFuncChangeListener(this);
    }

    private void initImageRecyclerView() {
        imageRecyclerView = findViewById(R.id.img_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 设置已选图片列表
     *
     * @param imgList   图片参数
     */
    public void setImageList(List<LocalMedia> imgList) {
        // A null or empty list only hides the strip and leaves the adapter's data as it was; one
        // or more items show it.
        if (imgList != null && imgList.size() > 0) {
            imageRecyclerView.setVisibility(VISIBLE);
            if (adapter == null) {
                // The first non-empty list is handed to the new adapter; later calls take the else
                // branch and pass their list through setList.
                adapter = new CommonAdapter<LocalMedia>(getContext(), R.layout.item_input_selected_img, imgList) {
                    @Override
                    protected void convert(ViewHolder holder, LocalMedia localMedia, int position) {
                        // String concatenation gives a String argument even if getPath returns
                        // null.
                        GlideManager.getInstance().loadImage(getContext(), (ImageView) holder.getView(R.id.comment_imgs), "" + localMedia.getPath());

                        holder.setOnClickListener(R.id.delete_img, new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removes the entry at this row's bound position from imgList,
                                // then refreshes every row so the remaining rows are rebound with
                                // their new positions.
                                imgList.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
                imageRecyclerView.setAdapter(adapter);
            } else {
                adapter.setList(imgList);
            }

        } else {
            imageRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * 功能布局，子类可以重写此方法
     *
     * @return 功能布局
     */
    protected View inflateFunc() {
        // Inflated with no parent; lyKvml attaches it when initEmoticonFuncView adds it.
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    /**
     * 初始化输入框
     */
    protected void initEditView() {
        // On a touch while unfocused, the field is made focusable again; returning false lets the
        // EditText still handle the touch itself.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    /**
     * Adds one toolbar button per page set in list order; with a null adapter or null list no
     * buttons are added, but the pager still receives the adapter.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * 给外部提供添加功能布局的方法
     *
     * @param type 功能类型
     * @param view view
     */
    public void addFuncView(int type, View view) {
        lyKvml.addFuncView(type, view);
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Closes the keyboard through the context; the overload below does it through a given
        // view, which OnSoftClose uses with etChat.
        EmoticonsKeyboardUtils.closeSoftKeyboard(getContext());
        lyKvml.hideAllFuncView();
        resetIcon();
    }

    /**
     * 重置状态
     */
    public void reset(View view) {
        EmoticonsKeyboardUtils.closeSoftKeyboard(view);
        lyKvml.hideAllFuncView();
        resetIcon();
    }

    /**
     * Default icons; onFuncChange calls this first so only the active panel's button is changed
     * afterwards.
     */
    public void resetIcon() {
        btnVoice.setImageResource(R.drawable.voice);
        btnImage.setImageResource(R.drawable.image);
        btnEmoticon.setImageResource(R.drawable.expression);
    }

    /**
     * 触发功能的按钮
     */
    protected void toggleFuncView(int key) {
        // Passes whether the soft keyboard is up and the input field, so lyKvml can choose between
        // opening the panel and going back to the keyboard.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {
        // Example: key FUNC_TYPE_PTT leaves the image and emoticon buttons at their defaults and
        // gives the voice button the keyboard icon; a key matching no case, such as
        // Integer.MIN_VALUE, leaves all three at their defaults.
        resetIcon();
        switch (key) {
            case FUNC_TYPE_EMOTICON:
                btnEmoticon.setImageResource(R.drawable.keyboard);
                break;
            case FUNC_TYPE_PTT:
                btnVoice.setImageResource(R.drawable.keyboard);
                break;
            case FUNC_TYPE_IMAGE:
                btnImage.setImageResource(R.drawable.image);
                break;
        }
    }

    /**
     * Sizes the panel to the given height, then calls the parent's OnSoftPop directly, so the
     * override below, which would reset the icons just set by onFuncChange, is skipped.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        super.OnSoftPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }

    /**
     * When the soft keyboard appears, the panel area is made visible and every button gets its
     * default icon, since no panel is the active function.
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
        // 默认键，不对应任何功能
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If only the keyboard was up, closing it resets everything; otherwise a panel is on
        // screen and its key sets the icons.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset(getEtChat());
        } else {
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener funcKeyBoardListener) {
        lyKvml.addOnKeyBoardListener(funcKeyBoardListener);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the toolbar selection in step when the pager moves into another page set, matching
        // by uuid.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Toolbar clicks move the pager to the chosen page set, closing the loop with
        // emoticonSetChanged.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // Acts only while the panel is shown; the lock keeps the same back press from being
        // handled a second time in dispatchKeyEvent.
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The lock is checked first, so a back press already handled in onBackKeyClick is consumed
        // without calling reset again; otherwise a shown panel is closed, and anything else goes
        // to the parent.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            } else if (lyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getVoiceSign() {
        return voiceSignTxt;
    }

    /**
     * Replaces only the field; listeners set in initView and initEditView stay on the earlier
     * view.
     */
    public void setEtChat(EmoticonsEditText etChat) {
        this.etChat = etChat;
    }

    public ImageView getEmoticonBtn() {
        return btnEmoticon;
    }

    public ImageView getImageBtn() {
        return btnImage;
    }

    public ImageView getBtnVoice() {
        return btnVoice;
    }

    public ImageView getBtnReleaseNote() {
        return btnReleaseNote;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_voice:
                // Without the record-audio permission a request is started and the panel is not
                // toggled, so the user must tap again once it is granted.
                boolean isPermission = checkPermission();
                if (!isPermission) return;
                toggleFuncView(FUNC_TYPE_PTT);
                // mSoftKeyboardHeight is inherited from AutoHeightLayout; the panel takes the
                // height of the keyboard it replaces.
                setFuncViewHeight(mSoftKeyboardHeight);
                break;
            case R.id.btn_image:
                break;
            case R.id.btn_emoticon:
                toggleFuncView(FUNC_TYPE_EMOTICON);
                setFuncViewHeight(mSoftKeyboardHeight);
                break;
        }
    }

    /**
     * Returns true when RECORD_AUDIO is already granted; otherwise asks for it on the activity
     * found from the context, with a rationale text and MyAudioReceiver's request code, and
     * returns false, leaving the result to that activity.
     */
    private boolean checkPermission() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(SystemUtils.findActivity(getContext()), "语音功能需要开启系统录音权限才能正常使用", MyAudioReceiver.RECORD_AUDIO_REQUEST_CODE, Manifest.permission.RECORD_AUDIO);
            return false;
        }
    }
}

/*
 * Runs the chat screen for one conversation over the JMessage IM client, either one-to-one (a
 * "targetId" extra is present) or group (a "groupId" extra). onCreate binds the views, registers
 * for IM events and calls init, which finds or creates the Conversation and builds the
 * ChattingListAdapter that every other method reads and updates. Text, image and voice input is
 * turned into messages through conversation.createSendMessage and added to the adapter. Incoming
 * IM events add, remove or refresh rows, and UIHandler carries title refreshes and older-page
 * loading onto the main thread. Leaving by back press resets the unread count and posts the unsent
 * input text as a draft on EventBus.
 */
package com.weltetro.petplanet.ui.main.message.conversation.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.common.utils.DensityUtils;
import com.common.utils.Log;
import com.keyboard.qq.QqUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.keyboard.widget.FuncLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.othermodules.jiguangmsg.adapter.ChattingListAdapter;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.Event;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.EventType;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.RegionEntity;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.ChatView;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.DropDownListView;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.TipItem;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.TipView;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.SharePreferenceManager;
import com.weltetro.petplanet.othermodules.permissions.MyAudioReceiver;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.ui.main.petcard.illustration.IllustrationActivity;
import com.weltetro.petplanet.ui.petinfo.PetInfoActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SoundUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 聊天界面
 */

public class ChatActivity extends BaseUIActivity implements FuncLayout.OnFuncKeyBoardListener {
    /**
     * Request code handed to the gallery picker in selectImg and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHAT_SELECT_IMG = 111;

    /**
     * Bundle key used twice: init reads the member count from the launching intent with it, and
     * refreshGroupNum and UIHandler use it inside handler message data.
     */
    private static final String MEMBERS_COUNT = "membersCount";
    /**
     * Bundle key for the group name inside REFRESH_GROUP_NAME handler messages.
     */
    private static final String GROUP_NAME = "groupName";
    @BindView(R.id.chat_list_view)
    DropDownListView mChatListView;
    /**
     * Inline input row; its text is passed to ChatInputDialog as the starting content and receives
     * the dialog's text back when the dialog closes.
     */
    @BindView(R.id.et_chat)
    EmoticonsEditText mEtChat;
    @BindView(R.id.btn_voice_or_text)
    ImageView mBtnVoiceOrText;
    @BindView(R.id.btn_face)
    ImageView mBtnFace;
    @BindView(R.id.btn_img)
    ImageView mBtnImg;
    @BindView(R.id.buttom_layout)
    LinearLayout mButtomLayout;
    @BindView(R.id.rl_input)
    RelativeLayout mRlInput;
    //聊天区域
    @BindView(R.id.chat_view)
    ChatView mChatView;
    /**
     * Created lazily in showCommentEdt and set to null after each text or voice send, so the next
     * showCommentEdt call builds a new dialog.
     */
    private ChatInputDialog inputDialog;

    /**
     * True for one-to-one chats; the event handlers check it before matching a message against
     * mTargetId.
     */
    private boolean mIsSingle = true;
    /**
     * User name of the one-to-one peer; when empty or absent, init treats the screen as a group
     * chat.
     */
    private String mTargetId;
    private String mTitle;
    private int mUnreadMsgCnt;
    private ChattingListAdapter adapter;
    /**
     * Pet/region data parsed in init from the JSON stored in the peer's address field.
     */
    private RegionEntity regionEntity;

    /**
     * The four "what" codes below are told apart only in UIHandler.handleMessage.
     */
    private static final int REFRESH_LAST_PAGE = 4131;
    private static final int REFRESH_CHAT_TITLE = 4132;
    private static final int REFRESH_GROUP_NAME = 4133;
    private static final int REFRESH_GROUP_NUM = 4134;
    /**
     * Created during construction on the main thread, so it posts to the main looper; background
     * IM callbacks use it to reach the UI.
     */
    private final UIHandler mUIHandler = new UIHandler(this);
    private Conversation conversation;
    /**
     * Stays 0 for one-to-one chats and when the intent carries no "groupId".
     */
    private long mGroupId;
    /**
     * init first sets this to the logged-in user's info, then, in one-to-one chats, replaces it
     * with the peer's info from the conversation; the pet-card button also reloads it from the
     * conversation.
     */
    private UserInfo mMyInfo;
    /**
     * Id of a message the user was mentioned in; -1 means the chat was opened without one.
     */
    private int mAtMsgId;
    /**
     * May be null; openChatAppKey then falls back to the logged-in user's app key.
     */
    private String mTargetAppKey;
    /**
     * Set by the asynchronous getGroupInfo result in init and read by the REFRESH_CHAT_TITLE case
     * of UIHandler.
     */
    private GroupInfo mGroupInfo;
    /**
     * Long press on a message row pops a TipView menu anchored above the row; the menu depends on
     * content type and direction. Plain text (not a business card) gets copy and delete when
     * received, and copy, retract and delete when sent. Any other content gets retract and delete
     * only when sent; received non-text messages get no menu at all.
     */
    private ChattingListAdapter.ContentLongClickListener longClickListener = new ChattingListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(final int position, final View view) {
            Log.loge("position:" + position);
            // Maps the list position back to a message; a position with no message ends the
            // handler without a menu.
            final Message msg = adapter.getMessage(position);
            if (null == msg)
                return;
            // Text messages carrying a "businessCard" extra are kept out of the copy menus and
            // handled with the non-text case.
            if (msg.getContentType() == ContentType.text
                    && null == ((TextContent) msg.getContent()).getStringExtra("businessCard")) {
                if (msg.getDirect() == MessageDirect.receive) {
                    // Anchor point: the horizontal centre of the row's top edge on screen; a row
                    // at x=40 with width 200 anchors at x=140.
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    final float screenY = location[1];
                    final float screenX = location[0];
                    TipView.Builder builder = new TipView.Builder(ChatActivity.this, mChatView, (int) screenX + view.getWidth() / 2, (int) screenY);
                    builder
                            .addItem(new TipItem("复制")).addItem(new TipItem("删除")).setOnItemClickListener(new TipView.OnItemClickListener() {
                        @Override
                        public void onItemClick(String item, int id) {
                            // Item ids follow the order of addItem: 0 is copy, anything else is
                            // delete.
                            if (id == 0) {
                                if (msg.getContentType() == ContentType.text) {
                                    String content = ((TextContent) msg.getContent()).getText();
                                    // On API levels above 11 the text is placed on the system
                                    // clipboard as a plain-text ClipData labelled "Simple text".
                                    if (Build.VERSION.SDK_INT > 11) {
                                        android.content.ClipboardManager cmb = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        android.content.ClipData clipData = android.content.ClipData.newPlainText("Simple text", content);
                                        cmb.setPrimaryClip(clipData);
                                    } else {
                                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        if (cmb.hasText()) {
                                            cmb.getText();
                                        }
                                    }
                                    showToast("已复制");
                                } else {
                                    showToast("只支持复制文字");
                                }
                            } else {
                                // The message is deleted from the conversation's local store first
                                // and then dropped from the adapter, so the row and the stored
                                // history stay in step.
                                conversation.deleteMessage(msg.getId());
                                adapter.removeMessage(msg);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    }).create();
                } else {
                    // Sent text messages: ids 0 copy, 1 retract, 2 (the else branch) delete.
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    final float screenY = location[1];
                    final float screenX = location[0];
                    TipView.Builder builder = new TipView.Builder(ChatActivity.this, mChatView, (int) screenX + view.getWidth() / 2, (int) screenY);
                    builder
                            .addItem(new TipItem("复制")).addItem(new TipItem("撤回")).addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int id) {
                                    if (id == 0) {
                                        if (msg.getContentType() == ContentType.text) {
                                            String content = ((TextContent) msg.getContent()).getText();
                                            if (Build.VERSION.SDK_INT > 11) {
                                                android.content.ClipboardManager cmb = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                android.content.ClipData clipData = android.content.ClipData.newPlainText("Simple text", content);
                                                cmb.setPrimaryClip(clipData);
                                            } else {
                                                android.text.ClipboardManager cmb = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (cmb.hasText()) {
                                                    cmb.getText();
                                                }
                                            }
                                            showToast("已复制");
                                        } else {
                                            showToast("只支持复制文字");
                                        }
                                    } else if (id == 1) {
                                        // Retraction is asynchronous. A result code of 0 removes
                                        // the message through adapter.delMsgRetract, 855001 shows
                                        // the too-late toast, and any other code changes nothing
                                        // on screen.
                                        conversation.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                if (responseCode == 855001) {
                                                    showToast("发送时间过长，不能撤回");
                                                } else if (responseCode == 0) {
                                                    adapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else {
                                        conversation.deleteMessage(msg.getId());
                                        adapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                }
            } else {
                // Non-text or business-card messages: only outgoing ones get a menu.
                if (msg.getDirect() != MessageDirect.receive) {
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    final float screenY = location[1];
                    final float screenX = location[0];
                    TipView.Builder builder = new TipView.Builder(ChatActivity.this, mChatView, (int) screenX + view.getWidth() / 2, (int) screenY);
                    builder.addItem(new TipItem("撤回")).addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int position) {
                                    // Here the item id arrives as "position" (shadowing the row
                                    // position): 0 retracts, anything else deletes.
                                    if (position == 0) {
                                        conversation.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int i, String s) {
                                                if (i == 855001) {
                                                    showToast("发送时间过长，不能撤回");
                                                } else if (i == 0) {
                                                    adapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else {
                                        conversation.deleteMessage(msg.getId());
                                        adapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).create();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with registerEventReceiver in onCreate so the IM client stops delivering onEvent
        // callbacks to this activity once it is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before init, which
        // uses mChatView, mEtChat and mChatListView.
        setContentViewItem(R.layout.activity_chat);
        ButterKnife.bind(this);
        JMessageClient.registerEventReceiver(this);
        showNormalPage();
        mChatView.initModule();
        // The keyboard's send action sends non-empty text and consumes the action even when the
        // text is empty; other actions return false and get default handling.
        mEtChat.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = mEtChat.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    sendMsg(content);
                }
                return true;
            } else {
                return false;
            }
        });
        // Runs before onResume, which relies on the adapter that init creates.
        init();
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        QqUtils.initEmoticonsEditText(mEtChat);
    }

    /**
     * Sends the text only when it is non-empty.
     */
    private void OnSendBtnClick(String text) {
        if (!TextUtils.isEmpty(text)) {
            sendMsg(text);
        }
    }

    /**
     * Appends the member count in parentheses: "Cats" with 12 becomes "Cats(12)".
     */
    protected void setTitle(String titleName, int membersCount) {
        setTitle(titleName + "(" + membersCount + ")");
    }

    /**
     * Shows the right-hand title button. In groups it opens IllustrationActivity; in one-to-one
     * chats it opens PetInfoActivity for the peer's pet.
     */
    private void setRightBtn(final boolean isGroup) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.petcard_entrance);
        String text = isGroup ? "图鉴" : "宠卡";
        rightBtn.setText(text);
        rightBtn.setTextSize(11);
        // Bottom padding of 2 dp, converted to pixels for the current screen density.
        rightBtn.setPadding(0, 0, 0, DensityUtils.Dp2px(mContext, 2));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGroup) {
                    PageController.getInstance().startActivity(mContext, IllustrationActivity.class);
                } else {
                    // Reads the peer's info at click time; with no info or an empty address the
                    // click does nothing, because the pet id comes from the address JSON.
                    mMyInfo = (UserInfo) conversation.getTargetInfo();
                    if (null == mMyInfo || TextUtils.isEmpty(mMyInfo.getAddress())) {
                        return;
                    }
                    RegionEntity entity = JSON.parseObject(mMyInfo.getAddress(), RegionEntity.class);
                    Bundle bundle = new Bundle();
                    // The pet id is passed as a string, so a numeric 57 becomes "57".
                    bundle.putString("petId", entity.getPet_id() + "");
                    PageController.getInstance().startActivity(mContext, PetInfoActivity.class, bundle);
                }
            }
        });
    }


    /**
     * 发送文字消息
     */
    private void sendMsg(String content) {
        // Empty text is dropped before any message is created.
        if (TextUtils.isEmpty(content))
            return;
        scrollToBottom();
        // The message is built from the conversation and sent without a read receipt, unlike voice
        // messages in onSendVoice.
        Message msg = conversation.createSendMessage(new TextContent(content));
        MessageSendingOptions msgSendingOptions = new MessageSendingOptions();
        msgSendingOptions.setNeedReadReceipt(false);
        JMessageClient.sendMessage(msg, msgSendingOptions);
        // The adapter gets the message right after sendMessage, so the row appears without waiting
        // for a send result.
        adapter.addMsgFromReceiptToList(msg);
        inputDialog = null;
        // Clearing the input matters because returnBtn posts this text as the conversation's
        // draft.
        mEtChat.setText("");
        SoundUtil.getInstance().playSendMsgSound();
    }

    /**
     * Image content is built asynchronously from the file; a GIF passes the format "gif", anything
     * else an empty string. The send sound plays before the content exists, so it also plays when
     * creation fails, in which case only the failure description is shown as a toast.
     */
    private void OnSendImage(String path, boolean isGif) {
        if (!TextUtils.isEmpty(path)) {
            SoundUtil.getInstance().playSendMsgSound();
            ImageContent.createImageContentAsync(new File(path), isGif ? "gif" : "",
                    new ImageContent.CreateImageContentCallback() {
                        @Override
                        public void gotResult(int status, String desc, ImageContent content) {
                            if (status == 0) {
                                Message msg = conversation.createSendMessage(content);
                                // Only the new message's id reaches the adapter here, through
                                // setSendMsgs; this method makes no sendMessage call of its own.
                                adapter.setSendMsgs(msg.getId());
                                mChatView.setToBottom();
                            } else {
                                showToast(desc);
                            }
                        }
                    });
        }
    }

    /**
     * 发送语音
     */

    private void onSendVoice(String path, int length) {

        try {
            SoundUtil.getInstance().playSendMsgSound();
            // The recorded length is divided by 1000 with integer truncation, so 3500 becomes 3
            // and anything under 1000 becomes 0.
            VoiceContent content = new VoiceContent(new File(path), length / 1000);
            Message msg = conversation.createSendMessage(content);
            // The row is added before sending, and this message asks for read receipts, whose
            // counts arrive later through the MessageReceiptStatusChangeEvent handler.
            adapter.addMsgFromReceiptToList(msg);
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            JMessageClient.sendMessage(msg, options);
            mChatView.setToBottom();
            inputDialog = null;
        } catch (FileNotFoundException e) {
            showToast("发送异常");
            e.printStackTrace();
        }
    }

    @Override
    public void OnFuncPop(int height) {
        scrollToBottom();
    }


    @Override
    public void OnFuncClose() {

    }

    @Override
    public void refreshPage() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the enter call in onResume, so the client treats this conversation as open
        // only while the screen is in the foreground.
        JMessageClient.exitConversation();
    }

    @Override
    protected void onResume() {

        // The same targetId extra that init uses picks the branch; without it, the group id stored
        // by init is used.
        String targetId = getIntent().getStringExtra("targetId");
        if (null != targetId) {
            JMessageClient.enterSingleConversation(targetId, getIntent().getStringExtra("targetAppKey"));
        } else {
            JMessageClient.enterGroupConversation(mGroupId);
        }
        // Redraws rows in case messages changed while the screen was paused.
        adapter.notifyDataSetChanged();
        // A shared-preference flag forces one full re-initialisation and is cleared at once, so
        // later resumes skip it.
        if (SharePreferenceManager.getIsOpen()) {
            init();
            SharePreferenceManager.setIsOpen(false);
        }
        super.onResume();
    }

    /**
     * Reads the intent extras and sets up either a one-to-one or a group conversation, then wires
     * the adapter, pull-to-load and scrolling. It is called from onCreate and again from onResume
     * when the preference flag is set, each time building a new adapter.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        mTargetId = bundle.getString("targetId");
        mTargetAppKey = bundle.getString("targetAppKey");
        mTitle = bundle.getString("conv_title");
        mMyInfo = JMessageClient.getMyInfo();
        if (!TextUtils.isEmpty(mTargetId)) {
            if (!TextUtils.isEmpty(mTitle)) {
                setTitle(mTitle + "");
            }
            mIsSingle = true;
            // Reuses the stored conversation or creates one, so the adapter never receives a null
            // conversation in this branch.
            conversation = JMessageClient.getSingleConversation(mTargetId, mTargetAppKey);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
            }
            adapter = new ChattingListAdapter(ChatActivity.this, conversation,
                    longClickListener);

            // From here on mMyInfo holds the peer's info, not the logged-in user's.
            mMyInfo = (UserInfo) conversation.getTargetInfo();
            if (null != mMyInfo && !TextUtils.isEmpty(mMyInfo.getAddress())) {
                regionEntity = JSON.parseObject(mMyInfo.getAddress(), RegionEntity.class);
            }
            // The server nickname, when non-empty, replaces the title taken from the extras; the
            // lookup passes an empty app key.
            JMessageClient.getUserInfo(mTargetId, "", new GetUserInfoCallback() {
                @Override
                public void gotResult(int status, String desc, UserInfo userInfo) {
                    if (status == 0 && null != userInfo && !TextUtils.isEmpty(userInfo.getNickname())) {
                        setTitle(userInfo.getNickname());
                    }
                }
            });
            setRightBtn(false);
        } else {
            mIsSingle = false;
            // Missing extras give group id 0 and fromGroup false.
            mGroupId = bundle.getLong("groupId", 0);
            boolean fromGroup = bundle.getBoolean("fromGroup", false);
            if (fromGroup) {
                // Entered from a group list: the title and count come straight from the extras,
                // e.g. "Cats" with 12 gives "Cats(12)"; a missing count shows 0.
                int membersCount = bundle.getInt(MEMBERS_COUNT, 0);
                setTitle(mTitle, membersCount);
                conversation = JMessageClient.getGroupConversation(mGroupId);
                adapter = new ChattingListAdapter(ChatActivity.this, conversation,
                        longClickListener);
            } else {
                mAtMsgId = bundle.getInt("atMsgId", -1);
                conversation = JMessageClient.getGroupConversation(mGroupId);
                if (conversation != null) {
                    // With cached group info the title gets its member count; without it, the
                    // title from the extras is used, or the default group string when that is
                    // empty.
                    GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
                    if (groupInfo != null) {
                        if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
                            // 显示群聊人数
                            setTitle(mTitle, groupInfo.getGroupMembers().size());
                        } else {
                            setTitle(mTitle, groupInfo.getGroupMembers().size());
                        }
                    } else {
                        if (!TextUtils.isEmpty(mTitle)) {
                            setTitle(mTitle);
                        } else {
                            setTitle(mContext.getString(R.string.jmui_group));
                        }
                    }
                } else {
                    // No local conversation: one is created so the adapter below has one; its
                    // title waits for the getGroupInfo callback.
                    conversation = Conversation.createGroupConversation(mGroupId);
                }
                // Fetches the group from the server; the result goes into mGroupInfo and the title
                // is set through REFRESH_CHAT_TITLE on the handler instead of inside the callback.
                JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback(false) {
                    @Override
                    public void gotResult(int status, String desc, GroupInfo groupInfo) {
                        if (status == 0) {
                            mGroupInfo = groupInfo;
                            mUIHandler.sendEmptyMessage(REFRESH_CHAT_TITLE);
                        }
                    }
                });
                if (mAtMsgId != -1) {
                    mUnreadMsgCnt = conversation.getUnReadMsgCnt();
                    // The jump-to-mention button shows only when the mentioned message id is at
                    // least 8 below the newest id: at-id 100 with latest 108 shows it, latest 107
                    // does not.
                    if (mAtMsgId + 8 <= conversation.getLatestMessage().getId()) {
                        mChatView.showAtMeButton();
                    }
                    // This adapter constructor also receives the mentioned message id.
                    adapter = new ChattingListAdapter(ChatActivity.this, conversation,
                            longClickListener, mAtMsgId);
                } else {
                    adapter = new ChattingListAdapter(ChatActivity.this, conversation,
                            longClickListener);
                }
            }
            mChatView.setGroupIcon();
            setRightBtn(true);
        }

        // A "draft" extra refills the input, closing the loop with the draft that returnBtn posts.
        String draftPath = bundle.getString("draft");
        if (draftPath != null && !TextUtils.isEmpty(draftPath)) {
            mEtChat.setText(draftPath);
        }
        mChatView.setChatListAdapter(adapter);
        mChatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // Pulling down at the top schedules REFRESH_LAST_PAGE one second later, where UIHandler
        // loads the older page.
        mChatView.getListView().setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                mUIHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE, 1000);
            }
        });
        mChatView.setToBottom();
        mChatView.setConversation(conversation);
    }





    /**
     * requestLayout first, then post, so the selection runs after the pending layout pass and
     * includes rows just added.
     */
    private void scrollToBottom() {
        mChatListView.requestLayout();
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                mChatListView.setSelection(mChatListView.getBottom());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through returnBtn, which also finishes the activity.
        returnBtn();
    }

    private void returnBtn() {

        // Order matters: the unread count and the open conversation are cleared and the draft
        // event is posted before finish.
        conversation.resetUnreadCount();
        JMessageClient.exitConversation();
        // The draft is the current input text, which may be empty.
        EventBus.getDefault().post(new Event.Builder()
                .setType(EventType.draft)
                .setConversation(conversation)
                .setDraft(mEtChat.getText().toString())
                .build());
        finish();
    }

    /**
     * Each input button opens ChatInputDialog in its matching mode, the image button opens the
     * picker directly, and tapping the inline input opens the dialog in keyboard mode instead of
     * typing in place.
     */
    @OnClick({R.id.btn_voice_or_text, R.id.btn_face, R.id.btn_img, R.id.et_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_voice_or_text:
                // 语音输入
                showCommentEdt(ChatInputDialog.SHOW_VOICE);
                break;
            case R.id.btn_face:
                // 表情输入
                showCommentEdt(ChatInputDialog.SHOW_EMOTICONS);
                break;
            case R.id.btn_img:
                selectImg();
                break;
            case R.id.et_chat:
                // 文字输入
                showCommentEdt(ChatInputDialog.SHOW_KEYBOARD);
                break;
            default:
                break;
        }
    }

    /**
     * Placeholder text passed to every ChatInputDialog.
     */
    private String hintText = "说点什么吧...";

    /**
     * Reuses the existing dialog when there is one and starts it with the inline text. Closing
     * with text copies the text back and sends it only if the send button closed it; choosing an
     * image opens the picker; closing from a voice recording copies the text back and sends the
     * recording.
     */
    public void showCommentEdt(int inputType) {
        if (inputDialog == null) {
            inputDialog = new ChatInputDialog();
        }
        inputDialog.showDialog(getSupportFragmentManager(), inputType, hintText, mEtChat.getText().toString(), new ChatInputDialog.OnDismissListener() {

            @Override
            public void onDismiss(String content, String hintText, boolean isSendBtnClick) {
                mEtChat.setText(content);

                if (isSendBtnClick) {
                    String str = mEtChat.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        sendMsg(str);
                    }
                }
            }

            @Override
            public void onSelectImg(int type) {
                selectImg();
            }

            @Override
            public void onDismiss(String amrPath, int recordTimes, String content, String hintText, boolean isSendBtnClick) {
                mEtChat.setText(content);
                // The voice recording is sent whatever isSendBtnClick is.
                onSendVoice(amrPath, recordTimes);
            }
        });
    }

    private void selectImg() {
        // The input dialog is dismissed so it does not sit over the picker.
        if (this.inputDialog != null) {
            inputDialog.dismiss();
        }
        // Single-image gallery with a camera option and no cropping; the picked file comes back
        // through onActivityResult with REQUEST_CODE_CHAT_SELECT_IMG.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isGif(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(false)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(REQUEST_CODE_CHAT_SELECT_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHAT_SELECT_IMG) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (null != list && list.size() > 0) {
                    // Each returned item is sent separately, with the GIF flag set only for mime
                    // type "image/gif".
                    for (int i = 0; i < list.size(); i++) {
                        OnSendImage(list.get(i).getPath(), "image/gif".equals(list.get(i).getMimeType()));
                    }
                }
            }
        }
    }
    //#############################################################消息事件处理#####################################################

    /**
     * 处理消息撤回事件，从列表中移除被撤回的消息
     */
    public void onEventMainThread(MessageRetractEvent event) {
        //在这里可以做UI操作
        Message retractMsg = event.getRetractedMessage();
        // onEventMainThread handlers update the adapter directly, while the onEvent handlers below
        // switch to the UI thread with runOnUiThread before touching views.
        adapter.delMsgRetract(retractMsg);
    }

    /**
     * 展示离线消息，无网络时接收的消息，保存在服务器，等有网后会将消息推送给收消息的APP
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        // Only one-to-one offline batches are handled, and only when they belong to the open peer
        // with the same app key; group offline batches are not added here.
        if (conversation.getType().equals(ConversationType.single)) {
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            String targetId = userInfo.getUserName();
            String targetAppKey = userInfo.getAppKey();
            if (mIsSingle && targetId.equals(mTargetId) && targetAppKey.equals(openChatAppKey())) {
                final List<Message> newMessageList = event.getOfflineMessageList();//获取此次离线期间会话收到的新消息列表
                // An empty or null batch changes nothing; otherwise the whole list is appended on
                // the UI thread.
                if (null != newMessageList && newMessageList.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mChatView.setToBottom();
                            adapter.addMsgListToList(newMessageList);
                        }
                    });
                }
            }
        }
    }

    /**
     * 更新消息的未回执人数
     */

    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {

        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metaList = event.getMessageReceiptMetas();
        // Each entry gives a server message id and how many recipients have not yet read it; the
        // adapter updates the matching row.
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : metaList) {
            long serverMsgId = meta.getServerMsgId();
            int unReceiptCnt = meta.getUnReceiptCnt();
            adapter.setUpdateReceiptCount(serverMsgId, unReceiptCnt);
        }
    }

    /**
     * 处理群成员变动事件，并展示属于当前会话的新消息
     */
    public void onEvent(MessageEvent event) {
        // Runs in two stages: group event notifications for the open group first adjust the title,
        // then every message, notifications included, is added to the list if it belongs to the
        // open chat.
        final Message message = event.getMessage();
        if (message.getContentType() == ContentType.eventNotification) {
            GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
            long groupId = groupInfo.getGroupID();
            EventNotificationContent eventNotificationContent = ((EventNotificationContent) message.getContent());
            EventNotificationContent.EventNotificationType type = eventNotificationContent.getEventNotificationType();
            // Notifications for other groups skip the title work but still reach the second stage.
            if (groupId == mGroupId) {
                switch (type) {
                    case group_member_added:
                        //添加群成员事件
                        List<String> userNames = ((EventNotificationContent) message.getContent()).getUserNames();
                        refreshGroupNum();
                        break;
                    case group_member_removed:
                        //删除群成员事件
                        userNames = ((EventNotificationContent) message.getContent()).getUserNames();
                        // Matches the removed names against both nickname and user name of
                        // mMyInfo; on a match the title shows only the group name (or the default
                        // group string) without a count, otherwise the count is refreshed.
                        if (userNames.contains(mMyInfo.getNickname()) || userNames.contains(mMyInfo.getUserName())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GroupInfo groupInfo = (GroupInfo) conversation.getTargetInfo();
                                    if (TextUtils.isEmpty(groupInfo.getGroupName())) {
                                        setTitle(mContext.getString(R.string.jmui_group));
                                    } else {
                                        setTitle(groupInfo.getGroupName());
                                    }
                                }
                            });
                        } else {
                            refreshGroupNum();
                        }
                        break;
                    case group_member_exit:
                        userNames = eventNotificationContent.getUserNames();
                        // When the logged-in user is among those who left, only the list is
                        // redrawn; otherwise the member count is refreshed.
                        if (userNames.contains(JMessageClient.getMyInfo().getUserName())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            refreshGroupNum();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // UI-thread stage: a message is added only when it matches the open peer and app key, or
        // the open group id.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message.getTargetType() == ConversationType.single) {
                    UserInfo userInfo = (UserInfo) message.getTargetInfo();
                    String targetId = userInfo.getUserName();
                    String targetAppKey = userInfo.getAppKey();
                    if (mIsSingle && targetId.equals(mTargetId) && targetAppKey.equals(openChatAppKey())) {
                        Message lastMsg = adapter.getLastMsg();

                        // If the message is already the last row (same id), only a redraw is done,
                        // so the same message is never appended twice in a row.
                        if (lastMsg != null && message.getId() == lastMsg.getId()) {
                            // 如果是同一条msg, 提示消息已经在conversation里，更新界面即可
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addMsgToList(message);
                        }
                    }
                } else {
                    // Non-single messages are treated as group messages and matched on group id
                    // alone.
                    GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
                    long groupId = groupInfo.getGroupID();
                    if (groupId == mGroupId) {
                        Message lastMsg = adapter.getLastMsg();
                        if (lastMsg != null && message.getId() == lastMsg.getId()) {
                            // 如果是同一条msg, 提示消息已经在conversation里，更新界面即可
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addMsgToList(message);
                        }
                    }
                }
            }
        });
    }

    /** The open single chat's app key; a chat opened without one is with this app's own users. */
    private String openChatAppKey() {
        return null != mTargetAppKey ? mTargetAppKey : JMessageClient.getMyInfo().getAppKey();
    }

    /**
     * Rebuilds the title from the locally cached group conversation. A named group sends
     * REFRESH_GROUP_NAME with name and count, giving "Cats(12)"; an unnamed group sends
     * REFRESH_GROUP_NUM with only the count, so the handler shows the default group string plus
     * the count.
     */
    private void refreshGroupNum() {
        GroupInfo groupInfo = (GroupInfo) JMessageClient.getGroupConversation(mGroupId).getTargetInfo();
        if (!TextUtils.isEmpty(groupInfo.getGroupName())) {
            android.os.Message msg = mUIHandler.obtainMessage();
            msg.what = REFRESH_GROUP_NAME;
            Bundle data = new Bundle();
            data.putString(GROUP_NAME, groupInfo.getGroupName());
            data.putInt(MEMBERS_COUNT, groupInfo.getGroupMembers().size());
            msg.setData(data);
            msg.sendToTarget();
        } else {
            //根据群成员数量刷新title
            android.os.Message msg = mUIHandler.obtainMessage();
            msg.what = REFRESH_GROUP_NUM;
            Bundle data = new Bundle();
            data.putInt(MEMBERS_COUNT, groupInfo.getGroupMembers().size());
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also passed to EasyPermissions, with MyAudioReceiver receiving
        // the outcome.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new MyAudioReceiver(ChatActivity.this));
    }

    /**
     * Static with a weak reference, so messages still queued, such as the one-second page load, do
     * not keep a finished activity alive; messages arriving after the activity is collected are
     * dropped.
     */
    private static class UIHandler extends android.os.Handler {
        private final WeakReference<ChatActivity> mActivity;

        public UIHandler(ChatActivity activity) {
            mActivity = new WeakReference<ChatActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            ChatActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_LAST_PAGE:
                        // Loads the older page into the adapter and ends the pull-down indicator
                        // before repositioning.
                        activity.adapter.dropDownToRefresh();
                        activity.mChatView.getListView().onDropDownComplete();
                        // With more pages left, the row at the adapter's offset is shown just
                        // below the list header (plain setSelection below API 21), so the message
                        // the user was reading stays in place, and the adapter's start position is
                        // then updated; with no more pages the list jumps to the first row.
                        if (activity.adapter.isHasLastPage()) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                activity.mChatView.getListView()
                                        .setSelectionFromTop(activity.adapter.getOffset(),
                                                activity.mChatView.getListView().getHeaderHeight());
                            } else {
                                activity.mChatView.getListView().setSelection(activity.adapter.getOffset());
                            }
                            activity.adapter.refreshStartPosition();
                        } else {
                            activity.mChatView.getListView().setSelection(0);
                        }
                        // The list keeps the adapter's offset for its next pull-down.
                        activity.mChatView.getListView().setOffset(activity.adapter.getOffset());
                        break;
                    case REFRESH_CHAT_TITLE:
                        // Does nothing until the getGroupInfo callback has stored the group; an
                        // unnamed group shows the default group string with the member count.
                        if (null != activity.mGroupInfo) {
                            String groupName = activity.mGroupInfo.getGroupName();
                            if (TextUtils.isEmpty(groupName)) {
                                groupName = activity.getString(R.string.jmui_group);
                            }
                            activity.setTitle(groupName, activity.mGroupInfo.getGroupMembers().size());
                        }
                        break;
                    case REFRESH_GROUP_NAME:
                        // Name and count come from the message data that refreshGroupNum filled
                        // in; the title changes only when a conversation exists.
                        if (null != activity.conversation) {
                            int membersCount = msg.getData().getInt(MEMBERS_COUNT);
                            activity.setTitle(msg.getData().getString(GROUP_NAME), membersCount);
                        }
                        break;
                    case REFRESH_GROUP_NUM:
                        // Unnamed groups: the default group string plus the count, e.g. "(5)"
                        // appended to it for five members.
                        int membersCount = msg.getData().getInt(MEMBERS_COUNT);
                        activity.setTitle(activity.getString(R.string.jmui_group), membersCount);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}

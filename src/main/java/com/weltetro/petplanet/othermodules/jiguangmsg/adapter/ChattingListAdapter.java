/*
 * Backs a chat list from a JMessage Conversation. The constructor loads the first page,
 * dropDownToRefresh prepends older pages, and the add methods append live messages at the bottom.
 * mStart counts how many messages, measured back from the newest in history, the list already
 * holds, so each page read starts past them; appends and deletions move it by the same amount.
 * getView binds every message into one recycled row layout, switching between a notice line and a
 * left or right bubble, and labels outgoing messages from their send status and receipt counts.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.ui.cview.CustomVoiceView;
import com.weltetro.petplanet.utils.ExpressionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天消息列表，oldest first. Pages of history are read from the conversation, newest first.
 */
public class ChattingListAdapter extends BaseAdapter {
    /**
     * Messages per history page, and also the minimum first page when opening at an @ message.
     */
    private static final int PAGE = 18;
    private final Context mContext;
    private final Conversation mConv;
    private final ContentLongClickListener mLongClickListener;
    /**
     * Oldest at index 0 and newest last; positions passed to getView, getMessage and the
     * long-click listener index this list directly.
     */
    private final List<Message> mMsgList = new ArrayList<Message>();
    // Unreceipted counts by server message id, from receipt events
    private final Map<Long, Integer> mReceipts = new HashMap<Long, Integer>();
    // History offset of the next page (messages already read from the newest), and the size of the last page
    private int mStart;
    private int mOffset;
    /**
     * True when the last dropDownToRefresh loaded at least one message; false before any refresh.
     */
    private boolean mHasLastPage;

    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener listener) {
        // -1 means no @ message, so the first page is just PAGE messages.
        this(context, conv, listener, -1);
    }

    /**
     * With an @ message id the first page reaches back to that message (ids rise by one per message).
     */
    public ChattingListAdapter(Context context, Conversation conv, ContentLongClickListener listener, int atMsgId) {
        mContext = context;
        mConv = conv;
        mLongClickListener = listener;
        // Null for an empty conversation; the @ target is then ignored and PAGE messages are
        // requested.
        Message latest = conv.getLatestMessage();
        int count = PAGE;
        if (atMsgId != -1 && latest != null) {
            // Example: latest id 100 and atMsgId 70 give 100 - 70 + 1 = 31 messages, enough to
            // reach message 70. atMsgId 95 gives 6, which Math.max raises to 18.
            count = Math.max(PAGE, latest.getId() - atMsgId + 1);
        }
        // mStart is still 0, so the read begins at the newest message, and the number loaded
        // becomes the start of the next page.
        mStart = loadPage(count);
    }

    /**
     * Reads count messages starting mStart back from the newest, reverses them to oldest-first and
     * prepends them. It leaves mStart alone so each caller decides when to advance it, and it
     * returns the number added, or 0 when the conversation returns null.
     */
    private int loadPage(int count) {
        List<Message> page = mConv.getMessagesFromNewest(mStart, count);
        if (page == null) {
            return 0;
        }
        Collections.reverse(page);
        // Every existing row moves down by page.size() positions.
        mMsgList.addAll(0, page);
        return page.size();
    }

    /**
     * refreshStartPosition must be called after this and before the next refresh; otherwise mStart
     * is unchanged and the same page is read and prepended again.
     */
    public void dropDownToRefresh() {
        mOffset = loadPage(PAGE);
        mHasLastPage = mOffset > 0;
        notifyDataSetChanged();
    }

    public void refreshStartPosition() {
        // Example: with mStart at 18 and a refresh that loaded 18, the next page starts 36 back
        // from the newest.
        mStart += mOffset;
    }

    public int getOffset() {
        return mOffset;
    }

    public boolean isHasLastPage() {
        return mHasLastPage;
    }

    /**
     * The new message becomes the newest in history, so mStart grows by one and the next page does
     * not re-read a message already listed.
     */
    public void addMsgToList(Message msg) {
        mMsgList.add(msg);
        mStart++;
        notifyDataSetChanged();
    }

    public void addMsgListToList(List<Message> msgs) {
        // Appends in the given order, so msgs must already be oldest-first; an empty list leaves
        // mStart unchanged but still redraws.
        mMsgList.addAll(msgs);
        mStart += msgs.size();
        notifyDataSetChanged();
    }

    /**
     * Adds a message already handed to sendMessage; the row is redrawn when the send completes.
     */
    public void addMsgFromReceiptToList(Message msg) {
        // Attached before the message is listed, and before setSendMsgs starts the send, so a send
        // that completes quickly still redraws the row's status.
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                notifyDataSetChanged();
            }
        });
        addMsgToList(msg);
    }

    /**
     * Sends the conversation's message with this id and lists it.
     */
    public void setSendMsgs(int msgId) {
        // An unknown id yields null, and then nothing is listed or sent.
        Message msg = mConv.getMessage(msgId);
        if (msg != null) {
            addMsgFromReceiptToList(msg);
            JMessageClient.sendMessage(msg);
        }
    }

    public Message getLastMsg() {
        // Null when the list is empty.
        return mMsgList.isEmpty() ? null : mMsgList.get(mMsgList.size() - 1);
    }

    public Message getMessage(int position) {
        // Returns null outside 0 to size - 1, where getItem would throw.
        return position >= 0 && position < mMsgList.size() ? mMsgList.get(position) : null;
    }

    /**
     * Matches by local message id, removes only the first match and reports whether one was found,
     * so callers can adjust mStart.
     */
    private boolean remove(Message msg) {
        for (int i = 0; i < mMsgList.size(); i++) {
            if (mMsgList.get(i).getId() == msg.getId()) {
                mMsgList.remove(i);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * For a message deleted from the conversation's history.
     */
    public void removeMessage(Message msg) {
        if (remove(msg)) {
            // Only a message that was listed shifts the history offset; a message not in the list
            // leaves mStart as is.
            mStart--;
        }
    }

    /**
     * A retracted message leaves the list; it stays in history as a retract notice, so the offset keeps it.
     */
    public void delMsgRetract(Message msg) {
        remove(msg);
    }

    public void setUpdateReceiptCount(long serverMsgId, int unReceiptCnt) {
        // Keyed by server message id, so a later event for the same id replaces the earlier count.
        mReceipts.put(serverMsgId, unReceiptCnt);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position out of range; getMessage is the checked version.
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position, not the message id, so every item id shifts when a page is prepended.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        // Views are recycled across all message types, so the code below sets the visibility of
        // each part on every bind instead of relying on what the recycled row last showed.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_msg, parent, false);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        Message msg = mMsgList.get(position);
        long time = msg.getCreateTime();
        // A time line before the first message and after a gap of over five minutes
        boolean showTime = position == 0 || time - mMsgList.get(position - 1).getCreateTime() > 5 * 60 * 1000;
        h.time.setText(DateFormat.format("MM-dd HH:mm", time));
        // The gap limit is 5 * 60 * 1000 = 300000, so create times are compared as milliseconds.
        // At position 0 the check short-circuits before position - 1 is read.
        h.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        String notice = null;
        // Prompt and event notification messages have no sender bubble; their text goes into the
        // notice line and the bubble row is hidden.
        switch (msg.getContentType()) {
            case prompt:
                notice = ((PromptContent) msg.getContent()).getPromptText();
                break;
            case eventNotification:
                notice = ((EventNotificationContent) msg.getContent()).getEventText();
                break;
            default:
                break;
        }
        h.notice.setText(notice);
        h.notice.setVisibility(notice == null ? View.GONE : View.VISIBLE);
        h.row.setVisibility(notice == null ? View.VISIBLE : View.GONE);
        if (notice != null) {
            // Returns early, so notice rows skip the avatar, content and status binding.
            return convertView;
        }
        boolean send = msg.getDirect() == MessageDirect.send;
        UserInfo from = msg.getFromUser();
        h.avatarLeft.setVisibility(send ? View.GONE : View.VISIBLE);
        h.avatarRight.setVisibility(send ? View.VISIBLE : View.GONE);
        // With no sender, null is passed to the image loader for the avatar.
        GlideManager.getInstance().loadImage(mContext, send ? h.avatarRight : h.avatarLeft, from == null ? null : from.getAvatar());
        h.content.setBackgroundColor(send ? 0xFFFFE082 : 0xFFFFFFFF);
        // The sender name shows only for received group messages whose sender is known.
        h.name.setVisibility(!send && from != null && msg.getTargetType() == ConversationType.group ? View.VISIBLE : View.GONE);
        if (from != null) {
            h.name.setText(from.getDisplayName());
        }
        // All three content views start hidden, and each case below shows what its type needs.
        h.text.setVisibility(View.GONE);
        h.img.setVisibility(View.GONE);
        h.voice.setVisibility(View.GONE);
        switch (msg.getContentType()) {
            case image:
                ImageContent ic = (ImageContent) msg.getContent();
                // Uses the local thumbnail when there is one, otherwise the full local image path.
                String path = TextUtils.isEmpty(ic.getLocalThumbnailPath()) ? ic.getLocalPath() : ic.getLocalThumbnailPath();
                h.img.setVisibility(View.VISIBLE);
                GlideManager.getInstance().loadImage(mContext, h.img, path);
                break;
            case voice:
                VoiceContent vc = (VoiceContent) msg.getContent();
                h.voice.setData(vc.getLocalPath(), vc.getDuration(), msg.getId());
                break;
            case custom:
                CustomContent cc = (CustomContent) msg.getContent();
                h.text.setVisibility(View.VISIBLE);
                // A custom message is shown as its title and des string values on two lines.
                h.text.setText(cc.getStringValue("title") + "\n" + cc.getStringValue("des"));
                break;
            case text:
                h.text.setVisibility(View.VISIBLE);
                ExpressionUtils.setContent(h.text, ((TextContent) msg.getContent()).getText());
                break;
            default:
                h.text.setVisibility(View.VISIBLE);
                // Any content type not listed above gets a fixed placeholder text.
                h.text.setText("[暂不支持此消息]");
                break;
        }
        String status = null;
        if (send) {
            // Only outgoing messages get a status. The sending and failed states take priority
            // over receipt counts, and a sent message with no receipt event for its server id
            // shows no status.
            Integer unread = mReceipts.get(msg.getServerMessageId());
            if (msg.getStatus() == MessageStatus.send_going) {
                status = "发送中";
            } else if (msg.getStatus() == MessageStatus.send_fail) {
                status = "发送失败";
            } else if (unread != null) {
                // Example: a stored count of 2 gives the unread label, and 0 gives the read label.
                status = unread > 0 ? "未读" : "已读";
            }
        }
        h.status.setText(status);
        h.status.setVisibility(status == null ? View.GONE : View.VISIBLE);
        // A new listener is made on each bind and captures this position, so a recycled view
        // reports the row it shows now.
        View.OnLongClickListener lc = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLongClickListener.onContentLongClick(position, v);
                return true;
            }
        };
        h.content.setOnLongClickListener(lc);
        // The voice view's root_view gets the same listener as the content layout, so
        // long-pressing either reports this position.
        h.voice.findViewById(R.id.root_view).setOnLongClickListener(lc);
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row; rebinding a recycled row reuses these
     * references.
     */
    private static class ViewHolder {
        TextView time, notice, name, text, status;
        LinearLayout row, content;
        ImageView avatarLeft, avatarRight, img;
        CustomVoiceView voice;

        ViewHolder(View v) {
            time = v.findViewById(R.id.chat_time_txt);
            notice = v.findViewById(R.id.chat_notice_txt);
            row = v.findViewById(R.id.chat_row_layout);
            avatarLeft = v.findViewById(R.id.chat_avatar_left);
            avatarRight = v.findViewById(R.id.chat_avatar_right);
            content = v.findViewById(R.id.chat_content_layout);
            name = v.findViewById(R.id.chat_name_txt);
            text = v.findViewById(R.id.chat_text_txt);
            img = v.findViewById(R.id.chat_img);
            voice = v.findViewById(R.id.chat_voice_view);
            status = v.findViewById(R.id.chat_status_txt);
        }
    }

    /**
     * The position indexes mMsgList, so the listener can pass it to getMessage to get the message.
     */
    public interface ContentLongClickListener {
        void onContentLongClick(int position, View view);
    }
}

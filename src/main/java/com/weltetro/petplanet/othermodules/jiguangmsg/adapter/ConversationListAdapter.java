/*
 * Backs the conversation list: each row shows a conversation's title, the time of its latest
 * message, either the draft left for it or a short summary of that message, an unread badge and an
 * avatar. Drafts are kept in memory per conversation id and filled from draft Events that EventBus
 * delivers on the main thread. Each new draft redraws the list. The at-message helpers scan only
 * the unread tail of a conversation.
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
import android.widget.TextView;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.Event;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.EventType;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.ConversationListView;
import com.weltetro.petplanet.utils.NoReadMsgUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话列表: title, last message (or the draft left in the chat), time and unread count. Drafts
 * arrive as draft Events from the chat screen.
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Conversation> mDatas;
    /**
     * A later draft for the same id replaces the earlier one. An empty draft stays in the map, but
     * getView treats it as no draft.
     */
    private final Map<String, String> mDrafts = new HashMap<String, String>();

    public ConversationListAdapter(Context context, List<Conversation> data, ConversationListView convListView) {
        mContext = context;
        mDatas = data;
        // From here on the adapter receives every Event posted to the default bus.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Other event types are ignored, and so are drafts without a conversation, because the
        // conversation's id is the map key.
        if (event.getType() == EventType.draft && event.getConversation() != null) {
            mDrafts.put(event.getConversation().getId(), event.getDraft());
            // Redraws so the row shows the new draft, or the latest message again if the draft is
            // now empty.
            notifyDataSetChanged();
        }
    }

    public void setmDatas(List<Conversation> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public String getDraft(String convId) {
        return mDrafts.get(convId);
    }

    /**
     * The oldest unread message that mentions me (all: that mentions everyone), or -1.
     */
    private int atMsgId(Conversation conv, boolean all) {
        int id = -1;
        int unread = conv.getUnReadMsgCnt();
        // Fetches only as many of the newest messages as the unread count. With no unread messages
        // nothing is fetched and -1 comes back.
        List<Message> msgs = unread > 0 ? conv.getMessagesFromNewest(0, unread) : null;
        if (msgs != null) {
            for (Message m : msgs) {
                if (all ? m.isAtAll() : m.isAtMe()) {
                    // Each later match overwrites id, so the result is the last matching message
                    // in the order the list was returned.
                    id = m.getId();
                }
            }
        }
        return id;
    }

    public boolean includeAtMsg(Conversation conv) {
        // Each of these four methods runs the full scan, so a has-check followed by its id getter
        // fetches the unread messages twice.
        return atMsgId(conv, false) != -1;
    }

    public int getAtMsgId(Conversation conv) {
        return atMsgId(conv, false);
    }

    public boolean includeAtAllMsg(Conversation conv) {
        return atMsgId(conv, true) != -1;
    }

    public int getatAllMsgId(Conversation conv) {
        return atMsgId(conv, true);
    }

    private String summary(Message msg) {
        // Media and notification messages show a fixed label. Text and prompt messages show their
        // own text, and custom ones show their "title" string value. Any other type gives an empty
        // summary.
        switch (msg.getContentType()) {
            case text:
                return ((TextContent) msg.getContent()).getText();
            case image:
                return mContext.getString(R.string.jmui_type_picture);
            case voice:
                return mContext.getString(R.string.jmui_type_voice);
            case video:
                return mContext.getString(R.string.jmui_type_video);
            case file:
                return mContext.getString(R.string.jmui_type_file);
            case location:
                return mContext.getString(R.string.jmui_type_location);
            case eventNotification:
                return mContext.getString(R.string.jmui_group_notification);
            case prompt:
                return ((PromptContent) msg.getContent()).getPromptText();
            case custom:
                return ((CustomContent) msg.getContent()).getStringValue("title");
            default:
                return "";
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, and every field below is set on each call, so a reused row never
        // keeps another conversation's text, badge or avatar.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation, parent, false);
        }
        Conversation conv = mDatas.get(position);
        ((TextView) convertView.findViewById(R.id.conv_title_txt)).setText(conv.getTitle());
        // A conversation with no message yet gets an empty time and, unless it has a draft, an
        // empty summary.
        Message last = conv.getLatestMessage();
        ((TextView) convertView.findViewById(R.id.conv_time_txt))
                .setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getCreateTime()));
        // A non-empty draft takes precedence over the last message and is shown after the [草稿]
        // prefix.
        String draft = mDrafts.get(conv.getId());
        ((TextView) convertView.findViewById(R.id.conv_content_txt))
                .setText(!TextUtils.isEmpty(draft) ? "[草稿] " + draft : last == null ? "" : summary(last));
        int unread = conv.getUnReadMsgCnt();
        TextView unreadTxt = convertView.findViewById(R.id.conv_unread_txt);
        unreadTxt.setText(NoReadMsgUtils.formatNumber99(unread));
        // The badge is hidden when the count is zero or below.
        unreadTxt.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // A missing avatar file passes a null path to GlideManager's loadImage.
        File avatar = conv.getAvatarFile();
        GlideManager.getInstance().loadImage(mContext, (ImageView) convertView.findViewById(R.id.conv_avatar_img),
                avatar == null ? null : avatar.getPath());
        return convertView;
    }
}

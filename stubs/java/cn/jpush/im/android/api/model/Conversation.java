// In-process stand-in for the JMessage IM SDK (not served): one user's conversation with a user or a group, holding its messages.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Conversation {
    private final ConversationType type;
    private final String targetId;
    /** User name of the user who holds it. */
    public final String owner;
    private final Object targetInfo;
    private final long created = System.currentTimeMillis();
    final List<Message> messages = new ArrayList<>();
    public int unread;

    public Conversation(ConversationType type, String targetId, String owner, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.owner = owner;
        this.targetInfo = targetInfo;
    }

    /** Null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.conversation(ConversationType.single, userName, true);
    }

    /** Joins the group (made on its first member's call). Null when nobody is logged in. */
    public static Conversation createGroupConversation(long groupId) {
        return JMessageClient.conversation(ConversationType.group, String.valueOf(groupId), true);
    }

    public String getId() {
        return type + ":" + targetId;
    }

    public ConversationType getType() {
        return type;
    }

    /** User name, or the group id as text. */
    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return "";
    }

    /** UserInfo or GroupInfo. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getTitle() {
        return type == ConversationType.single ? ((UserInfo) targetInfo).getDisplayName() : targetId;
    }

    /** A single chat's: the other account's avatar (its profile's picture address) as a local file; null for a group or none. */
    public File getAvatarFile() {
        return type == ConversationType.single ? JMessageClient.avatarFile(((UserInfo) targetInfo).getAvatar()) : null;
    }

    /** The app sets no conversation extra (nothing is pinned). */
    public String getExtra() {
        return null;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    /** Also sends the read receipts the senders asked for. */
    public boolean resetUnreadCount() {
        unread = 0;
        for (Message m : messages) {
            Message o = m.origin;
            if (o != null && !m.read && o.unreceipt > 0) {
                m.read = true;
                o.unreceipt--;
                JMessageClient.raise(o.getConversation().owner, new MessageReceiptStatusChangeEvent(Collections.singletonList(
                        new MessageReceiptStatusChangeEvent.MessageReceiptMeta(o.serverId, o.unreceipt))));
            }
        }
        return true;
    }

    public long getLastMsgDate() {
        Message m = getLatestMessage();
        return m == null ? created : m.getCreateTime();
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public Message getMessage(int id) {
        for (Message m : messages) {
            if (m.getId() == id) {
                return m;
            }
        }
        return null;
    }

    /** Newest first: up to limit messages, skipping the offset newest. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> page = new ArrayList<>();
        for (int i = messages.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            page.add(messages.get(i));
        }
        return page;
    }

    public boolean deleteMessage(int id) {
        return messages.remove(getMessage(id));
    }

    /** A message from the logged-in user, kept here until sent with JMessageClient.sendMessage. */
    public Message createSendMessage(MessageContent content) {
        return new Message(this, JMessageClient.getMyInfo(), content, MessageDirect.send, System.currentTimeMillis());
    }

    /** Within 3 minutes of sending, every copy becomes a notice and each receiver gets MessageRetractEvent; later it fails with 855001. */
    public void retractMessage(Message message, BasicCallback callback) {
        if (System.currentTimeMillis() - message.getCreateTime() > 3 * 60 * 1000) {
            callback.gotResult(855001, "retract time out");
            return;
        }
        message.content = new PromptContent("你撤回了一条消息");
        for (Message r : message.copies) {
            r.content = new PromptContent(message.getFromName() + " 撤回了一条消息");
            JMessageClient.raise(r.getConversation().owner, new MessageRetractEvent(r));
        }
        callback.gotResult(0, "Success");
    }
}

// In-process stand-in for the JMessage IM SDK (not served): one message as one user's conversation holds it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private static int lastId;
    private final int id = ++lastId;
    private final Conversation conversation;
    private final UserInfo from;
    private final MessageDirect direct;
    private final long createTime;
    public MessageContent content;
    public MessageStatus status;
    public long serverId;
    public BasicCallback callback;
    /** Sender's copy: receivers still to read it (read receipts); its copies in the receivers' conversations. */
    public int unreceipt;
    public final List<Message> copies = new ArrayList<>();
    /** Receiver's copy: the sender's copy, and whether its receipt went back. */
    public Message origin;
    boolean read;

    /** Adds itself to the conversation. */
    public Message(Conversation conversation, UserInfo from, MessageContent content, MessageDirect direct, long createTime) {
        this.conversation = conversation;
        this.from = from;
        this.content = content;
        this.direct = direct;
        this.createTime = createTime;
        status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
        conversation.messages.add(this);
    }

    public int getId() {
        return id;
    }

    public long getServerMessageId() {
        return serverId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public UserInfo getFromUser() {
        return from;
    }

    public String getFromName() {
        return from.getDisplayName();
    }

    public String getFromAppKey() {
        return from.getAppKey();
    }

    /** The target is the holder's conversation partner: the receiver of a sent message, the sender of a received one, or the group. */
    public String getTargetID() {
        return conversation.getTargetId();
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public String getTargetName() {
        return conversation.getTitle();
    }

    /** The app sends no @ messages (it has no call that names whom to mention), so none mentions anyone. */
    public boolean isAtMe() {
        return false;
    }

    public boolean isAtAll() {
        return false;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.callback = callback;
    }
}

package com.weltetro.petplanet.othermodules.jiguangmsg.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;

/**
 * Each instance registers itself with JMessageClient on construction and opens the chat for a
 * clicked notification.
 */
public class NotificationClickEventReceiver {
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        this.mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

   
    public void onEvent(NotificationClickEvent event) {
        if (null == event) {
            return;
        }
        Message msg = event.getMessage();
        if (msg != null) {
            String targetID = msg.getTargetID();
            String appKey = msg.getFromAppKey();
            ConversationType type = msg.getTargetType();
            Intent notificationIntent = new Intent(mContext, ChatActivity.class);
            Conversation conv;
            if (type == ConversationType.single) {
                conv = JMessageClient.getSingleConversation(targetID, appKey);
                notificationIntent.putExtra("UNAME", conv.getTitle());
                //设置本次会话对象的user_id和appKey
                notificationIntent.putExtra("targetId", targetID);
                notificationIntent.putExtra("targetAppKey", appKey);

            } else {
                // A group target id is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                conv = JMessageClient.getGroupConversation(Long.parseLong(targetID));
                notificationIntent.putExtra("groupId", Long.parseLong(targetID));
            }
            notificationIntent.putExtra("conv_title", conv.getTitle());
            // Opening from the notification counts the conversation as read.
            conv.resetUnreadCount();
            notificationIntent.putExtra("fromGroup", false);
            // NEW_TASK is needed when mContext is not an Activity, and CLEAR_TOP closes activities
            // above an existing ChatActivity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(notificationIntent);
        }

    }
}

/*
 * Sends single-chat JMessage messages and opens a chat screen for a user id, always prefixing the
 * id with "PET_" to form the messaging account. sendMessage picks either a local image message or
 * a custom link message carrying share details as a string map. Both kinds report completion
 * through the caller's BasicCallback. chat looks up or creates the single conversation, posts a
 * createConversation event on EventBus when it is new, then opens ChatActivity with the
 * conversation's title, app key and target id.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.beans.push.PushResBean;
import com.weltetro.petplanet.othermodules.JpushShare.SharePopupWindow;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.Event;
import com.weltetro.petplanet.othermodules.jiguangmsg.entity.EventType;
import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;
import com.weltetro.petplanet.utils.PageController;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class JMessageUtils {
    /**
     * 用于发送链接消息
     *
     * @param dataBean      消息内容
     * @param targetId      目标id
     * @param shareType 消息类型
     * @param callback      发送消息回调
     */
    public static void sendCustomLinkMessage(PushResBean.DataBean dataBean, String targetId, int shareType, BasicCallback callback) {
        // Most values are concatenated with "" so a null getter result is sent as the text "null";
        // "did" is put without that conversion, and both "pet_id" and "did" come from getDid.
        HashMap maps = new HashMap<>();
        maps.put("url", dataBean.getUrl() + "");
        maps.put("title", dataBean.getTitle() + "");
        maps.put("des", dataBean.getDes() + "");
        maps.put("pet_id", dataBean.getDid() + "");
        maps.put("pet_icon", dataBean.getImg() + "");
        maps.put("pet_name", dataBean.getExtras() + "");
        maps.put("did", dataBean.getDid());
        maps.put("sharetype", shareType + "");
        // The same "PET_" prefix is used by every send and by chat, so the receiving account id
        // must match it.
        Message message = JMessageClient.createSingleCustomMessage("PET_" + targetId, maps);
        message.setOnSendCompleteCallback(callback);
        JMessageClient.sendMessage(message);
    }

    /**
     * 发送图片
     *
     * @param picUrl
     * @param targetId
     */
    private static void sendImageMessage(String picUrl, String targetId, BasicCallback basicCallback) {
        try {
            Message message = JMessageClient.createSingleImageMessage("PET_" + targetId, new File(picUrl));
            message.setOnSendCompleteCallback(basicCallback);
            JMessageClient.sendMessage(message);
        } catch (FileNotFoundException e) {
            // A missing file never reaches the send; the caller's callback gets code 1 instead, so
            // the failure arrives on the same path as a send result.
            basicCallback.gotResult(1, "Throw Exception");
            e.printStackTrace();
        }
    }

    /**
     * @param dataBean
     * @param targetId
     * @param picUrl
     * @param shareType 消息类型，99 为图片
     * @param basicCallback 发送回调获取数据
     */
    public static void sendMessage(PushResBean.DataBean dataBean, String targetId, String picUrl, int shareType, BasicCallback basicCallback) {
        // Only one argument set is read per branch: picUrl for the image case, dataBean for every
        // other shareType.
        if (shareType == SharePopupWindow.SHARE_LOCAL_IMG) {
            sendImageMessage(picUrl, targetId, basicCallback);
        } else {
            sendCustomLinkMessage(dataBean, targetId, shareType, basicCallback);
        }
    }

    public static void chat(Context context, String targetId) {
        String targetAppkey = "";
        String appkeyTargetId = "PET_" + targetId;
        Conversation conversation = JMessageClient.getSingleConversation(appkeyTargetId,
                targetAppkey);
        // A new conversation is announced on EventBus so subscribers can add it before the chat
        // screen opens.
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(appkeyTargetId, targetAppkey);
            EventBus.getDefault().post(new Event.Builder()
                    .setType(EventType.createConversation)
                    .setConversation(conversation)
                    .build());
        }
        // The null check covers the case where creating the conversation also returned null, which
        // shows a toast instead of opening the chat.
        if (conversation != null) {
            Bundle bundle = new Bundle();
            bundle.putString("conv_title", conversation.getTitle());
            bundle.putString("targetAppKey", conversation.getTargetAppKey());
            bundle.putString("targetId", conversation.getTargetId() + "");
            PageController.getInstance().startActivity(context, ChatActivity.class, bundle);
        } else {
            MyToast.getInstance().showToast(context, "数据异常");
        }
    }
}

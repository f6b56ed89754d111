/*
 * Shows incoming group chat messages as a short-lived overlay list on the given RecyclerView. Each
 * group MessageEvent makes the list visible and appends the message. It then scrolls to the newest
 * row and restarts a two-second fade. When the fade ends, the list is hidden and emptied, so the
 * next burst starts fresh. The inner adapter renders each message as "sender：summary" with the
 * sender's avatar, and tapping a row opens the group's chat screen.
 */
package com.weltetro.petplanet.ui.main.dynamic.planet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.cview.HeaderView;
import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;
import com.weltetro.petplanet.utils.ExpressionUtils;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;
import java.util.List;

public class ReciviedChatMsgController {
    private List<Message> chatList = new ArrayList<>();
    private Context mContext;
    /**
     * alphaAnimation and isRunning are shared between anim() and the listener callbacks, which set
     * and clear the flag.
     */
    AlphaAnimation alphaAnimation;
    boolean isRunning;
    private RecyclerView mChatRecyclerView;

    public ReciviedChatMsgController(RecyclerView mChatRecyclerView) {
        this.mChatRecyclerView = mChatRecyclerView;
        // The list stays hidden until the first group message arrives.
        mChatRecyclerView.setVisibility(View.GONE);
        mContext = mChatRecyclerView.getContext();
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Stacking from the end keeps the rows anchored to the bottom of the list, the way a chat
        // view grows.
        linearLayoutManager.setStackFromEnd(true);
        mChatRecyclerView.setLayoutManager(linearLayoutManager);
        mChatRecyclerView.setAdapter(new RecyclerViewAdapter());
    }

    public void onEvent(MessageEvent event) {
        // Messages from other conversation types are ignored and never enter chatList.
        if (event.getMessage().getTargetType().equals(ConversationType.group)) {
            // Alpha must be restored here because the end of the previous fade left the view at
            // alpha 0.
            mChatRecyclerView.setAlpha(1);
            mChatRecyclerView.setVisibility(View.VISIBLE);
            chatList.add(event.getMessage());
            mChatRecyclerView.getAdapter().notifyDataSetChanged();
            ((LinearLayoutManager) mChatRecyclerView.getLayoutManager()).scrollToPositionWithOffset(chatList.size() - 1, 0);
            // Every new message restarts the fade, so the list stays on screen while messages keep
            // arriving and disappears two seconds after the last one.
            anim();
        }
    }

    private void anim() {
        // A fade that is still in progress is reset before a new one replaces it on the view.
        if (alphaAnimation != null && isRunning) {
            alphaAnimation.reset();
        }
        // The animation only changes drawn opacity, so the end callback sets real alpha and
        // visibility to make the hidden state stick.
        alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunning = false;
                mChatRecyclerView.setAlpha(0);
                mChatRecyclerView.setVisibility(View.GONE);
                // Emptying the list and notifying the adapter means the next message starts a
                // one-row list rather than adding to the old rows.
                chatList.clear();
                mChatRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mChatRecyclerView.startAnimation(alphaAnimation);
    }

    /****适配器****/
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_chat, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, final int position) {
            final Message message = chatList.get(position);
            // Content types with no matching case, whose content is not TextContent, leave the
            // summary empty, producing just "sender：".
            String content = "";
            switch (message.getContentType()) {
                case image:
                    content = mContext.getString(R.string.jmui_type_picture);
                    break;
                case file:
                    // A file message that has a non-empty "video" extra is labelled as a small
                    // video; any other file gets the generic file label.
                    String fileTypePubUrl = message.getContent().getStringExtra("video");
                    if (!TextUtils.isEmpty(fileTypePubUrl)) {
                        content = mContext.getString(R.string.jmui_type_smallvideo);
                    } else {
                        content = mContext.getString(R.string.jmui_type_file);
                    }
                    break;
                case voice:
                    content = mContext.getString(R.string.jmui_type_voice);
                    break;
                case eventNotification:
                    content = mContext.getString(R.string.jmui_group_notification);
                    break;
                case video:
                    content = mContext.getString(R.string.jmui_type_video);
                    break;
                case location:
                    content = mContext.getString(R.string.jmui_type_location);
                    break;
                case custom:
                    CustomContent customContent = (CustomContent) message.getContent();
                    Boolean isBlackListHint = customContent.getBooleanValue("blackList");
                    // getBooleanValue returns a boxed Boolean, so the null check avoids an
                    // unboxing failure when the key is absent.
                    if (isBlackListHint != null && isBlackListHint) {
                        content = mContext.getString(R.string.jmui_server_803008);
                    } else {
                        content = customContent.getStringValue("title");
                    }
                    break;
                case prompt:
                    content = ((PromptContent) message.getContent()).getPromptText();
                    break;
                // Every content type not listed above is read as TextContent when it is one.
                default:
                    if (message.getContent() instanceof TextContent) {
                        content = ((TextContent) message.getContent()).getText();
                    }
            }

            // For sender "Tom" and text "hi" this yields "Tom：hi", using a full-width colon;
            // ExpressionUtils then renders it into the text view.
            String msg = message.getFromName() + "：" + content;
            ExpressionUtils.setContent(holder.mContentTxt, msg);
            //如果是群组会话， 头像和昵称显示发消息人的
            if (message.getTargetType().equals(ConversationType.group)) {
                //检查发送者信息是否存在
                UserInfo fromUser = message.getFromUser();
                if (fromUser != null) {
                    holder.mHeaderView.setValues(fromUser.getAvatar());
                } else {
                    // Holders are recycled, so a missing sender clears the avatar instead of
                    // leaving the previous row's image.
                    holder.mHeaderView.setBitmapValues(null);
                }
            }

            // The listener is replaced on every bind so that a recycled holder opens the chat for
            // its current message, not an earlier one.
            holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转聊天界面
                    Bundle bundle = new Bundle();
                    bundle.putString("conv_title", message.getTargetName());
                    if (message.getTargetType() == ConversationType.group) {
                        // The target info is cast to GroupInfo here; this holds because the branch
                        // is limited to group conversations, and its id tells ChatActivity which
                        // group to open.
                        bundle.putLong("groupId", ((GroupInfo) message.getTargetInfo()).getGroupID());
                        PageController.getInstance().startActivity(mContext, ChatActivity.class, bundle);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {


            return chatList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * These fields are filled by the generated ViewHolder binding class when
             * ButterKnife.bind runs in the constructor.
             */
            @BindView(R.id.header_view)
            HeaderView mHeaderView;
            @BindView(R.id.content_txt)
            TextView mContentTxt;
            @BindView(R.id.item_layout)
            LinearLayout mItemLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

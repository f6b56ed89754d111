/*
 * Holds the chat screen's message list and can add a floating button that jumps to the first
 * message. initModule must run after the layout is inflated and before any method that uses the
 * list, since it looks up the list child that those methods rely on. setConversation clears the
 * unread count of the conversation being shown.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.model.Conversation;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.jiguangmsg.adapter.ChattingListAdapter;

/**
 * 聊天区域: the message list (child R.id.chat_list_view) and the "@me" jump button.
 */
public class ChatView extends RelativeLayout {
    private DropDownListView mChatListView;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        mChatListView = findViewById(R.id.chat_list_view);
    }

    public DropDownListView getListView() {
        return mChatListView;
    }

    public void setChatListAdapter(ChattingListAdapter adapter) {
        mChatListView.setAdapter(adapter);
    }

    public void setToBottom() {
        // Posted so the selection runs after the list has laid out its new items. getCount
        // includes the header, so count minus one is the last row.
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                mChatListView.setSelection(mChatListView.getCount() - 1);
            }
        });
    }

    /**
     * Opening the conversation reads it, so its unread count is cleared.
     */
    public void setConversation(Conversation conv) {
        if (conv != null) {
            conv.resetUnreadCount();
        }
    }

    /**
     * 群聊入口在标题栏右键（ChatActivity.setRightBtn），聊天区没有可换的群图标。
     */
    public void setGroupIcon() {
    }

    /**
     * The list opened with an @ message starts at it; the button jumps there and goes away.
     */
    public void showAtMeButton() {
        final TextView btn = new TextView(getContext());
        btn.setText("有人@我");
        btn.setTextColor(Color.WHITE);
        btn.setBackgroundColor(0xFF2196F3);
        // 8dp in pixels. At density 2 that gives 16px to the sides and 8px above and below the
        // text.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        btn.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.topMargin = pad;
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting at getHeaderViewsCount skips the header rows and lands on the first
                // item.
                mChatListView.setSelection(mChatListView.getHeaderViewsCount());
                removeView(btn);
            }
        });
        // Each call adds another button, and only a click on it removes it.
        addView(btn, lp);
    }
}

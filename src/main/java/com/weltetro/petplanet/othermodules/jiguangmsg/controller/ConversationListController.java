/*
 * Builds and manages the chat conversation list shown in a fragment. It pulls every conversation
 * from JMessageClient, sorts them and drops the one whose target is feedback_Android. Pinned
 * conversations (those with a non-empty extra) move to the front, and the result goes to a
 * ConversationListAdapter. The constructor and refreshData both run the same two-step rebuild,
 * initConvListAdapter then setDataList, over the conversationList field. Taps open ChatActivity
 * with a Bundle built from the conversation, and long presses delete it after confirmation; both
 * subtract the ListView's header count so positions match conversationList indexes.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.weltetro.petplanet.othermodules.jiguangmsg.adapter.ConversationListAdapter;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.ConversationListView;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.SortConvList;
import com.weltetro.petplanet.othermodules.jiguangmsg.utils.SortTopConvList;
import com.weltetro.petplanet.ui.main.message.conversation.ConversationListFragment;
import com.weltetro.petplanet.ui.main.message.conversation.chat.ChatActivity;
import com.weltetro.petplanet.utils.PageController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListController implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private ConversationListView mConvListView;
    private ConversationListFragment mContext;
    private int mWidth;
    private ConversationListAdapter mListAdapter;
    private Dialog mDialog;
    /**
     * Rows in display order: sorted pinned conversations first, then the rest. This list is handed
     * to the adapter and indexed directly by both click handlers.
     */
    private List<Conversation> conversationList = new ArrayList<Conversation>();


    /**
     * Runs the full rebuild immediately, so convListView must already have had initModule called;
     * mScreenWidth is only stored.
     */
    public ConversationListController(ConversationListView convListView, ConversationListFragment context, int mScreenWidth) {
        mConvListView = convListView;
        mContext = context;
        mWidth = mScreenWidth;
        initConvListAdapter();
        setDataList();
    }

    /**
     * The list is emptied first because initConvListAdapter appends with addAll; without the clear
     * every refresh would repeat all rows.
     */
    public void refreshData() {
        if (conversationList != null && conversationList.size() > 0) {
            conversationList.clear();
        }
        initConvListAdapter();
        setDataList();
    }

    /**
     * Scratch lists reused by each rebuild and cleared at its start: pinned conversations in final
     * order, the pinned ones found in the current pass, and feedback conversations to hide.
     */
    List<Conversation> topConv = new ArrayList<Conversation>();
    List<Conversation> forCurrent = new ArrayList<Conversation>();
    List<Conversation> delFeedBack = new ArrayList<Conversation>();

    private void initConvListAdapter() {
        mConvListView.setLongClickListener(this);//设置长按监听事件
        forCurrent.clear();
        topConv.clear();
        delFeedBack.clear();
        // 获取所有会话
        List<Conversation> con = JMessageClient.getConversationList();
        // A null result returns early with conversationList left as it was, so the adapter is
        // still set up by the following setDataList.
        if (con == null) {
            mConvListView.setEmptyView(true);
            return;
        }
        conversationList.addAll(con);

        // 对集合进行排序
        if (conversationList != null && conversationList.size() > 0) {
            // Sorting happens before the split, so the unpinned rows that remain after removeAll
            // keep the SortConvList order.
            SortConvList comparator1 = new SortConvList();
            Collections.sort(conversationList, comparator1);
            for (Conversation conv : conversationList) {
                // Conversations whose target id is feedback_Android are collected so the removeAll
                // below keeps them out of the rows.
                if (conv.getTargetId().equals("feedback_Android")) {
                    delFeedBack.add(conv);
                }

                if (!TextUtils.isEmpty(conv.getExtra())) {//置顶集合
                    forCurrent.add(conv);
                }
            }
            // Example: sorted [A, P1, F, P2], with P1 and P2 pinned and F the feedback target,
            // gives forCurrent [P1, P2]; after both removeAll calls, conversationList is [A].
            topConv.addAll(forCurrent);
            conversationList.removeAll(forCurrent);
            conversationList.removeAll(delFeedBack);
            // setEmptyView ignores this flag. On first construction the adapter is not attached
            // yet, so its result then depends only on the ListView's header count.
            mConvListView.setEmptyView(false);
        } else {
            mConvListView.setEmptyView(true);
        }

        if (topConv != null && topConv.size() > 0) {
            SortTopConvList comparator = new SortTopConvList();
            Collections.sort(topConv, comparator);

            // Inserting at a rising index keeps topConv's SortTopConvList order ahead of the rest:
            // if topConv sorts to [P2, P1], the list becomes [P2, P1, A].
            int i = 0;
            for (Conversation conv : topConv) {
                conversationList.add(i, conv);
                i++;
            }
        }
    }

    /**
     * The first call creates the adapter over conversationList and attaches it to the ListView;
     * later calls pass the rebuilt list to the existing adapter through setmDatas.
     */
    private void setDataList() {
        if (mListAdapter == null) {
            mListAdapter = new ConversationListAdapter(mContext.getActivity(), conversationList, mConvListView);
            mConvListView.setConvListAdapter(mListAdapter);
        } else {
            mListAdapter.setmDatas(conversationList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loading header occupies row 0, so with one header a tap on the first conversation
        // arrives as position 1 and becomes index 0; a tap on the header gives -1 and is ignored.
        position = position - mConvListView.getHeaderCount();
        if (getAdapter() != null && position >= 0) {
            Conversation conv = conversationList.get(position);
            Bundle b = new Bundle();
            b.putString("conv_title", conv.getTitle());
            // Group chats are opened by group id, with any @-mention message ids and the adapter's
            // saved draft; other chats are opened by target app key and target id.
            if (conv.getType() == ConversationType.group) {
                if (mListAdapter.includeAtMsg(conv)) {
                    b.putInt("atMsgId", mListAdapter.getAtMsgId(conv));
                }
                if (mListAdapter.includeAtAllMsg(conv)) {
                    b.putInt("atAllMsgId", mListAdapter.getatAllMsgId(conv));
                }
                GroupInfo groupInfo =
                        (GroupInfo) conv.getTargetInfo();
                b.putLong("groupId", groupInfo.getGroupID());//群组id
                b.putString("draft", getAdapter().getDraft(conv.getId()));//快捷跳转草稿
                PageController.getInstance().startActivity(mContext.getActivity(), ChatActivity.class, b);
            } else {
                b.putString("targetAppKey", conv.getTargetAppKey());
                b.putString("targetId", conv.getTargetId() + "");
                PageController.getInstance().startActivity(mContext.getActivity(), ChatActivity.class, b);
            }
        }
    }

    public ConversationListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Adjusted the same way as in onItemClick and captured as final for the dialog callback,
        // so the index is fixed at long-press time rather than at confirmation.
        final int finalPosition = position - mConvListView.getHeaderCount();
        DialogUtil.getInstance()
                .builder(mContext.getActivity())
                .setBtnText("取消", "确认")
                .setCancelable(true)
                .setTitle("移除聊天")
                .setMessage("确定移除聊天记录？")
                .setOnDialogClickListener(new OnDialogClickListener() {
                    // Cancel takes no action.
                    @Override
                    public void leftButtonClick(String text) {

                    }

                    // On confirm, the conversation is deleted through JMessageClient by group id
                    // or user name, then its row is removed and the empty view and adapter are
                    // updated.
                    @Override
                    public void rightButtonClick(String text1, String text2) {
                        if (getAdapter() != null && finalPosition >= 0) {
                            Conversation conv = conversationList.get(finalPosition);
                            if (conv == null) {
                                return;
                            }
                            if (conv.getType() == ConversationType.group) {
                                JMessageClient.deleteGroupConversation(((GroupInfo) conv
                                        .getTargetInfo()).getGroupID());
                            } else {
                                JMessageClient.deleteSingleConversation(((UserInfo) conv
                                        .getTargetInfo()).getUserName());
                            }
                            // Removing by index instead of rebuilding leaves the pinned-first
                            // order of the remaining rows unchanged.
                            conversationList.remove(finalPosition);
                            if (conversationList.size() > 0) {
                                mConvListView.setEmptyView(false);
                            } else {
                                mConvListView.setEmptyView(true);
                            }
                            mListAdapter.notifyDataSetChanged();
                        }
                    }
                }).show();


        // Returning true consumes the long press, so Android does not also deliver an item click
        // for it.
        return true;
    }

}

/*
 * Builds the chat list once the fragment's view exists and keeps it current through a single
 * controller. The list view must be initialised before the controller is made from it. The item
 * listeners are attached only after that. The fragment is registered as a JMessage event receiver
 * from onViewCreated until onDestroy.
 */
package com.weltetro.petplanet.ui.main.message.conversation;

import android.os.Bundle;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.othermodules.jiguangmsg.controller.ConversationListController;
import com.weltetro.petplanet.othermodules.jiguangmsg.ui.ConversationListView;

/**
 * The chat list page of the message tab: JMessage conversations through ConversationListController,
 * reloaded on resume and when a message arrives.
 */
public class ConversationListFragment extends BaseUIFragment {
    private ConversationListController mController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalPage();
        ConversationListView listView = new ConversationListView(view, getActivity(), this);
        listView.initModule();
        // The controller takes the already-initialised view, this fragment and the screen width in
        // pixels.
        mController = new ConversationListController(listView, this, getResources().getDisplayMetrics().widthPixels);
        listView.setItemListeners(mController);
        // Registering makes JMessageClient deliver events to onEventMainThread; onDestroy undoes
        // it.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPage();
    }

    /**
     * JMessageClient calls this for each MessageEvent on the main thread, which is what lets it
     * touch the list directly.
     */
    public void onEventMainThread(MessageEvent event) {
        refreshPage();
    }

    @Override
    public void refreshPage() {
        // The guard skips any refresh that arrives before onViewCreated has built the controller.
        if (mController != null) {
            mController.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}

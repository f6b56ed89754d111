/*
 * Wraps the conversation ListView found inside a given root view, adding a loading header and
 * switching an empty-state view. initModule must run before any other method, since it looks up
 * every view and adds the header they use. Because that header belongs to the ListView, the
 * positions and adapter counts the list reports include it. The controller's click handlers and
 * setEmptyView both allow for this.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.ui.main.message.conversation.ConversationListFragment;

public class ConversationListView {

    private ConversationListFragment mFragment;
    private ListView mConvListView = null;
    private Context mContext;
    private View mConvListFragment;
    private RelativeLayout mLoadingHeader;
    private LinearLayout mLoadingTv;
    private LinearLayout mEmptyView;
    private ImageView mLoadingIv;

    public ConversationListView(View mDialogFragment, Context context, ConversationListFragment
            resultFragment) {
        mConvListFragment = mDialogFragment;
        mContext = context;
        mFragment = resultFragment;
    }


    /**
     * The header is added here, before setConvListAdapter, so the ListView wraps the later adapter
     * and its reported count includes the header row.
     */
    public void initModule() {
        mConvListView = mConvListFragment.findViewById(R.id.msg_list_view);
        mLoadingHeader = (RelativeLayout) ((LayoutInflater) mContext.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout
                .jmui_drop_down_list_header, mConvListView, false);
        mLoadingIv = mLoadingHeader.findViewById(R.id.jmui_loading_img);
        mLoadingTv = mLoadingHeader.findViewById(R.id.loading_view);
        mEmptyView = mConvListFragment.findViewById(R.id.empty_view);
        mConvListView.addHeaderView(mLoadingHeader);
    }

    public int getHeaderCount() {
        return mConvListView.getHeaderViewsCount();
    }

    public void setConvListAdapter(ListAdapter adapter) {
        mConvListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listeners) {
        mConvListView.setOnItemClickListener(listeners);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mConvListView.setOnItemLongClickListener(listener);
    }

    /**
     * The loading image's drawable must be an AnimationDrawable, or the cast throws.
     */
    public void showLoadingHeader() {
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingTv.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mLoadingIv.getDrawable()).start();
    }

    /**
     * Only hides the views; the animation started in showLoadingHeader is not stopped here.
     */
    public void dismissLoadingHeader() {
        mLoadingIv.setVisibility(View.GONE);
        mLoadingTv.setVisibility(View.GONE);
    }

    public void setEmptyView(boolean display) {
        // The argument is ignored; visibility follows the list's content
        boolean show = false;
        // The wrapped adapter counts the header, so with one header a count of 1 means no
        // conversations and the empty view shows, while one conversation gives a count of 2 and
        // hides it.
        if ((mConvListView.getAdapter() != null && mConvListView.getAdapter()
                .getCount() > 1) || mConvListView.getHeaderViewsCount() > 1) {
            show = true;
        }
        mEmptyView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}

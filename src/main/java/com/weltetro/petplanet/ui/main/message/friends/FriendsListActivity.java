/*
 * Opens a screen that hosts the friend list in its send-on-tap mode, carrying either a
 * serializable share bean or a file path, plus a share type, in the intent extras.
 * initDataAndEvent reads these into fields, and FriendsListFragment reads them back through the
 * three getters when a friend is tapped.
 */
package com.weltetro.petplanet.ui.main.message.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.push.PushResBean;

public class FriendsListActivity extends BaseUIActivity {
    private PushResBean.DataBean mDataBean;
    private int shareType;
    private String filePath;

    public static void jump(Context context, PushResBean.DataBean share, int shareType) {
        Intent intent = new Intent(context, FriendsListActivity.class);
        Bundle bundle = new Bundle();
        // Read back under this key in initDataAndEvent. The file-path jump leaves it out, so
        // getLinkEntity then returns null.
        bundle.putSerializable("bundle_serializable", share);
        bundle.putInt("shareType", shareType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void jump(Context context, String filePath, int shareType) {
        Intent intent = new Intent(context, FriendsListActivity.class);
        Bundle bundle = new Bundle();
        // A String stored with putSerializable is still returned by the getString call in
        // initDataAndEvent.
        bundle.putSerializable("filePath", filePath);
        bundle.putInt("shareType", shareType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_friends_list);
        ButterKnife.bind(this);
        showNormalPage();
        setTitle("好友列表");
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        if (getIntent() != null) {
            mDataBean = (PushResBean.DataBean) getIntent().getExtras().getSerializable("bundle_serializable");
            shareType = getIntent().getExtras().getInt("shareType");
            filePath = getIntent().getExtras().getString("filePath");
        }
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the fragment the fragment manager restored instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // Type "1" makes FriendsListFragment send the share content when a row is tapped.
            FriendsListFragment friendsListFragment = FriendsListFragment.newInstance("1");
            getSupportFragmentManager().beginTransaction().add(R.id.container, friendsListFragment).commit();
        }
    }

    public PushResBean.DataBean getLinkEntity() {
        return mDataBean;
    }

    public int getShareType() {
        return shareType;
    }

    public String getFilePath() {
        // Returns "" when the share-bean jump was used, so callers never get null.
        return filePath == null ? "" : filePath;
    }
}

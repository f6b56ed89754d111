/*
 * Adds a friend for the current pet by posting an AddFriendReqBean to ServerApi.addFriend, then
 * notifies the caller's optional OnFollowResult and shows a toast for each outcome. On success a
 * sticky FollowUserEvent with the followed user's id is posted first, then the callback runs, then
 * a fixed confirmation toast appears. The toasts are shown with the Context passed to the
 * constructor, so that Context must still be usable when the response arrives.
 */
package com.weltetro.petplanet.presenter;

import android.content.Context;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.addfriend.AddFriendReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.FollowUserEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class FollowPresenter extends BasePresenter {

    private Context context;

    public FollowPresenter(Context context) {
        this.context = context;
    }

    public void follow(String uid, OnFollowResult result) {
        AddFriendReqBean bean = new AddFriendReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setFriend_id(uid);
        RetrofitManager.getInstance()
            .createService(ServerApi.class)
            .addFriend(bean)
            .compose(DeafaultTransformer.create())
            .subscribe(new DefaultObserver<NoResponseBean>(null, false) {
                @Override
                public void onSuccess(ResponseBean<NoResponseBean> responseBean) {
                    // Posted before the callback, whether or not a callback was supplied.
                    EventBusUtils.sendStickyEvent(new FollowUserEvent(uid));
                    if (result != null) result.success(responseBean);
                    MyToast.getInstance().showToast(FollowPresenter.this.context, "添加成功");
                }

                @Override
                public void onBusFail(int code, String msg) {
                    if (result != null) result.faild(code, msg);
                    // Shows the server's own message text, not a fixed string.
                    MyToast.getInstance().showToast(FollowPresenter.this.context, msg);
                }

                @Override
                public void onFail(int code, String msg) {
                    if (result != null) result.httpfaild();
                    // Uses a fixed failure text instead of msg, matching httpfaild, which also
                    // receives no message.
                    MyToast.getInstance().showToast(FollowPresenter.this.context, "关注失败");
                }
            });
    }

    public interface OnFollowResult {
        void success(ResponseBean data);

        void faild(int responseCode, String responseDesc);

        void httpfaild();
    }
}

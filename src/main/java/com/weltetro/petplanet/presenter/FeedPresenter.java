/*
 * Sends a feed request for a trend, tagged with the current pet id from AppConfig and a count,
 * through ServerApi.feed, and forwards failures to an optional OnFeedResult callback.
 */
package com.weltetro.petplanet.presenter;

import android.content.Context;

import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.NoResponseBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feed.FeedReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class FeedPresenter extends BasePresenter {

    private Context context;

    public FeedPresenter(Context context) {
        this.context = context;
    }

    public void feed(
        int times
        , String vid
        , OnFeedResult mOnFeedResult) {
        FeedReqBean bean = new FeedReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setTrend_id(vid);
        // The int count goes over as text, so 3 is sent as "3".
        bean.setTimes("" + times);

        RetrofitManager.getInstance()
            .createService(ServerApi.class)
            .feed(bean)
            .compose(DeafaultTransformer.create())
            .subscribe(new DefaultObserver<NoResponseBean>(null, false) {
                // Nothing is dispatched on success; only the two failure paths below reach
                // mOnFeedResult.
                @Override
                public void onSuccess(ResponseBean<NoResponseBean> responseBean) {
                }

                @Override
                public void onBusFail(int code, String msg) {
                    if (mOnFeedResult != null) mOnFeedResult.faild(code, msg);
                }

                // The code and message are not passed on, because httpfaild takes no arguments.
                @Override
                public void onFail(int code, String msg) {
                    if (mOnFeedResult != null) mOnFeedResult.httpfaild();
                }
            });
    }

    /**
     * faild receives the code and message from onBusFail; httpfaild is called from onFail with
     * neither.
     */
    public interface OnFeedResult {
        void success(ResponseBean data);

        void faild(int responseCode, String responseDesc);

        void httpfaild();
    }
}

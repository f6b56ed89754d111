/*
 * Posts a new comment on a trend, either top-level or as a reply, through RetrofitManager's
 * ServerApi service and reports the outcome to a callback the caller may supply. Both entry points
 * build the same CommitCommentReqBean from the current pet id in AppConfig, the trend id, the text
 * and a parent id. They differ only in the endpoint and in the type of data returned. On success a
 * sticky CommentEvent carrying the trend id is posted before the callback runs, so subscribers
 * learn of the change even when no callback is passed. Failures are split into a server-reported
 * failure with code and message and a transport failure with neither.
 */
package com.weltetro.petplanet.presenter;

import android.content.Context;

import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.commitcomment.CommitCommentReqBean;
import com.weltetro.petplanet.beans.getcomment.GetCommentListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.CommentEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class CommentPresenter extends BasePresenter {

    private Context context;

    public CommentPresenter(Context context) {
        this.context = context;
    }

    public void comment(
        String vid
        , String fid
        , String content
        , OnCommentResult mOnCommentResult) {
        CommitCommentReqBean bean = new CommitCommentReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setTrend_id(vid);
        // The "" + prefix turns a null content or fid into the text "null" instead of leaving the
        // field null.
        bean.setContent("" + content);
        bean.setParent_id("" + fid);

        RetrofitManager.getInstance()
            .createService(ServerApi.class)
            .comitComment(bean)
            .compose(DeafaultTransformer.create())
            .subscribe(new DefaultObserver<GetCommentListResBean>(null, false) {
                @Override
                public void onSuccess(ResponseBean<GetCommentListResBean> responseBean) {
                    EventBusUtils.sendStickyEvent(new CommentEvent(vid));
                    if (mOnCommentResult != null) {
                        mOnCommentResult.success(responseBean.getData());
                    }
                }

                @Override
                public void onBusFail(int code, String msg) {
                    if (mOnCommentResult != null) {
                        mOnCommentResult.faild(code, msg);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (mOnCommentResult != null) {
                        mOnCommentResult.httpfaild();
                    }
                }
            });
    }

    /**
     * Sends the same request as comment() but to comitSecondComment, so the success payload is a
     * single SubComment instead of a comment list.
     */
    public void commentSecond(
        String vid
        , String fid
        , String content
        , OnSecondCommentResult mOnSecondCommentResult) {
        CommitCommentReqBean bean = new CommitCommentReqBean();
        bean.setPet_id(AppConfig.getPetId());
        bean.setTrend_id(vid);
        bean.setContent("" + content);
        bean.setParent_id("" + fid);

        RetrofitManager.getInstance()
            .createService(ServerApi.class)
            .comitSecondComment(bean)
            .compose(DeafaultTransformer.create())
            .subscribe(new DefaultObserver<GetCommentListResBean.SubComment>(null, false) {
                @Override
                public void onSuccess(ResponseBean<GetCommentListResBean.SubComment> responseBean) {
                    EventBusUtils.sendStickyEvent(new CommentEvent(vid));
                    if (mOnSecondCommentResult != null) {
                        mOnSecondCommentResult.success(responseBean.getData());
                    }
                }

                @Override
                public void onBusFail(int code, String msg) {
                    if (mOnSecondCommentResult != null) mOnSecondCommentResult.faild(code, msg);
                }

                @Override
                public void onFail(int code, String msg) {
                    if (mOnSecondCommentResult != null) mOnSecondCommentResult.httpfaild();
                }
            });
    }

    /**
     * Each subscriber method forwards to at most one of these, and only when a non-null callback
     * was given.
     */
    public interface OnCommentResult {
        void success(GetCommentListResBean data);

        void faild(int responseCode, String responseDesc);

        void httpfaild();
    }

    public interface OnSecondCommentResult {
        void success(GetCommentListResBean.SubComment data);

        void faild(int responseCode, String responseDesc);

        void httpfaild();
    }
}

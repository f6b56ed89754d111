/*
 * Declares a presenter for liking a comment by id and like state, with a callback reporting
 * success, a server failure with code and description, or a transport failure.
 */
package com.weltetro.petplanet.presenter;

import android.content.Context;

import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.ResponseBean;

public class ZanCommentPresenter extends BasePresenter {

    private Context context;

    public ZanCommentPresenter(Context context) {
        this.context = context;
    }

    public void zan(String cid, int zanstate, OnCommentZanResult result) {

    }

    public interface OnCommentZanResult {
        void success(ResponseBean data);

        void faild(int responseCode, String responseDesc);

        void httpfaild();
    }
}

/*
 * Manages topic selection for a post. It fetches hot topics for the current pet, shows them as
 * "#title" tags in a flow layout, and records the tapped topic in selectedTopicBean while showing
 * it in the selected-topic text view. Tapping that text view opens TopicSquareActivity for a
 * result with request code 100, and setSelectedTopic() sets a topic directly from an id and a
 * title. The constructor wires up the text view; getHotTopicList() loads the tags asynchronously
 * and installs the tag click handling once data arrives.
 */
package com.weltetro.petplanet.ui.main.release;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BasePresenter;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.gethottopic.GetHotTopicListReqBean;
import com.weltetro.petplanet.beans.gethottopic.GetHotTopicListResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.main.dynamic.topicsquare.TopicSquareActivity;
import com.weltetro.petplanet.utils.PageController;

import java.util.List;

/**
* 热门话题
*/
public class HotTopicPresenter extends BasePresenter {

    private Context context;
    TagFlowLayout mTagFlowLayout;
    TextView mSelectTagTxt;
    /**
     * Starts as an empty bean rather than null, so isTopicSelected() is false until a topic id is
     * set.
     */
    private GetHotTopicListResBean selectedTopicBean = new GetHotTopicListResBean();
    private HotTopicPresenter.CallBack mCallBack;

    public static final int REQUEST_CODE_SELCET_TOPIC = 100;

    public GetHotTopicListResBean getSelectedTopic() {
        return selectedTopicBean;
    }

    public boolean isTopicSelected() {
        // A topic counts as selected only when its id is non-empty; a title alone is not enough.
        return selectedTopicBean != null && ! TextUtils.isEmpty(selectedTopicBean.getTopic_id());
    }

    public void setSelectedTopic(String id, String title) {
        // Rebuilds the bean only if it has been set to null; otherwise the existing object is
        // updated in place.
        if (selectedTopicBean == null) {
            selectedTopicBean = new GetHotTopicListResBean();
        }
        selectedTopicBean.setTopic_id(id);
        selectedTopicBean.setTitle(title);
        // The label is the title with a "#" in front, so the title "cats" is shown as "#cats".
        mSelectTagTxt.setText("#" + selectedTopicBean.getTitle());
    }

    interface CallBack {
        void onTagSelected();
    }

    public HotTopicPresenter(Activity context, TextView selectTagTxt, TagFlowLayout tagFlowLayout, CallBack callBack) {
        this.context = context;
        this.mSelectTagTxt = selectTagTxt;
        this.mTagFlowLayout = tagFlowLayout;
        this.mCallBack = callBack;
        mSelectTagTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The "isSelcetTopic" flag is passed as true in the bundle given to
                // TopicSquareActivity.
                bundle.putBoolean("isSelcetTopic",true);

                // Request code 100 lets the caller's result handling pick out this launch from
                // other activity results.
                PageController.getInstance().startActivityForResult(
                        context, TopicSquareActivity.class, bundle, REQUEST_CODE_SELCET_TOPIC);
            }
        });
    }

    public void getHotTopicList(){
        GetHotTopicListReqBean requestBean = new GetHotTopicListReqBean();
        // The request is limited to the pet id currently held by AppConfig.
        requestBean.setPet_id(AppConfig.getPetId());
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getHotTopic(requestBean)
                .compose(DeafaultTransformer.<ResponseBean<List<GetHotTopicListResBean>>>create())
                .subscribe(new DefaultObserver<List<GetHotTopicListResBean>>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<GetHotTopicListResBean>> bean) {
                        List<GetHotTopicListResBean> listResBean = bean.getData();
                        // A null or empty response leaves the existing tags unchanged.
                        if (listResBean != null && listResBean.size() > 0) {
                            setTag(listResBean);
                        }
                    }
                    @Override
                    public void onBusFail(int code, String msg) {
                        // Business failures and request failures both show the message as a toast
                        // and change nothing else.
                        MyToast.getInstance().showToast(context, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        MyToast.getInstance().showToast(context, msg);

                    }
                });
    }


    private void setTag(final List<GetHotTopicListResBean> listResBean) {
        // Each tag view is inflated without a parent and shows "#" plus the topic title.
        mTagFlowLayout.setAdapter(new TagAdapter<GetHotTopicListResBean>(listResBean) {
            @Override
            public View getView(FlowLayout parent, int position, GetHotTopicListResBean data) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_tag_hot_topic, null, false);
                TextView tagTxt = view.findViewById(R.id.tag_txt);
                tagTxt.setText("#" + data.getTitle());
                return view;
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Copies the id and title into the existing bean instead of replacing it, so
                // anyone already holding the object from getSelectedTopic() sees the new choice.
                selectedTopicBean.setTopic_id(listResBean.get(position).getTopic_id());
                selectedTopicBean.setTitle(listResBean.get(position).getTitle());
                mSelectTagTxt.setText("#" + selectedTopicBean.getTitle());

                // The callback is optional; when it is null, a tag tap still updates the selection
                // and the label.
                if (mCallBack != null) {
                    mCallBack.onTagSelected();
                }
                return false;
            }
        });

    }
}

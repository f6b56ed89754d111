/*
 * Lets the user report a post by picking one of six reasons shown as tags and then pressing
 * commit. selectPos holds the chosen tag and drives both tag opacity and whether commit is
 * clickable. The post comes in as a serialized VideoInfoBean extra. Commit sends a block request
 * carrying the reporter, the post's pet, the post id and the chosen reason text. On success it
 * shows a toast and closes the screen.
 */
package com.weltetro.petplanet.ui.main.dynamic.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListReqBean;
import com.weltetro.petplanet.beans.blacklist.AddBlackListResBean;
import com.weltetro.petplanet.beans.videoinfo.VideoInfoBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;

public class ReportActivity extends BaseUIActivity {


    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.commit_txt)
    TextView mCommitTxt;
    /**
     * The selected entry's text is sent as the request's description, so reordering this array
     * changes what the server receives.
     */
    private String[] reportArr = {"垃圾营销", "涉黄信息", "虚假宣传", "违法信息", "人身攻击", "内容抄袭"};
    /**
     * -1 means nothing is selected; checkBtnEnable treats any negative value as no choice.
     */
    private int selectPos = -1;
    private VideoInfoBean videoInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_report);
        ButterKnife.bind(this);

        setTitle("举报内容");
        showNormalPage();

        // The screen requires a "VideoData" extra; the title line below also needs the post's pet
        // info.
        videoInfoBean = (VideoInfoBean) getIntent().getExtras().getSerializable("VideoData");
        initTagFlow();
        // Runs once at start, while selectPos is still -1, so commit begins dimmed and
        // unclickable.
        checkBtnEnable();
        mTitleTxt.setText("举报“" + videoInfoBean.getPet_info().getPet_name() + "”发布的内容");
    }

    private void initTagFlow() {
        mTagFlowLayout.setAdapter(new TagAdapter<String>(reportArr) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = LayoutInflater.from(ReportActivity.this).inflate(R.layout.item_tag, mTagFlowLayout, false);
                TextView textView = view.findViewById(R.id.tv_tag_txt);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Converts an 8dp top margin to pixels for the current screen density.
                layoutParams.topMargin = DensityUtils.Dp2px(mContext, 8);
                textView.setLayoutParams(layoutParams);
                textView.setText(String.format("%s", o));
                // The chosen tag is drawn fully opaque and the others at half opacity; this is
                // redone each time the tags are rebuilt.
                if (selectPos == position) {
                    textView.setAlpha(1);
                } else {
                    textView.setAlpha(0.5f);
                }
                textView.setOnClickListener((v) -> {
                    // Storing the position and calling notifyDataChanged rebuilds every tag view,
                    // so the old choice dims and the new one brightens; only one reason can be
                    // selected at a time.
                    selectPos = position;
                    notifyDataChanged();
                    checkBtnEnable();

                });
                return view;
            }
        });
    }

    private void checkBtnEnable() {
        // Dimming and making commit unclickable keeps blackList from running with selectPos at -1,
        // where reportArr[selectPos] would be out of range.
        if (selectPos < 0) {
            mCommitTxt.setAlpha(0.5f);
            mCommitTxt.setClickable(false);
        } else {
            mCommitTxt.setAlpha(1f);
            mCommitTxt.setClickable(true);
        }
    }


    @OnClick(R.id.commit_txt)
    public void onViewClicked() {
        blackList(videoInfoBean);
    }

    public void blackList(VideoInfoBean videoItemBean) {
        AddBlackListReqBean requestBean = new AddBlackListReqBean();
        requestBean.setPet_id(AppConfig.getPetId());
        requestBean.setAim_pet_id(videoItemBean.getPet_info().getPet_id());
        requestBean.setRecord_id(videoItemBean.getTrend_id());
        requestBean.setType("1");
        requestBean.setStatus("1");
        // The desc field is the reason text at the chosen index, for example index 2 sends the
        // third entry of reportArr.
        requestBean.setDesc("" + reportArr[selectPos]);

        RetrofitManager.getInstance().createService(ServerApi.class)
                .block(requestBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<AddBlackListResBean>(null, false) {
                    @Override
                    public void onSuccess(ResponseBean<AddBlackListResBean> t) {
                        // Only success closes the screen; both failure callbacks show the message
                        // and keep the screen open with the choice intact, so the user can retry.
                        showToast("举报成功");
                        finish();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}

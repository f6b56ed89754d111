/*
 * Lists nearby communities from a paged server query filtered by location, city and a search
 * keyword. The user can either pick a community that has no planet, which is handed back to the
 * caller as a result, or join a community's existing planet. getNearbyCommunity, its success
 * handler and the adapter share curPage and dataList, and curPage must be set to 1 before a fresh
 * query so that the handler replaces the old list. Joining runs checkJoinedPlanet, then
 * checkPlanetDistance, then joinplanet, and a confirm dialog can pause any step. The presenter
 * then calls onSuccess, which stores the user info and finishes according to PageType.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.planet.NearByCommunityReqBean;
import com.weltetro.petplanet.beans.planet.NearByCommunityResBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.eventbus.PlanetPageRefreshEvent;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.login.SaveMemberInfoPresenter;
import com.weltetro.petplanet.ui.login.SaveMemberInfoView;
import com.weltetro.petplanet.ui.main.HomeActivity;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.Utils;
import com.weltetro.petplanet.widget.MySearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择附近社区
 */

public class SelectCommunityActivity extends BaseUIActivity implements SaveMemberInfoView {

    @BindView(R.id.search_view)
    MySearchView mSearchView;
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.city)
    TextView mCity;
    private CommonAdapter<NearByCommunityResBean> mCommonAdapter;
    private String currentLocation;
    private String city;
    private String keyWord;
    /**
     * Number of the next page to request; it advances only after a non-empty page, so a value of 1
     * in the success handler marks a fresh query.
     */
    private int curPage = 1;
    /**
     * Read from the "PageType" extra with default 0; only 1 and 2 lead to an action after a
     * successful join.
     */
    private int mPageType;
    /**
     * The adapter is built on this same list, so it is cleared and appended in place and never
     * replaced.
     */
    private List<NearByCommunityResBean> dataList = new ArrayList<>();
    /**
     * A page shorter than this is taken as the last one: 20 items keep load-more on, while 19 turn
     * it off.
     */
    private final int PAGE_LIMIT = 20;
    private SaveMemberInfoPresenter mSaveMemberInfoPresenter;
    /**
     * Community whose join row was last tapped; the join chain and its dialogs read it.
     */
    private NearByCommunityResBean mNearByCommunityResBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_select_community);
        ButterKnife.bind(this);
        setTitle("开垦星球");
        initDataAndEvent();

        mSearchView.setTvCancelVisible(false);
    }

    /**
     * 初始化数据和监听事件
     */
    private void initDataAndEvent() {
        if (getIntent() != null) {
            currentLocation = getIntent().getStringExtra("currentLocation");
            city = getIntent().getStringExtra("city");
            mPageType = getIntent().getIntExtra("PageType", 0);
        }
        // city stays null when the intent lacks the extra, and it is still sent with every
        // request.
        mCity.setText(city);

        // Pull-to-refresh starts again at page 1, while load-more asks for whatever curPage now
        // holds.
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }

            @Override
            public void onLoadMore() {
                getNearbyCommunity();
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // First load, sent while keyWord is still null.
        getNearbyCommunity();
        mSearchView.setEdtSearchHintText("请输入社区名称");
        mSearchView.getEdtSearch().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key acts only on non-empty input and always consumes the action.
                if (contentNoEmpty(mSearchView.getEdtSearch())) {
                    SystemUtils.hideKeyboard(SelectCommunityActivity.this, mSearchView.getEdtSearch());
                    keyWord = getViewContent(mSearchView.getEdtSearch());
                    searchPlanet();
                } else {
                    showToast("搜索内容不能为空");
                }
                return true;
            }
            return false;
        });
        mSearchView.getEdtSearch().addTextChangedListener(new MyTextWatcher());
        mSaveMemberInfoPresenter = new SaveMemberInfoPresenter(this, this);
    }

    /**
     * Searches on every edit while the box has text; clearing the box keeps the last keyword and
     * the current list.
     */
    @Override
    protected void onAfterTextChanged(Editable s) {
        super.onAfterTextChanged(s);
        if (contentNoEmpty(mSearchView.getEdtSearch()))
        {
            keyWord = getViewContent(mSearchView.getEdtSearch());
            searchPlanet();
        }
    }

    /**
     * 搜索星球
     */
    private void searchPlanet() {
        curPage = 1;
        getNearbyCommunity();
    }

    /**
     * 获取附近社区
     */
    public void getNearbyCommunity() {
        // The request carries the last keyword, so refresh and load-more stay inside the current
        // search.
        NearByCommunityReqBean nearByCommunityReqBean = new NearByCommunityReqBean();
        nearByCommunityReqBean.setLocation(currentLocation);
        nearByCommunityReqBean.setSearch_key(keyWord);
        nearByCommunityReqBean.setCity(city);
        nearByCommunityReqBean.setPage(curPage);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getNearbyCommunity(nearByCommunityReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<NearByCommunityResBean>>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<NearByCommunityResBean>> bean) {
                        // A null or empty page still completes the spinner and, on page 1, clears
                        // the list and shows the empty page.
                        List<NearByCommunityResBean> mList = bean.getData();
                        // A page-1 reply ends the refresh spinner and drops the old items; any
                        // later page ends the load-more spinner.
                        if (curPage == 1) {
                            mRv.refreshComplete();
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                        } else {
                            mRv.loadMoreComplete();
                        }
                        // Example: page 1 returns 20 items, so noMore is false and curPage becomes
                        // 2; page 2 returns 5 items, so noMore is true and curPage becomes 3.
                        if (mList != null && mList.size() > 0) {
                            showNormalPage();
                            if (mList.size() < PAGE_LIMIT) {
                                mRv.setNoMore(true);
                            } else {
                                mRv.setNoMore(false);
                            }
                            curPage += 1;
                            dataList.addAll(mList);
                            showNormalPage();
                            setList();
                        } else {
                            // An empty page 1 still runs setList, so the adapter reflects the
                            // cleared list behind the empty page.
                            mRv.setNoMore(true);
                            if (curPage == 1) {
                                setList();
                                showEmptyPage();
                            }
                        }
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        showErrorPage(msg);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        showErrorPage(errorMsg);
                    }
                });
    }

    /**
     * 设置列表
     */
    private void setList() {
        // The adapter is created on the first reply and bound to dataList; later replies only
        // notify it.
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<NearByCommunityResBean>(mContext, R.layout.item_community, dataList) {
                @Override
                protected void convert(ViewHolder holder, NearByCommunityResBean bean, int position) {
                    holder.setText(R.id.tv_community_name, bean.getName());
                    holder.setText(R.id.distance, Utils.getFormatDistance(bean.getDistance()));
                    holder.setText(R.id.tv_address, bean.getAddress());
                    // The join row is shown only for communities that already have a planet
                    // (is_exist 1).
                    holder.setVisible(R.id.rl_join, bean.getIs_exist() == 1);
                    holder.setText(R.id.tv_join_planet, "此社区已有星球 (" + bean.getCommunity_name() + ")");

                    holder.setOnClickListener(R.id.rl_join, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the tapped community before the chain starts, since each
                            // later step and dialog reads it.
                            mNearByCommunityResBean = bean;
                            checkJoinedPlanet();
                        }
                    });

                    // Only communities without a planet can be picked; other rows get a null
                    // listener so a recycled view keeps no old click action.
                    if (bean.getIs_exist() == 0) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("bean", bean);
                                // Returns the chosen community to the caller under the "bean"
                                // extra.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        holder.itemView.setOnClickListener(null);
                    }
                }
            };
            mRv.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshPage() {
        curPage = 1;
        getNearbyCommunity();
    }

    /**
     * 是否已加入星球
     */
    private void checkJoinedPlanet() {
        // The user already belongs to a community when the stored id is neither "0" nor empty, so
        // moving must be confirmed before the distance check.
        if (!"0".equals(AppConfig.getCommunityId()) && !TextUtils.isEmpty(AppConfig.getCommunityId())) {
            showDialog("你已经加入" + AppConfig.getCommunityName() + "，确认要移民到" + mNearByCommunityResBean.getCommunity_name() + "吗？",
                    "为了保持星球的稳定性，PetPlanet希望您能慎重考虑移民！", "确认加入", "重新考虑", "planet_joined");
        } else {
            checkPlanetDistance();
        }
    }

    /**
     * 星球是否太远
     */
    private void checkPlanetDistance() {
        // The distance is in km, as the dialog text shows: 10.5 asks for confirmation, while
        // exactly 10 joins at once.
        if (mNearByCommunityResBean.getDistance() > 10.0F) {
            showDialog(mNearByCommunityResBean.getCommunity_name() + "与您的距离过远（" + mNearByCommunityResBean.getDistance()
                            + "km）" + " 确认确认要加入这个星球吗？",
                    "加入自己附近的星球可以更方便的结交更多附近宠友以及参加星球的线下活动！", "确认加入", "重新考虑", "planet_far");
        } else {
            joinplanet();
        }
    }

    /**
     * 加入星球
     */
    private void joinplanet() {
        // The request carries only the member id and the chosen community id.
        RegisterReqBean reqBean = new RegisterReqBean();
        reqBean.setMember_id(AppConfig.getMemberId());
        reqBean.setCommunity_id(mNearByCommunityResBean.getCommunity_id());
        mSaveMemberInfoPresenter.saveMemberInfo(reqBean);
    }

    @Override
    public void onSuccess(ResponseBean<LoginResBean> bean) {
        // With no data the page stays open and nothing is stored.
        if (bean.getData() == null) {
            return;
        }
        AppConfig.upDateUserInfo(mContext, bean.getData());
        // PageType 2 tells the caller to close and broadcasts a planet refresh; PageType 1 opens
        // the home screen; any other value stores the info but leaves this page open.
        if (mPageType == 2) {
            Intent intent = new Intent();
            intent.putExtra("close", true);
            setResult(Activity.RESULT_OK, intent);
            EventBusUtils.sendEvent(new PlanetPageRefreshEvent());
            finish();
        } else if (mPageType == 1) {
            PageController.getInstance().startActivity(mContext, HomeActivity.class);
            finish();
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * 显示默认dialog
     *
     * @param title1    标题1
     * @param title2    标题2
     * @param leftText  左边按钮文字
     * @param rightText 右边按钮文字
     * @param flag      用于判断，dialog
     */
    @Override
    public void showDialog(String title1, String title2, String leftText, String rightText, String flag) {
        // The flag comes back to the listener, so one handler serves both join dialogs.
        DialogUtil.getInstance().builder(mContext)
                .setBtnText(leftText, rightText)
                .setMessage1(title2)
                .setTitle(title1)
                .setFlag(flag)
                .setTextGravity(Gravity.LEFT)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String flag) {//确定
                        // Confirming a move goes on to the distance check, so a far community can
                        // raise a second dialog before joining.
                        if (flag.equals("planet_joined")) {//如果已加入星球
                            checkPlanetDistance();
                        } else if (flag.equals("planet_far")) {//如果太远了
                            joinplanet();
                        }
                    }

                    @Override
                    public void rightButtonClick(String flag, String extra) {//取消

                    }
                }).show();
    }

}

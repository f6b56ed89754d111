/*
 * Shows the planet-creation screen and switches among six page containers based on a progress code
 * from the server. The static jump methods first request location permission, then open the screen
 * with a PageType extra. On create, a CheckProgressPresenter queries the code and reports back
 * through onResultSuccess or onResultFailed. Codes 0 and 1 load the rules list, 2 shows the
 * checking page and 4 shows the check-fail page with its reason. The next and commit buttons open
 * CommitPlanetInfoActivity for a result, and an OK result re-runs the query and can close this
 * screen.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.RequestBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.checkprogress.CheckProgressResBean;
import com.weltetro.petplanet.beans.planet.PlanetRulesResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.ui.login.LocationPermissionUtil;
import com.weltetro.petplanet.ui.login.SelectPlanetActivity;
import com.weltetro.petplanet.utils.PageController;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CheckProgressView so that the presenter created in initDataAndEvent can return its
 * result through onResultSuccess and onResultFailed.
 */
public class CreatePlanetActivity extends BaseUIActivity implements CheckProgressView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_checking)
    ImageView mIvChecking;
    @BindView(R.id.tv_checking)
    TextView mTvChecking;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.checking_page)
    RelativeLayout mCheckingPage;
    @BindView(R.id.iv_check_fail)
    ImageView mIvCheckFail;
    @BindView(R.id.tv_check_fail)
    TextView mTvCheckFail;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.check_fail_page)
    RelativeLayout mCheckFailPage;
    @BindView(R.id.normal_page)
    RelativeLayout mNormalPage;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.progressbar_msg_txt)
    TextView mProgressbarMsgTxt;
    @BindView(R.id.loading_page)
    RelativeLayout mLoadingPage;
    @BindView(R.id.loaError_img)
    ImageView mLoaErrorImg;
    @BindView(R.id.loadError_msg_txt)
    TextView mLoadErrorMsgTxt;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.error_page)
    RelativeLayout mErrorPage;
    @BindView(R.id.noDataImg)
    ImageView mNoDataImg;
    @BindView(R.id.noData_msg_txt)
    TextView mNoDataMsgTxt;
    @BindView(R.id.jump_btn)
    TextView mJumpBtn;
    @BindView(R.id.empty_page)
    RelativeLayout mEmptyPage;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    /**
     * Holds the intent extras, including PageType. It stays null when the intent has no extras,
     * and then both the next button and the commit button ignore clicks.
     */
    private Bundle mBundle;
    private CommonAdapter<PlanetRulesResBean> mCommonAdapter;
    /**
     * This list object is shared with the rules adapter. It is refilled in place, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    private List<PlanetRulesResBean> mRulesResBeanList = new ArrayList<>();
    /**
     * Each setChildList call overwrites this, so it holds only the adapter of the row bound most
     * recently.
     */
    private CommonAdapter<String> mChildAdapter;
    /**
     * Title colours for the first three rule rows, indexed by row position 0 to 2.
     */
    private int[] sbColor = {R.color.color_green_19e7, R.color.color_red_ff6b, R.color.color_orange_fdca};

    private CheckProgressPresenter mProgressPresenter;
    /**
     * Text from the last progress response that had data. The check-fail page shows it as the
     * reason.
     */
    private String mCheck_process_info;

    /**
     * Request code for CommitPlanetInfoActivity. onActivityResult reacts only to this code.
     */
    public static final int CREATE_PLANET_SUCCESSFUL = 103;

    /*
     *  PageType  1:activity   2:fragment
     * */
    public static void jump(FragmentActivity activity) {
        LocationPermissionUtil locationPermissionUtil = new LocationPermissionUtil(activity, new LocationPermissionUtil.LocationPermissionListener() {
            @Override
            public void onComplete(ArrayList<Permission> permissions) {
                // Starts the activity only when the listener reports at least one permission. An
                // empty list leaves the caller where it is.
                if (permissions.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PageType", 1);
                    PageController.getInstance().startActivity(activity, CreatePlanetActivity.class, bundle);
                }
            }
        });
        locationPermissionUtil.requestPermissions();
    }

    /**
     * Works like jump, but starts from a Fragment, launches through the fragment's host activity
     * and sets PageType to 2.
     */
    public static void jump2(Fragment fragment) {
        LocationPermissionUtil locationPermissionUtil = new LocationPermissionUtil(fragment, new LocationPermissionUtil.LocationPermissionListener() {
            @Override
            public void onComplete(ArrayList<Permission> permissions) {
                if (permissions.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PageType", 2);
                    PageController.getInstance().startActivity(fragment.getActivity(), CreatePlanetActivity.class, bundle);
                }
            }
        });
        locationPermissionUtil.requestPermissions();
    }

    /**
     * The layout is set before binding because binding looks the views up in the window. The
     * progress query starts last, once the fields exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_planet_create);
        ButterKnife.bind(this);
        setTitle("开垦星球");
        showNormalPage();
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        // getExtras returns null when the intent carries no extras, which leaves mBundle null.
        if (getIntent() != null) {
            mBundle = getIntent().getExtras();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mProgressPresenter = new CheckProgressPresenter(this, this);
        // The result arrives later through onResultSuccess or onResultFailed.
        mProgressPresenter.planetCheckProcess();
    }

    /**
     * Chooses the page from the progress code. Code 3, and any code not listed, leaves the current
     * page unchanged. For example, code 2 hides every other container and shows only the checking
     * page.
     */
    private void setStatusPage( ResponseBean<CheckProgressResBean> bean ) {
        int check_process = bean.getData().getCheck_process();
        switch ( check_process ) {
            case 0:
            case 1:
                planetRules();
                break;
            case 2:
                showCheckingPage();
                break;
            case 3:
                break;
            case 4:
                showCheckFailPage();
                break;
        }
    }

    /**
     * 星球开垦守则
     */
    public void planetRules() {
        // Fetches the rule list with an empty request. A non-empty list replaces the rows and
        // shows the normal page, and a null or empty list shows the empty page. onFail shows the
        // error page with its message, and onBusFail leaves the page unchanged.
        RequestBean data = new RequestBean();
        RetrofitManager.getInstance().createService(ServerApi.class).planetRules(data)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<PlanetRulesResBean>>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<PlanetRulesResBean>> bean) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            showMyNormalPage();
                            // The list is cleared and refilled rather than replaced, because the
                            // adapter holds this same list object.
                            mRulesResBeanList.clear();
                            mRulesResBeanList.addAll(bean.getData());
                            setList();
                        } else {
                            showMyEmptyPage();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showMyErrorPage(msg);
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                    }
                });
    }

    /**
     * The first call creates the adapter and attaches it. Later calls only notify it, which relies
     * on the shared list having been refilled already.
     */
    private void setList() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<PlanetRulesResBean>(mContext, R.layout.item_create_planet_instructions, mRulesResBeanList) {
                @Override
                protected void convert(ViewHolder holder, PlanetRulesResBean item, int position) {
                    holder.setText(R.id.title_txt, item.getTitle());
                    // Every bind builds a new child adapter for this row's content strings.
                    RecyclerView rv = holder.getView(R.id.rv_child);
                    setChildList(rv, item.getContent());
                    // Keeps the default title colours so recycled rows can get them back.
                    TextView titleTxt = holder.getView(R.id.title_txt);
                    if ( titleTxt.getTag(R.id.title_txt) == null ) {
                        titleTxt.setTag(R.id.title_txt, titleTxt.getTextColors());
                    }
                    // Rows 0 to 2 take the sbColor entries in order, so position 1 gets the second
                    // colour. Later rows get the stored default back, so a recycled view that last
                    // showed a highlighted row does not keep that colour.
                    if ( position <= 2 ) {
                        holder.setTextColor(R.id.title_txt, ContextCompat.getColor(CreatePlanetActivity.this.mContext, sbColor[ position ]));
                    } else {
                        titleTxt.setTextColor((ColorStateList) titleTxt.getTag(R.id.title_txt));
                    }
                }
            };
            mRecyclerView.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call sets a new vertical layout manager and a new adapter listing the strings in t on
     * the given nested list.
     */
    public void setChildList(RecyclerView recyclerView, List<String> t) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mChildAdapter = new CommonAdapter<String>(mContext, R.layout.item_child_rule, t) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.title_txt, item);
            }
        };
        recyclerView.setAdapter(mChildAdapter);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.btn_next:
                // Without extras there is nothing to pass on, so the click is ignored.
                if ( mBundle == null )
                    return;
                PageController.getInstance().startActivityForResult(this, CommitPlanetInfoActivity.class, mBundle, CREATE_PLANET_SUCCESSFUL);
                break;
        }
    }

    /**
     * Shows only the checking container. Each call sets a new OK listener, which replaces the
     * previous one and closes the screen.
     */
    public void showCheckingPage() {
        mNormalPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mCheckingPage.setVisibility(View.VISIBLE);
        mCheckFailPage.setVisibility(View.GONE);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                finish();
            }
        });
    }

    /**
     * Shows only the check-fail container. Join opens SelectPlanetActivity and closes this screen.
     * Commit opens CommitPlanetInfoActivity for a result, just as the next button does.
     */
    public void showCheckFailPage() {
        mNormalPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mCheckingPage.setVisibility(View.GONE);
        mCheckFailPage.setVisibility(View.VISIBLE);
        mTvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                PageController.getInstance().startActivity(mContext, SelectPlanetActivity.class);
                finish();
            }
        });
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if ( mBundle == null )
                    return;
                PageController.getInstance().startActivityForResult(CreatePlanetActivity.this, CommitPlanetInfoActivity.class, mBundle, CREATE_PLANET_SUCCESSFUL);
            }
        });
        // Uses the info saved by onResultSuccess. String.format prints a null value as the text
        // "null".
        mTvReason.setText(String.format("拒绝理由：%s", mCheck_process_info));
    }

    /**
     * Each show method makes exactly one of the six containers visible and hides the other five.
     */
    public void showMyNormalPage() {
        mNormalPage.setVisibility(View.VISIBLE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.GONE);
        mCheckingPage.setVisibility(View.GONE);
        mCheckFailPage.setVisibility(View.GONE);
    }

    public void showMyEmptyPage() {
        mNormalPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.GONE);
        mEmptyPage.setVisibility(View.VISIBLE);
        mCheckingPage.setVisibility(View.GONE);
        mCheckFailPage.setVisibility(View.GONE);
    }

    public void showMyErrorPage( String msg ) {
        mNormalPage.setVisibility(View.GONE);
        mLoadingPage.setVisibility(View.GONE);
        mErrorPage.setVisibility(View.VISIBLE);
        mEmptyPage.setVisibility(View.GONE);
        mCheckingPage.setVisibility(View.GONE);
        mCheckFailPage.setVisibility(View.GONE);
        // The reload button re-runs the progress query through refreshPage.
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                refreshPage();
            }
        });
        // Appending an empty string turns a null message into "null" instead of passing null to
        // setText.
        mLoadErrorMsgTxt.setText(msg + "");
    }

    /**
     * Handles only RESULT_OK for CREATE_PLANET_SUCCESSFUL. The page is refreshed first, and if the
     * result carries close set to true, the screen then finishes as well.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( resultCode == RESULT_OK ) {
            switch ( requestCode ) {
                case CREATE_PLANET_SUCCESSFUL:
                    refreshPage();
                    if ( data != null ) {
                        boolean closePage = data.getBooleanExtra("close", false);
                        if ( closePage ) {
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs the base refresh, then asks the presenter for the progress code again, which leads back
     * to setStatusPage.
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        mProgressPresenter.planetCheckProcess();
    }

    /**
     * A response without data is ignored and the current page stays. The info is stored before
     * setStatusPage is called, so a check-fail page shows this response's reason.
     */
    @Override
    public void onResultSuccess( ResponseBean<CheckProgressResBean> bean ) {
        if ( bean.getData() != null ) {
            mCheck_process_info = bean.getData().getCheck_process_info();
            setStatusPage(bean);
        }
    }

    /**
     * Any failure of the progress query shows the error page, and its reload button retries the
     * query.
     */
    @Override
    public void onResultFailed( String msg ) {
        showMyErrorPage(msg);
    }
}

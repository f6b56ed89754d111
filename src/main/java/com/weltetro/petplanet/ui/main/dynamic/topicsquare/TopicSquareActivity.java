/*
 * Shows a two-column grid of topics loaded page by page from the server, optionally filtered by
 * text typed in the search bar. getList builds each request from currentPage and the search text.
 * Its observer replaces or extends dataList, advances currentPage, sets the recycler's refresh and
 * load-more state, and switches the LoadSir placeholder between content, empty and error pages.
 * setList then pushes the list to the adapter. Tapping a topic either returns its id and title to
 * the caller (when launched with isSelcetTopic) or opens its detail screen. defLoadService is
 * registered right after the first request is sent, and the response handlers use it.
 */
package com.weltetro.petplanet.ui.main.dynamic.topicsquare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.loadsir.callback.Callback;
import com.common.widgets.loadsir.core.LoadService;
import com.common.widgets.loadsir.core.LoadSir;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.topicsquare.TopicSquareReqBean;
import com.weltetro.petplanet.beans.topicsquare.TopicSquareResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.loadsir.EmptyCallback;
import com.weltetro.petplanet.othermodules.loadsir.ErrorCallback;
import com.weltetro.petplanet.ui.topicdetail.TopicDetailActivity;
import com.weltetro.petplanet.utils.DefaultDataUtil;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class TopicSquareActivity extends BaseUIActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.search_edt)
    ClearEditText mSearchEdt;
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_left_search)
    ImageView mIvLeftSearch;
    /**
     * Backing list shared with the adapter: cleared when page 1 arrives, extended by each later
     * page.
     */
    private List<TopicSquareResBean> dataList = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * One-based number of the next page to request; it is reset to 1 for a new search or refresh
     * and advanced only after a non-empty page.
     */
    private int currentPage = 1;
    /**
     * Search text of the last request, reused when the next page is loaded.
     */
    private String lastSearchTxt = "";
    /**
     * Page size sent with every request; a reply shorter than this is treated as the last page.
     */
    private final int PAGE_LIMIT = 20;
    //专门处理LoadSir框架的参数
    protected LoadService defLoadService;
    boolean isSelcetTopic;//是否是选择话题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_topic_square);
        // Binding must come first, because every m* view field below is null until it runs.
        ButterKnife.bind(this);
        showNormalPage();
        setTitle("话题广场");
        UMengUtils.onEvent(mContext, "topic_square");
        // A launch without extras leaves isSelcetTopic false, so taps open the detail screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isSelcetTopic = getIntent().getExtras().getBoolean("isSelcetTopic");
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is off, so onRefresh is reached only through refreshPage, for example
        // when reload is tapped on the error or empty placeholder.
        mRecyclerView.setPullRefreshEnabled(false);
        //带searchBar的方法
        mSearchEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchTxt = mSearchEdt.getText().toString();
                // An empty query is ignored but the search action is still consumed, because true
                // is returned.
                if (!TextUtils.isEmpty(searchTxt)) {
                    SystemUtils.hideKeyboard(mContext, mSearchEdt);
                    // Restarting at page 1 makes the search results replace the current list
                    // instead of being appended to it.
                    currentPage = 1;
                    getList(searchTxt);
                }
                return true;
            }
            return false;
        });


        // The initial load is unfiltered, so lastSearchTxt starts as "".
        getList("");

        // Wraps the recycler with LoadSir placeholder pages; a reload from them restarts the
        // unfiltered list at page 1.
        defLoadService = LoadSir.getDefault().register(mRecyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshPage();
            }

            @Override
            public void onJumpPage(View view) {
                jumpToNewPage();
            }
        });

    }

    @Override
    public void onRefresh() {
        // A refresh drops any active search filter and reloads from page 1 with empty search text.
        currentPage = 1;
        getList("");
    }

    @Override
    public void onLoadMore() {
        // Repeats the last query so the appended page belongs to the same results; currentPage was
        // already advanced by the previous successful page.
        getList(lastSearchTxt);
    }

    /**
     * The first call creates the adapter over dataList and attaches it; later calls hand the same
     * list back to the adapter through setList.
     */
    private void setList() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<TopicSquareResBean>(mContext, R.layout.item_menu_topic_layout, dataList) {
                @Override
                protected void convert(ViewHolder holder, final TopicSquareResBean topicSquareResBean, int position) {
                    GlideManager.getInstance().loadImage(TopicSquareActivity.this.mContext, (ImageView) holder.getView(R.id.img),
                            topicSquareResBean.getIcon(), R.drawable.topic_placeholder, R.drawable.topic_placeholder);
                    holder.setText(R.id.title_txt, "#" + topicSquareResBean.getTitle());
                    // The tag view is hidden only for topic_type 1; its color and label are looked
                    // up by topic_type.
                    holder.setVisible(R.id.tv_topic_tag, topicSquareResBean.getTopic_type() != 1);
                    holder.setText(R.id.content_txt, topicSquareResBean.getDynamic_num() + "条动态");
                    holder.setBackgroundColor(R.id.tv_topic_tag, ContextCompat.getColor(TopicSquareActivity.this.mContext, DefaultDataUtil.getTopicTag().get(topicSquareResBean.getTopic_type())));
                    holder.setText(R.id.tv_topic_tag, (String) DefaultDataUtil.getTopicTagText().get(Integer.valueOf(topicSquareResBean.getTopic_type())));
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In selection mode, the topic id and title are returned as strings
                            // with RESULT_OK and this screen closes.
                            if (isSelcetTopic) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("topic_id", "" + topicSquareResBean.getTopic_id());
                                bundle.putString("title", "" + topicSquareResBean.getTitle());
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                // Otherwise, the topic detail screen opens with only the topic id.
                                bundle.putString("topic_id", topicSquareResBean.getTopic_id());
                                PageController.getInstance().startActivity(TopicSquareActivity.this.mContext, TopicDetailActivity.class, bundle);
                            }
                        }
                    });

                }

            };
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(dataList);
        }
    }


    private void getList(String searchTxt) {
        TopicSquareReqBean topicSquareReqBean = new TopicSquareReqBean();
        topicSquareReqBean.setPet_id(AppConfig.getPetId());
        // Remembered so that onLoadMore requests the next page for the same query.
        lastSearchTxt = searchTxt;
        topicSquareReqBean.setSearch("" + searchTxt);
        topicSquareReqBean.setPage(currentPage);
        topicSquareReqBean.setLimit(PAGE_LIMIT);

        RetrofitManager.getInstance().createService(ServerApi.class).getTopicSquareList(topicSquareReqBean)
                .compose(DeafaultTransformer.<List<TopicSquareResBean>>create())
                .subscribe(new DefaultObserver<List<TopicSquareResBean>>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<TopicSquareResBean>> responseBean) {
                        List<TopicSquareResBean> tempList = responseBean.getData();
                        // A page-1 reply ends the refresh indicator and empties the list before it
                        // is refilled; a later page only ends the load-more footer.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }

                        if (tempList != null && tempList.size() > 0) {
                            // With a limit of 20, a reply of 20 items leaves load-more enabled,
                            // while a reply of 7 marks the end.
                            if (tempList.size() < PAGE_LIMIT) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                mRecyclerView.setNoMore(false);
                            }
                            currentPage++;
                            dataList.addAll(tempList);
                            showInnerNormalPage();
                        } else {
                            mRecyclerView.setNoMore(true);
                            if (currentPage == 1) {
                                showInnerEmptyPage();
                            } else {
                                showToast("无更多数据");
                            }
                        }
                        // Runs even after an empty reply, so that a cleared list is also reflected
                        // on screen.
                        setList();
                    }

                    @Override
                    public void onBusFail(int code, String msg) {
                        // currentPage is unchanged on failure, so the next attempt asks for the
                        // same page again; page 1 shows the error placeholder and later pages show
                        // a toast.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showInnerErrorPage(msg + "");
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast(msg + "");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Handled exactly like the business failure above.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                            showInnerErrorPage(msg + "");
                        } else {
                            mRecyclerView.loadMoreComplete();
                            showToast(msg + "");
                        }
                    }
                });
    }

    /**
     * 显示正常内容页面
     */
    private void showInnerNormalPage() {
        defLoadService.showSuccess();
    }

    /**
     * 显示数据为空的页面
     */
    private void showInnerEmptyPage() {
        defLoadService.showCallback(EmptyCallback.class, null);
    }

    /**
     * 显示数据出错的页面
     */
    private void showInnerErrorPage(String errMsg) {
        defLoadService.showCallback(ErrorCallback.class, errMsg);
    }

    /**
     * Routes the reload action from the placeholder into onRefresh.
     */
    @Override
    public void refreshPage() {
        onRefresh();
    }

}

/*
 * Pages a knowledge-article list into an XRecyclerView and drives a LoadService's loading, empty
 * and error views for it. Pull-to-refresh, search and reload all go through refreshPage, which
 * resets to page 1, while load-more requests the next page. Each request is built from the pet id,
 * the optional category, the module type, the page, the page size and the current search word. It
 * is sent through a KnowledgePresenter, which calls back onSuccess or onFailed on this object.
 * Results collect in dataList, which the adapter reads directly, so the list must be changed
 * before setList redraws it.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.loadsir.core.LoadService;
import com.common.widgets.toast.MyToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListReqBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeListResBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeTypeResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.othermodules.loadsir.EmptyCallback;
import com.weltetro.petplanet.othermodules.loadsir.ErrorCallback;
import com.weltetro.petplanet.othermodules.loadsir.LoadingCallback;
import com.weltetro.petplanet.ui.WebViewActivity;
import com.weltetro.petplanet.utils.UMengUtils;

import java.util.ArrayList;
import java.util.List;

public class KnowLedgeListHelper implements KnowLedgeView {

    private Activity mContext;
    private XRecyclerView mXRecyclerView;
    /**
     * Next page number to request. The value 1 means the next response replaces the list, and it
     * advances only after a non-empty response.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request; a response shorter than this marks the end of the list.
     */
    private final int PAGE_LIMIT = 20;//每页请求的条数
    private KnowledgePresenter mPresenter;
    /**
     * Sent as the request's module field on every call.
     */
    private String pageType;//1-猫 2-狗
    private CommonAdapter<GetKnowledgeListResBean> mAdapter;
    /**
     * Backing list handed to the adapter by reference, so clearing or appending here changes what
     * the adapter shows after notifyDataSetChanged.
     */
    private List<GetKnowledgeListResBean> dataList = new ArrayList<>();
    /**
     * Selected category; when null the request carries no category id.
     */
    private GetKnowledgeTypeResBean getKnowledgeTypeResBean;
    private OnPageListener mOnPageListener;
    private LoadService mLoadService;
    /**
     * Current search word, null until search is called; it stays in effect for later refreshes and
     * load-more requests.
     */
    private String content;

    /**
     * Builds a helper scoped to one category and wires the list at once; no request is sent until
     * refreshPage or search is called.
     */
    public KnowLedgeListHelper(Activity activity, XRecyclerView xRecyclerView,
                               LoadService loadService,
                               GetKnowledgeTypeResBean getKnowledgeTypeResBean,
                               String type,
                               OnPageListener onPageListener) {
        mContext = activity;
        mXRecyclerView = xRecyclerView;
        this.getKnowledgeTypeResBean = getKnowledgeTypeResBean;
        pageType = type;
        mOnPageListener = onPageListener;
        mLoadService = loadService;
        initDataAndEvent();
    }

    /**
     * Variant without a category or page listener, so its requests omit the category id.
     */
    public KnowLedgeListHelper(Activity activity,
                               XRecyclerView xRecyclerView,
                               LoadService loadService,
                               String type) {
        mContext = activity;
        mXRecyclerView = xRecyclerView;
        pageType = type;
        mLoadService =loadService;
        initDataAndEvent();
    }

    /**
     * Sets a vertical layout and routes pull-to-refresh to refreshPage and load-more to the next
     * page. It then creates the presenter that delivers results back to this helper's onSuccess
     * and onFailed.
     */
    public void initDataAndEvent() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }

            @Override
            public void onLoadMore() {
                getKnowledgeList(pageType);
            }
        });
        mPresenter = new KnowledgePresenter(this);
    }

    /**
     * Stores the word first so the page-1 request built by refreshPage already carries it.
     */
    public void search(String word) {
        content = word;
        refreshPage();
    }

    /**
     * Resetting to page 1 makes onSuccess clear the old items before adding the new ones.
     */
    public void refreshPage() {
        currentPage = 1;
        getKnowledgeList(pageType);
    }


    /**
     * Creates and attaches the adapter on the first call and only notifies it afterwards. The
     * adapter keeps reading dataList, so callers fill that list before calling this.
     */
    public void setList() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<GetKnowledgeListResBean>(mContext,
                    R.layout.item_knowledge_child, dataList) {
                @Override
                protected void convert(ViewHolder holder, GetKnowledgeListResBean getKnowledgeListResBean, int position) {
                    holder.setText(R.id.tv_knowledge_title, getKnowledgeListResBean.getTitle());
                    holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMengUtils.onEvent(KnowLedgeListHelper.this.mContext, "knowledge_details_page");
                            // Tapping a row logs an analytics event and opens the item's push data
                            // in the web view screen.
                            WebViewActivity.jump(KnowLedgeListHelper.this.mContext, getKnowledgeListResBean.getPush_data().getData());
                        }
                    });
                }
            };
            mXRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the current page and search word at call time, so a load-more sent after a search
     * keeps the search.
     */
    private void getKnowledgeList(String type) {
        GetKnowledgeListReqBean getKnowledgeListReqBean = new GetKnowledgeListReqBean();
        getKnowledgeListReqBean.setPet_id(AppConfig.getPetId());
        if (getKnowledgeTypeResBean != null) {
            getKnowledgeListReqBean.setCategory_id(getKnowledgeTypeResBean.getCategory_id());
        }
        getKnowledgeListReqBean.setPage(currentPage);
        getKnowledgeListReqBean.setLimit(PAGE_LIMIT);
        getKnowledgeListReqBean.setModule(type);
        getKnowledgeListReqBean.setSearch(content);
        mPresenter.getKnowledgeList(getKnowledgeListReqBean);
    }

    public void showInnerNormalPage() {
        mLoadService.showSuccess();
    }

    public void showInnerEmptyPage() {
        mLoadService.showCallback(EmptyCallback.class, null);
    }

    public void showInnerErrorPage(String msg) {
        mLoadService.showCallback(ErrorCallback.class, msg);
    }

    public void showInnerLoadingPage() {
        mLoadService.showCallback(LoadingCallback.class, null);
    }

    /**
     * With PAGE_LIMIT 20, a page-1 response of 20 items clears the list, adds 20, sets currentPage
     * to 2 and leaves load-more on. A following page of 7 items appends them, sets currentPage to
     * 3 and turns load-more off.
     */
    @Override
    public void onSuccess(ResponseBean<List<GetKnowledgeListResBean>> bean) {
        List<GetKnowledgeListResBean> data = bean.getData();
        // Page 1 ends the refresh indicator and drops the old items; any later page ends the
        // load-more indicator instead.
        if (currentPage == 1) {
            mXRecyclerView.refreshComplete();
            if (dataList.size() > 0) {
                dataList.clear();
            }
        } else {
            mXRecyclerView.loadMoreComplete();
        }

        if (data != null && data.size() > 0) {
            showInnerNormalPage();
            if (data.size() < PAGE_LIMIT) {
                mXRecyclerView.setNoMore(true);
            } else {
                mXRecyclerView.setNoMore(false);
            }
            currentPage++;
            dataList.addAll(data);
        } else {
            // An empty or null page turns load-more off. On page 1 it shows the empty view;
            // otherwise it shows a no-more-data toast and keeps the list.
            mXRecyclerView.setNoMore(true);
            if (currentPage == 1) {
                showInnerEmptyPage();
            } else {
                MyToast.getInstance().showToast(mContext, "无更多数据");
            }
        }
        // Runs in every success case, so the adapter exists even when the first page is empty.
        setList();
    }

    /**
     * Any failure, including a failed load-more, switches the LoadService to the error view with
     * the message. The page number is left unchanged, so a retry asks for the same page.
     */
    @Override
    public void onFailed(String msg) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null.
        showInnerErrorPage("" + msg);
        if (currentPage == 1) {
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.loadMoreComplete();
        }
    }

    interface OnPageListener {
        void onKnowLedgeListLoadMore();
    }
}

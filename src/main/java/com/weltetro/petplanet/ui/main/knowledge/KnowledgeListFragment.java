/*
 * Shows one pet type's knowledge as a category column fetched from the server, beside the article
 * list for the selected category. After the view is created, the page type is read from the
 * arguments and the article list is registered with LoadSir; then the categories are requested. A
 * successful response refills the category list, binds its adapter and hands the selected category
 * to a new KnowLedgeListHelper, which loads the articles. Tapping a category rebuilds the helper
 * for that category, while reloading from the list's state view requests the categories again.
 */
package com.weltetro.petplanet.ui.main.knowledge;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.loadsir.callback.Callback;
import com.common.widgets.loadsir.core.LoadService;
import com.common.widgets.loadsir.core.LoadSir;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeTypeReqBean;
import com.weltetro.petplanet.beans.knowledge.GetKnowledgeTypeResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.utils.UMengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--知识列表
 */
public class KnowledgeListFragment extends BaseUIFragment {

    /**
     * Category column; its rows come from parentList.
     */
    @BindView(R.id.rv_fund)
    RecyclerView mRvParent;
    /**
     * Article list, also the target registered with LoadSir, so its loading, empty and error
     * states replace just this list.
     */
    @BindView(R.id.rv_child)
    XRecyclerView mRvChild;
    /**
     * 当前页面类型：2-狗 1-猫
     */
    private String mPageType;
    /**
     * Shared with the category adapter by reference; it is cleared and refilled on every
     * successful category load.
     */
    private List<GetKnowledgeTypeResBean> parentList = new ArrayList<>();
    /**
     * Index of the highlighted category; it survives reloads unless the new list is too short.
     */
    private int curParentSelected = 0;
    private CommonAdapter<GetKnowledgeTypeResBean> parentAdapter;

    /**
     * Replaced with a new helper each time a category is chosen.
     */
    private KnowLedgeListHelper mKnowLedgeListHelper;
    @BindView(R.id.ll_child)
    RelativeLayout mLlChild;
    private LoadService mLoadService;

    /**
     * The type string travels in the arguments and is read back in initDataAndEvent; the comment
     * on mPageType gives its values.
     */
    public static KnowledgeListFragment newInstance(String curPage) {
        KnowledgeListFragment testFragment = new KnowledgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageType", curPage);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before getParentList, because the request reads mPageType and the list helper
        // needs mLoadService.
        initDataAndEvent();
        getParentList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any type other than "2", including a missing one, is logged as the cat event.
        if("2".equals(mPageType)){
            UMengUtils.onEvent(mContext, "dog_knowledge");
        }else{
            UMengUtils.onEvent(mContext, "cat_knowledge");
        }
    }

    private void initDataAndEvent() {
        if (getArguments() != null) {
            mPageType = getArguments().getString("pageType");
        }
        mRvParent.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));

        // Reloading from the list's state view calls refreshPage, which asks for the categories
        // again rather than only the articles.
        mLoadService = LoadSir.getDefault().register(mRvChild, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshPage();
            }

            @Override
            public void onJumpPage(View v) {

            }
        });
    }

    /**
     * Requires parentList to hold index curParentSelected. The new helper shows the loading view
     * and requests page 1 for that category and pet type, with no search word.
     */
    private void onGroupSelected() {
        mKnowLedgeListHelper = new KnowLedgeListHelper(mActivity, mRvChild,mLoadService, parentList.get(curParentSelected),mPageType, new KnowLedgeListHelper.OnPageListener() {
            @Override
            public void onKnowLedgeListLoadMore() {

            }
        });
        mKnowLedgeListHelper.showInnerLoadingPage();
        mKnowLedgeListHelper.refreshPage();
    }

    private void setParentList() {
        if (parentAdapter == null) {
            parentAdapter = new CommonAdapter<GetKnowledgeTypeResBean>(mContext,
                    R.layout.item_knowledge_parent, parentList) {
                @Override
                protected void convert(ViewHolder holder, final GetKnowledgeTypeResBean getKnowledgeTypeResBean, final int position) {
                    holder.setText(R.id.tv_knowledge_title, getKnowledgeTypeResBean.getName());
                    // The selected row shows the indicator at text size 16, and the others hide it
                    // at 12. Each rebind sets both, so recycled rows keep no stale highlight.
                    if (curParentSelected == position) {
                        holder.setVisible(R.id.iv_indicator, true);
                        holder.setTextSize(R.id.tv_knowledge_title, 16);
                    } else {
                        holder.setVisible(R.id.iv_indicator, false);
                        holder.setTextSize(R.id.tv_knowledge_title, 12);
                    }
                    holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is set before notifyDataSetChanged so the highlight moves;
                            // then a new helper loads that category.
                            curParentSelected = position;
                            notifyDataSetChanged();
                            onGroupSelected();
                        }
                    });
                }
            };
            mRvParent.setAdapter(parentAdapter);
        } else {
            parentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the categories for the current pet id and page type.
     */
    private void getParentList() {
        GetKnowledgeTypeReqBean getKnowledgeTypeReqBean = new GetKnowledgeTypeReqBean();
        getKnowledgeTypeReqBean.setPet_id(AppConfig.getPetId());

        getKnowledgeTypeReqBean.setType(mPageType);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getKnowledgeTypeList(getKnowledgeTypeReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<List<GetKnowledgeTypeResBean>>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<List<GetKnowledgeTypeResBean>> response) {
                        List<GetKnowledgeTypeResBean> data = response.getData();
                        if (data != null && data.size() > 0) {
                            showNormalPage();
                            // 重新加载时避免分类重复
                            parentList.clear();
                            parentList.addAll(data);
                            // Keeps the previous selection across reloads; for example, index 5
                            // after a reload that returns 3 categories falls back to 0.
                            if (curParentSelected >= parentList.size()) {
                                curParentSelected = 0;
                            }
                            setParentList();
                            // Each successful category load also reloads the article list for the
                            // selected category.
                            onGroupSelected();
                        } else {
                            // A null or empty category list shows the empty page and leaves the
                            // old categories and helper as they were.
                            showEmptyPage();
                        }
                    }

                    @Override
                    public void onBusFail(int code, String busMsg) {
                        // Business and request failures both show the error page with the message;
                        // a null message becomes the text "null".
                        showErrorPage("" + busMsg);
                    }

                    @Override
                    public void onFail(int code, String currStatusMsg) {
                        showErrorPage("" + currStatusMsg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dog;
    }

    /**
     * Full reload: the categories first, then the selected category's articles.
     */
    @Override
    public void refreshPage() {
        getParentList();
    }
}

/*
 * One results page of the search pager, whose list is filtered by the pageType argument passed to
 * KnowLedgeListHelper. The query is not stored in the fragment; it is read from the host
 * SearchActivity on every call. search does nothing when that text equals key, the last query this
 * fragment ran. refresh shows loading, starts the list search, records the query in the stored
 * history and then updates key. onResume calls search whenever the host box has text, so a tab
 * brought forward after the query changed catches up.
 */
package com.weltetro.petplanet.ui.main.knowledge.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.ui.main.knowledge.KnowLedgeListHelper;

public class SearchFragment extends BaseUIFragment {
    @BindView(R.id.rv_search_result)
    XRecyclerView mRvSearchResult;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    private KnowLedgeListHelper mKnowLedgeListHelper;
    private String mPageType;
    private SearchHistoryHelper searchHistoryHelper;
    /**
     * Starts as null, so the first search with any text is never skipped.
     */
    private String key;//查找的key，用于防止多次重复查询

    /**
     * The page type goes into the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static SearchFragment newInstance(String pageType) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("pageType",pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_dog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNormalPage();
        initDataAndEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getSearchKey())){
            search();
        }
    }

    private void initDataAndEvent() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            // If there are no arguments, mPageType stays null and the list helper receives null.
            mPageType = arguments.getString("pageType");
        }
        mKnowLedgeListHelper = new KnowLedgeListHelper(mActivity, mRvSearchResult,defLoadService,mPageType);
    }

    public void search(){
        if (getSearchKey().equals(key)){
            return;
        }
        refresh();
    }

    private void refresh(){
        mKnowLedgeListHelper.showInnerLoadingPage();
        mKnowLedgeListHelper.search(getSearchKey());
        // The history helper is created on the first refresh and then reused.
        if (searchHistoryHelper == null){
            searchHistoryHelper = new SearchHistoryHelper(mContext);
        }
        searchHistoryHelper.search(getSearchKey());
        key = getSearchKey();
    }

    protected String getSearchKey(){
        // Returns "" while the fragment is detached. The cast assumes the host is SearchActivity,
        // the only activity shown creating these fragments.
        if (getActivity()!=null){
            return ((SearchActivity)getActivity()).getSearchKey();
        }
        return "";
    }

    @Override
    public boolean isShowBg() {
        return true;
    }

    @Override
    public void refreshPage() {
        // Unlike search, this does not compare the query with key, so the same query is requested
        // again.
        refresh();
    }
}

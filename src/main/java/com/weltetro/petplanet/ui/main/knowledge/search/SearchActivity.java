/*
 * Runs the knowledge search screen, which has a search box, a panel of past-search tags and a
 * three-tab pager of SearchFragment result lists. Pressing the keyboard's search action or tapping
 * a history tag hides the history panel and shows the pager. It then asks only the fragment on the
 * current tab to search, and that fragment reads the query back through getSearchKey. Stored
 * history is read once during creation through SearchHistoryHelper. The clear icon hides the panel
 * and wipes the stored list. Every setup step reads view fields that ButterKnife.bind fills in, so
 * the call order in onCreate matters.
 */
package com.weltetro.petplanet.ui.main.knowledge.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.utils.DensityUtils;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.UMengUtils;
import com.weltetro.petplanet.utils.VP2OverScrollModeHelper;
import com.weltetro.petplanet.widget.MySearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseUIActivity{

    @BindView(R.id.my_search_view)
    MySearchView mMySearchView;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;
    @BindView(R.id.rl_history_title)
    RelativeLayout mRlHistoryTitle;
    @BindView(R.id.history_tag_layout)
    TagFlowLayout mHistoryTagLayout;//历史搜索
    @BindView(R.id.tab_layout)
    SlidingTabLayout2 mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager2;
    @BindView(R.id.ll_search_history)
    LinearLayout mLlSearchHistory;
    @BindView(R.id.ll_search_pager)
    LinearLayout mLlSearchPager;
    /**
     * Holds the pager's fragments in tab order. getKnowledgeList indexes this list by the pager's
     * current item, so its order must match the titles array given to the tab layout.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private SearchHistoryHelper searchHistoryHelper;

    @Override
    protected boolean hasTitleLayout() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_search);
        // Binding runs after the content layout is set and before initDataAndEvent, because every
        // step of that method reads the bound view fields.
        ButterKnife.bind(this);
        showNormalPage();
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        UMengUtils.onEvent(mContext, "search");
        // The helper must exist before setSearchHistory reads the stored list on the next lines.
        searchHistoryHelper = new SearchHistoryHelper(this);
        setSearchView();
        setSearchHistory();
        setUpViewPager();
    }

    private void setUpViewPager() {
        String[] titles = {"默认", "汪星人", "喵星人"};
        // Titles and fragments pair up by position: tab 0 "默认" gets pageType "", tab 1 gets "2"
        // and tab 2 gets "1".
        mTabLayout.setViewPager(mViewPager2, titles, this, getFragments());
        VP2OverScrollModeHelper.init(mViewPager2);
        // A limit of 2 keeps all three pages attached from any selected position, because no page
        // is more than two steps from another.
        mViewPager2.setOffscreenPageLimit(2);
    }

    private void setSearchView() {
        mMySearchView.setClearEnable(false);
        mMySearchView.setEdtSearchHintText("输入您想查询的知识和问题");
        // Only the search IME action is consumed by returning true, even when empty input just
        // shows a toast. Every other action returns false, so the editor's default handling still
        // runs.
        mMySearchView.getEdtSearch().setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (contentNoEmpty(mMySearchView.getEdtSearch())) {
                            SystemUtils.hideKeyboard(this, mMySearchView.getEdtSearch());
                            getKnowledgeList();
                        } else {
                            showToast("搜索内容不能为空");
                        }
                        return true;
                    }
                    return false;
                }
        );
        mMySearchView.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Appends to the fragments field and returns that same list, so the tab layout and
     * getKnowledgeList share one list instance.
     */
    private ArrayList<Fragment> getFragments() {
        SearchFragment searchFragment0 = SearchFragment.newInstance("");
        SearchFragment searchFragment1 = SearchFragment.newInstance("2");
        SearchFragment searchFragment2 = SearchFragment.newInstance("1");
        fragments.add(searchFragment0);
        fragments.add(searchFragment1);
        fragments.add(searchFragment2);
        return fragments;
    }

    /**
     * A null or empty stored list hides the whole panel and returns before any adapter is set, so
     * the tag layout stays empty.
     */
    private void setSearchHistory() {
        List<String> stringHistoryList = searchHistoryHelper.getHistoryList();
        if (stringHistoryList!=null&&stringHistoryList.size()>0){
            mLlSearchHistory.setVisibility(View.VISIBLE);
        }else {
            mLlSearchHistory.setVisibility(View.GONE);
            return;
        }
        mHistoryTagLayout.setAdapter(new TagAdapter<String>(stringHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String history) {
                View layout = LayoutInflater.from(SearchActivity.this).inflate(
                        R.layout.item_tag, mHistoryTagLayout, false);
                TextView tagTxt = layout.findViewById(R.id.tv_tag_txt);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagTxt.getLayoutParams();
                // Gives each tag an 8 dp top margin, converted to pixels for the current screen
                // density.
                layoutParams.topMargin = DensityUtils.Dp2px(mContext, 8);
                tagTxt.setLayoutParams(layoutParams);
                tagTxt.setText(String.format("%s", history));
                // Tapping a tag copies its text into the search box, moves the cursor to the end
                // and runs the search. The keyboard is then hidden, as it is on the IME search
                // path.
                tagTxt.setOnClickListener(v -> {
                    mMySearchView.getEdtSearch().setText(String.format("%s", history));
                    mMySearchView.getEdtSearch().setSelection(getViewContent(mMySearchView.getEdtSearch()).length());//让光标在最后
                    getKnowledgeList();
                    SystemUtils.hideKeyboard(mContext, mMySearchView.getEdtSearch());
                });
                return layout;
            }
        });
    }

    /**
     * Bound by the view binding to the clear-history icon. Hiding the panel is enough for display,
     * because nothing re-reads the cleared store while this screen is open.
     */
    @OnClick(R.id.iv_clear_history)
    public void onViewClicked() {
        mLlSearchHistory.setVisibility(View.GONE);
        searchHistoryHelper.clearHistory();
    }

    private void getKnowledgeList() {
        // Leaves the panels untouched when the box is empty, so a tag click with blank text
        // changes nothing.
        if (!contentNoEmpty(mMySearchView.getEdtSearch())) {
            return;
        }
        mLlSearchPager.setVisibility(View.VISIBLE);
        mLlSearchHistory.setVisibility(View.GONE);
        // The cast holds because getFragments adds only SearchFragment instances. Fragments on the
        // other tabs are not told here; they rely on their own onResume check.
        SearchFragment searchFragment = (SearchFragment) fragments.get(mViewPager2.getCurrentItem());
        searchFragment.search();
    }

    /**
     * Each SearchFragment calls this to read the live query text, rather than keeping its own
     * copy.
     */
    public String getSearchKey(){
        return getViewContent(mMySearchView.getEdtSearch());
    }
}

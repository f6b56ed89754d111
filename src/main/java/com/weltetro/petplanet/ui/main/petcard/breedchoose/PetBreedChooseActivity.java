/*
 * Breed picker screen with two tabs, each holding a PetBreedListFragment for module "2" or "1",
 * plus a search box. Pressing search sends the query with the module of the current tab. The
 * reply's breed groups are flattened into mSearchBeans and shown in the mRvSearchList overlay.
 * Tapping a result returns its id and name as a HotBreedBean extra with RESULT_OK, then finishes.
 * isCloseActivity is shared by search and cancel: after a search, cancel first hides the results;
 * otherwise it closes the screen.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.tablayout.SlidingTabLayout2;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedReqBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.utils.SystemUtils;
import com.weltetro.petplanet.utils.VP2OverScrollModeHelper;
import com.weltetro.petplanet.widget.MySearchView;

import java.util.ArrayList;
import java.util.List;

public class PetBreedChooseActivity extends BaseUIActivity
{
    @BindView(R.id.tab_layout)
    SlidingTabLayout2 mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager2;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.my_search_view)
    MySearchView mMySearchView;
    /**
     * Created on the first search and then reused; it holds mSearchBeans itself, so results are
     * refreshed by changing that list in place.
     */
    private CommonAdapter<PetBreedResBean.BreedInfoBean.ListBean> mCommonAdapter;
    /**
     * Must be cleared and refilled, never reassigned, or the adapter would keep showing the old
     * list.
     */
    List<PetBreedResBean.BreedInfoBean.ListBean> mSearchBeans = new ArrayList<>();
    private String mContent;
    /**
     * True means cancel finishes the activity; search sets it false and cancel sets it back to
     * true after hiding the list.
     */
    private boolean isCloseActivity = true;

    @Override
    protected boolean hasTitleLayout()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_pet_breed_choose);
        showNormalPage();
        // Binding has to come before initDataAndEvent, which uses the bound tab layout, pager and
        // search view.
        ButterKnife.bind(this);
        initDataAndEvent();
    }

    private void initDataAndEvent()
    {
        // The title order matches getFragments: tab 0 is module "2" and tab 1 is module "1", the
        // same mapping getPetBreedList uses.
        String[] tabTitles = new String[]{"汪星人","喵星人"};
        mViewPager2.setCurrentItem(0);
        mTabLayout.setViewPager(mViewPager2, tabTitles, this, getFragments());
        VP2OverScrollModeHelper.init(mViewPager2);
        setSearchView();
    }

    private void setSearchView()
    {
        mMySearchView.setEdtSearchHintText("宠物品种或拼音");
        mMySearchView.getEdtSearch().setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The flag is set before the request, so even an empty query or a failed search
                // makes cancel first hide the list.
                isCloseActivity = false;
                mContent = getViewContent(mMySearchView.getEdtSearch());
                SystemUtils.hideKeyboard(mContext, mMySearchView.getEdtSearch());
                getPetBreedList();
                // Returning true consumes the search action.
                return true;
            }
            return false;
        });
    }

    public ArrayList<Fragment> getFragments()
    {
        ArrayList<Fragment> fragments = new ArrayList<>();
        PetBreedListFragment petBreedListFragment0 = PetBreedListFragment.newInstance("2");
        PetBreedListFragment petBreedListFragment1 = PetBreedListFragment.newInstance("1");
        fragments.add(petBreedListFragment0);
        fragments.add(petBreedListFragment1);
        return fragments;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked()
    {
        if (!isCloseActivity) {
            mRvSearchList.setVisibility(View.GONE);
            isCloseActivity = true;
        } else {
            finish();
        }
    }

    private void getPetBreedList()
    {
        // An empty box shows a toast and sends no request.
        if (!contentNoEmpty(mMySearchView.getEdtSearch())) {
            showToast("搜索内容不能为空");
            return;
        }
        PetBreedReqBean petBreedReqBean = new PetBreedReqBean();
        // For example, the second tab (index 1) searches module "1".
        if (mViewPager2.getCurrentItem() == 0) {
            petBreedReqBean.setModule("2");
        } else {
            petBreedReqBean.setModule("1");
        }
        // The name is read again from the box here.
        petBreedReqBean.setName(getViewContent(mMySearchView.getEdtSearch()));
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPetBreedList(petBreedReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PetBreedResBean>(this, false)
                {
                    @Override
                    public void onSuccess(ResponseBean<PetBreedResBean> response)
                    {
                        // The old results are cleared first, so a reply with no match shows none.
                        mSearchBeans.clear();
                        if (response.getData() != null) {
                            // Groups are flattened and letter headings dropped: groups A:[x, y]
                            // and B:[z] become [x, y, z].
                            if (response.getData().getBreed_info().size() > 0) {
                                List<PetBreedResBean.BreedInfoBean> breed_info = response.getData().getBreed_info();
                                for (int i = 0; i < breed_info.size(); i++) {
                                    mSearchBeans.addAll(breed_info.get(i).getList());
                                }
                            }
                        }
                        // Called even with null data, so the results list becomes visible, empty.
                        setSearchList();
                    }

                    @Override
                    public void onBusFail(int code, String message)
                    {
                        PetBreedChooseActivity.this.showToast(message);
                    }

                    @Override
                    public void onFail(int code, String message)
                    {
                        PetBreedChooseActivity.this.showToast(message);
                    }
                });
    }

    public void setSearchList()
    {
        mRvSearchList.setVisibility(View.VISIBLE);
        // A new layout manager is set on every call, including refreshes.
        mRvSearchList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<PetBreedResBean.BreedInfoBean.ListBean>(mContext, R.layout.item_pet_breed_item, mSearchBeans)
            {
                @Override
                protected void convert(ViewHolder holder, PetBreedResBean.BreedInfoBean.ListBean listBean, int position)
                {
                    holder.setText(R.id.tv_tag_txt, listBean.getName());
                    // The divider is hidden on search result rows.
                    holder.setVisible(R.id.iv_line, false);
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent();
                            // Only the breed id and name are carried back, under the key
                            // "hotBreedBean".
                            PetBreedResBean.HotBreedBean hotBreedBean = new PetBreedResBean.HotBreedBean();
                            hotBreedBean.setBreed_id(listBean.getBreed_id());
                            hotBreedBean.setName(listBean.getName());
                            intent.putExtra("hotBreedBean", hotBreedBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            };
            mRvSearchList.setAdapter(mCommonAdapter);
        } else {
            // Later searches reuse the adapter and only notify it, since it already holds
            // mSearchBeans.
            mCommonAdapter.notifyDataSetChanged();
        }
    }
}

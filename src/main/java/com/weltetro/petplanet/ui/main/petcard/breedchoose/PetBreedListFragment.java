/*
 * Loads a breed list from the server for the module passed in as "pageType" and flattens it into
 * one mixed list of letter headings and breed items. Hot breeds are collected in a separate list,
 * and both lists are handed to PetBreedRecycleViewHelper to render. onViewCreated reads the
 * arguments and then starts the request, and refreshPage repeats that request. The response
 * callbacks switch the page between its normal, empty and error states.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedReqBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品种
 */
public class PetBreedListFragment extends BaseUIFragment {

    /**
     * Stores pageType in the fragment arguments so it survives recreation. initDataAndEvent reads
     * it back before the first request.
     */
    public static PetBreedListFragment newInstance(String pageType) {
        PetBreedListFragment fragment = new PetBreedListFragment();
        Bundle args = new Bundle();
        args.putString("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rv)
    XRecyclerView mRv;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.sideBar)
    SideBar mSideBar;
    /**
     * 所有的品种数据集合
     */
    List<Object> mListBeans = new ArrayList<>();
    /**
     * 热门品种集合
     */
    List<PetBreedResBean.HotBreedBean> mHotBreedBeans = new ArrayList<>();
    /**
     * Sent as the request module. It stays null when the fragment was created without arguments.
     */
    private String mPageType;

    /**
     * A new helper is built on every successful load, so the adapter and header are set up again
     * from the current lists.
     */
    private PetBreedRecycleViewHelper mBreedRecycleViewHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cat_breed;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataAndEvent();
    }

    private void initDataAndEvent() {

        if (getArguments() != null) {
            mPageType = getArguments().getString("pageType");
        }
        getPetBreedList();
    }

    /**
     * Each call sends a fresh request, so a refresh through refreshPage reloads and re-renders the
     * whole list.
     */
    private void getPetBreedList() {
        PetBreedReqBean petBreedReqBean = new PetBreedReqBean();
        petBreedReqBean.setModule(mPageType);
        RetrofitManager.getInstance().createService(ServerApi.class)
                .getPetBreedList(petBreedReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PetBreedResBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<PetBreedResBean> responseBean) {

                        if (responseBean.getData() != null) {
                            showNormalPage();

                            if (responseBean.getData().getBreed_info().size() > 0) {
                                List<PetBreedResBean.BreedInfoBean> breedInfoBeans = responseBean.getData().getBreed_info();
                                // Cleared before the refill so that a repeated load does not
                                // append the groups a second time.
                                mListBeans.clear();
                                // Each group adds its letter as a String and then its breed items,
                                // giving a flat list such as ["A", a1, a2, "B", b1]. The helper
                                // tells a heading from a breed by instanceof String and finds a
                                // section by indexOf(letter).
                                for (int i = 0; i < breedInfoBeans.size(); i++) {
                                    // 首字母不为空时才添加到索引和列表中
                                    if (!TextUtils.isEmpty(breedInfoBeans.get(i).getFirst_letter())) {
                                        // The same letter goes to both the side bar and the list,
                                        // in group order, so each side-bar entry has a matching
                                        // heading to scroll to.
                                        mSideBar.getLetterList().add(breedInfoBeans.get(i).getFirst_letter());
                                        mListBeans.add(breedInfoBeans.get(i).getFirst_letter());
                                    }
                                    if (breedInfoBeans.get(i).getList().size() > 0) {
                                        mListBeans.addAll(breedInfoBeans.get(i).getList());
                                    }
                                }
                            }
                            // The hot list is replaced only when the response carries hot breeds.
                            // If the response has none, the current entries are kept.
                            if (responseBean.getData().getHot_breed().size() > 0) {
                                mHotBreedBeans.clear();
                                mHotBreedBeans.addAll(responseBean.getData().getHot_breed());
                            }
                            // Runs whenever data is non-null, even if both lists are empty; the
                            // helper then hides the hot-breed header.
                            setList();
                        }else {
                            showEmptyPage();
                        }

                    }


                    // A business failure and a transport failure both show the error page with the
                    // server or network message.
                    @Override
                    public void onBusFail(int code, String message) {
                        showErrorPage(message);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        showErrorPage(message);
                    }
                });
    }


    /**
     * 把list添加到View上面
     */
    private void setList() {

        // The helper captures the activity so that a selection can set the result and finish the
        // host screen.
        mBreedRecycleViewHelper = new PetBreedRecycleViewHelper(mRv, mSideBar, mDialog, mActivity);
        //添加数据到recycle view
        mBreedRecycleViewHelper.SetBreedList(mListBeans, mHotBreedBeans);
    }

    @Override
    public void refreshPage() {
        getPetBreedList();
    }
}

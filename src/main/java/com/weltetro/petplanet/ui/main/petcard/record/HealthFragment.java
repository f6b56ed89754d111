/*
 * Shows the pet's health page: a four-column grid of record categories and a swipeable list of
 * reminders and health records under text headers. On view creation it builds the category helper,
 * presenter and picker helper and requests page 1 through the presenter, which replies via the
 * PetRecordView callbacks. Tapping a category opens the picker for that category, and swiping
 * deletes a record. Any successful change reloads the data and marks that the home page must be
 * refreshed when this fragment is destroyed.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.MultiItemTypeAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIFragment;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;
import com.weltetro.petplanet.beans.petrecord.SlideMenuHelper;
import com.weltetro.petplanet.eventbus.utils.EventBusUtils;
import com.weltetro.petplanet.eventbus.utils.ReleasePostEvent;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.utils.UMengUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * <p>健康记录--健康 fragment</p>
 */
public class HealthFragment extends BaseUIFragment implements PetRecordView {
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    @BindView(R.id.rv_remind)
    SwipeRecyclerView mRvRemind;
    /**
     * Flat list shared with mAdapter that mixes header strings with RemindBean and OtherBean
     * items; three delegates are registered for these elements.
     */
    ArrayList<Object> mRemindBeans = new ArrayList<>();
    private CommonAdapter<PetRecordResBean.CategroyBean> mCommonAdapter;
    public static final int PAGE_LIMIT = 10;
    /**
     * 分页查询
     */
    private int currentPage = 1;
    private PickViewHelper mPickViewHelper;
    public PetRecordPresenter mPresenter;
    private CateGroyDataHelper mCateGroyDataHelper;
    private PickViewReqBean mPickViewReqBean = new PickViewReqBean();
    private MultiItemTypeAdapter<Object> mAdapter;
    /**
     * 是否需要刷新首页数据
     */
    private boolean isRefreshHomeData;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        mCateGroyDataHelper = new CateGroyDataHelper();
        mPresenter = new PetRecordPresenter(this, this);
        // The trailing 1 matches the record kind this fragment passes to getPetRecordData.
        mPickViewHelper = new PickViewHelper(mCateGroyDataHelper, mContext, mPresenter, 1);
        mPresenter.getPetRecordData(1, currentPage);
    }

    private void setRvFunctionData() {
        // A new four-column GridLayoutManager is set on every call, replacing the previous one.
        mRvFunction.setLayoutManager(new GridLayoutManager(mContext, 4));
        if (mCommonAdapter == null) {
            // Created once over the helper's category list; later calls only notify it.
            mCommonAdapter = new CommonAdapter<PetRecordResBean.CategroyBean>(mContext, R.layout.item_petcard_function, mCateGroyDataHelper.mCategroyBeans) {
                @Override
                protected void convert(ViewHolder holder, PetRecordResBean.CategroyBean categroyBean, int position) {
                    holder.setText(R.id.tv_text, categroyBean.getName());
                    GlideManager.getInstance().loadImage(HealthFragment.this.mContext, (ImageView) holder.getView(R.id.iv_image), categroyBean.getIcon());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the first four positions log an analytics event; other
                            // positions go straight to opening the picker.
                            switch (position) {
                                case 0:
                                    UMengUtils.onEvent(HealthFragment.this.mContext, "vaccine");
                                    break;
                                case 1:
                                    UMengUtils.onEvent(HealthFragment.this.mContext, "deworming");
                                    break;
                                case 2:
                                    UMengUtils.onEvent(HealthFragment.this.mContext, "weight");
                                    break;
                                case 3:
                                    UMengUtils.onEvent(HealthFragment.this.mContext, "remind");
                                    break;
                            }
                            // A fresh request on each tap carries type 1, the tapped category's id
                            // and sub-categories, and its position to the picker.
                            mPickViewReqBean = new PickViewReqBean();
                            mPickViewReqBean.setType(1);
                            mPickViewReqBean.setCategoryId(categroyBean.getCategory_id());
                            mPickViewReqBean.setSubCatBeans(categroyBean.getSub_cat());
                            mPickViewReqBean.setPosition(position);
                            mPickViewHelper.showPickView(mPickViewReqBean);
                        }
                    });
                }
            };
            mRvFunction.setAdapter(mCommonAdapter);
        } else {
            mCommonAdapter.notifyDataSetChanged();
        }
    }

    public void setList() {
        SlideMenuHelper.setSlideMenu(mRvRemind, mContext, new SlideMenuHelper.OnClickListener() {
            @Override
            public void setOnItemMenuClickListener(int position, SwipeRecyclerView view) {
                // Only reminder and other-record rows can be deleted, both with request type 3;
                // header strings match neither check and are ignored.
                if (mRemindBeans.get(position) instanceof PetRecordResBean.HealthInfoBean.RemindBean) {
                    PetRecordResBean.HealthInfoBean.RemindBean remindBean = (PetRecordResBean.HealthInfoBean.RemindBean) mRemindBeans.get(position);
                    mPresenter.deletePetRecord(3, remindBean.getNote_id());
                } else if (mRemindBeans.get(position) instanceof PetRecordResBean.HealthInfoBean.OtherBean) {
                    PetRecordResBean.HealthInfoBean.OtherBean otherBean = (PetRecordResBean.HealthInfoBean.OtherBean) mRemindBeans.get(position);
                    mPresenter.deletePetRecord(3, otherBean.getNote_id());
                }
            }
        });
        // A new vertical LinearLayoutManager replaces the old one on every refresh.
        mRvRemind.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        if (mAdapter == null) {
            mAdapter = new MultiItemTypeAdapter<>(mActivity, mRemindBeans);
            mAdapter.addItemViewDelegate(new NormalRecordItemDelegate(mCateGroyDataHelper, mPickViewHelper));
            mAdapter.addItemViewDelegate(new NormaRemindItemDelegate(mCateGroyDataHelper, mPickViewHelper));
            mAdapter.addItemViewDelegate(new StickyTitleItemDelegate(mRvRemind));
            mRvRemind.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(int request_type) {
        if (request_type == 1 ||
                request_type == 2 ||
                request_type == 3) {
            // Remembered so onDestroy can tell the home page to reload; the list is then refetched
            // from page 1.
            isRefreshHomeData = true;
            mPresenter.getPetRecordData(1, currentPage);
        }
    }

    @Override
    public void onSuccess(ResponseBean<PetRecordResBean> data) {
        if (data.getData() != null) {
            showNormalPage();
            if (data.getData().getCategroy() != null && data.getData().getCategroy().size() > 0) {
                // Cleared and refilled in place, so mCategroyBeans stays the same list object the
                // function adapter was built on.
                mCateGroyDataHelper.mCategroyBeans.clear();
                mCateGroyDataHelper.mCategroyBeans.addAll(data.getData().getCategroy());
                setRvFunctionData();
            }
            // The list is rebuilt on every response, and a header string is added only when its
            // group is non-empty. For 2 reminders and 0 other records, the list holds 3 elements.
            mRemindBeans.clear();
            if (data.getData().getHealth_info() != null && data.getData().getHealth_info().getRemind().size() > 0) {
                mRemindBeans.add("提醒事项");
                mRemindBeans.addAll(data.getData().getHealth_info().getRemind());
            }
            if (data.getData().getHealth_info() != null && data.getData().getHealth_info().getOther().size() > 0) {
                mRemindBeans.add("健康记录");
                mRemindBeans.addAll(data.getData().getHealth_info().getOther());
            }
            // Runs even when both groups are empty, so an emptied list is shown as well.
            setList();
        } else {
            showNormalPage();
        }
    }

    @Override
    public void onFailed(String msg) {
        showErrorPage(msg);
    }

    @Override
    public void onModifyFailed(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void refreshPage() {
        // Resets to page 1 and refetches; onSuccess then clears and rebuilds both lists.
        currentPage = 1;
        mPresenter.getPetRecordData(1, currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**记录有增删改，刷新首页*/
        if (isRefreshHomeData) {
            // Posts one ReleasePostEvent on destroy if any change succeeded while the fragment was
            // open, rather than one per change.
            EventBusUtils.sendEvent(new ReleasePostEvent());
        }
    }
}

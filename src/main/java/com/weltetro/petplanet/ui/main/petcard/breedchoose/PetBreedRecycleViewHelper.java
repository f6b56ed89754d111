/*
 * Sets up the breed picker list: a multi-type adapter over the flat list of letter headings and
 * breed items, a header holding hot-breed tags, and a side bar that jumps to a letter. Picking a
 * breed row or a hot tag puts the chosen bean into an Intent, sets RESULT_OK and finishes the
 * activity. SetBreedList inflates mHeaderView, so it must run before setHeaderView, which it calls
 * at its end.
 */
package com.weltetro.petplanet.ui.main.petcard.breedchoose;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.MultiItemTypeAdapter;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;
import com.weltetro.petplanet.widget.sidebar.SideBar;

import java.util.List;

public class PetBreedRecycleViewHelper {

    private Activity mActivity;
    private MultiItemTypeAdapter mAdapter;
    private View mHeaderView;
    private SideBar mSideBar;
    private TextView mDialog;
    private XRecyclerView mRv;

    public PetBreedRecycleViewHelper(XRecyclerView rv, SideBar sideBar, TextView dialog, Activity activity) {
        mRv = rv;
        mActivity = activity;
        mSideBar = sideBar;
        mDialog = dialog;
    }

    /**
     * 将所有品种列表和热门品种列表展示到列表上
     */
    public void SetBreedList(List<Object> mListBeans, List<PetBreedResBean.HotBreedBean> hotBreedList) {

        // The whole list arrives in one response, so pull-to-refresh and load-more are switched
        // off.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingMoreEnabled(false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        // The adapter wraps the caller's list itself, and click and scroll lookups index into that
        // same list.
        mAdapter = new MultiItemTypeAdapter<Object>(mActivity, mListBeans);
        mAdapter.addItemViewDelegate(new FirstLetterItemDelegate());
        mAdapter.addItemViewDelegate(new PetBreedBeanItemDelegate());
        mRv.setAdapter(mAdapter);

        // Inflated with no parent and added as a list header, so the hot-breed block scrolls above
        // the data rows.
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.header_view_hot_breed, null);
        mRv.addHeaderView(mHeaderView);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Two rows come before the data in the adapter positions. For example, position 2
                // maps to mListBeans index 0, and position 5 maps to index 3.
                int index = position - 2;

                // Tapping a letter heading does nothing.
                if (mListBeans.get(index) instanceof String) {
                    return;
                }
                PetBreedResBean.BreedInfoBean.ListBean listBean = (PetBreedResBean.BreedInfoBean.ListBean) mListBeans.get(index);
                Intent intent = new Intent();
                intent.putExtra("ListBean", listBean);
                // The breed is returned under the "ListBean" key, while hot tags use
                // "hotBreedBean", so the receiver must check both keys.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {

                // indexOf finds the heading String for the touched letter. It returns -1 when the
                // letter has no heading, and then nothing scrolls.
                int index = mListBeans.indexOf(str);

                // Uses the same offset of two as the click handler. For example, heading "B" at
                // index 3 scrolls to position 5.
                int firstVisibleItem = index + 2;

                if (index != -1) {
                    mRv.scrollToPosition(firstVisibleItem);
                    // Offset 0 pins the heading to the top, while scrollToPosition alone only
                    // brings it into view.
                    linearLayoutManager.scrollToPositionWithOffset(firstVisibleItem, 0);

                }

            }
        });
        // The side bar shows the touched letter in this dialog view.
        mSideBar.setTextView(mDialog);


        // 设置热门品种的标签
        setHeaderView(hotBreedList);
    }


    public void setHeaderView(final List<PetBreedResBean.HotBreedBean> list) {
        TagFlowLayout mTagFlowLayout = mHeaderView.findViewById(R.id.tag_layout);
        RelativeLayout rl_hot_breed = mHeaderView.findViewById(R.id.rl_hot_breed);
        // An empty hot list hides the whole hot-breed block.
        if (list.size() > 0) {
            rl_hot_breed.setVisibility(View.VISIBLE);
            TagAdapter mTagAdapter = new TagAdapter<PetBreedResBean.HotBreedBean>(list) {
                @Override
                public View getView(FlowLayout parent, int position, final PetBreedResBean.HotBreedBean hotBreedBean) {

                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tag, parent, false);
                    TextView tv_tag_txt = view.findViewById(R.id.tv_tag_txt);
                    tv_tag_txt.setText(hotBreedBean.getName());
                    //设置标签的上边距
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_tag_txt.getLayoutParams();
                    // 8dp is converted to pixels for the screen density. The cast assumes the
                    // tag's parent in item_tag is a LinearLayout.
                    lp.topMargin = DensityUtils.Dp2px(mActivity, 8);
                    tv_tag_txt.setLayoutParams(lp);
                    tv_tag_txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent();
                            // Each tag captures its own bean, so a tap returns that breed without
                            // a position lookup.
                            intent.putExtra("hotBreedBean", hotBreedBean);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        }
                    });
                    return view;
                }
            };
            mTagFlowLayout.setAdapter(mTagAdapter);

        } else {
            rl_hot_breed.setVisibility(View.GONE);
        }


    }

}

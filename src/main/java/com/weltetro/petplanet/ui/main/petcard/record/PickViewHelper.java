/*
 * Shows a bottom date picker whose custom layout doubles as an entry form. The form is either a
 * pet record (pageType 1: vaccine, deworming, weight or reminder, chosen by the request's
 * position) or a fund-ledger entry. showPickView fills the request's labels and builds the picker,
 * and the layout callback binds the form fields and a tag grid built from the request's category
 * lists. Tapping a tag stores its index in lastPosition, and rebinding that row writes its id into
 * the current category field. Confirm hands the wheel date to the select listener, which checks
 * canSave and then sends an add or modify request through the presenter. The form views live in
 * fields, so canSave reads whatever the latest picker bound.
 */
package com.weltetro.petplanet.ui.main.petcard.record;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.utils.DateUtils;
import com.common.utils.DensityUtils;
import com.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.beans.petrecord.AddPetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.ModifyPetRecordReqBean;
import com.weltetro.petplanet.beans.petrecord.PetRecordResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.utils.DecimalInputTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickViewHelper {

    private AppCompatEditText mEdt_remark;
    private AppCompatEditText mEdt_fund;
    private CommonAdapter<PetRecordResBean.CategroyBean.SubCatBean> mCommonAdapter;
    private CommonAdapter<PetRecordResBean.CategroyBean> mCommonAdapter1;
    private TextView mTv;
    /**
     * Position of the open request, copied in setPickViewParms; canSave picks its rule from it.
     */
    private int currentPosition;
    /**
     * Sub-category id sent with pet records: the edited record's id or "0" at first, then replaced
     * by the selected tag's id each time that tag row is bound.
     */
    private String currentSubCategoryId;
    /**
     * Ledger category id sent with fund records, kept the same way as currentSubCategoryId.
     */
    private String CurrentCategoryId;
    /**
     * 1 for pet records; any other value takes the fund-ledger branches in setPickViewParms,
     * canSave and addOrModifyData, while setTagData only acts for 1 or 2.
     */
    private int pageType;
    private TimePickerBuilder mTimePickerBuilder;
    private TimePickerView mCustomDataPickerView;
    private TextView mTv_date_value;
    private CateGroyDataHelper mCateGroyDataHelper;
    private PetRecordPresenter mPetRecordPresenter;
    private Context mContext;
    private RecyclerView mRv;
    /**
     * Index of the selected tag, or -1 for none; canSave treats -1 as nothing chosen on tag-based
     * forms. It only changes in setTagData and on tag clicks, so a form without a tag grid keeps
     * the value from the previous opening, starting at 0.
     */
    private int lastPosition;
    /**
     * Replaced in initData by the CateGroyDataHelper's list, so the clear and addAll in
     * setPickViewData change that shared list.
     */
    List<PetRecordResBean.CategroyBean.SubCatBean> mSubCatBeans = new ArrayList<>();
    List<PetRecordResBean.CategroyBean> mCategroyBeans = new ArrayList<>();

    /**
     * @param mCateGroyDataHelper 类型
     * @param mContext            上下文
     * @param mPetRecordPresenter 宠物档案presenter
     * @param pageType            页面类型  1是 宠物档案，2是宠物资金账本
     */
    public PickViewHelper(CateGroyDataHelper mCateGroyDataHelper, Context mContext, PetRecordPresenter mPetRecordPresenter, int pageType) {
        this.mCateGroyDataHelper = mCateGroyDataHelper;
        this.mContext = mContext;
        this.mPetRecordPresenter = mPetRecordPresenter;
        this.pageType = pageType;
        initData();
    }

    /**
     * Makes both fields refer to the same list objects the CateGroyDataHelper holds at
     * construction; the tag adapters are built on the helper's lists, so refilling these lists is
     * what the grid displays.
     */
    private void initData() {
        mSubCatBeans = mCateGroyDataHelper.mSubCatBeans;
        mCategroyBeans = mCateGroyDataHelper.mCategroyBeans;
    }

    /**
     * Fills the title and row labels for the request and records its position. A row whose label
     * stays empty is hidden by setPickViewData: vaccine and weight get no event row, deworming
     * gets no remark row, and only the fund page sets the amount label.
     */
    private void setPickViewParms(PickViewReqBean bean) {
        currentPosition = bean.getPosition();
        if (pageType == 1) {
            switch (bean.getPosition()) {
                case 0:
                    bean.setTitle("记录疫苗");
                    bean.setDate("注射日期");
                    bean.setRemark_key("备注");
                    bean.setRemark_hint("请输入疫苗名称");
                    break;
                case 1:
                    bean.setTitle("记录驱虫");
                    bean.setDate("驱虫日期");
                    bean.setEvent("驱虫类型");
                    break;
                case 2:
                    bean.setTitle("记录体重");
                    bean.setDate("称重日期");
                    bean.setRemark_key("体重(kg)");
                    bean.setRemark_hint("请输入体重数值");
                    break;
                case 3:
                    bean.setTitle("添加提醒");
                    bean.setDate("提醒时间");
                    bean.setEvent("事项");
                    bean.setRemark_key("备注");
                    bean.setRemark_hint("请输入备注内容");
                    break;
                default:
                    break;
            }
        } else {
            bean.setTitle("添加资金记录");
            bean.setDate("消费时间");
            bean.setEvent("事项");
            bean.setFunds("消费");
            bean.setFund_hint("请输入消费金额");
            bean.setRemark_key("备注");
            bean.setRemark_hint("请输入备注内容");
        }
    }

    /**
     * Opens the form for one add (type 1) or modify (type 2) request; the listeners below capture
     * the bean and read it again on confirm.
     */
    public void showPickView(PickViewReqBean bean) {
        setPickViewParms(bean);

        final Calendar selectedDate = Calendar.getInstance();
        // happen_time is in seconds, so a stored 86400 becomes 86400000 ms; a zero time leaves the
        // wheels on the current time.
        if (bean.getHappen_time() != 0) {
            selectedDate.setTimeInMillis(bean.getHappen_time() * 1000L);
        }

        // Edits start from the stored category id; new records start at "0", which stays until a
        // selected tag row is bound.
        if (pageType == 1) {
            if (bean.getType() == 2) {
                currentSubCategoryId = bean.getSub_category_id();
            } else {
                currentSubCategoryId = "0";
            }
        } else {
            if (bean.getType() == 2) {
                CurrentCategoryId = bean.getCategoryId();
            } else {
                CurrentCategoryId = "0";
            }
        }

        mTimePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Runs on confirm with the wheel date; the reminder form keeps hours and minutes,
                // the other forms only the day.
                String date_s;
                if (3 == bean.getPosition()) {
                    date_s = DateUtils.formatDate(date.getTime() / 1000, "yyyy-MM-dd HH:mm");
                } else {
                    date_s = DateUtils.formatDate(date.getTime() / 1000, "yyyy-MM-dd");
                }

                // The date text is written before canSave runs, so the date check sees the value
                // just chosen.
                mTv_date_value.setText(date_s);
                final String remark = contentNoEmpty(mEdt_remark) ? mEdt_remark.getText().toString().trim() : "";
                // A blank amount becomes 0; otherwise the text left by the decimal watcher is
                // parsed, e.g. "12.50" gives 12.5.
                final float fund = contentNoEmpty(mEdt_fund) ? Float.parseFloat(mEdt_fund.getText().toString().trim()) : 0;

                // When a required field is missing the picker stays open and nothing is sent.
                if (canSave()) {
                    mCustomDataPickerView.dismiss();
                    addOrModifyData(date, remark, fund, bean);
                }
            }
        });

        // The picker inflates this layout and calls customLayout with it, which binds the form
        // fields before any confirm can happen.
        mTimePickerBuilder = mTimePickerBuilder.setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                setPickViewData(bean, v);
            }
        });

        if (3 == bean.getPosition()) {//提醒页面
            // Flags are year, month, day, hour, minute, second, matching the labels below;
            // reminders pick a time to the minute, other forms pick a day.
            mTimePickerBuilder = mTimePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        } else {
            mTimePickerBuilder = mTimePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        }

        // Tapping outside does not close the picker, so it only closes through cancel or a save
        // that passed canSave. The wheels start at the stored time, or at the current time if none.
        mCustomDataPickerView = mTimePickerBuilder.setLineSpacingMultiplier(2)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.text_color_content))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.text_color_placeholder))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.text_color_placeholder))
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        mCustomDataPickerView.show(true);
    }

    /**
     * Returns false while a field view is unbound, since contentNoEmpty treats null as empty.
     * Vaccine and weight need remark text, deworming and reminders need a selected tag, and the
     * fund form needs a tag, remark and amount; every case also needs date text. A pet-page
     * position outside 0 to 3 falls through to false.
     */
    public boolean canSave() {
        if (pageType == 1) {
            switch (currentPosition) {
                case 0:
                case 2:
                    return contentNoEmpty(mEdt_remark) && contentNoEmpty(mTv_date_value);
                case 1:
                case 3:
                    //选择项不为空才能保存
                    return lastPosition != -1 && contentNoEmpty(mTv_date_value);
                default:
                    break;
            }
        } else {
            return lastPosition != -1 && contentNoEmpty(mTv_date_value) && contentNoEmpty(mEdt_remark)
                    && contentNoEmpty(mEdt_fund);
        }
        return false;
    }

    /**
     * Sends nothing when type is neither 1 nor 2. Times go out in seconds by long division, e.g.
     * 1500 ms becomes 1. The presenter gets 1 for adds and 2 for edits, and edits carry the note
     * id instead of a record type.
     */
    private void addOrModifyData(Date date, String remark, float fund, PickViewReqBean bean) {
        if (pageType == 1) {
            if (bean.getType() == 1) {//新增
                AddPetRecordReqBean addPetRecordReqBean = new AddPetRecordReqBean();
                // Pet records carry no amount; the category comes from the request and the
                // sub-category from the tag selection.
                addPetRecordReqBean.setMoney(0);
                addPetRecordReqBean.setHappen_time(date.getTime() / 1000);
                addPetRecordReqBean.setRemark(remark);
                addPetRecordReqBean.setSub_category_id(currentSubCategoryId);
                addPetRecordReqBean.setCategory_id(bean.getCategoryId());
                addPetRecordReqBean.setType(1);//宠物档案
                addPetRecordReqBean.setPet_id(AppConfig.getPetId());
                mPetRecordPresenter.addPetRecord(1, addPetRecordReqBean);

            } else if (bean.getType() == 2) {//修改
                ModifyPetRecordReqBean modifyPetRecordReqBean = new ModifyPetRecordReqBean();
                modifyPetRecordReqBean.setMoney(0);
                modifyPetRecordReqBean.setHappen_time(date.getTime() / 1000);
                modifyPetRecordReqBean.setRemark(remark);
                modifyPetRecordReqBean.setSub_category_id(currentSubCategoryId);
                modifyPetRecordReqBean.setCategory_id(bean.getCategoryId());
                modifyPetRecordReqBean.setPet_id(AppConfig.getPetId());
                modifyPetRecordReqBean.setNote_id(bean.getNote_id());
                mPetRecordPresenter.modifyPetRecord(2, modifyPetRecordReqBean);

            }
        } else {
            if (bean.getType() == 1) {//新增
                AddPetRecordReqBean addPetRecordReqBean = new AddPetRecordReqBean();
                // Fund records carry the typed amount and the selected ledger category, with no
                // sub-category.
                addPetRecordReqBean.setMoney(fund);
                addPetRecordReqBean.setHappen_time(date.getTime() / 1000);
                addPetRecordReqBean.setRemark(remark);
                addPetRecordReqBean.setCategory_id(CurrentCategoryId);
                addPetRecordReqBean.setType(2);//资金账本
                addPetRecordReqBean.setPet_id(AppConfig.getPetId());
                mPetRecordPresenter.addPetRecord(1, addPetRecordReqBean);

            } else if (bean.getType() == 2) {//修改
                ModifyPetRecordReqBean modifyPetRecordReqBean = new ModifyPetRecordReqBean();
                modifyPetRecordReqBean.setMoney(fund);
                modifyPetRecordReqBean.setHappen_time(date.getTime() / 1000);
                modifyPetRecordReqBean.setRemark(remark);
                modifyPetRecordReqBean.setCategory_id(CurrentCategoryId);
                modifyPetRecordReqBean.setPet_id(AppConfig.getPetId());
                modifyPetRecordReqBean.setNote_id(bean.getNote_id());
                mPetRecordPresenter.modifyPetRecord(2, modifyPetRecordReqBean);
            }
        }
    }

    /**
     * Called from the picker's customLayout with the inflated view. It stores the date text,
     * remark and amount fields and the tag list in fields, so canSave and the select listener read
     * this opening's views.
     */
    private void setPickViewData(PickViewReqBean bean, View v) {
        TextView title = v.findViewById(R.id.tv_title);
        TextView tv_ok = v.findViewById(R.id.tv_ok);
        TextView btn_cancel = v.findViewById(R.id.tv_cancel);

        TextView tv_date = v.findViewById(R.id.tv_date);
        mTv_date_value = v.findViewById(R.id.tv_date_value);
        TextView tv_event = v.findViewById(R.id.tv_event);

        TextView tv_fund = v.findViewById(R.id.tv_fund);

        TextView tv_remark = v.findViewById(R.id.tv_remark);


        RelativeLayout rl_event = v.findViewById(R.id.rl_event);
        RelativeLayout rl_fund = v.findViewById(R.id.rl_fund);
        RelativeLayout rl_remark = v.findViewById(R.id.rl_remark);


        mEdt_fund = v.findViewById(R.id.edt_fund);
        mEdt_fund.addTextChangedListener(new DecimalInputTextWatcher(mEdt_fund, 6, 2));

        mEdt_remark = v.findViewById(R.id.edt_remark);
        // The weight form reuses the remark field for the number, so it gets the decimal watcher
        // and a decimal keypad.
        if (2 == bean.getPosition()) { //体重数值
            mEdt_remark.addTextChangedListener(new DecimalInputTextWatcher(mEdt_remark, 6, 2));
            mEdt_remark.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        mRv = v.findViewById(R.id.rv_event);


        title.setText(bean.getTitle());

        if (bean.getHappen_time() != 0) {
            // The seconds value is shown as a day even on the reminder form; the wheel choice
            // overwrites it on confirm.
            mTv_date_value.setText(DateUtils.formatDate(bean.getHappen_time(), "yyyy-MM-dd"));
        }
        tv_date.setText(bean.getDate());


        // An empty event label hides the tag grid, so setTagData is not called and lastPosition is
        // not reset.
        if (TextUtils.isEmpty(bean.getEvent())) {
            rl_event.setVisibility(View.GONE);
        } else {
            rl_event.setVisibility(View.VISIBLE);
            tv_event.setText(bean.getEvent());

            if (pageType == 1) {
                // A null list skips setTagData on the pet page, leaving the grid without an
                // adapter; the fund page shows a toast instead.
                if (bean.subCatBeans != null) {
                    // Refills the list shared with CateGroyDataHelper, which the tag adapter
                    // displays.
                    mSubCatBeans.clear();
                    mSubCatBeans.addAll(bean.subCatBeans);
                    setTagData(bean);
                }
            } else {
                if (bean.mCategroyBeans != null) {
                    mCategroyBeans.clear();
                    mCategroyBeans.addAll(bean.mCategroyBeans);
                    setTagData(bean);
                } else {
                    MyToast.getInstance().showToast(mContext, "信息不能为空");
                }
            }
        }

        if (TextUtils.isEmpty(bean.getRemark_key())) {
            rl_remark.setVisibility(View.GONE);
        } else {
            rl_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(bean.getRemark_key());
            if (bean.getRemark() != null) {
                mEdt_remark.setText(bean.getRemark());
            }
            mEdt_remark.setHint(bean.getRemark_hint());
        }

        if (TextUtils.isEmpty(bean.getFunds())) {
            rl_fund.setVisibility(View.GONE);
        } else {
            rl_fund.setVisibility(View.VISIBLE);
            tv_fund.setText(bean.getFunds());

            // A zero or negative amount leaves the field blank so the hint shows; 12.5f appears as
            // "12.5".
            if (bean.getMoney() > 0) {
                mEdt_fund.setText(String.format("%s", bean.getMoney()));
            }
            mEdt_fund.setHint(bean.getFund_hint());
        }

        btn_cancel.setText("取消");
        tv_ok.setText("确定");
        // returnData makes the picker hand the wheel date to onTimeSelect, which saves and closes
        // only when canSave passes.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomDataPickerView.returnData();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the picker without sending anything.
                mCustomDataPickerView.dismiss();
            }
        });
    }

    /**
     * Sets up the tag grid for the open page and picks the preselected tag: the stored category's
     * index for edits, -1 for new records.
     */
    private void setTagData(PickViewReqBean bean) {
        if (pageType == 1) {
            // The column count is the item count kept between 1 and 4: 2 tags give 2 columns, 9
            // tags give 4.
            int signed = mSubCatBeans.size();
            mRv.setLayoutManager(new GridLayoutManager(mContext, Math.max(Math.min(signed, 4), 1)));

            if (bean.getType() == 2) {
                // The index comes from CateGroyDataHelper's lookup of the stored sub-category id.
                lastPosition = mCateGroyDataHelper.getSubCategoryIndex(bean.getSub_category_id());
            } else {
                lastPosition = -1;
            }
            mCommonAdapter = new CommonAdapter<PetRecordResBean.CategroyBean.SubCatBean>(mContext, R.layout.item_flow, mCateGroyDataHelper.mSubCatBeans) {
                @Override
                protected void convert(ViewHolder holder, PetRecordResBean.CategroyBean.SubCatBean loveImage, int finalPosition) {
                    mTv = (TextView) holder.getView(R.id.tv_status);
                    // Binding the selected row at full opacity also copies its id into
                    // currentSubCategoryId, so the id sent on save follows the highlighted tag;
                    // other rows are dimmed to half.
                    if (lastPosition == finalPosition) {
                        ((TextView) holder.getView(R.id.tv_status)).setAlpha(1);
                        currentSubCategoryId = mSubCatBeans.get(finalPosition).getSub_category_id();
                    } else {
                        ((TextView) holder.getView(R.id.tv_status)).setAlpha(0.5f);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap moves the selection and rebinds every row, which updates the
                            // highlight and the stored id together.
                            lastPosition = finalPosition;
                            notifyDataSetChanged();
                        }
                    });

                    // The last tag gets no end margin; the others get 7 dp at the end, and all get
                    // 11 dp below.
                    if (finalPosition + 1 == mSubCatBeans.size()) {
                        ((ViewGroup.MarginLayoutParams) mTv.getLayoutParams()).setMargins(0, 0, 0, DensityUtils.Dp2px(mContext, 11));
                        mTv.setText(loveImage.getName());
                    } else {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTv.getLayoutParams();
                        layoutParams.setMargins(0, 0, DensityUtils.Dp2px(mContext, 7), DensityUtils.Dp2px(mContext, 11));
                        mTv.setLayoutParams(layoutParams);
                        mTv.setText(loveImage.getName());
                    }
                }
            };
            mRv.setAdapter(mCommonAdapter);
        } else if (pageType == 2) {
            // With no categories, Math.min below would give 0 columns, which GridLayoutManager
            // rejects, so the grid is left empty and lastPosition keeps its old value.
            if (mCategroyBeans.size() == 0) {
                return;
            }

            int signed = mCategroyBeans.size();
            // One column per category, up to 4.
            mRv.setLayoutManager(new GridLayoutManager(mContext, Math.min(signed, 4)));

            if (bean.getType() == 2) {
                lastPosition = mCateGroyDataHelper.getCategoryIndex(bean.getCategoryId());
            } else {
                lastPosition = -1;
            }


            mCommonAdapter1 = new CommonAdapter<PetRecordResBean.CategroyBean>(mContext, R.layout.item_flow, mCateGroyDataHelper.mCategroyBeans) {
                @Override
                protected void convert(ViewHolder holder, PetRecordResBean.CategroyBean loveImage, int finalPosition) {
                    mTv = (TextView) holder.getView(R.id.tv_status);

                    holder.setText(R.id.tv_status, loveImage.getName());

                    // Selection is shown by the tag_selected background instead of opacity;
                    // binding it sets CurrentCategoryId the same way.
                    if (lastPosition == finalPosition) {
                        holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.tag_selected);
                        CurrentCategoryId = mCategroyBeans.get(finalPosition).getCategory_id();
                    } else {
                        holder.getView(R.id.tv_status).setBackgroundResource(R.drawable.tag);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lastPosition = finalPosition;
                            notifyDataSetChanged();
                        }
                    });

                    if (finalPosition + 1 == mCategroyBeans.size()) {
                        ((ViewGroup.MarginLayoutParams) mTv.getLayoutParams()).setMargins(0, 0, 0, DensityUtils.Dp2px(mContext, 11));
                        mTv.setText(loveImage.getName());
                    } else {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTv.getLayoutParams();
                        layoutParams.setMargins(0, 0, DensityUtils.Dp2px(mContext, 7), DensityUtils.Dp2px(mContext, 11));
                        mTv.setLayoutParams(layoutParams);
                        mTv.setText(loveImage.getName());
                    }
                }
            };
            mRv.setAdapter(mCommonAdapter1);
        }
    }

    /**
     * Null views count as empty, which keeps canSave false before the form is bound;
     * whitespace-only text counts as filled, even though the remark is trimmed to "" later.
     */
    protected boolean contentNoEmpty(TextView mView) {
        if (mView == null) {
            return false;
        }
        return !TextUtils.isEmpty(mView.getText());
    }

}

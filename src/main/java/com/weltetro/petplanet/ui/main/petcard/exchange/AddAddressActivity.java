/*
 * A form screen for adding or editing a delivery address. Intent extra pageType 2 fills the form
 * from a PetExchangeAddressResBean under "bean"; any other value saves as a new address. Region
 * codes come from a three-level picker whose data is read from the local region database on a
 * worker thread, and the picked codes are written into currentAddressBean. The save handler copies
 * those codes and the text fields into a request for PetAddressPresenter, whose onSuccess(int)
 * closes with RESULT_OK and whose onFailed shows a toast.
 */
package com.weltetro.petplanet.ui.main.petcard.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.db.RegionBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddAddressReqBean;
import com.weltetro.petplanet.beans.pet.exchange.PetExchangeAddressResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.utils.RegionDataManager;
import com.weltetro.petplanet.utils.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址
 * 支持页面 1:添加 2：修改
 */
public class AddAddressActivity extends BaseUIActivity implements PetAddressView {
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.edt_nick_name)
    AppCompatEditText mEdtNickName;
    @BindView(R.id.edt_phone_num)
    AppCompatEditText mEdtPhoneNum;
    @BindView(R.id.tv_region_value)
    TextView mTvRegionValue;
    @BindView(R.id.edt_address)
    AppCompatEditText mEdtAddress;
    @BindView(R.id.switch_address)
    Switch mSwitchAddress;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.ll_region)
    LinearLayout mLlRegion;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * The three picker lists are parallel: options2Items.get(i) holds the cities of province i,
     * and options3Items.get(i).get(j) holds the areas of city j in that province.
     */
    private ArrayList<RegionBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<RegionBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<RegionBean>>> options3Items = new ArrayList<>();
    private OptionsPickerView mCustomOptionsPickerView;
    private PetAddressPresenter mPetAddressPresenter;

    private int mPageType; // 页面状态 1:添加地址 2：修改地址
    /**
     * Holds the region codes and the address id used on save. In add mode it starts empty, so the
     * codes are set only by the picker; in edit mode it is replaced by the passed bean and keeps
     * that bean's codes.
     */
    private PetExchangeAddressResBean currentAddressBean = new PetExchangeAddressResBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_add_address);
        ButterKnife.bind(this);
        showNormalPage();
        setTitle("添加地址");
        initDataAndEvent();

    }

    private void initDataAndEvent() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Defaults to 0 when the extra is absent. Only 2 selects edit mode.
            mPageType = intent.getIntExtra("pageType", 0);
            if (mPageType == 2) {
                Bundle bundle = getIntent().getExtras();
                // Edit mode requires a "bean" extra of this type, and every pre-fill below reads
                // from it.
                PetExchangeAddressResBean bundleBean = (PetExchangeAddressResBean) bundle.get("bean");
                currentAddressBean = bundleBean;
                setViewContent(mEdtNickName, bundleBean.getNick_name());
                setViewContent(mEdtPhoneNum, bundleBean.getPhone());
                setViewContent(mEdtAddress, bundleBean.getAddress());
                // The region line joins province, city, area and street address with spaces. Its
                // only other role is the non-empty check on save.
                String addressStr = String.format("%s %s %s %s", bundleBean.getProvince_name(), bundleBean.getCity_name(), bundleBean.getArea_name(), bundleBean.getAddress());
                setViewContent(mTvRegionValue, addressStr);
                // An is_default value of 1 turns the default switch on, and any other value leaves
                // it off.
                mSwitchAddress.setChecked(bundleBean.getIs_default() == 1 ? true : false);
            }

        }

        // The presenter is ready before the region lists exist, which fill in later on the main
        // thread.
        mPetAddressPresenter = new PetAddressPresenter(this, this);
        initRegionData();
    }

    /**
     * A new picker is built on each region tap from whatever lists are assigned at that moment.
     */
    private void showPickerView() {

        mCustomOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                // Only the area-level bean is read, because it carries the province, city and area
                // codes together.
                RegionBean regionBean = options3Items.get(options1).get(options2).get(options3);
                currentAddressBean.setArea(regionBean.getAcode());
                currentAddressBean.setCity(regionBean.getCcode());
                currentAddressBean.setProvince(regionBean.getPcode());


                mTvRegionValue.setText(tx);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView tvTitle = v.findViewById(R.id.tv_title);
                        final TextView tvOK = v.findViewById(R.id.tv_ok);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvTitle.setText("地区");
                        tvOK.setText("确定");
                        tvCancel.setText("取消");
                        tvOK.setText("确定");

                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel positions to
                                // onOptionsSelect, which stores the codes before the picker
                                // closes.
                                mCustomOptionsPickerView.returnData();
                                mCustomOptionsPickerView.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCustomOptionsPickerView.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier((float) 2.0)
                .setOutSideCancelable(true)
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.text_color_content))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.text_color_content))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.text_color_content))
                .build();
        // The three lists must stay index-aligned as built in initRegionData, because the selected
        // positions are used across all of them.
        mCustomOptionsPickerView.setPicker(options1Items, options2Items, options3Items);
        mCustomOptionsPickerView.show();

    }


    @Override
    public void onSuccess(ResponseBean<List<PetExchangeAddressResBean>> listResponseBean) {

    }

    /**
     * Called after an add or a modify succeeds. The screen closes with RESULT_OK and no data
     * Intent.
     */
    @Override
    public void onSuccess(int pageType) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onDetailDataFailed(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.btn_save, R.id.ll_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (saveBtnEnable()) {
                    // Only the length is checked, so exactly 11 characters passes. A 10-digit
                    // number shows the toast and sends nothing.
                    if (getViewContent(mEdtPhoneNum).length() != 11) {
                        showToast("请输入正确的手机号码");
                    } else {
                        PetExchangeAddAddressReqBean addressReqBean = new PetExchangeAddAddressReqBean();
                        addressReqBean.setPet_id(AppConfig.getPetId());
                        addressReqBean.setProvince(currentAddressBean.getProvince());
                        addressReqBean.setCity(currentAddressBean.getCity());
                        addressReqBean.setArea(currentAddressBean.getArea());
                        addressReqBean.setAddress(getViewContent(mEdtAddress));
                        addressReqBean.setPhone(getViewContent(mEdtPhoneNum));
                        addressReqBean.setNick_name(getViewContent(mEdtNickName));
                        addressReqBean.setIs_default(mSwitchAddress.isChecked() ? 1 : 0);
                        // Edit mode sends the stored address_id along with mPageType (2), while
                        // add mode passes the literal 1. That page type is what onSuccess(int)
                        // later receives.
                        if (mPageType == 2) { // 编辑地址
                            addressReqBean.setAddress_id(currentAddressBean.getAddress_id());
                            mPetAddressPresenter.modifyPetAddress(mPageType, addressReqBean);
                        } else { // 添加地址
                            mPetAddressPresenter.addPetAddress(1, addressReqBean);
                        }
                    }
                } else {
                    // Shown when any of the four fields checked by saveBtnEnable is empty.
                    showToast("地址信息不能为空");
                }
                break;
            case R.id.ll_region:
                showPickerView();
                break;
            default:
                break;
        }
    }

    /**
     * 判断保存按钮是否可用（所有输入项都不为空）
     */
    private boolean saveBtnEnable() {
        // The region text counts as filled in edit mode because it is pre-filled, so saving works
        // without reopening the picker.
        return contentNoEmpty(mEdtNickName)
                && contentNoEmpty(mEdtPhoneNum)
                && contentNoEmpty(mTvRegionValue)
                && contentNoEmpty(mEdtAddress);
    }

    /**
     * 查询数据库设置地区选择器
     */
    private void initRegionData() {

        // The region database is read off the main thread. The three lists are built there and
        // handed to the screen together on the main thread, so the picker never sees them part-filled.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Provinces and the city/area lists built below follow the same order.
                ArrayList<RegionBean> provinceList = RegionDataManager.listProvinceString(RegionDataManager.SQL_DISTINCT_PROVINCE_NAME, null);
                // These lists are built locally and published only once complete.
                ArrayList<ArrayList<RegionBean>> cityLists = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<RegionBean>>> areaLists = new ArrayList<>();

                //查询后将数据放到集合中
                for (int i = 0; i < provinceList.size(); i++) {//遍历省份

                    // The province code keys the city query for that province.
                    String provinceCode = provinceList.get(i).getPcode();

                    ArrayList<RegionBean> cityList = RegionDataManager.listAreaBean(RegionDataManager.SQL_DISTINCT_AREA_NAME, new String[]{provinceCode});


                    ArrayList<ArrayList<RegionBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

                    for (int c = 0; c < cityList.size(); c++) {//遍历该省份的所有城市
                        // Although the variable is named provinceName, it holds the city's ccode,
                        // which keys the area query.
                        String provinceName = cityList.get(c).getCcode();
                        ArrayList<RegionBean> AreaList = RegionDataManager.listCountyBean("SELECT * FROM region where ccode = ?", new String[]{provinceName});

                        // One area list is added per city, in city order, so index j matches the
                        // city list.
                        Province_AreaList.add(AreaList);//添加该省所有地区数据
                    }
                    // The city and area lists are appended once per province in the same pass,
                    // keeping index i aligned with provinceList.
                    cityLists.add(cityList);
                    areaLists.add(Province_AreaList);

                }
                // Until this runs, the fields still hold the empty lists from their initialisers.
                runOnUiThread(() -> {
                    options1Items = provinceList;
                    options2Items = cityLists;
                    options3Items = areaLists;
                });

            }
        });


    }


}

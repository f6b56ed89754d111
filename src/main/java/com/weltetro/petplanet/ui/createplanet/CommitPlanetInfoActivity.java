/*
 * Screen where a user fills in the details for a new planet and submits them. onCreate binds the
 * views and then calls initDataAndEvent, which picks the phone inputs according to whether
 * AppConfig holds a bound phone, puts length filters on three text fields and starts location
 * tracking. The chosen community and icon come back through onActivityResult, and the icon's
 * upload key arrives later through onSuccess. The next button runs canNext and then
 * planetManagerInfo, whose success opens the question list; that screen's OK result closes this
 * one with RESULT_OK.
 */
package com.weltetro.petplanet.ui.createplanet;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.planet.NearByCommunityResBean;
import com.weltetro.petplanet.beans.planet.PlanetManagerInfoReqBean;
import com.weltetro.petplanet.beans.planet.PlanetManagerInfoResBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImagePresenter;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImageView;
import com.weltetro.petplanet.ui.login.SendSmsCodePresenter;
import com.weltetro.petplanet.utils.CharCountUtil;
import com.weltetro.petplanet.utils.LocationManger;
import com.weltetro.petplanet.utils.PageController;
import com.weltetro.petplanet.widget.CornerImageView;
import com.weltetro.petplanet.widget.CountDownButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 开垦星球
 */

public class CommitPlanetInfoActivity extends BaseUIActivity implements SelectImageView {


    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.phone_num_txt)
    TextView mPhoneNumTxt;
    @BindView(R.id.real_name_txt)
    TextView mRealNameTxt;
    @BindView(R.id.real_name_edt)
    EditText mRealNameEdt;
    @BindView(R.id.real_name_layout)
    LinearLayout mRealNameLayout;
    @BindView(R.id.wechat_txt)
    TextView mWechatTxt;
    @BindView(R.id.wechat_edt)
    EditText mWechatEdt;
    @BindView(R.id.wechat_layout)
    RelativeLayout mWechatLayout;
    @BindView(R.id.planet_name_txt)
    TextView mPlanetNameTxt;
    @BindView(R.id.planet_name_edt)
    EditText mPlanetNameEdt;
    @BindView(R.id.planet_name_layout)
    RelativeLayout mPlanetNameLayout;
    @BindView(R.id.community_txt)
    TextView mCommunityTxt;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.community_layout)
    RelativeLayout mCommunityLayout;
    @BindView(R.id.header_img)
    CornerImageView mHeaderImg;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.phoneNumEditText)
    AppCompatEditText mPhoneNumEditText;
    @BindView(R.id.verificationCodeEditText)
    AppCompatEditText mVerificationCodeEditText;
    @BindView(R.id.countDownButton)
    CountDownButton mCountDownButton;
    @BindView(R.id.input_phone_layout)
    LinearLayout mInputPhoneLayout;
    @BindView(R.id.input_ver_code_layout)
    LinearLayout mInputVerCodeLayout;
    /**
     * Community returned by SelectCommunityActivity; it is null until one is picked, and canNext
     * refuses to go on while it is null because planetManagerInfo reads its address and location.
     */
    private NearByCommunityResBean mBean;
    /**
     * Extras of the launching intent, reused as the arguments for SelectCommunityActivity; it
     * stays null when the intent has no extras, and the community row then ignores taps.
     */
    private Bundle mBundle;
    private SelectImagePresenter mImagePresenter;
    private List<LocalMedia> mSelectList;

    /**
     * Latest fix from LocationManger; it is set only on success, so it stays null until the first
     * fix arrives.
     */
    private AMapLocation mLocation;//位置信息
    /**
     * Set only by onSuccess once an upload finishes, so an image that is merely previewed does not
     * yet satisfy canNext.
     */
    private String currentImgKey;//图片key
    /**
     * Request code for the picture picker; CHOOSE_COMMUNITY serves SelectCommunityActivity and the
     * literal 103 serves QuestionsListActivity, and onActivityResult switches on all three.
     */
    private static final int CHOOSE_COMMUNITY_ICON = 994;//选择图片请求码
    private static final int CHOOSE_COMMUNITY = 4004;
    private String headerPath;//图片路径
    /**
     * Sends the verification SMS when the count-down button is tapped.
     */
    private SendSmsCodePresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and
        // initDataAndEvent runs last because it uses them.
        setContentViewItem(R.layout.activity_commit_planet_info);
        ButterKnife.bind(this);
        setTitle("开垦星球");
        showNormalPage();
        initDataAndEvent();
    }

    private void initDataAndEvent() {
        if (getIntent() != null) {
            mBundle = getIntent().getExtras();
        }
        mPresenter = new SendSmsCodePresenter(this);
        mImagePresenter = new SelectImagePresenter(this, 2, this);

        // With no bound phone the user must type a number and a verification code; otherwise the
        // bound number is shown with a +86 prefix and the input rows are hidden. canNext and
        // planetManagerInfo make the same check.
        if (TextUtils.isEmpty(AppConfig.getPhone())) {//没有绑定的手机号
            mInputPhoneLayout.setVisibility(View.VISIBLE);
            mInputVerCodeLayout.setVisibility(View.VISIBLE);
            mLlPhone.setVisibility(View.GONE);
        } else {//绑定手机号了
            mInputPhoneLayout.setVisibility(View.GONE);
            mInputVerCodeLayout.setVisibility(View.GONE);
            mLlPhone.setVisibility(View.VISIBLE);
            mPhoneNumTxt.setText("+86 " + AppConfig.getPhone());
        }

        // Caps the planet name at 16 units, as measured by CharCountUtil.getTextLength over the
        // whole current text plus the insertion. Returning null accepts the insertion, returning
        // an empty string rejects it, and otherwise the insertion is cut to half the remaining
        // budget, rounded down. With 10 units present the budget is 6 and 8 - 5 = 3 characters are
        // kept; with 11 present it is 5 and 8 - (5 + 1) = 2 are kept.
        mPlanetNameEdt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CharCountUtil.getTextLength(dest.toString()) + CharCountUtil.getTextLength(source.toString()) > 16) {
                    if (CharCountUtil.getTextLength(dest.toString()) >= 16) {
                        return "";
                    } else {
                        if (CharCountUtil.getTextLength(dest.toString()) % 2 == 0) {
                            return source.toString().substring(0, 8 - CharCountUtil.getTextLength(dest.toString()) / 2);
                        } else {
                            return source.toString().substring(0, 8 - ((CharCountUtil.getTextLength(dest.toString()) / 2) + 1));
                        }
                    }
                } else {
                    return null;
                }
            }
        }});

        // Same scheme for the real name with a 10-unit cap: with 6 units present the budget is 4,
        // so 5 - 3 = 2 characters of the insertion are kept.
        mRealNameEdt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CharCountUtil.getTextLength(dest.toString()) + CharCountUtil.getTextLength(source.toString()) > 10) {
                    if (CharCountUtil.getTextLength(dest.toString()) >= 10) {
                        return "";
                    } else {
                        if (CharCountUtil.getTextLength(dest.toString()) % 2 == 0) {
                            return source.toString().substring(0, 5 - CharCountUtil.getTextLength(dest.toString()) / 2);
                        } else {
                            return source.toString().substring(0, 5 - ((CharCountUtil.getTextLength(dest.toString()) / 2) + 1));
                        }
                    }
                } else {
                    return null;
                }
            }
        }});

        // Same scheme for the WeChat id with a 20-unit cap: with 15 units present the budget is 5,
        // so 10 - (7 + 1) = 2 characters are kept.
        mWechatEdt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CharCountUtil.getTextLength(dest.toString()) + CharCountUtil.getTextLength(source.toString()) > 20) {
                    if (CharCountUtil.getTextLength(dest.toString()) >= 20) {
                        return "";
                    } else {
                        if (CharCountUtil.getTextLength(dest.toString()) % 2 == 0) {
                            return source.toString().substring(0, 10 - CharCountUtil.getTextLength(dest.toString()) / 2);
                        } else {
                            return source.toString().substring(0, 10 - ((CharCountUtil.getTextLength(dest.toString()) / 2) + 1));
                        }
                    }
                } else {
                    return null;
                }
            }
        }});

        // Location tracking starts before the listener is attached. Each success replaces
        // mLocation, and a failure leaves it as it was.
        LocationManger.getDefault().startLocation();
        LocationManger.getDefault().setLocationListener(new LocationManger.OnLocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                mLocation = aMapLocation;
            }

            @Override
            public void onLocationFailed() {

            }
        });
    }


    /**
     * Checks the inputs in a fixed order and stops at the first one missing, showing its toast.
     * The phone and the code are required only when AppConfig has no bound phone, and the method
     * returns true only when every check passes.
     */
    public boolean canNext() {
        if (TextUtils.isEmpty(AppConfig.getPhone())) {
            if (TextUtils.isEmpty(mPhoneNumEditText.getText().toString().trim())) {
                showToast("请绑定手机号码");
                return false;
            }
            if (TextUtils.isEmpty(mVerificationCodeEditText.getText().toString().trim())) {
                showToast("请填写验证码");
                return false;
            }

        }


        if (!contentNoEmpty(mRealNameEdt)) {
            showToast("请填写您的真实姓名");
            return false;
        }
        if (!contentNoEmpty(mWechatEdt)) {
            showToast("请填写您的微信号");
            return false;
        }
        if (!contentNoEmpty(mPlanetNameEdt)) {
            showToast("请填写您的星球名称");
            return false;
        }
        if (mBean == null) {
            showToast("请选择星球所在的社区");
            return false;
        }
        // The icon counts only once its upload key has arrived through onSuccess.
        if (TextUtils.isEmpty(currentImgKey)) {
            showToast("请上传星球图标");
            return false;
        }

        return true;
    }

    /**
     * Builds the submission from the form. mBean must be non-null here, which canNext ensures
     * before the click handler calls this method.
     */
    public void planetManagerInfo() {
        PlanetManagerInfoReqBean planetManagerInfoReqBean = new PlanetManagerInfoReqBean();
        planetManagerInfoReqBean.setPet_id(AppConfig.getPetId());
        planetManagerInfoReqBean.setReal_name(getViewContent(mRealNameEdt));
        planetManagerInfoReqBean.setWx_number(getViewContent(mWechatEdt));
        planetManagerInfoReqBean.setCommunity_name(getViewContent(mPlanetNameEdt));//星球名称
        planetManagerInfoReqBean.setIcon(currentImgKey);//图片key

        // The verification code is sent only together with a typed phone number; a bound phone is
        // sent on its own.
        if(TextUtils.isEmpty(AppConfig.getPhone())){
            planetManagerInfoReqBean.setCode(getViewContent(mVerificationCodeEditText));
            planetManagerInfoReqBean.setPhone(getViewContent(mPhoneNumEditText));
        }else{
            planetManagerInfoReqBean.setPhone(AppConfig.getPhone());
        }
        planetManagerInfoReqBean.setNat_code("86");
        // The area name is the label set in onActivityResult, in the form cityname/name.
        planetManagerInfoReqBean.setArea_name(getViewContent(mTvCommunity));
        planetManagerInfoReqBean.setAddress(mBean.getAddress());
        planetManagerInfoReqBean.setLocation(mBean.getLocation());

        RetrofitManager.getInstance().createService(ServerApi.class)
                .planetManagerInfo(planetManagerInfoReqBean)
                .compose(DeafaultTransformer.create())
                .subscribe(new DefaultObserver<PlanetManagerInfoResBean>(this, false) {
                    @Override
                    public void onSuccess(ResponseBean<PlanetManagerInfoResBean> result) {

                        // Null data leads to nothing. Otherwise the returned question list goes to
                        // QuestionsListActivity under request code 103, and that screen's OK
                        // result finishes this one.
                        if (result.getData() != null) {
                            ArrayList<String> questionList = result.getData().getQuestion_list();
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("question_list",questionList);
                            PageController.getInstance().startActivityForResult(CommitPlanetInfoActivity.this, QuestionsListActivity.class, bundle, 103);
                        }
                    }

                    // Both kinds of failure only show the server's message.
                    @Override
                    public void onBusFail(int code, String msg) {
                        CommitPlanetInfoActivity.this.showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        CommitPlanetInfoActivity.this.showToast(msg);
                    }
                });
    }


    @OnClick({R.id.community_layout, R.id.header_img, R.id.btn_next, R.id.countDownButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_layout:
                // The community picker needs both a location fix and the launch extras, and until
                // both exist the tap is ignored. The extras bundle is changed in place to hold the
                // position as longitude,latitude and the city name.
                if (mLocation == null || mBundle == null) {
                    return;
                }
                mBundle.putString("currentLocation", mLocation.getLongitude() + "," + mLocation.getLatitude());//当前定位坐标
                mBundle.putString("city", mLocation.getCity() + "");//当前定位城市
                PageController.getInstance().startActivityForResult(this, SelectCommunityActivity.class, mBundle, CHOOSE_COMMUNITY);
                break;
            case R.id.header_img:

                selectHeaderImg();
                break;
            case R.id.btn_next:

                if (canNext()) {
                    planetManagerInfo();
                }
                break;
            case R.id.countDownButton:
                // A code is sent only when the phone field has text and the previous count-down
                // has finished, so taps during a running count-down do nothing.
                if (!contentNoEmpty(mPhoneNumEditText)) {
                    MyToast.getInstance().showToast(mContext, mContext.getString(R.string.fill_phoneNumber));
                    return;
                }
                if (mCountDownButton.isFinish()) {
                    mPresenter.sendSmsCode(getViewContent(mPhoneNumEditText));
                    mCountDownButton.start();//开始倒计时
                    mVerificationCodeEditText.requestFocus();//验证码输入框获取焦点
                }
                break;
        }
    }


    /**
     * 选择头像
     */
    private void selectHeaderImg() {
        // Opens the gallery for exactly one still image, with the camera offered and GIFs hidden,
        // followed by a square crop. The result arrives in onActivityResult under
        // CHOOSE_COMMUNITY_ICON.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)//最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(3)//每行显示个数
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否显示拍照按钮
                .isGif(false)//是否显示gif图片
                .imageFormat(".jpg")
                .loadImageEngine(GlideEngine.createGlideEngine())//选择GLIDE引擎
                .openClickSound(false)// 是否开启点击声音
                .enableCrop(true)//启用裁剪
                .withAspectRatio(1, 1)//方形裁剪
                .forResult(CHOOSE_COMMUNITY_ICON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that any child screen returns without RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CHOOSE_COMMUNITY:
                if (data != null) {
                    // Stores the picked community and shows it as cityname/name. If the picker
                    // also sets close, this screen passes close=true up with RESULT_OK and
                    // finishes.
                    mBean = (NearByCommunityResBean) data.getSerializableExtra("bean");//查询社区-查询附近社区实体类
                    if (mBean != null) {
                        mTvCommunity.setText(String.format("%s/%s", mBean.getCityname(), mBean.getName()));
                    }
                    boolean b = data.getBooleanExtra("close", false);
                    if (b) {
                        Intent intent = new Intent();
                        intent.putExtra("close", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case CHOOSE_COMMUNITY_ICON://选择上传图片
                // Only the first selection is used: its cropped path is both previewed and
                // uploaded, and the key arrives later in onSuccess.
                mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList.size() > 0) {
                    headerPath = mSelectList.get(0).getCutPath();
                    GlideManager.getInstance().loadImage(mContext, mHeaderImg, headerPath);
                    mImagePresenter.getUploadToken(mSelectList.get(0).getCutPath(), 0);
                }
                break;
            // The question list was completed, so success is reported to the caller and this
            // screen closes.
            case 103:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String key, int type) {
        currentImgKey = key;
        dismissProgress();
    }
}

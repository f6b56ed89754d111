/*
 * Provides the screen where a user registers a new pet or edits an existing one, then sends the
 * result to the server. When the activity starts, it reads an optional pet from the intent and
 * pre-fills the form. Clicks and picker results then update the view text and the fields
 * `currentBreedId`, the two date fields, `sexSelected`, `headerPath` and `dataChange`. On save,
 * `canRegister` validates the form. If a new avatar was picked, `saveData` uploads it through
 * `SelectImagePresenter` first, and the `onSuccess` callback continues. The form is then sent
 * either to `petSave` (page type 1) or to `petRegister`. A successful response stores the user
 * info, returns `RESULT_OK` and finishes the activity.
 */
package com.weltetro.petplanet.ui.main.petcard.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.utils.DateUtils;
import com.common.utils.Log;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.petbreed.PetBreedResBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.beans.petregister.PetRegisterReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.DeafaultTransformer;
import com.weltetro.petplanet.net.DefaultObserver;
import com.weltetro.petplanet.net.RetrofitManager;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImagePresenter;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImageView;
import com.weltetro.petplanet.ui.main.petcard.breedchoose.PetBreedChooseActivity;
import com.weltetro.petplanet.utils.CharCountUtil;
import com.weltetro.petplanet.utils.PageController;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * desc : 注册宠物信息
 */

public class RegisterPetInfoActivity extends BaseUIActivity implements SelectImageView {

    /**
     * Request code for the avatar picker started in `selectHeaderImg`; `onActivityResult` matches
     * on it to read the cropped image.
     */
    public static final int REQUEST_CODE = 200;
    /**
     * Request code for `PetBreedChooseActivity`; its result carries either a "ListBean" or a
     * "hotBreedBean" extra.
     */
    public static final int CHOOSE_PET_BREED_REQUEST_CODE = 202;
    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.pet_name_txt)
    TextView mPetNameTxt;
    @BindView(R.id.pet_name_edt)
    EditText mPetNameEdt;
    @BindView(R.id.pet_name_layout)
    RelativeLayout mPetNameLayout;
    @BindView(R.id.nick_name_txt)
    TextView mNickNameTxt;
    @BindView(R.id.nick_name_edt)
    EditText mNickNameEdt;
    @BindView(R.id.nick_name_layout)
    RelativeLayout mNickNameLayout;
    @BindView(R.id.pet_varieties_txt)
    TextView mPetVarietiesTxt;
    @BindView(R.id.pet_varieties_tv)
    TextView mPetVarietiesTv;
    @BindView(R.id.pet_varieties_layout)
    RelativeLayout mPetVarietiesLayout;
    @BindView(R.id.pet_birthday_txt)
    TextView mPetBirthdayTxt;
    @BindView(R.id.pet_birthday_tv)
    TextView mPetBirthdayTv;
    @BindView(R.id.pet_birthday_layout)
    RelativeLayout mPetBirthdayLayout;
    @BindView(R.id.pet_home_txt)
    TextView mPetHomeTxt;
    @BindView(R.id.pet_home_tv)
    TextView mPetHomeTv;
    @BindView(R.id.pet_home_layout)
    RelativeLayout mPetHomeLayout;
    @BindView(R.id.sex_mm_txt)
    TextView mSexMmTxt;
    @BindView(R.id.sex_gg_txt)
    TextView mSexGgTxt;
    @BindView(R.id.pet_sex_txt)
    TextView mPetSexTxt;
    @BindView(R.id.pet_sex_layout)
    RelativeLayout mPetSexLayout;
    @BindView(R.id.pet_weight_txt)
    TextView mPetWeightTxt;
    @BindView(R.id.pet_weight_edt)
    EditText mPetWeightEdt;
    @BindView(R.id.pet_weight_layout)
    RelativeLayout mPetWeightLayout;
    @BindView(R.id.pet_sign_txt)
    TextView mPetSignTxt;
    @BindView(R.id.pet_sign_edt)
    EditText mPetSignEdt;
    @BindView(R.id.pet_sign_layout)
    RelativeLayout mPetSignLayout;
    @BindView(R.id.save_btn)
    Button mSaveBtn;

    /**
     * Tags passed to `showDatePickView` so the shared time-select listener knows whether to fill
     * the birthday or the arrival date.
     */
    private static final int BIRTHDAY_DATE = 1;
    private static final int HOME_DATE = 2;

    /**
     * Local path of the newly picked, cropped avatar. A non-empty value means an upload must
     * happen before saving, and it also satisfies the avatar check in `canRegister`.
     */
    private String headerPath;

    private SelectImagePresenter mImagePresenter;

    /**
     * Held in a field because the custom OK and Cancel buttons, built inside the layout callback,
     * must dismiss the picker and call its `returnData` later.
     */
    private TimePickerView mCustomDataPickerView;
    /**
     * Last result from the image picker; `saveData` reads element 0 of it to upload. It is set
     * together with `headerPath`, so it is non-null whenever `headerPath` is set.
     */
    private List<LocalMedia> mSelectList;
    private int sexSelected = 0;//0未选 1公 2母
    /**
     * Page mode read from the "pageType" extra. A value of 1 sends saves to `petSave` and allows
     * closing without a request when nothing changed; any other value, including the default 0,
     * registers a new pet.
     */
    private int mPageType;
    /**
     * Pet passed in for editing; when it is null the form starts empty except for the stored
     * nickname.
     */
    private PetCardHomeResBean.PetInfoBean mPet_info;
    /**
     * Dates are kept in seconds, not milliseconds. The picker divides `Date.getTime()` by 1000,
     * and the pre-filled values are passed to `DateUtils.formatDate` in the same unit. The value
     * is sent to the server as a decimal string.
     */
    private long currentBirthdayDate;
    private long currentHomeDate;
    private String currentImgKey;//用来保存当前宠物头像的key
    private String currentBreedId;//用来保存当前选中宠物品种的id
    private boolean dataChange = false;//数据是否被修改过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_regiest_pet_info);
        ButterKnife.bind(this);
        showNormalPage();
        initDataAndEvent();
    }

    /**
     * The order matters here. Views are pre-filled first, and only afterwards are the text
     * watchers and length filters attached. Because of this, pre-filled text neither marks the
     * form as changed nor gets cut by the filters.
     */
    private void initDataAndEvent() {
        // The nickname starts from the stored account value; an edited pet's own nickname
        // overwrites it below.
        mNickNameEdt.setText(AppConfig.getNickName());
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPageType = getIntent().getExtras().getInt("pageType");
            mPet_info = (PetCardHomeResBean.PetInfoBean) getIntent().getSerializableExtra("mPet_info");
            if (mPet_info != null) {
                setViewContent(mPetNameEdt, mPet_info.getPet_name());
                setViewContent(mPetVarietiesTv, mPet_info.getBreed());
                setViewContent(mPetBirthdayTv, DateUtils.formatDate(mPet_info.getBirthday(), "yyyy-MM-dd"));
                setViewContent(mPetHomeTv, DateUtils.formatDate(mPet_info.getArrive_time(), "yyyy-MM-dd"));
                setViewContent(mPetWeightEdt, "" + mPet_info.getWeight());
                setViewContent(mPetSignEdt, mPet_info.getMotto());
                setViewContent(mNickNameEdt, mPet_info.getNick_name());
                sexSelected = mPet_info.getSex();
                changeSexSelected();
                currentBreedId = mPet_info.getBreed_id();
                currentBirthdayDate = mPet_info.getBirthday();
                currentHomeDate = mPet_info.getArrive_time();
                // Resets the flag after all the `setViewContent` calls, so an untouched edit form
                // counts as unchanged and the save button just closes it.
                dataChange = false;
                GlideManager.getInstance().loadImage(mContext, mHeaderImg, mPet_info.getPet_icon());
                // The existing icon key is kept so that an edit without a new picture resends the
                // same key and passes the avatar check.
                currentImgKey = mPet_info.getPet_icon();
            }
        }
        // Runs again outside the pet branch so a fresh form also shows both sex options dimmed
        // (`sexSelected` 0).
        changeSexSelected();
        mPetNameEdt.addTextChangedListener(new MyTextWatcher());
        mPetSignEdt.addTextChangedListener(new MyTextWatcher());
        mPetWeightEdt.addTextChangedListener(new MyTextWatcher());
        mNickNameEdt.addTextChangedListener(new MyTextWatcher());
        //这里昵称设置为10汉字
        mNickNameEdt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CharCountUtil.getTextLength(dest.toString()) + CharCountUtil.getTextLength(source.toString()) > 20) {
                    if (CharCountUtil.getTextLength(dest.toString()) >= 20) {
                        return "";
                    } else {
                        if (CharCountUtil.getTextLength(dest.toString()) % 2 == 0) {
                            return source.toString().substring(0, 20 / 2 - CharCountUtil.getTextLength(dest.toString()) / 2);
                        } else {
                            return source.toString().substring(0, 20 / 2 - (CharCountUtil.getTextLength(dest.toString()) / 2 + 1));
                        }
                    }
                }
                return null;
            }
        }});

        //这里姓名设置为5汉字
        mPetNameEdt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CharCountUtil.getTextLength(dest.toString()) + CharCountUtil.getTextLength(source.toString()) > 10) {
                    if (CharCountUtil.getTextLength(dest.toString()) >= 10) {
                        return "";
                    } else {
                        if (CharCountUtil.getTextLength(dest.toString()) % 2 == 0) {
                            return source.toString().substring(0, 10 / 2 - CharCountUtil.getTextLength(dest.toString()) / 2);
                        } else {
                            return source.toString().substring(0, 10 / 2 - (CharCountUtil.getTextLength(dest.toString()) / 2 + 1));
                        }
                    }
                }
                return null;
            }
        }});
        mImagePresenter = new SelectImagePresenter(this, 2, this);
    }

    /**
     * Any text change reported by the base class marks the form as modified, which makes the save
     * button send a request in edit mode.
     */
    @Override
    protected void onAfterTextChanged(Editable str) {
        super.onAfterTextChanged(str);
        dataChange = true;
    }


    /**
     * Routes all form taps. The date rows open the picker with the row's label text as the title,
     * the breed row opens the chooser, the sex labels set 1 or 2, and the avatar opens the
     * gallery.
     */
    @OnClick({R.id.save_btn, R.id.sex_gg_txt, R.id.sex_mm_txt, R.id.pet_birthday_layout, R.id.pet_home_layout, R.id.pet_varieties_layout, R.id.header_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pet_varieties_layout:
                PageController.getInstance().startActivityForResult(this, PetBreedChooseActivity.class, CHOOSE_PET_BREED_REQUEST_CODE);
                break;
            case R.id.pet_birthday_layout:
                showDatePickView(getViewContent(mPetBirthdayTxt), BIRTHDAY_DATE);
                break;
            case R.id.pet_home_layout:
                showDatePickView(getViewContent(mPetHomeTxt), HOME_DATE);
                break;
            case R.id.sex_mm_txt:
                sexSelected = 2;
                changeSexSelected();
                dataChange = true;
                break;
            case R.id.sex_gg_txt:
                sexSelected = 1;
                changeSexSelected();
                dataChange = true;
                break;
            case R.id.header_img:
                selectHeaderImg();
                break;
            case R.id.save_btn:
                // In edit mode with no changes, the screen closes without validation or a network
                // call. In register mode, validation always runs.
                if (mPageType == 1) {
                    if (dataChange) {
                        if (canRegister()) {
                            saveData();
                        }
                    } else {
                        finish();
                    }
                } else {
                    if (canRegister()) {
                        saveData();
                    }
                }
                break;
        }
    }

    /**
     * Decides whether an upload is needed first. With a new avatar, only the upload is started
     * here, and the request is sent later from `onSuccess`. Without one, the request goes out
     * straight away using `currentImgKey`.
     */
    private void saveData() {
        if (!TextUtils.isEmpty(headerPath)) {
            mImagePresenter.getUploadToken(mSelectList.get(0).getCutPath(), 0);
        } else {
            if (mPageType == 1) {
                petSave();
            } else {
                petRegister();
            }
        }
    }

    /**
     * Shows the chosen sex by opacity: the selected label is drawn at full alpha and the other at
     * half. Value 0, or any value other than 1 or 2, dims both.
     */
    private void changeSexSelected() {
        if (sexSelected == 1) {
            mSexGgTxt.setAlpha(1);
            mSexMmTxt.setAlpha((float) 0.5);
        } else if (sexSelected == 2) {
            mSexGgTxt.setAlpha((float) 0.5);
            mSexMmTxt.setAlpha(1);
        } else {
            mSexGgTxt.setAlpha((float) 0.5);
            mSexMmTxt.setAlpha((float) 0.5);
        }
    }

    /**
     * Builds the registration request from the current view text and the state fields. Sex is sent
     * as "1" or "2", and the dates as seconds. The community id and push registration id are
     * included as well.
     */
    public void petRegister() {
        PetRegisterReqBean registerReqBean = new PetRegisterReqBean();
        registerReqBean.setPet_id(AppConfig.getPetId());
        registerReqBean.setIcon(currentImgKey);
        registerReqBean.setPet_name(getViewContent(mPetNameEdt));
        registerReqBean.setNick_name(getViewContent(mNickNameEdt));
        registerReqBean.setBreed_id(currentBreedId);
        registerReqBean.setBirthday(currentBirthdayDate + "");
        registerReqBean.setArrive_time(currentHomeDate + "");
        registerReqBean.setSex(sexSelected + "");
        registerReqBean.setWeight(getViewContent(mPetWeightEdt));
        registerReqBean.setMotto(getViewContent(mPetSignEdt));
        registerReqBean.setCommunity_id(AppConfig.getCommunityId());
        registerReqBean.setRegid(JPushInterface.getRegistrationID(mContext) + "");

        RetrofitManager.getInstance().createService(ServerApi.class).petRegister(registerReqBean)
                .compose(DeafaultTransformer.create()).subscribe(new DefaultObserver<LoginResBean>(this, false) {
            @Override
            public void onSuccess(ResponseBean<LoginResBean> response) {
                // Success with no data shows nothing and leaves the screen open. With data, it
                // shows the reward, logs in to messaging with the returned pet id, stores the
                // returned user info, and then closes with `RESULT_OK`.
                if (response.getData() != null) {
                    showToast("注册成功！奖励你" + response.getData().getRegister_reward() + "g宠粮～");
                    //登录JIM
                    loginJG(response.getData().getPet_id());
                    AppConfig.saveUserInfo(mContext, response.getData());
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onBusFail(int code, String message) {
                showToast("" + message);
            }

            @Override
            public void onFail(int code, String message) {
                showToast("" + message);
            }
        });
    }

    /**
     * Sends the same fields as `petRegister` to the save endpoint. On success it stores the
     * returned info and closes without a toast or a messaging login.
     */
    public void petSave() {
        PetRegisterReqBean petSaveReqBean = new PetRegisterReqBean();
        petSaveReqBean.setPet_id(AppConfig.getPetId());
        petSaveReqBean.setIcon(currentImgKey);
        petSaveReqBean.setPet_name(getViewContent(mPetNameEdt));
        petSaveReqBean.setNick_name(getViewContent(mNickNameEdt));
        petSaveReqBean.setBreed_id(currentBreedId);
        petSaveReqBean.setBirthday(currentBirthdayDate + "");
        petSaveReqBean.setArrive_time(currentHomeDate + "");
        petSaveReqBean.setSex(sexSelected + "");
        petSaveReqBean.setWeight(getViewContent(mPetWeightEdt));
        petSaveReqBean.setMotto(getViewContent(mPetSignEdt));
        petSaveReqBean.setRegid(JPushInterface.getRegistrationID(mContext) + "");
        petSaveReqBean.setCommunity_id(AppConfig.getCommunityId());
        RetrofitManager.getInstance().createService(ServerApi.class).petSave(petSaveReqBean)
                .compose(DeafaultTransformer.create()).subscribe(new DefaultObserver<LoginResBean>(this, false) {
            @Override
            public void onSuccess(ResponseBean<LoginResBean> response) {
                AppConfig.saveUserInfo(mContext, response.getData());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBusFail(int code, String message) {
                showToast(message);
            }

            @Override
            public void onFail(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Opens the gallery for exactly one image, with the camera allowed and GIFs off. Crop is
     * enabled at a 1:1 ratio, and `onActivityResult` takes the cropped path (`getCutPath`) from
     * the result.
     */
    private void selectHeaderImg() {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isGif(false)
                .imageFormat(".jpg")
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openClickSound(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave all state untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection leaves the previous avatar and `headerPath` as they were.
                    if (mSelectList.size() > 0) {
                        headerPath = mSelectList.get(0).getCutPath();
                        dataChange = true;
                        GlideManager.getInstance().loadImage(mContext, mHeaderImg, headerPath);
                    }
                    break;
                case CHOOSE_PET_BREED_REQUEST_CODE:
                    if (data != null) {
                        // If both extras are present, the hot-breed value is read second and wins.
                        // Either one updates both the shown name and the id that is sent to the
                        // server.
                        if (data.getExtras().getSerializable("ListBean") != null) {
                            PetBreedResBean.BreedInfoBean.ListBean chooseBreedBean = (PetBreedResBean.BreedInfoBean.ListBean) data.getExtras().getSerializable("ListBean");
                            mPetVarietiesTv.setText(chooseBreedBean.getName());
                            currentBreedId = chooseBreedBean.getBreed_id();
                        }
                        if (data.getExtras().getSerializable("hotBreedBean") != null) {
                            PetBreedResBean.HotBreedBean hotBreedBean = (PetBreedResBean.HotBreedBean) data.getExtras().getSerializable("hotBreedBean");
                            mPetVarietiesTv.setText(hotBreedBean.getName());
                            currentBreedId = hotBreedBean.getBreed_id();
                        }
                        // Marks the form as changed whenever data comes back, even if neither
                        // breed extra was found.
                        mPetVarietiesTv.requestFocus();
                        dataChange = true;
                    }
                    break;
            }
        }
    }

    /**
     * Shows a year/month/day wheel that always starts at the current date, not at the previously
     * chosen one. The type argument decides which row the chosen date goes to.
     */
    public void showDatePickView(String headerText, final int type) {
        Calendar calendar = Calendar.getInstance();
        mCustomDataPickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is converted to seconds once for display and again for storage,
                // so the two always agree. For example, 1,600,000,000,123 ms becomes
                // 1,600,000,000.
                String timeTxt = DateUtils.formatDate(date.getTime() / 1000, "yyyy-MM-dd");
                if (type == BIRTHDAY_DATE) {
                    mPetBirthdayTv.setText(timeTxt);
                    currentBirthdayDate = date.getTime() / 1000;
                    dataChange = true;
                } else if (type == HOME_DATE) {
                    mPetHomeTv.setText(timeTxt);
                    currentHomeDate = date.getTime() / 1000;
                    dataChange = true;
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvOk = v.findViewById(R.id.tv_ok);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                LinearLayout llTitleLayout = v.findViewById(R.id.view_pick_view_header);
                llTitleLayout.setVisibility(View.GONE);
                tvTitle.setText(headerText);
                tvOk.setText("确定");
                tvCancel.setText("取消");
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `returnData` passes the wheel's current date to the
                        // `OnTimeSelectListener` above; Cancel only dismisses, so nothing is
                        // stored.
                        mCustomDataPickerView.dismiss();
                        mCustomDataPickerView.returnData();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomDataPickerView.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(2)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.text_color_content))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.text_color_placeholder))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.text_color_placeholder))
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        mCustomDataPickerView.show(true);
    }

    /**
     * Upload callback from `SelectImagePresenter`. The returned path becomes the icon key in the
     * request, the progress view is closed, and the same page-type branch as `saveData` runs.
     */
    @Override
    public void onSuccess(String filePath, int uploadPostion) {
        currentImgKey = filePath;
        dismissProgress();
        if (mPageType == 1) {
            petSave();
        } else {
            petRegister();
        }
    }

    /**
     * Checks the fields in display order and stops at the first failure with one toast. The avatar
     * can come from either a new pick or the existing key, the nickname must measure at least 4
     * units by `CharCountUtil`, and the dates are checked through their displayed text.
     */
    public boolean canRegister() {
        if (TextUtils.isEmpty(headerPath) && TextUtils.isEmpty(currentImgKey)) {
            showToast("请上传宠物头像");
            return false;
        }
        if (!contentNoEmpty(mPetNameEdt)) {
            showToast("请填写宠物姓名");
            return false;
        }
        if (!contentNoEmpty(mNickNameEdt)) {
            showToast("请填写铲屎官昵称");
            return false;
        }
        if (CharCountUtil.getTextLength(getViewContent(mNickNameEdt)) < 4) {
            showToast("昵称至少4个字符");
            return false;
        }
        if (TextUtils.isEmpty(mPetVarietiesTv.getText().toString().trim())) {
            showToast("请选择宠物品种");
            return false;
        }
        if (!contentNoEmpty(mPetBirthdayTv)) {
            showToast("请选择出生日期");
            return false;
        }
        if (!contentNoEmpty(mPetHomeTv)) {
            showToast("请选择到家日期");
            return false;
        }
        if (sexSelected == 0) {
            showToast("请选择宠物性别");
            return false;
        }
        if (!contentNoEmpty(mPetWeightEdt)) {
            showToast("请填写宠物体重");
            return false;
        }
        if (!contentNoEmpty(mPetSignEdt)) {
            showToast("请填写个性宣言");
            return false;
        }
        return true;
    }

    /**
     * Logs in to the messaging client using "PET_" plus the pet id as both user name and password.
     * The callback only logs the result code, so a failed login does not affect registration.
     */
    private void loginJG(String petId) {
        JMessageClient.login("PET_" + petId, "PET_" + petId, new BasicCallback() {
            @Override
            public void gotResult(final int responseCode, final String responseMessage) {
                Log.loge("JMessageClient return code = " + responseCode + "   message:" + responseMessage);
            }
        });
    }
}

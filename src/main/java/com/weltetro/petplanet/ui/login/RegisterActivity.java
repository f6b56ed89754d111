/*
 * Registration screen opened with a LoginResBean in its extras, where the user sets a nickname and
 * can pick a square avatar. An input filter caps the nickname, and the next button stays dimmed
 * until its length reaches 4. Next sends the member ID and nickname through
 * SaveMemberInfoPresenter. On success the user info is saved and SelectPlanetActivity opens, and
 * this screen finishes once that one returns RESULT_OK. A picked avatar is previewed at once and
 * handed to SelectImagePresenter for upload, and the returned key lands in currentImgKey.
 */
package com.weltetro.petplanet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseActivity;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.othermodules.gdt.GDTUtils;
import com.weltetro.petplanet.othermodules.glide.GlideManager;
import com.weltetro.petplanet.othermodules.pictureselector.GlideEngine;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImagePresenter;
import com.weltetro.petplanet.othermodules.pictureselector.SelectImageView;
import com.weltetro.petplanet.utils.CharCountUtil;
import com.weltetro.petplanet.widget.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseUIActivity implements SelectImageView,SaveMemberInfoView{
    /**
     * The nickname filter's upper bound, in CharCountUtil.getTextLength units.
     */
    private static final int MAX_LENGTH = 10;
    /**
     * Request code for the picture selector, matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 200;

    @BindView(R.id.header_img)
    ImageView mHeaderImg;
    @BindView(R.id.nick_name_edt)
    ClearEditText mNickNameEdt;
    @BindView(R.id.next_btn)
    Button mNextBtn;

    private String currentImgKey;
    private String headerPath;

    private SelectImagePresenter mImagePresenter;

    private LoginResBean mLoginResBean;

    private SaveMemberInfoPresenter mSaveMemberInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_register);
        ButterKnife.bind(this);
        showNormalPage();
        initDataAndEvent();
        // Callers must put a LoginResBean under "bundle_serializable", because the next button
        // reads its member ID.
        mLoginResBean = (LoginResBean) getIntent().getExtras().getSerializable("bundle_serializable");
    }

    @Override
    protected boolean hasTitleLayout() {
        return false;
    }

    private void initDataAndEvent() {
        // The button starts at half alpha. Only its look changes, so it still takes clicks.
        mNextBtn.setAlpha(0.5f);
        mNickNameEdt.addTextChangedListener(new BaseActivity.MyTextWatcher());
        mNickNameEdt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If the existing text plus the incoming text would pass MAX_LENGTH, the incoming
                // text is shortened. Returning null keeps it as typed.
                if(CharCountUtil.getTextLength(dest.toString()) + CharCountUtil.getTextLength(source.toString()) > MAX_LENGTH){
                    // Once the field is at or above the limit, an empty string rejects the new
                    // input.
                    if(CharCountUtil.getTextLength(dest.toString()) >= MAX_LENGTH) return "";
                    // Example: for a dest length of 6, 5 - 3 = 2 chars of source are kept. For a
                    // dest length of 7, the odd branch keeps 5 - (3 + 1) = 1 char.
                    if(CharCountUtil.getTextLength(dest.toString()) % 2 == 0){
                        return source.toString().substring(0,5 - (CharCountUtil.getTextLength(dest.toString()) / 2));
                    } else {
                        return source.toString().substring(0,5 - ((CharCountUtil.getTextLength(dest.toString()) / 2) + 1));
                    }
                }
                return null;
            }
        }});
        mImagePresenter = new SelectImagePresenter(this, 2, this);
        // The activity acts as both the result view and the BaseImpl for the save request.
        mSaveMemberInfoPresenter = new SaveMemberInfoPresenter(this,this);
    }

    @Override
    protected void onAfterTextChanged(Editable s) {
        super.onAfterTextChanged(s);
        setNextBtnEnable();
    }

    @OnClick({R.id.header_img,R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_img:
                selectHeaderImg();
                break;
            case R.id.next_btn:
                // The check is repeated here because the dimmed button can still be clicked.
                if(CharCountUtil.getTextLength(getViewContent(mNickNameEdt)) < 4){
                    showToast("昵称至少4个字符");
                    return;
                }
                RegisterReqBean reqBean = new RegisterReqBean();
                // The member ID comes from the login response passed in the intent.
                reqBean.setMember_id(mLoginResBean.getMember_id());
                reqBean.setNick_name(getViewContent(mNickNameEdt));
                mSaveMemberInfoPresenter.saveMemberInfo(reqBean);
                break;
        }
    }

    private void setNextBtnEnable(){
        if(CharCountUtil.getTextLength(getViewContent(mNickNameEdt)) < 4){
            mNextBtn.setAlpha(0.5f);
        }else {
            mNextBtn.setAlpha(1.0f);
        }
    }

    private void selectHeaderImg() {
        // Opens a single-image pick from the gallery or the camera, with GIFs excluded and the
        // crop forced to 1:1. The result comes back under REQUEST_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isGif(false)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)
                .withAspectRatio(1,1)
                .forResult(REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE){
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // A missing or empty selection leaves the current avatar as it is.
                if(null == localMediaList || localMediaList.size() <= 0) return;
                // The cropped file path, not the original, drives both the preview and the upload.
                headerPath = localMediaList.get(0).getCutPath();
                GlideManager.getInstance().loadImage(mContext,mHeaderImg,headerPath);
                // Index 0 marks this one image, and the uploaded key returns through
                // onSuccess(String, int).
                mImagePresenter.getUploadToken(localMediaList.get(0).getCutPath(),0);
                setNextBtnEnable();
            }else if(requestCode == SelectPlanetActivity.SELECT_PLANENT_REQUEST_CODE){
                finish();
            }
        }
    }

    @Override
    public void onSuccess(String imgKey, int index) {
        // Only the latest key is kept, and the index is ignored.
        currentImgKey = imgKey;
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onSuccess(ResponseBean<LoginResBean> responseBean) {
        // The register action is reported to GDTUtils before the returned user info is saved.
        GDTUtils.logAction("REGISTER");
        //保存用户信息
        AppConfig.saveUserInfo(mContext,responseBean.getData());
        SelectPlanetActivity.jump(this);
    }
}

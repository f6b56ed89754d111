/*
 * Completes a sign-up by attaching a phone number to an account that already has a member id and
 * nickname. The LoginResBean passed in through the start intent supplies those two values.
 * MobileNumLoginView collects and checks the phone input, and login() sends all three values to
 * SaveMemberInfoPresenter. The presenter reports back through onSuccess or onFailed. Success
 * stores the returned user data and opens SelectPlanetActivity, and an OK result from that screen
 * closes this one.
 */
package com.weltetro.petplanet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.petplanet.R;
import com.weltetro.petplanet.base.BaseUIActivity;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.register.RegisterReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.othermodules.gdt.GDTUtils;
import com.weltetro.petplanet.ui.cview.MobileNumLoginView;

public class BindPhoneActivity extends BaseUIActivity implements MobileNumLoginView.onTextWatcherListener, MobileNumLoginView.OnKeyLoginListener, SaveMemberInfoView {


    @BindView(R.id.mobile_num_login_view)
    MobileNumLoginView mMobileNumLoginView;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Account from the previous step, read once in onCreate; every login() call takes the member
     * id and nickname from it.
     */
    private LoginResBean mLoginResBean;

    private SaveMemberInfoPresenter mSaveMemberInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        showNormalPage();

        // Starts dimmed, and setLoginBtnEnable brightens it once the input view reports canLogin.
        // Only the alpha changes, so the button stays clickable the whole time.
        mBtnLogin.setAlpha(0.5f);
        mMobileNumLoginView.setBaseImpl(this);
        mMobileNumLoginView.setOnTextWatcherListener(this);
        mMobileNumLoginView.setOnKeyLoginListener(this);


        mSaveMemberInfoPresenter = new SaveMemberInfoPresenter(this, this);
        // The start intent must carry a Serializable LoginResBean under "bundle_serializable" in
        // its extras.
        mLoginResBean = (LoginResBean) getIntent().getExtras().getSerializable("bundle_serializable");
    }

    @Override
    protected boolean hasTitleLayout() {
        return false;
    }

    @Override
    public void onTextWatcher() {
        setLoginBtnEnable();
    }

    @Override
    public void keyLoginClick() {
        login();
    }

    private void login() {

        // checkLogin guards both the button path and the keyboard path, so an incomplete entry
        // never reaches the presenter.
        if (!mMobileNumLoginView.checkLogin()) {
            return;
        }

        RegisterReqBean registerReqBean = new RegisterReqBean();
        registerReqBean.setMember_id(mLoginResBean.getMember_id());
        registerReqBean.setPhone(mMobileNumLoginView.getPhoneNum());
        registerReqBean.setNick_name(mLoginResBean.getNick_name());

        mSaveMemberInfoPresenter.saveMemberInfo(registerReqBean);
    }

    private void setLoginBtnEnable() {
        if (mMobileNumLoginView.canLogin()) {
            mBtnLogin.setAlpha(1f);
        } else {
            mBtnLogin.setAlpha(0.5f);
        }
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        login();
    }

    @Override
    public void onSuccess(ResponseBean<LoginResBean> responseBean) {
        dismissProgress();
        GDTUtils.logAction("REGISTER");
        // Saves the user data the server returned, not mLoginResBean, before opening the next
        // screen.
        AppConfig.saveUserInfo(mContext, responseBean.getData());
        SelectPlanetActivity.jump(this);
    }

    @Override
    public void onFailed(String str) {
        dismissProgress();
        // Concatenating with "" turns a null str into the text "null" instead of throwing.
        showToast("" + str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or any other request code, leaves this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SelectPlanetActivity.SELECT_PLANENT_REQUEST_CODE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}

/*
 * Base for every screen. It routes the context through LanguageUtil.setLocal, calls refreshPage
 * after a successful login result, and hides the soft keyboard when a tap lands outside the
 * focused edit box. Subclasses override the empty hooks refreshPage, jumpToNewPage and
 * onAfterTextChanged, which this class calls from its own result and text paths.
 */
package com.weltetro.petplanet.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.common.widgets.toast.MyToast;
import com.weltetro.petplanet.utils.LanguageUtil;
import com.weltetro.petplanet.utils.SystemUtil;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request code to pass when opening login for a result; onActivityResult matches it before
     * refreshing.
     */
    public static final int REQUEST_CODE_LOGIN = 200;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LanguageUtil.setLocal becomes the base before any resource
        // lookup, so resources resolve through it.
        super.attachBaseContext(LanguageUtil.setLocal(newBase));
    }

    /**
     * Inner, non-static watcher: only afterTextChanged does work, handing the text to this
     * activity's onAfterTextChanged, so one override serves every field it is attached to.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onAfterTextChanged(s);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_CODE_LOGIN refreshes; other codes and cancelled
        // results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGIN) {
                refreshPage();
            }
        }
    }

    protected void onAfterTextChanged(Editable s){

    }

    /**
     * 刷新界面
     */
    public void refreshPage(){

    }

    /**
     * 跳往其他页面
     */
    public void jumpToNewPage(){

    }


    protected void showToast(String msg) {
        MyToast.getInstance().showToast(this, msg);
    }

    protected boolean contentNoEmpty(TextView tv) {
        if (tv == null) return false;
        // Whitespace counts as content: a field holding "  " returns true, since only null or
        // zero-length text is empty.
        return !TextUtils.isEmpty(tv.getText());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN only; the event always goes on to super, so the tap still reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SystemUtil.hideKeyboard(mContext,v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否需要隐藏键盘
     */
    protected boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        boolean isHide = false;
        try {
            // A null or other focused view falls through to false. Example: a box at window
            // (100,200), size 300x50, gives right 400 and bottom 250; a touch at (250,220) keeps
            // the keyboard, a touch at (50,220) hides it. Edges are exclusive, so x of exactly 100
            // counts as outside.
            if (view instanceof AppCompatEditText) {
                // 获取目前得到焦点的控件看它是否在它的范围内如果在那么则不是隐藏键盘
                int[] location = {0, 0};
                // 获取当前控件的位置
                view.getLocationInWindow(location);
                int left = location[0], top = location[1];
                int bottom = top + view.getHeight();
                int right = left + view.getWidth();
                if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
                    isHide = false;
                } else {
                    isHide = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isHide;
    }

    public String getViewContent(TextView view) {
        String text = "";
        // The view must be non-null. Empty text gives ""; otherwise the text is trimmed, so "  cat
        // " gives "cat".
        if (TextUtils.isEmpty(view.getText())) {
            return text;
        } else {
            text = view.getText().toString().trim();
        }
        return text;
    }

    public void setViewContent(TextView view, String text) {
        // Null or empty text leaves the view's current text as it is rather than clearing it.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }
}

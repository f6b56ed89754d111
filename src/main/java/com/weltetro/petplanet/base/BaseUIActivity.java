/*
 * Screen base that builds a shared shell: a title bar with left and right image or text buttons
 * above a FrameLayout that holds the subclass's layout. onCreate inflates the shell, binds its
 * views, sets a transparent status bar in light mode and registers the frame with LoadSir. The
 * show*Page methods then switch between content, empty, error and loading states, and reload and
 * jump taps reach refreshPage and jumpToNewPage. The class also owns RxJava subscriptions, the
 * progress bar and dialogs, sending confirmed dialog flags to onRightButtonClick.
 */
package com.weltetro.petplanet.base;

import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.common.statusbar.StatusBarUtil;
import com.common.widgets.dialog.DialogUtil;
import com.common.widgets.dialog.OnDialogClickListener;
import com.common.widgets.dialog.ScrollDialogUtil;
import com.common.widgets.loadsir.callback.Callback;
import com.common.widgets.loadsir.core.LoadService;
import com.common.widgets.loadsir.core.LoadSir;
import com.common.widgets.progress.MyProgressBar;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.loadsir.EmptyCallback;
import com.weltetro.petplanet.othermodules.loadsir.ErrorCallback;
import com.weltetro.petplanet.othermodules.loadsir.LoadingCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("ALL")
public class BaseUIActivity extends BaseActivity implements View .OnClickListener,BaseImpl {

    //标题栏
    private RelativeLayout titleLayout;
    //内容布局
    private FrameLayout contentView;
    private ImageView leftImg;
    private TextView titleNametxt;

    //图标按钮
    private ImageView titleRightImg;
    //文本按钮
    protected TextView rightBtn;
    /**
     * 页面加载服务
     */
    protected LoadService defLoadService;
    //状态栏颜色
    protected int statusBarColor;
    private Button titleLeftBtn;

    /**
     * Created on the first addRxDestroy and released by remove, which onDestroy calls.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content is set on the window, which is why it precedes
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBar();
        // super.setContentView installs the shell layout; subclasses add their own views into its
        // frame through setContentViewItem.
        super.setContentView(R.layout.activity_base_ui);
        // initData must run after the shell is inflated, because it looks up the shell's views,
        // and before initLoadService, which registers contentView.
        initData();
        // false selects StatusBarUtil.setLightMode; a subclass can call either overload later to
        // change it.
        setStatusBarMode(false);
        initLoadService();
    }

    /**
     * 初始化页面加载服务
     */
    protected void initLoadService() {
        // The returned service wraps contentView. Reload taps on a state page call refreshPage and
        // jump taps call jumpToNewPage; both are empty hooks for subclasses.
        defLoadService = LoadSir.getDefault().register(contentView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshPage();
            }
            @Override
            public void onJumpPage(View v) {
                jumpToNewPage();
            }
        });
    }

    /**
     * 返回contentview
     */
    public FrameLayout getContentView() {
        return contentView;
    }

    @Override
    public void addRxDestroy(Disposable d) {
        // Same rules as in BaseFragment: the container is created lazily and already-disposed
        // subscriptions are skipped.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (!d.isDisposed()) {
            compositeDisposable.add(d);
        }
    }

    @Override
    public void remove() {
        if (compositeDisposable != null) {
            // clear() disposes everything held; the field is then nulled so a later add creates a
            // new container.
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before super.onDestroy runs.
        remove();
        super.onDestroy();
    }

    public void setLoadService(LoadService loadService) {
        this.defLoadService = loadService;
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar(){
        StatusBarUtil.setTransparentForWindow(this);
    }

    /**
     * 设置状态栏模式
     */
    public void setStatusBarMode(){
        // Light mode at luminance 0.5 and above. Example: white 0xFFFFFFFF has luminance 1.0, so
        // light mode; with statusBarColor still 0 the luminance is 0, so dark mode.
        if (ColorUtils.calculateLuminance(statusBarColor) >= 0.5) {
            StatusBarUtil.setLightMode(this);
        }else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * 设置状态栏模式
     */
    public void setStatusBarMode(boolean darkMode){
        if(darkMode){
            StatusBarUtil.setDarkMode(this);
        }else{
            StatusBarUtil.setLightMode(this);
        }
    }

    private void initData() {
        titleLayout = findViewById(R.id.title_layout);
        contentView = findViewById(R.id.content_layout);
        leftImg = findViewById(R.id.title_left_img);
        titleRightImg = findViewById(R.id.title_right_img);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        rightBtn =  findViewById(R.id.title_right_btn);
        titleNametxt = findViewById(R.id.title_name_txt);
        // Routes left-image clicks to this activity's onClick, which finishes on
        // R.id.title_left_img.
        setLeftListener(this);
        // Both hooks are called from onCreate before a subclass's own onCreate body continues, so
        // overrides must not rely on fields that body sets. The back icon becomes INVISIBLE and
        // keeps its space, while a hidden title bar becomes GONE.
        leftImg.setVisibility(hasTitleBackIcon()?View.VISIBLE:View.INVISIBLE);
        titleLayout.setVisibility(hasTitleLayout()?View.VISIBLE:View.GONE);
    }

    protected void setTitle(String title) {
        titleNametxt.setText(title);
    }

    public void setContentViewItem(int layoutId) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent and then appended; each call adds another child, so two calls
        // stack both layouts in the frame.
        View itemView = inflater.inflate(layoutId, null);
        contentView.addView(itemView);
    }

    public void setContentViewItem(View itemView) {
        // A null view is ignored.
        if(itemView!=null){
            contentView.addView(itemView);
        }
    }

    /**
     * 正常页面
     */
    public void showNormalPage(){
        // These page-state methods only delegate to defLoadService and throw a
        // NullPointerException if it is null.
        defLoadService.showSuccess();
    }

    /**
     * 空页面
     */
    public void showEmptyPage(){
        defLoadService.showCallback(EmptyCallback.class,null);
    }

    public void showEmptyPage(String title,String msg){
        defLoadService.showCallback(EmptyCallback.class,title,msg);
    }

    public void showErrorPage(String title,String msg){
        defLoadService.showCallback(ErrorCallback .class,title,msg);
    }

    public void showErrorPage(String msg){
        defLoadService.showCallback(ErrorCallback.class,msg);
    }

    public void showErrorPage(){
        defLoadService.showCallback(ErrorCallback.class);
    }

    /**
     * 显示加载页
     */
    public void showLoadingPage(String msg){
        defLoadService.showCallback(LoadingCallback.class,msg);
    }

    public void showLoadingPage(){
        defLoadService.showCallback(LoadingCallback.class,null);
    }

    @Override
    public void onClick(View view) {
        // Only the left back image is handled here; other views using this listener are ignored.
        switch (view.getId()) {
            case R.id.title_left_img:
                // On API 21 and above, finishAfterTransition lets an exit transition run before
                // finishing; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
        }
    }

    public boolean hasTitleBackIcon() {
        // Hook read once in initData; return false to make the back icon INVISIBLE.
        return true;
    }

    protected boolean hasTitleLayout(){
        return true;
    }

    // 设置左侧的按钮图片
    protected void setLeftImg(int resId) {
        // Only the image and visibility change; the click listener from setLeftListener or an
        // earlier call stays in place.
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(resId);
    }

    // 设置左侧的按钮图片
    protected void setLeftImg(int resId, final View.OnClickListener listener) {
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(resId);
        // A null listener gives a click that does nothing, replacing the default back behaviour.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    protected void setLeftListener(final View.OnClickListener listener) {
        // Replaces the current left-image listener; passing this restores the back action in
        // onClick.
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    protected void setLeftTxt(String txt, final View.OnClickListener listener) {
        // Text and image on the left are exclusive: the image is GONE and the button shown, and
        // background 0 removes any drawable so only the text shows.
        leftImg.setVisibility(View.GONE);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setBackgroundResource(0);
        titleLeftBtn.setText(txt);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    protected void setRightImg(int resId, final View.OnClickListener listener) {
        // The right side likewise shows either the image or the text button, hiding the other.
        rightBtn.setVisibility(View.GONE);
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(resId);
        titleRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    protected void setRightTxt(String txt, final View.OnClickListener listener) {
        titleRightImg.setVisibility(View.GONE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(0);
        rightBtn.setText(txt);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    /**
     * textColor is a color value applied directly, unlike setRightTxtStyle, where it is a color
     * resource id.
     */
    protected void setRightTxt2(int textColor, String txt, final View.OnClickListener listener) {
        titleRightImg.setVisibility(View.GONE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(0);
        rightBtn.setText(txt);
        rightBtn.setTextColor(textColor);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    protected void setRightTxtStyle(int textColor, int bgResId, int textSize) {
        titleRightImg.setVisibility(View.GONE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(bgResId);
        rightBtn.setTextSize(textSize);
        // textColor here is a resource id resolved through mContext, and textSize is in sp, the
        // unit setTextSize(float) uses. No listener is set.
        rightBtn.setTextColor(ContextCompat.getColor(mContext, textColor));
    }


    @Override
    public void showProgress(String msg) {
        // Skipped when the activity is finishing or destroyed, so no progress dialog is attached
        // to a closing window; msg is unused.
        if(!isFinishing()&&!isDestroyed()){
            MyProgressBar.getInstance().showProgress(this);
        }
    }

    @Override
    public void dismissProgress() {
        MyProgressBar.getInstance().dismissProgressDialog();
    }

    /**
     * The dialog reports the flag set with setFlag. The right button forwards it, with the
     * dialog's message, to onRightButtonClick only when it is non-empty; the left button only
     * dismisses.
     */
    protected void showDialog(String leftText, String rightText, String centerText, String title, String message, final String flag) {
        DialogUtil.getInstance().builder(mContext)
                .setBtnText(leftText, rightText)
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setBtnCenterText(centerText)
                .setMessage(message)
                .setFlag(flag)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String str) {
                        DialogUtil.getInstance().dismissDialog();
                    }

                    @Override
                    public void rightButtonClick(String flag1, String msg2) {
                        if (!TextUtils.isEmpty(flag1)) {
                            onRightButtonClick(flag1, msg2);
                        }
                    }
                }).show();
    }

    /**
     * Same as the overload above but without the centre button text.
     */
    protected void showDialog(String leftText, String rightText, String title, String message, final String flag) {
        DialogUtil.getInstance().builder(mContext)
                .setBtnText(leftText, rightText)
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setMessage(message)
                .setFlag(flag)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String str) {
                        DialogUtil.getInstance().dismissDialog();
                    }

                    @Override
                    public void rightButtonClick(String flag1, String msg2) {
                        if (!TextUtils.isEmpty(flag1)) {
                            onRightButtonClick(flag1, msg2);
                        }
                    }
                }).show();
    }

    /**
     * Here the left-button callback is the one that reaches onRightButtonClick, with an empty
     * message; the right-button callback does nothing.
     */
    public void showScrollDialog(String title, Spanned message,
                                 String updateText, final String flag) {
        ScrollDialogUtil.getInstance().builder(mContext)
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setMessage(message)
                .setUpdateText(updateText)
                .setFlag(flag)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void leftButtonClick(String flag) {
                        if (!TextUtils.isEmpty(flag)) {
                            onRightButtonClick(flag, "");
                        }
                    }

                    @Override
                    public void rightButtonClick(String flag1, String msg2) {
                    }
                })
                .show();
    }

    /**
     * No-op hook for subclasses, keyed by the dialog flag.
     */
    protected void onRightButtonClick(String flag, String msg) {

    }
}

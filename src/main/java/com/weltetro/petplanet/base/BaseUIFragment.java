/*
 * Fragment base that inflates the page from getLayoutId, binds ButterKnife views and registers the
 * page with LoadSir, so the show*Page methods switch between content, empty, error and loading
 * states. With isShowBg true, the page is first placed in the content frame of a background
 * layout.
 */
package com.weltetro.petplanet.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.common.widgets.loadsir.callback.Callback;
import com.common.widgets.loadsir.core.LoadService;
import com.common.widgets.loadsir.core.LoadSir;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.othermodules.loadsir.EmptyCallback;
import com.weltetro.petplanet.othermodules.loadsir.ErrorCallback;
import com.weltetro.petplanet.othermodules.loadsir.LoadingCallback;

public abstract class BaseUIFragment extends BaseFragment {

    /**
     * 内容布局
     */
    FrameLayout mContentLayout;

    /**
     * 页面加载服务
     */
    protected LoadService defLoadService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to container.
        View view = inflater.inflate(getLayoutId(), container, false);
        View rootView=view;
        boolean b = isShowBg();
        if (b) {
            rootView = inflater.inflate(R.layout.fragment_base_ui, container, false);
            mContentLayout = rootView.findViewById(R.id.content_layout);
            mContentLayout.addView(view);
            view=mContentLayout;
        }
        // Binding uses rootView, which is the page itself when there is no background wrapper.
        ButterKnife.bind(this,rootView);
        defLoadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshPage();
            }
            @Override
            public void onJumpPage(View v) {
                jumpToNewPage();
            }
        });
        // With the wrapper, the shell is returned and the service sits on its content frame.
        // Without it, LoadSir's load layout is returned instead of the inflated page, so that
        // layout becomes the fragment's view.
        return b ? rootView : defLoadService.getLoadLayout();
    }

    public void setLoadService(LoadService loadService) {
        this.defLoadService = loadService;
    }
    /**
     * Hook read during onCreateView; override it to return true to use the background wrapper.
     */
    public boolean isShowBg() {
        return false;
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

    /**
     * 显示正常页面
     */
    public void showNormalPage(){
       // Like the other state methods, this needs onCreateView to have set defLoadService.
       defLoadService.showSuccess();
    }

    /**
     * 显示空页面
     */
    public void showEmptyPage(){
        defLoadService.showCallback(EmptyCallback.class,null);
    }

    public void showEmptyPage(String title,String msg){
        defLoadService.showCallback(EmptyCallback.class,title,msg);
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
    public void showLoadingPage() {
        defLoadService.showCallback(LoadingCallback.class,null);
    }

    protected abstract int getLayoutId();

}

package com.weltetro.petplanet.ui.main.dynamic;

/**
 * 功能描述：所有ViewPager对应的Fragment生命周期都需要进行实现，有利于控制ViewPager中Fragment的显示，隐藏以及播放视频之类的可视逻辑
 */
public interface FragmentLifecycle {

    /**
     * 描述：当ViewPager中的Fragment显示，会调用此方法
     */
    void onFragmentResume();

    /**
     * 描述：当ViewPager中的Fragment隐藏，会调用此方法
     */
    void onFragmentPause();

    /**
     * 描述：Activity调用onResume 生命周期时，会通知此方法
     */
    void onActivityResume();

    /**
     * 描述：Activity调用onPause生命周期时，会通知此方法
     */
    void onActivityPause();

    /**
     * 描述：Activity调用onDestroy生命周期时，会通知此方法
     */
    void onActivityDestroy();

    /**
     * 返回键监听
     */
    boolean onBackPressed();
}

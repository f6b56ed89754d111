package com.weltetro.petplanet.ui.main;

/**
 * 主页fragment标准
 */
public interface HomeFramgmetnListener {

    /**
     * 设置选中
     */
    void setTabSelected(int position);

    /**
     * 返回键监听
     */
    boolean onBackPressed();

    /**
     * 重复点击自己的Tab逻辑处理
     */
    void onReClickTab();
}

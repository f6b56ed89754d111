/*
 * Supplies the item layout id and a holder built on each inflated item view.
 */
package com.weltetro.petplanet.widget.pagemenu.holder;

import android.view.View;

/**
 * 提供菜单条目的布局和对应的AbstractHolder
 */
public interface PageMenuViewHolderCreator {

    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}

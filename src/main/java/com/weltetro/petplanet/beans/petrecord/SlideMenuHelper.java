/*
 * Adds a right-side swipe menu with one red-text item to a SwipeRecyclerView and passes menu
 * clicks on to a callback. The menu creator and click listener must be installed before an adapter
 * is set: once the view has an adapter, setSlideMenu returns without changes. On a click the menu
 * closes first, then the callback receives the adapter position and the view.
 */
package com.weltetro.petplanet.beans.petrecord;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.weltetro.petplanet.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SlideMenuHelper {

    private OnClickListener listener;

    /**
     * The listener passed here is what the click handler uses. If it is null, a click only closes
     * the menu.
     */
    public static void setSlideMenu(SwipeRecyclerView swipeRecyclerView, Context context, OnClickListener listener) {
        // Returns early when an adapter is already attached, so calling this after setAdapter
        // leaves the view with no swipe menu.
        if (swipeRecyclerView.getAdapter() != null)
            return;
        swipeRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // The creator runs for each menu built. It reads the width from the dp_102 dimension
            // on every run and adds the item only to the right menu, leaving the left menu empty.
            int width = context.getResources().getDimensionPixelSize(R.dimen.dp_102);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context); // 各自添加到菜单中去
            deleteItem.setBackground(R.drawable.recording_bg);
            deleteItem.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            deleteItem.setWidth(width);
            deleteItem.setText("删除");
            deleteItem.setTextColor(Color.RED);
            rightMenu.addMenuItem(deleteItem);
        });
        swipeRecyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closes the swiped row before the callback runs, so the callback sees the menu
                // already closed when it acts on the position.
                menuBridge.closeMenu();
                if (listener != null)
                    listener.setOnItemMenuClickListener(adapterPosition, swipeRecyclerView);
            }
        });
    }

    /**
     * Callback for a menu click: gets the adapter position of the swiped row and the view it
     * belongs to.
     */
    public interface OnClickListener {
        void setOnItemMenuClickListener(int position, SwipeRecyclerView recyclerView);
    }
}

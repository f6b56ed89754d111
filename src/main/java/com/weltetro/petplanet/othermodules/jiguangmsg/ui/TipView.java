/*
 * Shows a dark popup with one white text label per menu item, laid out in a row. The Builder
 * collects the items, a listener and a target point. create builds the view, wraps it in a
 * PopupWindow and shows it at once. A tap reports the item's title and index to the listener and
 * then closes the popup. Closing by a tap, a touch outside or the back key calls the listener's
 * dismiss.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of menu words in a popup, centred on x just above y (screen coordinates). Item ids follow
 * the addItem order.
 */
public class TipView extends LinearLayout {

    TipView(Context context, final PopupWindow window, List<TipItem> items, final OnItemClickListener listener) {
        super(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Copied into finals so each click listener reports its own index and title.
            final int id = i;
            final String title = items.get(i).getTitle();
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(title, id);
                    }
                    // Dismissing here fires the Builder's dismiss listener, so a tap yields
                    // onItemClick followed by dismiss.
                    window.dismiss();
                }
            });
            addView(tv);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final ViewGroup mParent;
        private final int mX, mY;
        private final List<TipItem> mItems = new ArrayList<TipItem>();
        private OnItemClickListener mListener;

        public Builder(Context context, ViewGroup parent, int x, int y) {
            mContext = context;
            mParent = parent;
            mX = x;
            mY = y;
        }

        public Builder addItem(TipItem item) {
            mItems.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public TipView create() {
            PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TipView view = new TipView(mContext, window, mItems, mListener);
            window.setContentView(view);
            // The background drawable, focus and outside touch together let the popup close on the
            // back key or on a tap outside it.
            window.setBackgroundDrawable(new ColorDrawable(0xE6333333));
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mListener != null) {
                        mListener.dismiss();
                    }
                }
            });
            // Zero specs are UNSPECIFIED, so the view reports its natural size for the offset math
            // below.
            view.measure(0, 0);
            // Centres the popup on x with its bottom edge at y. For x 500, y 800 and a 200x60
            // view, the top-left corner goes to 400, 740.
            window.showAtLocation(mParent, Gravity.NO_GRAVITY, mX - view.getMeasuredWidth() / 2, mY - view.getMeasuredHeight());
            return view;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);

        void dismiss();
    }
}

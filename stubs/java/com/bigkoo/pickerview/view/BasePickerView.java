// Stand-in for Android-PickerView (not served by Maven Central): a bottom dialog with the caller's
// layout above a row of plain NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.BasePickerBuilder;

public abstract class BasePickerView {
    protected final Dialog dialog;
    protected final LinearLayout root, wheels;

    protected BasePickerView(BasePickerBuilder<?> b) {
        root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        // With no layout set, only the wheels show here; the library instead shows its own bar
        // with cancel and submit buttons, and submit calls returnData and then dismisses.
        if (b.layoutRes != 0) {
            View v = LayoutInflater.from(b.context).inflate(b.layoutRes, root, false);
            root.addView(v);
            if (b.customListener != null) b.customListener.customLayout(v);
        }
        wheels = new LinearLayout(b.context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected NumberPicker wheel() {
        NumberPicker p = new NumberPicker(root.getContext());
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheels' current values to the select listener. */
    public abstract void returnData();
}

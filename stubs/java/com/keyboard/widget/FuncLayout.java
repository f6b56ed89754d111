// Stand-in for the emoticon keyboard library (not served by Maven Central): the panel area under
// the input bar; shows one function view by key, or stays empty while the soft keyboard is up.
package com.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {
    /** Key while only the soft keyboard shows. */
    public static final int DEF_KEY = Integer.MIN_VALUE;
    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener funcChangeListener;
    private int currentFuncKey = DEF_KEY;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public void addFuncView(int key, View view) {
        funcViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        funcChangeListener = listener;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public boolean isOnlyShowSoftKeyboard() {
        return currentFuncKey == DEF_KEY;
    }

    /** Shows the view of key; a second toggle of the shown key goes back to the soft keyboard. */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        if (currentFuncKey == key && isShown()) {
            key = DEF_KEY;
            EmoticonsKeyboardUtils.openSoftKeyboard(editText);
        } else {
            if (isSoftKeyboardPop) EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
            setVisibility(true);
        }
        show(key);
        if (funcChangeListener != null) funcChangeListener.onFuncChange(key);
    }

    private void show(int key) {
        currentFuncKey = key;
        for (int i = 0; i < funcViews.size(); i++) funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
    }

    public void hideAllFuncView() {
        show(DEF_KEY);
        setVisibility(false);
    }

    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        for (OnFuncKeyBoardListener l : keyBoardListeners) {
            if (visible) l.OnFuncPop(getLayoutParams() == null ? 0 : getLayoutParams().height);
            else l.OnFuncClose();
        }
    }

    public void updateHeight(int height) {
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }
}

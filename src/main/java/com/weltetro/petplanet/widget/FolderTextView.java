/*
 * Text view whose setText(String) caps the text at FOLD_LINES lines with an ellipsis at the end;
 * the inherited setText overloads leave the line limit unchanged.
 */
package com.weltetro.petplanet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 折叠文本：超过FOLD_LINES行时折叠，末尾显示省略号
 */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 4;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setMaxLines(FOLD_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        super.setText(text);
    }
}

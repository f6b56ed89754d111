/*
 * Callbacks for a two-button dialog; both get a flag string, and the right button also gets a
 * message.
 */
package com.common.widgets.dialog;

/**
 * 对话框按钮回调
 */
public interface OnDialogClickListener {
    void leftButtonClick(String flag);

    void rightButtonClick(String flag, String message);
}

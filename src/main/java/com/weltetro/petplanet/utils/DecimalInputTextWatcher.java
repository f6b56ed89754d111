/*
 * Rewrites an EditText after every change so it keeps at most the configured integer and decimal
 * digits. It also drops extra dots and leading zeros in the integer part. It moves the cursor to
 * the end only when it changed something.
 */
package com.weltetro.petplanet.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制小数输入：整数位数和小数位数
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private EditText mEditText;
    private int mIntegerDigits;
    private int mDecimalDigits;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        mEditText = editText;
        mIntegerDigits = integerDigits;
        mDecimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // A leading dot gets a 0 in front, so ".5" becomes "0.5".
        String str = text.startsWith(".") ? "0" + text : text;
        int dot = str.indexOf('.');
        String integer = dot < 0 ? str : str.substring(0, dot);
        // Dots after the first are removed from the decimal part, so "1.2.3" becomes "1.23".
        String decimal = dot < 0 ? null : str.substring(dot + 1).replace(".", "");
        if (integer.length() > mIntegerDigits) {
            integer = integer.substring(0, mIntegerDigits);
        }
        // 去掉整数部分多余的前导0，如"05"变成"5"
        while (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(1);
        }
        if (decimal != null && decimal.length() > mDecimalDigits) {
            decimal = decimal.substring(0, mDecimalDigits);
        }
        String result = decimal == null ? integer : integer + "." + decimal;
        // Replacing only on a difference ends the loop, because s.replace fires afterTextChanged
        // again and that pass finds nothing to change; with 4 and 2 digits, "012345.678" is cut to
        // "0123" before stripping zeros and ends as "123.67".
        if (!result.equals(text)) {
            s.replace(0, s.length(), result);
            mEditText.setSelection(mEditText.getText().length());
        }
    }
}

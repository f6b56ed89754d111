/*
 * Passes the text and its target TextView to QqUtils.spannableEmoticonFilter; the builder overload
 * also returns the Spannable that this call produces.
 */
package com.weltetro.petplanet.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.keyboard.qq.QqUtils;

public class ExpressionUtils {

	public static void setContent(TextView mTextView, String infoText) {
		QqUtils.spannableEmoticonFilter(mTextView, infoText);
	}

	public static Spannable setContent(TextView mTextView,SpannableStringBuilder infoText) {
		return QqUtils.spannableEmoticonFilter(mTextView,infoText);
	}
}

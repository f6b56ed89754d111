// Stand-in for the emoticon keyboard library's QQ helpers (not served by Maven Central): the emoji
// set (the code points com.sj.emoji.R names), its pages, and emoji shown as image spans whose
// images are plain coloured dots made in code.
package com.keyboard.qq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.keyboard.adpater.PageSetAdapter;
import com.keyboard.common.Constants;
import com.keyboard.data.PageSetEntity;
import com.keyboard.interfaces.EmoticonClickListener;
import com.keyboard.utils.EmoticonsKeyboardUtils;
import com.keyboard.widget.EmoticonsEditText;
import com.sj.emoji.EmojiBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QqUtils {
    private static final int COLUMNS = 7, PER_PAGE = COLUMNS * 3 - 1;
    private static final List<EmojiBean> EMOJI = new ArrayList<>();
    private static final Set<String> CODES = new HashSet<>();

    static {
        List<String> names = new ArrayList<>();
        for (Field f : com.sj.emoji.R.mipmap.class.getFields()) names.add(f.getName());
        Collections.sort(names);
        for (String n : names) {
            String e = new String(Character.toChars(Integer.parseInt(n.substring("emoji_0x".length()), 16)));
            EMOJI.add(new EmojiBean(e));
            CODES.add(e);
        }
    }

    private static GradientDrawable image(String emoji, int size) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        // The library shows the emoji picture here, but this stub draws a dot whose hue is the
        // code point times 47 modulo 360. For example, U+1F600 (128512) gives hue 344.
        d.setColor(Color.HSVToColor(new float[]{emoji.codePointAt(0) * 47 % 360, 0.6f, 1f}));
        d.setSize(size, size);
        d.setBounds(0, 0, size, size);
        return d;
    }

    /** Puts an image span on every emoji of the set in s. */
    private static void span(Spannable s, int size) {
        for (ImageSpan o : s.getSpans(0, s.length(), ImageSpan.class)) s.removeSpan(o);
        for (int i = 0, n; i < s.length(); i += n) {
            int cp = Character.codePointAt(s, i);
            n = Character.charCount(cp);
            String e = new String(Character.toChars(cp));
            if (CODES.contains(e)) s.setSpan(new ImageSpan(image(e, size)), i, i + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void initEmoticonsEditText(final EmoticonsEditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                span(s, (int) et.getTextSize());
            }
        });
        span(et.getText(), (int) et.getTextSize());
    }

    /** Sets content on the TextView with its emoji as images, and returns that text. */
    public static Spannable spannableEmoticonFilter(TextView tv, CharSequence content) {
        Spannable s = new SpannableStringBuilder(content == null ? "" : content);
        span(s, (int) tv.getTextSize());
        tv.setText(s);
        return s;
    }

    /** Deletes the character (or emoji) before the cursor. */
    public static void delClick(EmoticonsEditText et) {
        Editable t = et.getText();
        int end = et.getSelectionStart();
        // Only the one code point before the selection start is removed, and a selected range is
        // left in place; the library's delClick instead sends a delete key event to the field.
        if (end > 0) t.delete(Character.offsetByCodePoints(t, end, -1), end);
    }

    /** One set of all the emoji, 20 a page with a delete key last. */
    public static PageSetAdapter getCommonAdapter(Context context, final EmoticonClickListener listener) {
        final int size = EmoticonsKeyboardUtils.dip2px(context, 28);
        PageSetAdapter adapter = new PageSetAdapter();
        adapter.add(new PageSetEntity("drawable://expression") {
            @Override
            public int getPageCount() {
                return (EMOJI.size() + PER_PAGE - 1) / PER_PAGE;
            }

            @Override
            public View instantiatePage(ViewGroup container, int page) {
                final int from = page * PER_PAGE, n = Math.min(PER_PAGE, EMOJI.size() - from);
                GridView g = new GridView(container.getContext());
                g.setNumColumns(COLUMNS);
                g.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return PER_PAGE + 1;
                    }

                    @Override
                    public Object getItem(int i) {
                        return i < n ? EMOJI.get(from + i) : null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return i;
                    }

                    @Override
                    public View getView(int i, View v, ViewGroup parent) {
                        ImageView iv = v instanceof ImageView ? (ImageView) v : new ImageView(parent.getContext());
                        iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 3 / 2));
                        iv.setScaleType(ImageView.ScaleType.CENTER);
                        if (i == PER_PAGE) iv.setImageResource(android.R.drawable.ic_input_delete);
                        else iv.setImageDrawable(i < n ? image(EMOJI.get(from + i).emoji, size) : null);
                        return iv;
                    }
                });
                g.setOnItemClickListener((p, v, i, id) -> {
                    if (i == PER_PAGE) listener.onEmoticonClick(null, Constants.EMOTICON_CLICK_TEXT, true);
                    else if (i < n) listener.onEmoticonClick(EMOJI.get(from + i), Constants.EMOTICON_CLICK_TEXT, false);
                });
                return g;
            }
        });
        return adapter;
    }
}

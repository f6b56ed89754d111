// Stand-in for Android-PickerView (not served by Maven Central): up to three linked option wheels;
// items show as their toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] w = {wheel(), wheel(), wheel()};
    private List<T> l1;
    private List<List<T>> l2;
    private List<List<List<T>>> l3;

    public OptionsPickerView(OptionsPickerBuilder b) {
        super(b);
        listener = b.listener;
        w[0].setOnValueChangedListener((p, o, n) -> fill(1));
        w[1].setOnValueChangedListener((p, o, n) -> fill(2));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        l1 = options1Items;
        l2 = options2Items;
        l3 = options3Items;
        fill(0);
    }

    /** Refills the wheels from level `from` on, after the one above them changed. */
    private void fill(int from) {
        int a = w[0].getValue();
        if (from < 1) set(w[0], l1);
        if (from < 2) set(w[1], l2 == null || a >= l2.size() ? null : l2.get(a));
        List<List<T>> c = l3 == null || a >= l3.size() ? null : l3.get(a);
        set(w[2], c == null || w[1].getValue() >= c.size() ? null : c.get(w[1].getValue()));
    }

    private static void set(NumberPicker p, List<?> items) {
        int n = items == null ? 0 : items.size();
        p.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        String[] s = new String[Math.max(n, 1)];
        s[0] = "";
        for (int i = 0; i < n; i++) s[i] = String.valueOf(items.get(i));
        int v = p.getValue();
        p.setDisplayedValues(null);
        p.setMaxValue(s.length - 1);
        p.setDisplayedValues(s);
        p.setValue(Math.min(v, s.length - 1));
    }

    @Override
    public void returnData() {
        // A null select listener makes this throw; the library skips the call when no listener is
        // set.
        listener.onOptionsSelect(w[0].getValue(), w[1].getValue(), w[2].getValue(), root);
    }
}

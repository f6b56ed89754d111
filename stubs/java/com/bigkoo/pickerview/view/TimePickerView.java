// Stand-in for Android-PickerView (not served by Maven Central): year..second wheels, as set by type.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] w = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final Calendar date;

    public TimePickerView(TimePickerBuilder b) {
        super(b);
        listener = b.listener;
        date = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        int[] lo = {1900, 1, 1, 0, 0, 0}, hi = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            final String label = b.labels[i] == null ? "" : b.labels[i];
            NumberPicker p = w[i] = wheel();
            p.setMinValue(lo[i]);
            p.setMaxValue(hi[i]);
            p.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setFormatter(v -> v + label);
            p.setWrapSelectorWheel(b.cyclic);
            p.setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            if (i < 2) p.setOnValueChangedListener((picker, o, n) -> fitDays());
        }
        fitDays();
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(w[0].getValue(), w[1].getValue() - 1, 1);
        w[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * withAnim is ignored here; the library uses it to choose whether the picker plays its show
     * animation.
     */
    public void show(boolean withAnim) {
        show();
    }

    @Override
    public void returnData() {
        Calendar c = (Calendar) date.clone();
        c.set(w[0].getValue(), w[1].getValue() - 1, w[2].getValue(), w[3].getValue(), w[4].getValue(), w[5].getValue());
        listener.onTimeSelect(c.getTime(), root);
    }
}

// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served): a small working
// time picker shown in a Dialog, one NumberPicker (with its label) per shown field, and cancel/submit buttons.
// Submit reports the picked time, held within the builder's range, to the listener and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) date.setTimeInMillis(builder.date.getTimeInMillis());
    }

    public void setDate(Calendar date) {
        if (date != null) this.date.setTimeInMillis(date.getTimeInMillis());
        if (dialog != null) showDate();
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        showDate();
        dialog.show();
    }

    public void dismiss() { if (dialog != null) dialog.dismiss(); }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }

    /**
     * Always a Dialog in this stub; the library by default lays its picker over the bottom of the
     * activity's content view and uses a dialog only after isDialog(true).
     */
    private Dialog createDialog() {
        Dialog d = new Dialog(builder.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelText != null ? builder.cancelText : builder.context.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> d.dismiss());
        Button submit = new Button(builder.context);
        submit.setText(builder.submitText != null ? builder.submitText : builder.context.getString(android.R.string.ok));
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (builder.listener != null) builder.listener.onTimeSelect(pickedDate().getTime(), v);
        });
        View space = new View(builder.context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (i >= builder.type.length || !builder.type[i]) continue;
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setWrapSelectorWheel(i != 0);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> fitDays());
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(builder.context);
            label.setText(i < builder.labels.length && builder.labels[i] != null ? builder.labels[i] : "");
            wheels.addView(label);
        }
        root.addView(wheels);
        d.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return d;
    }

    private void showDate() {
        Calendar clamped = clamp(date);
        int minYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        set(0, minYear, maxYear, clamped.get(Calendar.YEAR));
        set(1, 1, 12, clamped.get(Calendar.MONTH) + 1);
        set(2, 1, clamped.getActualMaximum(Calendar.DAY_OF_MONTH), clamped.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, clamped.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, clamped.get(Calendar.MINUTE));
        set(5, 0, 59, clamped.get(Calendar.SECOND));
    }

    private void set(int i, int min, int max, int value) {
        NumberPicker p = pickers[i];
        if (p == null) return;
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
    }

    /** Keeps the day wheel within the length of the picked month. */
    private void fitDays() {
        if (pickers[2] == null) return;
        Calendar c = pickedDate();
        c.set(Calendar.DAY_OF_MONTH, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar pickedDate() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = pickers[i] != null ? pickers[i].getValue() : i == 1 ? date.get(Calendar.MONTH) + 1 : date.get(FIELDS[i]);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Picks outside the range are only pulled to the nearest end of the range here, when the
        // time is read; the library instead narrows the month, day and time wheels in the first
        // and last year of the range.
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        Calendar r = (Calendar) c.clone();
        if (builder.startDate != null && r.before(builder.startDate)) r.setTimeInMillis(builder.startDate.getTimeInMillis());
        if (builder.endDate != null && r.after(builder.endDate)) r.setTimeInMillis(builder.endDate.getTimeInMillis());
        return r;
    }
}

/*
 * Shows one date picker and one 24-hour time picker, both set from a single Calendar read, and
 * forwards their values to whichever listener was set through setListener. The pickers report each
 * change on their own, so a listener can get onData and onTime in any order and any number of
 * times. When the dialog closes, it reports the date before the time.
 */
package com.selreren.tv.mvp.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selreren.tv.R;

import java.util.Calendar;

/**
 * Dialog with a date and a time picker, starting at now. Each change is reported to the listener
 * (months counted from 1), and the values shown are reported once more when the dialog closes, so
 * keeping today's date also counts as a choice.
 */
public class DataAndTimeSelectDialog extends DialogFragment {

    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.timePicker)
    TimePicker timePicker;
    /**
     * Stays null until setListener is called; every report checks it, so an unset listener means
     * nothing is sent.
     */
    private dataOrTimeChangedListener listener;

    public interface dataOrTimeChangedListener {
        void onTime(int hour, int minute);

        void onData(int year, int month, int day);
    }

    public void setListener(dataOrTimeChangedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_data_and_time_select, container, false);
        ButterKnife.bind(this, root);
        // One Calendar read feeds both pickers, so the date and the time start from the same
        // instant.
        Calendar now = Calendar.getInstance();
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (listener != null) {
                            // DatePicker months run from 0, so March arrives as 2 and is passed on
                            // as 3.
                            listener.onData(year, monthOfYear + 1, dayOfMonth);
                        }
                    }
                });
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (listener != null) {
                    listener.onTime(hourOfDay, minute);
                }
            }
        });
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // datePicker is null if the view was never bound, and then nothing is reported; the month
        // gets the same +1 as in the change listener.
        if (listener != null && datePicker != null) {
            listener.onData(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            listener.onTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        // The values are reported before the base class finishes the dismissal.
        super.onDismiss(dialog);
    }
}

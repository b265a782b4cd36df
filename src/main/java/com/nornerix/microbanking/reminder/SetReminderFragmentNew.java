/*
 * Dialog that reads a title and a 24-hour date and time. On Submit it first opens the calendar's
 * insert screen for the event, then passes the same values, formatted, to the listener. Cancel
 * only notifies the listener, and setonSetReminderListener must have been called before either
 * button is tapped.
 */
package com.nornerix.microbanking.reminder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for the title, the date and the time of a reminder to pay again; the reminder is put in the phone's
 * calendar and handed to the listener (date yyyy-MM-dd, time HH:mm).
 */
public class SetReminderFragmentNew extends DialogFragment {

    private onSetReminderListener listener;

    public static SetReminderFragmentNew newInstance() {
        return new SetReminderFragmentNew();
    }

    public void setonSetReminderListener(onSetReminderListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_reminder, container, false);
        EditText title = view.findViewById(R.id.etReminderTitle);
        DatePicker date = view.findViewById(R.id.datePicker);
        TimePicker time = view.findViewById(R.id.timePicker);
        time.setIs24HourView(true);
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> listener.onCancelClick());
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            Calendar at = Calendar.getInstance();
            // Calendar months are zero-based, like DatePicker's. Seconds are set to 0, but the
            // milliseconds keep the current instant's value.
            at.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute(), 0);
            remind(title.getText().toString(), at);
            // The month gets +1 because the text form is one-based, so picker month 2 with day 5
            // ends in "-03-05". Locale.US keeps ASCII digits whatever the device language.
            listener.onSubmitClick(title.getText().toString(),
                    String.format(Locale.US, "%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth()),
                    String.format(Locale.US, "%02d:%02d", time.getCurrentHour(), time.getCurrentMinute()));
        });
        return view;
    }

    private void remind(String title, Calendar at) {
        // ACTION_INSERT opens the calendar app's new-event screen with the title, alarm flag and
        // start time filled in. The user still has to save it there, so the event may never be
        // created.
        Intent event = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.HAS_ALARM, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, at.getTimeInMillis());
        try {
            startActivity(event);
        } catch (ActivityNotFoundException e) {
            // Without a calendar app a short toast is shown, and the listener is still called
            // afterwards.
            Toast.makeText(getContext(), R.string.remit_no_calendar, Toast.LENGTH_SHORT).show();
        }
    }

    public interface onSetReminderListener {
        void onSubmitClick(String title, String date, String time);

        void onCancelClick();
    }
}

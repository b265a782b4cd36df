/*
 * Helpers for getting today's date and time as strings, shifting dates by days, parsing a
 * date-time string into epoch milliseconds, and showing date or time pickers that write the chosen
 * value into an EditText. Every method is static and builds a new SimpleDateFormat on each call,
 * so no formatter is shared between calls or threads. Most methods use the device's default time
 * zone. The no-argument getCurrentDate and getCurrentDate1 are the exceptions: they format in UTC,
 * so near midnight they can report a different day than the default-zone methods.
 */
package com.nornerix.microbanking.utilities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtils {

    /**
     * Patterns used by the methods below; MMM produces a month abbreviation in the default locale.
     */
    public static final String DATE_FORMAT_3 = "dd/MM/yyyy";
    public static final String TIME_FORMAT_2 = "hh:mm";
    public static final String DATE_FORMAT_2 = "dd-MMM-yyyy";
    public static final String DATE_FORMAT_4 = "yyyy-MM-dd";

    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_3);
        // UTC, not local: at 02:00 local time in a zone five hours ahead of UTC, this returns the
        // previous day's date.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentDate1() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_4);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Parses rawDate as yyyy-MM-dd in the default zone, then moves it by day days; a negative day
     * goes back. Calendar.add carries over month and year ends, so adding 1 to the last day of a
     * month gives the first day of the next. If the text cannot be parsed, the calendar keeps the
     * current moment, and the result is today plus day.
     */
    public static String getDateByAdding(String rawDate, int day) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_4);
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(rawDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            c.add(Calendar.DATE, day);
            sdf = new SimpleDateFormat(DATE_FORMAT_4);
            Date resultDate = new Date(c.getTimeInMillis());
            return sdf.format(resultDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // The hour is 24-hour and not padded but the minute is, so 9:05 gives "9:05" and 14:30
        // gives "14:30".
        return cal.get(Calendar.HOUR_OF_DAY) + ":" + ((cal.get(Calendar.MINUTE) > 9) ? cal.get(Calendar.MINUTE) : ("0" + cal.get(Calendar.MINUTE)));
    }

    /**
     * The picker opens on today's date with setMinDate blocking earlier days. The chosen date is
     * written as dd-MMM-yyyy, while the time of day stays that of the moment of selection. The two
     * variants below differ only in output pattern.
     */
    public static void showDateDialogue(final AppCompatActivity context, final EditText mEtDate) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                selected.set(year, monthOfYear, dayOfMonth);
                mEtDate.setText(new SimpleDateFormat(DATE_FORMAT_2).format(selected.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    public static void showDateDialogue1(final AppCompatActivity context, final EditText mEtDate) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                selected.set(year, monthOfYear, dayOfMonth);
                mEtDate.setText(new SimpleDateFormat(DATE_FORMAT_3).format(selected.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    public static void showDateDialogue2(final AppCompatActivity context, final EditText mEtDate) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                selected.set(year, monthOfYear, dayOfMonth);
                mEtDate.setText(new SimpleDateFormat(DATE_FORMAT_4).format(selected.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    public static void showTimePickerDialogue(final AppCompatActivity context, final EditText mEtTime) {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog timePicker =
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        // false only gives the dialog a 12-hour face; the callback still delivers
                        // hour 0-23. For example 7 and 5 become "07:05:00", with seconds always
                        // written as 00.
                        mEtTime.setText((hour > 9 ? String.valueOf(hour) : "0" + hour) + ":" + (minute > 9 ? String.valueOf(minute) : "0" + minute) + ":" + "00");
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        timePicker.show();
    }

    public static void showTimePickerDialogue1(final AppCompatActivity context, final EditText mEtTime) {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog timePicker =
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        // Same as above without the seconds, so 14 and 30 become "14:30".
                        mEtTime.setText((hour > 9 ? String.valueOf(hour) : "0" + hour) + ":" + (minute > 9 ? String.valueOf(minute) : "0" + minute));
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        timePicker.show();
    }


    /**
     * Parses dd-MMM-yyyy hh:mm:ss in the default zone and locale, and returns 0 when the text
     * doesn't match. A null date reaches parse and throws, since only ParseException is caught.
     */
    public static long milliseconds(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_2 + " " + "hh:mm:ss");
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Subtracts the days in the default zone, so 3 gives the date three days ago; a negative count
     * gives a future date.
     */
    public static String getPastDates(String DATE_FORMAT, int number_of_days) {
        DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -number_of_days);
        return dateFormat.format(c.getTime());
    }

    /**
     * Unlike the no-argument overload, this formats in the default zone.
     */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    public static DateFormat getDateFormat(String format, String timeZone) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a mistyped
        // zone gives GMT times without any error.
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        return dateFormat;
    }
}

/*
 * Static helpers shared by the screens: connectivity and token checks, turning error bodies into
 * models, dialog builders, contact lookups, phone and spinner helpers, a fiscal-year list, file
 * paths and logout. The class holds no state of its own. The state it touches lives in the
 * application: its connectivity service and its stored token table, which logOutUser empties.
 * Error handling runs from getErrorMessage, which reads the body text, to
 * getErrorObjectFromResponse, which picks a model by the keys present. Dialog helpers show at once
 * and return the dialog so the caller can dismiss it later.
 */
package com.nornerix.microbanking.utilities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.TokenResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Utility {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MoboScanApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null, so this returns false.
        return info != null && info.isConnected();
    }

    /** Value of the Authorization header. */
    public static String getToken(TokenResponse tokenResponse) {
        // For an access token "abc" the header value is "Bearer abc".
        return "Bearer " + tokenResponse.getAccessToken();
    }

    /** The error body as an ErrorResponse ({message}) or an OauthError ({error_description}); else its text. */
    public static Object getErrorObjectFromResponse(Response<?> response, Retrofit retrofit) {
        // An OkHttp body can be read only once, so it is read here and the text is reused for both
        // parsing and the fallback.
        String body = getErrorMessage(response.errorBody());
        try {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            // error_description is checked first, so a body holding both keys becomes an
            // OauthError.
            if (json.has("error_description")) {
                return new Gson().fromJson(json, OauthError.class);
            }
            if (json.has("message")) {
                return new Gson().fromJson(json, ErrorResponse.class);
            }
        } catch (Exception e) {
            // Text that is not a JSON object fails to parse and ends up here, so the raw text is
            // returned instead.
            e.printStackTrace();
        }
        return body;
    }

    public static String getErrorMessage(ResponseBody body) {
        try {
            // A null body throws a NullPointerException, which is caught below like a read failure
            // and gives the fixed connection message.
            return body.string();
        } catch (Exception e) {
            return "Connection Error . Please , try again .";
        }
    }

    public static MaterialDialog showProgressDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public static MaterialDialog showInfoDialog(Context context, String title, String message) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(R.string.ok)
                .show();
    }

    public static CustomProgressDialogFragment showCustomDialog(AppCompatActivity activity) {
        CustomProgressDialogFragment fragment = new CustomProgressDialogFragment();
        // Tagged with the class's simple name; the caller keeps the returned fragment to dismiss
        // it.
        fragment.show(activity.getSupportFragmentManager(), CustomProgressDialogFragment.class.getSimpleName());
        return fragment;
    }

    public static MaterialDialog showAirlineDialog(Activity activity, String title, String content, String positive,
                                                   String negative, final DialogInteractionListener listener) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onPositiveButtonClicked(dialog);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onNegativeButtonClicked(dialog);
                    }
                })
                .show();
    }

    public interface DialogInteractionListener {
        void onPositiveButtonClicked(MaterialDialog dialog);

        void onNegativeButtonClicked(MaterialDialog dialog);
    }

    public static void showDatePickerDialog(FragmentManager fragmentManager, String tag,
                                            DatePickerFragment.DateSelectionCallback callback) {
        DatePickerFragment fragment = new DatePickerFragment();
        // The callback is a plain field, not a fragment argument, so a fragment the system
        // recreates has none; onDateSet then drops the date.
        fragment.callback = callback;
        fragment.show(fragmentManager, tag);
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private DateSelectionCallback callback;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            // Opens on today's date; the month is Calendar's zero-based value, so March is 2.
            return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (callback != null) {
                // The month arrives zero-based as well: picking 5 March gives month 2.
                callback.onDateSet(year, month, dayOfMonth);
            }
        }

        public interface DateSelectionCallback {
            void onDateSet(int year, int month, int dayOfMonth);
        }
    }

    /** Password fields show their hint in the monospace face; use the normal one. */
    public static void applyHintTypeFaceCorrection(View view, Context context) {
        // TextInputLayout is tested first; any other kind of view is left unchanged.
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(Typeface.DEFAULT);
        } else if (view instanceof EditText) {
            ((EditText) view).setTypeface(Typeface.DEFAULT);
        }
    }

    /** The icon in the primary colour when selected, grey otherwise. */
    public static Drawable getStateListDrawable(Context context, int drawableRes) {
        // mutate gives this copy its own state, so the colour filter does not tint other users of
        // the same icon.
        Drawable selected = ContextCompat.getDrawable(context, drawableRes).mutate();
        selected.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        Drawable normal = ContextCompat.getDrawable(context, drawableRes).mutate();
        normal.setColorFilter(ContextCompat.getColor(context, R.color.colorGreyDark), PorterDuff.Mode.SRC_IN);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        // A StateListDrawable uses the first state that matches, so this empty catch-all state
        // must be added last.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first character of the whole string is raised and the rest lowered: "hELLO
        // wORLD" becomes "Hello world".
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1).toLowerCase(Locale.getDefault());
    }

    /** Phone contacts as maps with the keys "Name" and "Phone". */
    public static ArrayList<Map<String, String>> getContactList(Context context) {
        ArrayList<Map<String, String>> contacts = new ArrayList<>();
        // A null projection returns all columns, sorted by display name; each phone row is one
        // number, so a contact with two numbers appears twice.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor gives an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("Name", cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                contact.put("Phone", cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                contacts.add(contact);
            }
            cursor.close();
        }
        return contacts;
    }

    /** Phone number of the contact the picker returned. */
    public static String contactPicked(Intent data, Activity activity) {
        Uri uri = data.getData();
        String phone = null;
        // The query asks for the number column only, so its value sits at index 0.
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            // An empty result leaves phone null.
            if (cursor.moveToFirst()) {
                phone = cursor.getString(0);
            }
            cursor.close();
        }
        return phone;
    }

    /** The local number: spaces, dashes and the +977 / 977 country code removed. */
    public static String deleteCountry(String phone) {
        // "+977 98-1234-5678" becomes "9812345678", and "9779812345678" becomes "9812345678" as
        // well.
        String number = phone.replaceAll("[\\s-]", "");
        if (number.startsWith("+977")) {
            number = number.substring(4);
        } else if (number.startsWith("977") && number.length() > 10) {
            number = number.substring(3);
        }
        return number;
    }

    public static <K, V> K getKey(Map<K, V> map, V value) {
        // Returns the first match in the map's iteration order, and null if no value matches; a
        // null value stored in the map throws here.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static void setValueToSpinner(Context context, Spinner spinner, String[] items, String selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The loop does not stop at a match, so with duplicate items the last one is selected;
        // with no match the spinner keeps its first item.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(selected)) {
                spinner.setSelection(i);
            }
        }
    }

    public static String getValueFromSpinner(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        // Nothing is selected when the adapter is empty, so callers get "" rather than null.
        return item == null ? "" : item.toString();
    }

    /** The current and the two previous fiscal years (Bikram Sambat, starting mid-July). */
    public static Map<String, String> getFhysicalYear() {
        Calendar calendar = Calendar.getInstance();
        // Example: on 10 May 2024 this gives 2080; the date is before 16 July, so no increment
        // happens.
        int year = calendar.get(Calendar.YEAR) + 56;
        if (calendar.get(Calendar.MONTH) > Calendar.JULY
                || (calendar.get(Calendar.MONTH) == Calendar.JULY && calendar.get(Calendar.DAY_OF_MONTH) >= 16)) {
            year++;
        }
        Map<String, String> years = new LinkedHashMap<>();
        // Counting down from the example's 2080 gives "2080/81", "2079/80" and "2078/79", newest
        // first, because LinkedHashMap keeps insertion order.
        for (int i = 0; i < 3; i++, year--) {
            // %02d keeps the suffix two digits wide, so 2099 gives "2099/00".
            String fiscalYear = year + "/" + String.format(Locale.US, "%02d", (year + 1) % 100);
            years.put(fiscalYear, fiscalYear);
        }
        return years;
    }

    public static void hideKeyboard(AppCompatActivity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getRootDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Uses the app's external files folder, falling back to internal storage when
        // getExternalFilesDir returns null because external storage is unavailable.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getFileNameFromURL(String url) {
        // Uses only the last path segment, so the query is dropped: a path ending in report.pdf
        // gives "report.pdf"; with no segments the whole string is returned.
        String path = Uri.parse(url).getLastPathSegment();
        return path == null ? url : path;
    }

    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        // 1048576 is 2^20 bytes per MB: 5242880 of 10485760 bytes shows "5.00 MB / 10.00 MB".
        return String.format(Locale.US, "%.2f MB / %.2f MB", currentBytes / 1048576.0, totalBytes / 1048576.0);
    }

    /** Ends the session (the stored token) and opens the login screen. */
    public static void logOutUser(Context context) {
        MoboScanApplication application = (MoboScanApplication) context.getApplicationContext();
        // Every stored token row is deleted, so a later token lookup finds none.
        application.getDaoSession().getTokenResponseDao().deleteAll();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows a non-activity context to start the screen, and CLEAR_TASK drops the old
        // back stack so Back cannot return into the session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

/*
 * Takes the payment details as a JSON object string, decodes them into an insertion-ordered map,
 * and lays out one label/value row per entry in the order the JSON lists them. The proceed and
 * cancel buttons forward to the listener. showDetails is static and registered as a data-binding
 * adapter for the "details" attribute, so layouts can call it too.
 */
package com.nornerix.microbanking.message_dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornerix.microbanking.R;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shows what is about to be paid (label -> value) and asks to proceed. */
public class PaymentConfirmationFragment extends DialogFragment {

    private OnPaymentCinfirmationDialogListener listener;

    /**
     * details must be a JSON object whose values are strings, for example
     * {"Amount":"500","Fee":"10"}, which gives two rows in that order.
     */
    public static PaymentConfirmationFragment newInstance(String details) {
        PaymentConfirmationFragment fragment = new PaymentConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("details", details);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPaymentCinfirmationDialogListener(OnPaymentCinfirmationDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_confirmation, container, false);
        // Asking for a LinkedHashMap through the TypeToken keeps the JSON key order, so rows
        // appear as written. A HashMap would not guarantee that order.
        Map<String, String> details = new Gson().fromJson(getArguments().getString("details"),
                new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
        showDetails(view.findViewById(R.id.llDetails), details);
        view.findViewById(R.id.btnProceed).setOnClickListener(v -> listener.onProceed());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> listener.onCancel());
        return view;
    }

    /** One row per detail: its label and its value. */
    @BindingAdapter("details")
    public static void showDetails(LinearLayout layout, Map<String, String> details) {
        // Removes earlier rows first, so binding the same layout again does not stack a second
        // copy.
        layout.removeAllViews();
        for (Map.Entry<String, String> detail : details.entrySet()) {
            // Inflated against the parent with attachToRoot false, so the row takes the layout's
            // params and is added exactly once, by addView.
            View row = LayoutInflater.from(layout.getContext()).inflate(R.layout.row_payment_detail, layout, false);
            ((TextView) row.findViewById(R.id.tvLabel)).setText(detail.getKey());
            ((TextView) row.findViewById(R.id.tvValue)).setText(detail.getValue());
            layout.addView(row);
        }
    }

    public interface OnPaymentCinfirmationDialogListener {
        void onProceed();

        void onCancel();
    }
}

/*
 * Dialog for choosing a load amount. The text field starts with the amount passed to newInstance.
 * Three buttons add 500, 1000 or 10000 to it, as long as the total stays within 25000. Done or
 * Cancel hand the result to the host through OnChargeSetListener. The host creates the dialog with
 * newInstance and must register a listener with setOnCargeSetListener before the user taps Done or
 * Cancel, since both handlers call it directly.
 */
package com.nornerix.microbanking.loadFund.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentLoadFundAmountDialogBinding;

public class LoadFundAmountDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and used afterwards by the click handlers and validateClick.
     */
    FragmentLoadFundAmountDialogBinding binding;

    OnChargeSetListener listener;

    /**
     * Stores the prefilled amount under the "amount" key, which onCreateView reads back; a null
     * amount leaves the field empty.
     */
    public static LoadFundAmountDialogFragment newInstance(String amount) {

        Bundle args = new Bundle();
        args.putString("amount", amount);
        LoadFundAmountDialogFragment fragment = new LoadFundAmountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_load_fund_amount_dialog, container, false);


        // A transparent window background means only the area drawn by the inflated layout is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (getArguments().getString("amount") != null) {
            binding.etMpin.setText(getArguments().getString("amount"));
        }

        binding.lv500Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validateClick(500);
            }
        });
        binding.lv1000Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validateClick(1000);
            }
        });
        binding.lv10000Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validateClick(10000);
            }
        });

        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field's raw text, so the host receives an empty string when nothing
                // was entered.
                listener.onDoneClick(binding.etMpin.getText().toString());
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick();
            }
        });

        return binding.getRoot();

    }

    /**
     * @param value amount added to the current one, as long as the total stays within 25000
     */
    private void validateClick(int value) {
        // Empty text counts as 0. A sum above the cap is dropped silently: 24600 plus 500 gives
        // 25100 and leaves the field unchanged, while 24000 plus 1000 gives exactly 25000 and is
        // accepted.
        String text = binding.etMpin.getText().toString();
        int current = text.isEmpty() ? 0 : Integer.parseInt(text);
        if (current + value <= 25000) {
            binding.etMpin.setText(String.valueOf(current + value));
        }
    }


    public interface OnChargeSetListener {
        void onDoneClick(String amount);

        void onCancelClick();
    }


    public void setOnCargeSetListener(OnChargeSetListener listener) {
        this.listener = listener;
    }
}

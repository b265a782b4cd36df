/*
 * Shows the details of a bank transfer. The caller passes the payment details as a JSON string,
 * and the fragment parses it into a PaymentDetailsModel and hands it to a data-binding layout.
 */
package com.nornerix.microbanking.transactiondetails.fragments.banktransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.connectIps.pojo.PaymentDetailsModel;
import com.nornerix.microbanking.databinding.FragmentBlankTransferFragmentsDetailsBinding;

public class BlankTransferFragmentsDetails extends Fragment {

    FragmentBlankTransferFragmentsDetailsBinding binding;
    PaymentDetailsModel paymentDetailsModel;

    /**
     * The JSON travels in the argument Bundle, so it survives fragment recreation; it must match
     * the shape of PaymentDetailsModel.
     */
    public static BlankTransferFragmentsDetails newInstance(String details) {
        BlankTransferFragmentsDetails fragment = new BlankTransferFragmentsDetails();
        Bundle args = new Bundle();
        args.putString("data", details);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parsed on each creation. Without arguments the model stays null, and the layout is
            // then bound to null.
            paymentDetailsModel = new Gson().fromJson(getArguments().getString("data"), PaymentDetailsModel.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blank_transfer_fragments_details, container, false);
        binding.setPaymentdetailModel(paymentDetailsModel);
        return binding.getRoot();
    }


}

/*
 * Shows a read-only summary of a send-money request and lets the user go back or confirm it.
 * newInstance stores the request as JSON in the fragment arguments under "data". onCreate rebuilds
 * it with Gson, and onViewCreated writes each sender, receiver and payment field into the bound
 * layout. The two buttons hand the request to the listener given by setOnListener: back calls
 * onPrevClick and proceed calls onFinished. The request survives fragment recreation because it
 * lives in the arguments. The listener is only a field, so it must be set again on each new
 * instance before a button is tapped.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.confirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentConfirmationPageBinding;
import com.nornerix.microbanking.remittances.send_money.listeners.SendMoneyInetractionlistener;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ConfirmationPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConfirmationPageFragment extends Fragment {

    /**
     * Set in onCreateView and read again in onViewCreated to fill the summary fields.
     */
    FragmentConfirmationPageBinding binding;
    /**
     * Holds the request decoded from the arguments; it stays null when no arguments were given.
     */
    SendMoneyRequestParam sendMoneyRequestParam;
    SendMoneyInetractionlistener listener;


    // required empty constructor
    public ConfirmationPageFragment() {

    }

    // initializes the request parameter
    public static ConfirmationPageFragment newInstance(SendMoneyRequestParam data) {
        ConfirmationPageFragment fragment = new ConfirmationPageFragment();
        Bundle args = new Bundle();
        // Serialising to JSON gives this fragment its own copy, so the instance passed in and the
        // one decoded later are separate objects.
        args.putString("data", new Gson().toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "data" entry makes getString return null. Gson's fromJson returns null for
            // a null string, which leaves sendMoneyRequestParam null and the layout unfilled.
            sendMoneyRequestParam = new Gson().fromJson(getArguments().getString("data"), SendMoneyRequestParam.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, before onViewCreated, which relies on it to set the texts.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirmation_page, container, false);

        binding.asPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the step key "receiver" with the unchanged request; what that key selects
                // is up to the listener.
                listener.onPrevClick("receiver", sendMoneyRequestParam);
            }
        });

        binding.asProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceeding hands over the request exactly as it was decoded, because nothing on
                // this page edits it.
                listener.onFinished(sendMoneyRequestParam);
            }
        });


        return binding.getRoot();
    }

    //sets the data to the view and set the data to the receiver and sender information
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sendMoneyRequestParam != null) {

            // Each text falls back to an empty string when its getter returns null. Non-string
            // values such as contacts, ID number and amount are turned into text with
            // String.valueOf.
            binding.confirmationDetails.senderName.setText(sendMoneyRequestParam.getSenderName() != null ? sendMoneyRequestParam.getSenderName() : "");
            binding.confirmationDetails.senderContact.setText(sendMoneyRequestParam.getSenderContact() != null ? String.valueOf(sendMoneyRequestParam.getSenderContact()) : "");
            binding.confirmationDetails.senderAccount.setText(sendMoneyRequestParam.getAccountNumber() != null ? sendMoneyRequestParam.getAccountNumber() : "");
            binding.confirmationDetails.senderIdType.setText(sendMoneyRequestParam.getSenderIdType() != null ? sendMoneyRequestParam.getSenderIdType() : "");
            binding.confirmationDetails.tvSenderIdNumber.setText(sendMoneyRequestParam.getSenderIdNo() != null ? String.valueOf(sendMoneyRequestParam.getSenderIdNo()) : "");
            binding.confirmationDetails.tvSenderAddress.setText(sendMoneyRequestParam.getSenderAddress() != null ? sendMoneyRequestParam.getSenderAddress() : "");
            binding.confirmationDetails.senderCity.setText(sendMoneyRequestParam.getSenderCity() != null ? sendMoneyRequestParam.getSenderCity() : "");

            binding.confirmationDetails.tvReceiverName.setText(sendMoneyRequestParam.getReceiverName() != null ? sendMoneyRequestParam.getReceiverName() : "");
            binding.confirmationDetails.tvReceiverContact.setText(sendMoneyRequestParam.getReceiverContact() != null ? String.valueOf(sendMoneyRequestParam.getReceiverContact()) : "");

            // An empty or missing receiver account hides the whole account row instead of showing
            // a blank value.
            if (sendMoneyRequestParam.getReceiverAccountNumber() != null && !sendMoneyRequestParam.getReceiverAccountNumber().equalsIgnoreCase("")) {
                binding.confirmationDetails.tvReceiverAccount.setText(sendMoneyRequestParam.getReceiverAccountNumber());
            } else {
                binding.confirmationDetails.lvReceiverAccount.setVisibility(View.GONE);
            }
            binding.confirmationDetails.tvReceiverAddress.setText(sendMoneyRequestParam.getReceiverAddress() != null ? sendMoneyRequestParam.getReceiverAddress() : "");
            binding.confirmationDetails.tvReceiverCity.setText(sendMoneyRequestParam.getReceiverCity() != null ? sendMoneyRequestParam.getReceiverCity() : "");
            binding.confirmationDetails.tvReceiverDistrict.setText(sendMoneyRequestParam.getDistrict() != null ? sendMoneyRequestParam.getDistrict() : "");
            // The branch row shows the branch id value that the request carries.
            binding.confirmationDetails.tvReceiverBranch.setText(sendMoneyRequestParam.getBranchId() != null ? sendMoneyRequestParam.getBranchId() : "");

            binding.confirmationDetails.tvPaymentType.setText(sendMoneyRequestParam.getPaymentTypeTitle() != null ? sendMoneyRequestParam.getPaymentTypeTitle() : "");
            binding.confirmationDetails.tvAmount.setText(sendMoneyRequestParam.getAmount() != null ? String.valueOf(sendMoneyRequestParam.getAmount()) : "");
            // The charge is written without a null fallback, unlike the fields around it.
            binding.confirmationDetails.tvCharge.setText(String.valueOf(sendMoneyRequestParam.getCharge()));
            binding.confirmationDetails.tvRemarks.setText(sendMoneyRequestParam.getRemarks() != null ? sendMoneyRequestParam.getRemarks() : "");


        }
    }

    // adds listener to the fragment
    public void setOnListener(SendMoneyInetractionlistener listener) {
        // Must be called before the user can tap back or proceed, since both click handlers use
        // this field directly.
        this.listener = listener;
    }
}

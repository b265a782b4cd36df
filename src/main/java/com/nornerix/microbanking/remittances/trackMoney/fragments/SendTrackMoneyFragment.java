/*
 * Lists the user's remittance payments in a spinner and shows the status of the one picked.
 * onViewCreated asks the presenter for payments, and setUpRemittancePayment fills the spinner
 * behind a leading "Select" placeholder. Picking a real entry sends its transaction identifier to
 * getPaymentStatus, and setUpRemittancePaymentStatus fills the status card with the result. The
 * presenter field is assigned only through setPresenter, so that call must happen before
 * onViewCreated runs.
 */
package com.nornerix.microbanking.remittances.trackMoney.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentSendTrackMoneyBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.trackMoney.adapter.SendTrackMoneyAdapter;
import com.nornerix.microbanking.remittances.trackMoney.mvp.TrackMoneyContract;
import com.nornerix.microbanking.remittances.trackMoney.mvp.TrackMoneyPresenter;
import com.nornerix.microbanking.remittances.trackMoney.pojo.RemittanceStatusPayDetails;
import com.nornerix.microbanking.remittances.trackMoney.pojo.TrackMoneyDetails;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class SendTrackMoneyFragment extends Fragment implements TrackMoneyContract.View {

    /**
     * The spinner adapter shares this list by reference. Once it is loaded, index 0 holds the
     * "Select" placeholder, so spinner positions map straight onto list indexes.
     */
    private final List<TrackMoneyDetails> trackMoneyDetails = new ArrayList<>();
    private FragmentSendTrackMoneyBinding binding;
    private TrackMoneyContract.Presenter presenter;
    private CustomProgressDialogFragment progressDialog;
    private TmkSharedPreferences preferences;
    private DaoSession daoSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        daoSession = ((MoboScanApplication) (getContext().getApplicationContext())).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());


        // The new presenter is not kept here; the presenter field is filled only when setPresenter
        // is called.
        new TrackMoneyPresenter(getContext(), this, daoSession);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_track_money, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding already exists at this point because onCreateView has returned; results come
        // back through this fragment's View callbacks.
        presenter.getRemittancePayment();

    }

    @Override
    public void setUpRemittancePayment(ArrayList<TrackMoneyDetails> pTrackMoneyDetails) {

        // An empty result swaps the list area for the error panel but still falls through, so the
        // spinner ends up holding only the placeholder.
        if (pTrackMoneyDetails.size() <= 0) {
            binding.lvAgent.setVisibility(View.GONE);
            binding.lvError.setVisibility(View.VISIBLE);

            binding.tvError.setText("You don't have any transaction Status..");
        }

        // Clearing first keeps repeated deliveries from stacking up entries. For example, two
        // payments give a list of three, with the payments at positions 1 and 2.
        trackMoneyDetails.clear();
        trackMoneyDetails.add(new TrackMoneyDetails(-1l, "Select"));
        for (TrackMoneyDetails trackMoney : pTrackMoneyDetails) {
            trackMoneyDetails.add(trackMoney);
        }
        // Each delivery builds a new adapter over the same shared list and replaces the spinner's
        // previous one.
        SendTrackMoneyAdapter trackMoneyAdapter = new SendTrackMoneyAdapter(trackMoneyDetails, getContext());
        binding.spinnerTransactionIdentifier.setAdapter(trackMoneyAdapter);

        binding.spinnerTransactionIdentifier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!TextUtils.isEmpty(parent.toString())) {

                    // Hiding the card first means an earlier status never stays on screen while a
                    // new one loads or after the placeholder is chosen.
                    binding.cardStatus.setVisibility(View.GONE);
                    int selectedItemPosition = binding.spinnerTransactionIdentifier.getSelectedItemPosition();
                    // Position 0 is the placeholder, which the spinner also selects initially, so
                    // only positions 1 and up trigger a status lookup. For example, position 2
                    // reads the second payment's identifier.
                    if (selectedItemPosition > 0) {
                        String transaction = trackMoneyDetails.get(selectedItemPosition).getTransactionIdentifier();
                        setUpPaymentStatus(transaction);

                    } else {
                        binding.cardStatus.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void accessTokenFailed(boolean showDialog) {

    }

    @Override
    public void setUpRemittancePaymentStatus(RemittanceStatusPayDetails remittanceStatusPayDetails) {
        // A null status is ignored, and the card stays hidden from the selection handler.
        if (remittanceStatusPayDetails != null) {

            populatedStatus(remittanceStatusPayDetails);


        }
    }

    /**
     * Shows the status card and hides the error panel. Each missing field falls back to an empty
     * string, so it clears the text left by an earlier lookup instead of keeping it.
     */
    private void populatedStatus(RemittanceStatusPayDetails remittanceStatusPayDetails) {
        binding.cardStatus.setVisibility(View.VISIBLE);
        binding.lvError.setVisibility(View.GONE);
        binding.tvStatus.setText(remittanceStatusPayDetails.getStatus() != null ? remittanceStatusPayDetails.getStatus() : "");
        binding.tvResponse.setText(remittanceStatusPayDetails.getResponse() != null ? remittanceStatusPayDetails.getResponse() : "");
        binding.tvMessage.setText(remittanceStatusPayDetails.getMessage() != null ? remittanceStatusPayDetails.getMessage() : "");
        binding.tvPinNo.setText(remittanceStatusPayDetails.getPinNo() != null ? remittanceStatusPayDetails.getPinNo() : "");
        binding.tvReferenceId.setText(remittanceStatusPayDetails.getReferenceID() != null ? remittanceStatusPayDetails.getReferenceID() : "");
    }

    private void setUpPaymentStatus(String transaction) {

        presenter.getPaymentStatus(transaction);
    }

    @Override
    public void setPresenter(TrackMoneyContract.Presenter pPresenter) {
        presenter = pPresenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showProgress(String title, String message) {

        // Builds the dialog only the first time and keeps the reference; the title and message are
        // not passed on.
        if (progressDialog == null) {

            progressDialog = Utility.showCustomDialog(((AppCompatActivity) getActivity()));
        }
    }

    @Override
    public void hideProgress() {
        // DialogFragment.dismiss can throw, for example once the host state is saved, so the
        // exception is caught and only logged.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showErrorMsg(String title, String message) {
        // Hides the list area only when nothing has been loaded yet. After the placeholder is in
        // the list, the spinner stays visible above the error text.
        if (trackMoneyDetails.isEmpty()) {
            binding.lvAgent.setVisibility(View.GONE);
        }
        binding.lvError.setVisibility(View.VISIBLE);

        binding.tvError.setText(message);
    }

    @Override
    public void showSuccessSms(String transAction) {

    }
}

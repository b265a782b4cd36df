/*
 * Hosts a four-step remittance form in one container and swaps in a step fragment each time a step
 * reports next or previous. Each step fragment is created from the current SendMoneyRequestParam,
 * with this activity as its listener. When the confirmation step calls onFinished, an mPIN dialog
 * collects the PIN and the presenter sends the payment with the stored random unique ID.
 * remitPaymentSuccess then opens the result screen and closes this one.
 */
package com.nornerix.microbanking.remittances.send_money;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySendMoney2Binding;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.fragments.confirmation.ConfirmationPageFragment;
import com.nornerix.microbanking.remittances.send_money.fragments.general.GeneralDetailsFragment;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.ReceiverDetailsFragment;
import com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.SenderDetailsFragment;
import com.nornerix.microbanking.remittances.send_money.listeners.SendMoneyInetractionlistener;
import com.nornerix.microbanking.remittances.send_money.model.SendMoneyRequestParam;
import com.nornerix.microbanking.remittances.send_money.model.paymentModel.SendRemitPayDetails;
import com.nornerix.microbanking.remittances.send_money.mvp.SendRemitContract;
import com.nornerix.microbanking.remittances.send_money.mvp.SendRemitPresenter;
import com.nornerix.microbanking.remittances.send_money.successactivity.RemittanceResponseActivity;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a remittance in four steps (general, sender, receiver, confirm); the confirmed remittance is paid with
 * the mPIN from this phone, and its result screen is shown.
 */
public class SendRemitMoneyActivity extends BaseActivity implements SendMoneyInetractionlistener, SendRemitContract.View {

    private ActivitySendMoney2Binding binding;
    private SendRemitContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private CustomProgressDialogFragment progressDialog;
    /**
     * Set in onFinished and read again when the payment result arrives, so the success screen
     * shows the receiver, pay type and amount from the request that was sent.
     */
    private SendMoneyRequestParam remittance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_money2);
        setSupportActionBar(binding.toolbarSendmoney.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.remit_send_money);
        binding.toolbarSendmoney.toolbar.setNavigationOnClickListener(v -> finish());
        preferences = new TmkSharedPreferences(this);
        // The presenter is not stored from this expression. The field is set only through
        // setPresenter, which must have run before a PIN is submitted.
        new SendRemitPresenter(this, this, ((MoboScanApplication) getApplication()).getDaoSession());
        // Every session starts on the general step with an empty request.
        showStep("general", new SendMoneyRequestParam());
    }

    /**
     * Next and previous behave the same way: the step named by the fragment argument is shown with
     * the request as passed.
     */
    @Override
    public void onNextClick(String fragment, SendMoneyRequestParam param) {
        showStep(fragment, param);
    }

    @Override
    public void onPrevClick(String fragment, SendMoneyRequestParam param) {
        showStep(fragment, param);
    }

    private void showStep(String step, SendMoneyRequestParam param) {
        Fragment fragment;
        // Steps are picked by key: "sender", "receiver" and "confirm" get their own fragments, and
        // any other key, "general" included, falls back to the general step. The switch is
        // case-sensitive, so "Sender" lands on general, and a null key makes the switch throw
        // NullPointerException.
        switch (step) {
            case "sender":
                SenderDetailsFragment sender = SenderDetailsFragment.newInstance(param);
                sender.setOnListener(this);
                fragment = sender;
                break;
            case "receiver":
                ReceiverDetailsFragment receiver = ReceiverDetailsFragment.newInstance(param);
                receiver.setOnListener(this);
                fragment = receiver;
                break;
            case "confirm":
                ConfirmationPageFragment confirm = ConfirmationPageFragment.newInstance(param);
                confirm.setOnListener(this);
                fragment = confirm;
                break;
            default:
                GeneralDetailsFragment general = GeneralDetailsFragment.newInstance(param);
                general.setOnListener(this);
                fragment = general;
        }
        // No step is added to the back stack, so back does not walk through earlier steps. commit
        // throws if it is called after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(binding.sendMoneyContainer.getId(), fragment).commit();
    }

    @Override
    public void onFinished(SendMoneyRequestParam param) {
        // Kept in the field because both the PIN callback and the later success callback need it.
        remittance = param;
        EnterPinDialogFragment pinDialog = EnterPinDialogFragment.newInstance();
        pinDialog.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                // The dialog is closed before the request starts, and allowing state loss avoids
                // an exception if the activity's state was already saved.
                pinDialog.dismissAllowingStateLoss();
                remittance.setMpin(pin);
                // The PIN is written into the kept request, which is then sent together with the
                // stored random unique ID.
                presenter.remitPayment(remittance, preferences.getRandomUniqueID());
            }

            @Override
            public void onCancelClicked() {
                pinDialog.dismissAllowingStateLoss();
            }
        });
        pinDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void remitPaymentSuccess(SendRemitPayDetails payment) {
        // LinkedHashMap keeps insertion order, so the result screen can list the rows exactly as
        // they are put: control number, transaction id, receiver, pay type, amount, charge, date.
        Map<String, String> details = new LinkedHashMap<>();
        details.put(getString(R.string.remit_control_number), payment.getControlNumber());
        details.put(getString(R.string.remit_transaction_id), payment.getTransactionIdentifier());
        details.put(getString(R.string.remit_receiver_name), remittance.getReceiverName());
        details.put(getString(R.string.remit_payment_type), remittance.getPaymentTypeTitle());
        details.put(getString(R.string.amount), remittance.getAmount());
        details.put(getString(R.string.remit_charge), String.valueOf(payment.getCharge()));
        details.put(getString(R.string.remit_date), payment.getDate());
        CommonResponseDetails result = new CommonResponseDetails();
        result.setMessage(payment.getMessage());
        result.setStatus(payment.getStatus());
        result.setmAmount(remittance.getAmount());
        result.setServiceName(getString(R.string.remit_send_money));
        result.setServiceTo(remittance.getReceiverName());
        result.setTransactionIdentifier(payment.getTransactionIdentifier());
        result.setDetailMap(details);
        // The result travels as Gson JSON in the extra "data". Finishing afterwards removes the
        // form, so going back from the result screen does not reopen it.
        startActivity(new Intent(this, RemittanceResponseActivity.class).putExtra("data", new Gson().toJson(result)));
        finish();
    }

    @Override
    public void setPresenter(SendRemitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(this, title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        if (expired) {
            onSessionExpired();
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void clearFields() {
    }

    @Override
    public void showSuccessSms(String message) {
    }
}

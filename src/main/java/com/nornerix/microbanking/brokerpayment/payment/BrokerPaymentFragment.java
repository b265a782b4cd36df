/*
 * Collects a broker payment from the user and drives it through the presenter in steps. The user
 * picks a non-loan account and a broker, enters client details and an amount, passes validation
 * and authenticates by fingerprint or PIN. The charge is then fetched, confirmed and the payment
 * submitted. Results come back through the View methods in the order getCharge,
 * onChargeFetchedSuccess, the confirmation dialog, proceedBrokerPayment, then
 * showOnPaymentSuccess. The request object and the paymentDetails map are fields kept across these
 * asynchronous steps, and the map feeds both the confirmation dialog and the transaction details
 * screen.
 */
package com.nornerix.microbanking.brokerpayment.payment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.brokerpayment.brokerlist.BrokerListActivity;
import com.nornerix.microbanking.brokerpayment.brokerlist.model.Broker;
import com.nornerix.microbanking.brokerpayment.payment.model.param.BorkerPaymentRequestParam;
import com.nornerix.microbanking.brokerpayment.payment.mvp.BrokerPaymentPresenter;
import com.nornerix.microbanking.brokerpayment.payment.mvp.BrorkerPaymentInterface;
import com.nornerix.microbanking.connectIps.pojo.PaymentDetailsModel;
import com.nornerix.microbanking.databinding.FragmentBrokerPaymentBinding;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.InfoDialogFragment;
import com.nornerix.microbanking.message_dialogs.PaymentConfirmationFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.TransactionDetailsActivity;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.DialogAuthenticationFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrokerPaymentFragment extends Fragment implements BrorkerPaymentInterface.View {

    FragmentBrokerPaymentBinding binding;
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;
    BrorkerPaymentInterface.Presenter presenter;
    MaterialDialog progressDialog;
    /**
     * Selected broker, set from the launching intent or from the broker list result. Validation
     * rejects null, and the proceed, charge and confirmation steps read its code and name.
     */
    Broker broker;
    /**
     * Built on each valid proceed click, then filled in later with the PIN and the charge before
     * it is submitted.
     */
    BorkerPaymentRequestParam borkerPaymentRequestParam;
    public final String TAG = "BROKER_PAYMENT";

    /**
     * Ordered label-to-value rows for the confirmation and details screens. LinkedHashMap keeps
     * insertion order, and since this class never clears it, a repeated payment overwrites the
     * same keys in their first positions.
     */
    Map<String , String> paymentDetails = new LinkedHashMap<>();
    /**
     * Spinner labels mapped to accounts, with the placeholder first; rebuilt on each account
     * fetch.
     */
    Map<String , AccountDetail> accountDetailMap = new LinkedHashMap<>();
    private AccountDetail selectedAccount = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        daoSession = ((MoboScanApplication)getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // The presenter is not kept here. The presenter field is set only through setPresenter,
        // which must have happened before onCreateView calls presenter.getAccounts.
        new BrokerPaymentPresenter(daoSession , tmkSharedPreferences , BrokerPaymentFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater , R.layout.fragment_broker_payment , container , false);
        // Starts the account fetch; the spinner is filled later, in onAccountFectchedSuccess.
        presenter.getAccounts();
        // A broker passed as JSON in the "data" extra preselects the broker, so the user need not
        // open the list screen.
        if (getActivity().getIntent().getStringExtra("data") != null) {
            broker = new Gson().fromJson(getActivity().getIntent().getStringExtra("data"), Broker.class);
            binding.tvBrokerName.setText(broker.getName());
        }

        binding.tvBrokerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard((AppCompatActivity) getActivity());
                // Request code 123 is matched in onActivityResult to read the chosen broker back.
                startActivityForResult(new Intent(getActivity(), BrokerListActivity.class) , 123);
            }
        });

        binding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // broker.getCode() below relies on validation having rejected a null broker, as
                // this fragment's isValid does.
                if (presenter.isValid()){
                    // The spinner is filled with accountDetailMap keys, so once the placeholder is
                    // ruled out this value is an account number.
                    borkerPaymentRequestParam = new BorkerPaymentRequestParam(Utility.getValueFromSpinner(binding.spinnerAccount) ,
                            binding.etAmounts.getText().toString(), broker.getCode(),
                            binding.etClientName.getText().toString(),
                            binding.etClientId.getText().toString(),
                            binding.etMobileNumber.getText().toString(),
                            !TextUtils.isEmpty(binding.etRemarks.getText().toString()) ? binding.etRemarks.getText().toString() : "");

                    // Fingerprint is offered only from Android M upward and only when the helper
                    // reports it available; every other case falls back to the PIN dialog. Both
                    // paths end in getCharge.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (BiometricHelper.isFingerPrintAvaliable(getContext()))
                            showFingerPrintAunthentication( borkerPaymentRequestParam);
                        else
                            showEnterPinDialog( borkerPaymentRequestParam);
                    } else
                        showEnterPinDialog( borkerPaymentRequestParam);
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * A PIN that is entered is stored on the request and starts the charge lookup for the broker
     * code and amount. Cancel only closes the dialog, and nothing is sent.
     */
    private void showEnterPinDialog(BorkerPaymentRequestParam borkerPaymentRequestParam){
        final EnterPinDialogFragment enterPinDialogFragment = EnterPinDialogFragment.newInstance();
        enterPinDialogFragment.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                enterPinDialogFragment.dismissAllowingStateLoss();
                borkerPaymentRequestParam.setmPin(pin);
                presenter.getCharge(broker.getCode(), borkerPaymentRequestParam.getAmount());

            }

            @Override
            public void onCancelClicked() {
                enterPinDialogFragment.dismissAllowingStateLoss();
            }
        });
        enterPinDialogFragment.show(getChildFragmentManager(), "");
    }


    /**
     * Same flow as the PIN dialog, but the PIN comes from the fingerprint dialog. A failure closes
     * it and shows the error in a Snackbar, leaving the request unsent.
     */
    private void showFingerPrintAunthentication(BorkerPaymentRequestParam borkerPaymentRequestParam) {
        final DialogAuthenticationFragment authenticationFragment = new DialogAuthenticationFragment();
        authenticationFragment.setOnFingerSelectionListener(new DialogAuthenticationFragment.OnFingerSelectionListener() {
            @Override
            public void onFingerAcceptSuccess(String pin) {
                authenticationFragment.dismissAllowingStateLoss();
                borkerPaymentRequestParam.setmPin(pin);
                presenter.getCharge(broker.getCode(), borkerPaymentRequestParam.getAmount());

            }

            @Override
            public void onFingerAcceptFailure(String errorMsg) {

                authenticationFragment.dismissAllowingStateLoss();
                showSnackBar(errorMsg);

            }
        });
        authenticationFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(BrorkerPaymentInterface.Presenter presenter) {
        this.presenter = presenter;

    }

    /**
     * The dialog is created on the first call and reused afterwards, so the title and message only
     * take effect the first time.
     */
    @Override
    public void showProgress(String title, String msg) {
        if (progressDialog == null)
            progressDialog = Utility.showProgressDialog(getActivity(), title, msg);
        else
            progressDialog.show();

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Any exception raised while showing the dialog is printed and not rethrown, so callers never
     * see it.
     */
    @Override
    public void showErrorMsg(String title, String msg) {
        try {
            Utility.showInfoDialog(getActivity(), title, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the spinner from scratch: a "Select Account" placeholder first, then each non-loan
     * account keyed by account number. For accounts 001, a loan 002 and 003, the spinner shows
     * Select Account, 001, 003. A repeated number overwrites the earlier entry but keeps its
     * place.
     */
    @Override
    public void onAccountFectchedSuccess(ArrayList<AccountDetail> accountDetails) {
        accountDetailMap.clear();
        // This key must match the string that isValid compares the spinner value against.
        accountDetailMap.put("Select Account" , new AccountDetail(0L , "Select Account" , "Select Account" , "" , "" , AccountMode.CURRENT , null , ""));
        for (AccountDetail accountDetail : accountDetails){
            if (accountDetail.getAccountMode() != AccountMode.LOAN) {
                accountDetailMap.put(accountDetail.getAccountNumber(), accountDetail);
            }
        }
        Utility.setValueToSpinner(getActivity(), binding.spinnerAccount, accountDetailMap.keySet().toArray(new String[accountDetailMap.size()]), "");
    }

    /**
     * Runs every check rather than stopping at the first, and returns true only if none failed.
     * Each failure shows its own Snackbar and a later one replaces an earlier one, so the message
     * of the last failed check stays on screen.
     */
    @Override
    public boolean isValid() {
        boolean valid = true;
        if (Utility.getValueFromSpinner(binding.spinnerAccount).equalsIgnoreCase("Select Account")) {
            showSnackBar("Please , Select Account");
            valid = false;
        }
        if (broker == null) {
            showSnackBar("Please , Select Broker");
            valid = false;
        }
        if (TextUtils.isEmpty(binding.etClientName.getText())){
            showSnackBar("Client name is required");
            valid = false;
        }

        if (TextUtils.isEmpty(binding.etClientId.getText())){
            showSnackBar("Client Id is required");
            valid = false;
        }

        if (TextUtils.isEmpty(binding.etMobileNumber.getText())){
            showSnackBar("Mobile Number is required");
            valid = false;
        }

        if (TextUtils.isEmpty(binding.etAmounts.getText())){
            showSnackBar("Amount is fequired");
            valid = false;
        }

        return valid;
    }

    /**
     * Hands session expiry to the hosting BaseActivity; the cast assumes the fragment sits in one,
     * as it does in BrokerPaymentActivity.
     */
    @Override
    public void onAccessTokenExpired(boolean value) {
        ((BaseActivity) getActivity()).onSessionExpired();
    }

    /**
     * Reached after authentication: stores the charge as text on the pending request, then shows
     * the confirmation dialog.
     */
    @Override
    public void onChargeFetchedSuccess(Integer charge) {
        borkerPaymentRequestParam.setCharge(String.valueOf(charge));
        showConfirmationDialog(borkerPaymentRequestParam);



    }

    @Override
    public void showOnPaymentSuccess(final BankTransferResponse bankTransferResponse) {
        // A non-null detail with a transaction status counts as a completed transaction and gets a
        // green check. Anything else gets a red failure dialog, with fallback texts when the
        // message or details are null.
        if (bankTransferResponse.getDetail() != null && bankTransferResponse.getDetail().getTransactionStatus() != null) {
            final String transactionStatus = bankTransferResponse.getDetail().getTransactionStatus().toLowerCase();

            InfoDialogFragment.Message message = new InfoDialogFragment.Message(
                    bankTransferResponse.getMessage() != null ? bankTransferResponse.getMessage() : "", bankTransferResponse.getDetails(),
                    R.color.greenLight,
                    R.drawable.ic_action_check, transactionStatus != null ? transactionStatus : "success");

            final InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(message);
            infoDialogFragment.setOnClickListener(new InfoDialogFragment.OnClickListener() {
                @Override
                public void onProceedClick() {
                    infoDialogFragment.dismissAllowingStateLoss();
                    // On proceed, the transaction identifier is added to the same rows the
                    // confirmation dialog showed. The details screen opens unless the status is
                    // "ambiguous", compared ignoring case.
                    clearFields();
                    paymentDetails.put("Transaction Identifier", bankTransferResponse.getDetail().getTransactionIdentifier());
                    if (!bankTransferResponse.getDetail().getTransactionStatus().equalsIgnoreCase("ambiguous")) {
                        makeTransition(paymentDetails, bankTransferResponse);
                    }
                }

                @Override
                public void onCancelClick() {
                    infoDialogFragment.dismissAllowingStateLoss();
                }
            });
            infoDialogFragment.show(getChildFragmentManager(), "");

        } else {
            InfoDialogFragment.Message message = new InfoDialogFragment.Message(
                    bankTransferResponse.getMessage() != null ? bankTransferResponse.getMessage() : "Transaction Failed!!",
                    bankTransferResponse.getDetails() != null ? bankTransferResponse.getDetails() : "Your Transaction has been failed . Please , try again Later.",
                    R.color.colorRed,
                    R.drawable.ic_action_remove, "fail");

            InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(message);
            infoDialogFragment.setOnClickListener(new InfoDialogFragment.OnClickListener() {
                @Override
                public void onProceedClick() {
                    infoDialogFragment.dismissAllowingStateLoss();


                }

                @Override
                public void onCancelClick() {
                    infoDialogFragment.dismissAllowingStateLoss();
                }
            });
            infoDialogFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void clearFields() {

    }

    private void makeTransition(Map<String, String> paymentDetails, BankTransferResponse bankTransferResponse) {

        // The rows travel to the details screen as the JSON of a PaymentDetailsModel under the
        // "broker" extra.
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class).putExtra("broker", new Gson().toJson(new PaymentDetailsModel("6887890800989789890980890", paymentDetails))));


    }

    @Override
    public void accessTokenFailed(boolean access) {

    }

    private void showConfirmationDialog(BorkerPaymentRequestParam borkerPaymentRequestParam) {
            // Fills paymentDetails in display order and passes it to the confirmation dialog as
            // JSON. For example, amount "500" and charge "10" appear as the Amount and Charge
            // rows.
            paymentDetails.put("Broker Name" , broker.getName());
            paymentDetails.put("Client Name" , borkerPaymentRequestParam.getClientName());
            paymentDetails.put("Client Id" , borkerPaymentRequestParam.getClientId());
            paymentDetails.put("Mobile Number" , borkerPaymentRequestParam.getMobileNumber());
            paymentDetails.put("Account No" , borkerPaymentRequestParam.getAccountNumber());
            paymentDetails.put("Amount " , borkerPaymentRequestParam.getAmount());
            paymentDetails.put("Charge" , borkerPaymentRequestParam.getCharge());
            final PaymentConfirmationFragment paymentDialogeFragment = PaymentConfirmationFragment.newInstance(new Gson().toJson(paymentDetails));
            paymentDialogeFragment.setOnPaymentCinfirmationDialogListener(new PaymentConfirmationFragment.OnPaymentCinfirmationDialogListener() {
                @Override
                public void onProceed() {
                    paymentDialogeFragment.dismissAllowingStateLoss();
                    // Only this confirm click submits the payment; cancel closes the dialog and
                    // nothing is sent.
                    presenter.proceedBrokerPayment(borkerPaymentRequestParam);

                }

                @Override
                public void onCancel() {

                    paymentDialogeFragment.dismissAllowingStateLoss();
                }
            });

            paymentDialogeFragment.show(getChildFragmentManager(),"");

    }

    private void showSnackBar(String msg) {
        // The Snackbar attaches to rootLayout from the binding, so it needs the fragment's view to
        // exist.
        Snackbar.make(binding.rootLayout, msg, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
                // Only request code 123 with a "broker" extra replaces the broker. A pick that
                // returns no data keeps the previous choice.
                if (requestCode == 123 && data != null && data.getStringExtra("broker") != null){
                    broker = new Gson().fromJson(data.getStringExtra("broker"), Broker.class);
                    binding.tvBrokerName.setText(broker.getName());

                }

    }
}

/*
 * Runs a two-step government revenue payment for one service. First the user enters a voucher code
 * and amount; then they review the fetched details, pick an account and authorise with fingerprint
 * or MPIN. The fragment is the view half of a presenter pair, and the presenter is created in
 * onCreate. The view calls the presenter to fetch details, load accounts and pay, and results
 * arrive through the view methods it implements, such as setUpGovernmentRevenueDetail and
 * governmentPaySuccessDetails. isDetailsFetched switches the proceed button and isValid between
 * the two steps. hashResponse is saved from the details and feeds both the payment request and the
 * result screen.
 */
package com.nornerix.microbanking.governmentPayments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentGovernmentPaymentBinding;
import com.nornerix.microbanking.governmentPayments.adapter.GovernmentRevenueDetailsAdapter;
import com.nornerix.microbanking.governmentPayments.mvp.GovernmentPayContract;
import com.nornerix.microbanking.governmentPayments.mvp.GovernmentPayPresenter;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenueDetails;
import com.nornerix.microbanking.governmentPayments.pojo.GovernmentRevenuePayResponse;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.FingerPrintDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.successactivity.RemittanceResponseActivity;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcels;

public class GovernmentPaymentFragment extends Fragment implements GovernmentPayContract.View, AdapterView.OnItemSelectedListener {
    /**
     * Argument key for the wrapped ServiceDetail; getInstance writes it and onCreate reads it
     * back.
     */
    private static final String SERVICE = "service";
    /**
     * Account currently chosen in the spinner; it is null until onItemSelected first fires and can
     * be the "Select Account" placeholder.
     */
    AccountDetail accountDetail;
    private GovernmentPayContract.Presenter presenter;
    private CustomProgressDialogFragment progressDialog;
    private ServiceDetail serviceDetail;
    FragmentGovernmentPaymentBinding binding;
    ArrayList<AccountDetail> accountDetailArrayList = new ArrayList<>();
    /**
     * False during voucher entry and true once details arrive; it decides what the proceed button
     * and isValid do, and is only ever set, to true, in setUpGovernmentRevenueDetail.
     */
    boolean isDetailsFetched = false;
    /**
     * Payable amount taken from the fetched details rather than from the amount field; it is the
     * value sent with the payment.
     */
    private String amount;
    private GovernmentRevenueDetailsAdapter governmentRevenueDetailsAdapter;

    LinkedHashMap<String, String> data = new LinkedHashMap<>();
    /**
     * Label-to-value rows shown in the details list and the confirm dialog; insertion order is the
     * display order.
     */
    LinkedHashMap<String, String> displayHashMap = new LinkedHashMap<>();

    /**
     * Raw detail fields from the server, kept for the payment call and the result screen; null
     * until details are fetched.
     */
    private HashMap<String, String> hashResponse;

    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;

    /**
     * onCreate reads the service only from these arguments, so without them serviceDetail stays
     * null and the proceed click throws on getUniqueIdentifier.
     */
    public static GovernmentPaymentFragment getInstance(ServiceDetail serviceDetail) {
        GovernmentPaymentFragment fragment = new GovernmentPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SERVICE, Parcels.wrap(serviceDetail));
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            serviceDetail = Parcels.unwrap(bundle.getParcelable(SERVICE));
        }
        // Assumes the application object is MoboScanApplication, the same cast the favourites
        // screen makes.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();

        tmkSharedPreferences = new TmkSharedPreferences(getContext());

        // the presenter registers itself with this view through setPresenter
        new GovernmentPayPresenter(getContext(), this, daoSession, tmkSharedPreferences);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_government_payment, container, false);
        binding.btnProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves both steps. Before details are fetched, it requests them
                // with the typed voucher code and amount; afterwards, it opens the confirmation
                // dialog and then authentication.
                if (presenter.isValid()) {
                    if (!isDetailsFetched)
                        presenter.getGovernmentRevenueDetail(serviceDetail.getUniqueIdentifier(),
                                binding.etVoucherCode.getText().toString(),
                                binding.etAmount.getText().toString());
                    else {
                        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                        linkedHashMap.clear();
                        linkedHashMap.putAll(displayHashMap);
                        // The dialog gets a copy of displayHashMap and an icon path built from the
                        // service's icon name, e.g. icon "tax.png" gives
                        // "mbank/serviceIcon/tax.png".
                        ConfirmDataDialog dialog = new ConfirmDataDialog(linkedHashMap, "mbank/serviceIcon/" + serviceDetail.getIcon());
                        dialog.show(getFragmentManager(), "");
                        dialog.setOnProceedListener(new ConfirmDataDialog.ProceedListener() {
                            @Override
                            public void onProceedClicked() {
                                // Fingerprint is offered only on API 23 and above, when
                                // fingerprint hardware is available and fingerprint payment is
                                // enabled in preferences; every other case falls back to the MPIN
                                // dialog.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (BiometricHelper.isFingerPrintAvaliable(getContext())) {
                                        // Show finger print dialog only when it is enabled, if it is not enabled show MPIN dialog
                                        if (tmkSharedPreferences.getFingerPrintPaymentEnableClicked()) {
                                            showAuthenticateDialog();
                                        } else {
                                            tmkSharedPreferences.setFingerPrintDialog(true);
                                            showMPinDialog();
                                        }
                                    } else {
                                        tmkSharedPreferences.setFingerPrintDialog(true);
                                        showMPinDialog();
                                    }
                                } else {
                                    tmkSharedPreferences.setFingerPrintDialog(true);
                                    showMPinDialog();
                                }
                            }
                        });
                    }
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the presenter, set while it is constructed in onCreate, and the binding created
        // in onCreateView; both exist by the time this runs.
        presenter.initViews();
        presenter.getAccount();
    }

    @Override
    public void setUpGovernmentRevenueDetail(GovernmentRevenueDetails governmentRevenueDetails) {
        // Switches to the second step: later clicks go to the confirm dialog, and isValid checks
        // the account instead of the two fields.
        isDetailsFetched = true;
        binding.btnProceedBtn.setText("Proceed");
        binding.lvViewFirst.setVisibility(View.GONE);
        binding.lvViewSecond.setVisibility(View.VISIBLE);
        if (null != governmentRevenueDetails.getHashResponse()) {
            hashResponse = governmentRevenueDetails.getHashResponse();
            // Takes amount from a key that equals "amount" ignoring case, when its value is
            // non-null; e.g. a key "Amount" with "500" sets amount to "500".
            for (String key : hashResponse.keySet()) {
                if (key.toLowerCase().contentEquals("amount")) {
                    if (!hashResponse.equals(key.toLowerCase().contentEquals("amount")) && null != hashResponse.get(key))
                        amount = hashResponse.get(key);
                }
            }

            // Rows are keyed by label, so a put with an existing label replaces that row in place
            // rather than adding one; server keys that are absent give null values.
            displayHashMap.put("Customer Name", hashResponse.get("customerName"));
            displayHashMap.put("Biller Code", hashResponse.get("billerCode"));
            displayHashMap.put("Bank Name", hashResponse.get("bankName"));
            displayHashMap.put("Bank Name", hashResponse.get("bankName"));
            displayHashMap.put("Office Code", hashResponse.get("officeCode"));
            displayHashMap.put("Amount", hashResponse.get("amount"));
            displayHashMap.put("Charge", hashResponse.get("serviceCharge"));
            displayHashMap.put("Total Amount", hashResponse.get("totalAmount"));
            loadToAdapter(displayHashMap);
        }
    }


    @Override
    public void setUpAccounts(ArrayList<AccountDetail> detailArrayList) {
        // Rebuilds the spinner list from scratch with a placeholder at index 0, so spinner
        // positions equal list indices. Loan accounts are left out; e.g. accounts A (loan), B and
        // C give placeholder, B, C.
        accountDetailArrayList.clear();
        accountDetailArrayList.add(new AccountDetail(-1L, "Select Account"));
        for (AccountDetail account : detailArrayList) {
            if (!(account.getAccountMode() == AccountMode.LOAN) )
                accountDetailArrayList.add(account);
        }
        TopUpFragment.AccountSpinnerAdapter accountSpinnerAdapter = new TopUpFragment.AccountSpinnerAdapter(getContext(), accountDetailArrayList);
        // The listener is set before the adapter. Once the spinner lays out, it reports its
        // initial selection at position 0, so accountDetail becomes the placeholder until the user
        // picks an account.
        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.spinnerAccount.setAdapter(accountSpinnerAdapter);
    }

    @Override
    public void governmentPaySuccessDetails(GovernmentRevenuePayResponse governmentRevenuePayResponse) {
        // Builds the result payload that RemittanceResponseActivity receives as JSON under "data";
        // appending "" turns a null message or status into the text "null".
        CommonResponseDetails commonResponseDetails = new CommonResponseDetails();
        commonResponseDetails.setMessage(governmentRevenuePayResponse.getMessage() + "");
        commonResponseDetails.setStatus(governmentRevenuePayResponse.getStatus() + "");
        // The LinkedHashMap keeps rows in the order they are put here. hashResponse must already
        // be set, which holds only after the details step.
        Map<String, String> detailMap = new LinkedHashMap<>();
        detailMap.put("Customer Name", hashResponse.get("customerName"));
        detailMap.put("Bank Name", hashResponse.get("bankName"));
        detailMap.put("Office Code", hashResponse.get("officeCode"));
        detailMap.put("Transaction Identifier", null != governmentRevenuePayResponse.getTransactionIdentifier() ? governmentRevenuePayResponse.getTransactionIdentifier() : "");
        detailMap.put("Biller Code", hashResponse.get("billerCode"));
        detailMap.put("Status", null != governmentRevenuePayResponse.getStatus() ? "Success" : "");
        detailMap.put("Message", null != governmentRevenuePayResponse.getMessage() ? governmentRevenuePayResponse.getMessage() : "");
        detailMap.put("Charge (Rs)", hashResponse.get("serviceCharge"));
        detailMap.put("Total Amount (Rs)", hashResponse.get("totalAmount"));
        detailMap.put("serviceTo", null != governmentRevenuePayResponse.getServiceTo() ? governmentRevenuePayResponse.getServiceTo() : "");
        commonResponseDetails.setDetailMap(detailMap);
        startActivity(new Intent(getActivity(), RemittanceResponseActivity.class)
                .putExtra("data", new Gson().toJson(commonResponseDetails)));
        // Finishing the host activity means pressing back from the result screen does not return
        // to this form.
        getActivity().finish();
    }

    /**
     * Creates a new adapter on each call and attaches it to a vertical list before handing it the
     * map.
     */
    private void loadToAdapter(HashMap<String, String> detailMap) {
        governmentRevenueDetailsAdapter = new GovernmentRevenueDetailsAdapter(getContext());
        binding.rvDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvDetails.setAdapter(governmentRevenueDetailsAdapter);
        governmentRevenueDetailsAdapter.updateMap(detailMap);
    }


    @Override
    public boolean isValid() {
        // Step one needs both fields non-empty and marks each empty field's layout, so both errors
        // can show at once. Step two fails only when the chosen account is the placeholder,
        // detected by its account number text.
        boolean isValid = true;
        if (!isDetailsFetched) {
            if (TextUtils.isEmpty(binding.etVoucherCode.getText())) {
                binding.tilVoucherCode.setError("Please enter VoucherCode");
                isValid = false;
            }
            if (TextUtils.isEmpty(binding.etAmount.getText())) {
                binding.tilAmount.setError("Please enter Amount");
                isValid = false;
            }

        } else {
            if (null != accountDetail && accountDetail.getAccountNumber().equalsIgnoreCase("Select Account")) {
                isValid = false;
                showSnackBar("Account is required");
            }
        }
        return isValid;
    }

    private void showSnackBar(String message) {
        // The snackbar is anchored to the binding's root layout and stays for the long duration.
        Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show();

    }

    /**
     * Fingerprint path: the PIN from onPinAccessSuccess goes straight into the payment, without
     * the stored-MPIN comparison the MPIN path makes. Failure shows the message, and choosing MPIN
     * switches to the PIN dialog.
     */
    public void showAuthenticateDialog() {
        final FingerPrintDialogFragment dialogFragment = FingerPrintDialogFragment.newInstance("");
        dialogFragment.setOnFingerPrintListener(new FingerPrintDialogFragment.OnFingerPrintListener() {
            @Override
            public void onPinAccessSuccess(String pin) {
                // dismissAllowingStateLoss lets the dialog close even if the fragment state has
                // already been saved.
                dialogFragment.dismissAllowingStateLoss();
                presenter.payGovernmentRevenue(serviceDetail.getUniqueIdentifier(), amount, accountDetail, pin, hashResponse);
            }

            @Override
            public void onPinAccessFaild(String message) {
                dialogFragment.dismissAllowingStateLoss();
                showToastMessage(message);
            }

            @Override
            public void onUsemPin() {
                dialogFragment.dismissAllowingStateLoss();
                showMPinDialog();
            }
        });
        dialogFragment.show(getFragmentManager(), "");

    }

    private void showToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void showMPinDialog() {
        // new Handler() binds to the calling thread's looper, here the main thread, so the PIN
        // dialog appears 200 ms later, after the current click or dialog callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final EnterPinDialogFragment mpinDialog = EnterPinDialogFragment.newInstance();
                mpinDialog.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
                    @Override
                    public void onPinFetched(String mPin) {
                        mpinDialog.dismissAllowingStateLoss();
                        // If decryption throws, storedPin stays null, equalsIgnoreCase returns
                        // false, and the payment is not sent. The entered PIN is matched ignoring
                        // case.
                        String storedPin = null;
                        try {
                            storedPin = AESHelper.decrypt(tmkSharedPreferences.getMpin());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (mPin.equalsIgnoreCase(storedPin)) {
                            // Pays with the amount from the details, the spinner's account, the
                            // entered PIN and the saved server fields.
                            presenter.payGovernmentRevenue
                                    (serviceDetail.getUniqueIdentifier(), amount, accountDetail, mPin, hashResponse);
                        } else {
                            Toast.makeText(getContext(), "Sorry , Invalid mPin .", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancelClicked() {
                        mpinDialog.dismissAllowingStateLoss();
                    }
                });
                mpinDialog.show(getFragmentManager(), "");
            }
        }, 200);
    }


    @Override
    public void setPresenter(GovernmentPayContract.Presenter presenter) {
        // Every presenter call in this fragment relies on this assignment having happened first.
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String progressTitle, String progressMessage) {
        try {
            // Title and message are ignored. The dialog is kept so hideProgress can dismiss it,
            // and any exception, for example from the activity cast, is only logged.
            progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            // The null check makes hiding before any show a no-op.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void showErrorMsg(String errorTitle, String errorMsg) {
        // Errors are shown in an info dialog built from the fragment's context rather than in a
        // snackbar.
        Utility.showInfoDialog(getContext(), errorTitle, errorMsg);
    }

    /**
     * This method and the three after it are empty, so these presenter callbacks change nothing on
     * this screen.
     */
    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void accessTokenFailed(boolean error) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initViews() {
        // Typing in either field clears the error that isValid put on that field's layout.
        binding.etVoucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilVoucherCode.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilAmount.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes accountDetailArrayList directly, because the spinner adapter was
        // built from that same list; index 0 is the placeholder.
        if (null != accountDetailArrayList && accountDetailArrayList.size() > 0) {
            accountDetail = accountDetailArrayList.get(position);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

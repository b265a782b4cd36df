/*
 * Runs a two-step traffic chit payment inside one screen. The proceed button first sends the chit
 * number and selected fiscal year to the presenter for lookup. When a chit comes back, isPayment
 * flips, the lookup inputs are hidden, the chit details are shown and the accounts are requested.
 * The same button then validates the chosen account, shows a confirmation, asks for a fingerprint
 * or PIN and submits the payment. Success builds a result object and opens the response screen.
 * The steps share chitNumber, fiscalYear, chitHashResponse, selectedAccount and paymentDetails,
 * and each is filled before the next step reads it.
 */
package com.nornerix.microbanking.trafficPayment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.ActivityTrafficPaymentFragmentBinding;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.FingerPrintDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.successactivity.RemittanceResponseActivity;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.trafficPayment.mvp.TrafficPaymentInteract;
import com.nornerix.microbanking.trafficPayment.mvp.TrafficPaymentPresenter;
import com.nornerix.microbanking.trafficPayment.pojo.ChitHashResponse;
import com.nornerix.microbanking.trafficPayment.pojo.ChitPaymentResponse;
import com.nornerix.microbanking.utilities.BiometricHelper;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Acts as the presenter's view, receiving lookup, account and payment callbacks, and as the
 * item-selected listener for the account spinner.
 */
public class TrafficPaymentFragment extends Fragment implements TrafficPaymentInteract.View, AdapterView.OnItemSelectedListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bundle key under which getInstance stores the wrapped ServiceDetail and onCreate reads it
     * back.
     */
    private static final String SERVICE = "service";
    ActivityTrafficPaymentFragmentBinding binding;
    TrafficPaymentInteract.Presenter presenter;
    CustomProgressDialogFragment customProgressDialogFragment;
    /**
     * Replaced in onCreateView; its values, in the map's iteration order, become the fiscal-year
     * spinner entries.
     */
    Map<String, String> fiscalYears = new LinkedHashMap<>();
    /**
     * Captured when the lookup is sent, so the payment and the result screen use the chit and year
     * that were looked up rather than whatever the hidden inputs hold later.
     */
    String chitNumber;
    String fiscalYear;
    /**
     * Set only by onChitDetailsSuccess; the confirm, payment and success code all dereference it,
     * so those paths assume a lookup has succeeded.
     */
    ChitHashResponse chitHashResponse;
    Calendar calendar;
    int year;
    /**
     * Rebuilt from scratch before each authentication prompt and passed unchanged to
     * submitChitPayment.
     */
    JsonObject paymentDetails;
    /**
     * Stays null until the account spinner moves past position 0, which isValid rejects in payment
     * mode.
     */
    AccountDetail selectedAccount;
    /**
     * Both maps are keyed by account id: accountMap holds the spinner label and accountDetailMap
     * the matching object, with a shared -1 entry for the prompt row.
     */
    Map<Long, String> accountMap;
    Map<Long, AccountDetail> accountDetailMap;
    private String mParam1;
    private String mParam2;
    private ServiceDetail serviceDetail;
    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    /**
     * Decides what the proceed button does: false means look up the chit, true means pay for it.
     */
    private boolean isPayment = false;
    ArrayList<AccountDetail> accountDetails;

    /**
     * The maps are created here so setUpAccounts can always clear them, even on its first call.
     */
    public TrafficPaymentFragment() {
        // Required empty public constructor
        accountMap = new LinkedHashMap<>();
        accountDetailMap = new LinkedHashMap<>();
    }

    /**
     * Wraps the service with Parcels so it survives in the arguments Bundle across fragment
     * recreation.
     */
    public static TrafficPaymentFragment getInstance(ServiceDetail serviceDetail) {
        TrafficPaymentFragment fragment = new TrafficPaymentFragment();
        Bundle args = new Bundle();
        args.putParcelable(SERVICE, Parcels.wrap(serviceDetail));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            serviceDetail = Parcels.unwrap(getArguments().getParcelable(SERVICE));


        }
        // getContext() is non-null here because onCreate runs after the fragment is attached.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        accountDetails =new ArrayList<>();
        // the presenter registers itself through setPresenter
        new TrafficPaymentPresenter(getActivity(), daoSession, tmkSharedPreferences, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false; the fragment framework adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_traffic_payment_fragment, container, false);

        fiscalYears = Utility.getFhysicalYear();

        // Hidden until a chit lookup succeeds.
        binding.detailsPart.setVisibility(View.GONE);

        Utility.setValueToSpinner(getActivity(), binding.spinnerPhysicalYear, fiscalYears.values().toArray(new String[fiscalYears.size()]), "0");


        binding.asProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValid checks only the fields relevant to the current mode, so the same call
                // guards both branches.
                if (presenter.isValid())
                    if (!isPayment) {
                        // Values are stored before the request so later steps do not reread the
                        // inputs, which onChitDetailsSuccess hides.
                        chitNumber = binding.etChitNumber.getText().toString();
                        fiscalYear = binding.spinnerPhysicalYear.getSelectedItem().toString();
                        presenter.getChitDetails(serviceDetail.getUniqueIdentifier(),
                                binding.etChitNumber.getText().toString(),
                                binding.spinnerPhysicalYear.getSelectedItem().toString());

                    } else {

                        // Insertion order fixes the row order shown in the confirmation dialog.
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("Customer name", chitHashResponse.getCustomerName());
                        map.put("Office name", chitHashResponse.getOfficeName());
                        map.put("Account number", selectedAccount.getAccountNumber());
                        map.put("Bank name", chitHashResponse.getBankName());
                        map.put("Amount", chitHashResponse.getTotalAmount());


                        // The icon path is relative; the dialog receives only the service-specific
                        // suffix.
                        ConfirmDataDialog confirmDataDialog = new ConfirmDataDialog(map, "mbank/serviceIcon/" + serviceDetail.getIcon());
                        confirmDataDialog.show(getChildFragmentManager(), "");


                        // Authentication starts only after the user accepts the confirmation;
                        // dismissing it leaves the fragment in payment mode.
                        confirmDataDialog.setOnProceedListener(() -> {

                            showUsePinOrFingerPrintDialog();


                        });
                    }


            }
        });

        binding.etChitNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error that isValid set as soon as the user edits the chit number.
                binding.chitNumbertET.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return binding.getRoot();
    }


    private void showUsePinOrFingerPrintDialog() {

        // The payload carries the chit as voucherCode plus the biller code, service charge and
        // fiscal year; the amount and account are sent as separate arguments.
        paymentDetails = new JsonObject();

        paymentDetails.addProperty("voucherCode", chitNumber);
        paymentDetails.addProperty("billerCode", chitHashResponse.getBillerCode());
        paymentDetails.addProperty("serviceCharge", chitHashResponse.getServiceCharge());
        paymentDetails.addProperty("fiscalYear", fiscalYear);


        // Fingerprint is offered only on API 23 or later, with available hardware and fingerprint
        // payment enabled in preferences; the other three paths all set the same preference flag
        // and fall back to the PIN dialog.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BiometricHelper.isFingerPrintAvaliable(getContext())) {

                if (tmkSharedPreferences.getFingerPrintPaymentEnableClicked() == true) {

                    showUsePinOrFingerprint();
                } else {
                    tmkSharedPreferences.setFingerPrintDialog(true);
                    showUsePinDialogue();
                }
            } else {
                tmkSharedPreferences.setFingerPrintDialog(true);
                showUsePinDialogue();
            }
        } else {
            tmkSharedPreferences.setFingerPrintDialog(true);
            showUsePinDialogue();
        }
    }

    private void showUsePinOrFingerprint() {

        // The dialog reports back through the listener below; each callback dismisses it first.
        FingerPrintDialogFragment fingerPrintDialogFragment = FingerPrintDialogFragment.newInstance("");
        fingerPrintDialogFragment.setOnFingerPrintListener(new FingerPrintDialogFragment.OnFingerPrintListener() {
            @Override
            public void onPinAccessSuccess(String pin) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                // If serviceDetail is null the dialog is already dismissed and nothing is
                // submitted.
                if (serviceDetail != null) {

                    // Sends getAmount as the payment amount, while the confirmation row showed
                    // getTotalAmount; the service charge goes separately inside paymentDetails.
                    presenter.submitChitPayment(serviceDetail.getUniqueIdentifier(),
                            chitHashResponse.getAmount(),
                            selectedAccount.getAccountNumber(),
                            pin,
                            paymentDetails);


                }
            }

            @Override
            public void onPinAccessFaild(String faildMessage) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showToastMessage(faildMessage);
            }

            // Lets the user switch from fingerprint to manual PIN entry.
            @Override
            public void onUsemPin() {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showUsePinDialogue();
            }
        });

        fingerPrintDialogFragment.show(getChildFragmentManager(), "");

    }

    private void showToastMessage(String faildMessage) {
        Toast.makeText(getContext(), faildMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * PIN entry used directly or as the fingerprint fallback; the fetched PIN goes into the same
     * submit call as the fingerprint path.
     */
    private void showUsePinDialogue() {
        EnterPinDialogFragment enterPinDialogFragment = EnterPinDialogFragment.newInstance();
        enterPinDialogFragment.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                enterPinDialogFragment.dismissAllowingStateLoss();
                if (serviceDetail != null) {

                    presenter.submitChitPayment(serviceDetail.getUniqueIdentifier(),
                            chitHashResponse.getAmount(),
                            selectedAccount.getAccountNumber(),
                            pin,
                            paymentDetails);


                }


            }

            @Override
            public void onCancelClicked() {
                // Cancelling only closes the dialog; pressing proceed again restarts from the
                // confirmation.
                enterPinDialogFragment.dismissAllowingStateLoss();
            }
        });

        enterPinDialogFragment.show(getChildFragmentManager(), "");
    }


    @Override
    public void setPresenter(TrafficPaymentInteract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showProgress(String title, String message) {
        // The title and message are ignored; the dialog reference is kept so hideProgress can
        // close it.
        customProgressDialogFragment = Utility.showCustomDialog(((AppCompatActivity) getActivity()));
    }

    @Override
    public void hideProgress() {
        // The null check lets hideProgress run safely before any showProgress.
        if (customProgressDialogFragment != null) {
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showSuccessSms(String successMessage) {

    }

    @Override
    public void showErrorMsg(String title, String errMsg) {
        Utility.showInfoDialog(getContext(), title, errMsg);
    }

    @Override
    public void accessTokenFailed(boolean failed) {

    }

    /**
     * In lookup mode an empty chit number fails with a field error; in payment mode only a missing
     * account fails, with a toast. For example, payment mode with the spinner on the prompt row
     * gives false.
     */
    @Override
    public boolean isValid() {
        boolean isvalid = true;

        if (TextUtils.isEmpty(binding.etChitNumber.getText()) && !isPayment) {
            isvalid = false;
            binding.chitNumbertET.setError("Please enter chit number");

        }

        if (isPayment && selectedAccount == null) {
            Toast.makeText(getContext(), "Please select account", Toast.LENGTH_SHORT).show();
            isvalid = false;

        }

        return isvalid;
    }

    @Override
    public void onChitDetailsSuccess(ChitHashResponse chitHashResponse) {
        // A null response is ignored, so the screen stays in lookup mode and the user can retry.
        if (chitHashResponse != null) {

            // The accounts request goes out first; its result arrives later through setUpAccounts,
            // which fills the account spinner.
            presenter.getAccounts();

            this.chitHashResponse = chitHashResponse;

            // From here on the proceed button runs the payment branch, and the lookup inputs are
            // hidden.
            isPayment = true;
            binding.detailsPart.setVisibility(View.VISIBLE);
            binding.lvChitnumber.setVisibility(View.GONE);
            binding.lvFiscalYear.setVisibility(View.GONE);
            binding.asProceedBtn.setText("Proceed Payment");
            // Each missing value is shown as N/A rather than left blank.
            binding.tvOfficeName.setText(chitHashResponse.getOfficeName() != null ? chitHashResponse.getOfficeName() : "N/A");
            binding.tvCustomerName.setText(chitHashResponse.getCustomerName() != null ? chitHashResponse.getCustomerName() : "N/A");
            binding.tvBankName.setText(chitHashResponse.getBankName() != null ? chitHashResponse.getBankName() : "N/A");
            binding.tvAmount.setText(chitHashResponse.getAmount() != null ? chitHashResponse.getAmount() : "N/A");


        }
    }


    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        // Clearing first keeps repeated calls from stacking entries; the -1 placeholder goes in
        // first so it becomes spinner position 0.
        accountDetailMap.clear();
        accountMap.clear();
        accountDetailMap.put(-1l, new AccountDetail());
        accountMap.put(-1l, "Select Account");
        for (AccountDetail accountDetail : accountDetails) {
            // Loan accounts are skipped. For example, three accounts with one loan give the
            // entries Select Account, A and B.
            if (!accountDetail.getAccountMode().equals(AccountMode.LOAN)) {
                accountMap.put(accountDetail.getId(), accountDetail.getAccountNumber());
                accountDetailMap.put(accountDetail.getId(), accountDetail);
            }
        }
        // Both maps hold the same keys, so the array size matches the label count.
        Utility.setValueToSpinner(getActivity(), binding.spinnerAccount, accountMap.values().toArray(new String[accountDetailMap.size()]), "0");
        binding.spinnerAccount.setOnItemSelectedListener(this);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

        // Position 0 is the prompt row and clears the selection; any other row maps its label back
        // to an id through accountMap, then to the AccountDetail.
        if (pos>0) {
            selectedAccount = accountDetailMap.get(Utility.getKey(accountMap, binding.spinnerAccount.getSelectedItem().toString()));
        }
        else {
            selectedAccount=null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onChitPaymentSuccess(ChitPaymentResponse chitPaymentResponse) {

        if (chitPaymentResponse != null) {

            // Builds the result object that RemittanceResponseActivity receives as JSON in the
            // "data" extra.
            CommonResponseDetails common = new CommonResponseDetails();
            common.setMessage(chitPaymentResponse.getMessage() + "\n" + " \n" +
                    "EPB Number: " + chitPaymentResponse.getEbpnumber() + "\n" +
                    "\n" +
                    "Please keep the EPB Number Safely");
            common.setStatus("Successful");
            common.setmAmount(chitHashResponse.getAmount());
            common.setAssociatedId(serviceDetail.getId());
            common.setServiceInfoType("SERVICE");
            common.setServiceTo(chitNumber);
            common.setTransactionIdentifier(chitPaymentResponse.getTransactionIdentifier());
            // The result of this parse is not stored.
            Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon());

            common.setServiceName(serviceDetail.getService());


            // The string concatenation turns any null field into the text "null" instead of
            // failing.
            Map<String, String> dataList = new LinkedHashMap<>();
            dataList.put("Office Name", "" + chitHashResponse.getOfficeName());
            dataList.put("Chit Number", "" + chitNumber);
            dataList.put("Bank Name ", "" + chitHashResponse.getBankName());
            dataList.put("Status", "" + chitPaymentResponse.getStatus());
            dataList.put("Transaction Identifier", "" + chitPaymentResponse.getTransactionIdentifier());
            dataList.put("Biller Code ", "" + chitHashResponse.getBillerCode());
            dataList.put("Payment Amount ", "" + chitHashResponse.getAmount());
            dataList.put("EBP Number ", "" + chitPaymentResponse.getEbpnumber());
            common.setDetailMap(dataList);


            // The response screen is started and the host activity finished, so back navigation
            // does not return to this form.
            Intent intent = new Intent(getActivity(), RemittanceResponseActivity.class);
            intent.putExtra("data", new Gson().toJson(common));
            startActivity(intent);
            getActivity().finish();

            // Builds the same text already set on the result object.
            String message = chitPaymentResponse.getMessage() + "\n" + " \n" +
                    "EPB Number: " + chitPaymentResponse.getEbpnumber() + "\n" +
                    "\n" +
                    "Please keep the EPB Number Safely";

            // On OK the builder's callback opens MainActivity with SINGLE_TOP and finishes the
            // host activity.
            new MaterialDialog.Builder(getContext())
                    .title("Payment Successful")
                    .content(message)
                    .negativeText(R.string.ok)
                    .cancelable(false)
                    .negativeColor(getResources().getColor(R.color.colorPrimary))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            startActivity(new Intent(getActivity(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            getActivity().finish();


                        }
                    });

        }
    }

    //create a file to write bitmap data
    public void saveBitmap(Bitmap bitmap) {
        // The file goes in the external storage root, named from the current chitNumber, so a
        // later save for the same chit replaces the earlier file.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/Chit" + chitNumber + ".png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // Writes JPEG data at the highest quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Errors are only logged; the caller gets no failure signal.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    //create bitmap from view and returns it
    public Bitmap takeScreenshot() {
        // Captures the whole window's root view, not just this fragment's layout.
        View rootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        // The returned bitmap is the view's drawing cache, which the view keeps enabled after this
        // call.
        return rootView.getDrawingCache();
    }

}

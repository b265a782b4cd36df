/*
 * Drives a two-step demat payment screen. First the user enters a demat account number, which is
 * checked against the service's label rules and sent to the presenter to fetch packages. Then
 * setUpPackages shows rate types, durations, customer name, mobile number and a debit account, and
 * the proceed button moves from "Pay" to a "Confirm" summary and then to fingerprint or PIN entry
 * before presenter.dematPay. The flag isDetailsFetched chooses the button action and the
 * validation branch. The hashResponse map is shared by the spinner and text listeners, the details
 * list and the payment call. The presenter attaches itself through setPresenter during onCreate,
 * and onViewCreated unwraps the service detail before calling the presenter.
 */
package com.nornerix.microbanking.demats;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentDematPayment1Binding;
import com.nornerix.microbanking.demats.adapter.DematCustomerDetailsAdapter;
import com.nornerix.microbanking.demats.adapter.DematPacksPackageSpinnerAdapter;
import com.nornerix.microbanking.demats.mvp.DematContract;
import com.nornerix.microbanking.demats.mvp.DematPresenter;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematDetails;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematPackages;
import com.nornerix.microbanking.demats.pojo.dematDetails.DematRates;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.FingerPrintDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Patterns;
import com.nornerix.microbanking.utilities.ResponseFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Acts as the presenter's view and as the item-selection listener for the spinners. Only the
 * account spinner is handled by onItemSelected here, because the type and duration spinners get
 * their own listeners once packages arrive.
 */
public class DematOnlineViewFragment extends Fragment implements DematContract.View, AdapterView.OnItemSelectedListener {
    /**
     * Bundle key under which getInstance stores the Parceler-wrapped ServiceDetail and
     * onViewCreated reads it back.
     */
    private static final String SERVICE_DETAIL = "service_detail";
    FragmentDematPayment1Binding binding;
    DematDetails dematDetails;
    Map<Long, String> accountMap = new LinkedHashMap<Long, String>();
    /**
     * Maps each rate type label to its rates in response order, so the label chosen in the type
     * spinner resolves back to its DematRates. A repeated label keeps its first position but holds
     * the last rates put under it.
     */
    HashMap<String, DematRates> dematRatesHashMap = new LinkedHashMap<String, DematRates>();
    Map<Long, AccountDetail> accountDetailMap;
    private ServiceDetail serviceDetail;
    private CustomProgressDialogFragment progressDialog;
    private TmkSharedPreferences preferences;
    private DaoSession daoSession;
    private DematContract.Presenter presenter;
    private List<AccountDetail> accountDetails;
    private AccountDetail selectedAccount;
    private String amount;
    private String totalPayAmount;
    private List<DematRates> dematRate;
    private List<DematPackages> dematPackages;
    private String demat_account;
    private DematCustomerDetailsAdapter dematCustomerDetailsAdapter;
    /**
     * Fields from the package response, which the listeners then extend with type, duration,
     * amount, charge, account_number, customer_name and mobile_number. The whole map is passed to
     * dematPay.
     */
    private HashMap<String,String> hashResponse;
    /**
     * Stays false until setUpPackages runs. It decides whether proceed starts the inquiry or the
     * pay/confirm steps, and which checks isValid applies.
     */
    private boolean isDetailsFetched;
    private DematRates dematRates;

    /**
     * The collections are created here so that setUpAccounts can clear accountDetails on its first
     * call.
     */
    public DematOnlineViewFragment() {
        accountDetailMap = new LinkedHashMap<>();
        accountDetails = new ArrayList<>();
        dematRate = new ArrayList<>();
        amount = "0";
        isDetailsFetched = false;
    }

    /**
     * The ServiceDetail is wrapped with Parceler to fit in the arguments Bundle. It is only
     * unwrapped in onViewCreated, so serviceDetail is null before that point.
     */
    public static DematOnlineViewFragment getInstance(ServiceDetail serviceDetail) {
        DematOnlineViewFragment dematOnlineViewFragment = new DematOnlineViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail));
        dematOnlineViewFragment.setArguments(bundle);
        return dematOnlineViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context to MoboScanApplication to reach its shared DaoSession.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter registers itself through setPresenter
        new DematPresenter(this, daoSession, preferences, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demat_payment1, container, false);
        final View rootView = binding.getRoot();
        // The inquiry section is shown only while no package details have been fetched.
        if (!isDetailsFetched) {
            binding.inqueryPart.setVisibility(View.VISIBLE);
        }
        // These listeners are replaced later: spinnerType in setUpPackages and
        // spinnerDematDuration in packageLoad.
        binding.spinnerType.setOnItemSelectedListener(this);
        binding.spinnerDematDuration.setOnItemSelectedListener(this);
        binding.btnproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The proceed button runs in three phases. Before the fetch it starts the inquiry.
                // After the fetch, the text "Pay" switches to the confirmation view, and the text
                // "Confirm" opens authentication.
                if (presenter.isValid()) {
                    if (!isDetailsFetched) {
                        presenter.getPackages(serviceDetail.getUniqueIdentifier(), binding.etDematAccount.getText().toString());
                    } else {
                        if (binding.btnproceed.getText().toString().equalsIgnoreCase("Pay")) {
                            binding.btnproceed.setText("Confirm");
                            showHideDetails(false);
                            // The confirmation list shows the full hashResponse, including the
                            // type, duration, amount, charge and account chosen on the edit
                            // screen.
                            reloadAdpater(hashResponse);
                        } else {
                            // Check for finger print service;
                            if (preferences.getFingerPrintPaymentEnableClicked()) {
                                showUsePinOrFingerprint(getActivity());
                            } else {
                                preferences.setFingerPrintDialog(true);
                                showEnterPinDialog(getActivity());
                            }
                        }
                    }
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the confirmation screen, Cancel goes back to editing. It shows a copy of
                // hashResponse without the user-entered and selected keys, while hashResponse
                // itself keeps them. On any other screen Cancel closes the host activity.
                if (binding.btnproceed.getText().toString().equalsIgnoreCase("Confirm")) {
                    HashMap<String, String> data = new LinkedHashMap<>();
                    data.putAll(hashResponse);
                    data.remove("account_number");
                    data.remove("duration");
                    data.remove("mobile_number");
                    data.remove("charge");
                    data.remove("amount");
                    data.remove("customer_name");
                    data.remove("type");
                    reloadAdpater(data);
                    showHideDetails(true);
                    binding.btnproceed.setText("Pay");
                } else {
                    getActivity().finish();
                }
            }
        });

        binding.imageButtonShowInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.showInfoDialog(getContext(), getString(R.string.instruction), serviceDetail.getInstructions()).show();
            }
        });

        // The favourite state is sent to the presenter as soon as the checkbox changes.
        binding.cbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFavourite = binding.cbFavourite.isChecked();
                presenter.setFavourite(serviceDetail, isFavourite);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // serviceDetail is set here, before the presenter calls below, because initViews and the
        // click handlers dereference it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceDetail = Parcels.unwrap(bundle.getParcelable(SERVICE_DETAIL));
        }
        presenter.initViews();
        presenter.getAccounts();
    }

    /**
     * A successful fingerprint returns the PIN, and payment is sent with the amount currently
     * shown in binding.amount. A failure shows its message in a snackbar, and "use PIN" moves to
     * the PIN dialog.
     */
    public void showUsePinOrFingerprint(Activity activity) {
        final FingerPrintDialogFragment fingerPrintDialogFragment = FingerPrintDialogFragment.newInstance("");
        fingerPrintDialogFragment.setOnFingerPrintListener(new FingerPrintDialogFragment.OnFingerPrintListener() {
            @Override
            public void onPinAccessSuccess(String pin) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                presenter.dematPay(serviceDetail,selectedAccount,binding.amount.getText().toString(), pin,hashResponse);
            }

            @Override
            public void onPinAccessFaild(String msg) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showSnackBarMessage(msg);
            }

            @Override
            public void onUsemPin() {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showEnterPinDialog(getActivity());
            }
        });
        fingerPrintDialogFragment.show(getChildFragmentManager(), "");
    }

    /**
     * A fetched PIN triggers the same dematPay call as the fingerprint path. Cancel only dismisses
     * the dialog, so the user stays on the confirmation screen.
     */
    private void showEnterPinDialog(Activity activity) {
        final EnterPinDialogFragment enterPinDialogFragment = EnterPinDialogFragment.newInstance();
        enterPinDialogFragment.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                enterPinDialogFragment.dismissAllowingStateLoss();
                presenter.dematPay(serviceDetail, selectedAccount,binding.amount.getText().toString(), pin,hashResponse);
            }

            @Override
            public void onCancelClicked() {
                enterPinDialogFragment.dismissAllowingStateLoss();
            }
        });
        enterPinDialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        // A placeholder with id -1 takes index 0 and loan accounts are left out. Spinner positions
        // therefore equal indexes into accountDetails, and position 0 means no account.
        this.accountDetails.clear();
        this.accountDetails.add(new AccountDetail(-1L, "Select Account"));
        for (AccountDetail accountDetail : accountDetails) {
            if (accountDetail.getAccountMode() != AccountMode.LOAN) {
                this.accountDetails.add(accountDetail);
            }
        }
        TopUpFragment.AccountSpinnerAdapter accountSpinnerAdapter = new TopUpFragment.AccountSpinnerAdapter(getContext(), this.accountDetails);

        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.spinnerAccount.setAdapter(accountSpinnerAdapter);
    }

    @Override
    public void setUpPackages(DematDetails response) {
        // Switches the screen to the details phase and restores "Pay" as the next action.
        isDetailsFetched = true;
        binding.inqueryPart.setVisibility(View.GONE);
        binding.detailsPart.setVisibility(View.VISIBLE);
        binding.btnproceed.setVisibility(View.VISIBLE);
        binding.btnproceed.setText("Pay");
        dematRate = response.getRates();
        hashResponse = response.getHashResponse();
        dematDetails = response;
        // Set Header
        binding.ivTitle.setText(String.format(getString(R.string.hello_1_s), serviceDetail.getService()));
        reloadAdpater(hashResponse);
        // The map is rebuilt on every response so that labels from an earlier response do not
        // remain.
        dematRatesHashMap = new LinkedHashMap<>();
        for (DematRates dematRates : response.getRates()) {
            dematRatesHashMap.put(dematRates.getTypeLabel(), dematRates);
        }
        Utility.setValueToSpinner(getActivity(), binding.spinnerType, dematRatesHashMap.keySet().toArray(new String[dematRatesHashMap.size()]), "0");
        // This replaces the fragment's own listener. The chosen label is written to hashResponse
        // as "type", and that type's packs are loaded into the duration spinner.
        binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getSelectedItem() != null) {
                    hashResponse.put("type", parent.getSelectedItem().toString());
                    setDematPackagesAdapter(dematRatesHashMap.get(parent.getSelectedItem().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * A new adapter is built for each chosen type, and packageLoad installs the duration listener
     * before the adapter is attached.
     */
    private void setDematPackagesAdapter(DematRates dematRates) {
        DematPacksPackageSpinnerAdapter dematPacksPackageSpinnerAdapter = new DematPacksPackageSpinnerAdapter(dematRates.getPacks(), getContext());
        packageLoad(dematRates.getPacks());
        binding.spinnerDematDuration.setAdapter(dematPacksPackageSpinnerAdapter);
    }


    /**
     * The same packs list backs the adapter, so the spinner position indexes it directly. For
     * example, position 1 writes packs.get(1)'s duration, amount and service charge into
     * hashResponse and shows the amount and charge.
     */
    private void packageLoad(final List<DematPackages> packs) {
        binding.spinnerDematDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DematPackages dematPackages = packs.get(position);
                hashResponse.put("duration", dematPackages.getDuration());
                hashResponse.put("amount", dematPackages.getAmount());
                hashResponse.put("charge",dematPackages.getServiceCharge());

                binding.amount.setText(dematPackages.getAmount());
                binding.tvServiceCharge.setText(dematPackages.getServiceCharge());
                binding.layoutAmount.setVisibility(View.VISIBLE);
                binding.layoutServiceCharge.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void showSuccess(String title, String message) {
        // The response dialog is shown through getFragmentManager rather than the child manager
        // used for the other dialogs.
        ResponseFragment.getInstance(title, message).show(getFragmentManager(), "RESPONSE");
    }

    @Override
    public boolean isValid() {
       // Before the fetch, the demat account must be non-empty. Then, if a comma-separated prefix
       // list exists, the account must start with one of its entries. Otherwise, when both length
       // limits are set, the length must lie within them.
       if(!isDetailsFetched){
           // The entered account number is kept in demat_account, which reloadAdpater later writes
           // into hashResponse.
           demat_account = binding.etDematAccount.getText().toString();
           if (TextUtils.isEmpty(demat_account)) {
               if (serviceDetail.getLabelName() == null || TextUtils.isEmpty(serviceDetail.getLabelName())) {
                   binding.tilDematAccount.setError("Demat account must not be empty");
               } else {
                   binding.tilDematAccount.setError(serviceDetail.getLabelName() + " must not be empty");
               }
               return false;
           }
           if (serviceDetail.getLabelPrefix() != null) {
               // For example, prefixes "59,60" accept "592002251" because the loop stops at the
               // first matching prefix.
               String[] prefixes = serviceDetail.getLabelPrefix().split(",");
               boolean isProperPrefix = false;
               for (String prefix : prefixes) {
                   if (demat_account.startsWith(prefix)) {
                       isProperPrefix = true;
                       break;
                   }
               }
               if (!isProperPrefix) {
                   binding.tilMobileNUmber.setError(String.format(serviceDetail.getLabelName() + " must begin from %1$s", Arrays.toString(prefixes)));
                   return false;
               }
           } else if (serviceDetail.getLabelMaxLength() != null && serviceDetail.getLabelMinLength() != null
                   && (Double.valueOf(serviceDetail.getLabelMaxLength()) < demat_account.length()
                   || Double.valueOf(serviceDetail.getLabelMinLength()) > demat_account.length())) {
               binding.tilDematAccount.setError(String.format(serviceDetail.getLabelName() + " must be at least %1$s and maximum %2$s characters long", serviceDetail.getLabelMinLength(), serviceDetail.getLabelMaxLength()));
               return false;
           }
       }else {
           // Every check runs before returning, so all field errors appear at once.
           boolean isvalid = true;
           if (TextUtils.isEmpty(binding.etCustomerName.getText().toString())) {
               binding.tilCustomerName.setError("CustomerName must not be empty");
               isvalid = false;
           }
           if (TextUtils.isEmpty(binding.etMobileNumber.getText().toString())) {
               binding.tilMobileNUmber.setError("Mobile number must not be empty");
               isvalid = false;
           } else {
               if (!binding.etMobileNumber.getText().toString().matches(Patterns.MOBILE)) {
                   binding.tilMobileNUmber.setError("Incorrect Mobile pattern");
                   isvalid = false;
               }
           }
           // Position 0 is the "Select Account" placeholder added in setUpAccounts.
           if (binding.spinnerAccount.getSelectedItemPosition() == 0) {
               isvalid = false;
               showSnackBarMessage("Please select accountNumber.");
           }
           return isvalid;
       }
        return true;
    }

    private void showSnackBarMessage(String msg) {
        Snackbar.make(binding.rootLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void setPresenter(DematContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        try {
            // The first call creates and shows the dialog through Utility. Later calls show the
            // same instance again through the child manager, and any exception, such as one from
            // fragment state, is only logged.
            if (progressDialog == null) {
                progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
            } else {
                progressDialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            // Nothing is dismissed if showProgress has never created a dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        Utility.showInfoDialog(getActivity(), title, msg);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
        if (serviceDetail.getIcon() != null) {
            // The icon is loaded from the server's service-icon path joined with the icon name.
            Uri uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon());
            binding.ivImage.setImageURI(uri);
        }
        // Without a label name, fixed default text and a sample hint are used.
        if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName())) {
            binding.tvDematAccount.setText(serviceDetail.getLabelName());
            binding.etDematAccount.setHint(serviceDetail.getLabelName());
        } else {
            binding.tvDematAccount.setText("Demat Account*");
            binding.etDematAccount.setHint("592002251");
        }

        // Editing clears the field error and copies non-empty text into hashResponse. Emptying the
        // field leaves the last non-empty value in the map.
        binding.etCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilCustomerName.setError("");
                if (!TextUtils.isEmpty(s.toString())) {
                    hashResponse.put("customer_name", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilMobileNUmber.setError("");
                if (!TextUtils.isEmpty(s.toString())) {
                    hashResponse.put("mobile_number", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The demat account watcher only clears the error, because the value itself is read in
        // isValid.
        binding.etDematAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tilDematAccount.setError("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void accessTokenFailed(boolean isTokenExpired) {
        // An expired token is saved to preferences and the user is told. Dismissing the dialog
        // asks the host BaseActivity to show its lock screen, and a non-expired failure does
        // nothing.
        if (isTokenExpired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.")
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                        }
                    });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions above 0 index accountDetails directly and also store the account number in
        // hashResponse. Position 0 clears the selection.
        if (parent.getId() == R.id.spinner_Account) {
            if (position > 0) {
                selectedAccount = accountDetails.get(position);
                if (selectedAccount != null) {
                    hashResponse.put("account_number", selectedAccount.getAccountNumber());
                }
            } else {
                selectedAccount = null;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Removes "Result Message" and "status" from hashResponse and adds demat_account_number taken
     * from the last inquiry input. It then lists the given map, which may be a filtered copy, in a
     * fresh adapter.
     */
    public void reloadAdpater(HashMap<String, String> data) {
        hashResponse.remove("Result Message");
        hashResponse.remove("status");
        hashResponse.put("demat_account_number", demat_account);

        dematCustomerDetailsAdapter = new DematCustomerDetailsAdapter(getContext());
        binding.rvDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvDetails.setAdapter(dematCustomerDetailsAdapter);
        dematCustomerDetailsAdapter.updateMap(data);
    }

    /**
     * true shows the editable form and hides the pay-details summary, while false does the
     * opposite for confirmation.
     */
    public void showHideDetails(boolean flag) {
        binding.layoutCustomerName.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.layoutMobileNumber.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.lvDematRates.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.layoutPayDetails.setVisibility(flag ? View.GONE : View.VISIBLE);
        binding.layoutAmtCharge.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.layoutAmount.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}

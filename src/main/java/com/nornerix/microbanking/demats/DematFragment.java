/*
 * Runs a demat payment screen: the user picks a debit account, a rate type and a duration package,
 * enters customer name, mobile number and demat account number, reviews a summary, then authorises
 * with a fingerprint or PIN. The fragment acts as the view for a presenter. Server data arrives
 * through setUpAccounts and setUpPackages, and spinner listeners and text watchers build up the
 * shared hashResponse map. That map is shown in the summary list and passed to presenter.dematPay.
 * The proceed button's label ("Pay" or "Confirm") holds the current step, and both buttons branch
 * on it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.FragmentDematPaymentBinding;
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

public class DematFragment extends Fragment implements DematContract.View, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key under which getInstance stores the wrapped ServiceDetail and onViewCreated reads
     * it back.
     */
    private static final String SERVICE_DETAIL = "service_detail";
    FragmentDematPaymentBinding binding;
    Map<Long, String> accountMap = new LinkedHashMap<>();
    /**
     * Maps each rate type label to its rates; setUpPackages rebuilds it, and its key order gives
     * the type spinner's entry order.
     */
    HashMap<String, DematRates> dematRatesHashMap = new LinkedHashMap<>();
    Map<Long, AccountDetail> accountDetailMap = new LinkedHashMap<>();
    DematDetails dematDetails;
    private DematContract.Presenter presenter;
    private DaoSession daoSession;
    private ServiceDetail serviceDetail;
    private AccountDetail selectedAccount;
    private TmkSharedPreferences preferences;
    /**
     * Key/value pairs shown in the details list and sent to dematPay. It starts with
     * server-supplied entries and gains type, duration, amount, charge, account_number,
     * customer_name, mobile_number and demat_account_number as the user makes choices.
     */
    private HashMap<String, String> hashResponse = new LinkedHashMap<>();
    private DematCustomerDetailsAdapter dematCustomerDetailsAdapter;
    private CustomProgressDialogFragment progressDialog;
    private DematRates dematRates;
    private List<DematPackages> dematPackages;
    /**
     * Index 0 is always the "Select Account" placeholder, so spinner positions map straight onto
     * this list.
     */
    private List<AccountDetail> accountDetails = new ArrayList<>();
    private List<DematRates> dematRate = new ArrayList<>();
    private String amount = "0";
    private String totalPayAmount;
    private String demat_account;

    /**
     * Wraps the ServiceDetail with Parceler so it survives as a fragment argument; onViewCreated
     * unwraps it under the same key.
     */
    public static DematFragment getInstance(ServiceDetail serviceDetail) {
        DematFragment theFragment = new DematFragment();
        Bundle args = new Bundle();
        args.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail));
        theFragment.setArguments(args);
        return theFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the database session from the application object, so the hosting application must
        // be MoboScanApplication.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The new presenter is not kept here; the presenter field is set only when setPresenter is
        // called.
        new DematPresenter(this, daoSession, preferences, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_demat_payment, container, false);
        View view = binding.getRoot();
        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.spinnerType.setOnItemSelectedListener(this);
        binding.spinnerDematDuration.setOnItemSelectedListener(this);
        binding.btnproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press ("Pay") moves to a read-only confirmation of hashResponse; second
                // press ("Confirm") starts authorisation. Both steps require presenter.isValid()
                // to pass.
                if (presenter.isValid()) {
                    if (binding.btnproceed.getText().toString().equalsIgnoreCase("Pay")) {
                        binding.btnproceed.setText("Confirm");
                        showHideDetails(false);
                        reloadAdpater(hashResponse);
                    } else {
                        // If fingerprint payment is enabled, the fingerprint dialog is offered,
                        // and it can fall back to the PIN dialog. Otherwise the PIN dialog opens
                        // directly after the fingerprint-dialog preference is set.
                        if (preferences.getFingerPrintPaymentEnableClicked()) {
                            showUsePinOrFingerprint(getActivity());
                        } else {
                            preferences.setFingerPrintDialog(true);
                            showEnterPinDialog(getActivity());

                        }
                    }
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the confirmation step, Cancel returns to editing. The user-entered keys are
                // removed from a copy of hashResponse, so the list again shows only the remaining
                // entries while hashResponse itself keeps the values. Outside that step, Cancel
                // closes the hosting activity.
                if (binding.btnproceed.getText().toString().equalsIgnoreCase("Confirm")) {
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.putAll(hashResponse);
                    linkedHashMap.remove("demat_account_number");
                    linkedHashMap.remove("account_number");
                    linkedHashMap.remove("duration");
                    linkedHashMap.remove("mobile_number");
                    linkedHashMap.remove("charge");
                    linkedHashMap.remove("amount");
                    linkedHashMap.remove("customer_name");
                    linkedHashMap.remove("type");
                    reloadAdpater(linkedHashMap);
                    showHideDetails(true);
                    binding.btnproceed.setText("Pay");
                } else {
                    getActivity().finish();
                }
            }
        });

        binding.imageButtonShowInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the service's instruction text from the ServiceDetail received in the
                // arguments.
                Utility.showInfoDialog(getContext(), getString(R.string.instruction), serviceDetail.getInstructions()).show();
            }
        });
        binding.cbFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so its current checked state
                // is the requested favourite state.
                boolean toBeFavourited = binding.cbFavourite.isChecked();
                presenter.setFavourite(serviceDetail, toBeFavourited);
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // serviceDetail is set here, before initViews and getPackages, which both read it.
            serviceDetail = Parcels.unwrap(bundle.getParcelable(SERVICE_DETAIL));
        }
        presenter.initViews();
        // Accounts and packages are requested after the view exists, because their callbacks fill
        // the spinners through binding.
        presenter.getAccounts();
        presenter.getPackages(serviceDetail.getUniqueIdentifier());
    }

    public void showUsePinOrFingerprint(final Activity activity) {
        final FingerPrintDialogFragment fingerPrintDialogFragment = FingerPrintDialogFragment.newInstance("");
        fingerPrintDialogFragment.setOnFingerPrintListener(new FingerPrintDialogFragment.OnFingerPrintListener() {
            @Override
            public void onPinAccessSuccess(String pin) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                // Pays with the PIN returned by a successful fingerprint check, using the amount
                // field text set from the chosen package.
                presenter.dematPay(serviceDetail, selectedAccount, binding.amount.getText().toString(), pin, hashResponse);
            }

            @Override
            public void onPinAccessFaild(String message) {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                showSnackBarMessage(message);
            }

            @Override
            public void onUsemPin() {
                fingerPrintDialogFragment.dismissAllowingStateLoss();
                // The user chose to type a PIN instead, so this dialog closes and the same PIN
                // dialog used elsewhere opens.
                showEnterPinDialog(getActivity());
            }
        });
        fingerPrintDialogFragment.show(getChildFragmentManager(), "");


    }

    private void showEnterPinDialog(Activity activity) {
        final EnterPinDialogFragment enterPinDialogFragment = EnterPinDialogFragment.newInstance();
        enterPinDialogFragment.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                enterPinDialogFragment.dismissAllowingStateLoss();
                // Same payment call as the fingerprint path, with a typed PIN.
                presenter.dematPay(serviceDetail, selectedAccount, binding.amount.getText().toString(), pin, hashResponse);
            }

            @Override
            public void onCancelClicked() {
                enterPinDialogFragment.dismissAllowingStateLoss();
            }
        });
        enterPinDialogFragment.show(getChildFragmentManager(), "");

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetailList) {
        accountDetails.clear();
        // Placeholder entry with id -1; isValid rejects position 0 and onItemSelected clears
        // selectedAccount for it.
        accountDetails.add(new AccountDetail(-1L, "Select Account"));
        for (AccountDetail d : accountDetailList) {
            // Loan accounts are excluded, so they can never be the debit account.
            if (d.getAccountMode() != AccountMode.LOAN)
                accountDetails.add(d);
        }
        TopUpFragment.AccountSpinnerAdapter adapter = new TopUpFragment.AccountSpinnerAdapter(getContext(), accountDetails);
        binding.spinnerAccount.setOnItemSelectedListener(this);
        binding.spinnerAccount.setAdapter(adapter);
    }

    @Override
    public void setUpPackages(DematDetails dematDetails) {
        dematRate = dematDetails.getRates();
        // Server-provided entries are merged into the existing map, so keys already there are
        // overwritten and others are kept.
        hashResponse.putAll(dematDetails.getHashResponse());
        this.dematDetails = dematDetails;
        binding.ivTitle1.setText(String.format(getString(R.string.hello_1_s), serviceDetail.getService()));
        reloadAdpater(hashResponse);
        dematRatesHashMap = new LinkedHashMap<>();
        // If two rates share a type label, the later one replaces the value and the key keeps its
        // first position.
        for (DematRates dematRates : dematDetails.getRates()) {
            dematRatesHashMap.put(dematRates.getTypeLabel(), dematRates);
        }
        Utility.setValueToSpinner(getActivity(), binding.spinnerType, dematRatesHashMap.keySet().toArray(new String[dematRatesHashMap.size()]), "0");
        // Replaces the fragment-level listener set in onCreateView for this spinner. Selecting a
        // type records it and rebuilds the duration spinner from that type's packs.
        binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getSelectedItem() != null) {
                    hashResponse.put("type", parent.getSelectedItem().toString());
                    // Looks up the rates by the displayed label, so spinner text must match the
                    // map keys exactly.
                    setDematPackagesAdapter(dematRatesHashMap.get(parent.getSelectedItem().toString()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setDematPackagesAdapter(DematRates dematRates) {
        DematPacksPackageSpinnerAdapter dematPacksPackageSpinnerAdapter = new DematPacksPackageSpinnerAdapter(dematRates.getPacks(), getContext());
        // The listener is set before the adapter, so the selection made when the new adapter is
        // attached is already handled.
        packageLoad(dematRates.getPacks());
        binding.spinnerDematDuration.setAdapter(dematPacksPackageSpinnerAdapter);
    }

    private void packageLoad(final List<DematPackages> dematPackages) {
        binding.spinnerDematDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position indexes straight into the same packs list the adapter was built
                // from, so the two must stay in the same order.
                DematPackages packages = dematPackages.get(position);
                hashResponse.put("duration", packages.getDuration());
                hashResponse.put("amount", packages.getAmount());
                hashResponse.put("charge", packages.getServiceCharge());
                // The visible amount field matters beyond display: both payment paths read the
                // amount from this field, not from hashResponse.
                binding.amount.setText(packages.getAmount());
                binding.tvServiceCharge.setText(packages.getServiceCharge());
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
        final ResponseFragment theFragment = ResponseFragment.getInstance(title, message);
        // Shows the result as a dialog under the tag "RESPONSE" through the parent fragment
        // manager.
        theFragment.show(getFragmentManager(), "RESPONSE");
    }

    @Override
    public boolean isValid() {
        // Errors are collected rather than returned at the first failure, so every invalid field
        // shows its message in one pass.
        boolean isValid = true;

        if (TextUtils.isEmpty(binding.etCustomerName.getText().toString())) {
            binding.tilCustomerName.setError("CustomerName must not be empty");
            isValid = false;
        }
        if (TextUtils.isEmpty(binding.etMobileNumber.getText().toString())) {
            binding.tilMobileNUmber.setError("Mobile number must not be empty");
            isValid = false;
        } else if (!(binding.etMobileNumber.getText().toString().matches(Patterns.MOBILE))) {
            binding.tilMobileNUmber.setError("Incorrect Mobile pattern");
            isValid = false;
        }

        // The typed demat account is kept in a field as well as checked here.
        demat_account = binding.etDematAccount.getText().toString();
        if (TextUtils.isEmpty(demat_account)) {
            if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName()))
                binding.tilDematAccount.setError(serviceDetail.getLabelName() + " must not be empty");
            else
                binding.tilDematAccount.setError("Demat account must not be empty");

            isValid = false;

        } else {
            // A non-null comma-separated prefix list takes priority over the length limits. For
            // example, prefixes "12,34" accept "3456" and reject "5612". Length is checked only
            // when there is no prefix list.
            if (serviceDetail.getLabelPrefix() != null) {
                String[] prefixes = serviceDetail.getLabelPrefix().split(",");
                boolean isValidPrefix = false;
                for (String p : prefixes) {
                    if (demat_account.startsWith(p)) {
                        isValidPrefix = true;
                        break;
                    }

                }
                if (!isValidPrefix) {
                    binding.tilDematAccount.setError(String.format(serviceDetail.getLabelName() + " must begin from %1$s", Arrays.toString(prefixes)));
                    isValid = false;
                }
            } else {
                if (serviceDetail.getLabelMaxLength() != null && serviceDetail.getLabelMinLength() != null) {
                    // Limits are strings parsed as numbers and both ends are inclusive. For
                    // example, min "8" and max "10" accept 9 characters and reject 11.
                    if (Double.valueOf(serviceDetail.getLabelMaxLength()) < demat_account.length() ||
                            Double.valueOf(serviceDetail.getLabelMinLength()) > demat_account.length()) {
                        binding.tilDematAccount.setError(String.format(serviceDetail.getLabelName() + " must be at least %1$s and maximum %2$s characters long", serviceDetail.getLabelMinLength(), serviceDetail.getLabelMaxLength()));
                        isValid = false;
                    }
                }
            }


        }

        // An account must be chosen. Position 0 is the placeholder, so this returns false whatever
        // the field checks found.
        if (binding.spinnerAccount.getSelectedItemPosition() == 0) {
            showSnackBarMessage("Please select accountNumber.");
            return false;
        }

        return isValid;
    }

    private void showSnackBarMessage(String message) {

        // Needs binding, so it works only while the view exists.
        Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(DematContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        try {
            if (progressDialog == null) {
                // The first call creates the dialog through Utility; later calls show the same
                // instance again. Failures such as a missing activity are printed, not thrown.
                progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
            } else {
                progressDialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void hideProgress() {
        try {
            if (progressDialog != null) {
                // Only dismisses an existing dialog; errors from dismissing, for example after
                // state is saved, are printed and ignored.
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getActivity(), title, message);

    }

    @Override
    public void initViews() {
        if (serviceDetail.getIcon() != null) {
            // The icon is loaded from the service base URL plus the icon name returned with the
            // service.
            Uri uri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon());
            binding.ivImage.setImageURI(uri);
        }
        // A configured label name replaces the default header and hint, and isValid uses the same
        // label in its error messages.
        if (serviceDetail.getLabelName() != null && !TextUtils.isEmpty(serviceDetail.getLabelName())) {
            binding.tvDematAccount.setText(serviceDetail.getLabelName());
            binding.etDematAccount.setHint(serviceDetail.getLabelName());
        } else {
            binding.tvDematAccount.setText("Demat Account*");
            binding.etDematAccount.setHint("592002251");
        }
        binding.etCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the field's error. Only non-empty text is stored, so clearing the
                // field leaves the last value in hashResponse.
                binding.tilCustomerName.setError("");
                if (!TextUtils.isEmpty(s.toString()))
                    hashResponse.put("customer_name", s.toString());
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
                // Same handling as the name field, under the key mobile_number.
                binding.tilMobileNUmber.setError("");
                if (!TextUtils.isEmpty(s.toString()))
                    hashResponse.put("mobile_number", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etDematAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same handling under the key demat_account_number, which Cancel removes from the
                // copy it shows when going back to editing.
                binding.tilDematAccount.setError("");
                if (!TextUtils.isEmpty(s.toString()))
                    hashResponse.put("demat_account_number", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Nothing happens unless the token expired. The expired flag is saved, and closing the
        // dialog asks the hosting BaseActivity to show its lock screen, named after this
        // fragment's class.
        if (expired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Only the account spinner is handled here; the type and duration spinners get their own
        // listeners once packages load.
        if (adapterView.getId() == R.id.spinner_Account) {

            if (position > 0) {
                // Positions above 0 match accountDetails because the adapter was built from that
                // list with the placeholder at index 0.
                selectedAccount = accountDetails.get(position);
                // Choosing the placeholder clears selectedAccount but leaves any earlier
                // account_number in hashResponse.
                if (selectedAccount != null)
                    hashResponse.put("account_number", selectedAccount.getAccountNumber());
            } else
                selectedAccount = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void reloadAdpater(HashMap<String, String> listMap) {
        // These status keys are always removed from hashResponse before display, whichever map is
        // passed in.
        hashResponse.remove("Result Message");
        hashResponse.remove("status");
        // A new adapter and layout manager are created on every call, so the list shows exactly
        // the given map.
        dematCustomerDetailsAdapter = new DematCustomerDetailsAdapter(getContext());
        binding.rvDetails.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvDetails.setAdapter(dematCustomerDetailsAdapter);
        dematCustomerDetailsAdapter.updateMap(listMap);
    }

    public void showHideDetails(boolean show) {
        // true shows the editing inputs and hides the pay-details layout; false does the reverse,
        // for the confirmation step.
        binding.linear.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.layoutCustomerName.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.layoutMobileNumber.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.layoutDematAccount.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.lvDematRates.setVisibility(show ? View.VISIBLE : View.GONE);

        binding.layoutPayDetails.setVisibility(show ? View.GONE : View.VISIBLE);
        // The amount and charge rows follow the input fields, so they are hidden during
        // confirmation, where the summary list shows those values instead.
        binding.layoutAmtCharge.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.layoutAmount.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showSuccessSms(String message) {

    }

}

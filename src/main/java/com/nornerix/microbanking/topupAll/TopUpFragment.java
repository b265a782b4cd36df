/*
 * Runs a generic top-up for one ServiceDetail, with a TopUpPresenter doing the work and this
 * fragment acting as its TopUpContract.View. The service arrives wrapped in the arguments, and
 * onCreateView calls the presenter's initViews and getAccounts. Results reach the screen through
 * the view methods, such as setUpAccounts, showSuccess, showErrorMsg and accessTokenFailed.
 * Proceed runs isValid and then a confirmation dialog, and the PIN comes from fingerprint or typed
 * entry. That PIN goes with the form values to presenter.topUp. Index 0 of the account list is
 * always a placeholder, so spinner positions match list positions.
 */
package com.nornerix.microbanking.topupAll;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.FingerPrintDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.AccountMode;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.topupAll.nea.adapter.NeaSavedPaymentAdapter;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The top-up screen of a service that has no screen of its own: the number (or customer id) at the service, an
 * amount within the service's limits and the account to pay from. Payments saved from the result screen are listed
 * below; a tap fills the form with one.
 */
public class TopUpFragment extends Fragment implements TopUpContract.View {

    /**
     * Argument key for the wrapped ServiceDetail; newInstance writes it and onCreate reads it.
     */
    private static final String SERVICE = "service";

    private TopUpContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private ServiceDetail serviceDetail;
    /**
     * Account rows backing the spinner; final and refilled in place, so the adapter built in
     * setUpAccounts reads this same list. Position 0 holds the "Select Account" placeholder.
     */
    private final List<AccountDetail> accountDetails = new ArrayList<>();
    private CustomProgressDialogFragment progressDialog;
    private View rootLayout;
    private TextInputLayout tilServiceTo, tilAmount;
    private EditText etServiceTo, etAmount;
    private Spinner spinnerAccount;

    public static TopUpFragment newInstance(ServiceDetail serviceDetail) {
        TopUpFragment fragment = new TopUpFragment();
        Bundle args = new Bundle();
        // Parcels.wrap turns the ServiceDetail into a Parcelable so it can go into the Bundle and
        // come back when the fragment is re-created.
        args.putParcelable(SERVICE, Parcels.wrap(serviceDetail));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, so the fragment has to be created through newInstance.
        serviceDetail = Parcels.unwrap(getArguments().getParcelable(SERVICE));
        preferences = new TmkSharedPreferences(getContext());
        // The constructed presenter is not kept here; the presenter field is assigned only in
        // setPresenter, which has to have run before onCreateView uses it.
        new TopUpPresenter(this, ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession(), preferences, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = inflater.inflate(R.layout.fragment_top_up, container, false);
        // The fields are bound before the presenter calls, because this fragment's initViews and
        // isValid read them.
        tilServiceTo = rootLayout.findViewById(R.id.tilServiceTo);
        tilAmount = rootLayout.findViewById(R.id.tilAmount);
        etServiceTo = rootLayout.findViewById(R.id.etServiceTo);
        etAmount = rootLayout.findViewById(R.id.etAmount);
        spinnerAccount = rootLayout.findViewById(R.id.spinnerAccount);
        presenter.initViews();
        presenter.getAccounts();
        return rootLayout;
    }

    @Override
    public void initViews() {
        ((SimpleDraweeView) rootLayout.findViewById(R.id.ivImage))
                .setImageURI(Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon()));
        ((TextView) rootLayout.findViewById(R.id.tvTitle)).setText(getString(R.string.hello_1_s, serviceDetail.getService()));
        CheckBox cbFavourite = rootLayout.findViewById(R.id.cbFavourite);
        cbFavourite.setChecked(serviceDetail.isFavourite());
        // The checkbox has already toggled when the click runs, so isChecked gives the new value
        // passed to setFavourite.
        cbFavourite.setOnClickListener(v -> presenter.setFavourite(serviceDetail, cbFavourite.isChecked()));
        tilServiceTo.setHint(serviceLabel());
        tilAmount.setHint(getString(R.string.amount_range, serviceDetail.getMinValue(), serviceDetail.getMaxValue()));
        rootLayout.findViewById(R.id.btnProceed).setOnClickListener(v -> {
            // The dialog opens only when isValid passes; otherwise isValid has already shown its
            // errors.
            if (presenter.isValid()) {
                confirm();
            }
        });
        NeaSavedPaymentAdapter savedPayments = new NeaSavedPaymentAdapter(getContext());
        // A tap on a saved payment fills only the number and the amount; the account must still be
        // chosen.
        savedPayments.setOnNeaPaymentClickListener(payment -> {
            etServiceTo.setText(payment.getCustomerID());
            etAmount.setText(payment.getAmount());
        });
        // Saved payments are fetched by the service's unique identifier.
        savedPayments.setAllTransaction(presenter.getSavedPayments(serviceDetail.getUniqueIdentifier()));
        RecyclerView rvSavedPayments = rootLayout.findViewById(R.id.rvSavedPayments);
        rvSavedPayments.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSavedPayments.setAdapter(savedPayments);
    }

    private String serviceLabel() {
        // Falls back to the mobile number text when the service gives no label; the same label is
        // reused in the hint, the error messages and the confirmation rows.
        return TextUtils.isEmpty(serviceDetail.getLabelName()) ? getString(R.string.mobile_number) : serviceDetail.getLabelName();
    }

    private void confirm() {
        // LinkedHashMap keeps insertion order, so the rows read account, number, amount.
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        details.put(getString(R.string.account), selectedAccount().getAccountNumber());
        details.put(serviceLabel(), etServiceTo.getText().toString());
        details.put(getString(R.string.amount), etAmount.getText().toString());
        ConfirmDataDialog dialog = new ConfirmDataDialog(details, "mbank/serviceIcon/" + serviceDetail.getIcon());
        dialog.setOnProceedListener(() -> {
            // Fingerprint is offered only when the fingerprint payment setting is on; otherwise
            // the PIN is typed.
            if (preferences.getFingerPrintPaymentEnableClicked()) {
                showFingerPrintDialog();
            } else {
                showEnterPinDialog();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    private void pay(String pin) {
        // Reads the form again at pay time, so the values sent are those in the fields when the
        // PIN is obtained.
        presenter.topUp(serviceDetail, selectedAccount(), etServiceTo.getText().toString(), etAmount.getText().toString(), pin);
    }

    private AccountDetail selectedAccount() {
        // Spinner positions equal list positions, since the spinner's adapter is built on
        // accountDetails.
        return accountDetails.get(spinnerAccount.getSelectedItemPosition());
    }

    private void showFingerPrintDialog() {
        FingerPrintDialogFragment dialog = FingerPrintDialogFragment.newInstance("");
        dialog.setOnFingerPrintListener(new FingerPrintDialogFragment.OnFingerPrintListener() {
            @Override
            public void onPinAccessSuccess(String pin) {
                // Each callback dismisses its dialog first; dismissAllowingStateLoss avoids an
                // exception when the state has already been saved.
                dialog.dismissAllowingStateLoss();
                pay(pin);
            }

            @Override
            public void onPinAccessFaild(String message) {
                dialog.dismissAllowingStateLoss();
                Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onUsemPin() {
                dialog.dismissAllowingStateLoss();
                // The user can switch from fingerprint to typing the mPIN, which opens the same
                // entry dialog as the non-fingerprint path.
                showEnterPinDialog();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    private void showEnterPinDialog() {
        EnterPinDialogFragment dialog = EnterPinDialogFragment.newInstance();
        dialog.setOnPinEnterSuccessListener(new EnterPinDialogFragment.OnPinEnterSuccessListener() {
            @Override
            public void onPinFetched(String pin) {
                dialog.dismissAllowingStateLoss();
                pay(pin);
            }

            @Override
            public void onCancelClicked() {
                dialog.dismissAllowingStateLoss();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    @Override
    public boolean isValid() {
        boolean valid = true;
        String serviceTo = etServiceTo.getText().toString();
        // Errors are cleared first so a field that is now valid loses its old message.
        tilServiceTo.setError(null);
        tilAmount.setError(null);
        // The number checks form one else-if chain, so only the first failing rule is shown:
        // empty, then length, then prefix. Length applies only when both limits are set; with
        // limits "10" and "10", "98412" fails with length 5.
        if (serviceTo.isEmpty()) {
            tilServiceTo.setError(getString(R.string.empty_field_err, serviceLabel()));
            valid = false;
        } else if (serviceDetail.getLabelMinLength() != null && serviceDetail.getLabelMaxLength() != null
                && (serviceTo.length() < Integer.parseInt(serviceDetail.getLabelMinLength())
                || serviceTo.length() > Integer.parseInt(serviceDetail.getLabelMaxLength()))) {
            tilServiceTo.setError(getString(R.string.length_err, serviceLabel(), serviceDetail.getLabelMinLength(), serviceDetail.getLabelMaxLength()));
            valid = false;
        } else if (serviceDetail.getLabelPrefix() != null && !hasPrefix(serviceTo, serviceDetail.getLabelPrefix().split(","))) {
            tilServiceTo.setError(getString(R.string.prefix_err, serviceLabel(), Arrays.toString(serviceDetail.getLabelPrefix().split(","))));
            valid = false;
        }
        String amount = etAmount.getText().toString();
        // The pattern must match the whole text: digits with an optional point and decimals, or a
        // point followed by digits. "12", "12." and ".5" pass, while "-5" and "1.2.3" fail;
        // because of ||, parseDouble runs only on text that matched. With limits 10 and 5000,
        // "5.5" is below the minimum and gets the range error.
        if (!amount.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(amount) < Double.parseDouble(serviceDetail.getMinValue())
                || Double.parseDouble(amount) > Double.parseDouble(serviceDetail.getMaxValue())) {
            tilAmount.setError(getString(R.string.amount_range_err, serviceDetail.getMinValue(), serviceDetail.getMaxValue()));
            valid = false;
        }
        // Position 0 is the placeholder and -1 means nothing is selected, so both are rejected.
        // This check runs independently of the number and amount checks, so all three errors can
        // show at once.
        if (spinnerAccount.getSelectedItemPosition() <= 0) {
            Snackbar.make(rootLayout, R.string.select_account_err, Snackbar.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }

    private static boolean hasPrefix(String value, String[] prefixes) {
        for (String prefix : prefixes) {
            // Any one matching prefix is enough.
            if (value.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accounts) {
        // Cleared first so a repeated call does not stack placeholders or duplicate accounts.
        accountDetails.clear();
        accountDetails.add(new AccountDetail(-1L, "Select Account"));
        for (AccountDetail account : accounts) {
            // Loan accounts are left out, so they cannot be chosen to pay from.
            if (account.getAccountMode() != AccountMode.LOAN) {
                accountDetails.add(account);
            }
        }
        spinnerAccount.setAdapter(new AccountSpinnerAdapter(getContext(), accountDetails));
    }

    @Override
    public void showSuccess(TopUpPayResponse response) {
        // The result screen combines the server's status, message and transaction id with the
        // amount and number still in the form.
        CommonResponseDetails details = new CommonResponseDetails();
        details.setMessage(response.getMessage());
        details.setStatus(response.getStatus());
        details.setmAmount(etAmount.getText().toString());
        details.setAssociatedId(serviceDetail.getId());
        details.setServiceInfoType("SERVICE");
        details.setServiceTo(etServiceTo.getText().toString());
        details.setTransactionIdentifier(response.getTransactionIdentifier());
        details.setServiceIcon(Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.getIcon()));
        details.setServiceName(serviceDetail.getService());
        ResponsesFragment.getInstance(details).show(getParentFragmentManager(), "RESPONSE");
    }

    @Override
    public void setPresenter(TopUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showCustomDialog((AppCompatActivity) getActivity());
    }

    @Override
    public void hideProgress() {
        // Null before any showProgress call, so this does nothing then.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getContext(), title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // The token is marked expired in preferences before the dialog, so that state is saved
        // even if the dialog is never dismissed.
        preferences.setTokenExpired(true);
        // The lock screen opens only once the dialog is dismissed, and it receives this class's
        // simple name. The host activity must be a BaseActivity for the cast to succeed.
        Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.")
                .setOnDismissListener((DialogInterface dialog) -> ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName()));
    }

    @Override
    public void showSuccessSms(String message) {
    }

    @Override
    public void clearFields() {
    }

    /** The customer's accounts in a spinner, by account number. */
    public static class AccountSpinnerAdapter extends BaseAdapter implements ThemedSpinnerAdapter {
        /**
         * ThemedSpinnerAdapter.Helper supplies an inflater for the drop-down theme set through
         * setDropDownViewTheme.
         */
        private final Helper dropdownHelper;
        private final List<AccountDetail> accountDetails;

        public AccountSpinnerAdapter(Context context, List<AccountDetail> accountDetails) {
            this.accountDetails = accountDetails;
            dropdownHelper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return dropdownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            dropdownHelper.setDropDownViewTheme(theme);
        }

        @Override
        public int getCount() {
            return accountDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return accountDetails.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // BaseAdapter's getDropDownView calls getView, so the closed spinner and its drop-down
            // both use this row. A row is inflated only when no view is offered for reuse.
            if (convertView == null) {
                convertView = dropdownHelper.getDropDownViewInflater().inflate(R.layout.row_spinner_text, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.spinnerTextView)).setText(accountDetails.get(position).getAccountNumber());
            return convertView;
        }
    }
}

/*
 * Screen that loads the user's accounts into a spinner and, when the button is pressed, asks the
 * presenter for the chosen account's balance. It is the view half of a presenter pair: the
 * presenter calls back setUpAccounts, updateBalance, the progress methods and the error methods,
 * and this class only shows what it is told. When the session has expired, it marks the token as
 * expired and sends the user to the lock screen once the notice is closed.
 */
package com.nornerix.microbanking.bankingTab.balanceInquiry;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BalanceResponse;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.TopUpFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

/** Balance inquiry: pick an account, see its balance (by SMS when there is no network). */
public class BalanceInquiryFragment extends Fragment implements BalanceInquiryContract.View {

    private BalanceInquiryContract.Presenter presenter;
    private final ArrayList<AccountDetail> accountDetails = new ArrayList<>();
    private Spinner spinnerAccount;
    private TextView tvBalance;
    private MaterialDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_inquiry, container, false);
        spinnerAccount = view.findViewById(R.id.spinnerAccount);
        tvBalance = view.findViewById(R.id.tvBalance);
        // A null selection, as before the accounts arrive, fails the check and no request is made.
        // The selected AccountDetail itself is passed, not its number.
        view.findViewById(R.id.btnBalance).setOnClickListener(v -> {
            if (presenter.isValid()) {
                presenter.getBalance((AccountDetail) spinnerAccount.getSelectedItem(), "balance");
            }
        });
        // The session comes from the application object, which opened it at start.
        DaoSession daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // The result is not assigned here, because the field is only set through setPresenter. The
        // getAccounts call below therefore needs that call to have happened in the constructor.
        new BalanceInquiryPresenter(this, daoSession, getContext());
        presenter.getAccounts();
        return view;
    }

    @Override
    public void setPresenter(BalanceInquiryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isValid() {
        return spinnerAccount.getSelectedItem() != null;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> details) {
        // The list is cleared first so that a second load replaces the accounts instead of adding
        // to them. A new adapter is then set over the refreshed list.
        accountDetails.clear();
        accountDetails.addAll(details);
        spinnerAccount.setAdapter(new TopUpFragment.AccountSpinnerAdapter(getContext(), accountDetails));
    }

    @Override
    public void updateBalance(BalanceResponse balanceResponse) {
        // The available balance is passed as the format argument of the available_balance string
        // resource.
        tvBalance.setText(getString(R.string.available_balance, balanceResponse.getDetails().getAvailableBalance()));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showProgressDialog(getContext(), title, message);
    }

    @Override
    public void hideProgress() {
        // The dialog is null when no progress was ever shown, so hiding before showing does
        // nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(getContext(), title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // With expired false nothing happens. Otherwise the expiry is saved, and the lock screen
        // is shown only once the notice is dismissed, given this fragment's simple class name.
        if (expired) {
            new TmkSharedPreferences(getContext()).setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired. Please login again to continue.")
                    .setOnDismissListener((DialogInterface dialog) -> ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName()));
        }
    }

    @Override
    public void showSuccessSms(String message) {
        Utility.showInfoDialog(getContext(), "Balance request sent", message);
    }

    @Override
    public void clearFields() {
        // Only the balance text is cleared; the chosen account stays selected.
        tvBalance.setText("");
    }
}

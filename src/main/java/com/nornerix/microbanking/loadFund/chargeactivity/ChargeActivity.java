/*
 * Runs a load-fund form: pick one of the customer's accounts and a source bank, enter an amount in
 * a dialog, see the bank's service info and the charge, then load. The presenter fetches accounts,
 * banks, info and charge and answers through the LoadFundChargeInterface.View methods here. The
 * load itself goes straight to ConnectIPSModel, which answers through BankTransferCallback. The
 * "type" extra goes with every bank, info and load request, and info and charge are fetched again
 * whenever the bank or the amount changes.
 */
package com.nornerix.microbanking.loadFund.chargeactivity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.fundTransfer.TransferForm;
import com.nornerix.microbanking.connectIps.ConnectIPSModel;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.loadFund.chargeactivity.mvp.FundChargePresenterImpl;
import com.nornerix.microbanking.loadFund.chargeactivity.mvp.LoadFundChargeInterface;
import com.nornerix.microbanking.loadFund.dialog.LoadFundAmountDialogFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

/**
 * Loads funds into one of the customer's accounts from another bank (extra "type": mbanks, ebanks or sct; "title"):
 * the bank, its service info, the amount (LoadFundAmountDialogFragment) and its charge, then the load.
 */
public class ChargeActivity extends TransferForm implements LoadFundChargeInterface.View, ConnectIPSModel.BankTransferCallback {

    /**
     * Set only through setPresenter, so onCreate relies on the FundChargePresenterImpl constructor
     * having called it before presenter.initToolbar runs.
     */
    private LoadFundChargeInterface.Presenter presenter;
    private ConnectIPSModel connectIPSModel;
    private String type;
    private Spinner spinnerAccount, spinnerBank;
    private TextView tvServiceInfo, tvAmount, tvCharge;
    /**
     * Holds the banks in spinner order. The code treats spinner row 0 as no bank, so row p maps to
     * banks.get(p - 1).
     */
    private final ArrayList<Datum> banks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        type = getIntent().getStringExtra("type");
        DaoSession daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        connectIPSModel = new ConnectIPSModel(daoSession);
        new FundChargePresenterImpl(daoSession, new TmkSharedPreferences(this), this);
        presenter.initToolbar();
        presenter.initViews();
        presenter.getAccounts();
        presenter.getBanks(type);
    }

    @Override
    public void setPresenter(LoadFundChargeInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {
        initToolbar(getIntent().getStringExtra("title"));
    }

    @Override
    public void initViews() {
        spinnerAccount = findViewById(R.id.spinnerAccount);
        spinnerBank = findViewById(R.id.spinnerBank);
        tvServiceInfo = findViewById(R.id.tvServiceInfo);
        tvAmount = findViewById(R.id.tvAmount);
        tvCharge = findViewById(R.id.tvCharge);
        spinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection first wipes the old info and charge, so values for a previous bank
                // never stay on screen. Row 0 stops there, and row 3, for example, asks for info
                // on banks.get(2).
                tvServiceInfo.setText("");
                tvCharge.setText("");
                if (position > 0) {
                    presenter.getServiceInfo(type, banks.get(position - 1).getCode());
                    getCharge();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tvAmount.setOnClickListener(v -> {
            // The dialog opens with the current amount filled in.
            final LoadFundAmountDialogFragment dialog = LoadFundAmountDialogFragment.newInstance(tvAmount.getText().toString());
            dialog.setOnCargeSetListener(new LoadFundAmountDialogFragment.OnChargeSetListener() {
                @Override
                public void onDoneClick(String amount) {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws once
                    // state is already saved.
                    dialog.dismissAllowingStateLoss();
                    tvAmount.setText(amount);
                    // The old charge belongs to the old amount, so it is cleared before a new one
                    // is requested.
                    tvCharge.setText("");
                    getCharge();
                }

                @Override
                public void onCancelClick() {
                    dialog.dismissAllowingStateLoss();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        });
        findViewById(R.id.btnProceed).setOnClickListener(v -> {
            if (presenter.isValid()) {
                // Progress stays up until a transfer or token callback hides it. The bank code
                // uses the same row-minus-one mapping, which is in range because isValid required
                // a bank row.
                showProgress(getIntent().getStringExtra("title"), "Please wait...");
                connectIPSModel.loadFund(Utility.getValueFromSpinner(spinnerAccount), banks.get(spinnerBank.getSelectedItemPosition() - 1).getCode(),
                        type, tvAmount.getText().toString(), this);
            }
        });
    }

    /** The charge of the amount at the chosen bank, once both are there. */
    private void getCharge() {
        // Both a bank and an amount are needed. This runs after either one changes, so whichever
        // is set second triggers the charge request.
        if (spinnerBank.getSelectedItemPosition() > 0 && !TextUtils.isEmpty(tvAmount.getText())) {
            presenter.getSchemeCharge(banks.get(spinnerBank.getSelectedItemPosition() - 1).getCode(), tvAmount.getText().toString());
        }
    }

    @Override
    public void onAccountsFetched(ArrayList<AccountDetail> dataList) {
        setUpAccounts(this, spinnerAccount, dataList);
    }

    @Override
    public void onBankListFetched(ArrayList<Datum> datumArrayList) {
        // setUpBanks fills both the spinner and the banks list, which keeps them in step.
        setUpBanks(spinnerBank, banks, datumArrayList, "");
    }

    @Override
    public void setServiceCharge(Double charge) {
        tvCharge.setText(getString(R.string.load_fund_charge, charge));
    }

    @Override
    public void onServiceInfoFetched(String info) {
        // Service info arrives as HTML. A failure puts the plain message in the same view.
        tvServiceInfo.setText(Html.fromHtml(info));
    }

    @Override
    public void onServiceFetchedFailed(String msg) {
        tvServiceInfo.setText(msg);
    }

    @Override
    public boolean isValid() {
        // The non-short-circuit & keeps every check running even after one fails, so all three
        // fields are checked on each tap.
        boolean valid = isSelected(spinnerAccount, getString(R.string.transfer_select_account));
        valid &= isSelected(spinnerBank, getString(R.string.transfer_select_bank));
        return isFilled(tvAmount) & valid;
    }

    @Override
    public void onBankTransferSuccess(BankTransferResponse response) {
        hideProgress();
        // clearFields resets only the amount and the charge, so the account and bank stay chosen
        // for another load.
        clearFields();
        Utility.showInfoDialog(this, response.getMessage(), response.getDetails());
    }

    @Override
    public void onBankTransferFailed(String message) {
        hideProgress();
        showErrorMsg("Failed", message);
    }

    @Override
    public void onAccessTokenExpired(boolean expired) {
        hideProgress();
        accessTokenFailed(expired);
    }






    @Override
    public void clearFields() {
        tvAmount.setText("");
        tvCharge.setText("");
    }
}

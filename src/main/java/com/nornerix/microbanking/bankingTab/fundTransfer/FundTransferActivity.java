/*
 * Fund transfer form with a source account, an optional saved beneficiary that fills the
 * destination fields, an amount and remarks. Proceed first validates the form. If the destination
 * is still the chosen beneficiary's account, it asks for the mPIN straight away; otherwise it
 * first asks the presenter to check the typed account. setAccountValidation then writes back the
 * account name the bank holds and asks for the mPIN, and the PIN callback sends the transfer
 * through the presenter.
 */
package com.nornerix.microbanking.bankingTab.fundTransfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.utilities.Utility;
import com.nornerix.microbanking.validations.ValidationDetail;

import java.util.ArrayList;

/** Sends money to an account of the bank: a beneficiary, or an account typed and validated first. */
public class FundTransferActivity extends TransferForm implements FundTransferContract.View {

    private FundTransferContract.Presenter presenter;
    private Spinner spinnerAccount, spinnerBeneficiary;
    private EditText etAccountNumber, etAccountName, etAmount, etRemarks;
    /**
     * Holds the beneficiaries in spinner order without the prompt, so spinner position p maps to
     * index p - 1.
     */
    private final ArrayList<BeneficiaryDetail> beneficiaries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer);
        // The presenter's constructor hands itself back through setPresenter, and the calls below
        // depend on that.
        new FundTransferPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession(), this);
        presenter.initToolbar();
        presenter.initViews();
        presenter.getAccounts();
        presenter.getBeneficiaries();
        fillFromQr(this);
    }

    @Override
    public void setPresenter(FundTransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {
        initToolbar(getString(R.string.fund_transfer));
    }

    @Override
    public void initViews() {
        spinnerAccount = findViewById(R.id.spinnerAccount);
        spinnerBeneficiary = findViewById(R.id.spinnerBeneficiary);
        etAccountNumber = findViewById(R.id.etAccountNumber);
        etAccountName = findViewById(R.id.etAccountName);
        etAmount = findViewById(R.id.etAmount);
        etRemarks = findViewById(R.id.etRemarks);
        spinnerBeneficiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, and choosing it leaves the fields as they are. For
                // example, position 2 fills the fields from beneficiaries.get(1).
                if (position > 0) {
                    etAccountNumber.setText(beneficiaries.get(position - 1).getAccountNumber());
                    etAccountName.setText(beneficiaries.get(position - 1).getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnProceed).setOnClickListener(v -> {
            if (!presenter.isValid()) {
                return;
            }
            int beneficiary = spinnerBeneficiary.getSelectedItemPosition();
            // Account validation is skipped only when the typed number still equals the selected
            // beneficiary's number. Editing the number after picking a beneficiary sends it
            // through validateAccount.
            if (beneficiary > 0 && beneficiaries.get(beneficiary - 1).getAccountNumber().equals(etAccountNumber.getText().toString())) {
                askPin();
            } else {
                presenter.validateAccount(etAccountNumber.getText().toString(), etAccountName.getText().toString());
            }
        });
    }

    private void askPin() {
        // The field values are read when the PIN is entered, not when askPin is called.
        askPin(getSupportFragmentManager(), pin -> presenter.fundTransfer(Utility.getValueFromSpinner(spinnerAccount),
                etAccountNumber.getText().toString(), etAmount.getText().toString(), etRemarks.getText().toString(), pin));
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        setUpAccounts(this, spinnerAccount, accountDetails);
    }

    @Override
    public void setUpBeneficiaries(ArrayList<BeneficiaryDetail> beneficiaries) {
        this.beneficiaries.clear();
        this.beneficiaries.addAll(beneficiaries);
        ArrayList<String> names = new ArrayList<>();
        // The prompt goes first, which is why every lookup subtracts one.
        names.add(getString(R.string.transfer_select_beneficiary));
        for (BeneficiaryDetail beneficiary : beneficiaries) {
            names.add(beneficiary.getName() + " - " + beneficiary.getAccountNumber());
        }
        Utility.setValueToSpinner(this, spinnerBeneficiary, names.toArray(new String[0]), "");
    }

    @Override
    public boolean isValid() {
        // valid is computed first, so isFilled is still evaluated when no account is chosen.
        boolean valid = isSelected(spinnerAccount, getString(R.string.transfer_select_account));
        return isFilled(etAccountNumber, etAccountName, etAmount) & valid;
    }

    /** The bank found the account: its holder's name as the bank has it, then the mPIN. */
    @Override
    public void setAccountValidation(ValidationDetail details) {
        etAccountName.setText(details.getAccountName());
        askPin();
    }

    @Override
    public void showSuccessMsg(String msg) {
        Utility.showInfoDialog(this, getString(R.string.fund_transfer), msg);
    }






    @Override
    public void clearFields() {
        // Position 0 is the prompt, which the listener ignores, so the text fields are cleared
        // explicitly below.
        spinnerBeneficiary.setSelection(0);
        etAccountNumber.setText("");
        etAccountName.setText("");
        etAmount.setText("");
        etRemarks.setText("");
    }
}

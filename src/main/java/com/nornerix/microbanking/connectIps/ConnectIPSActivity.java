/*
 * Drives one bank transfer form through its presenter. The presenter's constructor registers
 * itself here, toolbar and view setup come back to this activity's overrides, and accounts and
 * banks return through setUpAccounts and setUpBanks. Proceed validates and asks for the charge.
 * onSchemeChargeFetched rebuilds the shared details map, shows it for confirmation and, after the
 * mPIN, sends the transfer built from that map. onBankTransferSuccess may store a favourite,
 * clears the inputs and shows the result, whose proceed opens TransactionDetailsActivity with the
 * same map plus the transaction identifier.
 */
package com.nornerix.microbanking.connectIps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.bankingTab.fundTransfer.TransferForm;
import com.nornerix.microbanking.connectIps.pojo.PaymentDetailsModel;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.message_dialogs.InfoDialogFragment;
import com.nornerix.microbanking.message_dialogs.PaymentConfirmationFragment;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.connectIps.BankTransferResponse;
import com.nornerix.microbanking.transactiondetails.TransactionDetailsActivity;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends money to an account at another bank through ConnectIPS: the charge, a confirmation, the mPIN, then the transfer.
 * Extras: "favriouteAccount" (a FavrioteAccountModel as JSON) or "QRDATATRANSFER" (a scanned QR code) fill the destination.
 */
public class ConnectIPSActivity extends TransferForm implements ConnectIPSContract.View {

    private ConnectIPSContract.Presenter presenter;
    private Spinner spinnerAccount, spinnerBank;
    private EditText etAccountNumber, etAccountName, etAmount, etRemarks;
    private CheckBox cbFavourite;
    /**
     * Passed to setUpBanks with each fetched list; selectedBank reads it at the spinner position
     * minus one.
     */
    private final ArrayList<Datum> banks = new ArrayList<>();
    /**
     * Insertion-ordered, so the confirmation JSON lists entries in put order with "From Account"
     * first. The same map later supplies the transfer arguments, the favourite and the details
     * screen, so its keys must match those reads.
     */
    private final Map<String, String> details = new LinkedHashMap<>();
    /**
     * Stays empty unless a favourite arrived in the intent; it is handed to setUpBanks together
     * with the fetched banks.
     */
    private String favouriteBank = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_ips);
        // The presenter's constructor calls setPresenter(this), so presenter is non-null from the
        // next line on.
        new ConnectIPSPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession(), this);
        // Both calls return to this activity's overrides; the views must be found before the
        // extras below write into them.
        presenter.initToolbar();
        presenter.initViews();
        // A favourite fills number and name at once, but its bank name is only kept, because the
        // bank spinner is filled later by setUpBanks.
        if (getIntent().getStringExtra("favriouteAccount") != null) {
            FavrioteAccountModel favourite = new Gson().fromJson(getIntent().getStringExtra("favriouteAccount"), FavrioteAccountModel.class);
            etAccountNumber.setText(favourite.getAccountNumber());
            etAccountName.setText(favourite.getAcccountHolderName());
            favouriteBank = favourite.getBankName();
        }
        // Runs after the favourite branch, so any field it sets wins over the favourite's value.
        fillFromQr(this);
        // Results come back through the presenter into setUpAccounts and setUpBanks.
        presenter.getAccounts();
        presenter.getBanks();
    }

    @Override
    public void setPresenter(ConnectIPSContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {
        initToolbar(getString(R.string.bank_transfer));
    }

    @Override
    public void initViews() {
        spinnerAccount = findViewById(R.id.spinnerAccount);
        spinnerBank = findViewById(R.id.spinnerBank);
        etAccountNumber = findViewById(R.id.etAccountNumber);
        etAccountName = findViewById(R.id.etAccountName);
        etAmount = findViewById(R.id.etAmount);
        etRemarks = findViewById(R.id.etRemarks);
        cbFavourite = findViewById(R.id.cbFavourite);
        // Proceed only fetches the charge. isValid goes through the presenter, which asks this
        // activity back.
        findViewById(R.id.btnProceed).setOnClickListener(v -> {
            if (presenter.isValid()) {
                presenter.getSchemeCharge(etAmount.getText().toString(), selectedBank().getCode());
            }
        });
    }

    /**
     * Shifts by one: spinner position 3 maps to banks.get(2), and position 0 has no bank to map
     * to.
     */
    private Datum selectedBank() {
        return banks.get(spinnerBank.getSelectedItemPosition() - 1);
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {
        setUpAccounts(this, spinnerAccount, accountDetails);
    }

    @Override
    public void setUpBanks(ArrayList<Datum> banks) {
        setUpBanks(spinnerBank, this.banks, banks, favouriteBank);
    }

    /**
     * Every check runs even after an earlier one fails, because &= and the non-short-circuit &
     * evaluate both sides; with no bank chosen and an empty amount, both checks still run.
     */
    @Override
    public boolean isValid() {
        boolean valid = isSelected(spinnerAccount, getString(R.string.transfer_select_account));
        valid &= isSelected(spinnerBank, getString(R.string.transfer_select_bank));
        return isFilled(etAccountNumber, etAccountName, etAmount) & valid;
    }

    @Override
    public void onSchemeChargeFetched(Integer charge) {
        // Cleared so a repeated proceed starts from an empty map and keeps the order of the puts
        // below.
        details.clear();
        // This value is also what the transfer later sends as the source account.
        details.put("From Account", Utility.getValueFromSpinner(spinnerAccount));
        details.put("Bank", selectedBank().getName());
        details.put("Account Number", etAccountNumber.getText().toString());
        details.put("Account Name", etAccountName.getText().toString());
        details.put("Amount", etAmount.getText().toString());
        // Shown for confirmation only; the transfer call takes no charge argument. A charge of 10
        // is stored as "10".
        details.put("Charge", String.valueOf(charge));
        details.put("Remarks", etRemarks.getText().toString());
        final PaymentConfirmationFragment confirmation = PaymentConfirmationFragment.newInstance(new Gson().toJson(details));
        confirmation.setOnPaymentCinfirmationDialogListener(new PaymentConfirmationFragment.OnPaymentCinfirmationDialogListener() {
            @Override
            public void onProceed() {
                confirmation.dismissAllowingStateLoss();
                // The transfer reads from details rather than the fields, so it sends what was
                // confirmed; only the bank code is read again from the spinner.
                askPin(getSupportFragmentManager(), pin -> presenter.bankTransfer(details.get("From Account"),
                        selectedBank().getCode(), details.get("Account Number"), details.get("Account Name"), details.get("Amount"),
                        details.get("Remarks"), pin));
            }

            @Override
            public void onCancel() {
                confirmation.dismissAllowingStateLoss();
            }
        });
        confirmation.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBankTransferSuccess(final BankTransferResponse response) {
        // The favourite is stored only after a successful transfer, from the confirmed values.
        if (cbFavourite.isChecked()) {
            presenter.saveFavourite(details.get("Account Name"), details.get("Account Number"), details.get("Bank"));
        }
        // Clears the inputs but not details, which the result dialog's proceed still reads.
        clearFields();
        final String transactionIdentifier = response.getDetail().getTransactionIdentifier();
        final InfoDialogFragment result = InfoDialogFragment.newInstance(new InfoDialogFragment.Message(response.getMessage(),
                response.getDetails(), R.color.greenLight, R.drawable.ic_action_check, response.getDetail().getTransactionStatus()));
        result.setOnClickListener(new InfoDialogFragment.OnClickListener() {
            @Override
            public void onProceedClick() {
                result.dismissAllowingStateLoss();
                // Added only when the details screen is opened; since the map was cleared at the
                // charge step, it becomes the last entry.
                details.put("Transaction Identifier", transactionIdentifier);
                startActivity(new Intent(ConnectIPSActivity.this, TransactionDetailsActivity.class)
                        .putExtra("broker", new Gson().toJson(new PaymentDetailsModel(transactionIdentifier, details))));
            }

            @Override
            public void onCancelClick() {
                result.dismissAllowingStateLoss();
            }
        });
        result.show(getSupportFragmentManager(), "");
    }






    /**
     * Resets only the text inputs and the favourite box; the spinners and details are left as they
     * are.
     */
    @Override
    public void clearFields() {
        etAccountNumber.setText("");
        etAccountName.setText("");
        etAmount.setText("");
        etRemarks.setText("");
        cbFavourite.setChecked(false);
    }
}

/*
 * Cheque form that adds a cheque number field and sends a stop-cheque request for that number.
 */
package com.nornerix.microbanking.bankingTab.cheque.blockCheque;

import android.text.TextUtils;
import android.widget.EditText;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.cheque.ChequeFragment;

/** Stops payment of a cheque of an account by its number. */
public class BlockChequeFragment extends ChequeFragment {

    private EditText etChequeNumber;

    @Override
    protected int getLayout() {
        return R.layout.fragment_block_cheque;
    }

    @Override
    public void initViews() {
        // getView works here because the base class calls initViews from onViewCreated.
        etChequeNumber = getView().findViewById(R.id.etChequeNumber);
    }

    @Override
    public boolean isValid() {
        // The base check runs first, so both errors can show together. An empty cheque number
        // fails the form even when an account is chosen.
        boolean valid = super.isValid();
        if (TextUtils.isEmpty(etChequeNumber.getText())) {
            etChequeNumber.setError(getString(R.string.transfer_required));
            valid = false;
        }
        return valid;
    }

    @Override
    protected void submit(String accountNumber, String mpin) {
        presenter.stopCheque(accountNumber, etChequeNumber.getText().toString(), mpin);
    }

    @Override
    public void clearFields() {
        etChequeNumber.setText("");
    }
}

/*
 * Cheque form whose extra field is a spinner of leaf counts, sent together with the account as a
 * cheque book request.
 */
package com.nornerix.microbanking.bankingTab.cheque.requestCheque;

import android.widget.Spinner;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.cheque.ChequeFragment;
import com.nornerix.microbanking.utilities.Utility;

/** Requests a new cheque book of the chosen number of leaves for an account. */
public class RequestChequeFragment extends ChequeFragment {

    private Spinner spinnerLeaves;

    @Override
    protected int getLayout() {
        return R.layout.fragment_request_cheque;
    }

    @Override
    public void initViews() {
        spinnerLeaves = getView().findViewById(R.id.spinnerLeaves);
    }

    @Override
    protected void submit(String accountNumber, String mpin) {
        // The leaf count is sent as the spinner's value string.
        presenter.requestChequeBook(accountNumber, Utility.getValueFromSpinner(spinnerLeaves), mpin);
    }

    @Override
    public void clearFields() {
        // The reset goes back to the first entry rather than leaving the spinner empty.
        spinnerLeaves.setSelection(0);
    }
}

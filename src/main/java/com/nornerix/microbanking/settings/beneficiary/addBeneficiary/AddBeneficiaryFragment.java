/*
 * A form for a beneficiary's name, account number and bank branch, with the branches loaded from
 * the local database. onCreateView binds the widgets and builds the presenter, which registers
 * itself through setPresenter. onViewCreated then calls presenter.initViews, which calls back into
 * initViews here to fill the spinner and attach the error-clearing watchers. Submit asks the
 * presenter to validate, which comes back to isValid here. It then copies the fields into
 * beneficiaryDetail and sends it for add or update, depending on isEdit. On success a dialog
 * opens, and its OK button passes the list to the hosting activity.
 */
package com.nornerix.microbanking.settings.beneficiary.addBeneficiary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.BranchDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class AddBeneficiaryFragment extends Fragment implements AddBeneficiaryContract.View, AdapterView.OnItemSelectedListener {

    TextInputLayout tilName, tilAccount;
    EditText etName, etAccountNumber;
    MaterialSpinner spinnerBankBranch;
    Button buttonSubmit;
    private AddBeneficiaryContract.Presenter presenter;

    private DaoSession daoSession;
    private List<BranchDetail> branchDetails;
    /**
     * Set only by onItemSelected, and null until a branch is chosen; isValid rejects the form
     * while it is null.
     */
    private BranchDetail selectedBranch;
    /**
     * Only setUpData sets this to true; it decides whether submit calls addBeneficiary or
     * updateBeneficiary.
     */
    private boolean isEdit = false;
    private MaterialDialog progressDialog;
    /**
     * Starts empty for add mode. setUpData replaces it with the passed record, so fields not on
     * the form keep that record's values when it is sent.
     */
    private BeneficiaryDetail beneficiaryDetail = new BeneficiaryDetail();


    @Override
    public void setPresenter(AddBeneficiaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_beneficiary, container, false);
        tilName = view.findViewById(R.id.tilName);
        etName = view.findViewById(R.id.etName);
        tilAccount = view.findViewById(R.id.tilAccount);
        etAccountNumber = view.findViewById(R.id.etAccountNumber);
        spinnerBankBranch = view.findViewById(R.id.spinnerBankBranch);
        buttonSubmit = view.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The presenter forwards to this fragment's isValid, which also marks each bad
                // field with an error.
                if(presenter.isValid()){
                    beneficiaryDetail.setName(etName.getText().toString());
                    String accountNumber = etAccountNumber.getText().toString();
                    beneficiaryDetail.setAccountNumber( accountNumber);
                    // The branch name comes from the spinner's selected item, while the id comes
                    // from selectedBranch, which onItemSelected keeps.
                    beneficiaryDetail.setBankBranchName(spinnerBankBranch.getSelectedItem().toString());
                    beneficiaryDetail.setBankBranchId(selectedBranch.getId());
                    if(!isEdit){
                        presenter.addBeneficiary(beneficiaryDetail, selectedBranch);

                    }else {

                        presenter.updateBeneficiary(beneficiaryDetail, selectedBranch);
                    }
                }
            }
        });

        // The application object must be MoboScanApplication, or this cast throws.
        MoboScanApplication app = (MoboScanApplication) getContext().getApplicationContext();
        daoSession = app.getDaoSession();
        TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(getContext());

        // the presenter registers itself with this view via setPresenter
        new AddBeneficiaryPresenter(this, daoSession, tmkSharedPreferences);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter was assigned during onCreateView, and initViews needs the widgets bound
        // there.
        presenter.initViews();
    }

    @Override
    public void showProgress(String title, String message) {
        progressDialog = Utility.showProgressDialog(getContext(), title, message);
    }

    @Override
    public void hideProgress() {
        // Guards against the case where no progress dialog has been shown yet.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // Any exception from showing the dialog is printed instead of being thrown back into the
        // network callback.
        try{
            Utility.showInfoDialog(getContext(), title,  message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessSms(String message){

    }

    @Override
    public void initViews() {
        // The loadAll order sets both the spinner order and the branchDetails indices that
        // onItemSelected and setUpData rely on.
        branchDetails = daoSession.getBranchDetailDao().loadAll();
        String[] items = new String[branchDetails.size()];
        for (BranchDetail branchDetail : branchDetails) {
            // indexOf gives each branch's list position, so items[k] lines up with
            // branchDetails.get(k).
            items[branchDetails.indexOf(branchDetail)]  = branchDetail.getName();
        }
        setUpSpinner(items, spinnerBankBranch);
        spinnerBankBranch.setEnabled(true);


        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the error that isValid set on this field.
                tilName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilAccount.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void accessTokenFailed(boolean isSessionExpire) {
        // Only an expired session is handled, and false does nothing. This marks the token as
        // expired, then shows the activity's lock screen once the info dialog is dismissed.
        if(isSessionExpire){
            TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(getContext());
            tmkSharedPreferences.setTokenExpired(true);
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
    public void clearFields() {
        //clear edit text
        etName.setText("");
        etName.setError(null);
        etAccountNumber.setText("");
        etAccountNumber.setError(null);

        spinnerBankBranch.setError(null);
        // Resets the branch spinner to its first position after a save attempt.
        spinnerBankBranch.setSelection(0);
    }

    @Override
    public void initToolbar() {

    }

    private void setUpSpinner(String[] items, MaterialSpinner spinner){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The fragment is the listener, and onItemSelected switches on the spinner's view id.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()){

            case R.id.spinnerBankBranch:
                // A negative position clears selectedBranch, so isValid then rejects the form;
                // otherwise i indexes branchDetails directly.
                if(i>=0){
                    selectedBranch = branchDetails.get(i);
                }else {
                    selectedBranch =null;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void deliverResult(final ArrayList<BeneficiaryDetail> beneficiaryDetails) {
        // OK casts the host to AddBeneficiaryActivity and returns the list through it, so this
        // fragment only works inside that activity.
        MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                .title("Beneficiary added/updated")
                .content("Beneficiary added/updated successfully")
                .positiveText(getString(R.string.ok))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ((AddBeneficiaryActivity)getActivity()).setResultAndFinish(beneficiaryDetails);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public boolean isValid() {

        // There is no early return, so every failing field shows its error at once. For example,
        // an empty name, a filled account and no branch give false with two errors.
        boolean validity = true;

        if(etName.getText().toString().isEmpty()){
            tilName.setError("Please provided beneficiary full name");
            validity = false;
        }else {
            // Later checks can only set false, so the result is true only when all three checks
            // pass.
            validity = true;
        }

        if(etAccountNumber.getText().toString().isEmpty()){
            tilAccount.setError("Please provided beneficiary account number");
            validity = false;
        }


        if(selectedBranch ==null){
            spinnerBankBranch.setError("Please select a bank branch");
            validity = false;
        }
        return validity;
    }

    /**
     * branchDetails must already be loaded by initViews, or the loop throws.
     */
    public void setUpData(BeneficiaryDetail beneficiaryDetail) {
        this.beneficiaryDetail = beneficiaryDetail;
        // If no branch matches the stored id, the index stays 0.
        int branchIndex =0;
        for (BranchDetail branchDetail : branchDetails) {
            if(branchDetail.getId() == beneficiaryDetail.getBankBranchId()){
                branchIndex = branchDetails.indexOf(branchDetail);
                break;
            }
        }
        // The +1 is added to the matched list index, so a match at list position 2 selects spinner
        // position 3.
        spinnerBankBranch.setSelection(branchIndex + 1);
        etAccountNumber.setText(beneficiaryDetail.getAccountNumber());
        etName.setText(beneficiaryDetail.getName());
        buttonSubmit.setText(getString(R.string.update));
        // From here on, submit sends an update instead of an add.
        isEdit = true;
    }
}

/*
 * Shows saved beneficiaries with edit and delete buttons and lets the user add, edit or delete
 * entries. onCreate wires the back and add buttons and builds a BeneficiaryPresenter, which
 * registers itself through setPresenter. It then calls initViews and getBeneficiaries in that
 * order, so the layout manager exists before a list arrives through setUpBeneficiariesList. Adding
 * and editing happen in AddBeneficiaryActivity, started for a result, and deletion asks for
 * confirmation before going through the presenter by id.
 */
package com.nornerix.microbanking.settings.beneficiary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.settings.beneficiary.addBeneficiary.AddBeneficiaryActivity;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BeneficiaryActivity extends BaseActivity implements BeneficiaryContract.View,
        BeneficiariesAdapter.BeneficiaryInteractionListener {

    private BeneficiaryContract.Presenter presenter;

    RecyclerView rvBeneficiary;

    Button buttonAddBeneficiary;

    ImageButton imageButtonback;

    /**
     * Stays null until showProgress is first called, which is why hideProgress checks it.
     */
    private MaterialDialog progressDialog;
    private BeneficiariesAdapter adapter;
    /**
     * Holds the last list returned by AddBeneficiaryActivity; the presenter's initial list goes
     * straight to the adapter instead.
     */
    private ArrayList<BeneficiaryDetail> beneficiaryDetails = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beneficiary);

        rvBeneficiary = findViewById(R.id.rvBeneficiary);
        buttonAddBeneficiary = findViewById(R.id.buttonAddBeneficiary);
        imageButtonback = findViewById(R.id.imageButtonback);

        imageButtonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        buttonAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 8765 marks an add; onActivityResult accepts it alongside the edit
                // code.
                startActivityForResult(new Intent(BeneficiaryActivity.this, AddBeneficiaryActivity.class),
                        8765);
            }
        });

        DaoSession daoSession = ((MoboScanApplication) this.getApplicationContext()).getDaoSession();
        // the presenter registers itself through setPresenter
        new BeneficiaryPresenter(this, daoSession);
        // presenter is set here only because the constructor on the previous line called
        // setPresenter.
        presenter.initViews();
        presenter.getBeneficiaries();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setUpBeneficiariesList(ArrayList<BeneficiaryDetail> beneficiaries) {

        // A null or empty list only hides the RecyclerView; any previously attached adapter stays
        // in place, hidden.
        if (beneficiaries == null || beneficiaries.isEmpty()) {
            rvBeneficiary.setVisibility(View.GONE);
        } else {
            rvBeneficiary.setVisibility(View.VISIBLE);
            // Each non-empty list gets a new adapter with this activity as listener, so row taps,
            // edits and deletes come back here, with the edit and delete buttons switched on.
            adapter = new BeneficiariesAdapter(beneficiaries, this);
            adapter.showEditDelete(true);
            rvBeneficiary.setAdapter(adapter);
        }
    }

    @Override
    public void setPresenter(BeneficiaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Only the latest dialog is kept, so hideProgress dismisses that one.
        progressDialog = Utility.showProgressDialog(this, title, message);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(this, title, message);
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvBeneficiary.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void clearFields() {

    }

    /**
     * When AddBeneficiaryActivity returns successfully (add: 8765, edit: 37654), the updated
     * beneficiary list is read from the result intent and shown in the recyclerview.
     *
     * @param requestCode - Code used to identify the started AddBeneficiaryActivity (8765 or 37654).
     * @param resultCode  - Result code returned by the started activity.
     * @param data        - Intent carrying the parcelled beneficiary list.
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 8765 || requestCode == 37654) && resultCode == RESULT_OK) {
            // The returned intent must carry the list under the "beneficiary_list" extra; a
            // missing intent or extra is not handled.
            beneficiaryDetails = Parcels.unwrap(data.getParcelableExtra("beneficiary_list"));
            setUpBeneficiariesList(beneficiaryDetails);
        }
        // super runs for every result, so base-class handling still happens for request codes this
        // activity ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBeneficiaryEdit(BeneficiaryDetail beneficiary) {

        /*
         *    Opens AddBeneficiaryActivity in edit mode with request code 37654.
         *
         *    editBeneficiary (boolean) - true selects the edit mode of AddBeneficiaryActivity
         *    beneficiaryDetail (Parcelable) - beneficiary to be edited
         */

        Intent intent = new Intent(BeneficiaryActivity.this, AddBeneficiaryActivity.class);
        intent.putExtra("editBeneficiary", true);
        intent.putExtra("beneficiaryDetail", Parcels.wrap(beneficiary));
        startActivityForResult(intent, 37654);

    }

    @Override
    public void onBeneficiaryDelete(final BeneficiaryDetail beneficiary) {
        // Nothing is deleted unless the positive button is pressed; cancelling only dismisses the
        // dialog.
        new MaterialDialog.Builder(BeneficiaryActivity.this)
                .title("Delete beneficiary")
                .content("Are you sure you want to delete " + beneficiary.getName() + " from beneficiary list?")
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(this, R.color.colorAccent))
                .positiveText(R.string.delete)
                .positiveColor(ContextCompat.getColor(this, R.color.colorRedTabIcon))
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the id goes to the presenter; this activity does not change the
                        // shown list itself.
                        presenter.deleteBeneficiary(beneficiary.getId());
                    }
                })
                .show();
    }


    /**
     * Row taps do nothing on this screen; only the edit and delete buttons act.
     */
    @Override
    public void onBeneficiaryClicked(BeneficiaryDetail beneficiary) {

    }

    @Override
    public void accessTokenFailed(boolean failed) {

    }
}

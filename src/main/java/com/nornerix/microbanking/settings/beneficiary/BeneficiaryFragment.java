/*
 * Shows the saved beneficiaries in a list and lets the user add, edit or delete them. The fragment
 * is the view for a presenter it builds in onCreateView. When the view exists, that presenter sets
 * up the list layout and loads beneficiaries through the model, which reports back through
 * setUpBeneficiariesList, the progress methods, or the error and session methods. Adding and
 * editing open AddBeneficiaryActivity, and its returned list replaces the shown one in
 * onActivityResult. Deletion is confirmed in a dialog and then handed to the presenter.
 */
package com.nornerix.microbanking.settings.beneficiary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.settings.beneficiary.addBeneficiary.AddBeneficiaryActivity;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BeneficiaryFragment extends Fragment implements BeneficiaryContract.View,
        BeneficiariesAdapter.BeneficiaryInteractionListener {


    RecyclerView rvBeneficiary;

    Button buttonAddBeneficiary;

    /**
     * Holds the last list returned by AddBeneficiaryActivity; lists loaded through the presenter
     * go straight to a new adapter and are not stored here.
     */
    private ArrayList<BeneficiaryDetail> beneficiaryDetails = new ArrayList<>();
    private BeneficiariesAdapter adapter;
    private MaterialDialog progressDialog;
    private BeneficiaryContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_beneficiary, container, false);
        rvBeneficiary = v.findViewById(R.id.rvBeneficiary);
        buttonAddBeneficiary = v.findViewById(R.id.buttonAddBeneficiary);
        buttonAddBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 8765 marks an add, so onActivityResult can tell it apart from an
                // edit started with 37654.
                startActivityForResult(new Intent(getActivity(),
                        AddBeneficiaryActivity.class), 8765);
            }
        });
        // The cast assumes the application object is a MoboScanApplication, whose DaoSession backs
        // the model's local beneficiary table. Building the presenter here matters because
        // onViewCreated, which runs next, dereferences the presenter field filled during that
        // construction.
        DaoSession daoSession = ((MoboScanApplication) getContext().
                getApplicationContext()).getDaoSession();
        // the presenter registers itself through setPresenter
        new BeneficiaryPresenter(this, daoSession);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.initViews();
        presenter.getBeneficiaries();
    }

    @Override
    public void setPresenter(BeneficiaryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // Keeps the dialog so hideProgress can dismiss it; a second call replaces the stored
        // reference.
        this.progressDialog = Utility.showProgressDialog(getContext(), title, message);
    }

    @Override
    public void hideProgress() {
        // The null check lets the presenter call this even when no progress dialog was ever shown,
        // as on a session expiry during the initial load.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // Any exception raised while showing the dialog is caught and printed, so it never
        // propagates back into the presenter's callback.
        try {
            Utility.showInfoDialog(getContext(), title, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rvBeneficiary.setLayoutManager(lm);
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showSuccessSms(String sms) {

    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Only an expired session is handled; false leaves the screen unchanged.
        if (expired) {
            // The expiry flag is stored before the dialog appears, whether or not the dialog is
            // ever dismissed.
            new TmkSharedPreferences(getContext()).setTokenExpired(true);
            Utility.showInfoDialog(getContext(), "Session Expired", "Your session has expired." +
                    " Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ((BaseActivity) getActivity()).showLockScreen(BeneficiaryFragment.this.getClass().getSimpleName());
                }
            });
        }
    }

    @Override
    public void setUpBeneficiariesList(ArrayList<BeneficiaryDetail> details) {
        // Results that arrive while the fragment is not visible are dropped, so a late network
        // callback leaves the list untouched.
        if (isVisible()) {
            // A null or empty list hides the recycler instead of attaching an empty adapter.
            if (details == null || details.isEmpty()) {
                rvBeneficiary.setVisibility(View.GONE);
            } else {
                rvBeneficiary.setVisibility(View.VISIBLE);
                // A new adapter is built for each list rather than updating the old one;
                // showEditDelete(true) enables the edit and delete actions that call back into
                // this fragment.
                adapter = new BeneficiariesAdapter(details, this);
                adapter.showEditDelete(true);
                rvBeneficiary.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8765: beneficiary added, 37654: beneficiary updated
        if ((requestCode == 8765
                || requestCode == 37654)
                && resultCode == Activity.RESULT_OK) {
            // Add and edit both return the full updated list under the same extra, and that list
            // replaces what is shown.
            beneficiaryDetails = Parcels
                    .unwrap(data.getParcelableExtra("beneficiary_list"));
            setUpBeneficiariesList(beneficiaryDetails);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBeneficiaryClicked(BeneficiaryDetail beneficiaryDetail) {

    }

    @Override
    public void onBeneficiaryEdit(BeneficiaryDetail beneficiaryDetail) {
        Intent intent = new Intent(getActivity(), AddBeneficiaryActivity.class);
        // The flag and the wrapped detail put AddBeneficiaryActivity into edit mode for this
        // entry; code 37654 routes its result back through onActivityResult.
        intent.putExtra("editBeneficiary", true);
        intent.putExtra("beneficiaryDetail", Parcels.wrap(beneficiaryDetail));
        startActivityForResult(intent, 37654);
    }

    @Override
    public void onBeneficiaryDelete(final BeneficiaryDetail beneficiaryDetail) {
        // Only the positive button triggers a delete; cancelling or dismissing closes the dialog
        // without contacting the presenter.
        new MaterialDialog.Builder(getActivity())
                .title("Delete beneficiary")
                .content("Are you sure you want to delete " + beneficiaryDetail.getName()
                        + " from beneficiary list?")
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(getActivity(), R.color.colorAccent))
                .positiveText(R.string.delete)
                .positiveColor(ContextCompat.getColor(getActivity(), R.color.colorRedTabIcon))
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
                        // The presenter shows a progress dialog, and its callbacks refresh the
                        // list from the server's reply.
                        presenter.deleteBeneficiary(beneficiaryDetail.getId());
                    }
                })
                .show();
    }
}

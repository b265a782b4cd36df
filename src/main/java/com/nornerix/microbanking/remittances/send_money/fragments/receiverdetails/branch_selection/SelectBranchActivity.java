/*
 * Shows a searchable list of remittance banks, or of one bank's branches, and returns the chosen
 * entry to the screen that started it. The "from" extra, "bank" or "branch", sets the title and is
 * passed to the presenter, to the adapter (which name to show and search on) and used as the
 * result extra key. Building BranchSelectionPresenter hands it back through setPresenter before
 * the list is requested. The presenter then drives showProgress, hideProgress and one of
 * setUpRemitBankList, showErrorMsg or accessTokenFailed. Tapping a row ends the activity with
 * RESULT_OK and the row as JSON.
 */
package com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.transactionhistory.EndlessRecyclerViewScrollListener;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySelectDistrictBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.adapter.BranchSelectAdapter;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.mvp.BranchSelectionContract;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.mvp.BranchSelectionPresenter;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

public class SelectBranchActivity extends BaseActivity implements BranchSelectionContract.View {
    ActivitySelectDistrictBinding binding;
    private BranchSelectAdapter branchSelectAdapter;
    private TmkSharedPreferences preferences;
    private CustomProgressDialogFragment progressDialog;
    private BranchSelectionContract.Presenter presenter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private DaoSession daoSession;
    String from;
    String locationName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_district);
        // The application object is cast to MoboScanApplication to reach the DaoSession that the
        // presenter and its models are built with.
        daoSession = ((MoboScanApplication) getApplicationContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getApplicationContext());
        // The instance is not stored here because its constructor calls setPresenter(this), which
        // fills the presenter field; this must run before the switch below, or presenter would
        // still be null there.
        new BranchSelectionPresenter(daoSession, preferences, this, getApplicationContext());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            // Only "bank" and "branch" are handled; any other value sets no title and requests no
            // list, so the screen stays empty.
            switch (from) {
                case "bank":
                    getSupportActionBar().setTitle("Select Bank");
                    // No bank name is passed when listing banks; the model gets null and the
                    // "bank" mode.
                    presenter.getRemitBankList(null, from);
                    break;
                case "branch":
                    getSupportActionBar().setTitle("Select Branch");
                    // bankName is the field declared further down; for branches it picks which
                    // bank's branches the presenter asks for.
                    bankName = getIntent().getStringExtra("bankName");
                    presenter.getRemitBankList(bankName, from);
                    break;
            }
        }
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED, so going back is
                // treated as no selection.
                finish();
            }
        });

    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void setPresenter(BranchSelectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        if (progressDialog == null) {
            progressDialog = Utility.showCustomDialog(SelectBranchActivity.this);
        }
    }

    @Override
    public void hideProgress() {
        // Any failure while dismissing is printed and ignored so the list or error that follows
        // can still be shown.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
    public void accessTokenFailed(boolean expired) {
        // A false flag is ignored; only an expired token stores the flag and asks the user to log
        // in again.
        if (expired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(this, "Session Expired", "Your session has expired. Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The lock screen opens only after the user dismisses the session dialog.
                    SelectBranchActivity.this.showLockScreen(getClass().getSimpleName());
                }
            });
        }
    }

    @Override
    public void clearFields() {

    }

    /**
     * Points to the same list object the adapter shows, so the adapter's filtering rewrites its
     * contents too.
     */
    ArrayList<RemitBankLisDetail> remitBankLisDetailArrayList;
    String bankName;

    @Override
    public void setUpRemitBankList(final ArrayList<RemitBankLisDetail> remitBankLisDetailList) {
        // On a null list the method returns before any adapter or search listener is set, so the
        // search box does nothing.
        if (remitBankLisDetailList != null) {
            remitBankLisDetailArrayList = remitBankLisDetailList;
            branchSelectAdapter = new BranchSelectAdapter(getApplicationContext(), remitBankLisDetailList, from);
            binding.recyclerSelectDistrict.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerSelectDistrict.setNestedScrollingEnabled(false);
            binding.recyclerSelectDistrict.setAdapter(branchSelectAdapter);
        } else {
            return;
        }

        // The list is filtered both on each keystroke and on submit; returning false leaves
        // SearchView's own handling in place.
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                branchSelectAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                branchSelectAdapter.getFilter().filter(newText);
                return false;
            }
        });
        branchSelectAdapter.setOnDistrictSelectedListener(new BranchSelectAdapter.onItemSelectedListener() {
            @Override
            public void onDistrictSelected(RemitBankLisDetail remitBankLisDetail) {

                // The extra key is the from value, so the caller reads "bank" or "branch" and gets
                // the Gson JSON of the chosen RemitBankLisDetail.
                setResult(RESULT_OK, new Intent().putExtra(from, new Gson().toJson(remitBankLisDetail)));
                finish();

            }
        });
    }
}

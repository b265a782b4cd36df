/*
 * Shows a searchable list of locations for a district passed in the intent and returns the chosen
 * one to the caller as JSON. It acts as a view for the general remittance presenter. onCreate
 * builds the presenter, which hands itself back through setPresenter, and then asks it for
 * locations. The presenter replies through setLocationList, which builds the adapter and wires
 * search and selection. Most other contract callbacks do nothing here; the progress, error and
 * session-expiry callbacks show or hide dialogs.
 */
package com.nornerix.microbanking.remittances.send_money.location;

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
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySelectDistrictBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitContract;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitPresenter;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationListActivity extends BaseActivity implements GeneralRemitContract.View {
    ActivitySelectDistrictBinding binding;
    ArrayList<RemitBankLisDetail> districtListDetailsList = new ArrayList<>();
    private LocationListAdapter locationListAdapter;
    private CustomProgressDialogFragment progressDialog;
    private DaoSession daoSession;
    private GeneralRemitContract.Presenter presenter;
    String district;
    private TmkSharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_district);
        // The shared DAO session is held by the application object.
        daoSession = ((MoboScanApplication) getApplicationContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getApplicationContext());
        // the presenter registers itself through setPresenter
        new GeneralRemitPresenter(this, daoSession, preferences, getApplicationContext());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Location");

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must run after the presenter is constructed, because the presenter field is only
        // set through setPresenter. Without a district extra nothing is requested and the list
        // stays empty.
        if (getIntent().getStringExtra("district") != null) {
            presenter.getLocation(getIntent().getStringExtra("district"));
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Each call builds a new adapter and attaches fresh search and selection listeners to it. A
     * null list returns before any of that, leaving the previous adapter and listeners in place.
     */
    @Override
    public void setLocationList(ArrayList<RemitBankLisDetail> list) {
        // The adapter keeps this same list object as its displayed list, so search filtering
        // clears and refills this field's contents too.
        districtListDetailsList = list;
        if (list != null) {
            locationListAdapter = new LocationListAdapter(getApplicationContext(), this.districtListDetailsList);
            binding.recyclerSelectDistrict.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerSelectDistrict.setNestedScrollingEnabled(false);
            binding.recyclerSelectDistrict.setAdapter(locationListAdapter);
        } else {
            return;
        }

        // Filters on submit and on every text change. Returning false leaves the SearchView's
        // default handling in place.
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                locationListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                locationListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        locationListAdapter.setOnDistrictSelectedListener(new LocationListAdapter.onItemSelectedListener() {
            @Override
            public void onDistrictSelected(RemitBankLisDetail listDetails) {
                // The caller reads the chosen location from the "location" extra as Gson JSON and
                // must decode it back into a RemitBankLisDetail.
                setResult(RESULT_OK, new Intent().putExtra("location", new Gson().toJson(listDetails)));
                LocationListActivity.this.finish();
            }
        });


    }

    /**
     * This and the following contract callbacks, up to setPresenter, do nothing on this screen.
     */
    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetailArrayList) {

    }

    @Override
    public void setUpAddress(ArrayList<RemitBankLisDetail> districtListDetailsArrayList) {

    }

    @Override
    public void setUpCharge(RemittanceChargeDetail remittanceChargeDetail) {

    }

    @Override
    public void setUpDistrict(ArrayList<DistrictListDetails> districtListDetailsArrayList) {

    }

    @Override
    public void setUpRemitBankList(ArrayList<RemitBankLisDetail> remittanceBankLists) {

    }

    @Override
    public void setUpRemitPayType(HashMap<String, String> stringStringHashMap) {

    }

    @Override
    public void setPresenter(GeneralRemitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showSuccessSms(String s) {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void showProgress(String title, String msg) {
        // A dialog is created only when the field is null.
        if (progressDialog == null) {
            progressDialog = Utility.showCustomDialog(this);
        }
    }

    @Override
    public void hideProgress() {
        // Errors from dismissing are printed and swallowed, so hiding progress cannot crash the
        // screen.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        Utility.showInfoDialog(this, title, msg);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // A false flag is ignored. When true, the expiry is saved in preferences before the dialog
        // appears, and the lock screen opens only after the user dismisses it.
        if (expired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(this, "Session Expired", "Your session has expired. Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LocationListActivity.this.showLockScreen(getClass().getSimpleName());
                }
            });
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}

/*
 * Picker for a remittance district. onCreate builds a GeneralRemitPresenter with this screen as
 * its view and asks it for the districts. The presenter answers with setUpDistrict, which fills a
 * searchable list, and a tap returns the chosen item and closes the screen. Of the shared
 * remittance view contract, only the district, progress, error and token callbacks do anything
 * here.
 */
package com.nornerix.microbanking.remittances.send_money;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySelectDistrictBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.send_money.adapter.DistrictAdapter;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitContract;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitPresenter;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/** Lists the districts, searchable; the one tapped is returned in the extra "district" (JSON). */
public class SelectDistrictActivity extends BaseActivity implements GeneralRemitContract.View {

    private ActivitySelectDistrictBinding binding;
    private GeneralRemitContract.Presenter presenter;
    private CustomProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_district);
        // The presenter is not stored from this expression. The field is set only by setPresenter,
        // so the presenter's constructor must call it before getDistrict below uses the field.
        new GeneralRemitPresenter(this, ((MoboScanApplication) getApplication()).getDaoSession(), new TmkSharedPreferences(this), this);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.remit_select_district);
        // Leaving through the toolbar sets no result, so the caller receives RESULT_CANCELED with
        // no data.
        binding.toolbar.toolbar.setNavigationOnClickListener(v -> finish());
        presenter.getDistrict();
    }

    @Override
    public void setUpDistrict(ArrayList<DistrictListDetails> districts) {
        DistrictAdapter adapter = new DistrictAdapter(this, districts);
        adapter.setOnDistrictSelectedListener(district -> {
            // Gson serializes the whole tapped DistrictListDetails, so the receiving side can
            // rebuild it with Gson.fromJson.
            setResult(RESULT_OK, new Intent().putExtra("district", new Gson().toJson(district)));
            finish();
        });
        binding.recyclerSelectDistrict.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerSelectDistrict.setAdapter(adapter);
        // Filtering runs both on submit and on every keystroke, so the list narrows as the user
        // types. Returning false leaves SearchView's default handling in place.
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void showProgress(String title, String message) {
        // Only the most recent dialog is remembered, and hideProgress dismisses that one.
        progressDialog = Utility.showCustomDialog(this);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // Allowing state loss lets the dismissal go through even after the activity has saved
            // its state, where a plain dismiss would throw.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        Utility.showInfoDialog(this, title, message);
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // A false flag is ignored; only an expired token ends the session.
        if (expired) {
            onSessionExpired();
        }
    }

    @Override
    public void setPresenter(GeneralRemitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isValid() {
        // This screen has no input to check, so validation always passes.
        return true;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void clearFields() {
    }

    @Override
    public void showSuccessSms(String message) {
    }

    /**
     * This screen only asks for districts, so the remaining contract callbacks are left empty.
     */
    @Override
    public void setUpRemitBankList(ArrayList<RemitBankLisDetail> banks) {
    }

    @Override
    public void setUpCharge(RemittanceChargeDetail details) {
    }

    @Override
    public void setUpRemitPayType(HashMap<String, String> payList) {
    }

    @Override
    public void setUpAddress(ArrayList<RemitBankLisDetail> locations) {
    }

    @Override
    public void setLocationList(ArrayList<RemitBankLisDetail> locations) {
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accounts) {
    }
}

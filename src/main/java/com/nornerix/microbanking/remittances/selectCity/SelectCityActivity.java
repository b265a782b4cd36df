/*
 * Lets the user pick a city from the list a SenderDetailsPresenter fetches, with a search box that
 * filters the list as the user types. onCreate sets up the DAO session, preferences and presenter,
 * then asks for cities. The answer arrives in onCitiesFetched, which builds a CityAdapter and
 * wires search and selection. A chosen city is sent back to the caller as JSON with RESULT_OK, and
 * the screen closes. The presenter field is set only through setPresenter, which must have run by
 * the time getCities is called at the end of onCreate.
 */
package com.nornerix.microbanking.remittances.selectCity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySelectCityBinding;
import com.nornerix.microbanking.model.CityDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp.SenderDetailsContract;
import com.nornerix.microbanking.remittances.send_money.fragments.senderdetails.mvp.SenderDetailsPresenter;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity implements SenderDetailsContract.View {
    ActivitySelectCityBinding binding;
    ArrayList<CityDetail> cityDetails;
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    SenderDetailsContract.Presenter presenter;
    private CustomProgressDialogFragment progressDialog;
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySelectCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        daoSession = ((MoboScanApplication) getApplicationContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getApplicationContext());
        // The presenter is not kept from this expression; getCities below depends on setPresenter
        // having stored it.
        new SenderDetailsPresenter(daoSession, preferences, this, getApplicationContext());

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select City");
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.getCities();
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCitiesFetched(ArrayList<CityDetail> cityDetails) {
        this.cityDetails = cityDetails;
        // A null list returns early, leaving the search box and selection unwired, so typing does
        // nothing.
        if (cityDetails != null) {
            cityAdapter = new CityAdapter(getApplicationContext(), cityDetails);
            binding.recyclerSelectCity.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerSelectCity.setNestedScrollingEnabled(false);
            binding.recyclerSelectCity.setAdapter(cityAdapter);
        } else {
            return;
        }

        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every text change run the same filter, so the list narrows live
                // and a submitted query just repeats it.
                cityAdapter.getFilter().filter(query);
                // Returning false leaves SearchView's own default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                cityAdapter.getFilter().filter(newText);
                return false;
            }
        });

        cityAdapter.setOnDistrictSelectedListener(new CityAdapter.onItemSelectedListener() {
            @Override
            public void onDistrictSelected(CityDetail district) {
                // The city is serialized with Gson under the "cities" extra, so the receiver must
                // read that key and deserialize a CityDetail.
                setResult(RESULT_OK, new Intent().putExtra("cities", new Gson().toJson(district)));
                finish();
            }
        });
    }
    @Override
    public void onAccountDetailsFetchSuccess(Details details) {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void showProgress(String title, String msg) {
        // A dialog is created only when none is held, so repeated calls don't stack dialogs.
        if (progressDialog == null) {
            progressDialog = Utility.showCustomDialog(this);
        }
    }

    @Override
    public void hideProgress() {
        // Any exception from dismissing is logged and swallowed so a late hide can't crash the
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
    public void setPresenter(SenderDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        Utility.showInfoDialog(this, title, msg);
    }

    @Override
    public void accessTokenFailed(boolean tokenExpired) {
        // With a false flag the call does nothing; only an expired token marks preferences and
        // shows the notice.
        if (tokenExpired) {
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(this, "Session Expired",
                    "Your session has expired. Please login again to continue.").setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The lock screen is shown only after the user dismisses the notice, through
                    // the inherited showLockScreen.
                    SelectCityActivity.this.showLockScreen(getClass().getSimpleName());
                }
            });
        }
    }

    @Override
    public void clearFields() {

    }
}

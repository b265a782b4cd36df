/*
 * Shows the user's favourite accounts. onCreate sets up the toolbar, builds the presenter,
 * attaches the adapter and asks the presenter for the accounts, which come back through
 * onFavriouteAccountsFetched into the adapter. When the screen was opened with a "from" extra of
 * "send_money", tapping a favourite opens ConnectIPSActivity with that account as JSON; otherwise
 * a tap does nothing. Most of the view interface's callbacks have empty bodies, so progress, error
 * and token-failure calls produce no UI here.
 */
package com.nornerix.microbanking.bankingTab.favriouteaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.bankingTab.favriouteaccount.mvp.FavriouteAccountPrensenter;
import com.nornerix.microbanking.bankingTab.favriouteaccount.mvp.FavvrioutAccountInerface;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.databinding.ActivityFavriouteAccountBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

public class FavriouteAccountActivity extends BaseActivity implements FavvrioutAccountInerface.View {
    ActivityFavriouteAccountBinding binding;
    TmkSharedPreferences tmkSharedPreferences;
    DaoSession daoSession;
    FavrioutAccoutAdapter favrioutesAdapter;
    FavvrioutAccountInerface.Presenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favrioute_account);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("Favourite Accounts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(this);
        // The presenter registers itself through setPresenter
        new FavriouteAccountPrensenter(daoSession,tmkSharedPreferences, this);
        favrioutesAdapter = new FavrioutAccoutAdapter(getApplicationContext());
        binding.rvFavriouteAccount.setLayoutManager(new LinearLayoutManager(getApplicationContext(),RecyclerView.VERTICAL,false));
        binding.rvFavriouteAccount.setAdapter(favrioutesAdapter);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come after the presenter is constructed above, because the presenter field is only
        // assigned when that constructor calls setPresenter back.
        presenter.getFavrioutesAccounts();
        // Set after loading is requested, yet it still covers rows that are already bound, because
        // the adapter reads its listener field at click time.
        favrioutesAdapter.setOnFavrioutAccountClick(new FavrioutAccoutAdapter.OnFavrioutAccountClick() {
            @Override
            public void onClick(FavrioteAccountModel favrioteAccountModel) {
                try{
                    // Only a "send_money" caller leads anywhere; if the "from" extra is missing,
                    // getStringExtra returns null and the resulting exception is caught, so the
                    // tap is ignored.
                    if(getIntent().getStringExtra("from").equalsIgnoreCase("send_money")){
                        // The selected favourite is serialized with Gson and sent as a string in
                        // the "favriouteAccount" extra.
                        startActivity(new Intent(getApplicationContext(), ConnectIPSActivity.class)
                                .putExtra("favriouteAccount",new Gson().toJson(favrioteAccountModel)));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void setPresenter(FavvrioutAccountInerface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFavriouteAccountsFetched(ArrayList<FavrioteAccountModel> favrioteAccountModels) {
        // Replaces the adapter rows; a null list keeps the current rows because updateData skips
        // null.
        favrioutesAdapter.updateData(favrioteAccountModels);
    }

    /**
     * The toolbar and list are set up directly in onCreate, so these hooks have empty bodies.
     */
    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showProgress(String header, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String header, String message) {

    }

    @Override
    public void showSuccessSms(String smsSuccess) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean flag) {

    }

}

/*
 * Shows a searchable list of brokers and hands the one the user taps back to the calling activity
 * as a result. onCreate sets up the toolbar, takes the shared DaoSession and the preferences,
 * builds a BrokerListPresenter and asks it for brokers, then connects a BrokerListAdapter to the
 * RecyclerView. The view callbacks below pass fetched brokers into that adapter and show or hide
 * the progress and error dialogs. Typing in the search field filters the adapter's rows.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.brokerpayment.brokerlist.model.Broker;
import com.nornerix.microbanking.brokerpayment.brokerlist.mvp.BrokerListInterface;
import com.nornerix.microbanking.brokerpayment.brokerlist.mvp.BrokerListPresenter;
import com.nornerix.microbanking.databinding.ActivityBrokerListBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

public class BrokerListActivity extends BaseActivity implements BrokerListInterface.View {

    ActivityBrokerListBinding binding;
    BrokerListInterface.Presenter presenter;
    DaoSession daoSession;
    BrokerListAdapter brokerListAdapter;
    TmkSharedPreferences tmkSharedPreferences;
    MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_broker_list);
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Broker List");

        // The application object is cast to MoboScanApplication to reach the DaoSession it holds,
        // which is then passed to the presenter.
        daoSession = ((MoboScanApplication) getApplicationContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getApplicationContext());
        // the presenter registers itself through setPresenter
        new BrokerListPresenter(daoSession, tmkSharedPreferences, this);
        // This relies on the constructor above having already run, since presenter is assigned
        // only inside setPresenter.
        presenter.getBrokerList();

        brokerListAdapter = new BrokerListAdapter(getApplicationContext());
        binding.rvBrokerList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
        binding.rvBrokerList.setNestedScrollingEnabled(false);
        binding.rvBrokerList.setAdapter(brokerListAdapter);

        binding.searchViewPayments.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchString = s.toString();
                // Each change filters on the whole current text; the adapter matches names
                // case-insensitively, and an empty string brings back the full list.
                brokerListAdapter.getFilter().filter(searchString);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        brokerListAdapter.setOnBrokerListSelected(new BrokerListAdapter.OnBrokerListSelected() {
            @Override
            public void onBrokerListClicked(Broker broker) {
                // The tapped broker goes back with RESULT_OK as a Gson JSON string under the extra
                // key "broker", so the caller must parse it back into a Broker.
                BrokerListActivity.this.setResult(RESULT_OK,new Intent().putExtra("broker", new Gson().toJson(broker))) ;
                finish() ;
            }
        }) ;

        // Leaving by the up arrow sets no result, so the caller receives RESULT_CANCELED and no
        // broker extra.
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish() ;
            }
        });
    }

    @Override
    public void setPresenter(BrokerListInterface.Presenter presenter) {
        this.presenter=presenter ;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void accessTokenFailed(boolean done) {
        // Only a true flag ends the session through BaseActivity.onSessionExpired; false is
        // ignored.
        if (done) {
            onSessionExpired();
        }
    }

    @Override
    public void showProgress(String title, String msg) {
        // The dialog is built once with the first title and message; later calls just show that
        // same dialog again, so new text is not applied.
        if(progressDialog==null)
            progressDialog= Utility.showProgressDialog(this,title,msg) ;
        else
            progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress has never run.
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        // Any exception while building the info dialog is printed and swallowed, so an error
        // report cannot crash the screen.
        try {
            Utility.showInfoDialog(this, title, msg);
        }catch (Exception e){
            e.printStackTrace() ;
        }
    }

    @Override
    public void onListFetchedSuccess(List<Broker> brokerList) {
        // Replaces the adapter's data and clears any active search filter; a null list leaves the
        // screen empty.
        brokerListAdapter.updateAdapter(brokerList);
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void clearFields() {

    }
}

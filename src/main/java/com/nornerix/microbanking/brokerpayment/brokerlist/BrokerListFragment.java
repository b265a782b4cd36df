/*
 * Shows brokers in a searchable three-column grid and opens BrokerPaymentActivity for the tapped
 * broker. onCreate takes the shared DaoSession and preferences and builds the presenter, which
 * assigns itself through setPresenter. onCreateView inflates the layout, asks the presenter for
 * brokers, and sets up the adapter, the search filter and the click handler. The view callbacks
 * load fetched brokers into the adapter, show progress or error dialogs, or pass session expiry to
 * the hosting BaseActivity.
 */
package com.nornerix.microbanking.brokerpayment.brokerlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.brokerpayment.brokerlist.model.Broker;
import com.nornerix.microbanking.brokerpayment.brokerlist.mvp.BrokerListInterface;
import com.nornerix.microbanking.brokerpayment.brokerlist.mvp.BrokerListPresenter;
import com.nornerix.microbanking.brokerpayment.payment.BrokerPaymentActivity;
import com.nornerix.microbanking.databinding.FragmentBrokerListBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.util.List;

public class BrokerListFragment extends Fragment implements BrokerListInterface.View {
    FragmentBrokerListBinding binding ;
    BrokerListInterface.Presenter presenter ;
    DaoSession daoSession ;
    BrokerListAdapter brokerListAdapter ;
    TmkSharedPreferences tmkSharedPreferences ;

    MaterialDialog progressDialog ;
    public BrokerListFragment() {
        // Required empty public constructor
    }

    public static BrokerListFragment newInstance(String param1, String param2) {
        BrokerListFragment fragment = new BrokerListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // getContext is available here because onCreate runs after the fragment is attached; the
        // application is cast to MoboScanApplication to reach its DaoSession.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // the presenter registers itself through setPresenter
        new BrokerListPresenter(daoSession,tmkSharedPreferences,this) ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_broker_list, container, false);
        // presenter was assigned during onCreate, which always runs before onCreateView.
        presenter.getBrokerList();
        // onCreateView runs again whenever the view is recreated, for example on return from the
        // back stack, so each time a new adapter is made and the list is fetched again.
        brokerListAdapter = new BrokerListAdapter(getActivity());
        // Brokers appear in a grid of three columns, unlike the vertical list in
        // BrokerListActivity.
        binding.rvBrokerList.setLayoutManager(new GridLayoutManager(getContext(),3));
        binding.rvBrokerList.setNestedScrollingEnabled(false);
        binding.rvBrokerList.setAdapter(brokerListAdapter);

        binding.searchViewPayments.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchString = s.toString();
                // This uses the same case-insensitive name filter as the activity; clearing the
                // field shows every broker again.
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
                // The fragment stays in place and opens BrokerPaymentActivity, passing the broker
                // as a Gson JSON string under the extra key "data".
                startActivity(new Intent(getContext(), BrokerPaymentActivity.class).putExtra("data",new Gson().toJson(broker))) ;
            }
        }) ;
        return binding.getRoot();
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
        // The host must be a BaseActivity, otherwise the cast below throws ClassCastException; a
        // false flag is ignored.
        if (done) {
            ((BaseActivity) getActivity()).onSessionExpired();
        }
    }

    @Override
    public void showProgress(String title, String msg) {
        // The dialog is built once on the host activity with the first title and message, then
        // only shown again, so later text is not applied.
        if(progressDialog==null)
            progressDialog= Utility.showProgressDialog(getActivity(),title,msg) ;
        else
            progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing before the first showProgress.
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        // Exceptions from showing the dialog are printed and swallowed, so a failed error report
        // does not crash the fragment.
        try {
            Utility.showInfoDialog(getContext(), title, msg);
        }catch (Exception e){
            e.printStackTrace() ;
        }
    }

    @Override
    public void onListFetchedSuccess(List<Broker> brokerList) {
        // Reloads the adapter and drops any active search filter; a null list empties the grid.
        brokerListAdapter.updateAdapter(brokerList);
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void clearFields() {

    }
}

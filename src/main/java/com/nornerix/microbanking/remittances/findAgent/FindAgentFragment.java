/*
 * Lets the user pick a district and then lists the remit agents for it. Tapping the district label
 * starts SelectDistrictActivity for a result; the returned district, passed as JSON, is shown, and
 * its name is handed to a GeneralRemitPresenter. The presenter's answer arrives through
 * setUpAddress and fills the RecyclerView with an AgentListAdapter. The presenter is created in
 * onCreate but reaches this fragment only through setPresenter, so that call must happen before a
 * district result comes back. Most other view callbacks of the contract have empty bodies here.
 */
package com.nornerix.microbanking.remittances.findAgent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentFindAgentBinding;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittances.findAgent.adapter.AgentListAdapter;
import com.nornerix.microbanking.remittances.send_money.SelectDistrictActivity;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitContract;
import com.nornerix.microbanking.remittances.send_money.fragments.general.mvp.GeneralRemitPresenter;
import com.nornerix.microbanking.remittances.send_money.model.DistrictListDetails;
import com.nornerix.microbanking.remittances.send_money.model.RemitBankLisDetail;
import com.nornerix.microbanking.remittances.send_money.model.RemittanceChargeDetail;

import java.util.ArrayList;
import java.util.HashMap;

public class FindAgentFragment extends Fragment implements GeneralRemitContract.View {

    FragmentFindAgentBinding binding;

    private ArrayList<RemitBankLisDetail> remitLocationLisDetail;
    private GeneralRemitContract.Presenter presenter;
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    /**
     * Last district chosen; stays null until the first result from the district picker.
     */
    private DistrictListDetails district;

    public static FindAgentFragment newInstance(String param1, String param2) {
        FindAgentFragment fragment = new FindAgentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be a MoboScanApplication for this cast; it supplies the
        // shared DAO session passed to the presenter.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The new presenter is not stored here; the presenter field is filled only by
        // setPresenter.
        new GeneralRemitPresenter(this, daoSession, preferences, getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_agent, container, false);
        binding.tvDistrictName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 is the value onActivityResult matches to recognize the picker's
                // reply.
                startActivityForResult(new Intent(getActivity(), SelectDistrictActivity.class), 101);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply is handled only when it carries the code 101 and a "district" string extra,
        // which holds the district as JSON.
        if (requestCode == 101 && data != null && data.getStringExtra("district") != null) {
            district = new Gson().fromJson(data.getStringExtra("district"), DistrictListDetails.class);
            binding.tvDistrictName.setText(district.getDistrictName());
            // The lookup is keyed by district name; its results come back through setUpAddress
            // rather than as a return value.
            presenter.getAddress(district.getDistrictName());
        }
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setLocationList(ArrayList<RemitBankLisDetail> remitLocationList) {

    }

    @Override
    public void setUpAddress(ArrayList<RemitBankLisDetail>remitLocationLisDetail) {
        // A null list is stored but leaves the current adapter and rows on screen.
        this.remitLocationLisDetail=remitLocationLisDetail;
        if (remitLocationLisDetail != null) {
            // A fresh adapter and layout manager are set on each call, so every result list
            // replaces the previous one entirely.
            AgentListAdapter locationAdapter = new AgentListAdapter(remitLocationLisDetail, getContext());
            binding.agentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.agentRecycler.setAdapter(locationAdapter);
        }
    }

    @Override
    public void setUpDistrict(ArrayList<DistrictListDetails> districtList) {

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetailsArrayList) {

    }

    @Override
    public void setUpRemitBankList(ArrayList<RemitBankLisDetail> remitBankLisDetails) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void setUpRemitPayType(HashMap<String, String> stringStringHashMap) {

    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setPresenter(GeneralRemitContract.Presenter presenter) {
        // The only place the presenter field is set; onActivityResult relies on it being non-null.
        this.presenter = presenter;
    }

    @Override
    public void setUpCharge(RemittanceChargeDetail remittanceChargeDetail) {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void accessTokenFailed(boolean tokenExpired) {

    }
}

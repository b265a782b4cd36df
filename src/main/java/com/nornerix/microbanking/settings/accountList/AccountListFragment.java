/*
 * Shows the user's accounts in a vertical RecyclerView. onCreateView inflates the layout and
 * builds an AccountListPresenter, whose constructor hands itself back through setPresenter.
 * onViewCreated runs after onCreateView and asks that presenter to fetch accounts. The presenter
 * answers through setUpAccounts. The progress, error and token callbacks from the view contract
 * are empty here, so only a successful load changes the screen.
 */
package com.nornerix.microbanking.settings.accountList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.mbankdetails.adapter.AccountListAdapter;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;

import java.util.ArrayList;

public class AccountListFragment extends Fragment implements AccountListContract.View{

    private AccountListContract.Presenter presenter;

    RecyclerView recyclerAccList;

    public AccountListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account_list, container, false);
        recyclerAccList = view.findViewById(R.id.recyclerAccList);

        // The DaoSession comes from the application object, so the app's Application class must be
        // MoboScanApplication for this cast to succeed.
        DaoSession daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // the presenter registers itself through setPresenter
        new AccountListPresenter(this, daoSession);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter is non-null here only because onCreateView already constructed the presenter,
        // and the presenter's constructor set this field through setPresenter.
        presenter.getAccounts();
    }


    @Override
    public void setPresenter(AccountListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountList) {
        // Each call attaches a fresh layout manager and a fresh adapter, so a second delivery
        // replaces the shown list rather than appending to it.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerAccList.setLayoutManager(manager);
        AccountListAdapter adapter = new AccountListAdapter();
        adapter.addAccountListData(accountList);
        recyclerAccList.setAdapter(adapter);
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void accessTokenFailed(boolean failed) {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void showSuccessSms(String representation) {

    }

    @Override
    public void clearFields() {

    }
}

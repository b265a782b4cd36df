/*
 * Shows the ticket history for one type. The type and pin arrive as TicketModel JSON in the
 * arguments and are parsed in onCreate. onCreateView then picks an adapter by type and asks the
 * presenter for transactions. Results come back through onTransactionSuccesful, which refills the
 * shared tickets list in place and refreshes the adapter. Tapping a ticket opens a
 * FileDownloadFragment with the value the adapter passes. For "Hotel", no adapter is made, no
 * request is sent, and only the empty-state layout is shown.
 */
package com.nornerix.microbanking.ticket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentTicketListBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.MiniTransactionListHistory;
import com.nornerix.microbanking.model.TransactionDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.ticket.adapter.BusFlightTicketAdapter;
import com.nornerix.microbanking.ticket.adapter.TicketClickListener;
import com.nornerix.microbanking.ticket.adapter.TicketListAdapter;
import com.nornerix.microbanking.ticket.fragment.file_downloader.FileDownloadFragment;
import com.nornerix.microbanking.ticket.fragment.mvp.TicketListInterface;
import com.nornerix.microbanking.ticket.fragment.mvp.TicketListPresenterImpl;
import com.nornerix.microbanking.ticket.model.TicketModel;

import java.util.ArrayList;

public class TicketListFragment extends Fragment implements TicketListInterface.View , TicketClickListener {
    FragmentTicketListBinding binding;
    TmkSharedPreferences tmkSharedPreferences;
    TicketListInterface.Presenter presenter;
    DaoSession daoSession;
    TicketModel ticketModel;
    /**
     * Stays null for "Hotel"; otherwise one of the two ticket adapters.
     */
    RecyclerView.Adapter ticketListAdapter;
    /**
     * This exact list is handed to the adapter, so it must be refilled in place, never reassigned.
     */
    ArrayList<TransactionDetail> tickets = new ArrayList<>();

    /**
     * The JSON string is kept under "data" in the arguments, which survive recreation, and is
     * parsed back in onCreate.
     */
    public static TicketListFragment newInstance(String data) {
        TicketListFragment ticketListFragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        ticketListFragment.setArguments(args);
        return ticketListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments ticketModel stays null and the switch in onCreateView fails on
        // getType(), so instances must come from newInstance.
        if (getArguments() != null) {
            String data = getArguments().getString("data");
            ticketModel = new Gson().fromJson(data, TicketModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_list, container, false);
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // Requires the application object to be a MoboScanApplication, or the cast throws.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        // The new instance is not kept here. The presenter field is assigned only in setPresenter,
        // and the request below relies on it being set by then.
        new TicketListPresenterImpl(daoSession, tmkSharedPreferences, this, (AppCompatActivity) getActivity());
        binding.rvTicket.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // "Movie" gets the row-click adapter; "Bus" or any other type except "Hotel" gets the
        // download-button adapter.
        switch (ticketModel.getType()) {
            case "Movie":
                ticketListAdapter = new TicketListAdapter(getContext(), this, tickets);
                break;
            case "Hotel":
                binding.rvTicket.setVisibility(View.GONE);
                binding.layoutNoTickets.setVisibility(View.VISIBLE);
                break;
            default:
                ticketListAdapter = new BusFlightTicketAdapter(getContext(), this, tickets);
                break;
        }
        // For "Hotel" this sets a null adapter on the already hidden list.
        binding.rvTicket.setAdapter(ticketListAdapter);
        // Sending the request only when an adapter exists lets onTransactionSuccesful use the
        // adapter without a null check.
        if (ticketListAdapter != null) {
            // the presenter sends these as: page 0, no from/to dates, the ticket type in place of the account
            presenter.getTransactionList("", "0", "", "", ticketModel.getType());
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    /**
     * Uses the child fragment manager, so the dialog is tied to this fragment, and passes an empty
     * tag.
     */
    private void showDownloadFragment(String orderId) {
        FileDownloadFragment.newInstance(orderId).show(getChildFragmentManager(), "");
    }

    @Override
    public void onTokenExpired(boolean status) {

    }

    @Override
    public void accessTokenFailed(boolean status) {

    }

    @Override
    public void setPresenter(TicketListInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String msg) {

    }

    @Override
    public void showErrorMsg(String title, String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void onTransactionSuccesful(MiniTransactionListHistory miniTransactionListHistory) {
        // Cleared and refilled in the same list object so the adapter, which holds this reference,
        // sees the new rows.
        tickets.clear();
        tickets.addAll(miniTransactionListHistory.getTransactionList());
        ticketListAdapter.notifyDataSetChanged();
        // Five returned tickets hide the empty-state layout; an empty list shows it.
        binding.layoutNoTickets.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showSuccessSms(String smsMsg) {

    }

    /**
     * Receives the getAirlinesPdfUrl() value from whichever adapter is in use.
     */
    @Override
    public void onClick(String orderId) {
        showDownloadFragment(orderId);
    }
}

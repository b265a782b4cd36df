/*
 * Shows forex details in a RecyclerView using the forex contract. onCreateView inflates the
 * layout, builds a ForexPresenter that registers itself through setPresenter, and immediately asks
 * it for details; the presenter's model answers asynchronously and setUpForex fills a fresh
 * adapter with the returned list. The inner adapter binds each ForexDetail to a row, shading rows
 * alternately. Most other contract methods have empty bodies here.
 */
package com.nornerix.microbanking.loginDetails.forex;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ForexDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ForexxFragment extends Fragment implements ForexContract.View {
    RecyclerView recyclerView;
    private ForexContract.Presenter presenter;
    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;

    private ArrayList<ForexDetail> forexDetails = new ArrayList<>();

    public ForexxFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment carrying an empty argument bundle.
     */
    public static ForexxFragment newInstance(String param1, String param2) {
        ForexxFragment fragment = new ForexxFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forexx, container, false);
        recyclerView = view.findViewById(R.id.recyclerForex);

        // Casts the application context to MoboScanApplication to reach its DAO session; a
        // different Application class would throw ClassCastException here.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // The instance is not kept here: its constructor calls setPresenter on this fragment,
        // which stores it in presenter before the next line uses it.
        new ForexPresenter(ForexxFragment.this, daoSession, tmkSharedPreferences);
        // Starts the fetch while the view is still being created; recyclerView is already bound
        // above, so setUpForex can use it whenever the asynchronous result arrives.
        presenter.getForexDetail();

        return view;
    }
    /**
     * Adapter that keeps its own list of details and renders each one into a row_forex item.
     */
    public class ForexxAdapter extends RecyclerView.Adapter<ForexxAdapter.ViewHolder> {
        private ArrayList<ForexDetail> mforexdetail = new ArrayList<>();
        private Context context;

        public ForexxAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends rather than replaces, then refreshes the whole list; calling it twice with three
         * items each shows six rows.
         */
        public  void addAll(List<ForexDetail> forexDetails)
        {
            mforexdetail.addAll(forexDetails);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View rootview = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forex, parent, false);
            return new ViewHolder(rootview);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ForexDetail forexDetail = mforexdetail.get(position);
            // Alternates backgrounds by position: 0, 2, 4 get grey and 1, 3, 5 white, giving a
            // striped table.
            if (position %2 == 0)
            {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.sellingrs.getContext(), R.color.colorGrey));
            }
            else
            {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.sellingrs.getContext(), R.color.colorWhite));
            }


            holder.currency.setText(forexDetail.getBaseCurrency());
            holder.units.setText(forexDetail.getBaseValue());
            holder.sellingrs.setText(forexDetail.getTargetSell());
            holder.buyingrs.setText(forexDetail.getTargetBuy());

        }

        @Override
        public int getItemCount() {
            return mforexdetail.size();

        }


        /**
         * Caches the four column TextViews found once per inflated row, so binding does not search
         * the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView currency, units, buyingrs, sellingrs;


            public ViewHolder(View itemView) {
                super(itemView);
                currency = itemView.findViewById(R.id.currency);
                units = itemView.findViewById(R.id.units);
                buyingrs = itemView.findViewById(R.id.buyingrs);
                sellingrs = itemView.findViewById(R.id.sellingrs);

            }
        }
    }

        @Override
    public void setUpForex(ArrayList<ForexDetail> forexDetails) {

        // Each call builds a new adapter and layout manager, so a later result replaces the shown
        // list instead of adding to it.
        ForexxAdapter forexAdapter = new ForexxAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        forexAdapter.addAll(forexDetails);
        recyclerView.setAdapter(forexAdapter);

    }

    @Override
    public void setPresenter(ForexContract.Presenter presenter) {
        // Called from the presenter's constructor; this is the only place the presenter field is
        // set.
        this.presenter = presenter;

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void showSuccessSms(String responseMsg) {

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }

    public void onButtonPressed(Uri uri) {
    }

}

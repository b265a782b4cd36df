/*
 * Shows a scrolling list of loan details, each drawn as a card whose body is plain text or an HTML
 * page. When its view is created, the fragment gets the application's DaoSession, makes
 * preferences, and builds a LoanPresenter that sets itself as this fragment's presenter. It then
 * requests loan data. The presenter answers through setUpLoanDetail, which attaches a newly built
 * adapter to the RecyclerView. The inner adapter decides per row whether the info text is shown in
 * a WebView or a TextView.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.loans;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.LoanDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class LoanFragment extends Fragment implements LoanContract.View {
    RecyclerView recyclerView;
    private LoanContract.Presenter presenter;
    private ArrayList<LoanDetail> loanDetails=new ArrayList<>();
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    /**
     * Returns a fragment carrying an empty argument bundle.
     */
    public static LoanFragment newInstance(String param1, String param2) {
        LoanFragment fragment = new LoanFragment();
       Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_product, container, false);
        // Found before the request below, because the delivered list is shown through this
        // RecyclerView in setUpLoanDetail.
        recyclerView=view.findViewById(R.id.recyclerProduct);
        daoSession=((MoboScanApplication)getContext().getApplicationContext()).getDaoSession();
        preferences=new TmkSharedPreferences(getContext());
       // Constructing the presenter is what sets the presenter field, via setPresenter in its
       // constructor, so it has to precede presenter.getLoanDetail() on the next line.
       new LoanPresenter(LoanFragment.this,daoSession,preferences);
       presenter.getLoanDetail();
        return view;
    }

    public void onButtonPressed(Uri uri) {

    }
    @Override
    public void setUpLoanDetail(ArrayList<LoanDetail> loanDetails) {
        // A new adapter per delivery, so a repeated call shows only the latest list rather than
        // appending to the old rows.
        LoanAdapter loanAdapter=new LoanAdapter(getContext());
       recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
       loanAdapter.addAll(loanDetails);
       recyclerView.setAdapter(loanAdapter);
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
    public void setPresenter(LoanContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showProgress(String title, String description) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void accessTokenFailed(boolean failed) {

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void showErrorMsg(String title, String description) {

    }
    public class LoanAdapter extends RecyclerView.Adapter<LoanAdapter.ViewHolder>
    {
        /**
         * Rows owned by the adapter; begins empty and is filled only through addAll.
         */
        private List<LoanDetail>mloandetail=new ArrayList<>();
        private Context context;

        public LoanAdapter(Context context) {
            this.context = context;
        }
        /**
         * Adds the given rows after any already held and asks the RecyclerView to rebind all rows.
         */
        public void addAll(List<LoanDetail> loanDetails)
        {
            this.mloandetail.addAll(loanDetails);
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LoanDetail loanDetail=mloandetail.get(position);
            holder.cardTitle.setText(loanDetail.getTitle());
            String info=loanDetail.getInfo();
            // A case-insensitive check for "<html>" decides the body view: e.g. "<Html><p>Low
            // rate</p></Html>" renders in the WebView and "Low rate" in the TextView; info must be
            // non-null for toLowerCase.
            if (info.toLowerCase().contains("<html>")) {
                // Visibility of both views is reset in each branch, since a recycled holder may
                // carry the other branch's state from an earlier row.
                holder.cardDetail.setVisibility(View.GONE);
                holder.webView.setVisibility(View.VISIBLE);
                holder.webView.loadDataWithBaseURL("file:///android_asset/products/", info, "text/html", "utf-8", null);
            } else {
                holder.webView.setVisibility(View.GONE);
                holder.cardDetail.setVisibility(View.VISIBLE);
                holder.cardDetail.setText(loanDetail.getInfo());
            }

        }

        @Override
        public int getItemCount() {
            return mloandetail.size();
        }
        /**
         * Holds the card's title, detail text, card and WebView, looked up once when the row
         * layout is inflated.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView cardTitle;
            TextView cardDetail;
            CardView cardProductNService;
            WebView webView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                cardTitle=itemView.findViewById(R.id.cardTitle);
                cardDetail=itemView.findViewById(R.id.cardDetail);
                cardProductNService=itemView.findViewById(R.id.cardProductNService);
                webView=itemView.findViewById(R.id.webview);
            }
        }
    }
}

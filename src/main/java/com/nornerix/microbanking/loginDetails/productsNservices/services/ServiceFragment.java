/*
 * Shows service details as a vertical card list, mirroring the product screen and reusing its
 * fragment_product and adapter_product layouts and view ids. Creating the view builds a
 * ServicePresenter, which registers itself through setPresenter, and then asks it for service
 * details. The presenter answers through setUpServiceDeatil. That call attaches a new
 * ServiceAdapter, whose cards show each item's title and its info, either as HTML in a WebView or
 * as plain text.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.services;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.ProdServiceDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class ServiceFragment extends Fragment implements ServiceContract.View{
    /**
     * Assigned in onCreateView; setUpServiceDeatil dereferences it, so results must arrive after
     * the view exists.
     */
    RecyclerView recyclerView;
    private ServiceContract.Presenter presenter;
    private TmkSharedPreferences preferences;
    private DaoSession daoSession;
    private ArrayList<ProdServiceDetail> productDetails=new ArrayList<>();

    public ServiceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment ServiceFragment.
     */
    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_product, container, false);
        recyclerView=view.findViewById(R.id.recyclerProduct);
        // The cast requires the Application to be MoboScanApplication.
        daoSession=((MoboScanApplication)getContext().getApplicationContext()).getDaoSession();
        preferences=new TmkSharedPreferences(getContext());
        // the presenter registers itself through setPresenter
        new ServicePresenter(this,daoSession,preferences);
        // Depends on the constructor call above, since presenter is only assigned inside
        // setPresenter.
        presenter.getServiceDetail();

        return view;
    }

    public void onButtonPressed(Uri uri) {

    }


    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void showErrorMsg(String title, String message) {

    }

    @Override
    public void showProgress(String title, String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(ServiceContract.Presenter presenter) {
        this.presenter=presenter;

    }

    @Override
    public void accessTokenFailed(boolean refresh) {

    }

    @Override
    public void setUpServiceDeatil(ArrayList<ProdServiceDetail> productDetails) {
        // Each delivery builds a new adapter and layout manager, replacing whatever list was shown
        // before.
        ServiceAdapter serviceAdapter=new ServiceAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false));
        // The adapter is filled before it is attached, so the first layout already has the items.
        serviceAdapter.addAll(productDetails);
        recyclerView.setAdapter(serviceAdapter);

    }

    @Override
    public void clearFields() {

    }


    public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder>{
        /**
         * Keeps items in delivery order; duplicates are not filtered.
         */
        private List<ProdServiceDetail> mproductDetails=new ArrayList<>();
        private Context context;


        /**
         * Appends rather than replaces, then refreshes every row.
         */
        public void addAll(List<ProdServiceDetail> productDetails){
            mproductDetails.addAll(productDetails);
            notifyDataSetChanged();

        }

        public ServiceAdapter(Context context){
            this.context=context;

        }

        @Override
        public ServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_product,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ServiceAdapter.ViewHolder holder, int position) {
            ProdServiceDetail productDetail=mproductDetails.get(position);
            holder.cardTitle.setText(productDetail.getTitle());
            // info must not be null. Matching lowercases it first: "<Html><p>Loans</p></Html>"
            // renders in the web view, while plain "Loans up to 12 months" goes to the text view.
            String info=productDetail.getInfo();
            // HTML content is rendered in the web view, plain text in the text view
            if(info.toLowerCase().contains("<html>")){
                // Both views have their visibility reset on each bind, since a recycled holder may
                // carry the state of a different item.
                holder.cardDetail.setVisibility(View.GONE);
                holder.webView.setVisibility(View.VISIBLE);
                // Relative links in the HTML resolve under the products asset folder, the same
                // base the product screen uses.
                holder.webView.loadDataWithBaseURL
                        ("file:///android_asset/products/",info,"text/html","utf-8",null);
            }
            else {
                holder.webView.setVisibility(View.GONE);
                holder.cardDetail.setVisibility(View.VISIBLE);
                holder.cardDetail.setText(info);
            }

        }

        @Override
        public int getItemCount() {
            // One card per stored item; an empty list shows no cards.
            return mproductDetails.size();
        }

        /**
         * Caches the row's child views so each bind avoids repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView cardTitle;
            TextView cardDetail;
            CardView cardProductNService;
            WebView webView;

            public ViewHolder(View itemView) {
                super(itemView);
                cardTitle=itemView.findViewById(R.id.cardTitle);
                cardDetail=itemView.findViewById(R.id.cardDetail);
                cardProductNService=itemView.findViewById(R.id.cardProductNService);
                webView=itemView.findViewById(R.id.webview);

            }
        }
    }

}

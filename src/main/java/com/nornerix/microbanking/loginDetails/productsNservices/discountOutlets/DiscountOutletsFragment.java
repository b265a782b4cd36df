/*
 * Shows a scrolling list of discount details, each drawn as a card whose body is either plain text
 * or an HTML page. When its view is built, the fragment gets the application's DaoSession and
 * creates preferences. It then constructs a presenter, which registers itself back through
 * setPresenter, and asks that presenter to load data. The result arrives in setUpDiscountDetail,
 * which builds a fresh adapter and attaches it to the RecyclerView. The inner adapter keeps its
 * own copy of the rows and picks a WebView or a TextView for each one.
 */
package com.nornerix.microbanking.loginDetails.productsNservices.discountOutlets;

import android.content.Context;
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
import com.nornerix.microbanking.model.DiscountDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class DiscountOutletsFragment extends Fragment implements DiscountOutletsContract.View {
    RecyclerView recyclerView;
   TextView DiscountOutlets;
    private DiscountOutletsContract.Presenter presenter;
    /**
     * Starts as an empty list and holds whatever list the latest setUpDiscountDetail call
     * delivered.
     */
    private ArrayList<DiscountDetail> discountDetails = new ArrayList<>();
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;
    /**
     * Creates the fragment with an empty argument bundle attached.
     */
    public static DiscountOutletsFragment newInstance(String param1, String param2) {
        DiscountOutletsFragment fragment = new DiscountOutletsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // The RecyclerView is looked up before data is requested, because the result reaches
        // setUpDiscountDetail, which sets the layout manager and adapter on it.
        recyclerView = view.findViewById(R.id.recyclerProduct);
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());
        // The presenter is not kept from this expression; its constructor calls
        // setPresenter(this), which fills the presenter field, so this line must run before the
        // next one or presenter would still be null.
        new DiscountOutletsPresenter(DiscountOutletsFragment.this, daoSession, preferences);
        presenter.getDiscountDetail();
        return view;
    }



    @Override
    public void setUpDiscountDetail(ArrayList<DiscountDetail> discountDetails) {
        this.discountDetails = discountDetails;
        // Each call builds a new adapter, so a second delivery replaces the shown rows instead of
        // adding to them.
        DiscountAdapter discountAdapter = new DiscountAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        discountAdapter.addALL(discountDetails);
        recyclerView.setAdapter(discountAdapter);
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
    public void setPresenter(DiscountOutletsContract.Presenter presenter) {
        this.presenter = presenter;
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
    /**
     * Binds DiscountDetail rows to the adapter_product layout; its list starts empty and grows
     * only through addALL.
     */
    public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {
        private Context context;
        private List<DiscountDetail> discountDetails;

        public DiscountAdapter(Context context) {
            this.context = context;
            discountDetails = new ArrayList<>();
        }

        /**
         * Appends to the rows already held, then redraws every row, since notifyDataSetChanged
         * reports no specific positions.
         */
        public void addALL(List<DiscountDetail> discountDetail) {
            this.discountDetails.addAll(discountDetail);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DiscountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product, parent, false);
            return new DiscountAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DiscountAdapter.ViewHolder holder, int position) {
            DiscountDetail discountDetail = this.discountDetails.get(position);
            holder.cardTitle.setText(discountDetail.getTitle());
            String info = discountDetail.getInfo();
            // Chooses the body view: info containing "<html>" in any letter case, e.g.
            // "<HTML><body>10% off</body></HTML>", goes to the WebView, while "10% off" goes to
            // the TextView; toLowerCase is called directly, so info must not be null.
            if (info.toLowerCase().contains("<html>")) {
                // Both views' visibility is set in each branch because holders are recycled; a
                // holder that last showed HTML would otherwise keep its WebView visible over a
                // plain-text row.
                holder.cardDetail.setVisibility(View.GONE);
                holder.webView.setVisibility(View.VISIBLE);
                holder.webView.loadDataWithBaseURL("file:///android_asset/products/", info, "text/html", "utf-8", null);
            } else {
                holder.webView.setVisibility(View.GONE);
                holder.cardDetail.setVisibility(View.VISIBLE);
                holder.cardDetail.setText(discountDetail.getInfo());
            }
        }



        @Override
        public int getItemCount() {
            return discountDetails.size();
        }

        /**
         * Looks up the row's views once per inflated layout so that binding does not search the
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView cardTitle;
            TextView cardDetail;
            CardView cardProductNService;
            WebView webView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                cardTitle = itemView.findViewById(R.id.cardTitle);
                cardDetail = itemView.findViewById(R.id.cardDetail);
                cardProductNService=itemView.findViewById(R.id.cardProductNService);
                webView=itemView.findViewById(R.id.webview);
            }

        }
    }

}

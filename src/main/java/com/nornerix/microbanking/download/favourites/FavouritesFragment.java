/*
 * Shows the user's favourite services in a three-column grid and opens the top-up screen for the
 * one tapped. The DAO is fetched once in onCreate from the application's DAO session. Each time
 * the view is created, onViewCreated loads every stored ServiceDetail, keeps those flagged
 * favourite, and either shows the empty-state text or binds them to a HorizontalAdapter. The
 * adapter calls back into onItemClicked, which wraps the chosen service with Parceler and starts
 * TopUpActivity.
 */
package com.nornerix.microbanking.download.favourites;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.home.HorizontalAdapter;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.model.ServiceDetailDao;
import com.nornerix.microbanking.topupAll.TopUpActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class FavouritesFragment extends Fragment implements HorizontalAdapter.HorizontalAdapterInterface {

    CardView cardViewFavourites;
    RecyclerView recyclerFavourites;
    TextView tvEmptyFavourites;

    private ServiceDetailDao serviceDetailDao;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casting the application context assumes the app's Application class is
        // MoboScanApplication; any other type throws ClassCastException here.
        serviceDetailDao = ((MoboScanApplication) getContext().getApplicationContext()).
                getDaoSession().getServiceDetailDao();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        cardViewFavourites = view.findViewById(R.id.cardViewFavourites);
        recyclerFavourites = view.findViewById(R.id.recyclerFavourites);
        tvEmptyFavourites = view.findViewById(R.id.tvEmptyFavourites);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt on every view creation, so returning from the back stack reloads
        // favourites from the database.
        ArrayList<ServiceDetail> list = new ArrayList<>();
        for (ServiceDetail serviceDetail : serviceDetailDao.loadAll()) {
            if (serviceDetail.isFavourite()) {
                list.add(serviceDetail);
            }
        }

        // Only one of the empty text and the card is visible at a time; with no favourites, the
        // adapter is never created.
        if (list.isEmpty()) {
            tvEmptyFavourites.setVisibility(View.VISIBLE);
            cardViewFavourites.setVisibility(View.GONE);
        } else {
            tvEmptyFavourites.setVisibility(View.GONE);
            cardViewFavourites.setVisibility(View.VISIBLE);

            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(getContext());
            horizontalAdapter.addAll(list);
            horizontalAdapter.setItemClickListener(this);
            // Three columns per row, so for example seven favourites fill rows of 3, 3 and 1.
            recyclerFavourites.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerFavourites.setAdapter(horizontalAdapter);
        }
    }

    @Override
    public void onItemClicked(int position, ServiceDetail serviceDetail) {
        Intent intent = new Intent(getActivity(), TopUpActivity.class);
        Bundle bundle = new Bundle();
        // Parcels.wrap turns the ServiceDetail into a Parcelable so it can travel in the intent
        // extras under the key "service".
        bundle.putParcelable("service", Parcels.wrap(serviceDetail));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1122);
    }
}

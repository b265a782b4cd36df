/*
 * Fragment showing one tab's data packs in a RecyclerView, with a search box that filters them by
 * name. getInstance stores the packs and the icon location in the arguments, and onCreateView
 * reads them back to fill a DataListRecycler. Taps in the list are passed on to the listener set
 * with setOnDataPackSelectedListener, and query text goes to the adapter's filter.
 */
package com.nornerix.microbanking.datapack.dataListHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.datapack.pojo.DataPackPackage;

import java.util.List;

import org.parceler.Parcels;

public class DataListFragment extends Fragment {

    /**
     * A new adapter is made on each onCreateView, so the filter state of an earlier view does not
     * carry over.
     */
    DataListRecycler dataListRecycler;
    SearchView searchView;
    RecyclerView selectDataRecycler;
    List<DataPackPackage> dataPackPackages;
    /**
     * Not part of the arguments, so it has to be set again on a fragment the system rebuilds. It
     * may be null, which is why taps check it.
     */
    onItemSelectedListener onItemSelectedListener;
    String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_datapack, container, false);
        dataListRecycler = new DataListRecycler(getContext());
        searchView = view.findViewById(R.id.search);
        selectDataRecycler = view.findViewById(R.id.recycler_select_data_pack);
        selectDataRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Without arguments the list stays null, and updateDataPackList then keeps the adapter's
        // empty list.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
            dataPackPackages = Parcels.unwrap(getArguments().getParcelable("datas"));
        }
        dataListRecycler.updateDataPackList(dataPackPackages, imageUrl);
        selectDataRecycler.setAdapter(dataListRecycler);
        // Forwarding through the field, not through a captured listener, means a listener set
        // after the view is built still gets the taps.
        dataListRecycler.setOnDataPackSelectedListener(new DataListRecycler.onItemSelectedListener() {
            @Override
            public void onDataPackSelected(DataPackPackage dataPackPackage) {
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onDataPackSelected(dataPackPackage);
                }
            }
        });

        // Both callbacks filter, so the list narrows as the user types and again on submit.
        // Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                dataListRecycler.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                dataListRecycler.getFilter().filter(s);
                return false;
            }
        });
        return view;
    }

    public static DataListFragment getInstance(List<DataPackPackage> dataPackPackages, String imageUrl) {
        DataListFragment dataListFragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        // Parcels.wrap lets the list go into the Bundle, and the arguments keep it across fragment
        // recreation.
        bundle.putParcelable("datas", Parcels.wrap(dataPackPackages));
        dataListFragment.setArguments(bundle);
        return dataListFragment;
    }

    public void setOnDataPackSelectedListener(onItemSelectedListener onDataPackSelectedListener) {
        this.onItemSelectedListener = onDataPackSelectedListener;
    }

    public interface onItemSelectedListener {
        void onDataPackSelected(DataPackPackage dataPackPackage);
    }
}

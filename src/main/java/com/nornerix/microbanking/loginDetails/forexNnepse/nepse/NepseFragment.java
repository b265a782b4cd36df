/*
 * Shows the Nepse detail list and lets the user filter it by typing in a search box. During
 * onCreateView it builds the presenter, which registers itself back through setPresenter, and
 * immediately asks it for data. The reply arrives later through setUpNepseDetail, which installs a
 * fresh adapter. Search text changes are forwarded to that adapter's filter once it exists. Most
 * BaseView callbacks are left empty, so errors and progress from the presenter produce no visible
 * output.
 */
package com.nornerix.microbanking.loginDetails.forexNnepse.nepse;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.NepseDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

import java.util.ArrayList;

/**
 * Shows the Nepse details in a searchable list.
 * Use the {@link NepseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NepseFragment extends Fragment implements NepseContract.View, SearchView.OnQueryTextListener {

    private NepseContract.Presenter presenter;
    private ArrayList<NepseDetail> nepseDetails =  new ArrayList<>();
    private DaoSession daoSession;
    private TmkSharedPreferences tmkSharedPreferences;
    RecyclerView recyclerView;
    SearchView searchViewNepse;
     public NepseAdapter adapter;

    public NepseFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NepseFragment.
     */
    public static NepseFragment newInstance(String param1, String param2) {
        NepseFragment fragment = new NepseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Works here because onViewCreated follows onCreateView, which has already looked up
        // searchViewNepse.
        searchViewNepse.setOnQueryTextListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.fragment_nepse, container, false);
        recyclerView = view.findViewById(R.id.recyclernepse);
        searchViewNepse = view.findViewById(R.id.searchViewNepse);
        // The DaoSession comes from the application object, so the context's application must be a
        // MoboScanApplication or this cast throws.
        daoSession = ((MoboScanApplication) getContext().getApplicationContext()).getDaoSession();

        tmkSharedPreferences = new TmkSharedPreferences(getContext());
        // The presenter registers itself through setPresenter
        new NepsePresenter(this, daoSession, tmkSharedPreferences);
        // presenter is non-null only because the constructor on the previous line calls
        // setPresenter. The fetch is asynchronous, so the view is returned before any rows exist.
        presenter.getNepseDetail();



        return  view;
    }




    @Override
    public void showErrorMsg(String title, String msg) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void showProgress(String title, String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setUpNepseDetail(ArrayList<NepseDetail> nepseDetails) {
        // Each successful load replaces the adapter, which also drops its cached filter, so a
        // query typed before the reload is not reapplied.
        adapter = new NepseAdapter(getContext(), nepseDetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.adapter.addAll(nepseDetails);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(NepseContract.Presenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean expired) {

    }


    public void onButtonPressed(Uri uri) {
    }



    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView do its default submit handling; filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Text typed before the first load completes is ignored because no adapter exists yet.
        if (adapter != null){
            adapter.getFilter().filter(newText);
        }
        return false;
    }
}

/*
 * Builds a two-tab pager for tracking payments, with a send tab backed by SendTrackMoneyFragment
 * and a received tab backed by ReceivedTrackMoneyFragment. onViewCreated first gives the pager its
 * adapter and then links the tab strip to it, so the tabs come from the adapter's pages.
 */
package com.nornerix.microbanking.remittances.trackMoney.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentTrackMoneyBinding;
import com.nornerix.microbanking.mbankdetails.adapter.ViewPagerAdapter;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;

public class TrackMoneyFragment extends Fragment {


    FragmentTrackMoneyBinding binding;
    private DaoSession daoSession;
    private TmkSharedPreferences preferences;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment, so it has
     * to stay empty.
     */
    public TrackMoneyFragment() {
        // Required empty public constructor
    }

    public static TrackMoneyFragment newInstance(String param1, String param2) {
        TrackMoneyFragment fragment = new TrackMoneyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The cast assumes the application class is MoboScanApplication; any other Application
        // class makes it throw ClassCastException.
        daoSession = ((MoboScanApplication) (getContext().getApplicationContext())).getDaoSession();
        preferences = new TmkSharedPreferences(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_track_money, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpFragmentViewPager();

        // Linking runs after setUpFragmentViewPager, so setupWithViewPager finds the adapter
        // already set and builds one tab per page from its page titles right away.
        binding.tabsTrackMoney.setupWithViewPager(binding.viewpagerTrackMoney);
    }

    private void setUpFragmentViewPager() {
        // getChildFragmentManager ties the page fragments to this fragment's lifecycle, not to the
        // activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Insertion order sets the page order, so the send page is tab 0 and the received page is
        // tab 1.
        adapter.addFragment(new SendTrackMoneyFragment(), "Send Money");
        adapter.addFragment(new ReceivedTrackMoneyFragment(), "Received Money");
        binding.viewpagerTrackMoney.setAdapter(adapter);
    }
}

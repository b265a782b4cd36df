package com.nornerix.microbanking.loginDetails.forexNnepse;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.forex.ForexxFragment;
import com.nornerix.microbanking.loginDetails.forexNnepse.nepse.NepseFragment;
import com.nornerix.microbanking.mbankdetails.adapter.ViewPagerAdapter;

/**
 * Hosts the Forex and Nepse tabs in a view pager.
 * Use the {@link ForexNNepseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ForexNNepseFragment extends Fragment {

    TabLayout tabsBankNATM;
    ViewPager viewpagerBankNATM;

    public ForexNNepseFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with an empty arguments bundle.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ForexNNepseFragment.
     */
    public static ForexNNepseFragment newInstance(String param1, String param2) {
        ForexNNepseFragment fragment = new ForexNNepseFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The pager and tab views found here are used in onViewCreated, which runs after this
        // method returns.
        View view = inflater.inflate(R.layout.fragment_forex_nnepse, container, false);
        viewpagerBankNATM= view.findViewById(R.id.viewpagerBankNATM);
        tabsBankNATM = view.findViewById(R.id.tabsBankNATM);
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must be set before setupWithViewPager, because the tab layout builds its
        // tabs from the adapter attached to the pager at that point.
        setUpPager();
        tabsBankNATM.setupWithViewPager(viewpagerBankNATM);

    }

    private void setUpPager(){
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new ForexxFragment(),"Forex");
        pagerAdapter.addFragment( new NepseFragment(), "Nepse");

        viewpagerBankNATM.setAdapter(pagerAdapter);
    }

    public void onButtonPressed(Uri uri) {
    }

}

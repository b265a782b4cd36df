/*
 * Shows a two-tab screen in which a ViewPager hosts the cheque book request and cheque stop pages,
 * with a TabLayout bound to it. onCreateView only inflates the layout and finds both views;
 * onViewCreated then fills the pager and links the tabs.
 */
package com.nornerix.microbanking.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.cheque.blockCheque.BlockChequeFragment;
import com.nornerix.microbanking.bankingTab.cheque.requestCheque.RequestChequeFragment;
import com.nornerix.microbanking.mbankdetails.adapter.ViewPagerAdapter;

public class MoreFragment extends Fragment {


    TabLayout tabs;
    ViewPager pagerBanking;



    private MaterialDialog progressDialog;


    public static MoreFragment newInstance(String param1, String param2) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        tabs = view.findViewById(R.id.tabs);
        pagerBanking = view.findViewById(R.id.pagerBanking);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to be set before setupWithViewPager, because the TabLayout builds its
        // tabs from the adapter's pages and titles.
        setUpPager();
        tabs.setupWithViewPager(pagerBanking);
    }

    private void setUpPager() {
        // The child fragment manager is used because the two pages are fragments nested inside
        // this one.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.addFragment(new RequestChequeFragment(), getString(R.string.cheque_book_req));
        viewPagerAdapter.addFragment(new BlockChequeFragment(), getString(R.string.cheque_stop));
        pagerBanking.setAdapter(viewPagerAdapter);
    }



}

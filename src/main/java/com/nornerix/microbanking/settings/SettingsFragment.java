/*
 * Shows a three-tab settings screen, with a ViewPager for the pages and a TabLayout linked to it.
 * onCreateView only finds the two views. onViewCreated first fills the pager with the account
 * list, app settings and disclaimer pages, then links the tabs to the pager.
 */
package com.nornerix.microbanking.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.mbankdetails.adapter.ViewPagerAdapter;
import com.nornerix.microbanking.settings.accountList.AccountListFragment;

public class SettingsFragment extends Fragment {
    TabLayout tabsSettings;
    ViewPager pagerSettings;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The view lookups happen here, so both fields are set before onViewCreated uses them.
        tabsSettings = view.findViewById(R.id.tabsSettings);
        pagerSettings = view.findViewById(R.id.pagerSettings);



        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager is filled first, so the adapter is in place when the tabs are built from it.
        initPager();
        initTabs();
    }


    private void initTabs() {
        tabsSettings.setupWithViewPager(pagerSettings);

    }

    private void initPager() {
        // Child fragment manager, because the pages are nested inside this fragment and should
        // follow its lifecycle.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The order of addFragment calls sets the page and tab order; the disclaimer comes third.
        adapter.addFragment(new AccountListFragment(), getString(R.string.account_list));
        adapter.addFragment(new AppSettingFragment(), getString(R.string.settings));
        adapter.addFragment(new DisclaimerFragment(), getString(R.string.disclaimer));

        pagerSettings.setAdapter(adapter);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only passes the result to the base class; nothing is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

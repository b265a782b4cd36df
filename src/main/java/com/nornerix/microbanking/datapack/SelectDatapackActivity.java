/*
 * Screen that lists the data packs passed in its intent, one tab per category, and returns the
 * pack the user picks to the caller. onCreate unwraps the list from the extras and builds the
 * tabs. Each tab is a DataListFragment holding only that category's packs, with this activity as
 * its selection listener. A pick ends in onDataPackSelected, which sets RESULT_OK with the pack
 * and finishes; the back arrow finishes with no result set.
 */
package com.nornerix.microbanking.datapack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.datapack.dataListHelper.DataListFragment;
import com.nornerix.microbanking.datapack.pojo.DataPackPackage;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SelectDatapackActivity extends BaseActivity implements DataListFragment.onItemSelectedListener {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    List<DataPackPackage> dataPackPackages;
    List<DataPackPackage> newdataPackPackages;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_datapack_new);

        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Select Data Pack");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without extras no tabs are built and the pager gets no adapter.
        final Bundle bundleExtra = getIntent().getExtras();

        if (bundleExtra != null) {
            // The list arrives as a Parceler wrapper under "DATAPACKLIST", with the icon location
            // under "imageUrl".
            dataPackPackages = Parcels.unwrap(bundleExtra.getParcelable("DATAPACKLIST"));
            imageUrl = getIntent().getStringExtra("imageUrl");
            continueTabMenu();
        }
    }

    private void continueTabMenu() {
        List<String> tabList = new ArrayList<>();
        // Collects categories in first-seen order. contains is case-sensitive, so "Daily" and
        // "daily" become two separate tabs.
        for (DataPackPackage dataPackPackage : dataPackPackages) {
            if (!tabList.contains(dataPackPackage.getCategory())) {
                tabList.add(dataPackPackage.getCategory());
            }
        }

        // The count passed here must equal the number of addFragment calls below, because getCount
        // returns it and getItem indexes the fragment list with positions under it.
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(),
                tabList.size());
        for (String tab : tabList) {

            List<DataPackPackage> newList = new ArrayList<>();
            for (DataPackPackage dp : dataPackPackages) {
                // Matching here ignores case. With the categories Daily, Weekly, Daily the tabs
                // are Daily with two packs and Weekly with one. Where two tabs differ only in
                // case, as above, each of them lists the packs of both spellings.
                if (dp.getCategory().equalsIgnoreCase(tab)) {
                    newList.add(dp);
                }
            }
            DataListFragment dataListFragment = DataListFragment.getInstance(newList, imageUrl);
            dataListFragment.setOnDataPackSelectedListener(this);
            adapter.addFragment(dataListFragment, tab);
        }

        viewPager.setAdapter(adapter);
        // This call takes the tab titles from getPageTitle, so it runs after the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // after a recreation the pager shows its restored fragments, not the ones made in continueTabMenu
        if (fragment instanceof DataListFragment) {
            ((DataListFragment) fragment).setOnDataPackSelectedListener(this);
        }
    }

    /**
     * Pages come from two parallel lists filled by addFragment. They are kept in step, so position
     * i gives both the fragment and its title.
     */
    public static class TabAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        int size;

        public TabAdapter(FragmentManager manager, int size) {
            super(manager);
            this.size = size;
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return size;
        }
    }

    @Override
    public void onDataPackSelected(DataPackPackage dataPackPackage) {
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        // Callers read the pack from the bundle stored under "selected_data_bundle", at key
        // "data_pack_selected", and unwrap it with Parcels.
        bundle.putParcelable("data_pack_selected", Parcels.wrap(dataPackPackage));

        intent.putExtra("selected_data_bundle", bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

/*
 * Builds a tabbed screen: a ViewPager whose pages are optional static tabs chosen by Constant
 * flags, followed by four server-backed list fragments that are always present. Every page gets a
 * Bundle whose TYPE string is both its tab title, read by the adapter's getPageTitle, and, for the
 * static pages, the key ProdLoanServiceFragment matches to choose which pair of string arrays to
 * list. Pages must therefore be given their arguments before the adapter is attached. The order of
 * additions in onViewCreated is the left-to-right tab order.
 */
package com.nornerix.microbanking.loginDetails.productsNservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.loginDetails.productsNservices.discountOutlets.DiscountOutletsFragment;
import com.nornerix.microbanking.loginDetails.productsNservices.loans.LoanFragment;
import com.nornerix.microbanking.loginDetails.productsNservices.products.ProductFragment;
import com.nornerix.microbanking.loginDetails.productsNservices.services.ServiceFragment;
import com.nornerix.microbanking.mbankdetails.adapter.ProductNService;
import com.nornerix.microbanking.mbankdetails.adapter.ProductNservicesAdapter;
import com.nornerix.microbanking.utilities.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the pager and tab strip. The views are looked up in onCreateView and filled in
 * onViewCreated, which runs after them.
 */
public class ProductNServicesFragment extends Fragment {

    TabLayout tlProdLoanService;
    ViewPager vpProductsLoanServices;

    public ProductNServicesFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mainView = inflater.inflate(R.layout.fragment_product_nservices, container, false);
        tlProdLoanService = mainView.findViewById(R.id.tlProdLoanService);
        vpProductsLoanServices = mainView.findViewById(R.id.vpProductsLoanServices);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Insertion order here fixes tab order. For example, with only HAS_INTRO and HAS_LOANS
        // set, the tabs are introduction, loan and then the four server lists, six pages at
        // positions 0 to 5.
        List<Fragment> prodLoanServiceFragments = new ArrayList<>();

        // Each flag adds one static page. The page's title string is stored under TYPE and later
        // compared against the switch labels in initProdsLoanServ.
        if (Constant.HAS_INTRO) {
            ProdLoanServiceFragment prodLoanServiceFragment = new ProdLoanServiceFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString(ProdLoanServiceFragment.TYPE_F, getString(R.string.introduction));
            prodLoanServiceFragment.setArguments(bundle2);
            prodLoanServiceFragments.add(prodLoanServiceFragment);
        }

        if (Constant.HAS_PRODUCTS) {
            ProdLoanServiceFragment prodLoanServiceFragment = new ProdLoanServiceFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString(ProdLoanServiceFragment.TYPE_F, getString(R.string.deposit));
            prodLoanServiceFragment.setArguments(bundle2);
            prodLoanServiceFragments.add(prodLoanServiceFragment);
        }

        if (Constant.HAS_LOANS) {
            ProdLoanServiceFragment prodLoanServiceFragment = new ProdLoanServiceFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString(ProdLoanServiceFragment.TYPE_F, getString(R.string.loan));
            prodLoanServiceFragment.setArguments(bundle2);
            prodLoanServiceFragments.add(prodLoanServiceFragment);
        }

        if (Constant.HAS_SERVICES) {
            ProdLoanServiceFragment prodLoanServiceFragment = new ProdLoanServiceFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString(ProdLoanServiceFragment.TYPE_F, getString(R.string.services));
            prodLoanServiceFragment.setArguments(bundle2);
            prodLoanServiceFragments.add(prodLoanServiceFragment);
        }

        // These four pages are added unconditionally, after all static pages. Titles are taken by
        // index from serverListTitleArray, so that array needs at least four entries or the loop
        // throws ArrayIndexOutOfBoundsException.
        Fragment[] serverLists = {new ProductFragment(), new LoanFragment(), new ServiceFragment(), new DiscountOutletsFragment()};
        String[] serverListTitles = getResources().getStringArray(R.array.serverListTitleArray);
        for (int index = 0; index < serverLists.length; index++) {
            Bundle bundle = new Bundle();
            bundle.putString(ProdLoanServiceFragment.TYPE_F, serverListTitles[index]);
            serverLists[index].setArguments(bundle);
            prodLoanServiceFragments.add(serverLists[index]);
        }

        // Uses the child fragment manager because the pages live inside this fragment, so their
        // lifecycle follows this fragment's.
        ProdLoanSerViewPagerAdapter adapter = new ProdLoanSerViewPagerAdapter(getChildFragmentManager(), prodLoanServiceFragments);

        vpProductsLoanServices.setAdapter(adapter);
        // Creates one tab per adapter page, taking its text from getPageTitle, and keeps tab
        // selection and swiping in step.
        tlProdLoanService.setupWithViewPager(vpProductsLoanServices);

    }

    /**
     * Serves pre-built fragment instances from the list rather than creating them in getItem. Page
     * count and order are exactly those of the list passed in.
     */
    private class ProdLoanSerViewPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> prodLoanServiceFragments;

        public ProdLoanSerViewPagerAdapter(FragmentManager fm, List<Fragment> prodLoanServiceFragments) {
            super(fm);
            this.prodLoanServiceFragments = prodLoanServiceFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.prodLoanServiceFragments.get(position);
        }

        @Override
        public int getCount() {
            return this.prodLoanServiceFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes every page has arguments containing TYPE. onViewCreated sets them on all
            // pages it adds, so this holds for the list built there.
            return prodLoanServiceFragments.get(position).getArguments().getString(ProdLoanServiceFragment.TYPE_F);
        }
    }

    /**
     * Static, public and given a no-argument constructor so the framework can recreate it from
     * saved state, restoring its arguments Bundle.
     */
    public static class ProdLoanServiceFragment extends Fragment {

        public static final String TYPE_F = "TYPE";
        RecyclerView recyclerProductNServices;

        public ProdLoanServiceFragment() {
            //required constructor
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_products, container, false);
            recyclerProductNServices = view.findViewById(R.id.recyclerProductNServices);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initProdsLoanServ();
        }

        private void initProdsLoanServ() {
            // The adapter is attached empty, then filled according to the TYPE argument.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerProductNServices.setLayoutManager(layoutManager);
            ProductNservicesAdapter nservicesAdapter = new ProductNservicesAdapter(getContext());
            recyclerProductNServices.setAdapter(nservicesAdapter);
            // Without arguments, or with a TYPE that equals none of the labels below, the list
            // stays empty. Matching is exact and case-sensitive: "Deposit" loads the products
            // arrays and "Loan" loads the loan arrays.
            if (getArguments() != null) {
                String type = getArguments().getString(TYPE_F);
                switch (type) {
                    case "Services":
                        nservicesAdapter.addProductsNServices(getServicesList());
                        break;
                    case "Loan":
                        nservicesAdapter.addProductsNServices(getLoanList());
                        break;
                    case "Deposit":
                        nservicesAdapter.addProductsNServices(getProductsList());
                        break;
                    case "Introduction":
                        nservicesAdapter.addProductsNServices(getIntroductionList());
                        break;

                }
            }
        }

        /**
         * Pairs each title with the detail at the same index. The detail array must be at least as
         * long as the title array, or indexing throws. Extra details are ignored, so three titles
         * and five details give three items.
         */
        private ArrayList<ProductNService> getIntroductionList() {
            String[] productName = this.getResources().getStringArray(R.array.introTitleArray);
            String[] productDetails = this.getResources().getStringArray(R.array.introDetailArray);
            ArrayList<ProductNService> productNServices = new ArrayList<>();
            for (int index = 0; index < productName.length; index++) {
                ProductNService productNService = new ProductNService();
                productNService.setProductName(productName[index]);
                productNService.setProductDetail(productDetails[index]);
                productNServices.add(productNService);
            }
            return productNServices;
        }

        /**
         * Same pairing as getIntroductionList, using productsTitleArray and productsDetailArray;
         * used for the "Deposit" type.
         */
        private ArrayList<ProductNService> getProductsList() {
            String[] productName = this.getResources().getStringArray(R.array.productsTitleArray);
            String[] productDetails = this.getResources().getStringArray(R.array.productsDetailArray);
            ArrayList<ProductNService> productNServices = new ArrayList<>();
            for (int index = 0; index < productName.length; index++) {
                ProductNService productNService = new ProductNService();
                productNService.setProductName(productName[index]);
                productNService.setProductDetail(productDetails[index]);
                productNServices.add(productNService);
            }
            return productNServices;
        }

        /**
         * Same pairing, using loanTitleArray and loanDetailArray; used for the "Loan" type.
         */
        private ArrayList<ProductNService> getLoanList() {
            String[] productName = this.getResources().getStringArray(R.array.loanTitleArray);
            String[] productDetails = this.getResources().getStringArray(R.array.loanDetailArray);
            ArrayList<ProductNService> productNServices = new ArrayList<>();
            for (int index = 0; index < productName.length; index++) {
                ProductNService productNService = new ProductNService();
                productNService.setProductName(productName[index]);
                productNService.setProductDetail(productDetails[index]);
                productNServices.add(productNService);
            }
            return productNServices;
        }

        /**
         * Same pairing, using servicesTitleArray and serviceDetailArray; used for the "Services"
         * type.
         */
        private ArrayList<ProductNService> getServicesList() {
            String[] productName = this.getResources().getStringArray(R.array.servicesTitleArray);
            String[] productDetails = this.getResources().getStringArray(R.array.serviceDetailArray);
            ArrayList<ProductNService> productNServices = new ArrayList<>();
            for (int index = 0; index < productName.length; index++) {
                ProductNService productNService = new ProductNService();
                productNService.setProductName(productName[index]);
                productNService.setProductDetail(productDetails[index]);
                productNServices.add(productNService);
            }
            return productNServices;
        }
    }
}

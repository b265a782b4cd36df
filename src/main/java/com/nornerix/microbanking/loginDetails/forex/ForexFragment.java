package com.nornerix.microbanking.loginDetails.forex;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.mbankdetails.adapter.ForexAdapter;
import com.nornerix.microbanking.mbankdetails.adapter.ForexData;
import com.nornerix.microbanking.model.forex.ForexResponse;
import com.nornerix.microbanking.model.forex.Rate;
import com.nornerix.microbanking.model.forex.Results;
import com.nornerix.microbanking.service.ForexService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists forex rates: built-in default rates are shown first, and live rates go to the same adapter
 * when the request succeeds.
 */
public class ForexFragment extends Fragment {

    TextView textViewCurrency, textViewUnits, textViewBuyingRate, textViewSellingRate;
    RecyclerView recyclerForex;
    private ForexAdapter forexAdapter;
    private MaterialDialog progressDialog;

    public ForexFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forex, container, false);
        textViewCurrency = view.findViewById(R.id.textViewCurrency);
        textViewUnits = view.findViewById(R.id.textViewUnits);
        textViewBuyingRate = view.findViewById(R.id.textViewBuyingRate);
        textViewSellingRate = view.findViewById(R.id.textViewSellingRate);
        recyclerForex = view.findViewById(R.id.recyclerForex);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ///Calling the init method of forex
        initForex();
    }

    ///Initializing the forex
    private void initForex() {

        ///Initializing the linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerForex.setLayoutManager(linearLayoutManager);
        forexAdapter = new ForexAdapter();
        recyclerForex.setAdapter(forexAdapter);
        // getForexData returns the built-in rates at once; live rates reach the adapter later from
        // the callback.
        forexAdapter.addForexData(getForexData());
    }

    ///Returns the default forex rates and requests the current ones in the background
    private ArrayList<ForexData> getForexData() {

        ///Setting the currency names in the form of String
        String[] currency = {"U.S. Dollar", "European Euro", "UK Pound Sterling", "Swiss Franc",
                "Australian Dollar", "Canadian Dollar", "Singapore Dollar", "Japanese Yen", "Chinese Yuan",
                "Saudi Arabian Riyal", "Qatari Riyal", "Thai Baht", "UAE Dirham",
                "Malaysian Ringgit", "South Korean Won", "Swedish Kroner",
                "Danish Kroner", "Hong Kong Dollar", "Kuwaity Dinar",
                "Bahrain Dinar"};

        ///Setting the unit of the currency
        final int[] unit = {1, 1, 1, 1, 1, 1, 1, 10, 1, 1, 1, 1, 1, 1, 100,
                1, 1, 1, 1, 1};


        ///Setting the initial buying rate of currency
        double[] buyingRate = {106.63, 112.19, 130.72, 105.24, 80.57, 79.50, 75.40, 9.33, 15.45, 28.43,
                29.28, 3.04, 29.03, 23.94, 9.22, 11.78, 15.09, 13.73,
                348.69, 282.87};

        ///Setting the initial selling rate of currency
        double selling[] = {107.23, 112.83, 131.46, 105.84, 81.03, 79.95, 75.82,
                9.38, 15.54, 28.59, 29.45, 3.06, 29.2,
                24.07, 9.27, 11.85, 15.18,
                13.81, 350.65, 284.46};


        ///Making a retrofit call to get the current currency rates
        ForexService.retrofit.create(ForexService.class).getForex().enqueue(new Callback<ForexResponse>() {
            @Override
            public void onResponse(Call<ForexResponse> call, Response<ForexResponse> response) {
                // Unsuccessful HTTP responses are ignored, so the default rates stay shown.
                if (response.isSuccessful()) {
                    ///If the response is success then returning a data of Arraylist type
                    ArrayList<ForexData> forexDataArrayList = new ArrayList<>();

                    // Assumes a successful response has a body and a query; only a null results
                    // object is handled.
                    Results results = response.body().getQuery().getResults();
                    // With no results, the adapter keeps only the defaults.
                    if (results == null) {  ///If result is null then return nothing
                        return;
                    }
                    ArrayList<Rate> rates = results.getRates();

                    // currency, unit, buyingRate and selling are parallel 20-entry arrays; index i
                    // must name the same currency in all four arrays and in rates.
                    for (int i = 0; i < currency.length; i++) {
                        ForexData forexData = new ForexData();
                        forexData.setCurrencyName(currency[i]);
                        forexData.setUnit(unit[i]);
                        // rates must hold at least currency.length entries in the same order as
                        // currency; with fewer, get(i) throws IndexOutOfBoundsException. The bid
                        // is multiplied by unit[i] to cover the listed unit count, so a bid of
                        // 0.933 with unit 10 gives 9.33.
                        forexData.setBuyingRate(Double.valueOf(rates.get(i).getBid()) * unit[i]);
                        forexData.setSellingRate(Double.valueOf(rates.get(i).getAsk()) * unit[i]);
                        forexDataArrayList.add(forexData);
                    }
                        ///Setting the adapter of arraylist forexdata
                    forexAdapter.addForexData(forexDataArrayList);

                    ///Set a log message for each rate
                    for (Rate rate : rates) {
                        Log.e("FOREX", rate.getName() + " " + rate.getBid() + " " + rate.getAsk());
                    }
                }
            }

            @Override
            public void onFailure(Call<ForexResponse> call, Throwable t) {
                // A network failure only prints the stack trace, and the defaults stay on screen.
                t.printStackTrace();
            }
        });

        ///Setting the arraylist type of data of to add on the adapter
        ArrayList<ForexData> forexDataArrayList = new ArrayList<>();
        // Built from the hard-coded arrays and returned at once, before the request above
        // completes.
        for (int i = 0; i < currency.length; i++) {
            ForexData forexData = new ForexData();
            forexData.setCurrencyName(currency[i]);
            forexData.setUnit(unit[i]);
            forexData.setBuyingRate(buyingRate[i]);
            forexData.setSellingRate(selling[i]);
            forexDataArrayList.add(forexData);
        }

        ///Returning the arrayList
        return forexDataArrayList;
    }
}

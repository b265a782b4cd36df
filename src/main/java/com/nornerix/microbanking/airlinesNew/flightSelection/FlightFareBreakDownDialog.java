/*
 * Builds and shows a fare breakdown for one flight in a dialog with no title. The flight arrives
 * wrapped with Parceler in the fragment arguments. onCreate unwraps it, and breakdownCost turns
 * passenger counts and per-head charges into FlightFareDescription rows. Those rows must exist
 * before onViewCreated hands the same list to a FlightFareAdapter. The grand total is the sum of
 * the rows' totals, shown after the flight's currency.
 */
package com.nornerix.microbanking.airlinesNew.flightSelection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.Flight;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class FlightFareBreakDownDialog extends DialogFragment {

    private static final String FLIGHT = "flight";
    /**
     * Stored in the arguments next to the flight; the only caller of getNewInstance,
     * getFareBreakdownForFlight, passes FARE.
     */
    private static final String BREAK_DOWN_TYPE = "breakDownType";

    private static final int FARE = 0;

    private static Fragment instance;

    private Flight flight;
    private TextView textViewFareType;
    private TextView textViewIndividualCost;
    private TextView textViewTotalCost;

    RecyclerView recyclerCostBreakdown;
    FlightFareAdapter flightFareAdapter;
    TextView textViewGrandTotal;

    private List<FlightFareDescription> fareDescriptionList;

    public FlightFareBreakDownDialog() {
    }

    public static Fragment getFareBreakdownForFlight(Flight flight) {
        return getNewInstance(flight, FARE);
    }

    /**
     * The flight travels in arguments rather than constructor fields, so the framework can
     * recreate the fragment with its empty constructor and still find it.
     */
    private static Fragment getNewInstance(Flight flight, int breakDownType) {
        instance = new FlightFareBreakDownDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(FLIGHT, Parcels.wrap(flight));
        arguments.putInt(BREAK_DOWN_TYPE, breakDownType);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before content is added to the dialog window, so it is done
        // right after the dialog is created and before the view from onCreateView is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            flight = Parcels.unwrap(args.getParcelable(FLIGHT));
        }
        // The list is created and filled in onCreate, so it is complete before onViewCreated
        // builds the adapter and the total from it. getString needs the fragment attached, which
        // it already is at this point.
        fareDescriptionList = new ArrayList<>();
        breakdownCost();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_flight_fare_breakdown, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerCostBreakdown.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        flightFareAdapter = new FlightFareAdapter(getContext(), fareDescriptionList);
        recyclerCostBreakdown.setAdapter(flightFareAdapter);
        textViewGrandTotal.setText(flight.getCurrency()+" "+getGrandTotal());
    }

    /**
     * Adds up each row's quantity × rate. With the example in breakdownCost, the rows 200 + 80 +
     * 30 + 15 give 325.0, and onViewCreated shows that after the currency and a space.
     */
    private Double getGrandTotal(){
        Double total = 0.0d;
        for (FlightFareDescription flightFareDescription: fareDescriptionList) {
            total+=flightFareDescription.getTotalCost();
        }
        return total;
    }

    /**
     * The counts come from string fields and must parse as integers, and each fare string must
     * parse as a double, or parseInt/parseDouble throws. Adult, child and infant rows are added
     * only for nonzero counts, in that order. Fuel surcharge and fee-and-tax rows are always added
     * and charged once per passenger. Example: 2 adults at 100, 1 child at 80, no infants, fuel 10
     * and tax 5 give the rows 2×100, 1×80, 3×10 and 3×5.
     */
    private void breakdownCost() {
        int adult = Integer.parseInt(flight.getAdult());
        int child = Integer.parseInt(flight.getChild());
        int infant = Integer.parseInt(flight.getInfant());
        // Total head count, used below as the quantity for both per-passenger charges.
        int totalPass = adult + child + infant;

        if (adult > 0) {
            final FlightFareDescription flightFareAdultRow = new FlightFareDescription();
            flightFareAdultRow.setDescriptions(getString(R.string.adult_fare));
            flightFareAdultRow.setRate(Double.parseDouble(flight.getAdultFare()));
            flightFareAdultRow.setQuantity(adult);
            fareDescriptionList.add(flightFareAdultRow);
        }

        if (child > 0) {
            final FlightFareDescription flightFareChildRow = new FlightFareDescription();
            flightFareChildRow.setDescriptions(getString(R.string.child_fare));
            flightFareChildRow.setRate(Double.parseDouble(flight.getChildFare()));
            flightFareChildRow.setQuantity(child);
            fareDescriptionList.add(flightFareChildRow);
        }

        if (infant > 0) {
            final FlightFareDescription flightFareInfantRow = new FlightFareDescription();
            flightFareInfantRow.setDescriptions(getString(R.string.infant_fare));
            flightFareInfantRow.setRate(Double.parseDouble(flight.getInfantFare()));
            flightFareInfantRow.setQuantity(infant);
            fareDescriptionList.add(flightFareInfantRow);
        }

        final FlightFareDescription flightFareFuelSurchargeRow = new FlightFareDescription();
        flightFareFuelSurchargeRow.setDescriptions(getString(R.string.fuel_surcharge));
        flightFareFuelSurchargeRow.setRate(Double.parseDouble(flight.getFuelSurcharge()));
        flightFareFuelSurchargeRow.setQuantity(totalPass);
        fareDescriptionList.add(flightFareFuelSurchargeRow);

        final FlightFareDescription flightFareTaxRow = new FlightFareDescription();
        flightFareTaxRow.setDescriptions(getString(R.string.fee_n_tax));
        flightFareTaxRow.setRate(Double.parseDouble(flight.getTax()));
        flightFareTaxRow.setQuantity(totalPass);
        fareDescriptionList.add(flightFareTaxRow);

    }

    /**
     * Finds the list, the grand total view and three heading views in the dialog layout.
     * onViewCreated relies on the list and the total view being set here.
     */
    private void initView(View view) {
        textViewFareType = view.findViewById(R.id.textViewFareType);
        textViewIndividualCost = view.findViewById(R.id.textViewIndividualCost);
        textViewTotalCost = view.findViewById(R.id.textViewTotalCost);

        recyclerCostBreakdown = view.findViewById(R.id.recyclerCostBreakdown);
        textViewGrandTotal = view.findViewById(R.id.textViewGrandTotal);
    }


    /**
     * One line of the breakdown: a label, a per-unit rate and a quantity. It is a non-static inner
     * class, so each instance keeps a reference to the dialog that created it.
     */
    public class FlightFareDescription {
        private String descriptions;
        private Double rate;
        private Integer quantity;

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public Double getRate() {
            return rate;
        }

        public void setRate(Double rate) {
            this.rate = rate;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        /**
         * Unboxes both fields, so rate and quantity must be set before this is called. For rate
         * 80.0 and quantity 1 it returns 80.0.
         */
        public Double getTotalCost() {
            return quantity * rate;
        }
    }
}

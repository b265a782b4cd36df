/*
 * Shows a price summary for one flight in a dialog with no title. The flight is passed in through
 * arguments wrapped with Parceler. onCreate unwraps the flight, and onCreateView inflates the
 * layout and finds its views. onViewCreated then fills the transaction, cash-back and paying
 * amounts from the flight's totals and hides the cash-back row.
 */
package com.nornerix.microbanking.airlinesNew.flightSelection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.airlines.Flight;

import org.parceler.Parcels;

public class FlightPriceBreakDownDialog extends DialogFragment {

    private static final String FLIGHT = "flight";
    private static FlightPriceBreakDownDialog instance;

    private Flight flight;

    TextView textViewTransactionAmount;
    LinearLayout llCashBackHolder;
    TextView textViewCashBack;
    TextView textViewPayingAmount;

    public FlightPriceBreakDownDialog() {
    }

    /**
     * Builds a new dialog with the flight stored in its arguments, where the framework keeps it
     * across recreation; callers show the returned fragment.
     */
    public static Fragment getPriceBreakDown(Flight flight) {
        instance = new FlightPriceBreakDownDialog();
        Bundle args = new Bundle();
        args.putParcelable(FLIGHT, Parcels.wrap(flight));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before content is added to the dialog window, so it is done as soon as the
        // dialog is created.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_flight_price_break_down_dialog, container, false);
        textViewTransactionAmount = v.findViewById(R.id.textViewTransactionAmount);
        llCashBackHolder = v.findViewById(R.id.llCashBackHolder);
        textViewCashBack = v.findViewById(R.id.textViewCashBack);
        textViewPayingAmount = v.findViewById(R.id.textViewPayingAmount);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transaction and paying amounts both show getTotalAmount as text. The cash-back value
        // is written, but with its holder set to GONE below it takes no space on screen.
        textViewTransactionAmount.setText(String.valueOf(flight.getTotalAmount()));
        textViewCashBack.setText(String.valueOf(flight.getTotalCashBack()));
        textViewPayingAmount.setText(String.valueOf(flight.getTotalAmount()));
        // GONE, unlike INVISIBLE, removes the row from layout, so the rows around it close up.
        llCashBackHolder.setVisibility(View.GONE);
    }
}

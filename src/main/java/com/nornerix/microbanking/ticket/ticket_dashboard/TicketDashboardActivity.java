/*
 * Shows a ticket dashboard whose four click handlers each make the user authenticate before
 * opening the ticket list. Each handler passes a fixed type string to showPinDialog, which opens
 * DialogAuthenticationFragment. On success, the returned PIN and that type go as Intent extras to
 * TicketListActivity. On failure, the message appears in a Snackbar. The toolbar's up arrow only
 * finishes this activity.
 */
package com.nornerix.microbanking.ticket.ticket_dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityTicketDashboardBinding;
import com.nornerix.microbanking.ticket.TicketListActivity;
import com.nornerix.microbanking.utilities.DialogAuthenticationFragment;

public class TicketDashboardActivity extends BaseActivity {
    ActivityTicketDashboardBinding binding;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set here first, because both the toolbar setup and
        // showErrorMessage's Snackbar reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_dashboard);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.my_tickets);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //airlines
    public void onAirlineesTicketClicked(View view) {
        showPinDialog("Flight");
    }

    //pin dialog
    private void showPinDialog(final String type) {
        // A new dialog is made on each call, and the listener captures both it and the type, so
        // the option the user tapped reaches the next screen.
        final DialogAuthenticationFragment dialogAuthenticationFragment = new DialogAuthenticationFragment();
        dialogAuthenticationFragment.setOnFingerSelectionListener(new DialogAuthenticationFragment.OnFingerSelectionListener() {
            @Override
            public void onFingerAcceptSuccess(String pin) {
                // Dismissing while allowing state loss lets the dialog close even after the
                // activity has saved its state, where a plain dismiss would throw.
                dialogAuthenticationFragment.dismissAllowingStateLoss();
                makeTransationofActivity(pin, type);
            }

            @Override
            public void onFingerAcceptFailure(String message) {
                dialogAuthenticationFragment.dismissAllowingStateLoss();
                showErrorMessage(message);
            }
        });
        dialogAuthenticationFragment.show(getSupportFragmentManager(), "");
    }

    private void showErrorMessage(String message) {
        Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    // bus ticket
    public void onBusTicketClicked(View view) {
        showPinDialog("Bus");
    }

    //movie ticket
    public void onMovieTicketClicked(View view) {
        showPinDialog("Movie");
    }

    // hotel
    public void onHotelTicketClicked(View view) {
        showPinDialog("Hotel");
    }

    public void makeTransationofActivity(String pin, String type) {
        // The next screen receives the choice under the keys "type" and "pin"; for example,
        // tapping the bus option and authenticating with PIN p starts it with type "Bus" and pin
        // p.
        startActivity(new Intent(this, TicketListActivity.class)
                .putExtra("type", type)
                .putExtra("pin", pin)
        );
    }

}

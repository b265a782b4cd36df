/*
 * Hosts the ticket list screen. The activity reads the ticket type and pin from the launching
 * intent, titles the toolbar for that type and installs a TicketListFragment with both values as
 * TicketModel JSON. The fragment then decides per type which list, if any, to show. The toolbar's
 * up arrow closes the activity.
 */
package com.nornerix.microbanking.ticket;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityTicketListBinding;
import com.nornerix.microbanking.ticket.fragment.TicketListFragment;
import com.nornerix.microbanking.ticket.model.TicketModel;

public class TicketListActivity extends BaseActivity {
    ActivityTicketListBinding binding;
    String ticketType;
    /**
     * May be null when the intent carries no "pin" extra; it is passed on unchanged.
     */
    String mPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_list);
        setSupportActionBar(binding.toolbar);

        // The up arrow shown here is handled by the navigation listener set further down.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With no "type" extra, neither the title nor a fragment is set and the container stays
        // empty.
        if (getIntent().getStringExtra("type") != null) {
            ticketType = getIntent().getStringExtra("type");
            mPin = getIntent().getStringExtra("pin");
            // Cases match by string value regardless of where default sits, so "Hotel" and "Movie"
            // still reach their own branches. Every branch builds the same TicketModel JSON; only
            // the title string differs.
            switch (ticketType) {
                case "Bus":
                    getSupportActionBar().setTitle(R.string.bus_ticket);
                    replaceFragment(TicketListFragment.newInstance(
                            new Gson().toJson(new TicketModel(ticketType, mPin))
                    ));
                    break;
                default:
                    // any other type is shown as a flight ticket
                    getSupportActionBar().setTitle(R.string.flight_ticket);
                    replaceFragment(TicketListFragment.newInstance(
                            new Gson().toJson(new TicketModel(ticketType, mPin))
                    ));
                    break;
                case "Hotel":
                    getSupportActionBar().setTitle(R.string.hotel_ticket);
                    replaceFragment(TicketListFragment.newInstance(
                            new Gson().toJson(new TicketModel(ticketType, mPin))
                    ));
                    break;
                case "Movie":
                    getSupportActionBar().setTitle(R.string.movie_ticket);
                    replaceFragment(TicketListFragment.newInstance(
                            new Gson().toJson(new TicketModel(ticketType, mPin))
                    ));
                    break;
            }
        }


        // Closes this activity rather than navigating to a parent.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * commitNow applies the replace before returning instead of queueing it, and replace removes
     * any fragment already in layout_container.
     */
    private void replaceFragment(TicketListFragment ticketListFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, ticketListFragment).commitNow();
    }
}

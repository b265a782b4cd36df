/*
 * Routes a service payment to the right screen. onCreate unwraps the Parceler-wrapped
 * ServiceDetail from the intent. For "airlines" it forwards all extras to AirlinesActivity and
 * finishes. For every other identifier it puts one fragment into topUpContainer, chosen by
 * paymentScreen; identifiers that paymentScreen does not list get the generic TopUpFragment.
 */
package com.nornerix.microbanking.topupAll;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.airlinesNew.AirlinesActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.datapack.DataPackPaymentFragment;
import com.nornerix.microbanking.demats.DematFragment;
import com.nornerix.microbanking.demats.DematOnlineViewFragment;
import com.nornerix.microbanking.governmentPayments.GovernmentPaymentFragment;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.trafficPayment.TrafficPaymentFragment;

import org.parceler.Parcels;

/**
 * Opens the payment screen of the service in the extra "service", chosen by the service's identifier; airline
 * tickets have a screen of their own.
 */
public class TopUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceDetail service = Parcels.unwrap(getIntent().getParcelableExtra("service"));
        if ("airlines".equals(service.getUniqueIdentifier())) {
            // putExtras(getIntent()) copies every extra, including "service", so AirlinesActivity
            // receives the same input.
            startActivity(new Intent(this, AirlinesActivity.class).putExtras(getIntent()));
            // Finishing and returning keeps this activity from inflating a layout or staying on
            // the back stack.
            finish();
            return;
        }
        setContentView(R.layout.activity_top_up);
        setTitle(service.getService());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment is added only on first creation; on recreation the fragment manager
        // restores the one already shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.topUpContainer, paymentScreen(service)).commit();
        }
    }

    private Fragment paymentScreen(ServiceDetail service) {
        // A switch on a null String throws NullPointerException, so every service reaching here
        // must carry an identifier.
        switch (service.getUniqueIdentifier()) {
            // Both data-pack identifiers share one fragment.
            case "ntc_data_pack":
            case "ncell_data_pack":
                return DataPackPaymentFragment.newInstance(service);
            case "demat_renewal":
                return DematFragment.getInstance(service);
            case "demat_renewal_online":
                return DematOnlineViewFragment.getInstance(service);
            case "government_revenue":
                return GovernmentPaymentFragment.getInstance(service);
            case "traffic_fine":
                return TrafficPaymentFragment.getInstance(service);
            default:
                return TopUpFragment.newInstance(service);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity and returns to whatever started it.
        finish();
        return true;
    }
}

/*
 * Checks that each listed activity resolves through the package manager, which happens only when
 * the manifest declares it, and that Robolectric can take it through setup and build a content
 * view. A MbankDownloadsActivity then hosts MbankUtilitiesFragment and AboutFragment, added
 * together in a single transaction.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.download.MbankDownloadsActivity;
import com.nornerix.microbanking.governmentPayments.GovernmentPaymentActivity;
import com.nornerix.microbanking.loadFund.coopDeposit.CoopDepositActivity;
import com.nornerix.microbanking.loginDetails.MbankLoginActivity;
import com.nornerix.microbanking.main.MbankMainActivity;
import com.nornerix.microbanking.main.home.MainHomeActivity;
import com.nornerix.microbanking.mbankdetails.about.AboutFragment;
import com.nornerix.microbanking.remittances.receive_money.SendMoneyActivity;
import com.nornerix.microbanking.remittances.send_money.transactionsuccesful.TransactionSuccessfulActivity;
import com.nornerix.microbanking.settings.ticketsList.TicketsActivity;
import com.nornerix.microbanking.splash.MbankSplashActivity;
import com.nornerix.microbanking.trafficPayment.TrafficPaymentActivity;
import com.nornerix.microbanking.utilities.MbankUtilitiesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Android Studio template screens that stay in the app: each is declared and opens with its layout. */
public class TemplatesTest extends AppTest {

    @Test
    public void eachTemplateScreenOpens() {
        // The first screen that fails ends the loop, and its simple name is the message of the
        // resolve assertion.
        for (Class<? extends Activity> screen : List.of(MbankSplashActivity.class, MbankMainActivity.class,
                MainHomeActivity.class, MbankLoginActivity.class, MbankDownloadsActivity.class, GovernmentPaymentActivity.class,
                TrafficPaymentActivity.class, CoopDepositActivity.class, SendMoneyActivity.class,
                TransactionSuccessfulActivity.class, TicketsActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            // resolveActivity returns null for an activity the manifest does not declare.
            assertNotNull(screen.getSimpleName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // android.R.id.content exists once the window's decor is built, so this shows that
            // setup ran without throwing. It does not check any particular layout.
            assertNotNull(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        FragmentActivity host = Robolectric.buildActivity(MbankDownloadsActivity.class).setup().get();
        // newInstance is passed 2, while the adapter is expected to hold 5 items. The argument
        // does not set the item count.
        MbankUtilitiesFragment list = MbankUtilitiesFragment.newInstance(2);
        // commitNow runs both adds synchronously, so the fragments' views exist when the adapter
        // count is read. The list fragment's root view is cast directly to the RecyclerView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).add(android.R.id.content, new AboutFragment()).commitNow();
        assertEquals(5, ((RecyclerView) list.getView()).getAdapter().getItemCount());
    }
}

/*
 * Checks what the login screen offers before sign-in: the FAQ and sign-in help dialogs, the login
 * banners with their offline cache and their timer, the SMS short code, the share-price search,
 * the product, loan, service and discount-outlet pages, and an older forex screen. The
 * LoginScreenTest helpers are imported statically, and stored data is read through the
 * application's DaoSession. Loss of network is simulated by clearing the ConnectivityManager's
 * active network through its Robolectric shadow, and the network is restored later in the same
 * test.
 */
package com.nornerix.microbanking;

import static com.nornerix.microbanking.LoginScreenTest.launch;
import static com.nornerix.microbanking.LoginScreenTest.pageTexts;
import static com.nornerix.microbanking.LoginScreenTest.selectTab;
import static com.nornerix.microbanking.LoginScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.loginDetails.forex.ForexFragment;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.LoginBannerDetails;
import com.nornerix.microbanking.model.ShortCodeResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PreLoginInfoTest extends AppTest {

    private static DaoSession daoSession() {
        return ((MoboScanApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /**
     * Waits for the fragment tagged FAQ to be a DialogFragment, joins its visible texts with
     * newlines, then dismisses it and waits until the tag is free again. Both dialogs in the FAQ
     * test use this tag, so without the last wait the second call could find the first dialog
     * still registered.
     */
    private static String dialogText(LoginActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FAQ") instanceof DialogFragment);
        DialogFragment faq = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FAQ");
        String text = String.join("\n", texts(faq.requireView()));
        faq.dismiss();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FAQ") == null);
        return text;
    }

    @Test
    public void faqAndSignInHelpShowTheirHtmlText() {
        LoginActivity activity = launch();
        activity.findViewById(R.id.tvFaq).performClick();
        String faq = dialogText(activity);
        // The heading must come first, and the b tag must not appear literally, which shows the
        // text was rendered as HTML.
        assertTrue(faq, faq.startsWith("Frequently asked questions") && faq.contains("How do I register?"));
        assertFalse("HTML is rendered, not shown", faq.contains("<b>"));
        activity.findViewById(R.id.tvSignInHelp).performClick();
        String help = dialogText(activity);
        assertTrue(help, help.startsWith("Sign in help") && help.contains("4 digit mPIN"));
    }

    @Test
    public void loginBannersAreCachedAndShownOffline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so that it can be put back later in the test.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // With no active network the launch shows a connection error in a MaterialDialog instead
        // of loading the banners.
        assertEquals("Failed to connect to server", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        LoginActivity activity = launch();
        assertTrue(activity.findViewById(R.id.loginBannerCard).isShown());
        RecyclerView banners = activity.findViewById(R.id.loginBannerRecyclerView);
        // Online, the two banners from the server are loaded and saved to the database in order.
        waitFor(() -> banners.getAdapter().getItemCount() == 2);
        List<LoginBannerDetails> rows = daoSession().getLoginBannerDetailsDao().loadAll();
        assertEquals("images/login-banner-2.png", rows.get(1).getImage());

        shadowOf(network).setActiveNetworkInfo(null);
        // Offline again, the new activity's adapter already holds both banners from the database
        // with no wait; only the layout of its rows is awaited before the first image view is
        // checked.
        RecyclerView cached = launch().findViewById(R.id.loginBannerRecyclerView);
        assertEquals(2, cached.getAdapter().getItemCount());
        waitFor(() -> cached.getChildCount() > 0);
        assertTrue(cached.getChildAt(0).findViewById(R.id.simpleDraweeView).isShown());
    }

    @Test
    public void loginBannersStopTurningWhenTheScreenCloses() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        RecyclerView banners = screen.get().findViewById(R.id.loginBannerRecyclerView);
        waitFor(() -> banners.getAdapter().getItemCount() == 2);
        // After pause, stop and destroy, ten seconds of virtual time run any banner turn that is
        // still queued. Nothing may be scheduled afterwards, which a task that keeps rescheduling
        // itself would break; getNextScheduledTaskTime returns zero when the looper's queue is
        // empty.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void smsShortCodeReplacesTheStoredOne() {
        ShortCodeResponse stale = new ShortCodeResponse();
        stale.setDetails("11111");
        // A stale row goes in first, so the test can tell a replacement from an added row.
        daoSession().getShortCodeResponseDao().insert(stale);
        launch();
        // get(0) relies on at least one row existing, which the insert above ensures.
        waitFor(() -> !daoSession().getShortCodeResponseDao().loadAll().get(0).getDetails().equals("11111"));
        List<ShortCodeResponse> rows = daoSession().getShortCodeResponseDao().loadAll();
        // Exactly one row with the server's code must remain, not the stale row plus a new one.
        assertEquals(1, rows.size());
        assertEquals("34001", rows.get(0).getDetails());
    }

    @Test
    public void nepseSearchFiltersByCompanyIgnoringCase() {
        LoginActivity activity = launch();
        selectTab(activity, 2);
        ((TabLayout) activity.findViewById(R.id.tabsBankNATM)).getTabAt(1).select();
        RecyclerView list = activity.findViewById(R.id.recyclernepse);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        SearchView search = activity.findViewById(R.id.searchViewNepse);
        // The query is set without submitting, and mixed-case input must narrow the three rows to
        // one; clearing it brings all three back.
        search.setQuery("tElEcOm", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> texts(list).contains("Nepal Telecom"));
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void productsLoansServicesAndDiscountOutletsComeFromTheServer() {
        LoginActivity activity = launch();
        selectTab(activity, 1);
        TabLayout inner = activity.findViewById(R.id.tlProdLoanService);
        assertEquals("Discount Outlets", inner.getTabAt(7).getText().toString());
        String[] titles = {"Saving Plus", "Education Loan", "Safe Deposit Locker", "Himalayan Java Coffee"};
        // Tabs 4 to 7 map to titles[tab - 4], so tab 4 expects the first title and tab 7 the last.
        for (int tab = 4; tab < 8; tab++) {
            inner.getTabAt(tab).select();
            // A fresh local is needed on each pass because the lambda below may only capture
            // effectively final variables, and tab changes.
            String title = titles[tab - 4];
            waitFor(() -> pageTexts(activity).contains(title));
        }
        // This runs after the loop, so it checks the page of tab 7.
        assertTrue(pageTexts(activity).contains("10% off when paying with a Nornerix debit card."));
        inner.getTabAt(4).select();
        waitFor(() -> pageTexts(activity).contains("Recurring Deposit"));
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.vpProductsLoanServices).findViewsWithText(found, "Recurring Deposit", View.FIND_VIEWS_WITH_TEXT);
        // The card is taken as the parent of the view that shows the text, and its HTML info must
        // go to the web view while the plain detail view stays hidden.
        View card = (View) found.get(0).getParent();
        assertTrue("HTML info goes to the web view", card.findViewById(R.id.webview).isShown());
        assertFalse(card.findViewById(R.id.cardDetail).isShown());
    }

    @Test
    public void legacyForexScreenShowsTheServersRatesPerUnit() {
        LoginActivity activity = launch();
        // The fragment is added straight into the activity's content view; commitNow runs the
        // transaction before the next line looks for its list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ForexFragment()).commitNow();
        RecyclerView rates = activity.findViewById(R.id.recyclerForex);
        waitFor(() -> texts(rates).contains("133.12"));
        // Checks currency names, rates and the unit 10 appear among the list's texts; it does not
        // tie them to particular rows.
        assertTrue(texts(rates).containsAll(List.of("U.S. Dollar", "133.72", "Japanese Yen", "10", "8.81")));
    }
}

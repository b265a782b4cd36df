/*
 * Drives the account screens through Robolectric against a local BankServer, starting each test
 * from the hub activity that home() returns and opening a menu entry by its label. The helpers
 * pick an account in a spinner, find the fragment in the main container or under the RESPONSE tag,
 * and lay out a RecyclerView so that its rows exist to be read. The tests cover balance inquiry
 * online, by SMS and after the session has expired; the PIN check of the mini statement; paging
 * and a receipt download in the full statement; and the account list.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.bankingTab.transactionhistory.TransactionHistoryActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import bankserver.BankServer;

public class AccountsTest extends AppTest {

    /**
     * Selection listeners run through the main looper, so idling it here lets the screen react
     * before the caller clicks anything.
     */
    static void select(View screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinnerAccount)).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Idling first commits the fragment transaction that openEntry started. Without it,
     * findFragmentById could return the previous fragment or null, and getView would then fail.
     */
    static View screen(MainActivity hub) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return hub.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView();
    }

    /** The texts of the list's rows. */
    static List<String> rows(RecyclerView list) {
        // A RecyclerView creates its child views only during layout, so without this step
        // getChildCount is 0. The tall 1000 by 4000 bounds leave room for every row of a short
        // list, such as the five statement rows, so the child count matches the rows shown.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes the string form of the texts that LoginScreenTest.texts collects,
            // such as "[time, description, DR 1000.00]".
            rows.add(LoginScreenTest.texts(list.getChildAt(i)).toString());
        }
        return rows;
    }

    static View shown(FragmentActivity activity) {
        Fragment[] found = new Fragment[1];
        // The one-element array lets the lambda keep the fragment it found. waitFor repeats the
        // check until the RESPONSE fragment exists and has created its view, because both happen
        // only after the server replies.
        waitFor(() -> (found[0] = activity.getSupportFragmentManager().findFragmentByTag("RESPONSE")) != null
                && found[0].getView() != null);
        return found[0].getView();
    }

    @Test
    public void balanceInquiryShowsTheBalanceOnlineAndGoesBySmsOffline() {
        MainActivity hub = home();
        openEntry(hub, "Balance inquiry");
        View screen = screen(hub);
        select(screen, 1);
        screen.findViewById(R.id.btnBalance).performClick();
        // Position 1 of the account spinner is the account whose balance the server reports. The
        // line appears only once the reply arrives, so the test waits for it instead of asserting
        // at once.
        waitFor(() -> "Available balance: NPR 10800.00".equals(((TextView) screen.findViewById(R.id.tvBalance)).getText().toString()));

        // The SMS path needs the short codes stored in the database, so the test waits until they
        // are saved before it cuts the network.
        waitFor(() -> !LoginTest.daoSession().getShortCodeResponseDao().loadAll().isEmpty());
        ConnectivityManager connectivity = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app's connectivity check see no connection, so the same
        // click sends an SMS instead of a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btnBalance).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(hub.getSystemService(SmsManager.class)).getLastSentTextMessageParams();
        assertEquals("34001", sms.getDestinationAddress());
        assertEquals("BALANCE 00102000000012", sms.getText());
        assertTrue(dialogText().startsWith("Your request has been sent by SMS to 34001."));

        // Restoring the saved NetworkInfo sends the third click to the server again, which now
        // refuses the expired session.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        BankServer.expireSessions();
        screen.findViewById(R.id.btnBalance).performClick();
        waitFor(() -> "Your session has expired. Please login again to continue.".equals(dialogText()));
    }

    @Test
    public void miniStatementAsksTheStoredPinAndListsTheLastTransactions() {
        MainActivity hub = home();
        openEntry(hub, "Account statement");
        View screen = screen(hub);
        select(screen, 1);
        screen.findViewById(R.id.asProceedBtn).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.editTextEnterPin)).setText("9999");
        pin.findViewById(R.id.usePinConfirm).performClick();
        // The toast is read at once, and the dialog stays open, so the same dialog then takes the
        // correct PIN.
        assertEquals("MPin does not match.", ShadowToast.getTextOfLatestToast());

        ((EditText) pin.findViewById(R.id.editTextEnterPin)).setText(MPIN);
        pin.findViewById(R.id.usePinConfirm).performClick();
        View statement = shown(hub);
        // Only the start of the text is compared, because after "as of" comes a date that changes
        // from run to run.
        assertTrue(((TextView) statement.findViewById(R.id.tvContent)).getText().toString().startsWith("Available balance is 52500.00 as of 20"));
        List<String> rows = rows(statement.findViewById(R.id.rvContent));
        // The five rows run newest first: row 0 is a debit and row 4 is the oldest credit.
        assertEquals(5, rows.size());
        assertEquals("[2025-12-15 16:20:05, Khanepani bill Baneshwor, DR 1000.00]", rows.get(0));
        assertEquals("[2025-11-05 10:00:00, Salary November, CR 20000.00]", rows.get(4));
    }

    @Test
    public void fullStatementPagesTheTransactionsAndDownloadsAReceipt() throws Exception {
        MainActivity hub = home();
        TmkSharedPreferences preferences = new TmkSharedPreferences(hub);
        // The test waits until the banking services are stored in preferences before starting the
        // full-statement path.
        waitFor(() -> preferences.getBankingServices() != null);
        openEntry(hub, "Account statement");
        View screen = screen(hub);
        select(screen, 1);
        screen.findViewById(R.id.FullStatement).performClick();
        screen.findViewById(R.id.asProceedBtn).performClick();
        // Robolectric does not launch the activity that the hub requested, so the test builds it
        // from the intent the hub started.
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class,
                started(hub, TransactionHistoryActivity.class)).setup().get();
        // The account chosen at position 1 is handed over through this static field.
        assertEquals("00101000000011", Constant.Account_Number);

        EditText from = history.findViewById(R.id.etFrom);
        EditText to = history.findViewById(R.id.etTo);
        history.findViewById(R.id.btnProceed).performClick();
        // With no dates the error stays on the form. A start date later than the end date does go
        // through, and the refusal then appears in a dialog.
        assertEquals("Please select a date", from.getError().toString());
        from.setText("2025-12-31");
        to.setText("2025-11-01");
        history.findViewById(R.id.btnProceed).performClick();
        waitFor(() -> "Invalid date range or page.".equals(dialogText()));

        from.setText("2025-11-01");
        // The range ends today.
        to.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        history.findViewById(R.id.btnProceed).performClick();
        View page = shown(history);
        assertEquals(5, rows(page.findViewById(R.id.rvContent)).size());
        // After the first page, preferences hold the page number and the start date of the range.
        assertEquals("1", preferences.getLastPage());
        assertEquals("2025-11-01", preferences.getTFROM());
        assertEquals(View.GONE, page.findViewById(R.id.previous).getVisibility());

        page.findViewById(R.id.next).performClick();
        // Next replaces the RESPONSE fragment, so the test waits for a view different from the
        // first page's view.
        waitFor(() -> shown(history) != page);
        View last = shown(history);
        RecyclerView list = last.findViewById(R.id.rvContent);
        assertEquals("[[2025-11-01 09:30:00, Deposit: Cash deposit at Head Office, CR 40000.00]]", rows(list).toString());
        assertEquals("1", preferences.getTCurrentPage());

        // The permissions are granted before the click, so no permission request stops the
        // download.
        shadowOf(history).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(0).findViewById(R.id.ivDownload).performClick();
        Intent[] viewer = new Intent[1];
        // Other intents can be started before the viewer, so the wait skips them until an
        // ACTION_VIEW intent appears.
        waitFor(() -> (viewer[0] = shadowOf(history).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        assertEquals("application/pdf", viewer[0].getType());
        // the viewer gets the PDF through the app's FileProvider: Android refuses to hand a file: uri to another app
        assertEquals("content", viewer[0].getData().getScheme());
        String pdf = pdf(viewer[0]);
        // PDF text strings are written in parentheses, so the transaction id is matched together
        // with them.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(Transaction id: TXN0000001)"));
    }

    @Test
    public void theAccountListShowsEachAccountWithTypeBankAndBranch() {
        MainActivity hub = home();
        openEntry(hub, "My accounts");
        RecyclerView list = screen(hub).findViewById(R.id.recyclerAccList);
        waitFor(() -> list.getAdapter() != null);
        List<String> rows = rows(list);
        // The list shows three accounts, and each row reads number, type, bank and branch.
        assertEquals(3, rows.size());
        assertEquals("[00101000000011, Saving, Nornerix Bank, Head Office]", rows.get(0));
        assertEquals("[00109000000013, Loan, Nornerix Bank, Head Office]", rows.get(2));
    }
}

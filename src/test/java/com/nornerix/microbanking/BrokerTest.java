/*
 * Drives the broker payment flow through Robolectric against BankServer: the hub's broker grid and
 * its search, the form's own checks, the broker picker, PIN entry, confirmation, and the
 * transaction details and statement that follow. form() logs in through home(), opens the form
 * from the hub entry, selects the account and fills the fields. pickBroker, dialog and enterPin
 * then move it on step by step, each waiting on the main looper, where the server's answers
 * arrive. The session tests call BankServer.expireSessions() after login, so a later request meets
 * an ended session and the app shows a dialog and starts LockScreenActivity. statement() checks
 * balances by asking the server directly with the stored token.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.brokerpayment.brokerlist.BrokerListActivity;
import com.nornerix.microbanking.brokerpayment.payment.BrokerPaymentActivity;
import com.nornerix.microbanking.lockScreen.LockScreenActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.InfoDialogFragment;
import com.nornerix.microbanking.message_dialogs.PaymentConfirmationFragment;
import com.nornerix.microbanking.model.MiniStatementDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.transactiondetails.TransactionDetailsActivity;
import com.nornerix.microbanking.utilities.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

public class BrokerTest extends AppTest {

    /**
     * The account that form() must find at spinner position 1; statement() reads this account's
     * balance and history.
     */
    static final String ACCOUNT = "00101000000011";
    /**
     * The exact text of the dialog shown for an ended session; sessionEnded() compares with
     * equals, so any change of wording in the app breaks these tests.
     */
    static final String SESSION_ENDED = "Your session has expired. Please login again to continue.";

    /**
     * Idles the main looper first so that pending layout passes bind the rows; without it
     * findViewHolderForAdapterPosition can return null after an adapter change, and the caller's
     * itemView access throws.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The broker payment form opened from the hub's entry, its accounts loaded. */
    static BrokerPaymentActivity form() {
        MainActivity hub = home();
        openEntry(hub, "Broker Payment");
        // The hub only records the start request; the test builds the form from that Intent, so
        // the extras the hub set reach the form as in the app.
        BrokerPaymentActivity activity = Robolectric.buildActivity(BrokerPaymentActivity.class, started(hub, BrokerPaymentActivity.class)).setup().get();
        Spinner accounts = activity.findViewById(R.id.spinnerAccount);
        // The accounts arrive after a request; the adapter stays null until then, and setSelection
        // before that would select nothing.
        waitFor(() -> accounts.getAdapter() != null);
        accounts.setSelection(1);
        // Pins the account order: if position 1 is another account, the test fails here and not
        // later at a balance check.
        assertEquals(ACCOUNT, accounts.getSelectedItem());
        fill(activity, R.id.etClientName, "Ram Sharma");
        fill(activity, R.id.etClientId, "C-1001");
        fill(activity, R.id.etMobileNumber, "9841000009");
        // 5000 is the amount the payment test traces: with the charge of 10 the balance goes from
        // 52500.00 to 47490.00.
        fill(activity, R.id.etAmounts, "5000");
        return activity;
    }

    static void fill(BrokerPaymentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the broker at that position in the picker the form starts, and hands its result back. */
    static void pickBroker(BrokerPaymentActivity activity, int position) {
        activity.findViewById(R.id.tvBrokerName).performClick();
        // Tapping the broker name starts BrokerListActivity; started() drains the recorded start
        // requests until it finds that one.
        Intent pick = started(activity, BrokerListActivity.class);
        BrokerListActivity picker = Robolectric.buildActivity(BrokerListActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvBrokerList);
        // The server lists three brokers; waiting for that count makes sure the rows exist before
        // row() looks one up.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, position).itemView.performClick();
        // A tap on a row sets the result and finishes the picker; isFinishing shows it really
        // returned instead of staying open.
        assertTrue(picker.isFinishing());
        // Separately built activities do not pass results to each other, so the picker's result
        // code and Intent are handed to the form by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The dialog of that type the form shows, once its view is there. */
    static <T extends DialogFragment> T dialog(BrokerPaymentActivity activity, Class<T> type) {
        // The form's content is the fragment at flContainer and its dialogs are children of that
        // fragment, so they are searched in its child fragment manager, not the activity's.
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // A lambda cannot assign a local variable, so the match is carried out in a one-element
        // array.
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment fragment : form.getChildFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, since callers go on at once to
                // getView() and look up views in it; if several match, the last one in the list
                // wins.
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static void enterPin(BrokerPaymentActivity activity, String pin) {
        // The PIN dialog appears once Proceed has passed the form's checks; dialog() blocks until
        // its view is built.
        View view = dialog(activity, EnterPinDialogFragment.class).getView();
        ((EditText) view.findViewById(R.id.editTextEnterPin)).setText(pin);
        view.findViewById(R.id.usePinConfirm).performClick();
    }

    /** The label=value rows of a details list. */
    static String rows(LinearLayout details) {
        // Each child row holds a tvLabel and a tvValue; the result is one line per row, such as
        // "Charge=10\n", so a test compares the whole list as one string.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < details.getChildCount(); i++) {
            View row = details.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tvLabel)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tvValue)).getText()).append('\n');
        }
        return rows.toString();
    }

    static MiniStatementDetail statement() throws Exception {
        // Takes the first stored token, saved by the earlier login, and calls the server directly
        // instead of going through a screen, so the balance is checked apart from the UI.
        String token = Utility.getToken(LoginTest.daoSession().getTokenResponseDao().loadAll().get(0));
        return NetworkUtil.getInstance().getRetrofit().create(NetworkService.class)
                .getStatement(token, ACCOUNT, MPIN).execute().body().getDetails();
    }

    @Test
    public void theBrokerGridListsTheBrokersAndOpensThePaymentForTheOneTapped() {
        MainActivity hub = home();
        openEntry(hub, "Share Brokers");
        // The grid opens inside the hub itself; idling lets its view appear before findViewById
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = hub.findViewById(R.id.rvBrokerList);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        ((EditText) hub.findViewById(R.id.searchViewPayments)).setText("naasa");
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Naasa Securities", ((TextView) row(grid, 0).itemView.findViewById(R.id.tvBankname)).getText().toString());

        // Tapping the filtered row must open the payment with that broker already filled in,
        // checked through the action bar title and tvBrokerName.
        row(grid, 0).itemView.performClick();
        BrokerPaymentActivity payment = Robolectric.buildActivity(BrokerPaymentActivity.class, started(hub, BrokerPaymentActivity.class)).setup().get();
        assertEquals("Broker Payment", payment.getSupportActionBar().getTitle().toString());
        assertEquals("Naasa Securities", ((TextView) payment.findViewById(R.id.tvBrokerName)).getText().toString());

        ((EditText) hub.findViewById(R.id.searchViewPayments)).setText("");
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theFormAsksForABrokerAndItsPickerListsThemAllAgainWhenTheSearchIsCleared() {
        BrokerPaymentActivity activity = form();
        // Proceed with no broker chosen must stop; the form says so in a snackbar, so the test
        // waits for that text.
        activity.findViewById(R.id.btnProceed).performClick();
        waitFor(() -> "Please , Select Broker".equals(snackbarText(activity)));

        activity.findViewById(R.id.tvBrokerName).performClick();
        BrokerListActivity picker = Robolectric.buildActivity(BrokerListActivity.class, started(activity, BrokerListActivity.class)).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvBrokerList);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) picker.findViewById(R.id.searchViewPayments)).setText("imperial");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((EditText) picker.findViewById(R.id.searchViewPayments)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** Waits for the dialog that says the session ended; closes it as the user does. */
    static void sessionEnded() {
        // Checks that the latest dialog is showing as well as its text, so an earlier dialog with
        // the same text that was already dismissed does not end the wait; this matters when a test
        // calls sessionEnded() twice.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && SESSION_ENDED.equals(dialogText()));
        // Dismisses the dialog as the user would; callers then expect LockScreenActivity to be
        // started.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void anEndedSessionAtTheBrokerGridAsksToLogInAgain() {
        MainActivity hub = home();
        // Expires the session only after home() has finished, so login succeeds and only the
        // grid's request meets the ended session.
        BankServer.expireSessions();
        openEntry(hub, "Share Brokers");
        sessionEnded();
        assertNotNull(started(hub, LockScreenActivity.class));
    }

    @Test
    public void anEndedSessionAtTheBrokerPaymentOrItsPickerAsksToLogInAgain() {
        BrokerPaymentActivity activity = form();
        pickBroker(activity, 0);
        // Expired after the broker is picked, so the picker's first load succeeds and the failing
        // request is the payment sent after the PIN.
        BankServer.expireSessions();
        activity.findViewById(R.id.btnProceed).performClick();
        enterPin(activity, MPIN);
        sessionEnded();
        assertNotNull(started(activity, LockScreenActivity.class));

        // Reopens the picker while the session is still ended: its list request fails too, and
        // sessionEnded() waits for this second dialog.
        activity.findViewById(R.id.tvBrokerName).performClick();
        BrokerListActivity picker = Robolectric.buildActivity(BrokerListActivity.class, started(activity, BrokerListActivity.class)).setup().get();
        sessionEnded();
        assertNotNull(started(picker, LockScreenActivity.class));
    }

    @Test
    public void aBrokerPaymentDebitsAmountAndChargeAndShowsTheTransactionDetails() throws Exception {
        BrokerPaymentActivity activity = form();
        // Position 1 in the picker is the broker that the assertions below expect.
        pickBroker(activity, 1);
        assertEquals("Imperial Securities", ((TextView) activity.findViewById(R.id.tvBrokerName)).getText().toString());
        activity.findViewById(R.id.btnProceed).performClick();
        enterPin(activity, MPIN);

        PaymentConfirmationFragment confirmation = dialog(activity, PaymentConfirmationFragment.class);
        // The confirmation lists the form's fields and the server's charge of 10; the label
        // "Amount =" with its space is compared exactly as the app writes it.
        assertEquals("Broker Name=Imperial Securities\nClient Name=Ram Sharma\nClient Id=C-1001\nMobile Number=9841000009\n"
                + "Account No=" + ACCOUNT + "\nAmount =5000\nCharge=10\n", rows(confirmation.getView().findViewById(R.id.llDetails)));
        confirmation.getView().findViewById(R.id.btnProceed).performClick();

        // Proceed on the confirmation sends the payment; the result dialog appears once the server
        // answers.
        View result = dialog(activity, InfoDialogFragment.class).getView();
        assertEquals("Payment successful", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("NPR 5000.00 (charge NPR 10) paid to Imperial Securities for Ram Sharma (C-1001).",
                ((TextView) result.findViewById(R.id.tvDetails)).getText().toString());
        // Proceed on the result dialog opens TransactionDetailsActivity.
        result.findViewById(R.id.btnProceed).performClick();

        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class,
                started(activity, TransactionDetailsActivity.class)).setup().get();
        LinearLayout rows = details.findViewById(R.id.llDetails);
        // The detail rows fill in after a request; the count of 8 makes sure all of them are there
        // before the tail is compared.
        waitFor(() -> rows.getChildCount() == 8);
        assertEquals("Transaction Details", details.getTitle().toString());
        // Passing rows(rows) as the message prints the whole list when the tail does not match.
        assertTrue(rows(rows), rows(rows).endsWith("Charge=10\nTransaction Identifier=TXN0000008\n"));

        MiniStatementDetail statement = statement();
        // 52500.00 opening balance minus the 5000 amount minus the 10 charge gives 47490.00, so
        // the charge is debited along with the amount.
        assertEquals("47490.00", statement.getAvailableBalance());
        // The payment is expected as the first statement entry, its description joining broker,
        // client name and client id as in the result dialog.
        assertEquals("Imperial Securities for Ram Sharma (C-1001)", statement.getMinistatementList().get(0).getDescription());
    }

    @Test
    public void aWrongPinGetsTheServersError() throws Exception {
        BrokerPaymentActivity activity = form();
        pickBroker(activity, 0);
        activity.findViewById(R.id.btnProceed).performClick();
        // A wrong PIN passes the dialog and reaches the server, which rejects the payment with its
        // own message after the confirmation is accepted.
        enterPin(activity, "0000");
        dialog(activity, PaymentConfirmationFragment.class).getView().findViewById(R.id.btnProceed).performClick();
        waitFor(() -> "Invalid mPIN.".equals(dialogText()));
        // The balance stays at the opening 52500.00: a rejected PIN debits nothing.
        assertEquals("52500.00", statement().getAvailableBalance());
    }
}

/*
 * Drives the remittance screens under Robolectric, starting from the hub. openWizard picks a
 * flavour, an account and a pay type. Each test then walks the wizard's steps through step(),
 * which idles the main looper before reading the fragment in the wizard's container. Pickers are
 * never really started: pick, and the inline copies of it, build the picker from the Intent the
 * caller launched, tap a row and feed the picker's result Intent back through the caller's shadow.
 * Payments end after the PIN dialog on RemittanceResponseActivity, whose text, receipt, saving and
 * reminder are checked against account balances and stored reminders.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.reminder.SetReminderFragmentNew;
import com.nornerix.microbanking.remittances.findAgent.FindAgentActivity;
import com.nornerix.microbanking.remittances.remittance_flavour.RemittanceFlavorsActivity;
import com.nornerix.microbanking.remittances.selectCity.SelectCityActivity;
import com.nornerix.microbanking.remittances.send_money.SelectDistrictActivity;
import com.nornerix.microbanking.remittances.send_money.SendRemitMoneyActivity;
import com.nornerix.microbanking.remittances.send_money.fragments.receiverdetails.branch_selection.SelectBranchActivity;
import com.nornerix.microbanking.remittances.send_money.location.LocationListActivity;
import com.nornerix.microbanking.remittances.send_money.successactivity.RemittanceResponseActivity;
import com.nornerix.microbanking.remittances.trackMoney.TrackMoneyActivity;
import com.nornerix.microbanking.remittances.trackMoney.fragments.SendTrackMoneyFragment;
import com.nornerix.microbanking.topupAll.TopUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import bankserver.BankServer;

/**
 * Sending money (bank deposit, cash pickup) through the four steps, tracking what was sent, finding agents; the
 * result screen of remittances, government revenue and traffic fines, and what it does (receipt, saving, reminder).
 */
public class RemittanceTest extends AppTest {

    /**
     * Builds the activity with the given Intent and runs it through setup (create, start, resume,
     * visible), so its views and first fragments exist when the caller looks them up.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the row in the picker the screen started and hands the picker's result back; returns the picker's Intent. */
    static Intent pick(Activity screen, Class<? extends Activity> picker, int list, String row) {
        // The launch Intent is used twice: to build the picker, and later for receiveResult, so
        // the caller gets its result under the request it made.
        Intent intent = started(screen, picker);
        Activity opened = open(picker, intent);
        RecyclerView rows = opened.findViewById(list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Rows are matched by the text in their selectDistrictName view, and each picker passed to
        // this helper is tapped through that row id.
        TopUpTest.tap(rows, row, R.id.selectDistrictName);
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(opened).getResultIntent());
        return intent;
    }

    /**
     * setText replaces whatever the field held rather than appending, and fires the field's
     * TextWatchers as typing would.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void select(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        // Idling lets the selection listener, and anything it posts, run before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the wizard's current step. */
    static View step(SendRemitMoneyActivity wizard) {
        // Idling first lets the fragment transaction of a step change commit, so findFragmentById
        // returns the step now shown rather than the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return wizard.getSupportFragmentManager().findFragmentById(R.id.sendMoneyContainer).getView();
    }

    /** Opens Send Money from the hub, takes the given choice and waits for the accounts and the payment types. */
    static SendRemitMoneyActivity openWizard(int choice, int account, int payType) {
        MainActivity hub = home();
        openEntry(hub, "Send Money");
        RemittanceFlavorsActivity flavours = open(RemittanceFlavorsActivity.class, started(hub, RemittanceFlavorsActivity.class));
        // The view clicked decides the flavour. These tests use tvBankDeposit or tvOtherRemit, and
        // the choice changes which fields the later steps show.
        flavours.findViewById(choice).performClick();
        SendRemitMoneyActivity wizard = open(SendRemitMoneyActivity.class, started(flavours, SendRemitMoneyActivity.class));
        View general = step(wizard);
        // The pay type spinner must hold its three entries, and the account spinner more than one,
        // before selecting, because the tests pass positions 1 and 2.
        waitFor(() -> ((Spinner) general.findViewById(R.id.spinnerRemittancePayType)).getCount() == 3
                && ((Spinner) general.findViewById(R.id.spinnerAccount)).getCount() > 1);
        select(general, R.id.spinnerAccount, account);
        select(general, R.id.spinnerRemittancePayType, payType);
        return wizard;
    }

    /** Takes the sender step as prefilled from the profile; returns the receiver step. */
    static View senderAsProfile(SendRemitMoneyActivity wizard) {
        View sender = step(wizard);
        // The sender step fills the name from the profile after loading, so the test waits for it
        // before proceeding.
        waitFor(() -> "Hari Bahadur Thapa".equals(TopUpTest.text(sender, R.id.etSenderName)));
        sender.findViewById(R.id.asProceedBtn).performClick();
        return step(wizard);
    }

    /**
     * Fills the receiver fields that both flows share; the account number and district are set
     * only by the test that needs them.
     */
    static void fillReceiver(View receiver, String name, String city) {
        type(receiver, R.id.etReceiverName, name);
        type(receiver, R.id.etReceiverMobileNumber, "9851234567");
        type(receiver, R.id.etReceiverAddress, "Ward 6");
        type(receiver, R.id.etReceiverCity, city);
        type(receiver, R.id.etRemarks, "Family support");
    }

    /** Proceeds from the confirmation with the mPIN. */
    static void payWithPin(SendRemitMoneyActivity wizard, String pin) {
        // Proceeding from the confirmation step opens the PIN dialog on the wizard's fragment
        // manager. Each call opens a fresh dialog, which is how a second attempt follows a wrong
        // PIN.
        step(wizard).findViewById(R.id.asProceedBtn).performClick();
        View dialog = TopUpTest.shown(wizard.getSupportFragmentManager(), EnterPinDialogFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.editTextEnterPin)).setText(pin);
        dialog.findViewById(R.id.usePinConfirm).performClick();
    }

    @Test
    public void aBankDepositGoesThroughTheStepsToTheBranchLastPickedIsDebitedWithItsChargeAndGivesItsReceipt() throws Exception {
        SendRemitMoneyActivity wizard = openWizard(R.id.tvBankDeposit, 1, 1);
        View general = step(wizard);
        general.findViewById(R.id.tvBank).performClick();
        // The bank is picked first. The branch picker opened next carries that bank in its Intent,
        // as the bankName assertion below shows.
        pick(wizard, SelectBranchActivity.class, R.id.recyclerSelectDistrict, "Himalayan Bank");
        general.findViewById(R.id.tvBranch).performClick();
        assertEquals("Himalayan Bank", pick(wizard, SelectBranchActivity.class, R.id.recyclerSelectDistrict, "Thamel Branch").getStringExtra("bankName"));
        type(general, R.id.etAmount, "20000");
        // setText replaces the 20000, so the field holds only a dot and gets the Invalid Amount
        // error. The charge waited for next is the one fetched for 20000.
        type(general, R.id.etAmount, ".");
        general.findViewById(R.id.asProceedBtn).performClick();
        assertEquals(" Invalid Amount .", ((TextInputLayout) general.findViewById(R.id.tilAmount)).getError().toString());
        waitFor(() -> "100.0".equals(TopUpTest.text(general, R.id.tvCharge)));
        type(general, R.id.etAmount, "50");
        general.findViewById(R.id.asProceedBtn).performClick();
        // Amounts below 100 are refused. The message is matched exactly, including the space
        // before the period.
        assertEquals("Amount shouldn't be less than 100 .", ((TextInputLayout) general.findViewById(R.id.tilAmount)).getError().toString());

        type(general, R.id.etAmount, "5000");
        waitFor(() -> "50.0".equals(TopUpTest.text(general, R.id.tvCharge)));
        // The paying amount is the amount plus the charge: 5000 + 50 = 5050.0.
        assertEquals("5050.0", TopUpTest.text(general, R.id.tvPayingAmount));
        general.findViewById(R.id.asProceedBtn).performClick();

        View sender = step(wizard);
        waitFor(() -> "Hari Bahadur Thapa".equals(TopUpTest.text(sender, R.id.etSenderName)));
        // The sender's ID type is prefilled from the profile along with the name.
        assertEquals("Citizenship", TopUpTest.text(sender, R.id.spinnerSenderIdType));
        sender.findViewById(R.id.etSenderCity).performClick();
        // The city field opens SelectCityActivity, and the row chosen there is written back into
        // etSenderCity.
        pick(wizard, SelectCityActivity.class, R.id.recyclerSelectCity, "Pokhara");
        assertEquals("Pokhara", TopUpTest.text(sender, R.id.etSenderCity));
        sender.findViewById(R.id.asProceedBtn).performClick();

        View receiver = step(wizard);
        // The branch picked on the first step carries over to the receiver step and can still be
        // changed there.
        assertEquals("Thamel Branch", TopUpTest.text(receiver, R.id.tvBranchName));
        receiver.findViewById(R.id.tvBranchName).performClick();
        // Re-picking on the receiver step still passes the bank from the first step. The receipt
        // later names Pokhara Branch, so the last pick is the one paid to.
        assertEquals("Himalayan Bank", pick(wizard, SelectBranchActivity.class, R.id.recyclerSelectDistrict, "Pokhara Branch").getStringExtra("bankName"));
        receiver.findViewById(R.id.asProceedBtn).performClick();
        // Proceeding with empty fields sets errors on both the receiver name and the account. In
        // the cash pickup test below, lvReceiverAccount is hidden instead.
        assertEquals("Receiver name required", ((TextInputLayout) receiver.findViewById(R.id.tilReceiverName)).getError().toString());
        assertEquals("Receiver account required", ((TextInputLayout) receiver.findViewById(R.id.tilReceiverAccountNumber)).getError().toString());
        fillReceiver(receiver, "Sita Gurung", "Pokhara");
        type(receiver, R.id.etReceiverAccountNumber, "01900100012345");
        type(receiver, R.id.etReceiverDistrict, "Kaski");
        receiver.findViewById(R.id.asProceedBtn).performClick();

        View confirm = step(wizard);
        // The confirmation repeats the sender city picked and the receiver account typed earlier.
        assertEquals("Pokhara", TopUpTest.text(confirm, R.id.senderCity));
        assertEquals("Bank Deposit", TopUpTest.text(confirm, R.id.tvPaymentType));
        assertEquals("01900100012345", TopUpTest.text(confirm, R.id.tvReceiverAccount));
        payWithPin(wizard, MPIN);

        // The result screen is built from the Intent the wizard launched after the correct PIN. It
        // is then idled so its fragment in flContainer is attached before the text is read.
        RemittanceResponseActivity result = open(RemittanceResponseActivity.class, started(wizard, RemittanceResponseActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NPR 5000.00 is sent to Sita Gurung at Himalayan Bank, Pokhara Branch. Control number RMT0000008567.",
                TopUpTest.text(result.findViewById(R.id.flContainer), R.id.tvContent));
        assertEquals("Completed", TopUpTest.text(result.findViewById(R.id.flContainer), R.id.transactionStatus));
        // 47450.00 is 52500.00 less the 5050.00 paid. The revenue and traffic fine tests assert
        // balances on the same account that also equal 52500.00 less their totals.
        assertEquals("47450.00", TopUpTest.balance("00101000000011"));

        // The permissions are granted on the application before the tap, so the receipt flow runs
        // without the test answering a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        result.findViewById(R.id.layoutPdf).performClick();
        Intent[] viewer = new Intent[1];
        // Started activities are drained until one with ACTION_VIEW appears, skipping any started
        // before it. The one-element array holds the match because a lambda cannot assign to a
        // local variable.
        waitFor(() -> (viewer[0] = shadowOf(result).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        String pdf = pdf(viewer[0]);
        // The PDF description repeats the receiver, bank and branch from the result text.
        assertTrue(pdf.contains("(Description: Remittance to Sita Gurung at Himalayan Bank, Pokhara Branch)"));
    }

    @Test
    public void aCashPickupIsPaidAtTheAgentThatTheReceiverStepPicks() throws Exception {
        // Other-remit flavour with account position 2 and pay type position 2, the case where the
        // receiver is paid at an agent location.
        SendRemitMoneyActivity wizard = openWizard(R.id.tvOtherRemit, 2, 2);
        View general = step(wizard);
        general.findViewById(R.id.tvDistrictName).performClick();
        pick(wizard, SelectDistrictActivity.class, R.id.recyclerSelectDistrict, "Kathmandu");
        // Picking a district reloads the location spinner, which lists two locations for
        // Kathmandu.
        waitFor(() -> ((Spinner) general.findViewById(R.id.spinnerLocation)).getCount() == 2);
        select(general, R.id.spinnerLocation, 0); // Thamel Remit Point; Kaski's Lakeside Remit Point is picked on the receiver step
        type(general, R.id.etAmount, "2000");
        waitFor(() -> "75.0".equals(TopUpTest.text(general, R.id.tvCharge)));
        general.findViewById(R.id.asProceedBtn).performClick();

        View receiver = senderAsProfile(wizard);
        // No account number is asked for here, and the receiver district starts as the one picked
        // on the first step.
        assertEquals(View.GONE, receiver.findViewById(R.id.lvReceiverAccount).getVisibility());
        assertEquals("Kathmandu", TopUpTest.text(receiver, R.id.etReceiverDistrict));
        receiver.findViewById(R.id.tvBranchName).performClick();
        // LocationListActivity is driven by hand instead of through pick, because a search has to
        // be typed between its loading and the tap.
        Intent intent = started(wizard, LocationListActivity.class);
        LocationListActivity locations = open(LocationListActivity.class, intent);
        RecyclerView rows = locations.findViewById(R.id.recyclerSelectDistrict);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        ((SearchView) locations.findViewById(R.id.search)).setQuery("new road", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        TopUpTest.tap(rows, "New Road Remit Point", R.id.selectDistrictName);
        // The location picked is written into tvBranchName on the receiver step.
        shadowOf(wizard).receiveResult(intent, Activity.RESULT_OK, shadowOf(locations).getResultIntent());
        assertEquals("New Road Remit Point", TopUpTest.text(receiver, R.id.tvBranchName));
        receiver.findViewById(R.id.etReceiverDistrict).performClick();
        // Changing the receiver district to Kaski makes the next location list load that district,
        // as the district extra of its Intent shows.
        pick(wizard, SelectDistrictActivity.class, R.id.recyclerSelectDistrict, "Kaski");
        receiver.findViewById(R.id.tvBranchName).performClick();
        assertEquals("Kaski", pick(wizard, LocationListActivity.class, R.id.recyclerSelectDistrict, "Lakeside Remit Point").getStringExtra("district"));
        assertEquals("Lakeside Remit Point", TopUpTest.text(receiver, R.id.tvBranchName));
        fillReceiver(receiver, "Ram Thapa", "Kathmandu");
        receiver.findViewById(R.id.asProceedBtn).performClick();
        // The confirmation shows the location picked last, not the Kathmandu one chosen on the
        // first step.
        assertEquals("Lakeside Remit Point", TopUpTest.text(step(wizard), R.id.tvReceiverBranch));

        // The server refuses the wrong PIN with the Invalid mPIN message. The next call proceeds
        // again and opens a fresh PIN dialog.
        payWithPin(wizard, "9999");
        waitFor(() -> "Invalid mPIN.".equals(dialogText()));
        payWithPin(wizard, MPIN);
        RemittanceResponseActivity result = open(RemittanceResponseActivity.class, started(wizard, RemittanceResponseActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NPR 2000.00 is sent to Ram Thapa at Lakeside Remit Point. Control number RMT0000008567.",
                TopUpTest.text(result.findViewById(R.id.flContainer), R.id.tvContent));
        // 8725.00 is 10800.00 less 2075.00, which is the 2000 sent plus the 75.0 charge.
        assertEquals("8725.00", TopUpTest.balance("00102000000012"));
        result.findViewById(R.id.btnDone).performClick();
        // Done starts the hub and finishes the result screen.
        started(result, MainActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void theSentRemittancesAreListedWithTheStatusOfTheOneChosen() {
        MainActivity hub = home();
        openEntry(hub, "Track Money");
        TrackMoneyActivity track = open(TrackMoneyActivity.class, started(hub, TrackMoneyActivity.class));
        Fragment tabs = track.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        // Track Money shows its tabs in a fragment; the sent-money tab lives in that fragment's
        // child fragment manager.
        View sent = TopUpTest.shown(tabs.getChildFragmentManager(), SendTrackMoneyFragment.class).getView();
        Spinner transactions = sent.findViewById(R.id.spinnerTransactionIdentifier);
        // The spinner has three entries. Selecting position 0 hides the status card and shows no
        // error even offline, while positions 1 and 2 each fetch a status.
        waitFor(() -> transactions.getCount() == 3);
        select(sent, R.id.spinnerTransactionIdentifier, 1);
        waitFor(() -> sent.findViewById(R.id.cardStatus).getVisibility() == View.VISIBLE);
        assertEquals("Paid", TopUpTest.text(sent, R.id.tvStatus));
        assertEquals("Paid to Sita Gurung at Lakeside Remit Point.", TopUpTest.text(sent, R.id.tvMessage));
        assertEquals("RMT0000901555", TopUpTest.text(sent, R.id.tvPinNo));
        select(sent, R.id.spinnerTransactionIdentifier, 2);
        waitFor(() -> "Unpaid".equals(TopUpTest.text(sent, R.id.tvStatus)));

        // Going offline is simulated by clearing the active network. The previous NetworkInfo is
        // kept so it can be restored.
        ConnectivityManager connectivity = (ConnectivityManager) track.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Position 0 is chosen first so that selecting 1 again is a change; a spinner does not
        // report reselecting the same position.
        select(sent, R.id.spinnerTransactionIdentifier, 0);
        waitFor(() -> sent.findViewById(R.id.cardStatus).getVisibility() == View.GONE);
        assertEquals(View.GONE, sent.findViewById(R.id.lvError).getVisibility());
        select(sent, R.id.spinnerTransactionIdentifier, 1);
        // Offline, position 1 shows the internet error, matched as written, while lvAgent stays
        // visible.
        waitFor(() -> "Please check you internet and try again.".equals(TopUpTest.text(sent, R.id.tvError)));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.lvAgent).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, the status loads again and the error view is hidden.
        select(sent, R.id.spinnerTransactionIdentifier, 2);
        waitFor(() -> "Unpaid".equals(TopUpTest.text(sent, R.id.tvStatus)) && sent.findViewById(R.id.lvError).getVisibility() == View.GONE);
    }

    @Test
    public void theAgentsOfTheDistrictChosenAreListed() {
        MainActivity hub = home();
        openEntry(hub, "Find Remit Agent");
        FindAgentActivity agents = open(FindAgentActivity.class, started(hub, FindAgentActivity.class));
        // Idled so the screen's initial loading has run before a district is picked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = agents.findViewById(R.id.agentRecycler);
        agents.findViewById(R.id.tvDistrictName).performClick();
        pick(agents, SelectDistrictActivity.class, R.id.recyclerSelectDistrict, "Kathmandu");
        // Kathmandu lists two agents, one of them the New Road agent tapped next.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TopUpTest.tap(list, "Everest Remit, New Road", R.id.agentName);

        // The second district is picked through the picker's search box, so the picker is driven
        // by hand instead of through pick.
        agents.findViewById(R.id.tvDistrictName).performClick();
        Intent intent = started(agents, SelectDistrictActivity.class);
        SelectDistrictActivity districts = open(SelectDistrictActivity.class, intent);
        RecyclerView rows = districts.findViewById(R.id.recyclerSelectDistrict);
        waitFor(() -> rows.getAdapter() != null);
        ((SearchView) districts.findViewById(R.id.search)).setQuery("mor", false);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        TopUpTest.tap(rows, "Morang", R.id.selectDistrictName);
        shadowOf(agents).receiveResult(intent, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The chosen district replaces the label, and the agent list now holds one agent.
        assertEquals("Morang", ((TextView) agents.findViewById(R.id.tvDistrictName)).getText().toString());
        TopUpTest.tap(list, "Koshi Remit, Biratnagar", R.id.agentName);
    }

    /** The result screen a payment of a service opened, once shown. */
    static View resultOf(Activity payment) {
        // Revenue and traffic fine payments end on the same RemittanceResponseActivity as
        // remittances. Its content is the view in flContainer, returned here after idling.
        RemittanceResponseActivity result = open(RemittanceResponseActivity.class, started(payment, RemittanceResponseActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        return result.findViewById(R.id.flContainer);
    }

    /** Turns on saving on the result screen and names the payment. */
    static void nameToSave(View result, String name) {
        result.findViewById(R.id.savePaymentSwitch).performClick();
        // Switching saving on changes the Done label, which is checked before the payment is
        // named.
        assertEquals("SAVE PAYMENT AND DONE", TopUpTest.text(result, R.id.btnDone));
        type(result, R.id.savePaymentName, name);
    }

    @Test
    public void aRevenueVoucherIsPaidAndAReminderToPayAgainIsSetFromItsResult() throws Exception {
        TopUpActivity screen = TopUpTest.openService(home(), "Government Revenue");
        View form = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        type(form, R.id.etVoucherCode, "RV2082001");
        type(form, R.id.etAmount, "2500");
        form.findViewById(R.id.btnProceedBtn).performClick();
        // The first proceed looks up the voucher. The second part of the form and the account list
        // must both be filled before an account is chosen.
        waitFor(() -> form.findViewById(R.id.lvViewSecond).getVisibility() == View.VISIBLE
                && ((Spinner) form.findViewById(R.id.spinnerAccount)).getCount() > 1);
        select(form, R.id.spinnerAccount, 1);
        form.findViewById(R.id.btnProceedBtn).performClick();
        // Revenue confirms through a ConfirmDataDialog on the activity's fragment manager, unlike
        // the traffic fine, which confirms through its fragment's child manager.
        TopUpTest.shown(screen.getSupportFragmentManager(), ConfirmDataDialog.class).getView().findViewById(R.id.btnProceed).performClick();
        // Advancing the main looper 200 ms runs delayed posts, so the PIN dialog opened after
        // confirmation is in place when it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View pin = TopUpTest.shown(screen.getSupportFragmentManager(), EnterPinDialogFragment.class).getView();
        ((EditText) pin.findViewById(R.id.editTextEnterPin)).setText(MPIN);
        pin.findViewById(R.id.usePinConfirm).performClick();

        View result = resultOf(screen);
        assertEquals("Revenue voucher RV2082001 is paid.", TopUpTest.text(result, R.id.tvContent));
        // The total of 2510.00 is the 2500 typed plus 10, and the balance 49990.00 is 52500.00
        // less that total.
        assertEquals("2510.00", TopUpTest.row(result.findViewById(R.id.rvDetails), "Total Amount (Rs)"));
        assertEquals("49990.00", TopUpTest.balance("00101000000011"));

        nameToSave(result, "Land revenue");
        result.findViewById(R.id.lvSetReminder).performClick();
        // The reminder form opens in the child fragment manager of the fragment in flContainer, so
        // that fragment is fetched from the activity behind the result view.
        Fragment shown = ((RemittanceResponseActivity) result.getContext()).getSupportFragmentManager().findFragmentById(R.id.flContainer);
        View reminder = TopUpTest.shown(shown.getChildFragmentManager(), SetReminderFragmentNew.class).getView();
        type(reminder, R.id.etReminderTitle, "Pay land revenue");
        ((DatePicker) reminder.findViewById(R.id.datePicker)).updateDate(2027, 6, 15);
        ((TimePicker) reminder.findViewById(R.id.timePicker)).setCurrentHour(10);
        ((TimePicker) reminder.findViewById(R.id.timePicker)).setCurrentMinute(30);
        reminder.findViewById(R.id.btnSubmit).performClick();
        // Submitting starts a calendar insert Intent, whose title and begin time are checked
        // below.
        Intent event = shadowOf((Activity) result.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Pay land revenue", event.getStringExtra(CalendarContract.Events.TITLE));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The begin time is read back in the default time zone. DatePicker counts months from
        // zero, so month index 6 is formatted as 07.
        assertEquals("2027-07-15 10:30", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(at.getTime()));
        waitFor(() -> "The payment is saved as Land revenue.".equals(dialogText()));
        // The server keeps the reminder under the saved payment's name, as a time with a +0545
        // offset.
        assertEquals("2027-07-15T10:30:00+0545", BankServer.reminder("Land revenue"));
    }

    @Test
    public void aTrafficFineIsPaidAndSavedFromItsResult() throws Exception {
        TopUpActivity screen = TopUpTest.openService(home(), "Traffic Fine");
        Fragment fine = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer);
        View form = fine.getView();
        type(form, R.id.etChitNumber, "TC1001");
        Spinner years = form.findViewById(R.id.spinnerPhysicalYear);
        // The fiscal year is found by its label rather than a fixed position. If no entry matches,
        // the spinner keeps its default selection.
        for (int i = 0; i < years.getCount(); i++) {
            if ("2082/83".equals(years.getItemAtPosition(i))) {
                select(form, R.id.spinnerPhysicalYear, i);
            }
        }
        // The first proceed fetches the fine details. The details part and the account list must
        // both be shown before the account is chosen.
        form.findViewById(R.id.asProceedBtn).performClick();
        waitFor(() -> form.findViewById(R.id.detailsPart).getVisibility() == View.VISIBLE
                && ((Spinner) form.findViewById(R.id.spinnerAccount)).getCount() > 1);
        select(form, R.id.spinnerAccount, 1);
        form.findViewById(R.id.asProceedBtn).performClick();
        // Confirmation and PIN entry for the fine run through the fine fragment's child fragment
        // manager.
        TopUpTest.confirmWithPin(fine.getChildFragmentManager(), fine, MPIN);

        View result = resultOf(screen);
        assertTrue(TopUpTest.text(result, R.id.tvContent).startsWith("Traffic fine chit TC1001 is paid."));
        // 51495.00 is 52500.00 less the 1005.00 this payment takes.
        assertEquals("51495.00", TopUpTest.balance("00101000000011"));
        nameToSave(result, "Bike fine");
        result.findViewById(R.id.btnDone).performClick();
        waitFor(() -> "The payment is saved as Bike fine.".equals(dialogText()));
        // The result screen finishes once the saved message is dismissed.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(((Activity) result.getContext())::isFinishing);
    }
}

/*
 * Robolectric tests that drive the transfer screens through their real views and then check the
 * outcome against the statement returned by the network service. Each test starts from the main
 * screen or a logged-in state supplied by AppTest, opens a screen through a menu entry and fills
 * its spinners and fields with the static helpers here. The helpers poll with waitFor for spinner
 * items, dialog fragments and dialog text that appear after asynchronous work. PIN entry always
 * goes through the EnterPinDialogFragment shown by whichever fragment manager started the action.
 * Balances are then read back with statement, which needs a stored login token.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nornerix.microbanking.bankingTab.cheque.blockCheque.BlockChequeFragment;
import com.nornerix.microbanking.bankingTab.cheque.requestCheque.RequestChequeFragment;
import com.nornerix.microbanking.bankingTab.favriouteaccount.FavriouteAccountActivity;
import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.loadFund.chargeactivity.ChargeActivity;
import com.nornerix.microbanking.loadFund.dialog.LoadFundAmountDialogFragment;
import com.nornerix.microbanking.loadFund.merchantlist.GatewayListActivity;
import com.nornerix.microbanking.loadFund.merchantlist.LoadFundActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.message_dialogs.InfoDialogFragment;
import com.nornerix.microbanking.message_dialogs.PaymentConfirmationFragment;
import com.nornerix.microbanking.model.MiniStatementDetail;
import com.nornerix.microbanking.more.MoreFragment;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.transactiondetails.TransactionDetailsActivity;
import com.nornerix.microbanking.utilities.Utility;

import org.junit.Test;
import org.parceler.Parcel;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Fund transfer, ConnectIPS bank transfer, favourite accounts, load fund, cheques and account validation. */
public class TransferTest extends AppTest {

    /**
     * The test assertions imply starting balances of 52500.00 for SAVING and 10800.00 for CURRENT.
     * For example, 10000.00 is left after 800 leaves CURRENT, and 51500.00 is left after 1000
     * leaves SAVING.
     */
    static final String SAVING = "00101000000011";
    static final String CURRENT = "00102000000012";

    /** Details of a scanned QR code as QRSupportingActivity hands them on. */
    @Parcel
    public static class QrDetails {
        /**
         * The three values must match the account number, name and amount that the QR test expects
         * to see in the form fields.
         */
        String accountNumber = "00101000000021";
        String merchant_name = "Gita Kumari Rai";
        String amount = "750";
    }

    /**
     * Builds the target activity from the intent that started(from, screen) returns, so it gets
     * the extras the source screen put there. setup() runs it through create, start and resume
     * before it is returned.
     */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static void select(View root, int spinner, String item) {
        Spinner view = root.findViewById(spinner);
        // This is a one-element array because the lambda can only capture effectively final locals
        // but must report the index it found.
        int[] position = {-1};
        waitFor(() -> {
            // The adapter may still be null, or empty, while its data loads, so the loop simply
            // finds nothing and waitFor tries again. If the text occurs twice, the last matching
            // index wins.
            for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
                if (item.equals(view.getAdapter().getItem(i))) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        view.setSelection(position[0]);
        // Runs the pending main-thread work so the spinner's selection listener has acted before
        // the caller reads dependent fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends DialogFragment> View dialog(FragmentManager fragments, Class<T> type) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment fragment : fragments.getFragments()) {
                // Skips fragments that have no view yet or are being dismissed, so a dialog that
                // is closing is never returned in place of the one just shown.
                if (type.isInstance(fragment) && fragment.getView() != null && !fragment.isRemoving()) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void enterPin(FragmentManager fragments) {
        // Callers must pass the manager that showed the PIN dialog: the activity's own manager for
        // activity screens, or a fragment's child manager for the cheque pages.
        View pin = dialog(fragments, EnterPinDialogFragment.class);
        type(pin, R.id.editTextEnterPin, MPIN);
        pin.findViewById(R.id.usePinConfirm).performClick();
    }

    static void waitForDialog(String text) {
        waitFor(() -> text.equals(dialogText()));
    }

    static MiniStatementDetail statement(String account) throws Exception {
        // Uses the first token stored in the DAO session, so a login must have happened first;
        // get(0) throws on an empty table. execute() makes the call synchronously, and a null body
        // would end in a NullPointerException.
        String token = Utility.getToken(LoginTest.daoSession().getTokenResponseDao().loadAll().get(0));
        return NetworkUtil.getInstance().getRetrofit().create(NetworkService.class)
                .getStatement(token, account, MPIN).execute().body().getDetails();
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static Fragment page(Fragment pager, Class<? extends Fragment> type) {
        // Idling first lets the pager attach its page fragments; otherwise the child manager can
        // still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // Only the first fragment of the requested type is returned; if none is attached, the test
        // fails here.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static FundTransferActivity fundTransfer() {
        MainActivity hub = home();
        openEntry(hub, "Fund Transfer");
        return open(hub, FundTransferActivity.class);
    }

    @Test
    public void aTransferToABeneficiaryDebitsTheAccountAndOneBeyondTheBalanceIsRefused() throws Exception {
        FundTransferActivity activity = fundTransfer();
        View form = decor(activity);
        // Picking the beneficiary fills the account number field, which the next assertion checks.
        select(form, R.id.spinnerAccount, CURRENT);
        select(form, R.id.spinnerBeneficiary, "Gita Kumari Rai - 00101000000021");
        assertEquals("00101000000021", text(form, R.id.etAccountNumber));
        // 20000 is more than the 10800.00 in CURRENT, so the server refuses it before any debit.
        type(form, R.id.etAmount, "20000");
        form.findViewById(R.id.btnProceed).performClick();
        enterPin(activity.getSupportFragmentManager());
        waitForDialog("Insufficient balance.");

        type(form, R.id.etAmount, "800");
        type(form, R.id.etRemarks, "rent");
        form.findViewById(R.id.btnProceed).performClick();
        enterPin(activity.getSupportFragmentManager());
        waitForDialog("NPR 800.00 transferred to Gita Kumari Rai (00101000000021). Transaction id TXN0000008.");
        // A successful transfer clears the destination field, while the failed attempt above left
        // it filled.
        assertEquals("", text(form, R.id.etAccountNumber));
        MiniStatementDetail statement = statement(CURRENT);
        // 10800.00 minus 800 gives 10000.00, so the refused 20000 debited nothing.
        assertEquals("10000.00", statement.getAvailableBalance());
        assertEquals("To Gita Kumari Rai (00101000000021): rent", statement.getMinistatementList().get(0).getDescription());
    }

    @Test
    public void aTypedAccountIsValidatedByNumberAndNameThenBothSidesAreRecorded() throws Exception {
        FundTransferActivity activity = fundTransfer();
        View form = decor(activity);
        select(form, R.id.spinnerAccount, SAVING);
        type(form, R.id.etAccountNumber, CURRENT);
        type(form, R.id.etAccountName, "Ram Thapa");
        type(form, R.id.etAmount, "1000");
        form.findViewById(R.id.btnProceed).performClick();
        // The name check runs before the PIN dialog, so no PIN is entered for the mismatch.
        waitForDialog("No account " + CURRENT + " in the name of Ram Thapa.");

        // The name is matched without regard to case; the confirmation shows it as "Hari Bahadur
        // Thapa".
        type(form, R.id.etAccountName, "hari bahadur thapa");
        form.findViewById(R.id.btnProceed).performClick();
        enterPin(activity.getSupportFragmentManager());
        waitForDialog("NPR 1000.00 transferred to Hari Bahadur Thapa (" + CURRENT + "). Transaction id TXN0000008.");
        // Both sides move by the same 1000: SAVING goes from 52500.00 to 51500.00, and CURRENT
        // from 10800.00 to 11800.00.
        assertEquals("51500.00", statement(SAVING).getAvailableBalance());
        MiniStatementDetail credited = statement(CURRENT);
        assertEquals("11800.00", credited.getAvailableBalance());
        assertEquals("From Hari Bahadur Thapa (" + SAVING + ")", credited.getMinistatementList().get(0).getDescription());
    }

    @Test
    public void aConnectIpsTransferDebitsAmountAndChargeAndKeepsTheDestinationAsAFavourite() throws Exception {
        MainActivity hub = home();
        openEntry(hub, "Bank Transfer");
        GatewayListActivity gateways = open(hub, GatewayListActivity.class);
        ((View) gateways.findViewById(R.id.ivBankTransfer).getParent()).performClick();
        ConnectIPSActivity activity = open(gateways, ConnectIPSActivity.class);
        View form = decor(activity);
        select(form, R.id.spinnerAccount, SAVING);
        select(form, R.id.spinnerBank, "Nabil Bank");
        type(form, R.id.etAccountNumber, "0123456789");
        type(form, R.id.etAccountName, "Ram Sharma");
        type(form, R.id.etAmount, "5000");
        ((CheckBox) form.findViewById(R.id.cbFavourite)).setChecked(true);
        form.findViewById(R.id.btnProceed).performClick();

        View confirmation = dialog(activity.getSupportFragmentManager(), PaymentConfirmationFragment.class);
        // The confirmation lists each row as label=value and adds a charge of 8 for a 5000
        // transfer; Remarks stays empty because none was typed.
        assertEquals("From Account=" + SAVING + "\nBank=Nabil Bank\nAccount Number=0123456789\nAccount Name=Ram Sharma\nAmount=5000\n"
                + "Charge=8\nRemarks=\n", BrokerTest.rows(confirmation.findViewById(R.id.llDetails)));
        confirmation.findViewById(R.id.btnProceed).performClick();
        enterPin(activity.getSupportFragmentManager());
        View result = dialog(activity.getSupportFragmentManager(), InfoDialogFragment.class);
        assertEquals("NPR 5000.00 (charge NPR 8) sent to Ram Sharma (0123456789) at Nabil Bank.", text(result, R.id.tvDetails));
        result.findViewById(R.id.btnProceed).performClick();

        LinearLayout rows = open(activity, TransactionDetailsActivity.class).findViewById(R.id.llDetails);
        // Waits for all eight detail rows, since they fill in after the screen opens.
        waitFor(() -> rows.getChildCount() == 8);
        assertTrue(BrokerTest.rows(rows).endsWith("Transaction Identifier=TXN0000008\n"));
        // The amount and the charge are both debited: 52500.00 minus 5000 minus 8 gives 47492.00.
        assertEquals("47492.00", statement(SAVING).getAvailableBalance());
        FavrioteAccountModel favourite = LoginTest.daoSession().getFavrioteAccountModelDao().loadAll().get(0);
        // Only one favourite is expected, saved because the favourite checkbox was ticked.
        assertEquals("Ram Sharma 0123456789 Nabil Bank", favourite.getAcccountHolderName() + " " + favourite.getAccountNumber() + " " + favourite.getBankName());
    }

    @Test
    public void aFavouriteAccountOpensTheBankTransferWithItsDestination() {
        MainActivity hub = home();
        // The favourite is inserted straight into the database with a null id, so this test needs
        // no transfer first.
        LoginTest.daoSession().getFavrioteAccountModelDao().insert(new FavrioteAccountModel(null, "Ram Sharma", "0123456789", "Sanima Bank"));
        openEntry(hub, "Favourite Accounts");
        FavriouteAccountActivity favourites = open(hub, FavriouteAccountActivity.class);
        RecyclerView list = favourites.findViewById(R.id.rvFavriouteAccount);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the bank name in the view whose id is tvBalance.
        assertEquals("Sanima Bank", text(row, R.id.tvBalance));
        row.performClick();

        View form = decor(open(favourites, ConnectIPSActivity.class));
        assertEquals("Ram Sharma", text(form, R.id.etAccountName));
        assertEquals("0123456789", text(form, R.id.etAccountNumber));
        // The bank spinner is only checked inside waitFor because its selection can arrive after
        // its list loads, unlike the two text fields.
        waitFor(() -> "Sanima Bank".equals(((Spinner) form.findViewById(R.id.spinnerBank)).getSelectedItem()));
    }

    @Test
    public void aScannedQrCodeFillsTheDestinationOfBothTransferForms() {
        login();
        for (Class<? extends Activity> screen : new Class[]{FundTransferActivity.class, ConnectIPSActivity.class}) {
            // Each screen receives the same wrapped QrDetails under the "QRDATATRANSFER" extra,
            // just as a scanned code would deliver it.
            Intent qr = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("QRDATATRANSFER", Parcels.wrap(new QrDetails()));
            View form = decor(Robolectric.buildActivity(screen, qr).setup().get());
            // The screen's simple name is the failure message, so a failing run shows which of the
            // two forms did not fill.
            assertEquals(screen.getSimpleName(), "00101000000021 Gita Kumari Rai 750", text(form, R.id.etAccountNumber) + " "
                    + text(form, R.id.etAccountName) + " " + text(form, R.id.etAmount));
        }
    }

    @Test
    public void loadingAFundFromAnotherBankCreditsTheAccount() throws Exception {
        MainActivity hub = home();
        openEntry(hub, "Bank Transfer");
        GatewayListActivity gateways = open(hub, GatewayListActivity.class);
        ((View) gateways.findViewById(R.id.ivCoopDeposit).getParent()).performClick();
        LoadFundActivity channels = open(gateways, LoadFundActivity.class);
        ((View) channels.findViewById(R.id.imageMobileBanking).getParent()).performClick();
        ChargeActivity activity = open(channels, ChargeActivity.class);
        View form = decor(activity);
        assertEquals("Mobile Banking", activity.getSupportActionBar().getTitle().toString());
        select(form, R.id.spinnerAccount, CURRENT);
        select(form, R.id.spinnerBank, "Nabil Bank");
        waitFor(() -> text(form, R.id.tvServiceInfo).equals("Nabil Bank Mobile Banking\nCharge: 0.40% of the amount, paid at Nabil Bank."));

        form.findViewById(R.id.tvAmount).performClick();
        View amount = dialog(activity.getSupportFragmentManager(), LoadFundAmountDialogFragment.class);
        // Presses add 10000, 10000, 10000 and 1000. The third press would make 30000, which is
        // over the 25000 limit, so the amount stays at 20000 and the last press makes 21000.
        for (int plus : new int[]{R.id.lv10000Plus, R.id.lv10000Plus, R.id.lv10000Plus, R.id.lv1000Plus}) {
            amount.findViewById(plus).performClick();
        }
        assertEquals("the dialog stops at 25000", "21000", text(amount, R.id.etMpin));
        amount.findViewById(R.id.btnDone).performClick();
        // The charge is 0.40% of 21000, which is 84.00.
        waitFor(() -> text(form, R.id.tvCharge).equals("Charge: NPR 84.00"));

        form.findViewById(R.id.btnProceed).performClick();
        waitForDialog("NPR 21000.00 loaded into " + CURRENT + " from Nabil Bank Mobile Banking (charge NPR 84.00 paid there).");
        MiniStatementDetail statement = statement(CURRENT);
        // The full 21000 is credited, because the charge is paid at the other bank: 10800.00 plus
        // 21000 gives 31800.00.
        assertEquals("31800.00", statement.getAvailableBalance());
        assertEquals("From Nabil Bank Mobile Banking", statement.getMinistatementList().get(0).getDescription());
    }

    @Test
    public void aChequeBookIsRequestedAndAChequeStoppedOnce() {
        MainActivity hub = home();
        openEntry(hub, "Cheque Services");
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragment more = (MoreFragment) hub.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        ViewPager pager = more.getView().findViewById(R.id.pagerBanking);
        assertEquals("Cheque Book Request", pager.getAdapter().getPageTitle(0).toString());
        Fragment request = page(more, RequestChequeFragment.class);
        select(request.getView(), R.id.spinnerAccount, SAVING);
        select(request.getView(), R.id.spinnerLeaves, "25");
        request.getView().findViewById(R.id.btnSubmit).performClick();
        // The PIN dialog here belongs to the page fragment's child manager, not the activity's.
        enterPin(request.getChildFragmentManager());
        waitForDialog("A cheque book of 25 leaves for account " + SAVING + " is requested (CBR0001). Collect it at Head Office.");

        // Moves to the second page so the stop-cheque fragment is attached before page looks it
        // up.
        pager.setCurrentItem(1);
        Fragment stop = page(more, BlockChequeFragment.class);
        select(stop.getView(), R.id.spinnerAccount, SAVING);
        // The same cheque is stopped twice: the first attempt succeeds and the second is refused
        // as already stopped, so the duplicate check is tested as well.
        for (String answer : new String[]{"Payment of cheque 100021 of account " + SAVING + " is stopped.", "Cheque 100021 is already stopped."}) {
            type(stop.getView(), R.id.etChequeNumber, "100021");
            stop.getView().findViewById(R.id.btnSubmit).performClick();
            enterPin(stop.getChildFragmentManager());
            waitForDialog(answer);
        }
    }
}

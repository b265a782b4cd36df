/*
 * Pays by QR code from the hub: open starts the scan screen, scan answers the scanner it launched
 * the way zxing's capture activity does, fill sets account, amount and remarks and taps Proceed,
 * confirm checks the confirmation screen and returns the mPIN dialog, and enterPin and result
 * finish the payment. A test calls these in that order, because each step reads what the previous
 * one started. The codes covered are the bank's own merchant code as AES-encrypted JSON, plain
 * codes the server looks up as merchants or turns into transfers, and a code the app refuses;
 * balances and statements are read through TransferTest.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.client.android.Intents;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.qr.qrpayment.ConfirmQrPayActivity;
import com.nornerix.microbanking.qr.qrpayment.QRScannerActivity;
import com.nornerix.microbanking.qr.qrpayment.QRSupportingActivity;
import com.nornerix.microbanking.utilities.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import fr.ganfra.materialspinner.MaterialSpinner;

/** QR scan and pay: a merchant of the bank, QPay merchants and transfer codes, an unknown code, the form's rules. */
public class QrTest extends AppTest {

    /**
     * The merchant fields as JSON; encrypt turns them into what the scanner hands over.
     */
    static final String MERCHANT_QR = "{\"name\":\"Himalayan Java Coffee\",\"code\":\"M1001\","
            + "\"mobileNumber\":\"9801000101\",\"email\":\"pay@himalayanjava.example\"}";

    /** The bank's merchant QR: the JSON in AES with the doubled client id as key and IV. */
    static String encrypt(String json) throws Exception {
        // Key and IV are the same 16 bytes: the client id written twice and cut to 16 characters,
        // so for example a 10-character id gives 20 characters, of which the first 16 are kept.
        // The client id needs at least 8 characters or substring throws, and only single-byte
        // UTF-8 characters give a 16-byte key.
        byte[] key = (Constant.CLIENT_ID + Constant.CLIENT_ID).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // The ciphertext is returned as standard Base64 with padding.
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** Opens Scan & Pay from the hub. */
    static ActivityController<QRSupportingActivity> open() {
        MainActivity hub = home();
        openEntry(hub, "Scan & Pay");
        // The activity is built from the intent that the hub entry started, so it receives the
        // same extras.
        return Robolectric.buildActivity(QRSupportingActivity.class, started(hub, QRSupportingActivity.class)).setup();
    }

    /** Hands the activity the code its scanner read, as zxing's capture activity returns it. */
    static void scan(QRSupportingActivity activity, String contents) {
        // The scanner must be the next activity started for a result; replying with that same
        // request intent lets the result reach the activity under the request code it used.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QRScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
    }

    static String text(Activity activity, int id) {
        return TransferTest.text(activity.getWindow().getDecorView(), id);
    }

    /** Fills the form (the spinner's position: 0 is its hint, then the accounts), amount and remarks; taps Proceed. */
    static void fill(QRSupportingActivity activity, int account, String amount, String remarks) {
        MaterialSpinner spinner = activity.findViewById(R.id.spinnerAccount);
        // The adapter must hold more than the hint before a position is chosen.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        spinner.setSelection(account);
        AirlinesTest.settle();
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) activity.findViewById(R.id.etremarks)).setText(remarks);
        // No wait follows the click, so callers read the outcome, a started activity or field
        // errors, right after fill returns.
        activity.findViewById(R.id.asProceedBtn).performClick();
    }

    /** Checks the confirmation screen and confirms; returns the mPIN dialog QRSupportingActivity shows. */
    static Dialog confirm(QRSupportingActivity activity, String shown) {
        ConfirmQrPayActivity confirm = Robolectric.buildActivity(ConfirmQrPayActivity.class,
                started(activity, ConfirmQrPayActivity.class)).setup().get();
        // The four values are joined with a comma and a space, for example merchant name, 500,
        // coffee and the account number.
        assertEquals(shown, text(confirm, R.id.tvMerchantName) + ", " + text(confirm, R.id.tvAmount) + ", "
                + text(confirm, R.id.tvRemarks) + ", " + text(confirm, R.id.tvAccount));
        confirm.findViewById(R.id.btnConfirm).performClick();
        // Once confirmed, the confirmation screen finishes, and the newest dialog is the mPIN
        // dialog shown by QRSupportingActivity.
        assertTrue(confirm.isFinishing());
        return ShadowDialog.getLatestDialog();
    }

    /** Enters the mPIN in the dialog and taps OK. */
    static void enterPin(Dialog pin, String mpin) {
        ((EditText) pin.findViewById(R.id.editTextEnterPin)).setText(mpin);
        pin.findViewById(R.id.usePinConfirm).performClick();
    }

    /** Waits for the payment's result dialog (title = the answer's status); returns its message. */
    static String result() {
        // Only an alert whose title is SUCCESS ends the wait; String.valueOf keeps a null title
        // from throwing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "SUCCESS".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aMerchantOfTheBankIsPaidFromTheChosenAccountOnceTheMpinMatches() throws Exception {
        QRSupportingActivity activity = open().get();
        scan(activity, encrypt(MERCHANT_QR));
        assertEquals("Himalayan Java Coffee 9801000101 pay@himalayanjava.example", text(activity, R.id.merchant_name)
                + " " + text(activity, R.id.merchant_number) + " " + text(activity, R.id.merchant_email));
        // Position 2 of the spinner is the second account because position 0 is the hint, so the
        // current account pays.
        fill(activity, 2, "500", "coffee");
        Dialog pin = confirm(activity, "Himalayan Java Coffee, 500, coffee, " + TransferTest.CURRENT);
        enterPin(pin, "9999");
        // A wrong mPIN is refused with a toast, and the same dialog then takes the right one.
        assertEquals("MPin does not match.", ShadowToast.getTextOfLatestToast());

        enterPin(pin, MPIN);
        assertEquals("NPR 500.00 paid to Himalayan Java Coffee. Transaction id TXN0000008.", result());
        // The newest statement line, at index 0, names the merchant and the remarks.
        assertEquals("To Himalayan Java Coffee: coffee", TransferTest.statement(TransferTest.CURRENT).getMinistatementList().get(0).getDescription());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button leads back to the hub.
        started(activity, MainActivity.class);
    }

    @Test
    public void aQpayMerchantIsLookedUpShownWithItsLogosAndPaid() throws Exception {
        QRSupportingActivity activity = open().get();
        scan(activity, "QPAY.MERCHANT.BHATBHATENI.KTM");
        // The merchant name appears only after the server answers the lookup, so the wait comes
        // before the other fields are checked.
        waitFor(() -> text(activity, R.id.merchant_name).equals("Bhatbhateni Supermarket"));
        assertEquals("Kathmandu", text(activity, R.id.merchant_number));
        RecyclerView logos = activity.findViewById(R.id.recycler_qr_partners);
        assertEquals(View.VISIBLE, logos.getVisibility());
        // The partner-logo list is shown with two entries for this merchant.
        assertEquals(2, logos.getAdapter().getItemCount());
        fill(activity, 1, "1500", "groceries");
        enterPin(confirm(activity, "Bhatbhateni Supermarket, 1500, groceries, " + TransferTest.SAVING), MPIN);
        assertEquals("NPR 1500.00 paid to Bhatbhateni Supermarket, Kathmandu. Transaction id TXN0000008.", result());
        // Position 1 of the spinner is the saving account, so its balance must show the 1500 paid.
        assertEquals("51000.00", TransferTest.statement(TransferTest.SAVING).getAvailableBalance());
    }

    @Test
    public void transferCodesOpenFundTransferOrConnectIpsFilledAndTheScannerReopensOnReturn() {
        ActivityController<QRSupportingActivity> controller = open();
        QRSupportingActivity activity = controller.get();
        // An account code opens fund transfer with the account number and holder filled in.
        scan(activity, "QPAY.ACCOUNT.00101000000021");
        FundTransferActivity transfer = Robolectric.buildActivity(FundTransferActivity.class,
                started(activity, FundTransferActivity.class)).setup().get();
        assertEquals("00101000000021 Gita Kumari Rai", text(transfer, R.id.etAccountNumber) + " " + text(transfer, R.id.etAccountName));

        // Pausing and resuming makes the activity launch the scanner again, which the next scan
        // call requires as its first check.
        controller.pause().resume();
        // The global variant of the code opens the interbank screen with an amount filled in as
        // well.
        scan(activity, "QPAY.ACCOUNT.GLOBAL.0200123456789");
        ConnectIPSActivity ips = Robolectric.buildActivity(ConnectIPSActivity.class,
                started(activity, ConnectIPSActivity.class)).setup().get();
        assertEquals("0200123456789 Ram Prasad Koirala 1200", text(ips, R.id.etAccountNumber) + " "
                + text(ips, R.id.etAccountName) + " " + text(ips, R.id.etAmount));
    }

    @Test
    public void anUnknownCodeIsRefusedWithM0001AndLeadsBackHome() {
        QRSupportingActivity activity = open().get();
        scan(activity, "HTTPS://EXAMPLE.COM/NOT-A-PAYMENT");
        // An unknown code sends the user back to the hub with a toast.
        started(activity, MainActivity.class);
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes an adapter position, where 0 is the first account; this differs from the spinner
     * selection in fill, where 0 is the hint.
     */
    static String account(MaterialSpinner spinner, int position) {
        return ((AccountDetail) spinner.getAdapter().getItem(position)).getAccountNumber();
    }

    @Test
    public void theFormOffersNoLoanAccountAndNeedsRemarksAnAccountAndAnAmount() throws Exception {
        QRSupportingActivity activity = open().get();
        scan(activity, encrypt(MERCHANT_QR));
        MaterialSpinner spinner = activity.findViewById(R.id.spinnerAccount);
        // With everything empty, the remarks error is the one checked.
        fill(activity, 0, "", "");
        assertEquals("This field should not be empty", ((EditText) activity.findViewById(R.id.etremarks)).getError().toString());
        assertEquals(TransferTest.SAVING + " " + TransferTest.CURRENT, account(spinner, 0) + " " + account(spinner, 1));
        // The adapter holds the saving and the current account only, so no loan account is
        // offered.
        assertEquals(2, spinner.getAdapter().getCount());

        // With remarks given but position 0, the hint, still selected, the account and amount
        // errors appear.
        fill(activity, 0, "", "coffee");
        assertEquals("Please select account", String.valueOf(spinner.getError()));
        assertEquals("Please enter amount", String.valueOf(((TextInputLayout) activity.findViewById(R.id.tilAmount)).getError()));
        // Drains every activity started so far and checks that none of them is the confirmation
        // screen, so a failed form never moves on.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(activity, ConfirmQrPayActivity.class), intent.getComponent());
        }
    }
}

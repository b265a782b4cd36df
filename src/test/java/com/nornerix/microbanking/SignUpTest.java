/*
 * Drives sign-up through LoginActivity's screens. The register form sends an account and a mobile
 * number, BankServer issues a verification code that the code screen checks, and the Intent that
 * screen starts leads into PinSetUpActivity, whose new mPIN is then used to log in. The static
 * helpers are chained in that order: register fills and submits the form, dialogView finds each
 * dialog fragment by its simple class name, and confirmCode types the latest code BankServer holds
 * for NEW_MOBILE. Dialogs are read through Robolectric's ShadowDialog, and stored tokens through
 * LoginTest's DAO session.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.loginDetails.registerFragment.RegisterUserFragment;
import com.nornerix.microbanking.loginDetails.signUp.pinsetup.PinSetUpActivity;
import com.nornerix.microbanking.loginDetails.verify.SignOtpVerificationFragment;
import com.nornerix.microbanking.loginDetails.verify.VerifyFragment;
import com.nornerix.microbanking.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

public class SignUpTest extends AppTest {

    /** An account of the stand-in whose mobile number has no mobile banking yet. */
    static final String ACCOUNT = "00101000000031";
    /**
     * Mobile number paired with ACCOUNT in the successful registrations. confirmCode always reads
     * the code issued to this number, so it only works after a sign-up made with it.
     */
    static final String NEW_MOBILE = "9861000003";

    /**
     * Waits until the fragment manager holds a fragment tagged with the type's simple name, then
     * returns that fragment's view. The lookup depends on each screen adding its dialog under
     * exactly that tag, and the cast requires the tagged fragment to be a DialogFragment.
     */
    static View dialogView(LoginActivity activity, Class<? extends DialogFragment> type) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName())).getView();
    }

    /**
     * Returns null when the latest dialog is missing or is not a MaterialDialog. Wait conditions
     * can therefore call equals on a constant string without a null check and without a cast
     * failing on other dialog types.
     */
    static String dialogTitle() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                ? ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString() : null;
    }

    /** Opens the sign-up from the login screen and sends the account and mobile number; returns its form. */
    static View register(LoginActivity activity, String account, String mobile) {
        // The register link on the login screen is what adds RegisterUserFragment, so dialogView
        // would wait in vain without this click.
        activity.findViewById(R.id.tvRegister).performClick();
        View form = dialogView(activity, RegisterUserFragment.class);
        ((EditText) form.findViewById(R.id.etAccountNumber)).setText(account);
        ((EditText) form.findViewById(R.id.etMobileNumber)).setText(mobile);
        // The submission may be refused by validation or by BankServer. The form is returned
        // either way, so callers can read field errors or type other values and submit again.
        form.findViewById(R.id.btnRegister).performClick();
        return form;
    }

    /** Enters the code last sent in the open code screen and confirms; returns the Intent that opens the mPIN setup. */
    static Intent confirmCode(LoginActivity activity) {
        // Only SignOtpVerificationFragment is looked up here, so a register call with NEW_MOBILE
        // must already have succeeded.
        View code = dialogView(activity, SignOtpVerificationFragment.class);
        ((EditText) code.findViewById(R.id.etVerify)).setText(BankServer.lastOtp(NEW_MOBILE));
        code.findViewById(R.id.btnVerify).performClick();
        // The success dialog must be acknowledged with its positive button before PinSetUpActivity
        // is started. The Intent started returns is the one a test feeds into the PIN setup.
        waitFor(() -> "Verification Successful!!".equals(dialogTitle()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        return started(activity, PinSetUpActivity.class);
    }

    @Test
    public void registeringSendsACodeToTheAccountsMobileNumber() {
        LoginActivity activity = LoginScreenTest.launch();
        register(activity, ACCOUNT, NEW_MOBILE);
        // After a valid sign-up the code screen replaces the register form: the form's tag is gone
        // and BankServer holds a code for NEW_MOBILE.
        assertNotNull(dialogView(activity, SignOtpVerificationFragment.class));
        assertNotNull(BankServer.lastOtp(NEW_MOBILE));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RegisterUserFragment.class.getSimpleName()));
    }

    @Test
    public void registeringRefusesEmptyFieldsOtherAccountsAndRegisteredNumbers() {
        LoginActivity activity = LoginScreenTest.launch();
        View form = register(activity, "", "");
        // With both fields empty, each EditText gets its own error, and these are set on the
        // fields themselves rather than in a dialog.
        assertEquals("Please enter your account number", ((EditText) form.findViewById(R.id.etAccountNumber)).getError().toString());
        assertEquals("Please enter your mobile number", ((EditText) form.findViewById(R.id.etMobileNumber)).getError().toString());

        ((EditText) form.findViewById(R.id.etAccountNumber)).setText("00101000000011");
        ((EditText) form.findViewById(R.id.etMobileNumber)).setText(NEW_MOBILE);
        // The same form is reused: account 00101000000011 with NEW_MOBILE is refused as not found,
        // and with MOBILE it is refused as already registered.
        form.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> dialogText() != null && dialogText().startsWith("We could not find this account number"));

        ((EditText) form.findViewById(R.id.etAccountNumber)).setText("00101000000011");
        ((EditText) form.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        form.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> dialogText() != null && dialogText().startsWith("This mobile number is already registered"));
        // A refused registration issues no code to the number.
        assertNull(BankServer.lastOtp(MOBILE));
    }

    @Test
    public void registeringWithoutANetworkSaysSo() {
        LoginActivity activity = LoginScreenTest.launch();
        // Clearing the active network info makes the app see no connection. The assertion below
        // shows no request reached BankServer, since no code exists for NEW_MOBILE.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        register(activity, ACCOUNT, NEW_MOBILE);
        waitFor(() -> "No Internet Connection".equals(dialogText()));
        assertNull(BankServer.lastOtp(NEW_MOBILE));
    }

    @Test
    public void theRightCodeOpensThePinSetupAfterAWrongOneAndAResend() {
        LoginActivity activity = LoginScreenTest.launch();
        register(activity, ACCOUNT, NEW_MOBILE);
        View code = dialogView(activity, SignOtpVerificationFragment.class);
        // Keeps the first code; the resend must issue a different one, so typing the first code
        // afterwards exercises the wrong-code path.
        String first = BankServer.lastOtp(NEW_MOBILE);
        code.findViewById(R.id.btnResendVerify).performClick();
        waitFor(() -> "Verification code sent".equals(dialogTitle()));
        assertTrue(!first.equals(BankServer.lastOtp(NEW_MOBILE)));

        ((EditText) code.findViewById(R.id.etVerify)).setText(first);
        code.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "Verification Failed".equals(dialogTitle()));
        assertEquals("Invalid verification code.", dialogText());
        // A failed verification stores no token; the exactly-one-row check after confirmCode shows
        // the token is saved only on success.
        assertTrue(LoginTest.daoSession().getTokenResponseDao().loadAll().isEmpty());

        Intent pinSetup = confirmCode(activity);
        assertEquals(1, LoginTest.daoSession().getTokenResponseDao().loadAll().size());
        // The PIN setup Intent's param extra carries the code that was accepted.
        assertTrue(pinSetup.getStringExtra("param").contains(BankServer.lastOtp(NEW_MOBILE)));
    }

    @Test
    public void theNewPinActivatesMobileBankingAndLogsIn() {
        LoginActivity activity = LoginScreenTest.launch();
        register(activity, ACCOUNT, NEW_MOBILE);
        // The Intent from confirmCode is built into a PinSetUpActivity by hand, because
        // Robolectric records started activities but does not create them.
        PinSetUpActivity pinSetup = Robolectric.buildActivity(PinSetUpActivity.class, confirmCode(activity)).setup().get();
        ((EditText) pinSetup.findViewById(R.id.et_pin)).setText("5678");
        ((EditText) pinSetup.findViewById(R.id.et_repin)).setText("5679");
        pinSetup.findViewById(R.id.btnNext).performClick();
        // The PINs 5678 and 5679 differ, so the snackbar reports the mismatch and nothing is
        // activated; only matching values go on to activation.
        waitFor(() -> "Pin Doesnot match with Each Other".equals(snackbarText(pinSetup)));

        ((EditText) pinSetup.findViewById(R.id.et_repin)).setText("5678");
        pinSetup.findViewById(R.id.btnNext).performClick();
        waitFor(() -> "Activation Successfull!!".equals(dialogTitle()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Activation leads back to LoginActivity, so a fresh login screen is launched to sign in
        // with the new mPIN.
        started(pinSetup, LoginActivity.class);

        // the sign-up carries no device id: the first login with the new mPIN verifies the phone
        LoginActivity login = LoginScreenTest.launch();
        enterCredentials(login, NEW_MOBILE, "5678");
        waitFor(() -> "Verify your device".equals(dialogTitle()));
        // The device prompt is dismissed first, then VerifyFragment takes the code BankServer sent
        // to NEW_MOBILE for this login.
        ShadowDialog.getLatestDialog().dismiss();
        View code = dialogView(login, VerifyFragment.class);
        ((EditText) code.findViewById(R.id.etVerify)).setText(BankServer.lastOtp(NEW_MOBILE));
        code.findViewById(R.id.btnVerify).performClick();
        // A successful device verification opens MainActivity, which receives the mPIN in its pin
        // extra.
        assertEquals("5678", started(login, MainActivity.class).getStringExtra("pin"));
    }
}

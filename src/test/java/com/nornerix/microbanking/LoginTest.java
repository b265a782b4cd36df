/*
 * Drives sign-in through the login screen and checks where it leads: refusals for empty fields and
 * a wrong mPIN, verification of a new device by a one-time code and its resend, fingerprint login
 * with the stored mPIN, and the switch to Nepali and back. The effects are read from the rows in
 * the application's DaoSession, from TmkSharedPreferences and from the activity that login starts,
 * and BankServer.lastOtp is used to learn the codes the server sent.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.loginDetails.loginFragment.LoginFragment;
import com.nornerix.microbanking.loginDetails.verify.VerifyFragment;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.AESHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

public class LoginTest extends AppTest {

    /**
     * Takes the session from the running application, so the tests read the same database the app
     * writes. The cast requires the test application to be a MoboScanApplication.
     */
    static DaoSession daoSession() {
        return ((MoboScanApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    @Test
    public void goodCredentialsOnAKnownDeviceOpenTheHubWithThePin() throws Exception {
        Intent home = login();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The hub gets the mPIN in plain form as the pin extra, while the copy kept in preferences
        // must be encrypted, as checked below.
        assertEquals(MPIN, home.getStringExtra("pin"));
        // One successful login stores exactly one token response.
        assertEquals(1, daoSession().getTokenResponseDao().loadAll().size());
        TmkSharedPreferences preferences = new TmkSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(MOBILE, preferences.getUsername());
        // The stored mPIN must differ from the typed one and still decrypt back to it with
        // AESHelper, both the login copy and the copy kept for biometric login.
        assertNotEquals(MPIN, preferences.getMpin());
        assertEquals(MPIN, AESHelper.decrypt(preferences.getMpin()));
        assertEquals(MPIN, AESHelper.decrypt(preferences.getMpinForEnableBiometric()));
    }

    @Test
    public void wrongPinAndEmptyFieldsAreRefused() {
        LoginActivity activity = LoginScreenTest.launch();
        // With both fields empty, each EditText gets its own error text.
        enterCredentials(activity, "", "");
        assertEquals("Please enter your mobile number", ((EditText) activity.findViewById(R.id.usernameEt)).getError().toString());
        assertEquals("Please enter your mPIN", ((EditText) activity.findViewById(R.id.passwordEt)).getError().toString());

        enterCredentials(activity, MOBILE, "9999");
        // dialogText may be null until a dialog appears, hence the null check before contains; the
        // empty token table then shows that the refused login stored nothing.
        waitFor(() -> dialogText() != null && dialogText().contains("did not match"));
        assertTrue(daoSession().getTokenResponseDao().loadAll().isEmpty());
    }

    @Test
    public void aNewDeviceIsVerifiedWithTheCodeSentToThePhone() {
        LoginActivity activity = LoginScreenTest.launch();
        enterCredentials(activity, MOBILE, MPIN);
        // This device has not been trusted on the server, so correct credentials lead to a
        // verification dialog instead of the hub.
        waitFor(() -> "Verify your device".equals(((TextView) ((com.afollestad.materialdialogs.MaterialDialog)
                ShadowDialog.getLatestDialog()).getTitleView()).getText().toString()));
        String firstCode = BankServer.lastOtp(MOBILE);
        assertNotNull(firstCode);
        // The code entry only appears as VerifyFragment, tagged with its simple class name, after
        // this dialog is dismissed.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(VerifyFragment.class.getSimpleName()) != null);
        DialogFragment verify = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(VerifyFragment.class.getSimpleName());
        EditText code = verify.getView().findViewById(R.id.etVerify);

        verify.getView().findViewById(R.id.btnResendVerify).performClick();
        // A resend must issue a different code; the wait ends only when lastOtp no longer equals
        // the first one.
        waitFor(() -> !firstCode.equals(BankServer.lastOtp(MOBILE)));

        // Picks a code that cannot match: if the server's current code is 000000 the test types
        // 111111, otherwise it types 000000.
        code.setText("000000".equals(BankServer.lastOtp(MOBILE)) ? "111111" : "000000");
        verify.getView().findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "Verification Failed".equals(((com.afollestad.materialdialogs.MaterialDialog)
                ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));

        // With the right code the hub starts, one verification row is stored and the login
        // activity finishes itself.
        code.setText(BankServer.lastOtp(MOBILE));
        verify.getView().findViewById(R.id.btnVerify).performClick();
        started(activity, MainActivity.class);
        assertEquals(1, daoSession().getVerifyResponseDao().loadAll().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFingerprintLogsInWithTheStoredPin() {
        MainActivity hub = home();
        ((TextView) hub.findViewById(R.id.switchFingerprintLogin)).performClick();
        // Turning on the fingerprint switch keeps the mPIN for biometric login; a verification row
        // is then added and the tokens deleted, so the next launch finds a verified device with no
        // session.
        daoSession().getVerifyResponseDao().insert(new com.nornerix.microbanking.model.VerifyResponse());
        daoSession().getTokenResponseDao().deleteAll();

        LoginActivity activity = LoginScreenTest.launch();
        assertTrue(activity.findViewById(R.id.fingerprintIcon).isShown());
        activity.findViewById(R.id.fingerprintIcon).performClick();
        // Takes the first fragment in the manager, which requires LoginFragment to be first in its
        // list.
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // the sensor reports a recognised finger
        fragment.new FingerprintHandler(activity).onAuthenticationSucceeded(null);
        assertEquals(MPIN, started(activity, MainActivity.class).getStringExtra("pin"));
        assertEquals(1, daoSession().getTokenResponseDao().loadAll().size());
    }

    @Test
    public void theLanguageSwitchesToNepaliAndBack() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Kept as a controller because the screen is read again after each switch through
        // controller.get(), which returns the instance the controller holds at that moment.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, launcher).setup();
        controller.get().findViewById(R.id.tvLanguage).performClick();
        waitFor(() -> true);
        LoginActivity nepali = controller.get();
        assertEquals("लगइन", ((Button) nepali.findViewById(R.id.loginBtn)).getText().toString());
        // In Nepali the button shows the Nepali label and the toggle offers English as the way
        // back.
        assertEquals("English", ((TextView) nepali.findViewById(R.id.tvLanguage)).getText().toString());

        nepali.findViewById(R.id.tvLanguage).performClick();
        waitFor(() -> true);
        LoginActivity english = controller.get();
        assertEquals("Login", ((Button) english.findViewById(R.id.loginBtn)).getText().toString());
        // Switching back must also clear the Nepali flag in preferences, not only change the
        // labels.
        assertFalse(new TmkSharedPreferences(english).isNepaleseLanguage());
    }
}

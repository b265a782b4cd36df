/*
 * Exercises the home hub after login and the screens around it: what the hub shows and stores for
 * other screens, notification broadcasts and logout, logging in again on the lock screen by mPIN
 * and by fingerprint, confirming payments with the PIN, and the privacy policy text. Each test
 * starts from home() or the login screen against the reset BankServer and waits on the main looper
 * for server answers. Fingerprint success is produced by calling onAuthenticationSucceeded on the
 * app's handler classes directly.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.lockScreen.LockScreenActivity;
import com.nornerix.microbanking.lockScreen.LockScreenDialogFragment;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.settings.DisclaimerActivity;
import com.nornerix.microbanking.utilities.DialogAuthenticationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer;

public class HomeTest extends AppTest {

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubShowsTheCustomerAndKeepsWhatOtherScreensRead() {
        MainActivity hub = home();
        DaoSession daoSession = LoginTest.daoSession();
        // Notices, banking services and banners may arrive after the balance that home() waits
        // for, so the test waits for all of them before asserting.
        waitFor(() -> !daoSession.getNoticeDetailDao().loadAll().isEmpty()
                && new TmkSharedPreferences(hub).getBankingServices() != null
                && ((RecyclerView) hub.findViewById(R.id.footerBannerRecyclerView)).getAdapter() != null
                && ((RecyclerView) hub.findViewById(R.id.bannerRecyclerView)).getAdapter() != null);
        assertEquals("images/home-banner-1.png", daoSession.getBannerDetailDao().loadAll().get(0).getImage());
        assertEquals(1, ((RecyclerView) hub.findViewById(R.id.footerBannerRecyclerView)).getAdapter().getItemCount());
        assertEquals("Hari Bahadur Thapa", text(hub, R.id.tvUserName));
        // Only the prefix is checked, because the rest depends on the clock at login.
        assertTrue(text(hub, R.id.tvLoginTime).startsWith("Logged in at 20"));
        assertEquals("00101000000011", text(hub, R.id.tvAccountNumber));
        assertEquals("Available balance: NPR 52500.00", text(hub, R.id.tvBalance));
        assertEquals(3, daoSession.getAccountDetailDao().loadAll().size());
        assertEquals("Gita Kumari Rai", daoSession.getBeneficiaryDetailDao().loadAll().get(0).getName());
        // The banking services are kept as one string; the test looks for the quoted service name
        // inside it.
        assertTrue(new TmkSharedPreferences(hub).getBankingServices().contains("\"statement\""));
        assertEquals("Nornerix Bank Limited", new TmkSharedPreferences(hub).getBankName());
    }

    @Test
    public void aNotificationIsShownAndLogoutEndsTheSession() {
        MainActivity hub = home();
        // The hub listens for the "notificationBroadcast" action and shows the message in a
        // dialog.
        Intent broadcast = new Intent("notificationBroadcast").putExtra("title", "Offer").putExtra("message", "Free transfers today");
        hub.sendBroadcast(broadcast);
        waitFor(() -> "Free transfers today".equals(dialogText()));

        hub.findViewById(R.id.btnLogout).performClick();
        // Logout removes the stored token at once, before the login screen is reached.
        assertTrue(LoginTest.daoSession().getTokenResponseDao().loadAll().isEmpty());
        assertNotNull(started(hub, LoginActivity.class));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theLockScreenLogsInAgainAfterTheSessionExpired() {
        home();
        String oldToken = LoginTest.daoSession().getTokenResponseDao().loadAll().get(0).getAccessToken();
        BankServer.expireSessions();
        // A fresh hub built with an empty Intent: its first request carries the expired token,
        // which brings up the session dialog.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        waitFor(() -> "Your session has expired. Please login again to continue.".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();
        Intent intent = started(hub, LockScreenActivity.class);
        // The "caller" extra tells the lock screen which screen sent the user there.
        assertEquals("MainActivity", intent.getStringExtra("caller"));

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        View screen = lock.getSupportFragmentManager().findFragmentByTag("LockScreenDialogFragment").getView();
        ((EditText) screen.findViewById(R.id.passwordEt)).setText("9999");
        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "Your mPIN did not match. Please retry with a valid mPIN.".equals(dialogText()));
        assertTrue(!lock.isFinishing());

        ((EditText) screen.findViewById(R.id.passwordEt)).setText(MPIN);
        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(lock::isFinishing);
        // A successful unlock stores a new access token in place of the expired one.
        assertNotEquals(oldToken, LoginTest.daoSession().getTokenResponseDao().loadAll().get(0).getAccessToken());

        // with fingerprint login on, a recognised finger logs in again and closes the fingerprint dialog
        hub.findViewById(R.id.switchFingerprintLogin).performClick();
        // Ends the new session too, so the second lock screen has to log in again.
        BankServer.expireSessions();
        LockScreenActivity again = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        LockScreenDialogFragment fragment = (LockScreenDialogFragment) again.getSupportFragmentManager().findFragmentByTag("LockScreenDialogFragment");
        fragment.getView().findViewById(R.id.fingerprintIconVerify).performClick();
        Dialog fingerprint = ShadowDialog.getLatestDialog();
        // Calling onAuthenticationSucceeded on the fragment's inner handler, with a null result,
        // plays the part of the sensor.
        fragment.new FingerprintHandlerLockScreen(again).onAuthenticationSucceeded(null);
        // Success must close the fingerprint dialog that the icon opened.
        assertFalse(fingerprint.isShowing());
        waitFor(again::isFinishing);
    }

    @Test
    public void paymentsAreConfirmedWithTheStoredPin() {
        MainActivity hub = home();
        // With the biometric mPIN cleared, the PIN path can only compare against the main mPIN.
        new TmkSharedPreferences(hub).setMpinForEnableBiometric(null); // only the main mPIN is stored
        List<String> results = new ArrayList<>();
        DialogAuthenticationFragment dialog = DialogAuthenticationFragment.newInstance();
        dialog.setOnFingerSelectionListener(new DialogAuthenticationFragment.OnFingerSelectionListener() {
            @Override
            public void onFingerAcceptSuccess(String mPin) {
                results.add("pin " + mPin);
            }

            @Override
            public void onFingerAcceptFailure(String message) {
                results.add(message);
            }
        });
        dialog.show(hub.getSupportFragmentManager(), "");
        waitFor(() -> dialog.getView() != null);
        // the sensor reports a recognised finger, but fingerprint login was never enabled
        DialogAuthenticationFragment.DialogFingerPrintHandler sensor = dialog.new DialogFingerPrintHandler(hub);
        // With fingerprint login off, this success adds nothing to the results, as the first
        // expected list shows.
        sensor.onAuthenticationSucceeded(null);
        dialog.getView().findViewById(R.id.fingerprintUsePin).performClick();
        EditText pin = dialog.dialogConfirm.findViewById(R.id.editTextEnterPin);
        // "0000" is rejected with "MPin does not match." and the dialog stays open for a retry,
        // where the right mPIN is handed back through onFingerAcceptSuccess.
        pin.setText("0000");
        dialog.dialogConfirm.findViewById(R.id.usePinConfirm).performClick();
        pin.setText(MPIN);
        dialog.dialogConfirm.findViewById(R.id.usePinConfirm).performClick();
        assertEquals(List.of("MPin does not match.", "pin " + MPIN), results);

        // enabled, the finger is taken after going from the PIN dialog back to the fingerprint
        hub.findViewById(R.id.switchFingerprintLogin).performClick();
        // Going from the PIN dialog back to the fingerprint turns the fingerprint path on again;
        // only then does the sensor's success add the mPIN as a third result.
        dialog.getView().findViewById(R.id.fingerprintUsePin).performClick();
        dialog.dialogConfirm.findViewById(R.id.useFingerprint).performClick();
        sensor.onAuthenticationSucceeded(null);
        assertEquals(List.of("MPin does not match.", "pin " + MPIN, "pin " + MPIN), results);
    }

    @Test
    public void thePrivacyPolicyNamesTheBank() {
        LoginActivity login = LoginScreenTest.launch();
        // Tapping the accept-policy text opens DisclaimerActivity.
        login.findViewById(R.id.tv_accept_policy).performClick();
        DisclaimerActivity policy = Robolectric.buildActivity(DisclaimerActivity.class, started(login, DisclaimerActivity.class)).setup().get();
        String text = text(policy, R.id.tvEULAtext);
        // The policy text must name the bank the app is built for.
        assertTrue(text.contains("Your consent to use Nornerix Bank Limited Official Mobile Banking Application"));
    }
}

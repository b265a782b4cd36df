package com.nornerix.microbanking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** Base of the app's tests: the bank stand-in runs and is back at its seeded state before each test. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /** A customer of the stand-in's data file. */
    public static final String MOBILE = "9841000001";
    public static final String MPIN = "1234";

    @Before
    public void startBank() throws Exception {
        // Both run before each test; reset returns the seeded data, so one test's payments never
        // show up in another.
        BankServer.start();
        BankServer.reset();
    }

    /** Each test has folders of its own, while FileProvider keeps the ones it found first for the whole JVM. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's static root cache; it is cleared by reflection because it has
        // no public reset.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets answers already posted run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives the server's threads time to answer before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the dialog shown last (the app's info dialogs are MaterialDialogs). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest is not a MaterialDialog.
        return dialog instanceof MaterialDialog ? ((MaterialDialog) dialog).getContentView().getText().toString() : null;
    }

    /** The text of the snackbar on the screen; null until Material's one SnackbarManager has shown it. */
    public static String snackbarText(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The PDF that a viewer's Intent hands over: the file of that name in the app's folder. */
    public static String pdf(Intent viewer) throws IOException {
        File file = new File(Utility.getRootDirPath(RuntimeEnvironment.getApplication()), viewer.getData().getLastPathSegment());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** Types the credentials on the login screen and taps Login. */
    public static void enterCredentials(LoginActivity activity, String mobile, String mpin) {
        ((EditText) activity.findViewById(R.id.usernameEt)).setText(mobile);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(mpin);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    /** Logs in through the login screen on a phone the bank verified before; returns the Intent that opens the hub. */
    public static Intent login() {
        // The device's unique ID is registered as trusted first, so login goes straight to the
        // hub.
        BankServer.trustDevice(MOBILE, new TmkSharedPreferences(RuntimeEnvironment.getApplication()).getRandomUniqueID());
        LoginActivity activity = LoginScreenTest.launch();
        enterCredentials(activity, MOBILE, MPIN);
        return started(activity, MainActivity.class);
    }

    /** Waits until the activity starts the given screen; returns the Intent it started it with. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        // One-element array, since the lambda cannot assign a local.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Intents before the match are taken off the queue and lost, so a later call cannot
            // find them.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Logs in and opens the home hub as the login screen does; waits until it has loaded. */
    public static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, login()).setup().get();
        // The hub counts as loaded once the balance text is non-empty.
        waitFor(() -> activity.findViewById(R.id.tvBalance) != null
                && ((android.widget.TextView) activity.findViewById(R.id.tvBalance)).length() > 0);
        return activity;
    }

    /** Taps the hub's entry with that title. */
    public static void openEntry(MainActivity hub, String title) {
        androidx.recyclerview.widget.RecyclerView entries = hub.findViewById(R.id.recyclerHome);
        for (int position = 0; position < entries.getAdapter().getItemCount(); position++) {
            // Rows have view holders only once laid out, so each position is scrolled to and idled
            // before reading.
            entries.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View item = entries.findViewHolderForAdapterPosition(position).itemView;
            if (title.equals(((android.widget.TextView) item.findViewById(R.id.textViewLoginMenu)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // Reached when no entry has that title.
        throw new AssertionError("no entry " + title);
    }
}

/*
 * Covers the settings area under Robolectric: the settings tabs in the hub and the switch to
 * Nepali, the app settings screen with its SMS-mode permission and language, the mPIN change
 * followed by a fresh login, and the beneficiary list with its add, edit and delete forms. Screens
 * open by tapping a hub entry and building the activity from the Intent the hub started. Forms
 * started for a result are built from that request, and their result Intent is handed back through
 * the list's shadow. Stored state is checked through TmkSharedPreferences, AESHelper and the DAO
 * session.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.loginDetails.LoginActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.BeneficiaryDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.settings.AppSettingActivity;
import com.nornerix.microbanking.settings.changePin.ChangePinnActivity;
import com.nornerix.microbanking.settings.beneficiary.BeneficiaryActivity;
import com.nornerix.microbanking.settings.beneficiary.addBeneficiary.AddBeneficiaryActivity;
import com.nornerix.microbanking.utilities.AESHelper;
import com.nornerix.microbanking.utilities.LocaleUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SettingsTest extends AppTest {

    /**
     * Two tests switch to Nepali, so every test ends by setting the locale back to US English,
     * keeping Nepali out of the tests that follow.
     */
    @After
    public void backToEnglish() {
        LocaleUtils.setLocale(new Locale("en", "US"));
    }

    /**
     * Taps the named hub entry, then builds and sets up the screen the hub started. The entry name
     * must be in the hub's current language.
     */
    static <T extends Activity> T open(MainActivity hub, String entry, Class<T> screen) {
        openEntry(hub, entry);
        return Robolectric.buildActivity(screen, started(hub, screen)).setup().get();
    }

    /**
     * Reads the tab titles in order, so the whole list can be compared in one assertion before and
     * after the language switch.
     */
    static List<String> tabs(View settings) {
        TabLayout tabs = settings.findViewById(R.id.tabsSettings);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the row to be bound, since findViewHolderForAdapterPosition gives null for a row
     * that is not laid out yet.
     */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the latest dialog; the cast fails if that dialog is not a
     * MaterialDialog.
     */
    static void clickPositive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void theSettingsTabsShowTheAccountsAndSwitchTheHubToNepali() {
        // The controller is kept because choosing Nepali rebuilds the hub. After the switch, views
        // are found again through controller.get() rather than reused.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login()).setup();
        openEntry(controller.get(), "Settings");
        waitFor(() -> controller.get().findViewById(R.id.tabsSettings) != null);
        View settings = controller.get().findViewById(R.id.mainContainer);
        assertEquals(List.of("Account list", "Settings", "Disclaimer"), tabs(settings));
        RecyclerView accounts = settings.findViewById(R.id.recyclerAccList);
        // Row 1 is the second of the three accounts.
        assertEquals("00102000000012", text(row(accounts, 1), R.id.textViewAccountNO));
        assertEquals("Current", text(row(accounts, 1), R.id.textViewAccountType));
        assertEquals("Pokhara Branch", text(row(accounts, 1), R.id.textViewBankBranch));
        assertEquals(3, accounts.getAdapter().getItemCount());

        ((ViewPager) settings.findViewById(R.id.pagerSettings)).setCurrentItem(2);
        waitFor(() -> settings.findViewById(R.id.tvEULAtext) != null);
        assertTrue(text(settings, R.id.tvEULAtext).contains("Nornerix Bank Limited"));

        settings.findViewById(R.id.rbNepali).performClick();
        // Waits both for the tabs to be back and for the first locale in the hub's configuration
        // to be Nepali.
        waitFor(() -> controller.get().findViewById(R.id.tabsSettings) != null
                && "ne".equals(controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage()));
        assertTrue(new TmkSharedPreferences(controller.get()).isNepaleseLanguage());
        assertEquals(List.of("खाताहरू", "सेटिङ", "अस्वीकरण"), tabs(controller.get().findViewById(R.id.mainContainer)));
    }

    @Test
    public void appSettingsKeepTheSmsModeOnceAllowedAndTheLanguage() {
        MainActivity hub = home();
        TmkSharedPreferences preferences = new TmkSharedPreferences(hub);
        openEntry(hub, "App settings");
        ActivityController<AppSettingActivity> controller = Robolectric.buildActivity(AppSettingActivity.class,
                started(hub, AppSettingActivity.class)).setup();
        AppSettingActivity screen = controller.get();
        // Tapping SMS does not switch at once: Internet stays checked and the preference stays off
        // until READ_PHONE_STATE is granted.
        screen.findViewById(R.id.rbSMS).performClick();
        assertTrue(((RadioButton) screen.findViewById(R.id.rbInternet)).isChecked());
        assertFalse(preferences.isSmsMde());
        // the phone asks the user, who allows reading the phone state
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // The grant is delivered by calling the callback directly, with the request code and
        // permissions the screen asked for.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(((RadioButton) screen.findViewById(R.id.rbSMS)).isChecked());
        assertTrue(preferences.isSmsMde());

        screen.findViewById(R.id.rbNepali).performClick();
        assertTrue(preferences.isNepaleseLanguage());
        controller.get().onBackPressed();
        Intent back = started(controller.get(), MainActivity.class);
        // Leaving app settings restarts the hub as a new task with the top cleared. The flags are
        // compared whole, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        MainActivity nepaliHub = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals("सेटिङ", nepaliHub.getString(R.string.settings));

        // The hub is now Nepali, so the entry is found by its Nepali label, and both choices are
        // still set on reopening.
        AppSettingActivity again = open(nepaliHub, "एप सेटिङ", AppSettingActivity.class);
        assertTrue(((RadioButton) again.findViewById(R.id.rbSMS)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rbNepali)).isChecked());
    }

    static void submitPins(Activity screen, String oldPin, String newPin, String confirmPin) {
        ((EditText) screen.findViewById(R.id.edittextOldPIN)).setText(oldPin);
        ((EditText) screen.findViewById(R.id.edittextNewPIN)).setText(newPin);
        ((EditText) screen.findViewById(R.id.edittextConfirmPIN)).setText(confirmPin);
        screen.findViewById(R.id.buttonSubmit).performClick();
    }

    @Test
    public void theNewPinIsCheckedOnTheServerKeptAndLogsIn() throws Exception {
        ChangePinnActivity screen = open(home(), "Change PIN", ChangePinnActivity.class);
        // New and confirm PINs differ by one digit, which is caught at once on the confirm field.
        // The message is matched with its double space.
        submitPins(screen, MPIN, "5678", "5679");
        assertEquals("New pin  and Confirm pin do not match",
                ((EditText) screen.findViewById(R.id.edittextConfirmPIN)).getError().toString());

        // The server refuses a wrong old PIN, and both encrypted copies (the mPIN and the one kept
        // for biometrics) still decrypt to the old PIN.
        submitPins(screen, "9999", "5678", "5678");
        waitFor(() -> "Your old PIN is incorrect.".equals(dialogText()));
        TmkSharedPreferences preferences = new TmkSharedPreferences(screen);
        assertEquals(MPIN, AESHelper.decrypt(preferences.getMpin()));
        assertEquals(MPIN, AESHelper.decrypt(preferences.getMpinForEnableBiometric()));

        // On success both stored copies change, and dismissing the message sends the user to
        // login.
        submitPins(screen, MPIN, "5678", "5678");
        waitFor(() -> "Pin changed successfully".equals(dialogText()));
        assertEquals("5678", AESHelper.decrypt(preferences.getMpin()));
        assertEquals("5678", AESHelper.decrypt(preferences.getMpinForEnableBiometric()));
        ShadowDialog.getLatestDialog().dismiss();
        started(screen, LoginActivity.class);

        // A fresh login with the new PIN reaches the hub.
        LoginActivity login = LoginScreenTest.launch();
        enterCredentials(login, MOBILE, "5678");
        started(login, MainActivity.class);
    }

    @Test
    public void beneficiariesAreListedAndDeleted() {
        BeneficiaryActivity screen = open(home(), "Beneficiaries", BeneficiaryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvBeneficiary);
        View gita = row(list, 0);
        assertEquals("Gita Kumari Rai", text(gita, R.id.tvName));
        assertEquals("00101000000021", text(gita, R.id.tvAccount));
        assertEquals("Biratnagar Branch", text(gita, R.id.tvBankBranch));

        // Deleting asks for confirmation naming the beneficiary. After the positive button, the
        // list hides once empty and the table holds no beneficiary.
        gita.findViewById(R.id.ibDelete).performClick();
        assertTrue(dialogText().contains("Gita Kumari Rai"));
        clickPositive();
        waitFor(() -> list.getVisibility() == View.GONE);
        assertTrue(LoginTest.daoSession().getBeneficiaryDetailDao().loadAll().isEmpty());
    }

    /** The form the list started for a result. */
    static AddBeneficiaryActivity form(BeneficiaryActivity list, int requestCode) {
        // Checks the request code the list used, then builds the form from that Intent so it opens
        // in the mode the list asked for.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        AddBeneficiaryActivity form = Robolectric.buildActivity(AddBeneficiaryActivity.class, request.intent).setup().get();
        waitFor(() -> true);
        return form;
    }

    /** Submits the form and hands its result back to the list. */
    static void submit(BeneficiaryActivity list, AddBeneficiaryActivity form) {
        // Waits for the success message; its positive button finishes the form, whose result is
        // then handed back under the form's own Intent.
        form.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> "Beneficiary added/updated successfully".equals(dialogText()));
        clickPositive();
        assertTrue(form.isFinishing());
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_OK,
                shadowOf(form).getResultIntent());
    }

    @Test
    public void aBeneficiaryIsAddedThenEdited() {
        MainActivity hub = home();
        // Waits until three branches are stored, so the branch spinner has an entry at the
        // position chosen below.
        waitFor(() -> LoginTest.daoSession().getBranchDetailDao().count() == 3);
        BeneficiaryActivity screen = open(hub, "Beneficiaries", BeneficiaryActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvBeneficiary);

        screen.findViewById(R.id.buttonAddBeneficiary).performClick();
        // Adding and editing are started with different request codes, 8765 and 37654.
        AddBeneficiaryActivity add = form(screen, 8765);
        // Submitting an empty form sets errors on both name and account; the messages are matched
        // as written.
        add.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please provided beneficiary full name",
                ((TextInputLayout) add.findViewById(R.id.tilName)).getError().toString());
        assertEquals("Please provided beneficiary account number",
                ((TextInputLayout) add.findViewById(R.id.tilAccount)).getError().toString());
        ((EditText) add.findViewById(R.id.etName)).setText("Ram Thapa");
        ((EditText) add.findViewById(R.id.etAccountNumber)).setText("00102000000055");
        // the list under the hint: Head Office, Pokhara Branch...
        ((MaterialSpinner) add.findViewById(R.id.spinnerBankBranch)).setSelection(2);
        waitFor(() -> true);
        submit(screen, add);
        // The new beneficiary is row 1, after the one already stored at row 0.
        View ram = row(list, 1);
        assertEquals("Ram Thapa", text(ram, R.id.tvName));
        assertEquals("Pokhara Branch", text(ram, R.id.tvBankBranch));

        ram.findViewById(R.id.ibEdit).performClick();
        AddBeneficiaryActivity edit = form(screen, 37654);
        // The edit form opens filled from the chosen row, branch included.
        assertEquals("00102000000055", ((EditText) edit.findViewById(R.id.etAccountNumber)).getText().toString());
        assertEquals("Pokhara Branch", ((MaterialSpinner) edit.findViewById(R.id.spinnerBankBranch)).getSelectedItem().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("Ram Bahadur Thapa");
        submit(screen, edit);
        waitFor(() -> "Ram Bahadur Thapa".equals(text(row(list, 1), R.id.tvName)));
        assertEquals("00102000000055", text(row(list, 1), R.id.tvAccount));
        List<BeneficiaryDetail> stored = LoginTest.daoSession().getBeneficiaryDetailDao().loadAll();
        // Two entries are stored after the edit, so the beneficiary was updated in place, not
        // added again.
        assertEquals(2, stored.size());
        assertEquals("Ram Bahadur Thapa", stored.get(1).getName());
    }
}

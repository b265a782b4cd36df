/*
 * Exercises TopUpActivity, the screen the hub's services grid opens for each service, through its
 * forms: data packs chosen from a spinner or from SelectDatapackActivity, mobile top-ups with
 * field checks, receipts, saved payments, demat renewals and favourites. Most payments go through
 * the same chain: the form's proceed button, a ConfirmDataDialog, an EnterPinDialogFragment in the
 * form's child manager, then a result fragment. The helpers follow that order. Balances are
 * checked afterwards by calling NetworkService directly with the stored token, and a service's
 * recent or saved payments are read by opening that service again from the hub.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.airlinesNew.AirlinesActivity;
import com.nornerix.microbanking.datapack.SelectDatapackActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.message_dialogs.EnterPinDialogFragment;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.response.ResponsesFragment;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.microbanking.utilities.ResponseFragment;
import com.nornerix.microbanking.utilities.Utility;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

/** Payments to the services of the hub's grid: top-ups and data packs; saved payments; favourite services. */
public class TopUpTest extends AppTest {

    /** Taps the service in the hub's services grid; returns the screen it opens. */
    static TopUpActivity openService(MainActivity hub, String name) {
        // The adapter is set only after the hub has its services, so tapping before this wait
        // would find no items.
        RecyclerView services = hub.findViewById(R.id.recyclerServices);
        waitFor(() -> services.getAdapter() != null);
        tap(services, name, R.id.textViewLoginMenu);
        // The screen is built from the Intent the hub recorded, because Robolectric does not
        // launch it.
        return Robolectric.buildActivity(TopUpActivity.class, started(hub, TopUpActivity.class)).setup().get();
    }

    static void tap(RecyclerView list, String text, int textId) {
        // Each position is scrolled to, and the looper idled, so its view holder is bound before
        // being read. Without this, rows beyond the first screen would give a null holder.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            if (text.equals(((TextView) item.findViewById(textId)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // Reaching the end with no matching label fails the test and names the missing text.
        throw new AssertionError("no item " + text);
    }

    /**
     * Returns the first fragment of the type whose view exists, waiting until there is one. A
     * matching fragment that is added but has no view yet is skipped until its view is created.
     */
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        Supplier<T> find = () -> {
            for (Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        };
        waitFor(() -> find.get() != null);
        return find.get();
    }

    /** Confirms the details shown by that manager and authorises with the mPIN. */
    static void confirmWithPin(FragmentManager confirmedBy, Fragment form, String pin) {
        // The confirm dialog sits in whichever manager the caller passes: the activity's for data
        // packs, the form's child manager for top-ups. The PIN dialog always sits in the form's
        // child manager.
        shown(confirmedBy, ConfirmDataDialog.class).getView().findViewById(R.id.btnProceed).performClick();
        View dialog = shown(form.getChildFragmentManager(), EnterPinDialogFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.editTextEnterPin)).setText(pin);
        dialog.findViewById(R.id.usePinConfirm).performClick();
    }

    static String resultMessage(TopUpActivity screen) {
        View result = shown(screen.getSupportFragmentManager(), ResponsesFragment.class).getView();
        return ((TextView) result.findViewById(R.id.tvContent)).getText().toString();
    }

    static String balance(String account) throws Exception {
        // Uses the first stored token row, so a login must already have saved one. Retrofit's
        // execute makes the call synchronously on the test thread.
        String token = Utility.getToken(LoginTest.daoSession().getTokenResponseDao().loadAll().get(0));
        return NetworkUtil.getInstance().getRetrofit().create(NetworkService.class)
                .getBalance(token, account, "balance").execute().body().getDetails().getAvailableBalance();
    }

    /** The value of the row with that title in a list of details. */
    static String row(RecyclerView rows, String title) {
        // Only children that are laid out are searched, so a row scrolled off screen gives null,
        // just as a missing title does.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(text(rows.getChildAt(i), R.id.tvTitle))) {
                return text(rows.getChildAt(i), R.id.tvValue);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDataPackChosenFromTheListIsBoughtForTheNumberAndListedInItsServiceOnly() throws Exception {
        MainActivity hub = home();
        TopUpActivity screen = openService(hub, "NTC Data Pack");
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer);
        View view = form.getView();
        waitFor(() -> ((Spinner) view.findViewById(R.id.spinnerPackages)).getAdapter() != null);
        ((Spinner) view.findViewById(R.id.spinner_Account)).setSelection(1);
        ((EditText) view.findViewById(R.id.etMobileNumber)).setText("98412");
        view.findViewById(R.id.btnproceed).performClick();
        // A 5-digit number is refused with a length error on the TextInputLayout, and no
        // confirmation is shown.
        assertEquals("number should have 10 digit", ((TextInputLayout) view.findViewById(R.id.tilMobileNUmber)).getError().toString());

        ((EditText) view.findViewById(R.id.etMobileNumber)).setText("9841234567");
        ((Spinner) view.findViewById(R.id.spinnerPackages)).setSelection(2);
        // Idling lets the spinner's selection listener update the form before proceed is pressed.
        // The confirmation then names the pack at position 2.
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btnproceed).performClick();
        View confirm = shown(screen.getSupportFragmentManager(), ConfirmDataDialog.class).getView();
        assertEquals("NTC 20 GB Monthly", row(confirm.findViewById(R.id.rvConfirmData), "Data Package"));
        // Cancel closes the confirmation without paying, so the pack can be chosen again through
        // the picker.
        confirm.findViewById(R.id.btnCancel).performClick();

        view.findViewById(R.id.etselectDataPack).performClick();
        Intent pick = started(screen, SelectDatapackActivity.class);
        SelectDatapackActivity picker = Robolectric.buildActivity(SelectDatapackActivity.class, pick).setup().get();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView weekly = picker.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_select_data_pack);
        tap(weekly, "NTC 5 GB Weekly", R.id.select_data_title);
        assertTrue(picker.isFinishing());
        // The picker's result is delivered to the form by hand because Robolectric does not route
        // activity results. The chosen pack's name and price then fill the form.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("NTC 5 GB Weekly", text(view, R.id.etselectDataPack));
        assertEquals("499.0", text(view, R.id.payAmount));

        view.findViewById(R.id.btnproceed).performClick();
        confirmWithPin(screen.getSupportFragmentManager(), form, MPIN);
        assertEquals("NTC 5 GB Weekly activated for 9841234567.", resultMessage(screen));
        assertEquals("52001.00", balance("00101000000011"));

        ListView recent = openService(hub, "NTC Data Pack").findViewById(R.id.lvRecentPayments);
        assertEquals(1, recent.getCount());
        // The paid number and amount begin the recent-payment line, and the list for Ncell Data
        // Pack stays empty, so recent payments are kept per service.
        assertTrue(recent.getItemAtPosition(0).toString().startsWith("9841234567   Rs. 499.0   20"));
        assertEquals(0, ((ListView) openService(hub, "Ncell Data Pack").findViewById(R.id.lvRecentPayments)).getCount());
    }

    @Test
    public void aDataPackIsPickedAfterAPickerRotationForAServiceWithoutNumberPrefixes() {
        MainActivity hub = home();
        // Waits until the hub has stored service 3, then clears its label prefix before the screen
        // opens, so the form loads the service without number prefixes.
        waitFor(() -> LoginTest.daoSession().getServiceDetailDao().load(3L) != null);
        ServiceDetail ncell = LoginTest.daoSession().getServiceDetailDao().load(3L);
        ncell.setLabelPrefix(null);
        LoginTest.daoSession().getServiceDetailDao().update(ncell);
        TopUpActivity screen = openService(hub, "Ncell Data Pack");
        View view = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        waitFor(() -> ((Spinner) view.findViewById(R.id.spinnerPackages)).getAdapter() != null);
        ((Spinner) view.findViewById(R.id.spinner_Account)).setSelection(1);
        ((EditText) view.findViewById(R.id.etMobileNumber)).setText("9701234567");

        view.findViewById(R.id.etselectDataPack).performClick();
        Intent pick = started(screen, SelectDatapackActivity.class);
        ActivityController<SelectDatapackActivity> picker = Robolectric.buildActivity(SelectDatapackActivity.class, pick).setup();
        // recreate rebuilds the picker as a rotation would; its first page's fragment must still
        // be found and must still return a result after that.
        picker.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView daily = picker.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_select_data_pack);
        tap(daily, "Ncell 1 GB Daily", R.id.select_data_title);
        assertTrue(picker.get().isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());

        view.findViewById(R.id.btnproceed).performClick();
        View confirm = shown(screen.getSupportFragmentManager(), ConfirmDataDialog.class).getView();
        assertEquals("Ncell 1 GB Daily", row(confirm.findViewById(R.id.rvConfirmData), "Data Package"));
    }

    @Test
    public void aTopUpSavedFromItsResultIsListedForTheServiceAndFillsTheForm() throws Exception {
        MainActivity hub = home();
        TopUpActivity screen = openService(hub, "NTC Top-up");
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer);
        View view = form.getView();
        ((Spinner) view.findViewById(R.id.spinnerAccount)).setSelection(2);
        ((EditText) view.findViewById(R.id.etServiceTo)).setText("9801234567");
        ((EditText) view.findViewById(R.id.etAmount)).setText("6000");
        view.findViewById(R.id.btnProceed).performClick();
        // One click reports both field errors: a number outside the allowed prefixes and an amount
        // above 5000.
        assertEquals("Mobile Number must begin from [984, 985, 986]", ((TextInputLayout) view.findViewById(R.id.tilServiceTo)).getError().toString());
        assertEquals("Amount must be between 10 and 5000", ((TextInputLayout) view.findViewById(R.id.tilAmount)).getError().toString());
        ((EditText) view.findViewById(R.id.etAmount)).setText(".");
        view.findViewById(R.id.btnProceed).performClick();
        assertEquals("Amount must be between 10 and 5000", ((TextInputLayout) view.findViewById(R.id.tilAmount)).getError().toString());

        ((EditText) view.findViewById(R.id.etServiceTo)).setText("9841234567");
        ((EditText) view.findViewById(R.id.etAmount)).setText("100");
        view.findViewById(R.id.btnProceed).performClick();
        // For top-ups the confirmation sits in the form's child manager. The wrong mPIN 9999
        // produces an error dialog, and the form stays open so proceed can be pressed again.
        confirmWithPin(form.getChildFragmentManager(), form, "9999");
        waitFor(() -> "Invalid mPIN.".equals(dialogText()));

        view.findViewById(R.id.btnProceed).performClick();
        confirmWithPin(form.getChildFragmentManager(), form, MPIN);
        assertEquals("NPR 100.00 topped up to 9841234567.", resultMessage(screen));
        assertEquals("10700.00", balance("00102000000012"));

        View result = shown(screen.getSupportFragmentManager(), ResponsesFragment.class).getView();
        result.findViewById(R.id.btnReceipt).performClick();
        Intent[] viewer = new Intent[1];
        TopUpActivity paid = screen;
        // Started intents are drained until the ACTION_VIEW one appears. The array lets the lambda
        // keep that Intent, and paid is an effectively final copy of screen, which is reassigned
        // below.
        waitFor(() -> (viewer[0] = shadowOf(paid).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        String pdf = pdf(viewer[0]);
        // The receipt PDF must quote the transaction id shown in the result's details.
        assertTrue(pdf.contains("(Transaction id: " + row(result.findViewById(R.id.rvDetails), "Transaction ID") + ")"));

        result.findViewById(R.id.savePaymentSwitch).performClick();
        ((EditText) result.findViewById(R.id.savePaymentName)).setText("Mother's phone");
        // With the switch on and a name typed, Done saves the payment. Dismissing the message then
        // finishes the screen.
        result.findViewById(R.id.btnDone).performClick();
        waitFor(() -> "The payment is saved as Mother's phone.".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(screen::isFinishing);

        screen = openService(hub, "NTC Top-up");
        view = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        // A freshly opened NTC Top-up lists the saved payment by its name, and tapping it refills
        // the number and the amount.
        tap(view.findViewById(R.id.rvSavedPayments), "Mother's phone", R.id.tvDesrcription);
        assertEquals("9841234567", text(view, R.id.etServiceTo));
        assertEquals("100", text(view, R.id.etAmount));
    }

    /** Fills the demat form (its rates are shown), renews for the pack at that position and returns the bank's message. */
    static String renewDemat(TopUpActivity screen, View view, int pack) {
        // Proceed is clicked twice. The first click, with valid fields, turns the button into
        // Confirm, and the second brings up the PIN dialog in the form's child manager. The
        // message is read from a ResponseFragment rather than the ResponsesFragment the other
        // payments use.
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer);
        waitFor(() -> ((Spinner) view.findViewById(R.id.spinnerDematDuration)).getAdapter() != null);
        ((Spinner) view.findViewById(R.id.spinnerDematDuration)).setSelection(pack);
        ((Spinner) view.findViewById(R.id.spinner_Account)).setSelection(1);
        ((EditText) view.findViewById(R.id.etCustomerName)).setText("Hari Bahadur Thapa");
        ((EditText) view.findViewById(R.id.etMobileNumber)).setText("9841000001");
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btnproceed).performClick();
        assertEquals("Confirm", text(view, R.id.btnproceed));
        view.findViewById(R.id.btnproceed).performClick();
        View pin = shown(form.getChildFragmentManager(), EnterPinDialogFragment.class).getView();
        ((EditText) pin.findViewById(R.id.editTextEnterPin)).setText(MPIN);
        pin.findViewById(R.id.usePinConfirm).performClick();
        return text(shown(screen.getSupportFragmentManager(), ResponseFragment.class).getView(), R.id.tvContent);
    }

    @Test
    public void aDematAccountIsRenewedForTheChosenPackWithTheRatesFetchedOnOpen() throws Exception {
        TopUpActivity screen = openService(home(), "Demat Renewal");
        View view = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        // The type spinner's adapter appears once the rates fetched on open have arrived, and only
        // then is the form filled.
        waitFor(() -> ((Spinner) view.findViewById(R.id.spinnerType)).getAdapter() != null);
        ((EditText) view.findViewById(R.id.etDematAccount)).setText("1301230000012345");
        assertEquals("Demat account 1301230000012345 is renewed till 2031-07-15.", renewDemat(screen, view, 1));
        assertEquals("51990.00", balance("00101000000011"));
    }

    @Test
    public void aDematAccountLookedUpFirstIsRenewed() throws Exception {
        TopUpActivity screen = openService(home(), "Demat Renewal Online");
        View view = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        ((EditText) view.findViewById(R.id.etDematAccount)).setText("1301239999999999");
        view.findViewById(R.id.btnproceed).performClick();
        // An unknown demat number is refused in a dialog before any details or rates are shown.
        waitFor(() -> "Demat account not found.".equals(dialogText()));

        ((EditText) view.findViewById(R.id.etDematAccount)).setText("1301230000067890");
        view.findViewById(R.id.btnproceed).performClick();
        // The details part becomes visible after the lookup, and idling lets its list lay out
        // before the account holder row is read.
        waitFor(() -> view.findViewById(R.id.detailsPart).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gita kumari rai", row(view.findViewById(R.id.rvDetails), "Account holder"));
        assertEquals("Demat account 1301230000067890 is renewed till 2028-01-10.", renewDemat(screen, view, 0));
        assertEquals("52395.00", balance("00101000000011"));
    }

    @Test
    public void aDematFormWhoseRatesFailedTakesTypingAndRefusesAWrongMobile() {
        MainActivity hub = home();
        ConnectivityManager connectivity = (ConnectivityManager) hub.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is removed only while the screen opens, so the rates request fails, and it
        // is restored right after the message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TopUpActivity screen = openService(hub, "Demat Renewal");
        waitFor(() -> "Please check you internet and try again.".equals(dialogText()));
        shadowOf(connectivity).setActiveNetworkInfo(online);

        View view = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        ((EditText) view.findViewById(R.id.etCustomerName)).setText("Hari Bahadur Thapa");
        ((EditText) view.findViewById(R.id.etMobileNumber)).setText("98410");
        ((EditText) view.findViewById(R.id.etDematAccount)).setText("1301230000012345");
        ((Spinner) view.findViewById(R.id.spinner_Account)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btnproceed).performClick();
        // Even with the rates missing, the fields take input. A 5-digit mobile fails the pattern
        // check, and the button stays Pay instead of moving to Confirm.
        assertEquals("Incorrect Mobile pattern", ((TextInputLayout) view.findViewById(R.id.tilMobileNUmber)).getError().toString());
        assertEquals("Pay", text(view, R.id.btnproceed));
    }

    @Test
    public void aFavouriteServiceIsListedAndOpensItsScreen() {
        MainActivity hub = home();
        openEntry(hub, "Favourites");
        waitFor(() -> hub.findViewById(R.id.tvEmptyFavourites) != null);
        // With no favourites yet, the empty message shows. Popping the back stack returns to the
        // services grid.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tvEmptyFavourites).getVisibility());
        hub.getSupportFragmentManager().popBackStackImmediate();

        TopUpActivity screen = openService(hub, "NTC Data Pack");
        View form = screen.getSupportFragmentManager().findFragmentById(R.id.topUpContainer).getView();
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinnerPackages)).getAdapter() != null);
        // Ticking the form's favourite box adds the service to the hub's favourites list.
        form.findViewById(R.id.cbFavourite).performClick();

        openEntry(hub, "Favourites");
        waitFor(() -> hub.findViewById(R.id.recyclerFavourites) != null);
        RecyclerView favourites = hub.findViewById(R.id.recyclerFavourites);
        assertEquals(1, favourites.getAdapter().getItemCount());
        tap(favourites, "NTC Data Pack", R.id.textViewLoginMenu);
        // The favourite row starts TopUpActivity with the service as a Parcels-wrapped extra,
        // identified by its unique identifier.
        ServiceDetail service = Parcels.unwrap(started(hub, TopUpActivity.class).getParcelableExtra("service"));
        assertEquals("ntc_data_pack", service.getUniqueIdentifier());

        hub.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView services = hub.findViewById(R.id.recyclerServices);
        tap(services, "Airline Tickets", R.id.textViewLoginMenu);
        // Airline Tickets also opens TopUpActivity first, and that screen in turn starts
        // AirlinesActivity with its own service extra.
        TopUpActivity airlines = Robolectric.buildActivity(TopUpActivity.class, started(hub, TopUpActivity.class)).setup().get();
        service = Parcels.unwrap(started(airlines, AirlinesActivity.class).getParcelableExtra("service"));
        assertEquals("airlines", service.getUniqueIdentifier());
    }
}

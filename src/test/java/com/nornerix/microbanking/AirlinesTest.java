/*
 * Exercises the airline booking flow through Robolectric against a local BankServer. The flow
 * opens the service from the hub, searches a sector and date, picks departure and return flights,
 * fills the passenger forms, pays from an account with the PIN or the fingerprint dialog, and
 * downloads the ticket. The static screen field keeps the controller from the latest open(), so
 * rotate() can recreate that activity. The helpers build on each other: open, then search, then
 * pickFlight and passengers, then summary. Each step is a fragment swapped into one container and
 * spinner selections are posted, so every action is followed by a short run of the main looper.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.airlinesNew.AirlinesActivity;
import com.nornerix.microbanking.airlinesNew.bookingResponse.BookingResponseFragment;
import com.nornerix.microbanking.airlinesNew.bookingSummary.BookingSummaryFragment;
import com.nornerix.microbanking.airlinesNew.flightSelection.FlightFareBreakDownDialog;
import com.nornerix.microbanking.airlinesNew.flightSelection.FlightPriceBreakDownDialog;
import com.nornerix.microbanking.airlinesNew.flightSelection.FlightSelectionFragment;
import com.nornerix.microbanking.airlinesNew.passengerDetail.PassengerDetailFragment;
import com.nornerix.microbanking.lockScreen.LockScreenActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.DialogAuthenticationFragment;
import com.nornerix.microbanking.utilities.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

import bankserver.BankServer;
import fr.ganfra.materialspinner.MaterialSpinner;

public class AirlinesTest extends AppTest {

    /** The airline screen that open() started last. */
    static ActivityController<AirlinesActivity> screen;

    /** Opens the airline service from the hub, as a customer does; waits for the form's sectors. */
    static AirlinesActivity open() {
        MainActivity hub = home();
        // Waits until the service detail with id 11 is stored. It is the same row whose favourite
        // flag the last test reads after ticking the box on this screen.
        waitFor(() -> LoginTest.daoSession().getServiceDetailDao().load(11L) != null);
        openEntry(hub, "Airline Tickets");
        // Robolectric does not launch the activity that the hub requested, so the test builds it
        // from the started intent. The controller is kept in screen so that rotate() can recreate
        // this instance.
        screen = Robolectric.buildActivity(AirlinesActivity.class, started(hub, AirlinesActivity.class)).setup();
        AirlinesActivity activity = screen.get();
        // The destination spinner gets its adapter only once the form data has arrived, so the
        // test uses it as the sign that the form is ready.
        waitFor(() -> ((MaterialSpinner) activity.findViewById(R.id.compoundSpinnerToCity)).getAdapter() != null);
        settle();
        return activity;
    }

    /** Lets posted selections and layout run. */
    static void settle() {
        // Advancing the looper clock by 100 ms also runs tasks posted with short delays, which a
        // plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void choose(AirlinesActivity activity, int spinner, int position) {
        ((MaterialSpinner) activity.findViewById(spinner)).setSelection(position);
        settle();
    }

    static Fragment step(AirlinesActivity activity) {
        // Each booking step is a fragment in this container, so the class of the fragment tells
        // which step is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.airlinesContainer);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void click(AirlinesActivity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Searches KTM -> PKR (the form's defaults) for 2 adults and 1 child; waits for the departure list. */
    static AirlinesActivity search(boolean roundTrip) {
        AirlinesActivity activity = open();
        // Positions index the spinners' own lists, so position 2 in both does not mean two of
        // each. The passenger forms that follow show Adult, Adult and Child.
        choose(activity, R.id.compoundSpinnerAdults, 2);
        choose(activity, R.id.compoundSpinnerChildren, 2);
        if (roundTrip) {
            click(activity, R.id.radioButtonRoundTrip);
            click(activity, R.id.compoundArrivalDate);
            // The return is three days ahead, after the departure day, which the no-flights
            // message shows as tomorrow. The date picker's callback is called directly, as a
            // user's choice would call it, because the dialog itself is not driven.
            LocalDate day = LocalDate.now().plusDays(3);
            ((Utility.DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("ArrivalDate"))
                    .onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        }
        click(activity, R.id.buttonProceed);
        waitFor(() -> step(activity) instanceof FlightSelectionFragment);
        settle();
        return activity;
    }

    static RecyclerView.ViewHolder row(AirlinesActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerFlightList);
        // Returns null for a row that has not been laid out, so callers settle first or scroll the
        // row into view.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Picks the first flight of the shown list. */
    static void pickFlight(AirlinesActivity activity) {
        // Clicking a row picks that flight. On a one-way trip this moves on to the passenger step;
        // on a round trip the first pick leads to the return list.
        row(activity, 0).itemView.performClick();
        settle();
    }

    static void fill(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Recreates the airline screen as a rotation does; returns the new one. */
    static AirlinesActivity rotate() {
        // recreate() destroys the activity and rebuilds it from its saved state, as a
        // configuration change does. The helper returns screen.get() because the old instance is
        // no longer in use.
        screen.recreate();
        settle();
        return screen.get();
    }

    /** Fills the contact and the passengers' names. */
    static void passengers(AirlinesActivity activity) {
        // The contact fields are looked up from the content root, because they belong to whichever
        // step fragment is currently shown.
        View content = activity.findViewById(android.R.id.content);
        fill(content, R.id.editTextFullName, "Hari Bahadur Thapa");
        fill(content, R.id.editTextEmail, "hari@example.com");
        fill(content, R.id.editTextMobile, "9841000001");
        LinearLayout forms = activity.findViewById(R.id.layoutPassengerForms);
        String[] names = {"Hari Thapa", "Sita Thapa", "Maya Thapa"};
        // There is one form per passenger, and each name is split at its space into first and last
        // name. The array therefore needs at least as many entries as there are forms, three in
        // the searches here.
        for (int i = 0; i < forms.getChildCount(); i++) {
            fill(forms.getChildAt(i), R.id.editTextFirstName, names[i].split(" ")[0]);
            fill(forms.getChildAt(i), R.id.editTextLastName, names[i].split(" ")[1]);
        }
    }

    /** One-way search, first flight, the contact and the passengers' names: the booking summary. */
    static AirlinesActivity summary() {
        AirlinesActivity activity = search(false);
        pickFlight(activity);
        passengers(activity);
        click(activity, R.id.buttonContinue);
        waitFor(() -> step(activity) instanceof BookingSummaryFragment);
        settle();
        return activity;
    }

    @Test
    public void theSearchListsTheFlightsOfTheSectorAndDate() {
        AirlinesActivity activity = open();
        // The form data fills the database with 8 sectors and 3 nationalities before the form is
        // shown.
        assertEquals(8, LoginTest.daoSession().getAirlinesSectorDao().loadAll().size());
        assertEquals(3, LoginTest.daoSession().getAirlinesNationalityDao().loadAll().size());
        assertEquals("Airline Tickets", activity.getTitle().toString());

        click(activity, R.id.radioButtonRoundTrip);
        click(activity, R.id.buttonProceed);
        View arrival = activity.findViewById(R.id.compoundArrivalDate);
        // A round trip with no arrival date stops at the form. The error text is the third child
        // of the date widget, and the trip is set back to one-way afterwards.
        assertEquals("Please choose the arrival date", ((TextView) ((LinearLayout) arrival).getChildAt(2)).getText().toString());
        click(activity, R.id.radioButtonOneWay);

        // From position 0 there is no flight on tomorrow's date, so the server's reply appears in
        // a dialog naming both cities and the date.
        choose(activity, R.id.compoundSpinnerFromCity, 0);
        click(activity, R.id.buttonProceed);
        waitFor(() -> dialogText() != null);
        assertEquals("No flights from Bhadrapur to Pokhara on " + LocalDate.now().plusDays(1) + ".", dialogText());

        // Position 3 makes the departure sector KTM, which has flights. The list shows one airline
        // per row, with the price of the first row.
        choose(activity, R.id.compoundSpinnerFromCity, 3);
        click(activity, R.id.buttonProceed);
        waitFor(() -> step(activity) instanceof FlightSelectionFragment);
        settle();
        assertEquals("Select departure flight", activity.getTitle().toString());
        assertEquals("KTM", text(activity.findViewById(R.id.layoutFlightDetail), R.id.textViewFromSectorCode));
        assertEquals("Buddha Air", text(row(activity, 0).itemView, R.id.textViewAirline));
        assertEquals("Yeti Airlines", text(row(activity, 1).itemView, R.id.textViewAirline));
        assertEquals("NPR 4600.0", text(row(activity, 0).itemView, R.id.textViewAmount));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A new screen built while offline reports in a dialog that it cannot load the form.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(AirlinesActivity.class, activity.getIntent()).setup();
        assertEquals("Unable to get form data. Please try again.", dialogText());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // With the session expired, a new screen sends the user to the lock screen instead of
        // showing the form.
        BankServer.expireSessions();
        AirlinesActivity again = Robolectric.buildActivity(AirlinesActivity.class, activity.getIntent()).setup().get();
        assertNotNull(started(again, LockScreenActivity.class));
    }

    @Test
    public void aRotationKeepsTheSearchAndTheFlightAndTheSummaryAsksToLogInWhenTheSessionEnded() {
        search(false);
        // Rotation keeps the search results, so a flight can still be picked, and the passenger
        // step survives a second rotation with its forms.
        AirlinesActivity activity = rotate();
        pickFlight(activity);
        assertTrue(step(activity) instanceof PassengerDetailFragment);
        AirlinesActivity rotated = rotate();
        passengers(rotated);

        // With the stored accounts deleted and the session ended, the summary still shows the
        // total, but it starts the lock screen so the user logs in again.
        LoginTest.daoSession().getAccountDetailDao().deleteAll();
        BankServer.expireSessions();
        click(rotated, R.id.buttonContinue);
        waitFor(() -> step(rotated) instanceof BookingSummaryFragment);
        assertEquals("12900.0", text(rotated.findViewById(android.R.id.content), R.id.textViewTotalPayment));
        assertNotNull(started(rotated, LockScreenActivity.class));
    }

    @Test
    public void departureAndReturnAreChosenWithTheirFareAndPrice() {
        AirlinesActivity activity = search(true);
        row(activity, 0).itemView.findViewById(R.id.textViewFareBreakDown).performClick();
        settle();
        FlightFareBreakDownDialog fare = (FlightFareBreakDownDialog) step(activity).getChildFragmentManager().findFragmentByTag("flightFareDetail");
        RecyclerView rows = fare.getView().findViewById(R.id.recyclerCostBreakdown);
        // The breakdown has four rows. The adult row reads 3800.0 each, times the 2 adults, for
        // 7600.0, which is part of the 12900.0 grand total.
        assertEquals(4, rows.getAdapter().getItemCount());
        View adultRow = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Adult fare 3800.0 7600.0", text(adultRow, R.id.textViewFareType) + " "
                + text(adultRow, R.id.textViewIndividualCost) + " " + text(adultRow, R.id.textViewTotalCost));
        assertEquals("NPR 12900.0", text(fare.getView(), R.id.textViewGrandTotal));
        fare.dismiss();

        row(activity, 0).itemView.findViewById(R.id.textViewPriceBreakDown).performClick();
        settle();
        FlightPriceBreakDownDialog price = (FlightPriceBreakDownDialog) step(activity).getChildFragmentManager().findFragmentByTag("flightPriceDetail");
        // The price breakdown's paying amount equals the fare breakdown's grand total.
        assertEquals("12900.0", text(price.getView(), R.id.textViewPayingAmount));
        price.dismiss();

        // On a round trip, picking the departure keeps the selection step but retitles it for the
        // return. The return day has a single flight, and picking it leads to the passenger step.
        pickFlight(activity);
        assertTrue(step(activity) instanceof FlightSelectionFragment);
        assertEquals("Select return flight", activity.getTitle().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerFlightList)).getAdapter().getItemCount());
        pickFlight(activity);
        assertTrue(step(activity) instanceof PassengerDetailFragment);
    }

    @Test
    public void eachPassengerHasAFormAndTheContactNeedsAValidMobile() {
        AirlinesActivity activity = search(false);
        pickFlight(activity);
        LinearLayout forms = activity.findViewById(R.id.layoutPassengerForms);
        // There is one form per traveller of the search: two adults and one child.
        assertEquals(3, forms.getChildCount());
        assertEquals("Adult Adult Child", text(forms.getChildAt(0), R.id.editTextAdult) + " "
                + text(forms.getChildAt(1), R.id.editTextAdult) + " " + text(forms.getChildAt(2), R.id.editTextAdult));

        // A 5-digit mobile number is refused. Validation marks the mobile and the empty first name
        // together, and the step does not change.
        fill(activity.findViewById(android.R.id.content), R.id.editTextMobile, "98410");
        click(activity, R.id.buttonContinue);
        assertEquals("Please enter valid number to continue.", ((EditText) activity.findViewById(R.id.editTextMobile)).getError().toString());
        assertEquals("Please enter first name to continue.", ((EditText) forms.getChildAt(0).findViewById(R.id.editTextFirstName)).getError().toString());
        assertTrue(step(activity) instanceof PassengerDetailFragment);
    }

    @Test
    public void theBookingIsPaidFromTheAccountAndTheTicketDownloads() throws Exception {
        AirlinesActivity activity = summary();
        assertEquals("12900.0", text(activity.findViewById(android.R.id.content), R.id.textViewTotalPayment));
        RecyclerView passengers = activity.findViewById(R.id.recyclerPassenger);
        // Scrolling makes row 2 bound, since otherwise findViewHolderForAdapterPosition could
        // return null for it.
        passengers.scrollToPosition(2);
        settle();
        assertEquals("Mr. Maya Thapa", text(passengers.findViewHolderForAdapterPosition(2).itemView, R.id.textViewName));
        assertEquals("Child", text(passengers.findViewHolderForAdapterPosition(2).itemView, R.id.textViewSeat));

        // The account at position 1 lacks the funds. The wrong PIN is refused first with a toast,
        // then the correct PIN reaches the server, which answers with insufficient balance.
        choose(activity, R.id.spinnerAccount, 1);
        click(activity, R.id.buttonConfirm);
        EditText pin = ShadowDialog.getLatestDialog().findViewById(R.id.editTextEnterPin);
        pin.setText("0000");
        ShadowDialog.getLatestDialog().findViewById(R.id.usePinConfirm).performClick();
        assertEquals("MPin does not match.", ShadowToast.getTextOfLatestToast());
        pin.setText(MPIN);
        ShadowDialog.getLatestDialog().findViewById(R.id.usePinConfirm).performClick();
        waitFor(() -> "Insufficient balance.".equals(dialogText()));

        // With fingerprint payment turned on, Confirm opens the authentication fragment, which was
        // added under an empty tag. Its use-PIN button falls back to the PIN dialog held in
        // dialogConfirm.
        new TmkSharedPreferences(activity).setFingerPrintPaymentEnableClicked(true);
        choose(activity, R.id.spinnerAccount, 0);
        click(activity, R.id.buttonConfirm);
        DialogAuthenticationFragment auth = (DialogAuthenticationFragment) step(activity).getChildFragmentManager().findFragmentByTag("");
        auth.getView().findViewById(R.id.fingerprintUsePin).performClick();
        ((EditText) auth.dialogConfirm.findViewById(R.id.editTextEnterPin)).setText(MPIN);
        auth.dialogConfirm.findViewById(R.id.usePinConfirm).performClick();
        waitFor(() -> step(activity) instanceof BookingResponseFragment);
        settle();
        // The response step leaves the back stack empty, so Back cannot return to the summary that
        // was already paid.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        View result = step(activity).getView();
        assertTrue(text(result, R.id.tvTransIdValue).startsWith("TXN"));
        assertEquals("Success", text(result, R.id.tvTransStatusValue));

        click(activity, R.id.buttonDownloadTicket);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager only records requests, so the test fetches the recorded
        // URL itself to check the ticket.
        String url = shadowOf(shadowOf(manager).getRequest(0)).getUri().toString();
        assertEquals(BankServer.url() + "api/airlines/ticket/TKT0004.pdf", url);
        try (InputStream in = new URL(url).openStream()) {
            String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(pdf.startsWith("%PDF"));
            // PDF strings escape their parentheses with backslashes, and the Java literal doubles
            // each backslash.
            assertTrue(pdf.contains("Passenger: Mr. Maya Thapa \\(Child\\)"));
            assertTrue(pdf.contains("Amount paid: NPR 12900.00"));
        }
        click(activity, R.id.buttonDone);
        // Done closes the whole airline screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFavouriteFlagIsWhatTheUserTickedAndTheInstructionsShow() {
        AirlinesActivity activity = open();
        click(activity, R.id.cbFavourite);
        // Ticking the box sends the update, and the flag is then stored on the service's row in
        // the database.
        waitFor(() -> "Updated favourites".equals(dialogText()));
        assertTrue(LoginTest.daoSession().getServiceDetailDao().load(11L).isFavourite());

        click(activity, R.id.ibInfo);
        assertTrue(dialogText().startsWith("Book domestic flights"));
        // The info button shows the instructions in a dialog and leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}

/*
 * Covers the ticket dashboard. Choosing a ticket type asks for the mPIN through
 * DialogAuthenticationFragment, a correct mPIN starts TicketListActivity, and each list shows the
 * rows BankServer returns for the customer. The helpers build each next activity from the Intent
 * the previous one started, and idle drains the main looper so that posted fragment and dialog
 * work runs before lookups. The last test downloads a ticket PDF through FileDownloadFragment,
 * holding BankServer's class lock so the transfer stays in progress while it is paused.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.airlinesNew.AirlinesActivity;
import com.nornerix.microbanking.airlinesNew.bookingResponse.BookingResponseFragment;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.ticket.TicketListActivity;
import com.nornerix.microbanking.ticket.fragment.file_downloader.FileDownloadFragment;
import com.nornerix.microbanking.ticket.ticket_dashboard.TicketDashboardActivity;
import com.nornerix.microbanking.utilities.DialogAuthenticationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;

import bankserver.BankServer;

public class TicketsTest extends AppTest {

    /**
     * Opens My Tickets from the hub returned by home, then builds the dashboard from the Intent
     * the hub started.
     */
    static TicketDashboardActivity dashboard() {
        MainActivity hub = home();
        openEntry(hub, "My Tickets");
        return Robolectric.buildActivity(TicketDashboardActivity.class, started(hub, TicketDashboardActivity.class)).setup().get();
    }

    static void idle() {
        // Runs every task queued on the main looper, so fragments committed or dialogs shown after
        // a click exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ticket type's button and confirms with the mPIN. */
    static void choose(TicketDashboardActivity dashboard, String type, String pin) {
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the label,
        // ignoring case. Only the first match is clicked.
        dashboard.getWindow().getDecorView().findViewsWithText(buttons, type, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        idle();
        // The authentication dialog is added under the empty tag. After its use-PIN option is
        // tapped, the PIN field and confirm button are found in its dialogConfirm view.
        DialogAuthenticationFragment auth = (DialogAuthenticationFragment) dashboard.getSupportFragmentManager().findFragmentByTag("");
        auth.getView().findViewById(R.id.fingerprintUsePin).performClick();
        ((EditText) auth.dialogConfirm.findViewById(R.id.editTextEnterPin)).setText(pin);
        auth.dialogConfirm.findViewById(R.id.usePinConfirm).performClick();
        idle();
    }

    /** The list the dashboard opens for the type; waits until it has asked the bank. */
    static TicketListActivity list(TicketDashboardActivity dashboard, String type) {
        // choose is given MPIN here, so every list is opened with the correct mPIN.
        choose(dashboard, type, MPIN);
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class, started(dashboard, TicketListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvTicket);
        // The wait ends when no adapter is set or once the adapter has at least one row.
        waitFor(() -> rows.getAdapter() == null || rows.getAdapter().getItemCount() > 0);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rvTicket);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // already on screen can be read.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTicketTypeOpensItsListOnlyWithTheMpin() {
        TicketDashboardActivity dashboard = dashboard();
        assertEquals("My Tickets", dashboard.getSupportActionBar().getTitle().toString());
        // A wrong PIN, 0000, shows the mismatch snackbar. The loop below drains every recorded
        // start and requires each to have no component, so no screen is opened.
        choose(dashboard, "Bus ticket", "0000");
        waitFor(() -> "MPin does not match.".equals(snackbarText(dashboard)));
        for (Intent other; (other = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            assertNull(other.getComponent());
        }

        choose(dashboard, "Movie ticket", MPIN);
        Intent intent = started(dashboard, TicketListActivity.class);
        // The list Intent carries the type's short name, Movie for the movie button, and the
        // entered mPIN.
        assertEquals("Movie", intent.getStringExtra("type"));
        assertEquals(MPIN, intent.getStringExtra("pin"));
    }

    @Test
    public void theListsShowTheCustomersTicketsOfEachType() {
        // A flight is booked first through AirlinesTest's helpers so that the flight list has one
        // ticket to show.
        AirlinesActivity airlines = AirlinesTest.summary();
        AirlinesTest.choose(airlines, R.id.spinnerAccount, 0);
        AirlinesTest.click(airlines, R.id.buttonConfirm);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextEnterPin)).setText(MPIN);
        ShadowDialog.getLatestDialog().findViewById(R.id.usePinConfirm).performClick();
        waitFor(() -> AirlinesTest.step(airlines) instanceof BookingResponseFragment);

        // The dashboard is built on an Intent from the airlines activity instead of the hub.
        TicketDashboardActivity dashboard = Robolectric.buildActivity(TicketDashboardActivity.class,
                new Intent(airlines, TicketDashboardActivity.class)).setup().get();
        TicketListActivity flights = list(dashboard, "Flight ticket");
        assertEquals("Flight ticket", flights.getSupportActionBar().getTitle().toString());
        assertEquals(1, ((RecyclerView) flights.findViewById(R.id.rvTicket)).getAdapter().getItemCount());
        String flight = text(row(flights, 0), R.id.tvDescription);
        // The description must start with the ticket code, the route and tomorrow's date, and end
        // with the airline.
        assertTrue(flight, flight.startsWith("TKT0004 KTM-PKR " + LocalDate.now().plusDays(1)) && flight.endsWith("Buddha Air"));
        assertEquals("NPR 12900.00", text(row(flights, 0), R.id.tvAmount));
        // the list's view made again (as when it comes back from the back stack) asks the bank again: no ticket twice
        Fragment shown = flights.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        TmkSharedPreferences preferences = new TmkSharedPreferences(flights);
        // Clearing the current page sets a marker: the wait below ends only after the reattached
        // fragment has fetched again and stored a page.
        preferences.setCurrentPage("");
        flights.getSupportFragmentManager().beginTransaction().detach(shown).commitNow();
        // Detaching and then attaching recreates the fragment's view without removing the
        // fragment, which triggers the second fetch. The count staying at 1 shows the rows were
        // not appended to the old ones.
        flights.getSupportFragmentManager().beginTransaction().attach(shown).commitNow();
        waitFor(() -> !preferences.getTCurrentPage().isEmpty());
        assertEquals(1, ((RecyclerView) flights.findViewById(R.id.rvTicket)).getAdapter().getItemCount());

        TicketListActivity movies = list(dashboard, "Movie ticket");
        assertEquals("MOV0001 The Last Monsoon, QFX Civil Mall, 2025-12-14 18:30", text(row(movies, 0), R.id.tvDescription));
        assertEquals("2025-12-12 09:05:00", text(row(movies, 0), R.id.tvDate));

        TicketListActivity hotels = list(dashboard, "Hotel ticket");
        // With no hotel tickets, the list shows its empty-state layout.
        assertEquals(View.VISIBLE, hotels.findViewById(R.id.layoutNoTickets).getVisibility());
    }

    @Test
    public void aTicketsPdfDownloadsWithPauseAndResumeThenOpens() throws Exception {
        TicketListActivity list = list(dashboard(), "Bus ticket");
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvTicket)).getAdapter().getItemCount());
        assertEquals("NPR 2400.00", text(row(list, 0), R.id.tvAmount));
        Fragment tickets = list.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        row(list, 0).findViewById(R.id.btnDownload).performClick();
        idle();
        // The download dialog is a child fragment of the list fragment, also tagged with the empty
        // string. Its single button moves through Start, Pause, Resume and View.
        View dialog = tickets.getChildFragmentManager().findFragmentByTag("").getView();
        Button button = dialog.findViewById(R.id.buttonOne);
        assertEquals("Start", button.getText().toString());
        synchronized (BankServer.class) {
            // the bank answers nothing while the test holds its lock: the download runs until it is paused
            button.performClick();
            waitFor(() -> "Pause".contentEquals(button.getText()));
            button.performClick();
            waitFor(() -> "Resume".contentEquals(button.getText()));
        }
        // Once the lock is released, Resume lets the download finish, and the button turns to View
        // with the progress bar at 100.
        button.performClick();
        waitFor(() -> "View".contentEquals(button.getText()));
        assertEquals("Download Complete", text(dialog, R.id.tvDownload));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBarOne)).getProgress());

        button.performClick();
        // The button starts a wrapping Intent whose EXTRA_INTENT is the ACTION_VIEW Intent for the
        // downloaded file, and its data path is then read from disk.
        Intent view = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // ISO-8859-1 maps every byte to one char, so the binary PDF converts without loss and its
        // text markers can be searched.
        String pdf = new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Bus ticket BUS0001") && pdf.contains("Seats: A3, A4"));

        idle();
        // A second download of the same row opens a fresh FileDownloadFragment. Cancel removes it,
        // so nothing is left under the tag.
        row(list, 0).findViewById(R.id.btnDownload).performClick();
        idle();
        FileDownloadFragment again = (FileDownloadFragment) tickets.getChildFragmentManager().findFragmentByTag("");
        again.getView().findViewById(R.id.buttonCancelOne).performClick();
        idle();
        assertNull(tickets.getChildFragmentManager().findFragmentByTag(""));
    }
}

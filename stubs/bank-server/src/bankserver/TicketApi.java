package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The customer's tickets of one type, from "tickets" (flights booked through AirlinesApi; bus and movie tickets as
 * seeded): the app asks for them on api/transactions with the type in place of the account. Also the PDF of a
 * ticket that is not a flight (AirlinesApi serves those) (bank stand-in).
 */
class TicketApi {

    static final List<String> TYPES = List.of("Flight", "Bus", "Movie", "Hotel");
    static final int PAGE_SIZE = 10;

    static void register() {
        BankServer.route("GET", "api/tickets/*", request -> {
            JsonObject ticket = BankServer.find("tickets", "pdf", request.path);
            if (ticket == null) {
                return BankServer.Reply.error(404, "NOT_FOUND", "No such ticket.");
            }
            List<String> lines = new ArrayList<>();
            lines.add(BankServer.data.getAsJsonObject("bank").get("name").getAsString() + " - "
                    + ticket.get("type").getAsString() + " ticket " + ticket.get("ticketId").getAsString());
            lines.add(ticket.get("title").getAsString());
            lines.add("Time: " + ticket.get("time").getAsString());
            lines.add("Seats: " + ticket.get("seats").getAsString());
            lines.add(String.format(Locale.US, "Amount paid: NPR %.2f", ticket.get("amount").getAsDouble()));
            return Pdf.reply(lines);
        });
    }

    /** One page of the customer's tickets of the type (the request's accountNumber), newest first, as transactions. */
    static BankServer.Reply list(BankServer.Request request, JsonObject customer) {
        int page;
        try {
            page = Integer.parseInt(request.param("page"));
        } catch (NumberFormatException e) {
            page = -1;
        }
        if (page < 0) {
            return BankServer.Reply.error(400, "INVALID_REQUEST", "Invalid page.");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : CustomerApi.owned("tickets", customer)) {
            JsonObject ticket = element.getAsJsonObject();
            if (ticket.get("type").getAsString().equals(request.param("accountNumber"))) {
                JsonObject row = new JsonObject();
                row.add("transactionIdentifier", ticket.get("ticketId"));
                row.add("date", ticket.get("date"));
                row.add("service", ticket.get("type"));
                row.addProperty("description", ticket.get("ticketId").getAsString() + " " + summary(ticket));
                row.add("amount", ticket.get("amount"));
                row.add("airlinesPdfUrl", ticket.get("pdf"));
                rows.add(0, row);
            }
        }
        JsonArray list = new JsonArray();
        rows.subList(Math.min(page * PAGE_SIZE, rows.size()), Math.min((page + 1) * PAGE_SIZE, rows.size())).forEach(list::add);
        JsonObject tickets = new JsonObject();
        tickets.add("transactionList", list);
        tickets.addProperty("currentPage", page);
        tickets.addProperty("lastPage", Math.max(0, (rows.size() - 1) / PAGE_SIZE));
        return BankServer.ok(rows.size() + " tickets", tickets);
    }

    /** A flight ticket's flights (sectors, date, time, airline); any other ticket's title and time. */
    private static String summary(JsonObject ticket) {
        if (!ticket.has("flights")) {
            return ticket.get("title").getAsString() + ", " + ticket.get("time").getAsString();
        }
        List<String> flights = new ArrayList<>();
        for (JsonElement element : ticket.getAsJsonArray("flights")) {
            JsonObject flight = element.getAsJsonObject();
            flights.add(flight.get("from").getAsString() + "-" + flight.get("to").getAsString() + " "
                    + flight.get("flightDate").getAsString() + " " + flight.get("departureTime").getAsString() + " "
                    + flight.get("airlineName").getAsString());
        }
        return String.join(", ", flights);
    }
}

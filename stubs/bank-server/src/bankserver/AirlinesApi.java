package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Domestic flights: the sectors and nationalities of the booking form, the flights of "flightSchedule" (they fly
 * daily) on the searched date, and the booking, which is paid through the Ledger and issues a ticket into "tickets" (bank stand-in).
 */
class AirlinesApi {

    private static final DateTimeFormatter ID_DATE = DateTimeFormatter.BASIC_ISO_DATE;

    static void register() {
        CustomerApi.authenticated("GET", "api/airlines/nationalities", (request, customer) -> detail(BankServer.list("airlineNationalities")));
        CustomerApi.authenticated("GET", "api/airlines/sectors", (request, customer) -> detail(BankServer.list("airlineSectors")));
        CustomerApi.authenticated("POST", "api/airlines/flights", (request, customer) -> search(request.json()));
        CustomerApi.authenticated("POST", "api/airlines/book", (request, customer) -> book(request.json(), customer));
        BankServer.route("GET", "api/airlines/ticket/*", request -> {
            JsonObject ticket = BankServer.find("tickets", "pdf", request.path);
            return ticket == null ? BankServer.Reply.error(404, "NOT_FOUND", "No such ticket.") : Pdf.reply(lines(ticket));
        });
    }

    private static BankServer.Reply detail(JsonElement detail) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.add("detail", detail);
        return BankServer.Reply.json(200, body);
    }

    private static BankServer.Reply search(JsonObject search) {
        if (BankServer.find("services", "uniqueIdentifier", search.get("serviceIdentifier").getAsString()) == null) {
            return BankServer.Reply.error(400, "INVALID_SERVICE", "Unknown service.");
        }
        String from = search.get("from").getAsString();
        String to = search.get("to").getAsString();
        int adult = search.get("adult").getAsInt();
        int child = search.get("child").getAsInt();
        int infant = search.get("infant").getAsInt();
        JsonObject availability = new JsonObject();
        String[][] legs = "R".equals(search.get("tripType").getAsString())
                ? new String[][]{{"outbound", from, to, "departureDate"}, {"inbound", to, from, "arrivalDate"}}
                : new String[][]{{"outbound", from, to, "departureDate"}};
        for (String[] leg : legs) {
            LocalDate date = LocalDate.parse(search.get(leg[3]).getAsString());
            JsonArray flights = new JsonArray();
            for (JsonElement element : BankServer.list("flightSchedule")) {
                JsonObject schedule = element.getAsJsonObject();
                if (!date.isBefore(LocalDate.now()) && schedule.get("from").getAsString().equals(leg[1])
                        && schedule.get("to").getAsString().equals(leg[2])) {
                    flights.add(flight(schedule, date, adult, child, infant));
                }
            }
            if (flights.size() == 0) {
                return BankServer.Reply.error(404, "NO_FLIGHTS", "No flights from " + sectorName(leg[1]) + " to "
                        + sectorName(leg[2]) + " on " + date + ".");
            }
            JsonObject list = new JsonObject();
            list.add("flights", flights);
            availability.add(leg[0], list);
        }
        JsonObject detail = new JsonObject();
        detail.add("flightAvailability", availability);
        return detail(detail);
    }

    /** The scheduled flight on that date with its fares for the passengers; its id carries the date. */
    private static JsonObject flight(JsonObject schedule, LocalDate date, int adult, int child, int infant) {
        int passengers = adult + child + infant;
        double fuel = schedule.get("fuelSurcharge").getAsDouble();
        double tax = schedule.get("tax").getAsDouble();
        double total = adult * schedule.get("adultFare").getAsDouble() + child * schedule.get("childFare").getAsDouble()
                + infant * schedule.get("infantFare").getAsDouble() + passengers * (fuel + tax);
        JsonObject flight = new JsonObject();
        flight.addProperty("flightId", schedule.get("flight").getAsString() + "-" + date.format(ID_DATE));
        flight.add("airlineId", schedule.get("airlineId"));
        flight.add("airlineName", schedule.get("airlineName"));
        flight.add("from", schedule.get("from"));
        flight.add("to", schedule.get("to"));
        flight.addProperty("flightDate", date.toString());
        flight.add("departureTime", schedule.get("departureTime"));
        flight.addProperty("currency", "NPR");
        flight.addProperty("adult", String.valueOf(adult));
        flight.addProperty("child", String.valueOf(child));
        flight.addProperty("infant", String.valueOf(infant));
        for (String fare : new String[]{"adultFare", "childFare", "infantFare", "fuelSurcharge", "tax"}) {
            flight.addProperty(fare, schedule.get(fare).getAsString());
        }
        flight.addProperty("totalAmount", total);
        flight.addProperty("totalCashBack", passengers * schedule.get("cashBack").getAsDouble());
        flight.addProperty("totalFeeTax", passengers * tax);
        flight.addProperty("totalAgencyCommission", passengers * schedule.get("agencyCommission").getAsDouble());
        flight.addProperty("totalPassengerCount", passengers);
        return flight;
    }

    /** The flight of an id made by flight(), for these passengers; null when there is none. */
    private static JsonObject flight(String flightId, int adult, int child) {
        int dash = flightId.lastIndexOf('-');
        JsonObject schedule = dash < 0 ? null : BankServer.find("flightSchedule", "flight", flightId.substring(0, dash));
        try {
            return schedule == null ? null : flight(schedule, LocalDate.parse(flightId.substring(dash + 1), ID_DATE), adult, child, 0);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static BankServer.Reply book(JsonObject booking, JsonObject customer) {
        JsonObject service = BankServer.find("services", "uniqueIdentifier", booking.get("serviceIdentifier").getAsString());
        if (service == null) {
            return BankServer.Reply.error(400, "INVALID_SERVICE", "Unknown service.");
        }
        int adult = 0;
        int child = 0;
        for (JsonElement passenger : booking.getAsJsonArray("issueTicketRequest")) {
            if ("Child".equalsIgnoreCase(passenger.getAsJsonObject().get("paxType").getAsString())) {
                child++;
            } else {
                adult++;
            }
        }
        List<JsonObject> flights = new ArrayList<>();
        for (String id : new String[]{"flightId", "returnFlightId"}) {
            String flightId = booking.get(id).getAsString();
            if (!flightId.isEmpty()) {
                JsonObject flight = flight(flightId, adult, child);
                if (flight == null) {
                    return BankServer.Reply.error(400, "INVALID_FLIGHT", "No such flight: " + flightId);
                }
                flights.add(flight);
            }
        }
        double amount = 0;
        for (JsonObject flight : flights) {
            amount += flight.get("totalAmount").getAsDouble();
        }
        String ticketId = String.format(Locale.US, "TKT%04d", BankServer.list("tickets").size() + 1);
        JsonObject transaction;
        try {
            transaction = Ledger.debit(customer, booking.get("accountNumber").getAsString(), booking.get("mobilePin").getAsString(),
                    amount, 0, service.get("service").getAsString(), "Flight ticket " + ticketId);
        } catch (Ledger.Refusal refusal) {
            return refusal.reply;
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", ticketId);
        ticket.add("mobile", customer.get("mobile"));
        ticket.addProperty("type", "Flight");
        ticket.add("transactionIdentifier", transaction.get("transactionIdentifier"));
        ticket.add("airlineId", booking.get("airlineId"));
        JsonArray ticketFlights = new JsonArray();
        flights.forEach(ticketFlights::add);
        ticket.add("flights", ticketFlights);
        ticket.add("passengers", booking.get("issueTicketRequest"));
        ticket.add("contactName", booking.get("contactName"));
        ticket.add("contactNumber", booking.get("contactNumber"));
        ticket.add("contactEmail", booking.get("contactEmail"));
        ticket.addProperty("amount", amount);
        ticket.add("date", transaction.get("date"));
        ticket.addProperty("pdf", "api/airlines/ticket/" + ticketId + ".pdf");
        BankServer.list("tickets").add(ticket);

        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("responseStatus", "SUCCESS");
        body.addProperty("message", "Ticket " + ticketId + " issued.");
        body.add("date", transaction.get("date"));
        body.add("transactionIdentifier", transaction.get("transactionIdentifier"));
        body.add("airlinesPdfUrl", ticket.get("pdf"));
        return BankServer.Reply.json(200, body);
    }

    private static String sectorName(String code) {
        JsonObject sector = BankServer.find("airlineSectors", "sectorCode", code);
        return sector == null ? code : sector.get("sectorName").getAsString();
    }

    private static List<String> lines(JsonObject ticket) {
        List<String> lines = new ArrayList<>();
        lines.add(BankServer.data.getAsJsonObject("bank").get("name").getAsString() + " - Flight ticket " + ticket.get("ticketId").getAsString());
        lines.add("Transaction: " + ticket.get("transactionIdentifier").getAsString() + "  " + ticket.get("date").getAsString());
        for (JsonElement element : ticket.getAsJsonArray("flights")) {
            JsonObject flight = element.getAsJsonObject();
            lines.add("Flight " + flight.get("flightId").getAsString() + " " + flight.get("airlineName").getAsString() + ", "
                    + flight.get("from").getAsString() + "-" + flight.get("to").getAsString() + ", "
                    + flight.get("flightDate").getAsString() + " " + flight.get("departureTime").getAsString());
        }
        for (JsonElement element : ticket.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject();
            lines.add("Passenger: " + passenger.get("title").getAsString() + " " + passenger.get("firstName").getAsString() + " "
                    + passenger.get("lastName").getAsString() + " (" + passenger.get("paxType").getAsString() + ")");
        }
        lines.add("Contact: " + ticket.get("contactName").getAsString() + ", " + ticket.get("contactNumber").getAsString());
        lines.add(String.format(Locale.US, "Amount paid: NPR %.2f", ticket.get("amount").getAsDouble()));
        return lines;
    }
}

package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * Remittances: the pay-out types ("remitPaymentTypes"), districts ("remitDistricts"), agents' locations
 * ("remitAgents"), banks and their branches ("remitBanks"), the charge slabs ("remitCharges"), the cities
 * ("cities"); sending money (debited through the Ledger, kept in "remittances" with a control number) and the
 * status of what was sent (bank stand-in).
 */
class RemitApi {

    /** The answer a completed remittance carries, which the result screen shows as completed. */
    static final String COMPLETED = "M0000";
    static final double MIN_AMOUNT = 100;

    static void register() {
        BankServer.route("GET", "api/remit/cities", request -> {
            JsonArray cities = new JsonArray();
            for (JsonElement name : BankServer.list("cities")) {
                JsonObject city = new JsonObject();
                city.addProperty("id", cities.size() + 1);
                city.add("name", name);
                cities.add(city);
            }
            return BankServer.ok("Cities", cities);
        });
        CustomerApi.authenticated("GET", "api/remit/payment-types", (request, customer) ->
                BankServer.ok("Payment types", BankServer.data.getAsJsonObject("remitPaymentTypes")));
        CustomerApi.authenticated("GET", "api/remit/districts", (request, customer) -> {
            JsonArray districts = new JsonArray();
            for (JsonElement name : BankServer.list("remitDistricts")) {
                JsonObject district = new JsonObject();
                district.add("districtName", name);
                districts.add(district);
            }
            return BankServer.ok("Districts", districts);
        });
        CustomerApi.authenticated("GET", "api/remit/locations", (request, customer) -> {
            JsonArray agents = new JsonArray();
            for (JsonElement agent : BankServer.list("remitAgents")) {
                if (text(agent.getAsJsonObject(), "districtName").equalsIgnoreCase(String.valueOf(request.param("district")))) {
                    agents.add(agent);
                }
            }
            return BankServer.ok("Agents in " + request.param("district"), agents);
        });
        CustomerApi.authenticated("GET", "api/remit/banks", (request, customer) -> {
            JsonArray rows = new JsonArray();
            if (request.param("bankName") == null) {
                for (JsonElement bank : BankServer.list("remitBanks")) {
                    JsonObject row = new JsonObject();
                    row.add("bankName", bank.getAsJsonObject().get("bankName"));
                    row.add("locationId", bank.getAsJsonObject().get("locationId"));
                    rows.add(row);
                }
                return BankServer.ok("Banks", rows);
            }
            JsonObject bank = BankServer.find("remitBanks", "bankName", request.param("bankName"));
            if (bank == null) {
                return BankServer.Reply.error(400, "INVALID_BANK", "Bank not found.");
            }
            for (JsonElement branch : bank.getAsJsonArray("branches")) {
                JsonObject row = branch.getAsJsonObject().deepCopy();
                row.add("bankName", bank.get("bankName"));
                rows.add(row);
            }
            return BankServer.ok("Branches of " + request.param("bankName"), rows);
        });
        CustomerApi.authenticated("GET", "api/remit/charge", (request, customer) -> {
            try {
                JsonObject charge = new JsonObject();
                charge.addProperty("serviceCharge", charge(request.param("paymentType"), amount(request.param("amount"))));
                return BankServer.ok("Charge", charge);
            } catch (Ledger.Refusal refusal) {
                return refusal.reply;
            }
        });
        CustomerApi.authenticated("POST", "api/remit/send", (request, customer) -> {
            try {
                return send(request, customer);
            } catch (Ledger.Refusal refusal) {
                return refusal.reply;
            }
        });
        CustomerApi.authenticated("GET", "api/remit/sent", (request, customer) ->
                BankServer.ok("Remittances sent", CustomerApi.owned("remittances", customer)));
        CustomerApi.authenticated("GET", "api/remit/status", (request, customer) -> {
            JsonObject remittance = BankServer.find("remittances", "transactionIdentifier", String.valueOf(request.param("transactionIdentifier")));
            if (remittance == null || !remittance.get("mobile").equals(customer.get("mobile"))) {
                return BankServer.Reply.error(400, "INVALID_TRANSACTION", "Remittance not found.");
            }
            boolean paid = "Paid".equals(text(remittance, "status"));
            JsonObject status = new JsonObject();
            status.add("status", remittance.get("status"));
            status.addProperty("response", "SUCCESS");
            status.addProperty("message", paid ? "Paid to " + text(remittance, "receiverName") + " at " + text(remittance, "payOutLocation") + "."
                    : "Ready to be collected by " + text(remittance, "receiverName") + " at " + text(remittance, "payOutLocation") + ".");
            status.add("pinNo", remittance.get("controlNumber"));
            status.add("referenceID", remittance.get("referenceID"));
            return BankServer.ok("Remittance status", status);
        });
    }

    /** Debits the amount and the charge of the remittance, sent from a phone of the customer, and keeps it as unpaid. */
    private static BankServer.Reply send(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        if (!customer.getAsJsonArray("devices").contains(new JsonPrimitive(String.valueOf(request.param("deviceId"))))) {
            throw new Ledger.Refusal("UNAUTHORIZED_DEVICE", "unauthorized device.");
        }
        JsonObject remit = request.json();
        double amount = amount(text(remit, "amount"));
        double charge = charge(text(remit, "paymentType"), amount);
        String payOutLocation = payOutLocation(remit);
        if (text(remit, "receiverName").isEmpty() || text(remit, "receiverContact").isEmpty()) {
            throw new Ledger.Refusal("INVALID_RECEIVER", "The receiver's name and mobile number are required.");
        }
        JsonObject transaction = Ledger.debit(customer, text(remit, "accountNumber"), text(remit, "mpin"), amount, charge,
                "Remittance", "Remittance to " + text(remit, "receiverName") + " at " + payOutLocation);
        String txn = transaction.get("transactionIdentifier").getAsString();
        JsonObject remittance = new JsonObject();
        remittance.add("mobile", customer.get("mobile"));
        remittance.addProperty("id", BankServer.list("remittances").size() + 1);
        remittance.addProperty("transactionIdentifier", txn);
        remittance.addProperty("controlNumber", "RMT" + txn.substring(3) + text(remit, "receiverContact").substring(Math.max(0, text(remit, "receiverContact").length() - 3)));
        remittance.addProperty("referenceID", "REF" + txn.substring(3));
        remittance.add("created", transaction.get("date"));
        remittance.addProperty("payoutAmount", String.format(Locale.US, "%.2f", amount));
        remittance.addProperty("payOutLocation", payOutLocation);
        remittance.addProperty("receiverName", text(remit, "receiverName"));
        remittance.addProperty("status", "Unpaid");
        BankServer.list("remittances").add(remittance);
        JsonObject details = new JsonObject();
        details.addProperty("transactionIdentifier", txn);
        details.add("controlNumber", remittance.get("controlNumber"));
        details.addProperty("status", COMPLETED);
        details.addProperty("message", String.format(Locale.US, "NPR %.2f is sent to %s at %s. Control number %s.", amount,
                text(remit, "receiverName"), payOutLocation, remittance.get("controlNumber").getAsString()));
        details.add("date", transaction.get("date"));
        details.addProperty("charge", charge);
        return BankServer.ok("Remittance sent", details);
    }

    /** The bank branch (bank deposit) or the agent's location in either district named (cash pickup) the money is paid at. */
    private static String payOutLocation(JsonObject remit) throws Ledger.Refusal {
        if ("B".equals(text(remit, "paymentType"))) {
            JsonObject bank = BankServer.find("remitBanks", "bankName", text(remit, "bankName"));
            if (bank != null) {
                for (JsonElement branch : bank.getAsJsonArray("branches")) {
                    if (text(branch.getAsJsonObject(), "branchName").equals(text(remit, "branchId"))) {
                        return text(bank, "bankName") + ", " + text(remit, "branchId");
                    }
                }
            }
            throw new Ledger.Refusal("INVALID_BRANCH", "Please select the bank and the branch.");
        }
        for (JsonElement agent : BankServer.list("remitAgents")) {
            JsonObject location = agent.getAsJsonObject();
            if (text(location, "locationId").equals(text(remit, "locationId"))
                    && (text(location, "districtName").equalsIgnoreCase(text(remit, "generalDistrictName"))
                    || text(location, "districtName").equalsIgnoreCase(text(remit, "district")))) {
                return text(location, "locationName");
            }
        }
        throw new Ledger.Refusal("INVALID_LOCATION", "Please select the district and the agent.");
    }

    /** The charge of the slab the amount falls in, for the payment type. */
    private static double charge(String paymentType, double amount) throws Ledger.Refusal {
        if (!BankServer.data.getAsJsonObject("remitPaymentTypes").has(String.valueOf(paymentType))) {
            throw new Ledger.Refusal("INVALID_PAYMENT_TYPE", "Please select payment type.");
        }
        if (amount < MIN_AMOUNT) {
            throw new Ledger.Refusal("INVALID_AMOUNT", "Amount shouldn't be less than 100 .");
        }
        for (JsonElement slab : BankServer.list("remitCharges")) {
            JsonObject row = slab.getAsJsonObject();
            if (text(row, "paymentType").equals(paymentType) && amount <= row.get("upTo").getAsDouble()) {
                return row.get("charge").getAsDouble();
            }
        }
        throw new Ledger.Refusal("INVALID_AMOUNT", "Amount is above the remittance limit.");
    }

    private static double amount(String amount) throws Ledger.Refusal {
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            throw new Ledger.Refusal("INVALID_AMOUNT", "Invalid amount.");
        }
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}

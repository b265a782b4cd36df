package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Cheques: a cheque book request (recorded in "chequeRequests") and stopping a cheque (recorded in "stoppedCheques") (bank stand-in). */
class ChequeApi {

    static void register() {
        CustomerApi.authenticated("POST", "api/cheque/request", (request, customer) -> {
            JsonObject account = account(request, customer);
            int leaves;
            try {
                leaves = Integer.parseInt(String.valueOf(request.param("leaves")));
            } catch (NumberFormatException e) {
                leaves = 0;
            }
            if (account == null || leaves <= 0) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", account == null ? "Invalid mPIN or account." : "Invalid number of leaves.");
            }
            String id = String.format(Locale.US, "CBR%04d", BankServer.list("chequeRequests").size() + 1);
            JsonObject record = record(customer, account, "id", id);
            record.addProperty("leaves", leaves);
            record.addProperty("status", "Requested");
            BankServer.list("chequeRequests").add(record);
            return BankServer.ok("Cheque book requested", String.format(Locale.US, "A cheque book of %d leaves for account %s is requested (%s). Collect it at %s.",
                    leaves, account.get("accountNumber").getAsString(), id, account.get("branch").getAsString()));
        });
        CustomerApi.authenticated("POST", "api/cheque/stop", (request, customer) -> {
            JsonObject account = account(request, customer);
            String cheque = String.valueOf(request.param("chequeNumber")).trim();
            if (account == null || !cheque.matches("\\d+")) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", account == null ? "Invalid mPIN or account." : "Invalid cheque number.");
            }
            for (JsonElement stopped : BankServer.list("stoppedCheques")) {
                if (stopped.getAsJsonObject().get("accountNumber").equals(account.get("accountNumber"))
                        && stopped.getAsJsonObject().get("chequeNumber").getAsString().equals(cheque)) {
                    return BankServer.Reply.error(400, "ALREADY_STOPPED", "Cheque " + cheque + " is already stopped.");
                }
            }
            BankServer.list("stoppedCheques").add(record(customer, account, "chequeNumber", cheque));
            return BankServer.ok("Cheque stopped", "Payment of cheque " + cheque + " of account " + account.get("accountNumber").getAsString() + " is stopped.");
        });
    }

    /** The customer's account of the request if the mPIN is right and it is not a loan, else null. */
    private static JsonObject account(BankServer.Request request, JsonObject customer) {
        JsonObject account = CustomerApi.account(customer, request.param("accountNumber"));
        return customer.get("mpin").getAsString().equals(request.param("mpin")) && account != null
                && !"LOAN".equals(account.get("accountMode").getAsString()) ? account : null;
    }

    private static JsonObject record(JsonObject customer, JsonObject account, String key, String value) {
        JsonObject record = new JsonObject();
        record.addProperty(key, value);
        record.add("mobile", customer.get("mobile"));
        record.add("accountNumber", account.get("accountNumber"));
        record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return record;
    }
}

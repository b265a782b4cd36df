package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The logged-in customer's home: profile, accounts and balances, beneficiaries, notices, services (bank stand-in). */
class CustomerApi {

    /** A handler that needs the customer of the request's token. */
    interface CustomerHandler {
        BankServer.Reply handle(BankServer.Request request, JsonObject customer) throws Exception;
    }

    static void authenticated(String method, String path, CustomerHandler handler) {
        BankServer.route(method, path, request -> {
            JsonObject customer = AuthApi.customer(request);
            return customer == null ? AuthApi.invalidToken() : handler.handle(request, customer);
        });
    }

    static void register() {
        authenticated("GET", "api/customer/profile", (request, customer) -> {
            JsonObject profile = new JsonObject();
            profile.add("name", customer.get("name"));
            profile.add("bankName", BankServer.data.getAsJsonObject("bank").get("name"));
            profile.add("lastLogin", customer.get("lastLogin"));
            profile.add("fullName", customer.get("name"));
            profile.add("mobileNumber", customer.get("mobile"));
            profile.add("addressOne", customer.get("address"));
            profile.add("city", customer.get("city"));
            profile.add("idType", customer.get("idType"));
            profile.add("idNumber", customer.get("idNumber"));
            return BankServer.ok("Profile", profile);
        });
        authenticated("GET", "api/accounts", (request, customer) -> BankServer.ok("Accounts", owned("accounts", customer)));
        authenticated("GET", "api/accounts/balance", (request, customer) -> {
            JsonObject account = account(customer, request.param("accountNumber"));
            if (account == null) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT", "Account not found.");
            }
            JsonObject balance = new JsonObject();
            balance.add("accountNumber", account.get("accountNumber"));
            balance.addProperty("availableBalance", String.format("%.2f", account.get("balance").getAsDouble()));
            balance.addProperty("actualBalance", String.format("%.2f", account.get("balance").getAsDouble()));
            return BankServer.ok("Balance of " + account.get("accountNumber").getAsString(), balance);
        });
        authenticated("GET", "api/beneficiaries", (request, customer) -> BankServer.ok("Beneficiaries", owned("beneficiaries", customer)));
        authenticated("GET", "api/notices", (request, customer) -> BankServer.ok("Notices", BankServer.list("notices")));
        authenticated("GET", "api/services", (request, customer) -> {
            JsonObject body = BankServer.envelope("Services", BankServer.list("services"));
            body.add("bankingServices", BankServer.list("bankingServices"));
            return BankServer.Reply.json(200, body);
        });
    }

    /** The rows of the list that belong to the customer (their "mobile" field). */
    static JsonArray owned(String list, JsonObject customer) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : BankServer.list(list)) {
            if (row.getAsJsonObject().get("mobile").equals(customer.get("mobile"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The customer's account with that number, or null. */
    static JsonObject account(JsonObject customer, String accountNumber) {
        JsonObject account = BankServer.find("accounts", "accountNumber", String.valueOf(accountNumber));
        return account != null && account.get("mobile").equals(customer.get("mobile")) ? account : null;
    }
}

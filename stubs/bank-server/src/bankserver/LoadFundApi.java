package bankserver;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Load fund: money from another bank's mobile banking (mbanks), internet banking (ebanks) or card (sct) credited to an
 * account of the customer. The charge (paid at that bank) is the bank's "loadChargePercent" of the amount (bank stand-in).
 */
class LoadFundApi {

    private static final Map<String, String> CHANNELS = Map.of("mbanks", "Mobile Banking", "ebanks", "Internet Banking", "sct", "Card");

    static void register() {
        CustomerApi.authenticated("GET", "api/loadfund/charge", (request, customer) -> {
            JsonObject bank = BankServer.find("banks", "code", String.valueOf(request.param("schemeCode")));
            Double amount = BrokerApi.amount(request.param("amount"));
            if (bank == null || amount == null) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", "Invalid bank or amount.");
            }
            return BankServer.ok("Charge", charge(bank, amount));
        });
        CustomerApi.authenticated("GET", "api/loadfund/info", (request, customer) -> {
            String channel = request.param("category");
            JsonObject bank = TransferApi.bank(request.param("schemeCode"), channel);
            if (bank == null || !CHANNELS.containsKey(channel)) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", "The bank does not offer this service.");
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", "SUCCESS");
            body.addProperty("html", String.format(Locale.US, "<b>%s %s</b><br/>Charge: %.2f%% of the amount, paid at %s.",
                    bank.get("name").getAsString(), CHANNELS.get(channel), bank.get("loadChargePercent").getAsDouble(), bank.get("name").getAsString()));
            return BankServer.Reply.json(200, body);
        });
        CustomerApi.authenticated("POST", "api/loadfund", (request, customer) -> {
            String channel = request.param("type");
            JsonObject bank = TransferApi.bank(request.param("bankCode"), channel);
            JsonObject account = CustomerApi.account(customer, request.param("accountNumber"));
            Double amount = BrokerApi.amount(request.param("amount"));
            if (bank == null || !CHANNELS.containsKey(channel) || account == null || amount == null || amount <= 0) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", "Invalid account, bank or amount.");
            }
            String source = bank.get("name").getAsString() + " " + CHANNELS.get(channel);
            JsonObject transaction = Ledger.credit(account, amount, "Load Fund", "From " + source);
            return TransferApi.transferred("Fund loaded", String.format(Locale.US, "NPR %.2f loaded into %s from %s (charge NPR %.2f paid there).",
                    amount, account.get("accountNumber").getAsString(), source, charge(bank, amount)), transaction);
        });
    }

    private static double charge(JsonObject bank, double amount) {
        return Math.round(amount * bank.get("loadChargePercent").getAsDouble()) / 100.0;
    }
}

package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/** Share brokers: their list, the charge of a payment to one (by "brokerCharges" slabs), and the payment, through the Ledger (bank stand-in). */
class BrokerApi {

    static void register() {
        CustomerApi.authenticated("GET", "api/brokers", (request, customer) -> BankServer.ok("Brokers", BankServer.list("brokers")));
        CustomerApi.authenticated("GET", "api/brokers/charge", (request, customer) -> {
            if (BankServer.find("brokers", "code", request.param("brokerCode")) == null) {
                return BankServer.Reply.error(400, "INVALID_BROKER", "Unknown broker.");
            }
            Double amount = amount(request.param("amount"));
            return amount == null ? BankServer.Reply.error(400, "INVALID_AMOUNT", "Invalid amount.")
                    : BankServer.ok("Charge", charge(amount));
        });
        CustomerApi.authenticated("POST", "api/brokers/payment", (request, customer) -> {
            JsonObject payment = request.json();
            JsonObject broker = BankServer.find("brokers", "code", payment.get("brokerCode").getAsString());
            if (broker == null) {
                return BankServer.Reply.error(400, "INVALID_BROKER", "Unknown broker.");
            }
            Double amount = amount(payment.get("amount").getAsString());
            if (amount == null) {
                return BankServer.Reply.error(400, "INVALID_AMOUNT", "Invalid amount.");
            }
            int charge = charge(amount);
            String client = payment.get("clientName").getAsString() + " (" + payment.get("clientId").getAsString() + ")";
            JsonObject transaction;
            try {
                transaction = Ledger.debit(customer, payment.get("accountNumber").getAsString(), request.param("mpin"),
                        amount, charge, "Broker Payment", broker.get("name").getAsString() + " for " + client);
            } catch (Ledger.Refusal refusal) {
                return refusal.reply;
            }
            return TransferApi.transferred("Payment successful", String.format(Locale.US, "NPR %.2f (charge NPR %d) paid to %s for %s.",
                    amount, charge, broker.get("name").getAsString(), client), transaction);
        });
    }

    static Double amount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static int charge(double amount) {
        return charge("brokerCharges", amount);
    }

    /** The charge of the first slab of the list ({upTo, charge}) the amount fits in. */
    static int charge(String slabs, double amount) {
        int charge = 0;
        for (JsonElement slab : BankServer.list(slabs)) {
            charge = slab.getAsJsonObject().get("charge").getAsInt();
            if (amount <= slab.getAsJsonObject().get("upTo").getAsDouble()) {
                break;
            }
        }
        return charge;
    }
}

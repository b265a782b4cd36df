package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * Transfers: the validation of a destination account of the bank, a fund transfer between two accounts of the bank
 * (one debited, the other credited), and ConnectIPS transfers to other banks (the "banks" of channel "cips", charged by
 * the "ipsCharges" slabs). Also the banks of a channel (api/banks?type=), which load fund shares (bank stand-in).
 */
class TransferApi {

    static void register() {
        CustomerApi.authenticated("GET", "api/account/validation", (request, customer) -> {
            if (!empty(request.param("destinationBankId"))) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT", "Accounts of other banks can not be validated.");
            }
            String number = request.param("destinationAccountNumber");
            String name = String.valueOf(request.param("destinationAccountName")).trim();
            JsonObject account = BankServer.find("accounts", "accountNumber", String.valueOf(number));
            String branchId = request.param("destinationBranchId");
            JsonObject branch = empty(branchId) ? null : BankServer.find("branches", "id", branchId);
            if (account == null || !account.get("accountHolderName").getAsString().equalsIgnoreCase(name)
                    || (!empty(branchId) && (branch == null || !branch.get("name").equals(account.get("branch"))))) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT", "No account " + number + " in the name of " + name + ".");
            }
            JsonObject detail = new JsonObject();
            detail.add("accountNumber", account.get("accountNumber"));
            detail.add("accountName", account.get("accountHolderName"));
            detail.add("branchName", account.get("branch"));
            return BankServer.ok("Valid account", detail);
        });
        CustomerApi.authenticated("POST", "api/transfer", (request, customer) -> {
            String from = request.param("fromAccount");
            JsonObject to = BankServer.find("accounts", "accountNumber", String.valueOf(request.param("toAccount")));
            if (to == null || to.get("accountNumber").getAsString().equals(from)) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT", "Invalid destination account.");
            }
            Double amount = BrokerApi.amount(request.param("amount"));
            if (amount == null) {
                return BankServer.Reply.error(400, "INVALID_AMOUNT", "Invalid amount.");
            }
            String remarks = empty(request.param("remarks")) ? "" : ": " + request.param("remarks");
            JsonObject transaction;
            try {
                transaction = Ledger.debit(customer, from, request.param("mpin"), amount, 0, "Fund Transfer",
                        "To " + to.get("accountHolderName").getAsString() + " (" + to.get("accountNumber").getAsString() + ")" + remarks);
            } catch (Ledger.Refusal refusal) {
                return refusal.reply;
            }
            Ledger.credit(to, amount, "Fund Transfer", "From " + customer.get("name").getAsString() + " (" + from + ")" + remarks);
            return transferred("Transfer successful", String.format(Locale.US, "NPR %.2f transferred to %s (%s). Transaction id %s.", amount,
                    to.get("accountHolderName").getAsString(), to.get("accountNumber").getAsString(),
                    transaction.get("transactionIdentifier").getAsString()), transaction);
        });
        CustomerApi.authenticated("GET", "api/banks", (request, customer) -> {
            JsonObject body = new JsonObject();
            body.addProperty("status", "SUCCESS");
            body.add("data", banks(request.param("type")));
            return BankServer.Reply.json(200, body);
        });
        CustomerApi.authenticated("GET", "api/connectips/charge", (request, customer) -> {
            Double amount = BrokerApi.amount(request.param("amount"));
            if (bank(request.param("bankCode"), "cips") == null || amount == null) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", "Invalid bank or amount.");
            }
            return BankServer.ok("Charge", BrokerApi.charge("ipsCharges", amount));
        });
        CustomerApi.authenticated("POST", "api/connectips/transfer", (request, customer) -> {
            JsonObject bank = bank(request.param("bankCode"), "cips");
            Double amount = BrokerApi.amount(request.param("amount"));
            String number = request.param("destinationAccountNumber");
            String name = request.param("destinationAccountName");
            if (bank == null || amount == null || empty(number) || empty(name)) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", "Invalid bank, destination or amount.");
            }
            int charge = BrokerApi.charge("ipsCharges", amount);
            String destination = name + " (" + number + ") at " + bank.get("name").getAsString();
            JsonObject transaction;
            try {
                transaction = Ledger.debit(customer, request.param("accountNumber"), request.param("mpin"), amount, charge,
                        "ConnectIPS", "To " + destination);
            } catch (Ledger.Refusal refusal) {
                return refusal.reply;
            }
            return transferred("Transfer successful", String.format(Locale.US, "NPR %.2f (charge NPR %d) sent to %s.",
                    amount, charge, destination), transaction);
        });
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The banks that offer the channel (mbanks, ebanks, sct, cips). */
    private static JsonArray banks(String type) {
        JsonArray banks = new JsonArray();
        for (JsonElement bank : BankServer.list("banks")) {
            if (bank.getAsJsonObject().getAsJsonArray("types").contains(new JsonPrimitive(String.valueOf(type)))) {
                banks.add(bank);
            }
        }
        return banks;
    }

    /** The bank with that code if it offers the channel, or null. */
    static JsonObject bank(String code, String type) {
        for (JsonElement bank : banks(type)) {
            if (bank.getAsJsonObject().get("code").getAsString().equals(code)) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's BankTransferResponse for a recorded transaction: {message, details, detail: {transactionStatus, transactionIdentifier}}. */
    static BankServer.Reply transferred(String message, String details, JsonObject transaction) {
        JsonObject detail = new JsonObject();
        detail.addProperty("transactionStatus", "Success");
        detail.add("transactionIdentifier", transaction.get("transactionIdentifier"));
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("message", message);
        body.addProperty("details", details);
        body.add("detail", detail);
        return BankServer.Reply.json(200, body);
    }
}

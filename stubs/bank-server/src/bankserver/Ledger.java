package bankserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Moves money: every payment and transfer goes through here and is recorded in "transactions" (bank stand-in). */
class Ledger {

    /** A payment the bank refuses; its reply is the app's ErrorResponse. */
    static class Refusal extends Exception {
        final BankServer.Reply reply;

        Refusal(String code, String message) {
            super(message);
            reply = BankServer.Reply.error(400, code, message);
        }
    }

    /**
     * Takes amount + charge from the customer's account once the mPIN and the balance allow it, and records the
     * transaction; returns it ({transactionIdentifier, accountNumber, amount, charge, service, ...}).
     */
    static JsonObject debit(JsonObject customer, String accountNumber, String mpin, double amount, double charge,
                            String service, String description) throws Refusal {
        if (!customer.get("mpin").getAsString().equals(mpin)) {
            throw new Refusal("INVALID_MPIN", "Invalid mPIN.");
        }
        JsonObject account = CustomerApi.account(customer, accountNumber);
        if (account == null) {
            throw new Refusal("INVALID_ACCOUNT", "Account not found.");
        }
        if ("LOAN".equals(account.get("accountMode").getAsString())) {
            throw new Refusal("INVALID_ACCOUNT", "Payments can not be made from a loan account.");
        }
        if (amount <= 0) {
            throw new Refusal("INVALID_AMOUNT", "Invalid amount.");
        }
        double balance = account.get("balance").getAsDouble();
        if (balance < amount + charge) {
            throw new Refusal("INSUFFICIENT_BALANCE", "Insufficient balance.");
        }
        account.addProperty("balance", balance - amount - charge);
        return record(account, "DR", amount, charge, service, description);
    }

    /** Adds the amount to an account of the bank (a transfer's other side, a loaded fund). */
    static JsonObject credit(JsonObject account, double amount, String service, String description) {
        account.addProperty("balance", account.get("balance").getAsDouble() + amount);
        return record(account, "CR", amount, 0, service, description);
    }

    private static JsonObject record(JsonObject account, String type, double amount, double charge, String service, String description) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transactionIdentifier", String.format(Locale.US, "TXN%07d", BankServer.list("transactions").size() + 1));
        transaction.add("mobile", account.get("mobile"));
        transaction.add("accountNumber", account.get("accountNumber"));
        transaction.addProperty("type", type);
        transaction.addProperty("amount", amount);
        transaction.addProperty("charge", charge);
        transaction.addProperty("service", service);
        transaction.addProperty("description", description);
        transaction.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        transaction.addProperty("balance", account.get("balance").getAsDouble());
        transaction.addProperty("status", "Complete");
        BankServer.list("transactions").add(transaction);
        return transaction;
    }
}

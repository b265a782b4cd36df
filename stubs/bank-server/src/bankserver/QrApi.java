package bankserver;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * QR scan and pay. A merchant of the bank ("qrMerchants") is paid by its code, read by the app from the merchant's
 * encrypted QR: the customer is debited and the merchant's account credited. A QPay code ("qpayCodes") is looked up
 * by its text: a merchant (paid from the customer's account) or an account to transfer to; an unknown one is code M0001 (bank stand-in).
 */
class QrApi {

    static void register() {
        CustomerApi.authenticated("POST", "api/qr/pay", (request, customer) -> {
            JsonObject payment = request.json();
            JsonObject merchant = BankServer.find("qrMerchants", "code", BankServer.string(payment, "merchantCode"));
            if (merchant == null) {
                return BankServer.Reply.error(400, "INVALID_MERCHANT", "Unknown merchant.");
            }
            JsonObject account = BankServer.find("accounts", "accountNumber", merchant.get("accountNumber").getAsString());
            String name = merchant.get("name").getAsString();
            return pay(customer, BankServer.string(payment, "accountNumber"), request.param("mpin"), BankServer.string(payment, "amount"),
                    "QR Payment", name, BankServer.string(payment, "remarks"), account);
        });
        CustomerApi.authenticated("GET", "api/qpay", (request, customer) -> {
            JsonObject code = BankServer.find("qpayCodes", "qrString", String.valueOf(request.param("qrString")));
            if (code == null) {
                return invalid();
            }
            JsonObject details = code.deepCopy();
            details.remove("qrString");
            return BankServer.ok("QR code of " + code.get("merchant_name").getAsString(), details);
        });
        CustomerApi.authenticated("POST", "api/qpay/pay", (request, customer) -> {
            JsonObject code = BankServer.find("qpayCodes", "qrString", String.valueOf(request.param("qrString")));
            if (code == null || code.has("accountNumber")) {
                return invalid();
            }
            String merchant = code.get("merchant_name").getAsString() + ", " + code.get("merchant_city").getAsString();
            return pay(customer, request.param("accountNumber"), request.param("mpin"), request.param("amount"),
                    "QPay", merchant, request.param("remarks"), null);
        });
    }

    private static BankServer.Reply invalid() {
        return BankServer.Reply.error(400, "M0001", "Invalid QR code.");
    }

    /** Debits the customer through the Ledger and credits the merchant's account of the bank, if any. */
    private static BankServer.Reply pay(JsonObject customer, String accountNumber, String mpin, String amountText, String service,
                                        String merchant, String remarks, JsonObject merchantAccount) {
        Double amount = BrokerApi.amount(amountText);
        if (amount == null) {
            return BankServer.Reply.error(400, "INVALID_AMOUNT", "Invalid amount.");
        }
        String note = TransferApi.empty(remarks) ? "" : ": " + remarks;
        JsonObject transaction;
        try {
            transaction = Ledger.debit(customer, accountNumber, mpin, amount, 0, service, "To " + merchant + note);
        } catch (Ledger.Refusal refusal) {
            return refusal.reply;
        }
        if (merchantAccount != null) {
            Ledger.credit(merchantAccount, amount, service, "From " + customer.get("name").getAsString() + " (" + accountNumber + ")" + note);
        }
        return BankServer.ok(String.format(Locale.US, "NPR %.2f paid to %s. Transaction id %s.", amount, merchant,
                transaction.get("transactionIdentifier").getAsString()), transaction);
    }
}

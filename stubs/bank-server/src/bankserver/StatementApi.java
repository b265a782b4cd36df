package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** An account's mini statement, its recorded transactions page by page, and a PDF receipt of each transaction (bank stand-in). */
class StatementApi {

    static final int MINI_STATEMENT_SIZE = 5;
    static final int PAGE_SIZE = 5;

    static void register() {
        CustomerApi.authenticated("POST", "api/accounts/statement", (request, customer) -> {
            if (!customer.get("mpin").getAsString().equals(request.param("mpin"))) {
                return BankServer.Reply.error(400, "INVALID_MPIN", "Invalid mPIN.");
            }
            JsonObject account = CustomerApi.account(customer, request.param("accountNumber"));
            if (account == null) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT", "Account not found.");
            }
            List<JsonObject> rows = transactions(account);
            JsonArray lines = new JsonArray();
            rows.subList(0, Math.min(MINI_STATEMENT_SIZE, rows.size())).forEach(lines::add);
            JsonObject statement = new JsonObject();
            statement.add("ministatementList", lines);
            statement.addProperty("availableBalance", String.format(Locale.US, "%.2f", account.get("balance").getAsDouble()));
            statement.addProperty("balanceDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            return BankServer.ok("Mini statement of " + account.get("accountNumber").getAsString(), statement);
        });
        CustomerApi.authenticated("GET", "api/transactions", (request, customer) -> {
            if (TicketApi.TYPES.contains(request.param("accountNumber"))) {
                return TicketApi.list(request, customer);
            }
            JsonObject account = CustomerApi.account(customer, request.param("accountNumber"));
            if (account == null) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT", "Account not found.");
            }
            Date from = day(request.param("from"));
            Date to = day(request.param("to"));
            int page;
            try {
                page = Integer.parseInt(request.param("page"));
            } catch (NumberFormatException e) {
                page = -1;
            }
            if (from == null || to == null || from.after(to) || page < 0) {
                return BankServer.Reply.error(400, "INVALID_REQUEST", "Invalid date range or page.");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : transactions(account)) {
                Date date = day(row.get("date").getAsString());
                if (!date.before(from) && !date.after(to)) {
                    rows.add(row);
                }
            }
            JsonArray list = new JsonArray();
            rows.subList(Math.min(page * PAGE_SIZE, rows.size()), Math.min((page + 1) * PAGE_SIZE, rows.size())).forEach(list::add);
            JsonObject history = new JsonObject();
            history.add("transactionList", list);
            history.addProperty("currentPage", page);
            history.addProperty("lastPage", Math.max(0, (rows.size() - 1) / PAGE_SIZE));
            return BankServer.ok(rows.size() + " transactions", history);
        });
        CustomerApi.authenticated("GET", "api/transactions/pdf", (request, customer) -> {
            JsonObject transaction = BankServer.find("transactions", "transactionIdentifier", request.param("transactionIdentifier"));
            if (transaction == null || !transaction.get("mobile").equals(customer.get("mobile"))) {
                return BankServer.Reply.error(400, "INVALID_TRANSACTION", "Transaction not found.");
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("key", UUID.randomUUID().toString());
            receipt.add("transactionIdentifier", transaction.get("transactionIdentifier"));
            BankServer.list("receipts").add(receipt);
            JsonObject detail = new JsonObject();
            detail.addProperty("URL", "api/receipts/" + receipt.get("key").getAsString() + ".pdf");
            JsonObject body = new JsonObject();
            body.addProperty("status", "SUCCESS");
            body.addProperty("message", "Receipt of " + transaction.get("transactionIdentifier").getAsString());
            body.add("detail", detail);
            return BankServer.Reply.json(200, body);
        });
        BankServer.route("GET", "api/receipts/*", request -> {
            String key = request.path.substring(request.path.lastIndexOf('/') + 1).replaceFirst("\\.pdf$", "");
            JsonObject receipt = BankServer.find("receipts", "key", key);
            if (receipt == null) {
                return BankServer.Reply.error(404, "NOT_FOUND", "No such receipt.");
            }
            JsonObject transaction = BankServer.find("transactions", "transactionIdentifier", receipt.get("transactionIdentifier").getAsString());
            JsonObject bank = BankServer.data.getAsJsonObject("bank");
            List<String> lines = new ArrayList<>();
            lines.add(bank.get("name").getAsString());
            lines.add("Transaction receipt");
            lines.add("Transaction id: " + transaction.get("transactionIdentifier").getAsString());
            lines.add("Date: " + transaction.get("date").getAsString());
            lines.add("Account: " + transaction.get("accountNumber").getAsString());
            lines.add("Service: " + transaction.get("service").getAsString());
            lines.add("Description: " + transaction.get("description").getAsString());
            lines.add(String.format(Locale.US, "Amount: NPR %.2f %s", transaction.get("amount").getAsDouble(), transaction.get("type").getAsString()));
            lines.add(String.format(Locale.US, "Charge: NPR %.2f", transaction.get("charge").getAsDouble()));
            lines.add("Status: " + transaction.get("status").getAsString());
            return Pdf.reply(lines);
        });
    }

    /** The account's recorded transactions, newest first. */
    private static List<JsonObject> transactions(JsonObject account) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : BankServer.list("transactions")) {
            if (element.getAsJsonObject().get("accountNumber").equals(account.get("accountNumber"))) {
                rows.add(0, element.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The day of a date written yyyy-M-d (anything after it, such as the time, is ignored); null if it is none. */
    private static Date day(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("yyyy-M-d", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

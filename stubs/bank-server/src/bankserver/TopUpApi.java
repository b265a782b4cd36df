package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;

/**
 * Payments to the services of the catalogue ("services"): top-ups, data packs ("dataPacks"), demat renewal
 * ("demat", "dematAccounts"), government revenue vouchers ("revenueVouchers") and traffic fines ("trafficChits");
 * and the services' icons. Every payment debits through the Ledger (bank stand-in).
 */
class TopUpApi {

    /** A payment call; a refusal of the bank becomes its ErrorResponse. */
    interface PaymentHandler {
        BankServer.Reply handle(BankServer.Request request, JsonObject customer) throws Ledger.Refusal;
    }

    static void register() {
        BankServer.route("GET", "mbank/serviceIcon/*", request -> {
            String icon = request.path.substring("mbank/serviceIcon/".length());
            JsonArray services = BankServer.list("services");
            for (int i = 0; i < services.size(); i++) {
                if (icon.equals(BankServer.string(services.get(i).getAsJsonObject(), "icon"))) {
                    return new BankServer.Reply(200, "image/png", InfoApi.placeholderPng(i, 64, 64));
                }
            }
            return BankServer.Reply.error(404, "NOT_FOUND", "No such icon: " + icon);
        });
        payment("POST", "api/topup/pay", TopUpApi::topUp);
        payment("GET", "api/datapack/packages", TopUpApi::dataPacks);
        payment("POST", "api/datapack/pay", TopUpApi::payDataPack);
        payment("GET", "api/demat/detail", TopUpApi::dematDetail);
        payment("POST", "api/demat/pay", TopUpApi::payDemat);
        payment("GET", "api/government/revenue", TopUpApi::revenueVoucher);
        payment("POST", "api/government/revenue/pay", TopUpApi::payRevenue);
        payment("GET", "api/traffic/chit", TopUpApi::chit);
        payment("POST", "api/traffic/chit/pay", TopUpApi::payChit);
        payment("POST", "api/payments/saved", TopUpApi::savePayment);
    }

    private static void payment(String method, String path, PaymentHandler handler) {
        CustomerApi.authenticated(method, path, (request, customer) -> {
            try {
                return handler.handle(request, customer);
            } catch (Ledger.Refusal refusal) {
                return refusal.reply;
            }
        });
    }

    // ---------------------------------------------------------------- top-up

    private static BankServer.Reply topUp(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject service = service(request.param("serviceIdentifier"));
        String serviceTo = request.param("serviceTo");
        checkNumber(service, serviceTo);
        double amount = amount(request.param("amount"));
        if (!service.has("minValue") || amount < service.get("minValue").getAsDouble() || amount > service.get("maxValue").getAsDouble()) {
            throw new Ledger.Refusal("INVALID_AMOUNT", "Amount must be between " + text(service, "minValue") + " and " + text(service, "maxValue") + ".");
        }
        JsonObject transaction = Ledger.debit(customer, request.param("accountNumber"), request.param("mpin"), amount, 0,
                text(service, "service"), text(service, "service") + " for " + serviceTo);
        return BankServer.Reply.json(200, body(transaction, String.format(Locale.US, "NPR %.2f topped up to %s.", amount, serviceTo)));
    }

    // ---------------------------------------------------------------- data packs

    private static BankServer.Reply dataPacks(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject service = service(request.param("serviceIdentifier"));
        JsonArray packages = new JsonArray();
        for (JsonElement pack : BankServer.list("dataPacks")) {
            if (text(pack.getAsJsonObject(), "serviceIdentifier").equals(text(service, "uniqueIdentifier"))) {
                packages.add(pack);
            }
        }
        JsonObject hashResponse = new JsonObject();
        hashResponse.add("operator", service.get("merchant"));
        JsonObject details = new JsonObject();
        details.add("packages", packages);
        details.add("hashResponse", hashResponse);
        return BankServer.ok("Data packages", details);
    }

    private static BankServer.Reply payDataPack(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject service = service(request.param("serviceIdentifier"));
        JsonObject pack = null;
        for (JsonElement element : BankServer.list("dataPacks")) {
            JsonObject candidate = element.getAsJsonObject();
            if (text(candidate, "serviceIdentifier").equals(text(service, "uniqueIdentifier")) && text(candidate, "code").equals(request.param("code"))) {
                pack = candidate;
            }
        }
        if (pack == null) {
            throw new Ledger.Refusal("INVALID_PACKAGE", "Please select a data package.");
        }
        String mobile = request.param("mobileNumber");
        checkNumber(service, mobile);
        double price = pack.get("amount").getAsDouble();
        checkAmount(request.param("amount"), price, "The amount does not match the package.");
        JsonObject transaction = Ledger.debit(customer, request.param("accountNumber"), request.param("mpin"), price, 0,
                text(service, "service"), text(pack, "name") + " for " + mobile);
        JsonObject body = body(transaction, text(pack, "name") + " activated for " + mobile + ".");
        body.add("code", pack.get("code"));
        return BankServer.Reply.json(200, body);
    }

    // ---------------------------------------------------------------- demat renewal

    private static BankServer.Reply dematDetail(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        service(request.param("service_identifier"));
        JsonObject demat = BankServer.data.getAsJsonObject("demat");
        JsonObject hashResponse = new JsonObject();
        hashResponse.add("dpName", demat.get("dpName"));
        hashResponse.add("dpIds", demat.get("dpIds"));
        if (request.param("demat_account_number") != null) {
            JsonObject account = dematAccount(request.param("demat_account_number"));
            hashResponse.add("Account Holder", account.get("name"));
            hashResponse.add("Valid Till", account.get("validTill"));
        }
        hashResponse.addProperty("status", "SUCCESS");
        hashResponse.addProperty("Result Message", "Demat details");
        JsonObject details = new JsonObject();
        details.add("rates", demat.get("rates"));
        details.add("hashResponse", hashResponse);
        return BankServer.ok("Demat details", details);
    }

    private static BankServer.Reply payDemat(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject service = service(request.param("serviceIdentifier"));
        JsonObject account = dematAccount(request.param("demat_account_number"));
        JsonObject pack = null;
        for (JsonElement rate : BankServer.data.getAsJsonObject("demat").getAsJsonArray("rates")) {
            if (text(rate.getAsJsonObject(), "typeLabel").equals(request.param("type"))) {
                for (JsonElement candidate : rate.getAsJsonObject().getAsJsonArray("packs")) {
                    if (text(candidate.getAsJsonObject(), "duration").equals(request.param("duration"))) {
                        pack = candidate.getAsJsonObject();
                    }
                }
            }
        }
        if (pack == null) {
            throw new Ledger.Refusal("INVALID_PACKAGE", "Please select the type and the duration of the renewal.");
        }
        double fee = pack.get("amount").getAsDouble();
        checkAmount(request.param("amount"), fee, "The amount does not match the renewal fee.");
        Ledger.debit(customer, request.param("accountNumber"), request.param("mpin"), fee, pack.get("serviceCharge").getAsDouble(),
                text(service, "service"), "Demat renewal " + text(account, "number") + " (" + text(pack, "duration") + ")");
        String validTill = LocalDate.parse(text(account, "validTill")).plusYears(pack.get("years").getAsInt()).toString();
        account.addProperty("validTill", validTill);
        JsonObject body = new JsonObject();
        body.addProperty("message", "Demat account " + text(account, "number") + " is renewed till " + validTill + ".");
        return BankServer.Reply.json(200, body);
    }

    private static JsonObject dematAccount(String number) throws Ledger.Refusal {
        JsonObject account = BankServer.find("dematAccounts", "number", String.valueOf(number));
        if (account == null) {
            throw new Ledger.Refusal("INVALID_DEMAT", "Demat account not found.");
        }
        return account;
    }

    // ---------------------------------------------------------------- government revenue

    private static BankServer.Reply revenueVoucher(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        service(request.param("serviceIdentifier"));
        JsonObject voucher = unpaid("revenueVouchers", "voucherCode", request.param("voucherCode"), "Voucher not found.");
        checkAmount(request.param("amount"), voucher.get("amount").getAsDouble(), "The amount does not match the voucher.");
        return billDetails("Revenue voucher", voucher, "customerName", "billerCode", "bankName", "officeCode", "amount", "serviceCharge");
    }

    private static BankServer.Reply payRevenue(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject voucher = unpaid("revenueVouchers", "voucherCode", request.param("voucherCode"), "Voucher not found.");
        JsonObject body = payBill(request, customer, voucher, "The amount does not match the voucher.",
                "Revenue voucher " + text(voucher, "voucherCode"));
        body.add("serviceTo", voucher.get("voucherCode"));
        return BankServer.Reply.json(200, body);
    }

    // ---------------------------------------------------------------- traffic fines

    private static BankServer.Reply chit(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        service(request.param("serviceIdentifier"));
        JsonObject chit = chit(request.param("chitNumber"), request.param("fiscalYear"));
        return billDetails("Traffic fine", chit, "customerName", "officeName", "bankName", "amount", "billerCode", "serviceCharge");
    }

    private static BankServer.Reply payChit(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject details = request.json();
        JsonObject chit = chit(text(details, "voucherCode"), text(details, "fiscalYear"));
        JsonObject body = payBill(request, customer, chit, "The amount does not match the fine.",
                "Traffic fine chit " + text(chit, "chitNumber"));
        body.addProperty("ebpnumber", "EBP" + text(body, "transactionIdentifier").substring(3));
        return BankServer.Reply.json(200, body);
    }

    private static JsonObject chit(String number, String fiscalYear) throws Ledger.Refusal {
        JsonObject chit = unpaid("trafficChits", "chitNumber", number, "No fine found for chit " + number + ".");
        if (!text(chit, "fiscalYear").equals(fiscalYear)) {
            throw new Ledger.Refusal("NOT_FOUND", "No fine found for chit " + number + " in fiscal year " + fiscalYear + ".");
        }
        return chit;
    }

    // ---------------------------------------------------------------- saved payments

    /** Keeps a payment under the customer's name for it ("savedPayments"), with its reminder time if any. */
    private static BankServer.Reply savePayment(BankServer.Request request, JsonObject customer) throws Ledger.Refusal {
        JsonObject saved = request.json();
        if (saved.has("associatedId") && BankServer.find("services", "id", saved.get("associatedId").getAsString()) == null) {
            throw new Ledger.Refusal("INVALID_SERVICE", "No such service.");
        }
        String name = text(saved.getAsJsonObject("data"), "name");
        if (name.isEmpty()) {
            throw new Ledger.Refusal("INVALID_NAME", "Please name the payment.");
        }
        saved.add("mobile", customer.get("mobile"));
        BankServer.list("savedPayments").add(saved);
        return BankServer.ok("The payment is saved as " + name + ".", saved);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject service(String identifier) throws Ledger.Refusal {
        JsonObject service = BankServer.find("services", "uniqueIdentifier", String.valueOf(identifier));
        if (service == null) {
            throw new Ledger.Refusal("INVALID_SERVICE", "No such service.");
        }
        return service;
    }

    /** The number (or customer id) at the service must have the service's length and one of its prefixes. */
    private static void checkNumber(JsonObject service, String number) throws Ledger.Refusal {
        boolean valid = number != null && number.length() >= service.get("labelMinLength").getAsInt()
                && number.length() <= service.get("labelMaxLength").getAsInt();
        if (valid && service.has("labelPrefix")) {
            valid = false;
            for (String prefix : text(service, "labelPrefix").split(",")) {
                valid |= number.startsWith(prefix);
            }
        }
        if (!valid) {
            throw new Ledger.Refusal("INVALID_NUMBER", "Invalid " + text(service, "labelName") + " for " + text(service, "service") + ".");
        }
    }

    private static double amount(String amount) throws Ledger.Refusal {
        try {
            return Double.parseDouble(amount);
        } catch (RuntimeException e) {
            throw new Ledger.Refusal("INVALID_AMOUNT", "Invalid amount.");
        }
    }

    private static void checkAmount(String amount, double due, String message) throws Ledger.Refusal {
        if (Math.abs(amount(amount) - due) > 0.005) {
            throw new Ledger.Refusal("INVALID_AMOUNT", message);
        }
    }

    /** The bill (voucher, chit) with that number, if it is not paid yet. */
    private static JsonObject unpaid(String list, String field, String number, String notFound) throws Ledger.Refusal {
        JsonObject bill = BankServer.find(list, field, String.valueOf(number));
        if (bill == null) {
            throw new Ledger.Refusal("NOT_FOUND", notFound);
        }
        if (bill.has("paidBy")) {
            throw new Ledger.Refusal("ALREADY_PAID", number + " is already paid.");
        }
        return bill;
    }

    /** The bill's fields the screen shows, with the total to pay: {hashResponse: {...}}. */
    private static BankServer.Reply billDetails(String message, JsonObject bill, String... keys) {
        JsonObject hashResponse = new JsonObject();
        for (String key : keys) {
            hashResponse.addProperty(key, text(bill, key));
        }
        hashResponse.addProperty("totalAmount",
                String.format(Locale.US, "%.2f", bill.get("amount").getAsDouble() + bill.get("serviceCharge").getAsDouble()));
        JsonObject details = new JsonObject();
        details.add("hashResponse", hashResponse);
        return BankServer.ok(message, details);
    }

    /** Debits the bill's amount and charge when the request pays exactly the amount; the bill is paid then. */
    private static JsonObject payBill(BankServer.Request request, JsonObject customer, JsonObject bill, String wrongAmount,
                                      String description) throws Ledger.Refusal {
        JsonObject service = service(request.param("serviceIdentifier"));
        checkAmount(request.param("amount"), bill.get("amount").getAsDouble(), wrongAmount);
        JsonObject transaction = Ledger.debit(customer, request.param("accountNumber"), request.param("mpin"),
                bill.get("amount").getAsDouble(), bill.get("serviceCharge").getAsDouble(), text(service, "service"), description);
        bill.add("paidBy", transaction.get("transactionIdentifier"));
        return body(transaction, description + " is paid.");
    }

    private static JsonObject body(JsonObject transaction, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("message", message);
        body.add("transactionIdentifier", transaction.get("transactionIdentifier"));
        body.add("date", transaction.get("date"));
        return body;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}

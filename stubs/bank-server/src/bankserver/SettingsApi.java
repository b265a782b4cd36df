package bankserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The customer's settings: a new mPIN, the saved beneficiaries (added, edited, deleted) (bank stand-in). */
class SettingsApi {

    static void register() {
        CustomerApi.authenticated("POST", "api/customer/pin", (request, customer) -> {
            if (!customer.get("mpin").getAsString().equals(request.param("oldPin"))) {
                return BankServer.Reply.error(400, "INVALID_MPIN", "Your old PIN is incorrect.");
            }
            String pin = request.param("newPin");
            if (pin == null || !pin.matches("\\d{4}") || !pin.equals(request.param("confirmPin"))) {
                return BankServer.Reply.error(400, "INVALID_PIN", "The new PIN must be 4 digits, entered twice alike.");
            }
            customer.addProperty("mpin", pin);
            return BankServer.ok("Pin changed", new JsonObject());
        });
        CustomerApi.authenticated("POST", "api/beneficiaries", (request, customer) -> {
            JsonObject beneficiary = new JsonObject();
            beneficiary.addProperty("id", nextId());
            beneficiary.add("mobile", customer.get("mobile"));
            return save(customer, beneficiary, request.json(), "Beneficiary added");
        });
        CustomerApi.authenticated("PUT", "api/beneficiaries", (request, customer) -> {
            JsonObject body = request.json();
            JsonObject beneficiary = owned(customer, body.has("id") ? body.get("id").getAsString() : "");
            return beneficiary == null ? notFound() : save(customer, beneficiary, body, "Beneficiary updated");
        });
        CustomerApi.authenticated("DELETE", "api/beneficiaries", (request, customer) -> {
            JsonObject beneficiary = owned(customer, request.param("id"));
            if (beneficiary == null) {
                return notFound();
            }
            BankServer.list("beneficiaries").remove(beneficiary);
            return BankServer.ok("Beneficiary deleted", CustomerApi.owned("beneficiaries", customer));
        });
    }

    /** Fills the beneficiary from the request's name, account number and branch of the bank; answers the customer's list. */
    private static BankServer.Reply save(JsonObject customer, JsonObject beneficiary, JsonObject body, String message) {
        String name = text(body, "name");
        String accountNumber = text(body, "accountNumber");
        JsonObject branch = BankServer.find("branches", "id", text(body, "bankBranchId"));
        if (name.isEmpty() || accountNumber.isEmpty()) {
            return BankServer.Reply.error(400, "INVALID_BENEFICIARY", "Name and account number are required.");
        }
        if (branch == null) {
            return BankServer.Reply.error(400, "INVALID_BRANCH", "Branch not found.");
        }
        // a new one (no name yet) joins the list
        if (!beneficiary.has("name")) {
            BankServer.list("beneficiaries").add(beneficiary);
        }
        beneficiary.addProperty("name", name);
        beneficiary.addProperty("accountNumber", accountNumber);
        beneficiary.add("bankName", BankServer.data.getAsJsonObject("bank").get("name"));
        beneficiary.add("bankBranchName", branch.get("name"));
        beneficiary.add("bankBranchId", branch.get("id"));
        return BankServer.ok(message, CustomerApi.owned("beneficiaries", customer));
    }

    private static JsonObject owned(JsonObject customer, String id) {
        JsonObject beneficiary = BankServer.find("beneficiaries", "id", id);
        return beneficiary != null && beneficiary.get("mobile").equals(customer.get("mobile")) ? beneficiary : null;
    }

    private static long nextId() {
        long max = 0;
        for (JsonElement row : BankServer.list("beneficiaries")) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString().trim() : "";
    }

    private static BankServer.Reply notFound() {
        return BankServer.Reply.error(404, "NOT_FOUND", "Beneficiary not found.");
    }
}

package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Self sign-up: the holder of an account registers the account's mobile number for mobile banking with a
 * one-time code sent to that number, then sets the mPIN. The calls carry no device id, so the first login
 * still verifies the phone (bank stand-in).
 */
class SignUpApi {

    /** A sign-up call for the account and mobile number of the body, which the bank holds together. */
    interface SignUpHandler {
        BankServer.Reply handle(BankServer.Request request, JsonObject account, String mobile);
    }

    static void register() {
        signUp("customer/signup", (request, account, mobile) -> {
            boolean registered = registered(mobile);
            String message = registered
                    ? "This mobile number is already registered for mobile banking. Please log in with your mPIN."
                    : AuthApi.sendCode(mobile);
            JsonObject detail = new JsonObject();
            detail.addProperty("otpSent", !registered);
            detail.addProperty("message", message);
            JsonObject body = BankServer.envelope(message, null);
            body.add("detail", detail);
            return BankServer.Reply.json(200, body);
        });
        pending("customer/signup/otp/resend", (request, account, mobile) -> BankServer.ok(AuthApi.sendCode(mobile), null));
        pending("customer/signup/otp", (request, account, mobile) -> {
            if (!String.valueOf(BankServer.string(request.json(), "otp")).equals(BankServer.OTPS.get(mobile))) {
                return invalidCode();
            }
            return AuthApi.grant(mobile);
        });
        pending("customer/signup/pin", (request, account, mobile) -> {
            JsonObject body = request.json(); // the one-time code and the new mPIN travel in the body, not in the URL
            String mpin = BankServer.string(body, "mPin");
            if (!String.valueOf(BankServer.string(body, "otp")).equals(BankServer.OTPS.get(mobile))) {
                return invalidCode();
            }
            if (mpin == null || !mpin.matches("\\d{4}")) {
                return BankServer.Reply.error(400, "INVALID_MPIN", "The mPIN must have 4 digits.");
            }
            BankServer.OTPS.remove(mobile);
            JsonObject customer = new JsonObject();
            customer.addProperty("mobile", mobile);
            customer.addProperty("mpin", mpin);
            customer.add("name", account.get("accountHolderName"));
            customer.add("devices", new JsonArray());
            BankServer.list("customers").add(customer);
            return BankServer.ok("Mobile banking is active for " + mobile + ". Please log in with your new mPIN.", null);
        });
    }

    private static void signUp(String path, SignUpHandler handler) {
        BankServer.route("POST", path, request -> {
            if (!BankServer.data.getAsJsonObject("bank").get("clientId").getAsString().equals(request.param("clientId"))) {
                return BankServer.Reply.error(400, "INVALID_CLIENT", "Unknown client.");
            }
            JsonObject param = request.json();
            String mobile = param.has("mobileNumber") ? param.get("mobileNumber").getAsString() : "";
            JsonObject account = BankServer.find("accounts", "accountNumber",
                    param.has("accountNumber") ? param.get("accountNumber").getAsString() : "");
            if (account == null || !account.get("mobile").getAsString().equals(mobile)) {
                return BankServer.Reply.error(400, "INVALID_ACCOUNT",
                        "We could not find this account number with this mobile number. Please visit your branch.");
            }
            return handler.handle(request, account, mobile);
        });
    }

    /** A step after the code was sent: only for a mobile number that is not registered yet. */
    private static void pending(String path, SignUpHandler handler) {
        signUp(path, (request, account, mobile) -> registered(mobile)
                ? BankServer.Reply.error(400, "ALREADY_REGISTERED", "This mobile number is already registered for mobile banking.")
                : handler.handle(request, account, mobile));
    }

    private static boolean registered(String mobile) {
        return BankServer.find("customers", "mobile", mobile) != null;
    }

    private static BankServer.Reply invalidCode() {
        return BankServer.Reply.error(400, "INVALID_OTP", "Invalid verification code.");
    }
}

package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/** OAuth password grant with the device check and its one-time code; the device registration (bank stand-in). */
class AuthApi {

    private static final Random RANDOM = new Random();

    static void register() {
        BankServer.route("POST", "oauth/token", AuthApi::token);
        BankServer.route("POST", "api/device", request -> {
            JsonObject customer = customer(request);
            if (customer == null) {
                return invalidToken();
            }
            return BankServer.ok("Device registered", customer.get("mobile").getAsString());
        });
        BankServer.route("POST", "api/device/fcm", request -> {
            JsonObject customer = customer(request);
            if (customer == null) {
                return invalidToken();
            }
            customer.addProperty("fcmToken", request.param("deviceToken"));
            return BankServer.ok("Device token registered", request.param("project"));
        });
    }

    private static BankServer.Reply token(BankServer.Request request) {
        JsonObject bank = BankServer.data.getAsJsonObject("bank");
        String clientId = bank.get("clientId").getAsString();
        if (!clientId.equals(request.param("client_id")) || !bank.get("clientSecret").getAsString().equals(request.param("client_secret"))) {
            return BankServer.Reply.oauth(401, "invalid_client", "Bad client credentials");
        }
        String username = request.param("username");
        String mobile = username != null && username.startsWith(clientId) ? username.substring(clientId.length()) : "";
        JsonObject customer = BankServer.find("customers", "mobile", mobile);
        if (customer == null || !customer.get("mpin").getAsString().equals(request.param("password"))) {
            return BankServer.Reply.oauth(400, "invalid_grant", "Bad credentials");
        }
        String device = request.param("device_id");
        JsonArray devices = customer.getAsJsonArray("devices");
        if (!devices.contains(new JsonPrimitive(device))) {
            String otp = request.param("otp");
            if (otp == null) {
                return BankServer.Reply.oauth(400, "unauthorized", "unauthorized device. " + sendCode(mobile));
            }
            if (!otp.equals(BankServer.OTPS.get(mobile))) {
                return BankServer.Reply.oauth(400, "invalid_grant", "Invalid verification code.");
            }
            BankServer.OTPS.remove(mobile);
            devices.add(device);
        }
        return issueToken(customer);
    }

    /** A new one-time code "sent" to the mobile number (kept in OTPS); returns the message that says so. */
    static String sendCode(String mobile) {
        BankServer.OTPS.put(mobile, String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000)));
        return "A verification code has been sent to " + mobile.substring(0, 3) + "XXXXX" + mobile.substring(mobile.length() - 2) + ".";
    }

    /** A new access token for the customer, who counts as logged in now. */
    static BankServer.Reply issueToken(JsonObject customer) {
        customer.addProperty("lastLogin", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        return grant(customer.get("mobile").getAsString());
    }

    /** A new access token for the mobile number. */
    static BankServer.Reply grant(String mobile) {
        String token = UUID.randomUUID().toString();
        BankServer.TOKENS.put(token, mobile);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("token_type", "bearer");
        body.addProperty("refresh_token", UUID.randomUUID().toString());
        body.addProperty("expires_in", 3600);
        body.addProperty("scope", "read write");
        return BankServer.Reply.json(200, body);
    }

    /** The customer whose Bearer token the request carries, or null. */
    static JsonObject customer(BankServer.Request request) {
        String header = request.authorization;
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String mobile = BankServer.TOKENS.get(header.substring("Bearer ".length()));
        return mobile == null ? null : BankServer.find("customers", "mobile", mobile);
    }

    static BankServer.Reply invalidToken() {
        return BankServer.Reply.oauth(401, "invalid_token", "Invalid access token");
    }
}

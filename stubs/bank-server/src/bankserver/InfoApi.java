package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** What the app shows before login: forex rates, NEPSE prices, branches, banners, the SMS short code. */
class InfoApi {

    static void register() {
        BankServer.route("GET", "api/forex", request -> BankServer.ok("Forex rates", BankServer.list("forex")));
        BankServer.route("GET", "api/nepse", request -> BankServer.ok("NEPSE prices", BankServer.list("nepse")));
        BankServer.route("GET", "api/branches", request -> BankServer.ok("Branches", BankServer.list("branches")));
        BankServer.route("GET", "api/bank", request -> BankServer.Reply.json(200, BankServer.data.get("bank")));
        BankServer.route("GET", "api/shortcode", request -> {
            String code = BankServer.data.getAsJsonObject("bank").get("smsShortCode").getAsString();
            return BankServer.ok("SMS short code", code);
        });
        BankServer.route("GET", "api/banners", request -> {
            JsonArray images = new JsonArray();
            for (JsonElement banner : BankServer.list("banners")) {
                if (banner.getAsJsonObject().get("screen").getAsString().equals(request.param("screen"))) {
                    images.add(banner.getAsJsonObject().get("image"));
                }
            }
            return BankServer.ok("Banners", images);
        });
        BankServer.route("GET", "images/*", request -> {
            for (JsonElement banner : BankServer.list("banners")) {
                if (request.path.equals(banner.getAsJsonObject().get("image").getAsString())) {
                    return new BankServer.Reply(200, "image/png", blankPng(640, 240));
                }
            }
            return BankServer.Reply.error(404, "NOT_FOUND", "No such image: " + request.path);
        });
    }

    /** A blank PNG of the asked size, the stand-in for the bank's artwork. */
    static byte[] blankPng(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}

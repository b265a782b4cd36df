package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** What the app shows before login: forex rates (also as currency pairs, for the legacy forex screen), NEPSE prices, branches, banners, the SMS short code (bank stand-in). */
class InfoApi {

    static void register() {
        BankServer.route("GET", "api/forex", request -> BankServer.ok("Forex rates", BankServer.list("forex")));
        BankServer.route("GET", "api/forex/xchange", request -> {
            JsonArray rates = new JsonArray();
            for (String pair : request.param("pair").split(",")) {
                JsonObject forex = BankServer.find("forex", "baseCurrency", pair.substring(0, 3));
                if (forex != null) {
                    JsonObject rate = new JsonObject();
                    rate.addProperty("id", pair);
                    rate.addProperty("Name", pair.substring(0, 3) + "/" + pair.substring(3));
                    rate.addProperty("Bid", perUnit(forex, "targetBuy"));
                    rate.addProperty("Ask", perUnit(forex, "targetSell"));
                    rates.add(rate);
                }
            }
            JsonObject results = new JsonObject();
            results.add("rate", rates);
            JsonObject query = new JsonObject();
            query.addProperty("count", rates.size());
            query.add("results", results);
            JsonObject body = new JsonObject();
            body.add("query", query);
            return BankServer.Reply.json(200, body);
        });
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
            JsonArray banners = BankServer.list("banners");
            for (int i = 0; i < banners.size(); i++) {
                if (request.path.equals(banners.get(i).getAsJsonObject().get("image").getAsString())) {
                    return new BankServer.Reply(200, "image/png", placeholderPng(i, 640, 240));
                }
            }
            return BankServer.Reply.error(404, "NOT_FOUND", "No such image: " + request.path);
        });
    }

    /** The rate of one unit of the currency: the published rate is for baseValue units. */
    private static String perUnit(JsonObject forex, String field) {
        return new BigDecimal(forex.get(field).getAsString())
                .divide(new BigDecimal(forex.get("baseValue").getAsString()), MathContext.DECIMAL64).toPlainString();
    }

    /**
     * A PNG of the asked size in one solid colour, the stand-in for the bank's artwork: the n-th image of a list
     * gets its own hue (a golden-angle step from the one before), so that images side by side tell apart.
     */
    static byte[] placeholderPng(int n, int width, int height) throws Exception {
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.HSBtoRGB(n * 0.382f, 0.6f, 0.85f));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

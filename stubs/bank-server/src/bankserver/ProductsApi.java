package bankserver;

/** The lists of the Products & Services tab: products, loans, services and discount outlets of the bank (bank stand-in). */
class ProductsApi {

    static void register() {
        catalogue("api/products", "products", "Products");
        catalogue("api/loans", "loans", "Loans");
        catalogue("api/bank-services", "bankServices", "Services");
        catalogue("api/discount-outlets", "discountOutlets", "Discount outlets");
    }

    private static void catalogue(String path, String list, String message) {
        BankServer.route("GET", path, request -> {
            String clientId = BankServer.data.getAsJsonObject("bank").get("clientId").getAsString();
            if (!clientId.equals(request.param("clientId"))) {
                return BankServer.Reply.error(400, "INVALID_CLIENT", "Unknown client: " + request.param("clientId"));
            }
            return BankServer.ok(message, BankServer.list(list));
        });
    }
}

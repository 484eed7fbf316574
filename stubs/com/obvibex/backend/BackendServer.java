/*
 * Stand-in server, not part of the app: a small local replacement of the photo service backend that
 * the app reaches through Requests.getBaseUrl() (point the system property "photoservice.baseUrl" at
 * baseUrl()). It serves only the endpoints the app calls (api/ObvibexApi.java, api/ProductsApi.kt,
 * api/NewsApi.kt, data/service/ObvibexService.kt) in the shapes the app's models read, and works
 * from the request and the data files beside it: prices.csv, vouchers.csv, places.csv,
 * settings.properties and banner.png. Uploads and orders are written to a store folder.
 * Start: java -cp target/classes:<gson jar> com.obvibex.backend.BackendServer [port] [data] [store]
 */
package com.obvibex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static final Map<Integer, String> VOUCHER_ERRORS = Map.of(
            4000, "unknown voucher", 4001, "this voucher needs the customer's e-mail",
            4002, "voucher expired", 4003, "minimum order value not reached",
            4004, "voucher belongs to another customer", 4005, "voucher not valid in this country",
            4006, "no product in the cart qualifies", 4100, "only some products qualify");

    private record Product(long id, int group, long commodityGroup, double shipping,
                           TreeMap<Integer, Double> tiers, double actionPercent, String from, String to) {
        boolean actionNow() {
            LocalDateTime now = LocalDateTime.now();
            return actionPercent > 0 && !now.isBefore(LocalDateTime.parse(from)) && !now.isAfter(LocalDateTime.parse(to));
        }
    }

    private record Voucher(Set<String> units, String kind, double value, double minGoods, LocalDate until,
                           Set<String> products, String email) {}

    private record Unit(String symbol, String decimal, String group, double factor) {
        double price(double base) {
            return money(base * factor);
        }

        Map<String, Object> currency() {
            return map("symbol", symbol, "decimalSeperator", decimal, "groupSeperator", group);
        }
    }

    /** A priced cart line: what a voucher and the shipping are computed from. */
    private record Line(long productId, double total, double shipping) {}

    private record Reply(int status, String type, byte[] body) {}

    private interface Handler {
        Reply handle(HttpExchange exchange, Map<String, String> query) throws Exception;
    }

    private static final class BadRequest extends RuntimeException {
        final int code;
        final String info;

        BadRequest(int code, String info, String message) {
            super(message);
            this.code = code;
            this.info = info;
        }
    }

    private final HttpServer server;
    private final Path store;
    private final Properties settings = new Properties();
    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final Map<String, Voucher> vouchers = new HashMap<>();
    private final List<String[]> places = new ArrayList<>();
    private final byte[] banner;
    private final Set<String> uploads = new HashSet<>();
    private final Map<String, Boolean> newsletter = new HashMap<>();
    private final Set<String> customers = new HashSet<>();
    private final Set<Integer> openPayments = new HashSet<>();
    private int fileCount;
    private int nextPaymentId;
    private int nextOrderId;

    /** Starts serving at once; requests are handled one at a time. */
    public BackendServer(InetSocketAddress address, Path data, Path store) throws IOException {
        this.store = Files.createDirectories(store);
        try (Reader reader = Files.newBufferedReader(data.resolve("settings.properties"))) {
            settings.load(reader);
        }
        for (String[] f : rows(data.resolve("prices.csv"))) {
            TreeMap<Integer, Double> tiers = new TreeMap<>();
            for (String tier : f[4].trim().split(" +")) {
                String[] countAndPrice = tier.split("=");
                tiers.put(Integer.parseInt(countAndPrice[0]), Double.parseDouble(countAndPrice[1]));
            }
            products.put(Long.parseLong(f[0]), new Product(Long.parseLong(f[0]), Integer.parseInt(f[1]),
                    Long.parseLong(f[2]), Double.parseDouble(f[3]), tiers,
                    f[5].isEmpty() ? 0 : Double.parseDouble(f[5]), f[6], f[7]));
        }
        for (String[] f : rows(data.resolve("vouchers.csv"))) {
            vouchers.put(f[0].toUpperCase(Locale.ROOT), new Voucher(words(f[1]), f[2], Double.parseDouble(f[3]),
                    Double.parseDouble(f[4]), LocalDate.parse(f[5]), words(f[6]), f[7]));
        }
        places.addAll(rows(data.resolve("places.csv")));
        banner = Files.readAllBytes(data.resolve("banner.png"));
        nextPaymentId = Integer.parseInt(settings.getProperty("payment.firstId"));
        nextOrderId = Integer.parseInt(settings.getProperty("order.firstId"));

        server = HttpServer.create(address, 0);
        route("product/v1/product", (ex, q) -> prices(body(ex)));
        route("checkout/v1/cart/summary", (ex, q) -> summary(body(ex)));
        route("checkout/v1/cart/validatevouchers", (ex, q) -> validateVouchers(body(ex)));
        route("customer/v1/address/validate", (ex, q) -> validateAddress(body(ex)));
        route("customer/v1/known", (ex, q) -> json(isKnown(text(body(ex), "email"))));
        route("customer/v1/newslettersubscription", this::newsletter);
        route("api/checkout/v1/payment/configuration", (ex, q) -> paymentConfiguration(q.getOrDefault("clientId", "")));
        route("api/checkout/v1/payment/id", (ex, q) -> paymentId());
        route("upload/v1/upload/image", (ex, q) -> upload(ex, q, "image"));
        route("upload/v1/upload/project", (ex, q) -> upload(ex, q, "project"));
        route("checkout/v1/order", (ex, q) -> order(body(ex)));
        route("channelsupport/v1/news", this::newsXml);
        route("channelsupport/v1/news/page", this::newsPage);
        route("channelsupport/v1/news/banner.png", (ex, q) -> new Reply(200, "image/png", banner));
        route("channelsupport/v2/configuration", (ex, q) -> configuration(q));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/com/obvibex/backend");
        Path store = args.length > 2 ? Paths.get(args[2]) : Files.createTempDirectory("backend-store");
        BackendServer backend = new BackendServer(new InetSocketAddress(port), data, store);
        System.out.println("Backend stand-in at " + backend.baseUrl() + ", store " + store);
    }

    /** The base URL to give the app, ending in '/'. */
    public String baseUrl() {
        InetAddress address = server.getAddress().getAddress();
        String host = (address.isAnyLocalAddress() ? InetAddress.getLoopbackAddress() : address).getHostAddress();
        return "http://" + host + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void route(String path, Handler handler) {
        server.createContext("/" + path, exchange -> {
            Reply reply;
            try {
                reply = exchange.getRequestURI().getPath().equals("/" + path)
                        ? handler.handle(exchange, query(exchange.getRequestURI().getRawQuery()))
                        : new Reply(404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } catch (BadRequest e) {
                reply = new Reply(400, "application/json",
                        GSON.toJson(map("code", e.code, "info", e.info, "message", e.getMessage())).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply.type != null) {
                exchange.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            exchange.getResponseBody().write(reply.body);
            exchange.close();
        });
    }

    // Prices: every product asked for by id or by group, grouped by product group.
    private Reply prices(JsonObject request) {
        Unit unit = unit(text(request, "controlUnitId"));
        Set<String> ids = strings(array(request, "productIds"));
        Set<String> groups = strings(array(request, "productGroupIds"));
        Map<Integer, List<Object>> byGroup = new LinkedHashMap<>();
        for (Product p : products.values()) {
            if (!ids.contains(String.valueOf(p.id)) && !groups.contains(String.valueOf(p.group))) {
                continue;
            }
            List<Object> prices = new ArrayList<>();
            for (Map.Entry<Integer, Double> tier : p.tiers.entrySet()) {
                double standard = unit.price(tier.getValue());
                boolean action = p.actionNow();
                prices.add(map("productId", p.id, "printCount", tier.getKey(), "standardPrice", standard,
                        "actionPrice", action ? money(standard * (100 - p.actionPercent) / 100) : null,
                        "actionPriceFrom", action ? p.from : null, "actionPriceTo", action ? p.to : null));
            }
            byGroup.computeIfAbsent(p.group, g -> new ArrayList<>())
                    .add(map("productId", p.id, "shippingCost", unit.price(p.shipping), "prices", prices));
        }
        List<Object> productGroups = new ArrayList<>();
        byGroup.forEach((group, list) -> productGroups.add(map("productGroupId", group, "products", list)));
        return json(map("controlUnitId", Long.parseLong(text(request, "controlUnitId")), "currency", unit.currency(),
                "productGroups", productGroups));
    }

    // Cart summary: item prices from the table, vouchers, shipping and totals.
    private Reply summary(JsonObject request) {
        String controlUnit = text(request, "controlUnitId");
        Unit unit = unit(controlUnit);
        List<Line> lines = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (JsonElement bundle : array(request, "items")) {
            List<Object> priced = new ArrayList<>();
            for (JsonElement item : bundle.getAsJsonArray()) {
                priced.add(priceItem(item.getAsJsonObject(), unit, lines));
            }
            items.add(priced);
        }
        double net = money(lines.stream().mapToDouble(Line::total).sum());
        double voucherDiscount = 0;
        boolean freeShipping = false;
        for (String code : strings(array(request, "voucherCodes"))) {
            int error = checkVoucher(code, controlUnit, null, lines);
            if (error != 0 && error != 4100) {
                continue;
            }
            Voucher voucher = vouchers.get(code.trim().toUpperCase(Locale.ROOT));
            double qualifying = qualifying(voucher, lines);
            switch (voucher.kind) {
                case "percent" -> voucherDiscount += money(qualifying * voucher.value / 100);
                case "amount" -> voucherDiscount += Math.min(unit.price(voucher.value), qualifying);
                default -> freeShipping = true;
            }
        }
        voucherDiscount = money(Math.min(voucherDiscount, net));
        double shippingBase = lines.stream().mapToDouble(Line::shipping).max().orElse(0);
        double freeFrom = unit.price(Double.parseDouble(settings.getProperty("shipping.freeFrom")));
        double shippingDiscount = freeShipping || (net > 0 && net - voucherDiscount >= freeFrom) ? shippingBase : 0;
        double additional = request.has("useAdditionalShippingFee") && request.get("useAdditionalShippingFee").getAsBoolean()
                ? unit.price(Double.parseDouble(settings.getProperty("shipping.additionalFee"))) : 0;
        double totalShipping = money(shippingBase - shippingDiscount);
        double total = money(net - voucherDiscount + totalShipping + additional);
        return json(map("additionalShippingFee", additional, "currency", unit.currency(), "fixedTotal", Math.round(total * 100),
                "items", items, "shippingBase", shippingBase, "shippingDiscount", shippingDiscount,
                "shippingDiscountInPercent", shippingBase == 0 ? 0.0 : money(shippingDiscount * 100 / shippingBase),
                "total", total, "totalNet", net, "totalShipping", totalShipping, "totalVoucherDiscount", voucherDiscount));
    }

    private Map<String, Object> priceItem(JsonObject item, Unit unit, List<Line> lines) {
        Product p = product(item);
        int quantity = quantity(item);
        double standard = unit.price(p.tiers.floorEntry(quantity).getValue());
        Double action = p.actionNow() ? money(standard * (100 - p.actionPercent) / 100) : null;
        double unitPrice = action != null ? action : standard;
        double total = money(unitPrice * quantity);
        lines.add(new Line(p.id, total, unit.price(p.shipping)));
        List<Object> addOns = new ArrayList<>();
        for (JsonElement addOn : array(item, "addOns")) {
            addOns.add(priceItem(addOn.getAsJsonObject(), unit, lines));
        }
        return map("actionPrice", action, "actionPriceValidUntil", action != null ? p.to : null, "addOns", addOns,
                "commodityGroup", p.commodityGroup, "productId", p.id, "quantity", quantity, "standardPrice", standard,
                "standardTotal", money(standard * quantity), "total", total, "unitPrice", unitPrice,
                "useStandardPrice", action == null);
    }

    private Reply validateVouchers(JsonObject request) {
        String controlUnit = text(request, "controlUnitId");
        Unit unit = unit(controlUnit);
        List<Line> lines = new ArrayList<>();
        for (JsonElement item : array(request, "cartItems")) {
            priceItem(item.getAsJsonObject(), unit, lines);
        }
        List<Object> result = new ArrayList<>();
        for (String code : strings(array(request, "voucherCodes"))) {
            int error = checkVoucher(code, controlUnit, text(request, "email"), lines);
            result.add(map("voucherCode", code, "valid", error == 0 || error == 4100, "error",
                    error == 0 ? null : map("code", error, "info", code, "message", VOUCHER_ERRORS.get(error))));
        }
        return json(result);
    }

    /** 0 when the voucher applies to the whole cart, else the app's voucher error code; email null skips the e-mail check. */
    private int checkVoucher(String code, String controlUnit, String email, List<Line> lines) {
        Voucher voucher = vouchers.get(code.trim().toUpperCase(Locale.ROOT));
        if (voucher == null) {
            return 4000;
        }
        if (!voucher.units.isEmpty() && !voucher.units.contains(controlUnit)) {
            return 4005;
        }
        if (LocalDate.now().isAfter(voucher.until)) {
            return 4002;
        }
        if (email != null && !voucher.email.isEmpty()) {
            if (email.isEmpty()) {
                return 4001;
            }
            if (!voucher.email.equalsIgnoreCase(email)) {
                return 4004;
            }
        }
        double goods = lines.stream().mapToDouble(Line::total).sum();
        double qualifying = qualifying(voucher, lines);
        if (qualifying == 0) {
            return 4006;
        }
        if (goods < unit(controlUnit).price(voucher.minGoods)) {
            return 4003;
        }
        return qualifying < goods ? 4100 : 0;
    }

    private static double qualifying(Voucher voucher, List<Line> lines) {
        return lines.stream().filter(l -> voucher.products.isEmpty() || voucher.products.contains(String.valueOf(l.productId)))
                .mapToDouble(Line::total).sum();
    }

    // Address check: required fields, the country's postal code format, and the postal codes of places.csv.
    private Reply validateAddress(JsonObject request) {
        String country = text(request, "countryIso").toLowerCase(Locale.ROOT);
        String postalCode = text(request, "postalCode");
        String city = text(request, "city");
        String field = null;
        String message = null;
        List<Object> suggestions = new ArrayList<>();
        for (String required : new String[]{"street", "postalCode", "city", "countryIso"}) {
            if (field == null && text(request, required).isEmpty()) {
                field = required;
                message = required + " is missing";
            }
        }
        if (field == null && !postalCode.matches(settings.getProperty("postalCode." + country, "[A-Za-z0-9 -]{3,10}"))) {
            field = "postalCode";
            message = "postal code has the wrong format";
        }
        for (String[] place : places) {
            if (!place[0].equals(country)) {
                continue;
            }
            if (place[1].equals(postalCode) && !place[2].equalsIgnoreCase(city)) {
                field = field != null ? field : "city";
                message = message != null ? message : "city does not match the postal code";
                suggestions.add(suggestion(request, place[1], place[2]));
            } else if ("postalCode".equals(field) && place[2].equalsIgnoreCase(city)) {
                suggestions.add(suggestion(request, place[1], place[2]));
            }
        }
        return json(map("valid", field == null, "suggestions", suggestions,
                "error", field == null ? null : map("code", 1, "info", field, "message", message)));
    }

    private static Map<String, Object> suggestion(JsonObject request, String postalCode, String city) {
        return map("street", text(request, "street"), "addition", text(request, "addition"), "postalCode", postalCode,
                "digiCode", text(request, "digiCode"), "city", city, "county", text(request, "county"),
                "countryIso", text(request, "countryIso"));
    }

    private boolean isKnown(String email) {
        String key = email.toLowerCase(Locale.ROOT);
        return customers.contains(key) || newsletter.containsKey(key);
    }

    private Reply newsletter(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            String email = query.getOrDefault("email", "").toLowerCase(Locale.ROOT);
            return json(map("known", isKnown(email), "subscribed", newsletter.getOrDefault(email, false)));
        }
        String email = text(body(exchange), "email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BadRequest(2, "email", "not an e-mail address");
        }
        newsletter.put(email, exchange.getRequestMethod().equals("POST"));
        return new Reply(200, null, new byte[0]);
    }

    private Reply paymentConfiguration(String clientId) {
        Unit unit = unit(setting("client", clientId));
        List<Object> configurations = new ArrayList<>();
        for (String type : setting("payment.types", clientId).split(",")) {
            configurations.add(map("paymentType", type, "isDefault", configurations.isEmpty(), "paymentElements", List.of(),
                    "dataTransConfiguration", type.equals("INVOICE") ? null : map("accessId",
                            setting("payment.merchantId", clientId), "requestType", setting("payment.requestType", clientId))));
        }
        return json(map("addShippingFee", unit.price(Double.parseDouble(settings.getProperty("shipping.additionalFee"))),
                "currency", unit.currency(), "paymentConfigurations", configurations));
    }

    private Reply paymentId() {
        openPayments.add(nextPaymentId);
        return json(nextPaymentId++);
    }

    // Upload: the "filefield" part, valid when it is not empty and its MD5 matches the md5 parameter.
    private Reply upload(HttpExchange exchange, Map<String, String> query, String kind) throws Exception {
        byte[] file = filePart(exchange);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(file)) {
            md5.append(String.format("%02x", b));
        }
        boolean valid = file.length > 0 && md5.toString().equalsIgnoreCase(query.getOrDefault("md5", ""));
        if (kind.equals("image")) {
            valid &= Integer.parseInt(query.getOrDefault("width", "0")) > 0 && Integer.parseInt(query.getOrDefault("height", "0")) > 0;
        }
        String fileId = null;
        if (valid) {
            fileId = kind + "-" + ++fileCount;
            Files.write(store.resolve(fileId), file);
            uploads.add(fileId);
        }
        return json(map("valid", valid, "fileId", fileId));
    }

    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new BadRequest(2, "filefield", "not a multipart request");
        }
        byte[] boundary = ("\r\n--" + type.substring(at + 9).split(";")[0].replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, Arrays.copyOfRange(boundary, 2, boundary.length), 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, crlf2, start);
            int next = headersEnd < 0 ? -1 : indexOf(body, boundary, headersEnd);
            if (next < 0) {
                break;
            }
            if (new String(body, start, headersEnd - start, StandardCharsets.UTF_8).contains("name=\"filefield\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            start = next + 2;
        }
        throw new BadRequest(2, "filefield", "no filefield part");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // Order: a payment id this server gave out and has not used, a billing address, known products and uploaded files.
    private Reply order(JsonObject request) throws IOException {
        int paymentId = request.get("referencePaymentId").getAsInt();
        if (!openPayments.contains(paymentId)) {
            throw new BadRequest(3, "referencePaymentId", "unknown or used payment id");
        }
        String clientId = text(request, "clientId");
        JsonObject billing = object(request, "billingInfo");
        for (String field : new String[]{"email", "lastname"}) {
            if (text(billing, field).isEmpty()) {
                throw new BadRequest(3, "billingInfo." + field, field + " is missing");
            }
        }
        JsonObject address = object(billing, "address");
        for (String field : new String[]{"street", "postalCode", "city", "countryIso"}) {
            if (text(address, field).isEmpty()) {
                throw new BadRequest(3, "billingInfo.address." + field, field + " is missing");
            }
        }
        String paymentType = text(object(request, "paymentInfo"), "type");
        if (!Arrays.asList(setting("payment.types", clientId).split(",")).contains(paymentType)) {
            throw new BadRequest(3, "paymentInfo.type", "payment type not offered");
        }
        JsonArray items = array(object(request, "orderSummary"), "items");
        if (items.isEmpty()) {
            throw new BadRequest(3, "orderSummary.items", "no items");
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            product(item);
            quantity(item);
            Set<String> fileIds = strings(array(item, "fileIds"));
            if (fileIds.isEmpty() || !uploads.containsAll(fileIds)) {
                throw new BadRequest(3, "fileIds", "missing or unknown file ids");
            }
        }
        openPayments.remove(paymentId);
        int orderId = nextOrderId++;
        request.addProperty("orderId", orderId);
        Files.writeString(store.resolve("order-" + orderId + ".json"), request.toString());
        customers.add(text(billing, "email").toLowerCase(Locale.ROOT));
        return json(orderId);
    }

    private Reply newsXml(HttpExchange exchange, Map<String, String> query) {
        String client = query.getOrDefault("CID", "");
        String language = query.getOrDefault("UIL", "");
        if (client.isEmpty() || language.isEmpty()) {
            throw new BadRequest(2, "CID", "client and language are required");
        }
        String page = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/channelsupport/v1/news/page?CID="
                + URLEncoder.encode(client, StandardCharsets.UTF_8) + "&UIL=" + URLEncoder.encode(language, StandardCharsets.UTF_8);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<News><Uri>" + escape(page) + "</Uri></News>\n";
        return new Reply(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private Reply newsPage(HttpExchange exchange, Map<String, String> query) {
        String language = query.getOrDefault("UIL", "");
        String title = escape(setting("news.title", language));
        String html = "<!DOCTYPE html>\n<html lang=\"" + escape(language) + "\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head>\n<body><h1>" + title + "</h1><img src=\"banner.png\" alt=\"" + title + "\"></body></html>\n";
        return new Reply(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    // Start-up configuration: unsupported or update by software version, else the client's notice, else standard.
    private Reply configuration(Map<String, String> query) {
        String client = query.getOrDefault("ClientId", "");
        String version = query.getOrDefault("SoftwareVersion", "");
        if (!version.matches("\\d+(\\.\\d+)*")) {
            throw new BadRequest(2, "SoftwareVersion", "not a version");
        }
        Map<String, Object> storeLink = map("key", "store", "type", 2, "value", setting("startup.storeLink", client),
                "displayValue", "Store");
        int condition = 0;
        Map<String, Object> message = null;
        String notice = settings.getProperty("startup.notice." + client);
        for (String kind : new String[]{"unsupported", "update"}) {
            String below = setting("startup." + (kind.equals("update") ? "updateBelow" : "unsupportedBelow"), client);
            if (message == null && compareVersions(version, below) < 0) {
                condition = kind.equals("update") ? 1 : 2;
                message = map("id", kind + "-" + version, "title", setting("startup." + kind + ".title", client),
                        "body", setting("startup." + kind + ".body", client), "dynamicContent", List.of(storeLink));
            }
        }
        if (message == null && notice != null) {
            condition = 3;
            String[] titleAndBody = notice.split("\\|", 2);
            message = map("id", "notice-" + client, "title", titleAndBody[0], "body", titleAndBody[1],
                    "dynamicContent", List.of(map("key", "ok", "type", 5, "value", "", "displayValue", "OK")));
        }
        String features = setting("startup.features", client);
        return json(map("startupCondition", condition, "message", message,
                "features", features.isEmpty() ? List.of() : List.of(features.split(",")), "customSettings", List.of()));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private Unit unit(String controlUnit) {
        String value = settings.getProperty("controlUnit." + controlUnit);
        if (value == null) {
            throw new BadRequest(2, "controlUnitId", "unknown control unit " + controlUnit);
        }
        String[] f = value.split(";");
        return new Unit(f[0], f[1], f[2], Double.parseDouble(f[3]));
    }

    private Product product(JsonObject item) {
        Product product = products.get(Long.parseLong(text(item, "productId")));
        if (product == null) {
            throw new BadRequest(3, "productId", "unknown product " + text(item, "productId"));
        }
        return product;
    }

    private static int quantity(JsonObject item) {
        int quantity = Integer.parseInt(text(item, "quantity"));
        if (quantity < 1) {
            throw new BadRequest(3, "quantity", "quantity below 1");
        }
        return quantity;
    }

    /** The setting for this client (or language), else the plain one. */
    private String setting(String key, String suffix) {
        return settings.getProperty(key + "." + suffix, settings.getProperty(key, ""));
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split(";", -1));
            }
        }
        return rows;
    }

    private static Set<String> words(String field) {
        Set<String> words = new HashSet<>(Arrays.asList(field.trim().split(" +")));
        words.remove("*");
        words.remove("");
        return words;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            if (!body.isJsonObject()) {
                throw new BadRequest(1, "body", "a JSON object is expected");
            }
            return body.getAsJsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object == null ? null : object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement e = object == null ? null : object.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement e = object == null ? null : object.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> strings = new LinkedHashSet<>();
        array.forEach(e -> strings.add(e.getAsString()));
        return strings;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Reply json(Object value) {
        return new Reply(200, "application/json", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}

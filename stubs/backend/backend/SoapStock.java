/*
 * Part of the backend stand-in (see BackendServer, SoapApi): the stock area of the older screens'
 * SOAP service. The stones (soapStock in soap_stock.json) carry the stand-in's own base prices:
 * Rapnet (USD per carat), the supplier's discount SourceDiscountReturn and the company's discount
 * DiscountReturn. Every reply prices them at the rate of soapStockRate:
 *   SourceDolarPerGrain = Weight x Rapnet x (100 + SourceDiscountReturn) / 100
 *   RMBPerGrain = Weight x Rapnet x (100 + DiscountReturn) / 100 x rate, RMBPerCarat = RMBPerGrain / Weight
 *   Customer* = the same times the customer's Rebate (white) or FancyRebate (coloured), 1 for none.
 * Methods: GetSearchResultListByJson and the older GetCustomerSearchResultList (filter, sort, page),
 * GetRebate (the rate), AddOrdersByJson (orders from the app's own cart), and the server-side cart
 * (soapCarts): GetListByCurrentCostomer, ChooseToDell, AddOrders. Orders go into soapOrders; a
 * stone with an order that is not cancelled, returned or void (status 7, 8, 9) cannot be ordered.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.SoapApi.json;

public class SoapStock {

    private static final List<String> MAINLAND = Arrays.asList("CHN", "GZ", "SH", "BJ", "HZ", "SZ");

    static String call(BackendServer server, String method, Map<String, String> p) throws Exception {
        switch (method) {
            case "GetSearchResultListByJson": return search(server, json(p.get("jsonParam")));
            case "GetCustomerSearchResultList": return search(server, json(p.get("inventoryParam")));
            case "GetRebate": return text(server.seed().object("soapStockRate"), "rate");
            case "AddOrdersByJson": return addOrdersByJson(server, json(p.get("cartInfoJson")));
            case "GetListByCurrentCostomer": return cart(server, json(p.get("customerCartParam")));
            case "ChooseToDell": return removeFromCart(server, json(p.get("param")));
            case "AddOrders": return addOrders(server, p.get("customerID"), p.get("InventoryIDs"));
            default: return null;
        }
    }


    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(JsonObject o, String key) {
        String s = text(o, key).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** The query's value for a key in any letter case (the older screens write pageIndex, customerID). */
    private static JsonElement get(JsonObject q, String key) {
        for (String k : q.keySet()) {
            if (k.equalsIgnoreCase(key) && !q.get(k).isJsonNull()) return q.get(k);
        }
        return null;
    }

    private static String value(JsonObject q, String key) {
        JsonElement e = get(q, key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    /** The query's list for a key as upper-case texts; null (no filter) when it is absent or holds nothing. */
    private static Set<String> list(JsonObject q, String key) {
        JsonElement e = get(q, key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return null;
        Set<String> set = new HashSet<>();
        for (JsonElement item : e.getAsJsonArray()) {
            if (!item.isJsonNull()) set.add(item.getAsString().trim().toUpperCase(Locale.ROOT));
        }
        return set.isEmpty() ? null : set;
    }

    /** The white (Rebate) or coloured (FancyRebate) rate of the customer, 1 for none. */
    private static double rebate(BackendServer server, String customerID, JsonObject stone) {
        JsonObject customer = SoapApi.find(server, "soapCustomers", "CustomerID", customerID);
        if (customer == null) return 1;
        String key = stone.get("IsFancy").getAsInt() == 1 ? "FancyRebate" : "Rebate";
        return customer.has(key) ? customer.get(key).getAsDouble() : 1;
    }

    /** The stone with its staff, source and customer prices. */
    private static JsonObject priced(BackendServer server, JsonObject stone, String customerID) {
        JsonObject o = stone.deepCopy();
        double rate = Double.parseDouble(text(server.seed().object("soapStockRate"), "rate"));
        double weight = number(stone, "Weight");
        double list = weight * number(stone, "Rapnet");
        double discount = number(stone, "DiscountReturn");
        double grain = round2(list * (100 + discount) / 100 * rate);
        double r = rebate(server, customerID, stone);
        double customerGrain = round2(grain * r);
        o.addProperty("SourceDolarPerGrain", round2(list * (100 + number(stone, "SourceDiscountReturn")) / 100));
        o.addProperty("RMBPerGrain", grain);
        o.addProperty("RMBPerCarat", round2(grain / weight));
        o.addProperty("CustomerRMBPerGrain", customerGrain);
        o.addProperty("CustomerRMBPerCarat", round2(customerGrain / weight));
        o.addProperty("CustomerDiscountReturn", (float) round2((100 + discount) * r - 100));
        return o;
    }

    private static boolean in(Set<String> filter, String value) {
        return filter == null || filter.contains(value.trim().toUpperCase(Locale.ROOT));
    }

    /** "mainland", "hk", "ind" or "other" for a stone's Place. */
    private static String region(String place) {
        if (MAINLAND.contains(place)) return "MAINLAND";
        if (place.equals("HK")) return "HK";
        if (place.equals("IND")) return "IND";
        return "OTHER";
    }

    /** "none", "light" or "other" for a stone's Milky code. */
    private static String milkyGroup(String milky) {
        if (milky.isEmpty() || milky.equals("ML0")) return "NONE";
        if (milky.equals("ML1") || milky.equals("ML2")) return "LIGHT";
        return "OTHER";
    }

    private static boolean matches(JsonObject s, JsonObject q) {
        if (s.get("SysStatus").getAsInt() != 1) return false;
        String fancy = value(q, "IsFancy");
        if (!fancy.isEmpty() && s.get("IsFancy").getAsInt() != Integer.parseInt(fancy)) return false;
        String stock = value(q, "Stock");
        if (!stock.isEmpty() && !stock.equals("-1") && !stock.equals(text(s, "Stock"))) return false;
        if (!in(list(q, "Shape"), text(s, "Shape")) || !in(list(q, "Clarity"), text(s, "Clarity"))
                || !in(list(q, "Cut"), text(s, "Cut")) || !in(list(q, "Polish"), text(s, "Polish"))
                || !in(list(q, "Symmetry"), text(s, "Symmetry")) || !in(list(q, "Fluorescence"), text(s, "Fluorescence"))
                || !in(list(q, "CertType"), text(s, "CertType")) || !in(list(q, "Milky"), text(s, "Milky"))
                || !in(list(q, "Address"), region(text(s, "Place"))) || !in(list(q, "MilkysHues"), milkyGroup(text(s, "Milky")))) {
            return false;
        }
        // A coloured stone's Color is its strength followed by its colour: "FANCY INTENSE PINK".
        String color = text(s, "Color").trim();
        int space = color.lastIndexOf(' ');
        if (s.get("IsFancy").getAsInt() == 1) {
            Set<String> colours = list(q, "FancyColor");
            Set<String> strengths = list(q, "FancyStrength");
            if (!in(colours == null ? list(q, "OvertoneParam") : colours, color.substring(space + 1))
                    || !in(strengths == null ? list(q, "IntensityParam") : strengths, space < 0 ? "" : color.substring(0, space))) {
                return false;
            }
        } else if (!in(list(q, "Color"), color)) {
            return false;
        }
        Set<String> hues = list(q, "Hue");
        if (hues != null && java.util.Collections.disjoint(hues, Arrays.asList(text(s, "Hue").toUpperCase(Locale.ROOT).split("\\s+")))) {
            return false;
        }
        double weight = number(s, "Weight");
        String min = value(q, "WeightMin");
        String max = value(q, "WeightMax");
        if (!min.isEmpty() && weight < Double.parseDouble(min) || !max.isEmpty() && weight > Double.parseDouble(max)) return false;
        String sn = value(q, "SN");
        String certNo = value(q, "CertNo");
        String supplier = value(q, "SupplierCode");
        return (sn.isEmpty() || sn.equalsIgnoreCase(text(s, "SN"))) && (certNo.isEmpty() || certNo.equalsIgnoreCase(text(s, "CertNo")))
                && (supplier.isEmpty() || supplier.equalsIgnoreCase(text(s, "Supplier")));
    }

    /** {"TotalCount":n,"Data":[page of priced stones]}, sorted by SortColumn (else InventoryID). */
    private static String search(BackendServer server, JsonObject q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.seed().array("soapStock")) {
            if (matches(e.getAsJsonObject(), q)) found.add(e.getAsJsonObject());
        }
        String sort = value(q, "SortColumn").isEmpty() ? "InventoryID" : value(q, "SortColumn");
        found.sort((a, b) -> Double.compare(number(a, sort), number(b, sort)));
        int size = value(q, "PageSize").isEmpty() ? 10 : Integer.parseInt(value(q, "PageSize"));
        int index = value(q, "PageIndex").isEmpty() ? 1 : Integer.parseInt(value(q, "PageIndex"));
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) {
            data.add(priced(server, found.get(i), value(q, "CustomerID")));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("TotalCount", found.size());
        reply.add("Data", data);
        return reply.toString();
    }

    private static JsonObject stone(BackendServer server, String inventoryID) {
        return SoapApi.find(server, "soapStock", "InventoryID", inventoryID);
    }

    /** Whether the stone has an order that is not cancelled, returned or void. */
    private static boolean ordered(BackendServer server, JsonObject stone) {
        for (JsonElement e : server.seed().array("soapOrders")) {
            JsonObject order = e.getAsJsonObject();
            int status = order.get("OrderStatus").getAsInt();
            if (status >= 7) continue;
            JsonObject info = json(text(order, "InventoryInfo"));
            if (text(info, "InventoryID").equals(text(stone, "InventoryID"))
                    || !info.has("InventoryID") && text(order, "SN").equals(text(stone, "SN"))) {
                return true;
            }
        }
        return false;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static String userName(BackendServer server, JsonObject customer, String key) {
        return text(SoapApi.find(server, "soapUsers", "UserID", text(customer, key)), "RealName");
    }

    /** A new order (status 1 待确认, unpaid) of the stone for the customer, at the customer's price. */
    private static JsonObject order(BackendServer server, JsonObject customer, JsonObject stone) {
        int id = 0;
        for (JsonElement e : server.seed().array("soapOrders")) {
            id = Math.max(id, Integer.parseInt(text(e.getAsJsonObject(), "OrderID")));
        }
        id++;
        JsonObject p = priced(server, stone, text(customer, "CustomerID"));
        JsonObject info = p.deepCopy();
        for (String key : new String[] {"CustomerRMBPerGrain", "CustomerRMBPerCarat", "CustomerDiscountReturn"}) info.remove(key);
        info.addProperty("SourceDolarPerCarat", round2(number(p, "SourceDolarPerGrain") / number(p, "Weight")));
        info.addProperty("MeasurementHeight", text(p, "MeasurementHeightl"));
        info.addProperty("HDImageUrl", "");
        info.addProperty("H3DImageUrl", "");
        JsonObject supplier = SoapApi.find(server, "soapSuppliers", "SupplierCode", text(stone, "Supplier"));
        double rate = Double.parseDouble(text(server.seed().object("soapStockRate"), "rate"));
        JsonObject o = new JsonObject();
        o.addProperty("OrderID", String.valueOf(id));
        o.addProperty("OrderSN", "YZ" + now("yyyyMMdd") + String.format(Locale.ROOT, "%04d", id));
        o.addProperty("OrderStatus", 1);
        o.addProperty("OrderType", 0);
        o.addProperty("InventoryInfo", info.toString());
        o.addProperty("NewsInventoryInfo", "");
        o.addProperty("purchasedate", "");
        o.addProperty("AddressID", 0);
        o.add("PurchaseUserID", customer.get("PurchaseUserID"));
        o.add("SalesUserID", customer.get("SalesUserID"));
        o.addProperty("Replacement", 0);
        o.addProperty("PriceUSD", round2(number(p, "RMBPerGrain") / rate));
        o.addProperty("PriceRMB", number(p, "CustomerRMBPerGrain"));
        o.addProperty("Payment", 0);
        o.addProperty("PaymentStatus", 0);
        o.addProperty("CustomerRealName", text(customer, "RealName"));
        o.addProperty("CustomerUserName", text(customer, "UserName"));
        o.addProperty("CustomerNickName", text(customer, "NickName"));
        o.addProperty("CustomerPickUp", 0);
        o.add("CustomerID", customer.get("CustomerID"));
        o.addProperty("UserID", 0);
        o.addProperty("CreateTime", now("yyyy-MM-dd'T'HH:mm:ss"));
        o.addProperty("ECreateTime", "");
        o.addProperty("SCreateTime", "");
        o.addProperty("SN", text(stone, "SN"));
        o.addProperty("CerNo", text(stone, "CertNo"));
        o.addProperty("Weight", number(stone, "Weight"));
        o.addProperty("Supplier", text(stone, "Supplier"));
        o.addProperty("Supplierid", supplier == null ? 0 : supplier.get("SupplierID").getAsInt());
        o.addProperty("PayType", 0);
        o.addProperty("SalesExchangerate", rate);
        o.addProperty("PurchaseExchangerate", rate);
        o.addProperty("ApplyFordiscount", 0);
        o.addProperty("Confirmdiscount", 0);
        o.addProperty("DiscountReturn", number(p, "CustomerDiscountReturn"));
        o.addProperty("Discountamount", 0);
        o.addProperty("Bankaccount_id", 0);
        o.addProperty("Orderabnormal", 0);
        o.addProperty("Billofstatus", 0);
        o.addProperty("Shenback", 0);
        o.addProperty("Buystate", 0);
        o.addProperty("InquiryStatus", 0);
        o.addProperty("Consignee", text(customer, "RealName"));
        o.addProperty("SalesUserName", userName(server, customer, "SalesUserID"));
        o.addProperty("PurchaseUserName", userName(server, customer, "PurchaseUserID"));
        o.addProperty("ApplyForPrice", 0);
        o.addProperty("ConfirmPrice", 0);
        o.addProperty("RealName", text(customer, "RealName"));
        o.addProperty("Arrival", 0);
        o.addProperty("Arrivaldate", "");
        o.addProperty("_arrival", 0);
        o.addProperty("_discountamount", 0);
        o.addProperty("_orderabnormal", 0);
        o.addProperty("_sn", text(stone, "SN"));
        o.addProperty("_weight", number(stone, "Weight"));
        o.addProperty("_billofstatus", 0);
        o.addProperty("_shenback", 0);
        o.addProperty("_orderstate", 1);
        o.addProperty("_inquirystatus", 0);
        server.seed().array("soapOrders").add(o);
        return o;
    }

    /**
     * {"Result":bool,"Successful":[ids],"Failed":[ids]}: every stone of the list is ordered, or
     * none when one of them is unknown, not on sale or already ordered.
     */
    private static String addOrdersByJson(BackendServer server, JsonObject q) {
        JsonObject customer = SoapApi.find(server, "soapCustomers", "CustomerID", text(q, "CustomerID"));
        List<JsonObject> stones = new ArrayList<>();
        JsonArray successful = new JsonArray();
        JsonArray failed = new JsonArray();
        JsonArray ids = q.has("InventoryIDs") && q.get("InventoryIDs").isJsonArray() ? q.getAsJsonArray("InventoryIDs") : new JsonArray();
        for (JsonElement e : ids) {
            JsonObject stone = stone(server, e.getAsString());
            if (customer == null || stone == null || stone.get("SysStatus").getAsInt() != 1 || ordered(server, stone)) {
                failed.add(e.getAsString());
            } else {
                stones.add(stone);
                successful.add(e.getAsString());
            }
        }
        boolean ok = failed.size() == 0 && !stones.isEmpty();
        for (int i = 0; ok && i < stones.size(); i++) order(server, customer, stones.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", ok);
        reply.add("Successful", ok ? successful : new JsonArray());
        reply.add("Failed", failed);
        return reply.toString();
    }

    /** The customer's cart rows (CartType 1) with the stones at the customer's prices. */
    private static String cart(BackendServer server, JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.seed().array("soapCarts")) {
            JsonObject row = e.getAsJsonObject();
            if (!text(row, "CustomerID").equals(text(q, "CustomerID")) || !text(row, "CartType").equals(text(q, "CartType"))) continue;
            JsonObject p = priced(server, stone(server, text(row, "InventoryID")), text(row, "CustomerID"));
            for (String key : row.keySet()) p.add(key, row.get(key));
            p.add("RMBPerGrain", p.get("CustomerRMBPerGrain"));
            p.add("RMBPerCarat", p.get("CustomerRMBPerCarat"));
            p.add("DiscountReturn", p.get("CustomerDiscountReturn"));
            out.add(p);
        }
        return out.toString();
    }

    /** Takes the stone with this SN out of the customer's cart: msgcode 100, or 101 when it is not there. */
    private static String removeFromCart(BackendServer server, JsonObject q) {
        JsonObject reply = new JsonObject();
        for (Iterator<JsonElement> it = server.seed().array("soapCarts").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (text(row, "CustomerID").equals(text(q, "CustomerID")) && text(row, "CartType").equals(text(q, "CartType"))
                    && text(row, "SN").equals(text(q, "SN"))) {
                it.remove();
                reply.addProperty("msgcode", 100);
                reply.addProperty("msginfo", "已从购物车删除");
                return reply.toString();
            }
        }
        reply.addProperty("msgcode", 101);
        reply.addProperty("msginfo", "购物车中没有该石头");
        return reply.toString();
    }

    /**
     * Orders the listed InventoryIDs that are in the customer's cart. Stones already ordered stay
     * in the cart and come back as ConflictData. msgcode 100 all ordered, 102 some ordered and some
     * in conflict, 101 nothing ordered.
     */
    private static String addOrders(BackendServer server, String customerID, String inventoryIDs) {
        JsonObject customer = SoapApi.find(server, "soapCustomers", "CustomerID", customerID);
        List<String> wanted = Arrays.asList(inventoryIDs == null ? new String[0] : inventoryIDs.split(","));
        JsonArray conflicts = new JsonArray();
        int made = 0;
        for (Iterator<JsonElement> it = server.seed().array("soapCarts").iterator(); customer != null && it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (!text(row, "CustomerID").equals(customerID) || !text(row, "CartType").equals("1")
                    || !wanted.contains(text(row, "InventoryID"))) {
                continue;
            }
            JsonObject stone = stone(server, text(row, "InventoryID"));
            if (stone.get("SysStatus").getAsInt() != 1 || ordered(server, stone)) {
                conflicts.add(row);
            } else {
                order(server, customer, stone);
                it.remove();
                made++;
            }
        }
        JsonObject reply = new JsonObject();
        if (made == 0) {
            reply.addProperty("msgcode", 101);
            reply.addProperty("msginfo", conflicts.size() == 0 ? "购物车为空,订单提交失败" : "石头已被订购,订单提交失败");
        } else {
            reply.addProperty("msgcode", conflicts.size() == 0 ? 100 : 102);
            reply.addProperty("msginfo", conflicts.size() == 0 ? "订单提交成功" : "部分石头已被订购");
        }
        reply.add("ConflictData", conflicts);
        return reply.toString();
    }
}

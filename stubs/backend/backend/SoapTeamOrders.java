/*
 * Part of the backend stand-in (see BackendServer, SoapApi): the SOAP methods of the staff's team
 * order screens (com.app.search.TeamOrderManagementFragmentActivity and what it opens). They work
 * on the orders held in the seed list "soapOrders" (MyOrderBean objects) and on the bills in
 * "soapBills": the status badges, the order search as the admin or the other roles send it,
 * transfer to another purchaser, quick confirm, inquiry / direct buy / void, arrival, the purchase
 * record, return or keep, out of stock, and the bill of sale made from orders awaiting shipment.
 * Each answers with the code text that the screens read: "100" done, "101"/"102" refused.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.SoapApi.json;
import static backend.SoapOrders.order;

public class SoapTeamOrders {

    static String call(BackendServer server, String method, Map<String, String> p) throws Exception {
        switch (method) {
            case "GetOrderstatusNumberByUser": return statusNumbers(server, json(p.get("orderstatusUserNumberParam")));
            case "GetOrderListByUserID": return orderList(server, json(p.get("myOrderparam")));
            case "EditOrderChange": return changePurchaser(server, json(p.get("changePurchaseParam")));
            case "Batchmodify": return quickConfirm(server, json(p.get("quickConfirmParam")));
            case "CreateBillofSales": return createBill(server, json(p.get("createParam")));
            case "EditOrderstatus": return editStatus(server, json(p.get("editOrderParam")));
            case "EditArrivalTime": return arrival(server, json(p.get("arrivalParam")));
            case "Addpurchase": return addPurchase(server, json(p.get("Addpurchase")));
            case "ShenBack": return shenBack(server, json(p.get("shenbackParam")));
            case "StockOutOrder": return stockOut(server, json(p.get("stockoutParam")));
            default: return null;
        }
    }


    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    private static int status(JsonObject order) {
        return num(order, "OrderStatus");
    }

    /** A whole-number field, 0 when the order has none. */
    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static void moveTo(JsonObject order, int status) {
        order.addProperty("OrderStatus", status);
        order.addProperty("_orderstate", status);
    }

    /** The number, or null when the text is none. */
    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    /** The orders named in a comma-separated list of ids; null when one of them is not held. */
    private static List<JsonObject> orders(BackendServer server, String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject o = order(server, id.trim());
            if (o == null) return null;
            if (!list.contains(o)) list.add(o);
        }
        return list;
    }

    private static void set(JsonObject order, String key, int value) {
        order.addProperty(key, value);
        String copy = "_" + key.toLowerCase();
        if (order.has(copy)) order.addProperty(copy, value);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** {"1":n,…}: the orders of each status, all of them (ids "0") or the user's own as salesman or purchaser. */
    private static String statusNumbers(BackendServer server, JsonObject q) {
        String sales = text(q, "SalesUserID");
        String purchase = text(q, "PurchaseUserID");
        JsonObject counts = new JsonObject();
        for (JsonElement e : server.seed().array("soapOrders")) {
            JsonObject o = e.getAsJsonObject();
            boolean all = sales.equals("0") && purchase.equals("0");
            if (!all && !text(o, "SalesUserID").equals(sales) && !text(o, "PurchaseUserID").equals(purchase)) continue;
            String key = String.valueOf(status(o));
            counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
        }
        return counts.toString();
    }

    /** "2017/3/5", "2017-03-05" or an order's "2017-03-05 10:00:00" as yyyyMMdd, or 0 when empty or no date. */
    private static int day(String text) {
        String[] parts = text.split("[ T]")[0].split("[/-]");
        if (parts.length != 3) return 0;
        try {
            return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean any(String value) {
        return value.isEmpty() || value.equals("-1") || value.equals("null");
    }

    /** GetMyOrderBean of the orders that pass every filter sent, newest first, one page. */
    private static String orderList(BackendServer server, JsonObject q) {
        String user = text(q, "UserID");
        boolean own = !text(q, "Salespromission").equals("0"); // not the admin: only the user's own orders
        int start = day(text(q, "StartTime"));
        int end = day(text(q, "EndTime"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.seed().array("soapOrders")) {
            JsonObject o = e.getAsJsonObject();
            int created = day(text(o, "CreateTime"));
            if (own && !text(o, "SalesUserID").equals(user) && !text(o, "PurchaseUserID").equals(user)) continue;
            if (!any(text(q, "OrderStatus")) && !text(q, "OrderStatus").equals(text(o, "OrderStatus"))) continue;
            if (!any(text(q, "PaymentStatus")) && !text(q, "PaymentStatus").equals(text(o, "PaymentStatus"))) continue;
            if (!any(text(q, "CustomerID")) && !text(q, "CustomerID").equals(text(o, "CustomerID"))) continue;
            if (!any(text(q, "SalesUserID")) && !text(q, "SalesUserID").equals(text(o, "SalesUserID"))) continue;
            if (!any(text(q, "PurchaseUserID")) && !text(q, "PurchaseUserID").equals(text(o, "PurchaseUserID"))) continue;
            if (!text(o, "OrderSN").contains(text(q, "OrderSN"))) continue;
            if (!text(o, "CustomerRealName").contains(text(q, "CustomerRealName"))) continue;
            if (!text(o, "CustomerNickName").contains(text(q, "CustomerNickName"))) continue;
            if (start != 0 && created < start || end != 0 && created > end) continue;
            found.add(o);
        }
        found.sort((a, b) -> Integer.compare(b.get("OrderID").getAsInt(), a.get("OrderID").getAsInt()));
        Double size = number(text(q, "PageSize"));
        Double index = number(text(q, "PageIndex"));
        return SoapOrders.page(found, size == null || size < 1 ? 20 : size.intValue(), index == null || index < 1 ? 1 : index.intValue());
    }

    /** "100" moved to the purchaser; "101" no such purchaser, no order, or an order past purchasing. */
    private static String changePurchaser(BackendServer server, JsonObject q) {
        JsonObject buyer = SoapApi.find(server, "soapUsers", "UserID", text(q, "PurchaseUserID"));
        List<JsonObject> list = orders(server, text(q, "OrderIDS"));
        if (buyer == null || buyer.get("SysStatus").getAsInt() != 1 || !text(buyer, "RoleID").contains("3")
                || list == null || list.isEmpty()) {
            return "101";
        }
        for (JsonObject o : list) if (status(o) != 1 && status(o) != 2) return "101";
        for (JsonObject o : list) {
            o.add("PurchaseUserID", buyer.get("UserID"));
            o.addProperty("PurchaseUserName", text(buyer, "RealName"));
        }
        return "100";
    }

    /** The stone of an order (its InventoryInfo). */
    private static JsonObject stone(JsonObject order) {
        return json(text(order, "InventoryInfo"));
    }

    /** The sale price in RMB: Weight × Rapnet × (100 + discount) / 100 × rate, to one decimal. */
    private static double price(JsonObject order, double discount, double rate) {
        JsonObject stone = stone(order);
        double rmb = stone.get("Weight").getAsDouble() * stone.get("Rapnet").getAsDouble() * (100 + discount) / 100 * rate;
        return Math.round(rmb * 10) / 10.0;
    }

    /**
     * "100" the orders (ids in "SN") are confirmed and go to purchasing at the rate and discount
     * sent (a price above 0 is taken as it is); "101" no order or one not awaiting confirmation;
     * "102" a rate, discount or price that is no number.
     */
    private static String quickConfirm(BackendServer server, JsonObject q) {
        List<JsonObject> list = orders(server, text(q, "SN"));
        if (list == null || list.isEmpty()) return "101";
        for (JsonObject o : list) if (status(o) != 1) return "101";
        Double rate = number(text(q, "SalesExchangerate"));
        Double discount = number(text(q, "zk"));
        Double price = number(text(q, "price"));
        if (rate == null || rate <= 0 || discount == null || discount <= -100 || price == null || price < 0) return "102";
        for (JsonObject o : list) {
            double rmb = price > 0 ? price : price(o, discount, rate);
            o.addProperty("SalesExchangerate", rate);
            o.addProperty("Confirmdiscount", discount);
            o.addProperty("ConfirmPrice", rmb);
            o.addProperty("PriceRMB", rmb);
            moveTo(o, 2);
        }
        return "100";
    }

    /**
     * "100" a bill (MyShippingBean, plus the "OrderIDs" it holds) now holds the orders; "101" an
     * order is on a bill already; "102" no order, or not all of one customer and awaiting shipment.
     */
    private static String createBill(BackendServer server, JsonObject q) {
        List<JsonObject> list = orders(server, text(q, "strorderID"));
        if (list == null || list.isEmpty()) return "102";
        for (JsonObject o : list) if (num(o, "Billofstatus") != 0) return "101";
        JsonObject first = list.get(0);
        double amount = 0;
        JsonArray ids = new JsonArray();
        for (JsonObject o : list) {
            if (status(o) != 4 || !text(o, "CustomerID").equals(text(first, "CustomerID"))) return "102";
            amount += o.get("PriceRMB").getAsDouble();
            ids.add(o.get("OrderID").getAsInt());
        }
        JsonArray bills = server.seed().array("soapBills");
        int id = 0;
        for (JsonElement e : bills) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        id++;
        JsonObject customer = SoapApi.find(server, "soapCustomers", "CustomerID", text(first, "CustomerID"));
        int total = (int) Math.round(amount);
        JsonObject bill = new JsonObject();
        bill.addProperty("id", id);
        bill.addProperty("BillSN", "CH" + now("yyyyMMdd") + id);
        bill.addProperty("orderid", first.get("OrderID").getAsInt());
        bill.add("OrderIDs", ids);
        bill.addProperty("Number", list.size());
        bill.addProperty("Amount", total);
        bill.addProperty("AmountOfMoney", total);
        bill.addProperty("Payment", 0);
        bill.addProperty("Balance", total);
        bill.addProperty("PendingtheAmount", total);
        bill.addProperty("paystatus", 0);
        bill.addProperty("BollofsalesStatsus", 1);
        bill.addProperty("Logisticsstatus", 0);
        bill.addProperty("status", 0);
        bill.add("CustomerID", first.get("CustomerID"));
        bill.add("AddressID", first.get("AddressID"));
        bill.addProperty("CustomerName", text(first, "CustomerRealName"));
        bill.addProperty("RealName", text(first, "CustomerRealName"));
        bill.addProperty("NickName", customer == null ? text(first, "CustomerNickName") : text(customer, "NickName"));
        bill.add("SalesID", first.get("SalesUserID"));
        bill.add("SalesUserID", first.get("SalesUserID"));
        bill.addProperty("SalesName", text(first, "SalesUserName"));
        bill.addProperty("createDate", now("yyyy-MM-dd HH:mm:ss"));
        bill.addProperty("DeliveryDate", "");
        bills.add(bill);
        for (JsonObject o : list) set(o, "Billofstatus", 1);
        return "100";
    }

    /**
     * "100" an order awaiting confirmation is confirmed (2) or cancelled (7) at the price and
     * discount asked, or one in purchasing is voided (9); "101" anything else.
     */
    private static String editStatus(BackendServer server, JsonObject q) {
        JsonObject o = order(server, text(q, "OrderID"));
        String next = text(q, "OrderStatus");
        Double rate = number(text(q, "SalesExchangerate"));
        Double discount = number(text(q, "ApplyFordiscount"));
        Double price = number(text(q, "ApplyForPrice"));
        if (o == null || rate == null || discount == null || price == null) return "101";
        boolean fromConfirm = status(o) == 1 && (next.equals("2") || next.equals("7"));
        if (!fromConfirm && !(status(o) == 2 && next.equals("9"))) return "101";
        o.addProperty("SalesExchangerate", rate);
        o.addProperty("ApplyFordiscount", discount);
        o.addProperty("ApplyForPrice", price);
        Double buystate = number(text(q, "Buystate"));
        if (buystate != null) o.addProperty("Buystate", buystate.intValue());
        moveTo(o, Integer.parseInt(next));
        return "100";
    }

    /** "100" the goods of orders awaiting pick-up arrived (awaiting shipment); "101" not all awaiting pick-up; "102" none named. */
    private static String arrival(BackendServer server, JsonObject q) {
        List<JsonObject> list = orders(server, text(q, "SN"));
        if (list == null) return "101";
        if (list.isEmpty()) return "102";
        for (JsonObject o : list) if (status(o) != 3) return "101";
        for (JsonObject o : list) {
            moveTo(o, 4);
            set(o, "Arrival", 1);
            o.addProperty("Arrivaldate", text(q, "Arrivaldate"));
            set(o, "Orderabnormal", 0);
        }
        return "100";
    }

    /** "100" the purchase record of an order up to awaiting shipment is saved; "101" no such order or a bad value. */
    private static String addPurchase(BackendServer server, JsonObject q) {
        JsonObject o = order(server, text(q, "OrderID"));
        Double weight = number(text(q, "Weight"));
        Double rate = number(text(q, "SalesExangerate"));
        Double confirm = number(text(q, "Confirmdiscount"));
        Double usd = number(text(q, "price"));
        Double next = number(text(q, "orderstatus"));
        if (o == null || status(o) > 4 || weight == null || rate == null || confirm == null || usd == null
                || next == null || next.intValue() < status(o) || json(text(q, "NewsInventoryInfo")).size() == 0) {
            return "101";
        }
        o.addProperty("NewsInventoryInfo", text(q, "NewsInventoryInfo"));
        o.addProperty("Weight", weight);
        o.addProperty("SalesExchangerate", rate);
        o.addProperty("Confirmdiscount", confirm);
        o.addProperty("PriceUSD", usd);
        o.addProperty("CerNo", text(q, "cer"));
        o.addProperty("Supplier", text(q, "supplier_name"));
        o.addProperty("purchasedate", text(q, "createtime"));
        moveTo(o, next.intValue());
        return "100";
    }

    /** "100" return (1) or keep (2) asked for orders past purchasing; "101" refused; "102" none named. */
    private static String shenBack(BackendServer server, JsonObject q) {
        List<JsonObject> list = orders(server, text(q, "OrderID"));
        String kind = text(q, "Shenback");
        if (list == null || !(kind.equals("1") || kind.equals("2"))) return "101";
        if (list.isEmpty()) return "102";
        for (JsonObject o : list) if (status(o) < 3 || status(o) > 6 || num(o, "Shenback") != 0) return "101";
        for (JsonObject o : list) set(o, "Shenback", Integer.parseInt(kind));
        return "100";
    }

    /** "100" an order awaiting pick-up or shipment is out of stock and goes back to awaiting confirmation; else "101". */
    private static String stockOut(BackendServer server, JsonObject q) {
        JsonObject o = order(server, text(q, "OrderID"));
        if (o == null || status(o) != 3 && status(o) != 4 || num(o, "Billofstatus") != 0) return "101";
        moveTo(o, 1);
        set(o, "Arrival", 3);
        return "100";
    }
}

/*
 * Part of the backend stand-in (see BackendServer, SoapApi): the SOAP methods of a customer's own
 * orders and delivery notes on the older screens. Orders ("soapOrders") and bills of sale
 * ("soapBills", each with the "OrderIDs" it holds) come from the seed files and are kept in
 * memory: the order counts per status, the order search with its filters and pages, confirming
 * receipt, deleting an order that is still unconfirmed, the bill list with its footer totals
 * (whole numbers, as the customer's beans read them) and the stones of one bill are computed from
 * them. The bill list is shared with the staff's list (SoapBills).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.SoapApi.json;

public class SoapOrders {

    static String call(BackendServer server, String method, Map<String, String> p) throws Exception {
        switch (method) {
            case "GetOrderstatusNumber": return statusNumbers(server, json(p.get("orderstatusNumberParam")));
            case "GetCustomerListWithSearch": return search(server, json(p.get("paramOrder")));
            case "ConfirmationOrders": return confirm(server, json(p.get("confirmParam")));
            case "DeletOrdersForID": return delete(server, json(p.get("delOrderParam")));
            case "GetBillofsalesListForCustomer": {
                JsonObject q = json(p.get("billoParam"));
                return bills(server, q, text(q, "CustomerID"), false);
            }
            case "SelectShipmentdetails": return details(server, json(p.get("detailParam")));
            default: return null;
        }
    }


    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** The number in the text, or the default when it is empty or not a number ("null", "所有…"). */
    static int number(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject order(BackendServer server, String id) {
        return SoapApi.find(server, "soapOrders", "OrderID", id);
    }

    /** {"1":n,…,"9":n}: the orders of the customer (or of the purchaser or salesman) per status. */
    private static String statusNumbers(BackendServer server, JsonObject q) {
        int customer = number(text(q, "CustomerID"), 0);
        int purchaser = number(text(q, "PurchaseUserID"), 0);
        int sales = number(text(q, "SalesUserID"), 0);
        int[] counts = new int[10];
        for (JsonElement e : server.seed().array("soapOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (customer == 0 && purchaser == 0 && sales == 0) continue;
            if (customer != 0 && o.get("CustomerID").getAsInt() != customer) continue;
            if (purchaser != 0 && o.get("PurchaseUserID").getAsInt() != purchaser) continue;
            if (sales != 0 && o.get("SalesUserID").getAsInt() != sales) continue;
            counts[o.get("OrderStatus").getAsInt()]++;
        }
        JsonObject reply = new JsonObject();
        for (int i = 1; i <= 9; i++) reply.addProperty(String.valueOf(i), counts[i]);
        return reply.toString();
    }

    /** GetMyOrderBean: the customer's orders matching the filters, newest first, one page of them. */
    private static String search(BackendServer server, JsonObject q) {
        String customer = text(q, "CustomerID");
        int status = number(text(q, "OrderStatus"), -1);
        int payment = number(text(q, "PaymentStatus"), -1);
        String sn = text(q, "SN").toUpperCase();
        String orderSn = text(q, "OrderSN").toUpperCase();
        String start = text(q, "StartTime").replace('/', '-');
        String end = text(q, "EndTime").replace('/', '-');
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.seed().array("soapOrders")) {
            JsonObject o = e.getAsJsonObject();
            String day = text(o, "CreateTime").substring(0, 10);
            if (!text(o, "CustomerID").equals(customer)) continue;
            if (status != -1 && o.get("OrderStatus").getAsInt() != status) continue;
            if (payment != -1 && o.get("PaymentStatus").getAsInt() != payment) continue;
            if (!sn.isEmpty() && !text(o, "SN").toUpperCase().contains(sn) && !text(o, "CerNo").toUpperCase().contains(sn)) continue;
            if (!orderSn.isEmpty() && !text(o, "OrderSN").toUpperCase().contains(orderSn)) continue;
            if (!start.isEmpty() && day.compareTo(start) < 0) continue;
            if (!end.isEmpty() && day.compareTo(end) > 0) continue;
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "CreateTime")).reversed());
        return page(found, Math.max(1, number(text(q, "PageSize"), 10)), Math.max(1, number(text(q, "PageIndex"), 1)));
    }

    /** One page of the orders found, as GetMyOrderBean: {PageCount, TotalCount, Data}. */
    static String page(List<JsonObject> found, int size, int index) {
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++) data.add(found.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("PageCount", (found.size() + size - 1) / size);
        reply.addProperty("TotalCount", found.size());
        reply.add("Data", data);
        return reply.toString();
    }

    /** "100" when a shipped order (status 5) is now received (6), else "101". */
    private static String confirm(BackendServer server, JsonObject q) {
        JsonObject o = order(server, text(q, "OrderID"));
        if (o == null || o.get("OrderStatus").getAsInt() != 5 || number(text(q, "OrderStatus"), 0) != 6) return "101";
        o.addProperty("OrderStatus", 6);
        o.addProperty("_orderstate", 6);
        return "100";
    }

    /** Removes an order that is still unconfirmed (status 1); any other is refused. */
    private static String delete(BackendServer server, JsonObject q) {
        JsonObject o = order(server, text(q, "OrderID"));
        JsonObject reply = new JsonObject();
        if (o == null || o.get("OrderStatus").getAsInt() != 1) {
            reply.addProperty("msgcode", 101);
            reply.addProperty("msginfo", "只能删除待确认的订单");
        } else {
            server.seed().array("soapOrders").remove(o);
            reply.addProperty("msgcode", 100);
            reply.addProperty("msginfo", "删除订单成功");
        }
        return reply.toString();
    }

    /** The orders that a bill holds. */
    static List<JsonObject> ordersOf(BackendServer server, JsonObject bill) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : bill.getAsJsonArray("OrderIDs")) {
            JsonObject o = order(server, id.getAsString());
            if (o != null) list.add(o);
        }
        return list;
    }

    /**
     * GetMyShippingBean / GetTeamShippingBean: the bills matching the filters (of one customer,
     * or of all when customer is "0" or "-1"), newest first, with the number, amount and payment
     * counted from their orders, and the footer totals (CBalance: the balance of the customers
     * listed). Money is sent in whole numbers.
     */
    static String bills(BackendServer server, JsonObject q, String customer, boolean team) {
        int customerId = number(customer, -1);
        int sales = number(text(q, "SalesID"), -1);
        int pay = number(text(q, "paystatus"), -1);
        int bollo = number(text(q, "BollofsalesStatsus"), -1);
        int status = number(text(q, "status"), -1);
        String billSn = text(q, "BillSN").toUpperCase();
        String certNo = text(q, "CertNO").toUpperCase();
        String name = text(q, "CustomerName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.seed().array("soapBills")) {
            JsonObject b = e.getAsJsonObject();
            if (team ? customerId > 0 && b.get("CustomerID").getAsInt() != customerId
                    : b.get("CustomerID").getAsInt() != customerId) continue;
            if (sales != -1 && b.get("SalesID").getAsInt() != sales) continue;
            if (pay != -1 && b.get("paystatus").getAsInt() != pay) continue;
            if (bollo != -1 && b.get("BollofsalesStatsus").getAsInt() != bollo) continue;
            if (status != -1 && b.get("status").getAsInt() != status) continue;
            if (!billSn.isEmpty() && !text(b, "BillSN").toUpperCase().contains(billSn)) continue;
            if (!name.isEmpty() && !text(b, "CustomerName").contains(name) && !text(b, "NickName").contains(name)) continue;
            if (!certNo.isEmpty()) {
                boolean has = false;
                for (JsonObject o : ordersOf(server, b)) has |= text(o, "CerNo").toUpperCase().contains(certNo);
                if (!has) continue;
            }
            found.add(b);
        }
        found.sort(Comparator.comparing((JsonObject b) -> text(b, "createDate")).reversed());
        int size = Math.max(1, number(text(q, "pageSize"), 50));
        int index = Math.max(1, number(text(q, "pageIndex"), 1));
        long amount = 0, payment = 0, paidBills = 0, unpaidBills = 0, orders = 0, balance = 0;
        List<Integer> customers = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (int i = 0; i < found.size(); i++) {
            JsonObject b = found.get(i).deepCopy();
            b.remove("OrderIDs");
            long billAmount = 0, billPayment = 0;
            List<JsonObject> held = ordersOf(server, found.get(i));
            for (JsonObject o : held) {
                billAmount += Math.round(o.get("PriceRMB").getAsDouble());
                billPayment += Math.round(o.get("Payment").getAsDouble());
            }
            JsonObject c = SoapApi.find(server, "soapCustomers", "CustomerID", text(b, "CustomerID"));
            long customerBalance = c != null && c.has("Balance") ? Math.round(c.get("Balance").getAsDouble()) : 0;
            b.addProperty("Number", held.size());
            b.addProperty("Amount", billAmount);
            b.addProperty("AmountOfMoney", billAmount);
            b.addProperty("Payment", billPayment);
            b.addProperty("Balance", customerBalance);
            b.addProperty("PendingtheAmount", billAmount - billPayment);
            amount += billAmount;
            payment += billPayment;
            orders += held.size();
            if (billPayment >= billAmount) paidBills++; else unpaidBills++;
            if (!customers.contains(b.get("CustomerID").getAsInt())) {
                customers.add(b.get("CustomerID").getAsInt());
                balance += customerBalance;
            }
            if (i >= (index - 1) * size && i < index * size) data.add(b);
        }
        JsonObject footer = new JsonObject();
        footer.addProperty("Amount", amount);
        footer.addProperty("Payment", payment);
        footer.addProperty("Tpayment", amount - payment);
        footer.addProperty("OrdersNumber", orders);
        footer.addProperty("payMentNUmber", paidBills);
        footer.addProperty("TpayMentNumber", unpaidBills);
        footer.addProperty("bollofsalesNumber", found.size());
        footer.addProperty("PendingtheNumber", amount - payment);
        footer.addProperty("CBalance", balance);
        JsonArray footers = new JsonArray();
        footers.add(footer);
        JsonObject reply = new JsonObject();
        reply.add("FooterData", footers);
        reply.addProperty("PageCount", (found.size() + size - 1) / size);
        reply.addProperty("PageIndex", index);
        reply.addProperty("PageSize", size);
        reply.addProperty("TotalCount", found.size());
        reply.add("Data", data);
        return reply.toString();
    }

    /** [ShipmentdetailsBean]: the stones of the bill with this number, one row per order. */
    private static String details(BackendServer server, JsonObject q) {
        JsonObject bill = SoapApi.find(server, "soapBills", "BillSN", text(q, "billoSN"));
        JsonArray rows = new JsonArray();
        if (bill == null) return rows.toString();
        for (JsonObject o : ordersOf(server, bill)) {
            JsonObject stone = json(text(o, text(o, "NewsInventoryInfo").isEmpty() ? "InventoryInfo" : "NewsInventoryInfo"));
            JsonObject r = new JsonObject();
            r.add("id", o.get("OrderID"));
            r.add("orderid", o.get("OrderID"));
            r.add("inventoryId", stone.get("InventoryID"));
            r.add("Shape", stone.get("Shape"));
            r.add("color", stone.get("Color"));
            r.add("weight", o.get("Weight"));
            r.add("Weight", o.get("Weight"));
            for (String key : new String[] {"Clarity", "Cut", "Polish", "Symmetry", "Fluorescence", "CertType", "CertNo", "DiscountReturn", "Rapnet"}) {
                r.add(key, stone.get(key));
            }
            for (String key : new String[] {"PriceRMB", "Payment", "CustomerID", "CreateTime", "CustomerRealName", "InventoryInfo",
                    "NewsInventoryInfo", "OrderSN", "OrderStatus", "PaymentStatus", "Confirmdiscount"}) {
                r.add(key, o.get(key));
            }
            r.add("SalesExangerate", o.get("SalesExchangerate"));
            r.add("ordersalesexchangerate", o.get("SalesExchangerate"));
            r.add("Price", o.get("PriceUSD"));
            r.addProperty("Amount", 1);
            r.addProperty("Pay", o.get("Payment").getAsDouble() >= o.get("PriceRMB").getAsDouble() ? 1 : 0);
            r.add("billoSN", bill.get("BillSN"));
            r.add("Bid", bill.get("id"));
            r.add("paystatus", bill.get("paystatus"));
            r.add("billofstatus", bill.get("BollofsalesStatsus"));
            r.add("status", bill.get("status"));
            r.add("createDate", bill.get("createDate"));
            rows.add(r);
        }
        return rows.toString();
    }
}

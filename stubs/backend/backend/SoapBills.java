/*
 * Part of the backend stand-in (see BackendServer, SoapApi): the staff's bills of sale on the
 * older screens. The list of all bills (those of the seed and those that CreateBillofSales made)
 * with its filters and totals (SoapOrders.bills), confirming the shipment of a bill that waits for
 * it, and confirming the delivery of a shipped bill on self pick-up; both change the bill and its
 * orders kept in memory.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static backend.SoapApi.json;
import static backend.SoapOrders.text;

public class SoapBills {

    static String call(BackendServer server, String method, Map<String, String> p) throws Exception {
        switch (method) {
            case "GetBillofsalesList": {
                JsonObject q = json(p.get("userBillParam"));
                return SoapOrders.bills(server, q, text(q, "CustomerID"), true);
            }
            case "Confirmation": return ship(server, json(p.get("confirmBillParam")));
            case "EditCouriers": return deliver(server, json(p.get("editCourParam")));
            default: return null;
        }
    }

    /** True when the ids ("1,2,") are exactly the orders of the bill. */
    private static boolean sameOrders(BackendServer server, JsonObject bill, String ids) {
        java.util.Set<String> sent = new java.util.TreeSet<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) sent.add(id.trim());
        java.util.Set<String> held = new java.util.TreeSet<>();
        for (JsonObject o : SoapOrders.ordersOf(server, bill)) held.add(text(o, "OrderID"));
        return !held.isEmpty() && held.equals(sent);
    }

    /** "100": a bill waiting for shipment (1) is shipped (2) with its orders (5); else "101". */
    private static String ship(BackendServer server, JsonObject q) {
        JsonObject bill = SoapApi.find(server, "soapBills", "id", text(q, "id"));
        if (bill == null || !text(bill, "BillSN").equals(text(q, "BillSN")) || bill.get("status").getAsInt() != 0
                || bill.get("BollofsalesStatsus").getAsInt() != 1 || !sameOrders(server, bill, text(q, "strID"))) {
            return "101";
        }
        bill.addProperty("BollofsalesStatsus", 2);
        bill.addProperty("DeliveryDate", java.time.LocalDateTime.now().withNano(0).toString());
        for (JsonObject o : SoapOrders.ordersOf(server, bill)) {
            o.addProperty("OrderStatus", 5);
            o.addProperty("_orderstate", 5);
        }
        return "100";
    }

    /** "100": a shipped bill not yet delivered (Logisticsstatus 0) is delivered, its orders picked up (fs 2); else "101". */
    private static String deliver(BackendServer server, JsonObject q) {
        JsonObject bill = SoapApi.find(server, "soapBills", "id", text(q, "BillId"));
        if (bill == null || bill.get("BollofsalesStatsus").getAsInt() != 2 || bill.get("Logisticsstatus").getAsInt() != 0
                || !sameOrders(server, bill, text(q, "strorderID"))) {
            return "101";
        }
        bill.addProperty("Logisticsstatus", 1);
        for (JsonObject o : SoapOrders.ordersOf(server, bill)) {
            o.addProperty("CustomerPickUp", "2".equals(text(q, "fs")) ? 1 : 0);
        }
        return "100";
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the order endpoints of the current app's order
 * management screens (Team/OrderNumber, Team/GetOrderNewNumber and the option lists of the team's
 * order filter), answered from the orders, suppliers and staff in the seed data (main_orders.json).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import static backend.MainApi.text;

public class MainOrders {

    static void register(BackendServer server) {
        server.route("/Team/OrderNumber", r -> orderNumber(server, r.json(), "1"));
        server.route("/Team/GetOrderNewNumber", r -> orderNumber(server, r.json(), text(r.json(), "GoodsType")));
        server.route("/Team/GetSupplierList", r -> MainApi.stringLiteral(page(server.seed().array("suppliers"), r.json(), null)));
        server.route("/Team/GetCustomerList", r -> MainApi.stringLiteral(page(customers(server), r.json(), text(r.json(), "SysStatus"))));
        server.route("/Team/GetPurchaseList", r -> purchaseList(server, text(r.json(), "SysStatus")));
    }

    /** The orders of a customer (CustomerID) or a team member (UserID) of one goods type, counted per status. */
    private static BackendServer.Reply orderNumber(BackendServer server, JsonObject q, String goodsType) {
        String field = q.has("CustomerID") ? "CustomerID" : "UserID";
        String id = text(q, field);
        boolean known = field.equals("CustomerID") ? server.seed().find("customers", "CustomerID", id) != null
                : server.seed().find("teamUsers", "UserID", id) != null;
        if (!known) return MainApi.fail(field.equals("CustomerID") ? "客户不存在" : "用户不存在");
        if (goodsType.isEmpty()) return MainApi.fail("缺少货品类型");
        Map<Integer, JsonObject> byStatus = new TreeMap<>();
        for (JsonElement e : server.seed().array("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!text(order, field).equals(id) || !text(order, "GoodsType").equals(goodsType)) continue;
            JsonObject count = byStatus.computeIfAbsent(order.get("OrderStatus").getAsInt(), s -> {
                JsonObject o = new JsonObject();
                o.addProperty("OrderStatus", s);
                o.addProperty("Number", 0);
                o.addProperty("TotalPriceUSD", 0.0);
                o.addProperty("TotalConfirmPrice", 0.0);
                return o;
            });
            count.addProperty("Number", count.get("Number").getAsInt() + 1);
            count.addProperty("TotalPriceUSD", count.get("TotalPriceUSD").getAsDouble() + order.get("PriceUSD").getAsDouble());
            count.addProperty("TotalConfirmPrice", count.get("TotalConfirmPrice").getAsDouble() + order.get("ConfirmPrice").getAsDouble());
        }
        if (byStatus.isEmpty()) return MainApi.fail("暂无订单，无法统计");
        JsonArray list = new JsonArray();
        byStatus.values().forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", true);
        o.add("msginfo", list);
        return MainApi.stringLiteral(o);
    }

    /** The customers as the team sees them: their user name is their nick name. */
    private static JsonArray customers(BackendServer server) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.seed().array("customers")) {
            JsonObject customer = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("CustomerID", customer.get("CustomerID"));
            o.add("RealName", customer.get("RealName"));
            o.add("NickName", customer.get("UserName"));
            o.add("SysStatus", customer.get("SysStatus"));
            list.add(o);
        }
        return list;
    }

    /** One page ({Data, PageIndex, PageSize, Total}) of the entries, of one SysStatus when it is given. */
    private static JsonObject page(JsonArray entries, JsonObject q, String status) {
        int index = q.has("PageIndex") ? q.get("PageIndex").getAsInt() : 1;
        int size = q.has("PageSize") ? q.get("PageSize").getAsInt() : 10;
        JsonArray all = new JsonArray();
        for (JsonElement e : entries) {
            if (status == null || status.isEmpty() || text(e.getAsJsonObject(), "SysStatus").equals(status)) all.add(e);
        }
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) data.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("Data", data);
        o.addProperty("PageIndex", index);
        o.addProperty("PageSize", size);
        o.addProperty("Total", all.size());
        return o;
    }

    /** The purchasing staff of the requested status, as a JSON string holding the list. */
    private static BackendServer.Reply purchaseList(BackendServer server, String status) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.seed().array("purchaseStaff")) {
            JsonObject staff = e.getAsJsonObject();
            if (text(staff, "SysStatus").equals(status)) {
                JsonObject o = new JsonObject();
                o.add("UserID", staff.get("UserID"));
                o.add("RealName", staff.get("RealName"));
                list.add(o);
            }
        }
        return MainApi.stringLiteral(list);
    }
}

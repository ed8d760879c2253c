/*
 * Part of the backend stand-in (see BackendServer, SoapApi): the staff's customer management on
 * the older screens. The customer list filtered by the keys sent (a staff member without the
 * "0306" right sees only the customers he serves), and adding, editing and deleting customers in
 * the accounts kept in memory ("soapCustomers"), so that a customer added here can log in.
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
import static backend.SoapOrders.number;
import static backend.SoapOrders.text;

public class SoapCustomers {

    static String call(BackendServer server, String method, Map<String, String> p) throws Exception {
        switch (method) {
            case "GetCustomerList": return list(server, json(p.get("myCustomerParam")));
            case "AddCustomer": return save(server, null, json(p.get("addCustomerParam")));
            case "EditCustomer": {
                JsonObject q = json(p.get("editCustomerParam"));
                JsonObject c = SoapApi.find(server, "soapCustomers", "CustomerID", text(q, "CustomerID"));
                return c == null ? "101" : save(server, c, q);
            }
            case "DelCustomer": {
                JsonObject c = SoapApi.find(server, "soapCustomers", "CustomerID", text(json(p.get("delCustomerParam")), "CustomerID"));
                return c != null && server.seed().array("soapCustomers").remove(c) ? "100" : "101";
            }
            default: return null;
        }
    }

    private static String realName(BackendServer server, JsonObject c, String key) {
        JsonObject user = SoapApi.find(server, "soapUsers", "UserID", text(c, key));
        return user == null ? "" : text(user, "RealName");
    }

    /** GetCustomerListBean: the customers matching every key sent, the last active first. */
    private static String list(BackendServer server, JsonObject q) {
        JsonObject staff = SoapApi.find(server, "soapUsers", "UserID", text(q, "UserID"));
        String own = staff != null && !text(staff, "RoleInfo").contains("0306") ? text(staff, "UserID") : "";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.seed().array("soapCustomers")) {
            JsonObject c = e.getAsJsonObject();
            if (!text(c, "RealName").contains(text(q, "RealName")) || !text(c, "UserName").contains(text(q, "UserName"))
                    || !text(c, "Mobile").contains(text(q, "Mobile"))) continue;
            boolean keys = true;
            for (String key : new String[] {"SalesUserID", "PurchaseUserID", "SysStatus", "CustomerGroup"}) {
                keys &= text(q, key).isEmpty() || text(q, key).equals(text(c, key));
            }
            if (!keys || !own.isEmpty() && !own.equals(text(c, "SalesUserID"))) continue;
            found.add(c);
        }
        found.sort(Comparator.comparing((JsonObject c) -> text(c, "LastActiveTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : found) {
            JsonObject d = new JsonObject();
            for (String key : new String[] {"Area", "CompanyName", "CreateTime", "CustomerGroup", "Mobile", "NickName",
                    "RealName", "UserName", "ActiveArea"}) {
                d.addProperty(key, text(c, key));
            }
            d.add("LastActiveTime", c.get("LastActiveTime"));
            for (String key : new String[] {"CustomerID", "FancyRebate", "Rebate", "Sex", "SysStatus", "UserID", "LoginCount", "Balance",
                    "PendingtheAmount"}) {
                d.add(key, c.has(key) ? c.get(key) : new com.google.gson.JsonPrimitive(0));
            }
            double sum = 0;
            for (JsonElement o : server.seed().array("soapOrders")) {
                JsonObject order = o.getAsJsonObject();
                if (text(order, "CustomerID").equals(text(c, "CustomerID")) && order.get("OrderStatus").getAsInt() <= 6) {
                    sum += order.get("PriceRMB").getAsDouble();
                }
            }
            d.addProperty("SumAmountOfMoney", sum);
            d.addProperty("SalesRealName", realName(server, c, "SalesUserID"));
            d.addProperty("PurchaseRealName", realName(server, c, "PurchaseUserID"));
            d.addProperty("UserRealName", realName(server, c, "UserID"));
            d.addProperty("ActiveAreaPrev", "");
            d.addProperty("ActiveIP", "");
            d.addProperty("QQ", "");
            d.addProperty("Introducer", "");
            data.add(d);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("PageCount", found.isEmpty() ? 0 : 1);
        reply.addProperty("PageIndex", 1);
        reply.addProperty("PageSize", Math.max(found.size(), 1));
        reply.addProperty("TotalCount", found.size());
        reply.add("Data", data);
        return reply.toString();
    }

    private static boolean taken(BackendServer server, String list, String key, String value, JsonObject self) {
        JsonObject other = SoapApi.find(server, list, key, value);
        return other != null && other != self;
    }

    /**
     * Adds a customer (c null) or changes one. "100" saved; "104" the user name is bad or taken,
     * "106" the mobile, "101" other bad data (name, password of 6 to 20, status, sex, rebates,
     * staff ids).
     */
    private static String save(BackendServer server, JsonObject c, JsonObject q) {
        String name = text(q, "UserName");
        String mobile = text(q, "Mobile");
        String password = text(q, "UserPassword");
        if (!name.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]{3,20}") || taken(server, "soapCustomers", "UserName", name, c)
                || taken(server, "soapUsers", "UserName", name, null)) return "104";
        if (!mobile.matches("1\\d{10}") || taken(server, "soapCustomers", "Mobile", mobile, c)) return "106";
        if ((c == null || q.has("UserPassword")) && (password.length() < 6 || password.length() > 20)) return "101";
        int status = number(text(q, "SysStatus"), c == null ? 2 : -1);
        int sales = number(text(q, "SalesUserID"), 0);
        int purchaser = number(text(q, "PurchaseUserID"), 0);
        if (text(q, "RealName").isEmpty() || status > 2 || !text(q, "Sex").matches("[01]")
                || sales != 0 && SoapApi.find(server, "soapUsers", "UserID", sales + "") == null
                || purchaser != 0 && SoapApi.find(server, "soapUsers", "UserID", purchaser + "") == null) return "101";
        float rebate, fancyRebate;
        try {
            rebate = text(q, "Rebate").isEmpty() ? 1f : Float.parseFloat(text(q, "Rebate"));
            fancyRebate = text(q, "FancyRebate").isEmpty() ? 1f : Float.parseFloat(text(q, "FancyRebate"));
        } catch (NumberFormatException e) {
            return "101";
        }
        if (c == null) {
            int id = 0;
            for (JsonElement e : server.seed().array("soapCustomers")) id = Math.max(id, e.getAsJsonObject().get("CustomerID").getAsInt());
            c = new JsonObject();
            c.addProperty("CustomerID", id + 1);
            c.addProperty("Email", "");
            c.addProperty("CompanyName", "");
            c.addProperty("Area", "");
            c.addProperty("Balance", 0);
            c.addProperty("PendingtheAmount", 0);
            c.addProperty("LoginCount", 0);
            c.addProperty("CreateTime", java.time.LocalDateTime.now().withNano(0).toString());
            c.addProperty("UserID", number(text(q, "UserID"), 0));
            server.seed().array("soapCustomers").add(c);
        }
        c.addProperty("UserName", name);
        if (!password.isEmpty()) c.addProperty("UserPassword", password);
        c.addProperty("Mobile", mobile);
        c.addProperty("RealName", text(q, "RealName"));
        c.addProperty("NickName", text(q, "NickName"));
        c.addProperty("Sex", Integer.parseInt(text(q, "Sex")));
        if (status >= 0) c.addProperty("SysStatus", status);
        if (sales != 0 || !c.has("SalesUserID")) c.addProperty("SalesUserID", sales);
        if (purchaser != 0 || !c.has("PurchaseUserID")) c.addProperty("PurchaseUserID", purchaser);
        c.addProperty("Rebate", rebate);
        c.addProperty("FancyRebate", fancyRebate);
        if (text(q, "CustomerGroup").matches("A|B|AB")) c.addProperty("CustomerGroup", text(q, "CustomerGroup"));
        return "100";
    }
}

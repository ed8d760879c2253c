/*
 * Part of the backend stand-in (see BackendServer): the SOAP service of the older screens
 * (com.app.*), one endpoint /webservices/YZWCFServicesvc.svc for every host they name. The method
 * is the last segment of the SOAPAction header; its parameters are the children of the method
 * element in the request envelope, most of them JSON text. The reply puts the result text in
 * <XResponse xmlns="http://tempuri.org/"><XResult>, as ksoap2 reads it. Accounts come from
 * soap.json and are kept in memory: a registration can log in, a changed password is the one that
 * works. Also the staff lists (GetSalesList, GetPurchasesList), GetSupplierList, which the staff
 * home screen loads when it opens, and the update XML
 * (R.string.url_app_update_server) with its APK.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapApi {

    static final String PATH = "/webservices/YZWCFServicesvc.svc";
    static final String UPDATE_HOST = "update.service.example";

    /** The methods of one area of the service: the result text, or null when the method is not its own. */
    interface Area {
        String call(BackendServer server, String method, Map<String, String> p) throws Exception;
    }

    /** The areas beyond the accounts, each in its own file. */
    private static final java.util.List<Area> AREAS = java.util.Arrays.asList(
            SoapStock::call, SoapOrders::call, SoapBills::call, SoapCustomers::call, SoapTeamOrders::call
    );

    static void register(BackendServer server) {
        server.route(PATH, r -> call(server, r));
        server.route("/app/update.xml", r -> updateXml(server));
        server.route(server.seed().object("soapUpdate").get("apkPath").getAsString(), r -> apk(server));
    }

    /** The method named by the request's SOAPAction header. */
    public static String method(BackendServer.Request r) {
        String action = r.header("SOAPAction");
        if (action == null) return "";
        action = action.replace("\"", "").trim();
        return action.substring(action.lastIndexOf('/') + 1);
    }

    /** The parameters of a SOAP request: child element name to text. */
    public static Map<String, String> params(BackendServer.Request r) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(r.body)));
        Element body = (Element) doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        Map<String, String> params = new LinkedHashMap<>();
        Element call = firstElement(body.getFirstChild());
        for (Element p = call == null ? null : firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
            params.put(p.getLocalName(), p.getTextContent());
        }
        return params;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) node = node.getNextSibling();
        return (Element) node;
    }

    private static BackendServer.Reply call(BackendServer server, BackendServer.Request r) throws Exception {
        String method = method(r);
        Map<String, String> p = params(r);
        String result;
        switch (method) {
            case "UserLoginByInfo": result = login(server, p.get("userName"), p.get("userPwd"), p.get("city")); break;
            case "CustomerRegIsExist": result = regIsExist(server, json(p.get("regParam"))); break;
            case "CustomerReg": result = register(server, json(p.get("param"))); break;
            case "GetCustomerInfo": result = info(find(server, "soapCustomers", "CustomerID", p.get("customerID"))); break;
            case "GetUserInfo": result = info(find(server, "soapUsers", "UserID", p.get("userID"))); break;
            case "EditCustomerInfo": result = editInfo(server, "soapCustomers", "CustomerID", json(p.get("CustomerParam"))); break;
            case "EditUserInfo": result = editInfo(server, "soapUsers", "UserID", json(p.get("UserParam"))); break;
            case "EditCustomerPassword":
            case "EditUserPassword": result = editPassword(server, json(p.get("idParam"))); break;
            case "Logout": result = logout(server, p.get("id"), p.get("username")); break;
            case "GetSupplierList": result = suppliers(server); break;
            case "GetSalesList": result = staff(server, "2"); break;
            case "GetPurchasesList": result = staff(server, "3"); break;
            default:
                result = null;
                for (Area area : AREAS) {
                    result = area.call(server, method, p);
                    if (result != null) break;
                }
                if (result == null) return BackendServer.Reply.text(500, "text/xml; charset=utf-8", fault("no such method: " + method));
        }
        String xml = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result)
                + "</" + method + "Result></" + method + "Response></s:Body></s:Envelope>";
        return BackendServer.Reply.text(200, "text/xml; charset=utf-8", xml);
    }

    private static String fault(String text) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>" + escape(text) + "</faultstring>"
                + "</s:Fault></s:Body></s:Envelope>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The JSON object of a parameter, or an empty one (a key sent twice: the last one counts). */
    static JsonObject json(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The account in the named list whose field has the value (numbers compared as text), or null. */
    public static JsonObject find(BackendServer server, String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : server.seed().array(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value.trim())) return o;
        }
        return null;
    }

    private static boolean nameTaken(BackendServer server, String name) {
        return find(server, "soapCustomers", "UserName", name) != null || find(server, "soapUsers", "UserName", name) != null;
    }

    private static String login(BackendServer server, String name, String password, String city) {
        JsonObject customer = find(server, "soapCustomers", "UserName", name);
        JsonObject user = customer == null ? find(server, "soapUsers", "UserName", name) : null;
        JsonObject account = customer != null ? customer : user;
        JsonObject reply = new JsonObject();
        if (account == null || !text(account, "UserPassword").equals(password)) {
            reply.addProperty("msgcode", 101);
            reply.addProperty("msginfo", "用户名或密码错误");
            return reply.toString();
        }
        if (account.get("SysStatus").getAsInt() != 1) {
            reply.addProperty("msgcode", 102);
            reply.addProperty("msginfo", "该账号尚未通过审核");
            return reply.toString();
        }
        account.addProperty("LoginCount", account.get("LoginCount").getAsInt() + 1);
        account.addProperty("ActiveArea", city == null ? "" : city);
        account.addProperty("LastActiveTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        account.addProperty("Online", true);
        JsonObject data = new JsonObject();
        data.addProperty("UserName", text(account, "UserName"));
        data.addProperty("RealName", text(account, "RealName"));
        if (customer != null) {
            data.add("CustomerID", customer.get("CustomerID"));
            data.addProperty("NickName", text(customer, "NickName"));
        } else {
            data.addProperty("UserID", text(user, "UserID"));
            data.addProperty("RoleID", text(user, "RoleID"));
            reply.addProperty("RoleInfo", text(user, "RoleInfo"));
        }
        reply.addProperty("msgcode", 100);
        reply.addProperty("msginfo", "登录成功");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(data);
        reply.add("UserInfoData", list);
        return reply.toString();
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private static boolean validName(String name) {
        return name.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]{3,20}");
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** 100 free; 101/102/103 bad user name, email, mobile; 104/105/106 taken (104 also empty). */
    private static String regIsExist(BackendServer server, JsonObject q) {
        if (q.has("Mobile")) {
            String mobile = text(q, "Mobile").trim();
            if (!validMobile(mobile)) return "103";
            return find(server, "soapCustomers", "Mobile", mobile) != null ? "106" : "100";
        }
        if (q.has("Email")) {
            String email = text(q, "Email").trim();
            if (!validEmail(email)) return "102";
            return find(server, "soapCustomers", "Email", email) != null ? "105" : "100";
        }
        String name = text(q, "UserName").trim();
        if (name.isEmpty() || nameTaken(server, name)) return "104";
        return validName(name) ? "100" : "101";
    }

    /** 100 registered; 106 bad or taken mobile; 104 name taken; 101 bad data. */
    private static String register(BackendServer server, JsonObject q) {
        String name = text(q, "UserName").trim();
        String password = text(q, "UserPassword");
        String mobile = text(q, "Mobile").trim();
        if (!validMobile(mobile) || find(server, "soapCustomers", "Mobile", mobile) != null) return "106";
        if (name.isEmpty() || nameTaken(server, name)) return "104";
        if (password.isEmpty() || text(q, "RealName").trim().isEmpty()) return "101";
        int id = 0;
        for (JsonElement e : server.seed().array("soapCustomers")) {
            id = Math.max(id, e.getAsJsonObject().get("CustomerID").getAsInt());
        }
        JsonObject c = new JsonObject();
        c.addProperty("CustomerID", id + 1);
        c.addProperty("UserName", name);
        c.addProperty("UserPassword", password);
        c.addProperty("NickName", text(q, "RealName").trim());
        c.addProperty("RealName", text(q, "RealName").trim());
        c.addProperty("Sex", 1);
        c.addProperty("Mobile", mobile);
        c.addProperty("Email", name.contains("@") ? name : "");
        c.addProperty("SysStatus", 1);
        c.addProperty("LoginCount", 0);
        server.seed().array("soapCustomers").add(c);
        return "100";
    }

    /** {"msgcode":100,"msginfo":{…}} without the password, or msgcode 101 when there is no such account. */
    private static String info(JsonObject account) {
        JsonObject reply = new JsonObject();
        if (account == null) {
            reply.addProperty("msgcode", 101);
            return reply.toString();
        }
        JsonObject msginfo = account.deepCopy();
        msginfo.remove("UserPassword");
        msginfo.remove("RoleInfo");
        msginfo.remove("Online");
        msginfo.remove("ActiveArea");
        reply.addProperty("msgcode", 100);
        reply.add("msginfo", msginfo);
        return reply.toString();
    }

    /** "100" saved, "101" no such account or a bad mobile, sex or email. */
    private static String editInfo(BackendServer server, String list, String idField, JsonObject q) {
        JsonObject account = find(server, list, idField, text(q, idField));
        String mobile = text(q, "Mobile").trim();
        String email = text(q, "Email").trim();
        String sex = text(q, "Sex");
        if (account == null || !validMobile(mobile) || !(sex.equals("0") || sex.equals("1"))
                || !(email.isEmpty() || validEmail(email)) || text(q, "RealName").trim().isEmpty()) {
            return "101";
        }
        account.addProperty("RealName", text(q, "RealName").trim());
        account.addProperty("Mobile", mobile);
        account.addProperty("Sex", Integer.parseInt(sex));
        account.addProperty("Email", email);
        return "100";
    }

    /** "1" changed, "-1" wrong old password, "0" no such account or a new password under 6 characters. */
    private static String editPassword(BackendServer server, JsonObject q) {
        boolean customer = q.has("CustomerID");
        JsonObject account = customer ? find(server, "soapCustomers", "CustomerID", text(q, "CustomerID"))
                : find(server, "soapUsers", "UserID", text(q, "UserID"));
        String old = text(q, customer ? "customerPw0" : "userPw0");
        String next = text(q, customer ? "customerPw1" : "userPw1");
        if (account == null) return "0";
        if (!text(account, "UserPassword").equals(old)) return "-1";
        if (next.length() < 6) return "0";
        account.addProperty("UserPassword", next);
        return "1";
    }

    /** "100" when the account with this id and user name was logged in, else "101". */
    private static String logout(BackendServer server, String id, String username) {
        JsonObject account = find(server, "soapCustomers", "CustomerID", id);
        if (account == null || !text(account, "UserName").equals(username)) account = find(server, "soapUsers", "UserID", id);
        if (account == null || !text(account, "UserName").equals(username)
                || !account.has("Online") || !account.get("Online").getAsBoolean()) {
            return "101";
        }
        account.addProperty("Online", false);
        return "100";
    }

    /** The suppliers that push stock (Datastate 1), by their rank. */
    private static String suppliers(BackendServer server) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : server.seed().array("soapSuppliers")) {
            if (e.getAsJsonObject().get("Datastate").getAsInt() == 1) list.add(e.getAsJsonObject());
        }
        list.sort(java.util.Comparator.comparingInt(o -> o.get("Sort").getAsInt()));
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonObject o : list) out.add(o);
        return out.toString();
    }

    /** The active staff whose roles include the given one (2 sales, 3 purchasing), as SalesListBean. */
    private static String staff(BackendServer server, String role) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (JsonElement e : server.seed().array("soapUsers")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("SysStatus").getAsInt() != 1 || !java.util.Arrays.asList(text(u, "RoleID").split(",")).contains(role)) continue;
            JsonObject o = new JsonObject();
            o.add("UserID", u.get("UserID"));
            o.addProperty("RoleID", text(u, "RoleID"));
            o.addProperty("CreatTime", text(u, "CreateTime"));
            o.addProperty("RealName", text(u, "RealName"));
            o.addProperty("LastActiveTime", text(u, "LastActiveTime"));
            o.addProperty("LoginCount", text(u, "LoginCount"));
            out.add(o);
        }
        return out.toString();
    }

    private static BackendServer.Reply updateXml(BackendServer server) {
        JsonObject update = server.seed().object("soapUpdate");
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n"
                + "  <versions>" + escape(text(update, "versions")) + "</versions>\n"
                + "  <apkUrl>" + UPDATE_HOST + escape(text(update, "apkPath")) + "</apkUrl>\n"
                + "  <upInfo>" + escape(text(update, "upInfo")) + "</upInfo>\n</info>\n";
        return BackendServer.Reply.text(200, "text/xml; charset=utf-8", xml);
    }

    /** The update package: an archive with the new version's manifest entry. */
    private static BackendServer.Reply apk(BackendServer server) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The entry is plain text, whereas a built Android package stores AndroidManifest.xml
            // as compiled binary XML alongside its code and resources, so this archive cannot be
            // installed.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=com.nortania.yiyi versionName=" + text(server.seed().object("soapUpdate"), "versions")).getBytes("UTF-8"));
            zip.closeEntry();
        }
        return new BackendServer.Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the JSON endpoints of the current app
 * (WebConstants.getWebURL() and the update files). Replies have the shapes that the app parses:
 * most are a JSON string that holds the JSON ("SL"), some plain JSON.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MainApi {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();

    /** SMS codes issued by Customer/ValidateCode, by mobile number. */
    public static final Map<String, String> smsCodes = new HashMap<>();

    static void register(BackendServer server) {
        server.route("/app/storage/tenant-a.example/upgrade.xml", r -> upgradeXml(server));
        server.route(server.seed().object("upgrade").get("apkPath").getAsString(), r -> apk());
        server.route("/Team/GetNotices", r -> notices(server, r));
        server.route("/Customer/ValidateCode", r -> validateCode(server, r));
        server.route("/Customer/CustomerLogin", r -> customerLogin(server, r));
        server.route("/Customer/MobileLogin", r -> mobileLogin(server, r));
        server.route("/Team/UserLogin", r -> teamLogin(server, r));
        server.route("/Team/GetGlobals", r -> globals(server, r));
        server.route("/team/getimages", r -> images(server));
        server.route("/Team/GetNoticeList", r -> noticeList(server, r));
        server.route("/team/GetSaleList", r -> saleList(server, r));
        MainOrders.register(server);
        MainValuation.register(server);
        server.route("/cityjson", r -> cityJson(server, r));
    }

    /** The caller's address and the city of the first seed network that it lies in, as a script. */
    private static BackendServer.Reply cityJson(BackendServer server, BackendServer.Request r) {
        for (JsonElement e : server.seed().array("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (!r.address.startsWith(city.get("net").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cip", r.address);
            o.addProperty("cid", city.get("cid").getAsString());
            o.addProperty("cname", city.get("cname").getAsString());
            return BackendServer.Reply.text(200, "application/javascript; charset=utf-8", "var returnCitySN = " + GSON.toJson(o) + ";");
        }
        return BackendServer.Reply.text(404, "text/plain", "no city");
    }

    /** A JSON string literal that holds the JSON of the value, as most endpoints answer. */
    static BackendServer.Reply stringLiteral(Object value) {
        return BackendServer.Reply.json(GSON.toJson(GSON.toJson(value)));
    }

    static BackendServer.Reply fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", false);
        o.addProperty("msginfo", msg);
        return stringLiteral(o);
    }

    private static BackendServer.Reply upgradeXml(BackendServer server) {
        JsonObject upgrade = server.seed().object("upgrade");
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<info>\n"
                + "  <versions>" + upgrade.get("versions").getAsString() + "</versions>\n"
                + "  <apkUrl>tenant-a.example" + upgrade.get("apkPath").getAsString() + "</apkUrl>\n"
                + "  <upInfo>" + upgrade.get("upInfo").getAsString() + "</upInfo>\n</info>\n";
        return BackendServer.Reply.text(200, "text/xml; charset=utf-8", xml);
    }

    /** The update package: a zip archive with the new version's manifest entry. */
    private static BackendServer.Reply apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // The archive's only entry, AndroidManifest.xml, holds 4096 zero bytes rather than a
            // compiled manifest, so the download has the package content type but cannot be parsed
            // or installed as an Android app.
            zip.write(new byte[4096]);
            zip.closeEntry();
        }
        return new BackendServer.Reply(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** The notices for a reader ("1" customers, "2" team, "3" the log-in screen), one page. */
    private static JsonObject noticePage(BackendServer server, JsonObject q) {
        String reader = q.has("Reader") ? q.get("Reader").getAsString() : "";
        int index = q.has("PageIndex") ? q.get("PageIndex").getAsInt() : 1;
        int size = q.has("PageSize") ? q.get("PageSize").getAsInt() : 10;
        JsonArray all = new JsonArray();
        for (JsonElement e : server.seed().array("notices")) {
            if (e.getAsJsonObject().get("Reader").getAsString().equals(reader)) all.add(e);
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) page.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("Data", page);
        o.addProperty("PageIndex", index);
        o.addProperty("PageSize", size);
        o.addProperty("Total", all.size());
        return o;
    }

    private static BackendServer.Reply notices(BackendServer server, BackendServer.Request r) {
        return stringLiteral(noticePage(server, r.json()));
    }

    private static BackendServer.Reply noticeList(BackendServer server, BackendServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", true);
        o.add("msginfo", noticePage(server, r.json()));
        return stringLiteral(o);
    }

    /** The home banners, plain JSON: {"images":"url1|url2"}. */
    private static BackendServer.Reply images(BackendServer server) {
        StringBuilder images = new StringBuilder();
        for (JsonElement e : server.seed().array("images")) {
            if (images.length() > 0) images.append('|');
            images.append(e.getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("images", images.toString());
        return BackendServer.Reply.json(GSON.toJson(o));
    }

    /** The sales staff of the requested status, as a JSON string holding the list. */
    static BackendServer.Reply saleList(BackendServer server, BackendServer.Request r) {
        String status = text(r.json(), "SysStatus");
        JsonArray list = new JsonArray();
        for (JsonElement e : server.seed().array("staff")) {
            JsonObject staff = e.getAsJsonObject();
            if (staff.get("SysStatus").getAsString().equals(status)) {
                JsonObject contact = new JsonObject();
                for (String key : new String[]{"UserID", "RealName", "Mobile", "Qq", "WeChat"}) contact.add(key, staff.get(key));
                list.add(contact);
            }
        }
        return stringLiteral(list);
    }

    private static BackendServer.Reply validateCode(BackendServer server, BackendServer.Request r) {
        String tel = r.json().has("Tel") ? r.json().get("Tel").getAsString() : "";
        if (server.seed().find("customers", "Mobile", tel) == null) return fail("该手机号未注册");
        // No message goes out to the number: the six-digit code is only kept in smsCodes, where
        // MobileLogin checks it and tests can read it, although the reply says it was sent.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(tel, code);
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", true);
        o.addProperty("msginfo", "验证码已发送");
        return stringLiteral(o);
    }

    private static BackendServer.Reply customerLogin(BackendServer server, BackendServer.Request r) {
        JsonObject q = r.json();
        JsonObject customer = server.seed().find("customers", "UserName", text(q, "Name"));
        if (customer == null || !customer.get("Pwd").getAsString().equals(text(q, "Pwd"))) {
            return fail("用户名或密码错误");
        }
        return customerReply(customer);
    }

    private static BackendServer.Reply mobileLogin(BackendServer server, BackendServer.Request r) {
        JsonObject q = r.json();
        String mobile = text(q, "Mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(text(q, "SmsCode"))) return fail("验证码错误");
        smsCodes.remove(mobile);
        JsonObject customer = server.seed().find("customers", "Mobile", mobile);
        if (customer == null) return fail("该手机号未注册");
        return customerReply(customer);
    }

    private static BackendServer.Reply customerReply(JsonObject customer) {
        if (customer.get("SysStatus").getAsInt() != 1) {
            return fail(customer.get("SysStatus").getAsInt() == 2 ? "账号审核中，请耐心等待" : "账号已被禁用");
        }
        JsonObject data = new JsonObject();
        data.add("CustomerID", customer.get("CustomerID"));
        data.add("Discounts", customer.get("Discounts"));
        data.add("Rights", customer.get("Rights"));
        return loginReply(data);
    }

    private static BackendServer.Reply teamLogin(BackendServer server, BackendServer.Request r) {
        JsonObject q = r.json();
        JsonObject user = server.seed().find("teamUsers", "UserName", text(q, "Name"));
        if (user == null || !user.get("Pwd").getAsString().equals(text(q, "Pwd"))) {
            return fail("用户名或密码错误");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"UserID", "UserRoles", "RoleID", "SupplierKey"}) data.add(key, user.get(key));
        return loginReply(data);
    }

    private static BackendServer.Reply loginReply(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", true);
        o.addProperty("msginfo", "登录成功");
        o.add("data", data);
        return stringLiteral(o);
    }

    private static BackendServer.Reply globals(BackendServer server, BackendServer.Request r) {
        String products = "|" + text(r.json(), "ConfigProducts") + "|";
        JsonArray list = new JsonArray();
        for (JsonElement e : server.seed().array("globals")) {
            JsonObject setting = e.getAsJsonObject();
            if (products.contains("|" + setting.get("Product").getAsString() + "|")) list.add(setting);
        }
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", true);
        o.add("msginfo", list);
        return stringLiteral(o);
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

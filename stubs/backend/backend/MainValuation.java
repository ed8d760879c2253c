/*
 * Part of the backend stand-in (see BackendServer): the buy-back valuation of the current app
 * (team/GetValuationErp), computed from the price table, the adjustments and the exchange rate in
 * the seed data (valuation.json), and the staff that the buy-back screen offers as contacts
 * (team/GetContactsAvailable, the same list as the home page's team/GetSaleList).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import static backend.MainApi.text;

public class MainValuation {

    static void register(BackendServer server) {
        server.route("/team/GetValuationErp", r -> valuation(server, r.json()));
        server.route("/team/GetContactsAvailable", r -> MainApi.saleList(server, r));
    }

    /** Price per carat of the colour, clarity and weight band, times the weight and the adjustments. */
    private static BackendServer.Reply valuation(BackendServer server, JsonObject q) {
        JsonObject table = server.seed().object("valuation");
        double weight;
        try {
            weight = Double.parseDouble(text(q, "weight"));
        } catch (NumberFormatException e) {
            return refuse("重量输入有误");
        }
        if (indexOf(table.getAsJsonArray("certTypes"), text(q, "cert_type")) < 0) return refuse("暂不支持该证书的估价");
        int color = indexOf(table.getAsJsonArray("colors"), text(q, "color"));
        int clarity = indexOf(table.getAsJsonArray("clarities"), text(q, "clarity"));
        if (color < 0 || clarity < 0) return refuse("暂不支持该颜色或净度的估价");
        JsonObject band = null;
        for (JsonElement e : table.getAsJsonArray("bands")) {
            JsonObject b = e.getAsJsonObject();
            if (weight >= b.get("from").getAsDouble() && weight < b.get("to").getAsDouble()) band = b;
        }
        if (band == null) return refuse("暂不支持该重量的估价");
        double value = band.getAsJsonArray("perCarat").get(color).getAsJsonArray().get(clarity).getAsDouble() * weight;
        for (Map.Entry<String, JsonElement> adjustment : table.getAsJsonObject("adjustments").entrySet()) {
            JsonElement factor = adjustment.getValue().getAsJsonObject().get(text(q, adjustment.getKey()));
            if (factor == null) return refuse("暂不支持该" + adjustment.getKey() + "的估价");
            value *= factor.getAsDouble();
        }
        JsonObject row = new JsonObject();
        row.addProperty("valuation", BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue());
        row.add("exchange_rate", table.get("exchangeRate"));
        return answer(true, "估价成功", row);
    }

    private static BackendServer.Reply refuse(String msg) {
        return answer(false, msg, null);
    }

    private static BackendServer.Reply answer(boolean result, String msg, JsonObject row) {
        JsonObject info = new JsonObject();
        info.addProperty("result", result);
        info.addProperty("msg", msg);
        if (row != null) info.add("row", row);
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", true);
        o.add("msginfo", info);
        return MainApi.stringLiteral(o);
    }

    private static int indexOf(JsonArray values, String value) {
        for (int i = 0; i < values.size(); i++) if (values.get(i).getAsString().equals(value)) return i;
        return -1;
    }
}

/*
 * Part of the backend stand-in (see BackendServer): its data, read from the JSON files under
 * stubs/data/backend and kept in memory while the jobs change it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Seed {

    static final Gson GSON = new Gson();
    private static final String[] FILES = {"main.json", "soap.json", "city.json", "cert.json", "soap_stock.json",
            "soap_orders_customer.json", "soap_orders_team.json", "main_orders.json", "valuation.json"};

    private final JsonObject data = new JsonObject();

    static Seed load() {
        Seed seed = new Seed();
        for (String file : FILES) {
            InputStream in = Seed.class.getResourceAsStream("/backend/" + file);
            if (in == null) throw new IllegalStateException("seed data missing: " + file);
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : part.keySet()) {
                JsonElement have = seed.data.get(key);
                if (have != null && have.isJsonArray() && part.get(key).isJsonArray()) {
                    have.getAsJsonArray().addAll(part.getAsJsonArray(key)); // a list that several files fill
                } else {
                    seed.data.add(key, part.get(key));
                }
            }
        }
        return seed;
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first element of an array whose field equals the value (case-sensitive), or null. */
    public JsonObject find(String array, String field, String value) {
        for (JsonElement element : array(array)) {
            JsonObject o = element.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }
}

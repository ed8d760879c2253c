/*
 * Part of the backend stand-in (see BackendServer): the certificate service that the share of a
 * diamond asks (https://<host>/api/v2/certs/{cert_type}/{certNo}, then .../{certNo}.jpg) and the
 * default share image (HttpUrls.SHARE_DEFAULT_JPG). A certificate of the seed data (cert.json) has
 * a PDF and an image, a file of the data; an unknown one has neither.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

public class MainCert {

    static void register(BackendServer server) {
        server.route("/api/v2/certs/*", r -> cert(server, r));
        server.route("/static/img/diamond_share_default.jpg", r -> image(server.seed().object("certService").get("shareDefaultImage").getAsString()));
    }

    /** {"result", "msg", "is_pdf_available"} for /{cert_type}/{certNo}; the image for /{cert_type}/{certNo}.jpg. */
    private static BackendServer.Reply cert(BackendServer server, BackendServer.Request r) throws IOException {
        String[] parts = r.path.split("/");
        if (parts.length != 6) return BackendServer.Reply.text(404, "text/plain", "no such page: " + r.path);
        boolean jpg = parts[5].endsWith(".jpg");
        String certNo = jpg ? parts[5].substring(0, parts[5].length() - 4) : parts[5];
        JsonObject cert = null;
        for (JsonElement e : server.seed().array("certificates")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cert_type").getAsString().equalsIgnoreCase(parts[4]) && c.get("certNo").getAsString().equals(certNo)) cert = c;
        }
        if (jpg) {
            return cert == null ? BackendServer.Reply.text(404, "text/plain", "no certificate " + certNo) : image(cert.get("image").getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", cert != null);
        o.addProperty("msg", cert != null ? "success" : "certificate not found");
        o.addProperty("is_pdf_available", cert != null);
        return BackendServer.Reply.json(o);
    }

    private static BackendServer.Reply image(String file) throws IOException {
        try (InputStream in = MainCert.class.getResourceAsStream("/backend/" + file)) {
            return new BackendServer.Reply(200, "image/jpeg", BackendServer.readAll(in));
        }
    }
}

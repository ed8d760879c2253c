/*
 * Part of the backend stand-in (see BackendServer): the media files that the app's pages and
 * banners name (product photos, home banners, a product video). Every file under
 * stubs/data/backend/media is served on its path below that folder, e.g. media/ico/banner1.jpg as
 * /ico/banner1.jpg on any host; the files are small plain placeholders (solid-colour JPEGs, an MP4
 * that holds only its header).
 */
package backend;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MainMedia {

    static void register(BackendServer server) {
        URL folder = MainMedia.class.getResource("/backend/media");
        if (folder == null) return;
        try (Stream<Path> walk = Files.walk(Paths.get(folder.toURI()))) {
            Path root = Paths.get(folder.toURI());
            List<Path> files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
            for (Path file : files) {
                String path = "/" + root.relativize(file).toString().replace(File.separatorChar, '/');
                server.route(path, r -> image(path));
            }
        } catch (Exception e) {
            throw new IllegalStateException("media files unreadable", e);
        }
    }

    private static BackendServer.Reply image(String path) throws Exception {
        try (InputStream in = MainMedia.class.getResourceAsStream("/backend/media" + path)) {
            String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            return new BackendServer.Reply(200, type, BackendServer.readAll(in));
        }
    }
}

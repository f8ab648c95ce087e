package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Every ApiService method is routed by the stand-in backend under its annotation string, as it stands. */
public class RoutesTest {
    @Test
    public void everyApiServiceKeyHasItsRoute() throws Exception {
        String source = new String(Files.readAllBytes(Paths.get("src/main/java/app/http/ApiService.java")), "UTF-8");
        Matcher m = Pattern.compile("@\\w+\\(\"([^\"]+)\"\\)\\s+(?:@\\w+\\s+)*Observable<.*?>\\s+(\\w+)\\(", Pattern.DOTALL).matcher(source);
        BackendServer server = new BackendServer();
        List<String> methods = new ArrayList<>();
        while (m.find()) {
            methods.add(m.group(2));
            if (!m.group(1).equals(BackendServer.UPLOAD_PATH)) {
                Routes.Route route = server.routes.get(m.group(1));
                assertTrue(m.group(2) + " has no route", route != null && route.methods.contains(m.group(2)));
            }
        }
        assertEquals(113, methods.size());
    }
}

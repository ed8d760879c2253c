/* Stand-in for com.chenenyu.router (Router, not served by any registry), written from its
 * callers: Router.build(path) gives an IRouter that collects extras and flags and go(context)
 * starts the activity mapped to the path. The map comes from the app's
 * com.chenenyu.router.NortaniaRouteTable, filled once on first use; the table is looked up by
 * name so the stand-ins compile apart from the app's sources. */
package com.chenenyu.router;

import com.chenenyu.router.template.RouteTable;

import java.util.HashMap;
import java.util.Map;

public final class Router {
    private static final String ROUTE_TABLE = "com.chenenyu.router.NortaniaRouteTable";

    private static Map<String, Class<?>> routes;

    private Router() {
    }

    public static IRouter build(String path) {
        return new RealRouter(path);
    }

    /** The activity class for the path, or null when no route has that path. */
    static synchronized Class<?> find(String path) {
        if (routes == null) {
            Map<String, Class<?>> map = new HashMap<String, Class<?>>();
            try {
                RouteTable table = (RouteTable) Class.forName(ROUTE_TABLE).newInstance();
                table.handle(map);
            } catch (Exception e) {
                throw new IllegalStateException("cannot load route table " + ROUTE_TABLE, e);
            }
            routes = map;
        }
        return routes.get(path);
    }
}

/* Stand-in for com.chenenyu.router (Router, not served by any registry): a table that puts
 * route paths and their activity classes into the map it is handed; the app's
 * NortaniaRouteTable implements it and Router reads it. */
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> map);
}

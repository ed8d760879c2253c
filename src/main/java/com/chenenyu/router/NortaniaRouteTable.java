/*
 * Maps two route names to activity classes by putting them into the map the caller passes in. A
 * repeated key would replace the class stored earlier.
 */
package com.chenenyu.router;

import com.chenenyu.router.template.RouteTable;
import com.nortania.yiyi.activity.HomepageActivity;
import com.nortania.yiyi.activity.LoginActivity;

import java.util.Map;

public class NortaniaRouteTable implements RouteTable{
    @Override
    public void handle(Map<String, Class<?>> routes) {
        routes.put("homepage", HomepageActivity.class);
        routes.put("login", LoginActivity.class);
    }
}

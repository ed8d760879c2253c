/* Stand-in for com.chenenyu.router (Router, not served by any registry): marks an activity
 * with its route paths, as in @Route("homepage"). Kept for the record only: the paths that
 * Router follows come from NortaniaRouteTable, not from this annotation. */
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value();
}

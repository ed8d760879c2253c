/*
 * Holds the terms page address, fixed at class load from the device locale.
 */
package main.utils.webviewutils;

public class HttpUrl {

    //==========================服务条款======================================
    public static final String WEB_LEGAL = Constants.getWebURL()+"Legal";

}

/*
 * Picks the web site's base address from the device's default language. English-language locales
 * get the English site, and every other language gets the Chinese one.
 */
package main.utils.webviewutils;

import java.util.Locale;

public class Constants {

    public static final String WEB_URL = "web_url";

    /**
     * 通过系统本地语言判断web端的url
     */
    public static String getWebURL() {
        String nativeLanguage = Locale.getDefault().getLanguage();

        if(nativeLanguage==null){
            return "";
        }

        // The test is a substring match on the language code, so "en" selects the English base
        // address.
        if(nativeLanguage.contains("en")){
            return "https://www.jewel-site.example/en/";
        }else {
            return "https://www.jewel-site.example/cn/";
        }
    }
}

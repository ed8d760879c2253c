/*
 * Reads an update descriptor XML stream with a pull parser and copies the text of versions, apkUrl
 * and upInfo elements into a new UpdateInfo, wherever those elements sit in the tree.
 */
package main.utils;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class UpdateInfoParser {

    /**解析更新信息*/
    public static UpdateInfo getUpdateInfo(InputStream is) throws Exception{
        XmlPullParser  parser = Xml.newPullParser();
        // The stream is decoded as UTF-8 whatever encoding the XML declares.
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        UpdateInfo updateInfo = new UpdateInfo();
        // Other tags are skipped; a repeated tag overwrites the earlier value and a missing one
        // leaves its setter uncalled.
        while(type != XmlPullParser.END_DOCUMENT ){
            switch (type) {
                case XmlPullParser.START_TAG:
                    if("versions".equals(parser.getName())){
                        Log.d("versions",parser.getName());
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so next() below moves past it; an element with child tags makes it
                        // throw.
                        updateInfo.setVersions(parser.nextText());
                    }else if ("apkUrl".equals(parser.getName())){
                        Log.d("apkUrl",parser.getName());
                        updateInfo.setApkUrl(parser.nextText());
                    }else if ("upInfo".equals(parser.getName())){
                        Log.d("upInfo",parser.getName());
                        updateInfo.setUpInfo(parser.nextText());
                    }
                    break;
            }
            // 进入到下一个事件
            type = parser.next();
        }

        return updateInfo;
    }
}

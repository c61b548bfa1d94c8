/*
 * Holds app-wide static keys and mutable values shared across classes; isDataKey names the intent
 * extra set by the notification handler.
 */
package com.dordevel.videostatusmaker.settings;

public class AppConstants {

    public static String notiUrlKey = "noti_url";
    public static String notiNameKey = "noti_name";
    public static String isDataKey = "isData";
    public static String dataPath;
    public static String infoPath = ".fbdata/info";
    public static String dataDirectory;
    public static int lastPosition;
    public static int lastCount;
}

// Stand-in for ImmersionBar's OSUtils (com.gyf.barlibrary), written for this project: only the members the app calls.
package com.gyf.barlibrary;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * Detects the vendor ROM from system properties.
 */
public class OSUtils {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";

    /** EMUI 3.0 / 3.1 values such as "EmotionUI_3.0", "EmotionUI_3.1" or "EmotionUI 3". */
    private static final Pattern EMUI_3_X =
            Pattern.compile("EmotionUI[ _]?3(\\.[01](\\..*)?)?", Pattern.CASE_INSENSITIVE);

    private OSUtils() {
    }

    /**
     * True only on Huawei EMUI 3.0 or 3.1; false on any other ROM, including other EMUI versions.
     */
    public static boolean isEMUI3_x() {
        return EMUI_3_X.matcher(getSystemProperty(KEY_EMUI_VERSION).trim()).matches();
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties; "" when missing or
     * unreadable.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception | LinkageError e) {
            return "";
        }
    }
}

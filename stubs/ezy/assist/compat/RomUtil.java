// Stand-in for RomUtil of the ezy.assist.compat library: only isMiui(), told from the device's
// manufacturer.
package ezy.assist.compat;

import android.os.Build;

public class RomUtil {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

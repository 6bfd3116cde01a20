package android.support.v4.b;

import android.content.Context;
import android.os.Process;

/**
 * Stands in for the Android support library's ContextCompat (obfuscated a_2).
 */
public class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

// Stand-in for the support library's ActivityCompat (short name a_2).
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class a_2 {
    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

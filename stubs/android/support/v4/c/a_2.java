// Stand-in for the support library's ContextCompat (short name a_2).
package android.support.v4.c;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** getColor */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}

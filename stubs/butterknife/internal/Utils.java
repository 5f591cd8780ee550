// Stand-in for ButterKnife's internal Utils used by the generated _ViewBinding classes.
package butterknife.internal;

import android.view.View;

public class Utils {
    /**
     * Protected and empty so a_2 can extend it; ButterKnife's own Utils constructor is private.
     */
    protected Utils() {
    }

    /** findRequiredViewAsType: the view with this id, cast to cls; fails naming `who`. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + idName(source, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type (" + view.getClass().getName() + ", expected " + cls.getName() + ").");
        }
        return cls.cast(view);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return a(source, id, who, cls);
    }

    private static String idName(View source, int id) {
        try {
            return source.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "unknown";
        }
    }
}

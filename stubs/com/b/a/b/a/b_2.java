// Stand-in for Universal Image Loader's FailReason (short name b_2): holds the cause.
package com.b.a.b.a;

public class b_2 {
    public final Throwable cause;

    public b_2(Throwable cause) {
        this.cause = cause;
    }
}

// Stand-in for Retrofit's Callback (short name d_2).
package c;

public interface d_2<T> {
    /** onResponse */
    void a(b_2<T> call, l<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable t);
}

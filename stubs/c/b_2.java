// Stand-in for Retrofit's Call (short name b_2): a real retrofit2.Call plus a(callback) = enqueue.
package c;

public interface b_2<T> extends retrofit2.Call<T> {
    void a(d_2<T> callback);
}

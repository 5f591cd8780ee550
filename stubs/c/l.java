// Stand-in for Retrofit's Response (short name l): wraps the real retrofit2.Response.
package c;

public class l<T> {
    private final retrofit2.Response<T> response;

    public l(retrofit2.Response<T> response) {
        this.response = response;
    }

    /** body() */
    public T a() {
        return response.body();
    }
}

// Stand-in for the call adapter behind Retrofit's short-named Call (c.b_2): service methods that
// return b_2<T> get Retrofit's default Call<T> (callback executor included) wrapped as a b_2<T>.
package c;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ShortCallAdapterFactory extends CallAdapter.Factory {
    public static ShortCallAdapterFactory create() {
        return new ShortCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != b_2.class) return null;
        if (!(returnType instanceof ParameterizedType))
            throw new IllegalStateException("b_2 return type must be parameterized as b_2<Foo>");
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type callType = new ParameterizedType() {
            public Type[] getActualTypeArguments() { return new Type[]{bodyType}; }
            public Type getRawType() { return Call.class; }
            public Type getOwnerType() { return null; }
            public String toString() { return "retrofit2.Call<" + bodyType.getTypeName() + ">"; }
        };
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Call<Object>> delegate =
                (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, callType, annotations);
        return new CallAdapter<Object, b_2<Object>>() {
            @Override public Type responseType() { return delegate.responseType(); }
            @Override public b_2<Object> adapt(Call<Object> call) { return new ShortCall<>(delegate.adapt(call)); }
        };
    }

    private static final class ShortCall<T> implements b_2<T> {
        private final Call<T> delegate;

        ShortCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void a(d_2<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override public void onResponse(Call<T> call, Response<T> response) {
                    callback.a(ShortCall.this, new l<>(response));
                }

                @Override public void onFailure(Call<T> call, Throwable t) {
                    callback.a(ShortCall.this, t);
                }
            });
        }

        @Override public Response<T> execute() throws IOException { return delegate.execute(); }
        @Override public void enqueue(Callback<T> callback) { delegate.enqueue(callback); }
        @Override public boolean isExecuted() { return delegate.isExecuted(); }
        @Override public void cancel() { delegate.cancel(); }
        @Override public boolean isCanceled() { return delegate.isCanceled(); }
        @Override public b_2<T> clone() { return new ShortCall<>(delegate.clone()); }
        @Override public Request request() { return delegate.request(); }
        @Override public Timeout timeout() { return delegate.timeout(); }
    }
}

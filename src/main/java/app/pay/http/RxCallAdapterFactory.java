/*
 * Claims only methods that return Observable. For those, it takes the adapter Retrofit would pick
 * after this factory and wraps it in RxCallAdapter.
 */
package app.pay.http;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public abstract class RxCallAdapterFactory extends CallAdapter.Factory {
    public RxCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type type
            , Annotation[] annotations
            , Retrofit retrofit) {
        if (CallAdapter.Factory.getRawType(type) != Observable.class) {
            // Returning null tells Retrofit to try the next factory.
            return null;
        }
        CallAdapter<?, ?> delegate = retrofit.nextCallAdapter(this, type, annotations);
        return new RxCallAdapter(this, delegate, annotations);
    }
}

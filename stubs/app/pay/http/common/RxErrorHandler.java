// Stand-in for the maker's pay SDK network layer (app.pay.http.common), which is not in the tree:
// the error step put on every pay API call; it logs the error, which then goes on to the caller.
package app.pay.http.common;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class RxErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        Log.w("RxErrorHandler", "pay api call failed", error);
    }
}

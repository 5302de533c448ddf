// Stand-in for the maker's Rx helpers (app.rx.filter), which are not in the tree: the step put on
// every pay API reply; it passes the reply on unchanged.
package app.rx.filter;

import io.reactivex.functions.Function;

public final class ResponseFilter {
    public static final Function<Object, Object> FILTER = response -> response;

    private ResponseFilter() {
    }
}

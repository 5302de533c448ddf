// Stand-in for the maker's pay SDK network layer (app.pay.http.factory), which is not in the tree:
// a converter factory that converts nothing, so the Gson converter before it handles every reply.
package app.pay.http.factory;

import retrofit2.Converter;

public class ResponseFactory extends Converter.Factory {
}

/*
 * Holds the client that RxCallAdapter casts to RetryingApiClient.
 */
package app.pay.http;

final class RxClientFactory extends RxCallAdapterFactory {

    final RequestHooks client;

    RxClientFactory(RequestHooks client) {
        this.client = client;
    }
}

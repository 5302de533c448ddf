/*
 * Marker interface with no methods, used as a payment result callback type.
 */
package pay.verify.callback;

public interface PayResultCallback {
}

/*
 * Marker interface with no methods, used as a payment status callback type.
 */
package pay.verify.callback;

public interface PayStatusCallback {
}

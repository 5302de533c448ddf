/*
 * Marker interface with no methods, used as a real-name result callback type.
 */
package pay.verify.callback;

public interface RealNameCallback {
}

/*
 * Holds one shared instance created at class load; the private constructor blocks any other
 * instance.
 */
package pay.holder;

public final class Holder {
    public static final Holder INSTANCE = new Holder();

    private Holder() {
    }
}

/*
 * Holds two values in public final fields set once by the constructor.
 */
package app.context;

public class Pair<A, B> {

  public final A first;
  public final B second;

  public Pair(A a, B b) {
    first = a;
    second = b;
  }



}

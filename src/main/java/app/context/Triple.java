/*
 * Extends Pair with a third final value; the first two pass to Pair.
 */
package app.context;

public class Triple<A, B, C> extends Pair<A, B> {

  public final C third;


  public Triple(A a, B b, C third) {
    super(a, b);
    this.third = third;
  }

}

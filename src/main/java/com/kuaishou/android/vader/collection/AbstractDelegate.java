/*
 * toString forwards to the object that subclasses return from getDelegate.
 */
package com.kuaishou.android.vader.collection;

public abstract class AbstractDelegate {

  protected AbstractDelegate() {}

  @Override
  public String toString() {
    return getDelegate().toString();
  }

  protected abstract Object getDelegate();
}

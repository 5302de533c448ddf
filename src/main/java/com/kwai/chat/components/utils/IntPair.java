/*
 * A mutable pair of ints compared by value, with equal pairs giving equal hash codes, so it can
 * key hash maps.
 */
package com.kwai.chat.components.utils;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
      this.first = first;
      this.second = second;
    }
    
    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof IntPair)) {
        return false;
      }
      IntPair other = (IntPair) obj;
      return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
      // For example, (1, 2) hashes to 32715.
      return 32713 * first + second;
    }
}

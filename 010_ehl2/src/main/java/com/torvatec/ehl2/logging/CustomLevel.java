/*
 * A level that keeps a base level's value and adds a non-negative custom value and a non-empty
 * text form. compareTo compares the base values first and uses the custom value only to break a
 * tie, so several custom levels can share one base level.
 */
package com.torvatec.ehl2.logging;

public class CustomLevel extends Level {
  private final int customValue;

  private final String strRep;

  public CustomLevel(Level baseLevel, String representation, int value) {
    super(baseLevel.intValue);

    if (baseLevel == null) {
      throw new NullPointerException("base level is null!");
    }

    if (representation == null) {
      throw new NullPointerException("string representation is null!");
    }

    if (representation.length() == 0) {
      throw new IllegalArgumentException("string representation is empty!");
    }

    if (value < 0) {
      throw new IllegalArgumentException("custom value must be a positive integer!");
    }

    this.strRep = representation;
    this.customValue = value;
  }

  public String asString() {
    return this.strRep;
  }

  public int compareTo(Object o) {
    int res;

    // CustomLevel is a Level too, so it has to be checked first
    if (o instanceof CustomLevel) {
      CustomLevel cl = (CustomLevel) o;

      res = super.compareTo(cl);

      if (res == 0) {
        // Example: two custom levels on the same base with custom values 3 and 1 compare as 3 - 1
        // = 2.
        res = this.customValue - cl.customValue;
      }
    }
    else {
      if (o instanceof Level) {
        res = super.compareTo(o);

        if (res == 0) {
          // Against a plain Level with the same base value the result is the custom value, so a
          // custom level ranks at or above its base level.
          res = this.customValue;
        }

      }
      else {
        throw new IllegalArgumentException("CustomLevel can only be compared to Level or CustomLevel");
      }
    }

    return res;
  }
}

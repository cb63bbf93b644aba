/*
 * Pairs a Sollverbauung with a boolean match flag, both fixed at construction and exposed only
 * through getters.
 */
package com.torvatec.psdz.api.data.svb;

public class SollverbauungMatchWrapper {
  private final Sollverbauung sollverbauung;
  private final boolean match;

  public SollverbauungMatchWrapper(Sollverbauung sollverbauung, boolean match) {
    this.sollverbauung = sollverbauung;
    this.match = match;
  }

  public boolean isMatch() {
    return match;
  }

  public Sollverbauung getSollverbauung() {
    return sollverbauung;
  }
}

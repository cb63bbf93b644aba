// Stand-in for the rule library that the engine loads from its data folder (not served by any registry).
package com.torvatec.kis.v4.export;

/** Result of a target installation calculation: the Sollverbauungen and the I-frame data. */
public abstract class ErgebnisSollverbauungsberechnung extends Ergebnis {
  private Sollverbauung[] sollverbauungen = new Sollverbauung[0];

  public Sollverbauung[] getSollverbauungen() {
    return sollverbauungen;
  }

  public void setSollverbauungen(Sollverbauung[] sollverbauungen) {
    this.sollverbauungen = sollverbauungen;
  }

  public abstract IIframe getBaseIframe();

  public abstract IIframe[] getIframes();

  public abstract Systemverbaukennung[] getEinbauendeSVK();

  public abstract Systemverbaukennung[] getAusbauendeSVK();

  public abstract EreignisMessage[] getEreignisCodes();

  public abstract Diagnoseadresse[] getInIframeEingebauteDiagnoseadressen();

  public abstract boolean getGesamtErgebnisOK();

  public abstract void setGesamtErgebnisOK(boolean gesamtErgebnisOK);
}

/*
 * Mutable pair carrying a Sollverbauung and a TAL together, the result type of Macros.requestTAL.
 */
package com.torvatec.psdz.api.macros;

import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.TAL;

public class SollverbauungTAL {
   private Sollverbauung mSollverbauung;
   private TAL mTAL;

   public SollverbauungTAL(Sollverbauung pSollverbauung, TAL pTAL) {
      this.mSollverbauung = pSollverbauung;
      this.mTAL = pTAL;
   }

   /**
    * Leaves both fields null until the setters are called.
    */
   public SollverbauungTAL() {
   }

   public Sollverbauung getSollverbauung() {
      return this.mSollverbauung;
   }

   public void setSollverbauung(Sollverbauung pSollverbauung) {
      this.mSollverbauung = pSollverbauung;
   }

   public TAL getTAL() {
      return this.mTAL;
   }

   public void setTAL(TAL pTAL) {
      this.mTAL = pTAL;
   }
}

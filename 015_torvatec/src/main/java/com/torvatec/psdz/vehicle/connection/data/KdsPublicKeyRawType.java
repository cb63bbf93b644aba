/*
 * Pairs a KDS id with a public key held as a single long value.
 */
package com.torvatec.psdz.vehicle.connection.data;

public class KdsPublicKeyRawType {
   private static final long serialVersionUID = -1105216560174327496L;
   private int mKdsId;
   private long mPublicKey;

   /**
    * This private no-argument form leaves both fields at 0 and cannot be called from outside the
    * class.
    */
   private KdsPublicKeyRawType() {
   }

   public KdsPublicKeyRawType(int pKdsId, long pPublicKey) {
      this.mKdsId = pKdsId;
      this.mPublicKey = pPublicKey;
   }

   public int getKdsId() {
      return this.mKdsId;
   }

   public long getPublicKey() {
      return this.mPublicKey;
   }
}

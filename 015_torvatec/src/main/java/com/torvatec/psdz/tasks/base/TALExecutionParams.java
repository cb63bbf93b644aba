/*
 * Bundles everything a TAL run needs: the connection session data, the TAL, optional FA, FP and
 * FDL, a VIN, a map from RequestNcd to NCD, and a TALExecutionConfig. The public constructor
 * stores the values and then validates them, unless validation has been switched off globally
 * through setArgumentCheck. getExecutionParamsForSimulation builds a reduced instance that holds
 * only the connection, the TAL and a parallel flag, and it never validates. Most getters just read
 * from the config, so their values follow whatever the config holds at call time.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class TALExecutionParams {

   /**
    * Static flag shared by every instance. Turning it off with setArgumentCheck skips
    * checkArguments for all later public constructions, but the null check on the config still
    * runs.
    */
   private static boolean sArgumentCheck = true;

   private final ConnectionSessionData mConnectionSessionData;

   private final FA mFA;

   private final FDL mFDL;

   private final FP mFP;

   private final TAL mTal;

   private final TALExecutionConfig mTALExecutionConfig;

   private final VIN mVIN;

   /**
    * This field is not final and is set only by the public constructor, so simulation instances
    * return null from getMapCafBtldSgbmidToNcd.
    */
   private Map<RequestNcd, NCD> mMapCafBtldSgbmidToNcd;

   /**
    * Automatically sets arguments to null
    */
   private TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTAL, boolean pParallel) {
      this.mConnectionSessionData = pConnectionSessionData;
      this.mTal = pTAL;

      // The simulation path starts from a new config, sets only the parallel flag and leaves every
      // other setting at the config's defaults.
      mTALExecutionConfig = new TALExecutionConfig();
      mTALExecutionConfig.setParallel(pParallel);

      // Final fields must be assigned in every constructor, so the fields this path doesn't use
      // are set to null explicitly.
      this.mFP = null;
      this.mVIN = null;
      this.mFA = null;
      this.mFDL = null;
   }

   public TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTal, FA pFA, FP pFP, FDL pFDL,
         Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd, VIN pVIN, TALExecutionConfig pTALExecutionConfig) throws PSdZArgumentException {
      // Runs whatever sArgumentCheck says, because every config-backed getter dereferences
      // mTALExecutionConfig.
      Precondition.notNull(pTALExecutionConfig, "TALExecutionConfig");
      this.mConnectionSessionData = pConnectionSessionData;
      this.mTal = pTal;
      this.mFA = pFA;
      this.mFP = pFP;
      this.mVIN = pVIN;
      this.mFDL = pFDL;
      this.mMapCafBtldSgbmidToNcd = pMapCafBtldSgbmidToNcd;
      mTALExecutionConfig = pTALExecutionConfig;

      // Validation comes after all fields are assigned, because checkArguments reads the fields
      // rather than the parameters.
      if (sArgumentCheck) {
         checkArguments();
      }
   }

   public static TALExecutionParams getExecutionParamsForSimulation(ConnectionSessionData pConnectionSessionData, TAL pTAL,
         boolean pParallel) {
      return new TALExecutionParams(pConnectionSessionData, pTAL, pParallel);
   }

   public static void setArgumentCheck(boolean pArgumentCheck) {
      sArgumentCheck = pArgumentCheck;
   }

   /**
    * The connection is the only required value. FA and FP may be null, but when present they must
    * report isValid. A negative TAMaxRepeat or mileage is rejected with the offending value
    * attached, and zero passes both checks.
    */
   private void checkArguments() throws PSdZArgumentException {
      Precondition.notNull(mConnectionSessionData, "Connection");
      if (mFA != null && !mFA.isValid()) {
         throw new PSdZArgumentException(PSdZErrorCodes.FA_IS_INVALID);
      }
      if (mFP != null && !mFP.isValid()) {
         throw new PSdZArgumentException(PSdZErrorCodes.FP_IS_INVALID);
      }

      if (mTALExecutionConfig.getTAMaxRepeat() < 0) {
         throw new PSdZArgumentException(PSdZErrorCodes.TAMAX_REPEAT__IS_NOT_ALLOWED_MUST_BE_1_AT_LEAST,
               mTALExecutionConfig.getTAMaxRepeat());
      }

      if (mTALExecutionConfig.getMileage() < 0) {
         throw new PSdZArgumentException(PSdZErrorCodes.MILEAGE_FOR_FINGERPRINT_MUST_BE_GREATER_THAN_0_BUT_IS__,
               mTALExecutionConfig.getMileage());
      }
   }

   public CodingType getCodingType() {
      return mTALExecutionConfig.getCodingType();
   }

   public ConnectionSessionData getConnectionSessionData() {
      return mConnectionSessionData;
   }

   public FA getFA() {
      return mFA;
   }

   public FDL getFDL() {
      return mFDL;
   }

   public Map<RequestNcd, NCD> getMapCafBtldSgbmidToNcd() {
      return mMapCafBtldSgbmidToNcd;
   }

   public FP getFP() {
      return mFP;
   }

   public List<DiagAddress> getECUsToSwitchBeforeProgramming() {
      return this.mTALExecutionConfig.getECUsToSwitchToProgrammingMode();
   }

   public Set<ECUIdentifier> getAdditionalTopologyNodes() {
      return this.mTALExecutionConfig.getAdditionalTopologyNodes();
   }

   public String getHddUpdateURL() {
      return mTALExecutionConfig.getHddUpdateURL();
   }

   public int getMileage() {
      return mTALExecutionConfig.getMileage();
   }

   public TAL getTAL() {
      return mTal;
   }

   public TALExecutionConfig getTALExecutionConfig() {
      return mTALExecutionConfig;
   }

   public int getTAMaxRepeat() {
      return mTALExecutionConfig.getTAMaxRepeat();
   }

   /**
    * Callers never get null here, because a missing VIN becomes VIN.EMPTY_VIN. toString still
    * prints the raw field, so it can show null.
    */
   public VIN getVin() {
      if (mVIN == null) {
         return VIN.EMPTY_VIN;
      }
      return mVIN;
   }

   public boolean isFlaMode() {
      return mTALExecutionConfig.isUseFlaMode();
   }

   public boolean isParallel() {
      return mTALExecutionConfig.isParallel();
   }

   public boolean isProgrammingCounterChecked() {
      return mTALExecutionConfig.isUseProgrammingCounter();
   }

   public boolean doSwitchToProgrammingMode() {
      return mTALExecutionConfig.getProgrammingModeSwitch();
   }

   public boolean isUseAEP() {
      return this.mTALExecutionConfig.isUseAEP();
   }

   @Override
   public String toString() {
      // An FA is printed as XML only when it is valid. FP and FDL content is never printed; the
      // output only shows whether each is present.
      return "TALExecutionParams{" + "mConnection=" + mConnectionSessionData + ",\n" + "mFA="
            + (mFA == null ? "<null>" : (mFA.isValid() ? mFA.getAsXML() : "<not valid>")) + ",\nmFP="
            + (mFP == null ? "<null>" : "<hidden >") + ",\nmFDL=" + (mFDL == null ? "<null>" : "<hidden >")
            + ",\nmTALExecutionConfig=" + mTALExecutionConfig + ",\nmVIN=" + mVIN + ",\n" + '}';
   }
}

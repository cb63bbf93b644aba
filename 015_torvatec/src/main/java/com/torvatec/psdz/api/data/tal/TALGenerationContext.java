/*
 * Carries per-request switches for TAL generation on top of the inherited Context: whether to use
 * the Sollverbauung, the installed-ECU white and black lists and the config params, plus a VIN, a
 * backup-data string and a list of sequence information. Each value is a plain field read and
 * written through its own getter and setter, and nothing checks the values against each other.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.Collections;
import java.util.List;

public class TALGenerationContext extends Context {
   private static final long serialVersionUID = 3763142812578256506L;
   /**
    * The boolean switches are all false until their setters are called.
    */
   private boolean mUseSollverbauung;
   private boolean mUseInstalledECUWhiteList;
   private boolean mUseInstalledECUBlackList;
   private boolean mUseConfigParams;
   /**
    * Both strings start empty rather than null, but their setters accept any value, null included.
    */
   private String mVinForGenerationConfig = "";
   private String mBackupData = "";
   private List<SequenceInformation> mSequenceInformation;

   public boolean isUseSollverbauung() {
      return this.mUseSollverbauung;
   }

   public void setUseSollverbauung(boolean pUseSollverbauung) {
      this.mUseSollverbauung = pUseSollverbauung;
   }

   public boolean isUseInstalledECUWhiteList() {
      return this.mUseInstalledECUWhiteList;
   }

   public void setUseInstalledECUWhiteList(boolean pUseInstalledECUWhiteList) {
      this.mUseInstalledECUWhiteList = pUseInstalledECUWhiteList;
   }

   public boolean isUseInstalledECUBlackList() {
      return this.mUseInstalledECUBlackList;
   }

   public void setUseInstalledECUBlackList(boolean pUseInstalledECUBlackList) {
      this.mUseInstalledECUBlackList = pUseInstalledECUBlackList;
   }

   public boolean isUseConfigParams() {
      return this.mUseConfigParams;
   }

   public void setUseConfigParams(boolean pUseConfigParams) {
      this.mUseConfigParams = pUseConfigParams;
   }

   public String getVinForGenerationConfig() {
      return this.mVinForGenerationConfig;
   }

   public void setVinForGenerationConfig(String pVinForGenerationConfig) {
      this.mVinForGenerationConfig = pVinForGenerationConfig;
   }

   public String getBackupData() {
      return this.mBackupData;
   }

   public void setBackupData(String pBackupData) {
      this.mBackupData = pBackupData;
   }

   /**
    * Wraps the stored list in a read-only view on each call, so callers cannot add or remove
    * through it. An unset field yields null. Because the setter keeps the caller's own list, later
    * changes to that list still show through the view.
    */
   public List<SequenceInformation> getSequenceInformation() {
      return this.mSequenceInformation != null ? Collections.unmodifiableList(this.mSequenceInformation) : null;
   }

   public void setSequenceInformation(List<SequenceInformation> pSequenceInformation) {
      this.mSequenceInformation = pSequenceInformation;
   }
}

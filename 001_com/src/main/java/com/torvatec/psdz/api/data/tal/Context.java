/*
 * Mutable, serialisable holder for twenty strings describing a connection and its runtime
 * environment, such as the VIN, project, software component names, OS and host. Every getter and
 * setter simply reads or writes its own field. No field depends on another, and nothing is
 * checked.
 */
package com.torvatec.psdz.api.data.tal;

import java.io.Serializable;

public class Context implements Serializable {
   /**
    * Fixed so that serialised streams stay compatible when fields change. A field added later is
    * null, not "", when an older stream is read, because deserialisation does not run field
    * initialisers.
    */
   private static final long serialVersionUID = -3168604920211907683L;
   /**
    * Every field starts as an empty string, so a new instance returns "" rather than null from
    * each getter until a setter stores something else.
    */
   private String mVinForConnection = "";
   private String mMcdProjectName = "";
   private String mVehicleInfo = "";
   private String mBaureihe = "";
   private String mBauIStufe = "";
   private String mAccessLink = "";
   private String mInterface = "";
   private String mApi = "";
   private String mCore = "";
   private String mCodeSysLib = "";
   private String mMcd = "";
   private String mJobLib = "";
   private String mTemplateGlobal = "";
   private String mTemplateProject = "";
   private String mKisAL = "";
   private String mKisWB = "";
   private String mJavaRTE = "";
   private String mOs = "";
   private String mOsArch = "";
   private String mHostname = "";

   public String getVinForConnection() {
      return this.mVinForConnection;
   }

   /**
    * Setters store the value as given, including null, with no trimming or format check; the same
    * holds for every setter below.
    */
   public void setVinForConnection(String pVinForConnection) {
      this.mVinForConnection = pVinForConnection;
   }

   public String getMcdProjectName() {
      return this.mMcdProjectName;
   }

   public void setMcdProjectName(String pMcdProjectName) {
      this.mMcdProjectName = pMcdProjectName;
   }

   public String getVehicleInfo() {
      return this.mVehicleInfo;
   }

   public void setVehicleInfo(String pVehicleInfo) {
      this.mVehicleInfo = pVehicleInfo;
   }

   public String getBaureihe() {
      return this.mBaureihe;
   }

   public void setBaureihe(String pBaureihe) {
      this.mBaureihe = pBaureihe;
   }

   public String getBauIStufe() {
      return this.mBauIStufe;
   }

   public void setBauIStufe(String pBauIStufe) {
      this.mBauIStufe = pBauIStufe;
   }

   public String getAccessLink() {
      return this.mAccessLink;
   }

   public void setAccessLink(String pAccessLink) {
      this.mAccessLink = pAccessLink;
   }

   public String getInterface() {
      return this.mInterface;
   }

   /**
    * The accessor pair is named Interface, while the parameter is named pConnectionInterface; both
    * refer to mInterface.
    */
   public void setInterface(String pConnectionInterface) {
      this.mInterface = pConnectionInterface;
   }

   public String getApi() {
      return this.mApi;
   }

   public void setApi(String pApi) {
      this.mApi = pApi;
   }

   public String getCore() {
      return this.mCore;
   }

   public void setCore(String pCore) {
      this.mCore = pCore;
   }

   public String getCodeSysLib() {
      return this.mCodeSysLib;
   }

   public void setCodeSysLib(String pCodeSysLib) {
      this.mCodeSysLib = pCodeSysLib;
   }

   public String getMcd() {
      return this.mMcd;
   }

   public void setMcd(String pMcd) {
      this.mMcd = pMcd;
   }

   public String getJobLib() {
      return this.mJobLib;
   }

   public void setJobLib(String pJobLib) {
      this.mJobLib = pJobLib;
   }

   public String getTemplateGlobal() {
      return this.mTemplateGlobal;
   }

   public void setTemplateGlobal(String pTemplateGlobal) {
      this.mTemplateGlobal = pTemplateGlobal;
   }

   public String getTemplateProject() {
      return this.mTemplateProject;
   }

   public void setTemplateProject(String pTemplateProject) {
      this.mTemplateProject = pTemplateProject;
   }

   public String getKisAL() {
      return this.mKisAL;
   }

   public void setKisAL(String pKisAL) {
      this.mKisAL = pKisAL;
   }

   public String getKisWB() {
      return this.mKisWB;
   }

   public void setKisWB(String pKisWB) {
      this.mKisWB = pKisWB;
   }

   public String getJavaRTE() {
      return this.mJavaRTE;
   }

   public void setJavaRTE(String pJavaRTE) {
      this.mJavaRTE = pJavaRTE;
   }

   public String getOs() {
      return this.mOs;
   }

   public void setOs(String pOs) {
      this.mOs = pOs;
   }

   public String getOsArch() {
      return this.mOsArch;
   }

   public void setOsArch(String pOsArch) {
      this.mOsArch = pOsArch;
   }

   public String getHostname() {
      return this.mHostname;
   }

   public void setHostname(String pHostname) {
      this.mHostname = pHostname;
   }
}

/*
 * Holds the options that steer TAL generation: whether programming dependencies are checked,
 * whether intelligent sensors are filtered and which diagnostic addresses are still allowed,
 * whether the mirror protocol is used, and which ECUs to suppress. Constructors of growing arity
 * fill these in. Afterwards only the dependency-check and mirror-protocol flags can change through
 * setters, while the sensor filter and the allowed-sensor list are final. Lists are kept by
 * reference, and the getters hand back the same objects.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.ArrayList;
import java.util.List;

public class TALGenerationConfigParams {
   /**
    * Starts true, so the no-argument constructor, which never assigns it, leaves the dependency
    * check switched on.
    */
   private boolean mCheckProgrammingDependencies = true;
   private final boolean mFilterIntelligentSensors;
   private final List<DiagAddressCto> mAllowIntelligentSensors;
   private boolean mUseMirrorProtocol;
   /**
    * The initializer gives an empty list to the constructors that take no suppression list, so
    * getECUsToSuppress returns an empty list rather than null for them.
    */
   private List<DiagAddressCto> mECUsToSuppress = new ArrayList<>();

   public TALGenerationConfigParams() {
      this.mFilterIntelligentSensors = false;
      this.mAllowIntelligentSensors = new ArrayList<>();
      this.mUseMirrorProtocol = false;
      this.mECUsToSuppress = new ArrayList<>();
   }

   /**
    * Leaves mECUsToSuppress at its empty initializer and turns the mirror protocol off. The
    * allowed-sensor list is stored as passed, so a null argument comes back as null from
    * listAllAllowedIntelligentSensors.
    */
   public TALGenerationConfigParams(boolean pCheckProgrammingDependencies, boolean pFilterIntelligentSensors, List<DiagAddressCto> pAllowIntelligentSensors) {
      this.mCheckProgrammingDependencies = pCheckProgrammingDependencies;
      this.mFilterIntelligentSensors = pFilterIntelligentSensors;
      this.mAllowIntelligentSensors = pAllowIntelligentSensors;
      this.mUseMirrorProtocol = false;
   }

   public TALGenerationConfigParams(boolean pCheckProgrammingDependencies, boolean pFilterIntelligentSensors, List<DiagAddressCto> pAllowIntelligentSensors, List<DiagAddressCto> pECUsToSuppress) {
      this.mCheckProgrammingDependencies = pCheckProgrammingDependencies;
      this.mFilterIntelligentSensors = pFilterIntelligentSensors;
      this.mAllowIntelligentSensors = pAllowIntelligentSensors;
      this.mUseMirrorProtocol = false;
      this.mECUsToSuppress = pECUsToSuppress;
   }

   public TALGenerationConfigParams(boolean pCheckProgrammingDependencies, boolean pFilterIntelligentSensors, List<DiagAddressCto> pAllowIntelligentSensors, boolean pUseMirrorProtocol) {
      this.mCheckProgrammingDependencies = pCheckProgrammingDependencies;
      this.mFilterIntelligentSensors = pFilterIntelligentSensors;
      this.mAllowIntelligentSensors = pAllowIntelligentSensors;
      this.mUseMirrorProtocol = pUseMirrorProtocol;
   }

   /**
    * Sets every field from its arguments. Both lists are stored by reference, so later changes the
    * caller makes to either list show up in this object.
    */
   public TALGenerationConfigParams(
      boolean pCheckProgrammingDependencies,
      boolean pFilterIntelligentSensors,
      List<DiagAddressCto> pAllowIntelligentSensors,
      boolean pUseMirrorProtocol,
      List<DiagAddressCto> pECUsToSuppress
   ) {
      this.mCheckProgrammingDependencies = pCheckProgrammingDependencies;
      this.mFilterIntelligentSensors = pFilterIntelligentSensors;
      this.mAllowIntelligentSensors = pAllowIntelligentSensors;
      this.mUseMirrorProtocol = pUseMirrorProtocol;
      this.mECUsToSuppress = pECUsToSuppress;
   }

   public void setCheckProgrammingDependencies(boolean pCheckProgrammingDependencies) {
      this.mCheckProgrammingDependencies = pCheckProgrammingDependencies;
   }

   public boolean isCheckProgrammingDependencies() {
      return this.mCheckProgrammingDependencies;
   }

   public boolean isFilterIntelligentSensors() {
      return this.mFilterIntelligentSensors;
   }

   /**
    * Returns the stored list itself rather than a copy, so adding or removing entries through it
    * alters this configuration despite the field being final.
    */
   public List<DiagAddressCto> listAllAllowedIntelligentSensors() {
      return this.mAllowIntelligentSensors;
   }

   public boolean isUseMirrorProtocol() {
      return this.mUseMirrorProtocol;
   }

   public List<DiagAddressCto> getECUsToSuppress() {
      return this.mECUsToSuppress;
   }

   public void setUseMirrorProtocol(boolean pUseMirrorProtocol) {
      this.mUseMirrorProtocol = pUseMirrorProtocol;
   }

   @Override
   public String toString() {
      return "TALGenerationConfigParams{mCheckProgrammingDependencies="
         + this.mCheckProgrammingDependencies
         + ", mFilterIntelligentSensors="
         + this.mFilterIntelligentSensors
         + ", mAllowIntelligentSensors="
         + this.mAllowIntelligentSensors
         + ", mUseMirrorProtocol="
         + this.mUseMirrorProtocol
         + ", mECUsToSuppress="
         + this.mECUsToSuppress
         + '}';
   }
}

/*
 * Holds the options for generating a TAL as a value fixed at construction. There are no setters,
 * only five constructors, and each sets a different subset of the fields. Fields a constructor
 * does not set keep their initializer defaults. The two lists are stored and returned as the very
 * objects passed in, not copies.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.ArrayList;
import java.util.List;

public class TALGenerationConfig {

    /**
     * Defaults: programming dependencies are checked and every other flag is off, with both lists
     * new and empty; the no-argument constructor keeps all of these.
     */
    private boolean mCheckProgrammingDeps = true;
    private boolean mPreventInconsistentSwFlash = false;
    private boolean mFilterIntelligentSensors = false;
    private List<DiagAddressCto> mAllowIntelligentSensors = new ArrayList<>();
    private boolean mUseMirrorProtocol = false;
    private List<DiagAddressCto> mECUsToSuppress = new ArrayList<>();

    public TALGenerationConfig() {}

    /**
     * Leaves sensor filtering off, the allowed-sensor list empty and the mirror protocol off; a
     * null pECUsToSuppress is stored as null.
     */
    public TALGenerationConfig(boolean pCheckProgrammingDeps, boolean pPreventInconsistentSwFlash, List<DiagAddressCto> pECUsToSuppress) {
        this.mCheckProgrammingDeps = pCheckProgrammingDeps;
        this.mPreventInconsistentSwFlash = pPreventInconsistentSwFlash;
        this.mECUsToSuppress = pECUsToSuppress;
    }

    /**
     * Differs from the three-argument form only by setting the mirror protocol flag; sensor
     * filtering stays off with an empty allow list.
     */
    public TALGenerationConfig(boolean pCheckProgrammingDeps, boolean pPreventInconsistentSwFlash, boolean pUseMirrorProtocol, List<DiagAddressCto> pECUsToSuppress) {
        this.mCheckProgrammingDeps = pCheckProgrammingDeps;
        this.mPreventInconsistentSwFlash = pPreventInconsistentSwFlash;
        this.mUseMirrorProtocol = pUseMirrorProtocol;
        this.mECUsToSuppress = pECUsToSuppress;
    }

    /**
     * Sets sensor filtering and its allow list but leaves the mirror protocol off; either list may
     * be stored as null.
     */
    public TALGenerationConfig(boolean pCheckProgrammingDeps, boolean pPreventInconsistentSwFlash, boolean pFilterIntelligentSensors, List<DiagAddressCto> pAllowIntelligentSensors, List<DiagAddressCto> pECUsToSuppress) {
        this.mCheckProgrammingDeps = pCheckProgrammingDeps;
        this.mPreventInconsistentSwFlash = pPreventInconsistentSwFlash;
        this.mFilterIntelligentSensors = pFilterIntelligentSensors;
        this.mAllowIntelligentSensors = pAllowIntelligentSensors;
        this.mECUsToSuppress = pECUsToSuppress;
    }

    public TALGenerationConfig(boolean pCheckProgrammingDeps, boolean pPreventInconsistentSwFlash, boolean pFilterIntelligentSensors, List<DiagAddressCto> pAllowIntelligentSensors, boolean pUseMirrorProtocol, List<DiagAddressCto> pECUsToSuppress) {
        this.mCheckProgrammingDeps = pCheckProgrammingDeps;
        this.mPreventInconsistentSwFlash = pPreventInconsistentSwFlash;
        this.mFilterIntelligentSensors = pFilterIntelligentSensors;
        this.mAllowIntelligentSensors = pAllowIntelligentSensors;
        this.mUseMirrorProtocol = pUseMirrorProtocol;
        this.mECUsToSuppress = pECUsToSuppress;
    }

    public boolean isCheckProgrammingDeps() {
        return mCheckProgrammingDeps;
    }

    public boolean isPreventInconsistentSwFlash() {
        return mPreventInconsistentSwFlash;
    }

    public boolean isFilterIntelligentSensors() {
        return mFilterIntelligentSensors;
    }

    public List<DiagAddressCto> listAllAllowedIntelligentSensors() {
        // Returns the stored list itself, so a caller that adds to it changes this configuration,
        // and the result is null if a constructor was given null.
        return mAllowIntelligentSensors;
    }

    public boolean isUseMirrorProtocol() {
        return mUseMirrorProtocol;
    }

    public List<DiagAddressCto> getECUsToSuppress() {
        // Returns the caller-supplied list itself, so changes made through it by either side show
        // up here.
        return this.mECUsToSuppress;
    }

    @Override
    public String toString() {
        // A null list prints as "null" because string concatenation turns a null reference into
        // that text.
        return "TALGenerationConfig{" +
                "mCheckProgrammingDeps=" + mCheckProgrammingDeps +
                ", mPreventInconsistentSwFlash=" + mPreventInconsistentSwFlash +
                ", mFilterIntelligentSensors=" + mFilterIntelligentSensors +
                ", mAllowIntelligentSensors=" + mAllowIntelligentSensors +
                ", mUseMirrorProtocol=" + mUseMirrorProtocol +
                ", mECUsToSuppress=" + mECUsToSuppress +
                '}';
    }
}

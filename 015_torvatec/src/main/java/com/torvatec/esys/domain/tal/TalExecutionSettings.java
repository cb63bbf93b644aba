/*
 * Holds the mutable settings for one TAL execution: parallel mode, repeat count, programming-mode
 * switching, coding type, NCD sources, tokens and TAL modification. TalExecutionBatchControl
 * obtains an instance from TalExecutionSettingsUtils.readFromProperties, updates it from TalData,
 * sets the VIN, and hands it to ProgrammingControl. Setters store the given references as they
 * are, and getters return the stored collections, so callers share and can change them. Until a
 * setter runs, reply is 1, codingType is FA, the collection fields are empty, and the other fields
 * are false or null.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TalExecutionSettings {

    private boolean parallel;
    /**
     * Starts at 1 rather than the int default of 0; the setter accepts any value without range
     * checks.
     */
    private int reply = 1;
    private boolean flaMode;
    private boolean programmingCounter;
    private boolean disabledRoE;
    private boolean deactivateHttp;
    private boolean optimizableBtldUpdate;
    private boolean doExpectedSgbmidCheck;
    private boolean programmingModeSwitchActive;
    /**
     * Read and written only through setGWSZ and getGWSZ, as a string that is never parsed.
     */
    private String kilometerstand;
    /**
     * Collection fields start empty, so their getters return null only after a setter is passed
     * null.
     */
    private List<DiagAddress> gatewaysToSwitchProgramming = new ArrayList<DiagAddress>();
    private List<DiagAddress> ecusNotToSwitchToProgramming = new ArrayList<DiagAddress>();
    private Set<DiagAddress> ecusToPreventUDSFallback = new HashSet<DiagAddress>();
    private List<ProgrammingTokenCto> programmingTokenList = new ArrayList<ProgrammingTokenCto>();
    private String vin;
    private FDL fdl;
    /**
     * Because FA is the default, TalExecutionBatchControl.execute prepares coding unless another
     * type is set.
     */
    private CodingType codingType = CodingType.FA;
    private SecureCodingConfigCto secureCodingConfigCto;

    /**
     * Values are typed Object, so callers must cast whatever they put in.
     */
    private Map<SGBMID, Object> cafSgbmidToNcdMap = new HashMap<SGBMID, Object>();

    private boolean useLocalNcd;
    private String localNcdPath;
    private boolean modifyTal;
    /**
     * Null until set; the code shown here puts no default on it.
     */
    private ModifyTalType modifyTalType;
    private String swlSecConnectionType;

    /**
     * Protected, so instances come from this package or from subclasses, such as the settings
     * utilities.
     */
    protected TalExecutionSettings() {
        super();
    }

    public final boolean isParallel() {
        return parallel;
    }

    public final void setParallel(final boolean parallel) {
        this.parallel = parallel;
    }

    public final int getReply() {
        return reply;
    }

    public final void setReply(final int reply) {
        this.reply = reply;
    }

    public final boolean isFlaMode() {
        return flaMode;
    }

    public final void setFlaMode(final boolean flaMode) {
        this.flaMode = flaMode;
    }

    public final boolean isProgrammingCounter() {
        return programmingCounter;
    }

    public final void setProgrammingCounter(final boolean programmingCounter) {
        this.programmingCounter = programmingCounter;
    }

    public final boolean isOptimizableBtldUpdate() {
        return optimizableBtldUpdate;
    }

    public final void setOptimizableBtldUpdate(final boolean optimizable) {
        this.optimizableBtldUpdate = optimizable;
    }

    public final boolean isDeactivateHttp() {
        return deactivateHttp;
    }

    public final void setDeactivateHttp(final boolean deactivateHttp) {
        this.deactivateHttp = deactivateHttp;
    }

    public final String getVin() {
        return vin;
    }

    public final void setVin(final String vin) {
        this.vin = vin;
    }

    public final FDL getFdl() {
        return fdl;
    }

    public final void setFdl(final FDL fdl) {
        this.fdl = fdl;
    }

    public final CodingType getCodingType() {
        return codingType;
    }

    public final void setCodingType(final CodingType codingType) {
        this.codingType = codingType;
    }

    public final boolean isModifyTal() {
        return modifyTal;
    }

    public final void setModifyTal(final boolean modifyTal) {
        this.modifyTal = modifyTal;
    }

    public final boolean isProgrammingModeSwitchActive() {
        return programmingModeSwitchActive;
    }

    public final void setProgrammingModeSwitchActive(final boolean programmingModeSwitchActive) {
        this.programmingModeSwitchActive = programmingModeSwitchActive;
    }

    public final boolean isRoEdisabled() {
        return this.disabledRoE;
    }

    public final void setRoEdisabled(final boolean disabledRoE) {
        this.disabledRoE = disabledRoE;
    }

    public final List<DiagAddress> getGatewaysToSwitchProgramming() {
        return this.gatewaysToSwitchProgramming;
    }

    /**
     * The list is stored, not copied, so later changes by the caller show up here.
     */
    public final void setGatewaysToSwitchProgramming(final List<DiagAddress> gatewaysToSwitchProgramming) {
        this.gatewaysToSwitchProgramming = gatewaysToSwitchProgramming;
    }

    /**
     * Stores the mileage string unchanged in kilometerstand.
     */
    public final void setGWSZ(final String mileage) {
        this.kilometerstand = mileage;
    }

    public final String getGWSZ() {
        return this.kilometerstand;
    }

    public final void setECUsNotToSwitchProgramming(final List<DiagAddress> ecusNotToSwitchProgramming) {
        this.ecusNotToSwitchToProgramming = ecusNotToSwitchProgramming;
    }

    /**
     * Unlike most accessors here this getter is not final, so a subclass may override it.
     */
    public List<DiagAddress> getECUsNotToSwitchToProgrammingMode() {
        return this.ecusNotToSwitchToProgramming;
    }

    public final void setECUsToPreventUDSFallback(final Set<DiagAddress> ecusToPreventUDSFallback) {
        this.ecusToPreventUDSFallback = ecusToPreventUDSFallback;
    }

    public Set<DiagAddress> getECUsToPreventUDSFallback() {
        return this.ecusToPreventUDSFallback;
    }

    public final void setSecureCodingConfigCto(SecureCodingConfigCto secureCodingConfigCto) {
        this.secureCodingConfigCto = secureCodingConfigCto;
    }

    public SecureCodingConfigCto getSecureCodingConfigCto() {
        return secureCodingConfigCto;
    }

    public void setSwlSecConnectionType(String swlSecConnectionType) {
        this.swlSecConnectionType = swlSecConnectionType;
    }

    public String getSwlSecConnectionType() {
        return this.swlSecConnectionType;
    }

    /**
     * Passing null replaces the default empty map, and getSgbmidToNcdMap will then return null.
     */
    public void setSgbmidToNcdMap(Map<SGBMID, Object> map) {
        this.cafSgbmidToNcdMap = map;
    }

    public Map<SGBMID, Object> getSgbmidToNcdMap() {
        return this.cafSgbmidToNcdMap;
    }

    public void setUseLocalNcd(boolean use) {
        this.useLocalNcd = use;
    }

    public boolean isUseLocalNcd() {
        return this.useLocalNcd;
    }

    public void setLocalNcdPath(String path) {
        this.localNcdPath = path;
    }

    public String getLocalNcdPath() {
        return this.localNcdPath;
    }

    /**
     * Setter for the expectedSgbmidCheck property.
     *
     * @param doExpectedSgbmidCheck <b>true</b> if the check should be performed, otherwise <b>false</b>
     */
    public void setExpectedSgbmidCheck(boolean doExpectedSgbmidCheck) {
        // False by default, so the check is skipped until enabled.
        this.doExpectedSgbmidCheck = doExpectedSgbmidCheck;
    }

    /**
     * Getter for the expectedSgbmidCheck property.
     *
     * @return <b>true</b> If the check is enabled, otherwise <b>false</b>
     */
    public boolean isExpectedSgbmidCheckEnabled() {
        return this.doExpectedSgbmidCheck;
    }

    public final ModifyTalType getModifyTalType() {
        return modifyTalType;
    }

    public final void setModifyTalType(final ModifyTalType modifyTalType) {
        this.modifyTalType = modifyTalType;
    }

    public void setProgrammingTokenList(List<ProgrammingTokenCto> tokens) {
        // Stored as given; null replaces the default empty list.
        this.programmingTokenList = tokens;
    }

    public List<ProgrammingTokenCto> getProgrammingTokenList() {
        return this.programmingTokenList;
    }

    /**
     * Values of the type that getModifyTalType returns; the names are lower case, so valueOf needs
     * lower-case text.
     */
    public enum ModifyTalType {
        merge, overwrite
    }

    /** "10,40" as the diagnostic addresses 0x10 and 0x40; see TalExecutionSettingsUtils. */
    public static List<DiagAddress> convertHexAddresses(String commaSeparated) {
        // Delegates entirely; parsing and the handling of empty or malformed input are decided in
        // TalExecutionSettingsUtils.
        return TalExecutionSettingsUtils.convertHexAddresses(commaSeparated);
    }

    /** The diagnostic addresses as comma-separated hex offsets; see TalExecutionSettingsUtils. */
    public static String convertToHexAddresses(List<DiagAddress> list) {
        // Delegates entirely to TalExecutionSettingsUtils, which decides the output format and how
        // an empty or null list is handled.
        return TalExecutionSettingsUtils.convertToHexAddresses(list);
    }
}

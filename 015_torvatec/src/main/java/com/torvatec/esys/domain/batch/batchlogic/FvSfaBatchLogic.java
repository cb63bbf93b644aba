/*
 * Extends the SFA batch flow so that each PSdZ step it wraps is recorded with PsdzResultService as
 * an SFA result. The tag is built from a method constant and a sub tag. Sub tags come from the
 * FvDataSfa given at construction and are consumed: each wrapped call removes the lowest-indexed
 * remaining sub tag for its method, so repeated calls of one method get its sub tags in rising
 * index order. Feature clearing works differently: fvClearSecureFeatures first sets a current sub
 * tag, and each per-ECU clear reuses it with the ECU's hex diagnostic offset appended. Results are
 * recorded only after the wrapped call returns.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.FvDataSfa;
import com.torvatec.esys.domain.batch.fv.FvProperties;
import com.torvatec.esys.domain.batch.fv.FvTagNameBuilder;
import com.torvatec.esys.domain.psdz.PsdzResultService;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.domain.psdz.PsdzSfa;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;

public class FvSfaBatchLogic extends SfaBatchLogic {

    /**
     * Used only by fvReadSecureEcuMode, which reads ECU modes through this object instead of
     * through an inherited method.
     */
    private EcuModeLogic ecuModeLogic = null;
    
    private final Map<FvProperties.FvSfaSubTagName, String> subTagMap;
    /**
     * Set by fvClearSecureFeatures and never reset here, so it keeps its last value until the next
     * call sets it again.
     */
    private FvProperties.FvSfaSubTagName currentClearSubTag = null;

    public FvSfaBatchLogic(FvDataSfa fvDataSfa, PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
        super(out, console, monitor);
        subTagMap = fvDataSfa.getSubTagNames();
        ecuModeLogic = new EcuModeLogic(monitor);
    }

    private void addPsdzResult(String mTagName) throws EsysException {
        GenericPsdzResult<?> result = PsdzSfa.getInstance().getGenericPsdzResult();
        PsdzResultService.getInstance().addResult(PSdZFunctionTypeEto.SFA, result, mTagName);
    }

    /**
     * Among the keys whose command equals methodName, picks the one with the lowest index, then
     * removes it and returns its value. With indexes 1 and 2 left for a method, the first call
     * returns the value for 1 and the second the value for 2. A third call throws EsysException
     * because none remain. On equal indexes the <= lets the key met later in iteration win.
     */
    private String getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod methodName) throws EsysException {
        FvProperties.FvSfaSubTagName currentSubTag = null;
        for (Map.Entry<FvProperties.FvSfaSubTagName, String> entry : subTagMap.entrySet()) {
            FvProperties.FvSfaSubTagName key = entry.getKey();
            if (key.getCommand() == methodName) {
                if (currentSubTag == null || (key.getIndex() <= currentSubTag.getIndex())) {
                    currentSubTag = key;
                }
            }
        }
        
        if (currentSubTag == null) {
        	throw new EsysException("TODO: something go wrong");
        }
        
        // Removing the entry is what moves the next call for the same method on to the next index.
        return subTagMap.remove(currentSubTag);
    }
    
    protected void fvReadSecureEcuMode(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
    	ecuModeLogic.doReadSecureEcuMode(svt, ecuSetCto);
    	
    	// The recorded result is whatever PsdzSfa holds after the read through ecuModeLogic.
    	String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE));
    	addPsdzResult(mTagName);
    }
    
    protected void fvSwitchSecureEcuModeField(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
		super.switchSecureEcuModeField(svt, ecuSetCto);
		
		// This method and fvSwitchToFieldMode draw from the same SWITCH_TO_SECURE_ECU_MODE_FIELD
		// sub tags, so between them they use up those sub tags in index order, in the order the
		// two are called.
		String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD));
		addPsdzResult(mTagName);    	
    }

    @Override
    protected ReadEcuUidResultCto readEcuUid(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
        ReadEcuUidResultCto readEcuUidResult = super.readEcuUid(svt, ecuSetCto);

        String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.READ_ECU_UID, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.READ_ECU_UID));
        // Takes the generic result from PsdzSecurityManagement rather than PsdzSfa, so it records
        // inline instead of through addPsdzResult, still filed as an SFA result.
        GenericPsdzResult<?> result = PsdzSecurityManagement.getInstance().getGenericPsdzResult();
        PsdzResultService.getInstance().addResult(PSdZFunctionTypeEto.SFA, result, mTagName);

        return readEcuUidResult;
    }

    @Override
	protected Set<SecurityBackendRequestFailureCto> createEcuModeRequestFileDirectSecureTokenOffline(SVT svt,
			Map<ECUIdentifierCto, EcuUidCto> ecuMap, EcuMode ecuMode, String vinString, File jsonFilePath) throws EsysException {

		Set<SecurityBackendRequestFailureCto> result = super.createEcuModeRequestFileDirectSecureTokenOffline(svt, ecuMap, ecuMode, vinString, jsonFilePath);
		// The sub tag is fetched only after the inherited request returns, so a failing request
		// leaves this method's sub tags in the map.
		String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE));
		addPsdzResult(mTagName);
		
		return result;
	}
    
    @Override
    protected void fvSwitchToFieldMode(SVT svt, Set<ECUIdentifierCto> ecuSetCto) throws EsysException {
    	super.fvSwitchToFieldMode(svt, ecuSetCto);
    	
    	String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD));
    	addPsdzResult(mTagName);
    }

    @Override
	protected FetchCalculationSecureTokensResultCto fetchCalculationSecureTokensResult(SVT svt, File secureTokenSet) throws EsysException {
		FetchCalculationSecureTokensResultCto result = super.fetchCalculationSecureTokensResult(svt, secureTokenSet);
		
		String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE));
		addPsdzResult(mTagName); 
		
		return result;
	}

	@Override
	protected void writeEcuModeSecureTokenEto(SVT svtForPsdzCall, Set<SecureTokenEto> secureTokens)	throws EsysException {
        super.writeEcuModeSecureTokenEto(svtForPsdzCall, secureTokens);

        String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.WRITE_SECURE_TOKEN, getSubTagWithMinIndex(FvTagNameBuilder.FvSfaPsdzMethod.WRITE_SECURE_TOKEN));
        addPsdzResult(mTagName); 
	}

	@Override
	protected GenericPsdzResult<Set<EcuFailureResponseCto>> clearSingleFeature(Connection connection,
			ECUIdentifierCto ecu, FeatureIdCto featureIdCto) throws EsysException {

		// Checked before the inherited clear runs, so without an earlier fvClearSecureFeatures
		// call nothing is cleared and nothing is recorded.
		if (currentClearSubTag == null) {
			throw new EsysException("CURRENT_CLEAR_SUB_TAG must not be NULL!");
		}
		
        GenericPsdzResult<Set<EcuFailureResponseCto>> result = super.clearSingleFeature(connection, ecu, featureIdCto);
        
        // Appending the ECU's hex offset gives distinct tags to clears on several ECUs that share
        // one sub tag.
        String ecuPostfix = "_0x" + ecu.getDiagAddress().getOffsetAsHex();
        // Uses get, not remove, so the sub tag stays in the map and is reused for every ECU
        // cleared under it.
        String mTagName = FvTagNameBuilder.buildSfaTagName(FvTagNameBuilder.FvSfaPsdzMethod.CLEAR_FEATURE, subTagMap.get(currentClearSubTag) + ecuPostfix);
        addPsdzResult(mTagName);
        
		return result;
	}    

	protected void fvClearSecureFeatures(Set<ECUIdentifierCto> ecus, FeatureIdCto featureIdCto, FvProperties.FvSfaSubTagName clearTag) {
		// Set before delegating, so any clearSingleFeature call made during the inherited clear
		// finds it; it is left in place afterwards.
		currentClearSubTag = clearTag;
		super.clearSecureFeatures(ecus, featureIdCto);
	}
}

/*
 * Front for secure-coding work: it checks arguments with Precondition.notNull and routes each call
 * to one of four business-arch delegates. Signing work goes to SecureCodingSigningBA: the online
 * signature request, the direct signature, the coding proof stamp and filling missing CPS values.
 * NCD calculation requests, the calculation result request and the online-only filter go to
 * SecureCodingCalculationBA. Permission checks go to SecureCodingSecurityPermissionsBA, and
 * clearing cached decisions goes to SessionDecisionsCacheBA. The class holds only the four
 * delegates set at construction.
 */
package com.torvatec.psdz.securecoding.bf;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.SecureCodingCalculationBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingSecurityPermissionsBA;
import com.torvatec.psdz.securecoding.ba.SecureCodingSigningBA;
import com.torvatec.psdz.securecoding.ba.SessionDecisionsCacheBA;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

/**
 * @see SecureCodingServiceBCI
 *
 */
public class SecureCodingServiceBF implements SecureCodingServiceBCI {

    /**
     * Reference to the implementation of the corresponding business arch.
     */
    private final SecureCodingSigningBA secureCodingSigning;
    /**
     * Serves requestCalculation, both backend calculation requests and
     * filterOnlyOnlineCalcAllowed.
     */
    private final SecureCodingCalculationBA secureCodingCalculation;
    /**
     * Used only by clearDecisionsCache.
     */
    private final SessionDecisionsCacheBA sessionDecisionsCache;
    /**
     * Used only by checkSwlSecurityPermissions.
     */
    private final SecureCodingSecurityPermissionsBA secureCodingSecurityPermissions;
    
    
    /**
     * The first parameter is named secureCodingService but fills the signing delegate, so argument
     * order must match the fields. None of the four delegates is null-checked here.
     */
    public SecureCodingServiceBF(SecureCodingSigningBA secureCodingService,
                                 SecureCodingCalculationBA secureCodingCalculation,
                                 SessionDecisionsCacheBA sessionDecisionsCache,
                                 SecureCodingSecurityPermissionsBA secureCodingSecurityPermissions) {
        this.secureCodingSigning = secureCodingService;
        this.secureCodingCalculation = secureCodingCalculation;
        this.sessionDecisionsCache = sessionDecisionsCache;
        this.secureCodingSecurityPermissions = secureCodingSecurityPermissions;
        
    }

    @Override
    public SecurityBackendRequestId requestNcdSignatureOnline(List<RequestSignatureNcd> ncdsToSign,
        SecureCodingConfig conf, VIN vin){
        Precondition.notNull(ncdsToSign,"Ncds To Sign");
        Precondition.notNull(conf,"Secure Coding Config");
        Precondition.notNull(vin,"VIN");
        
        return secureCodingSigning.requestNcdSignatureOnline(ncdsToSign, conf, vin);
    }

    @Override
    public SecurityBackendRequestId requestCalculationNcdAndSignature(List<RequestNcd> cafsForNcdCalculation, FA fa,
            SecureCodingConfig conf) {
        // Unlike requestCalculation, no FP or CodingType is required here.
        Precondition.notNull(cafsForNcdCalculation,"CAFDs For Ncd Calculation");
        Precondition.notNull(fa,"FA");
        Precondition.notNull(conf,"Secure Coding Config");
        
        return secureCodingCalculation.requestCalculationNcdAndSignature(cafsForNcdCalculation, fa, conf);
    }

    @Override
    public SecurityBackendRequestId requestResultCalculationNcdAndSignature(List<RequestNcd> cafsForNcdCalculation, FA fa,
            SecureCodingConfig conf, NcdCalculationRequestId ncdCalculationRequestId) {
        Precondition.notNull(cafsForNcdCalculation,"CAFDs For Ncd Calculation");
        Precondition.notNull(fa,"FA");
        Precondition.notNull(conf,"Secure Coding Config");
        // The request id is checked on top of the three inputs shared with
        // requestCalculationNcdAndSignature.
        Precondition.notNull(ncdCalculationRequestId,"Ncd Calculation Request Id");
        
        return secureCodingCalculation.requestResultCalculationNcdAndSignature(cafsForNcdCalculation, fa, conf,
                ncdCalculationRequestId);
    }
    
    @Override
    public SwlSecResult requestSignature(List<RequestSignatureNcd> ncdsToSign,
        SecureCodingConfig secureCodingParameters, VIN vin) {
        
        // Same inputs and checks as requestNcdSignatureOnline, but the signing delegate returns a
        // SwlSecResult here instead of a SecurityBackendRequestId.
        Precondition.notNull(ncdsToSign,"Ncds To Sign");
        Precondition.notNull(secureCodingParameters,"Secure Coding Config");
        Precondition.notNull(vin,"VIN");
        
        return secureCodingSigning.requestSignature(ncdsToSign, secureCodingParameters, vin);
    }

    @Override
    public CalculationNcdResult requestCalculation(List<RequestNcd> cafsBtldForNcdCalculation, FA fa, FP fp,
        SecureCodingConfig secureCodingConfig, CodingType codingType) {
        // All five inputs are checked, FP and CodingType included, before the calculation delegate
        // produces the CalculationNcdResult.
        Precondition.notNull(cafsBtldForNcdCalculation,"CAFDs and BTLDs For NCD Calculation");
        Precondition.notNull(fa,"FA");
        Precondition.notNull(fp,"FP");
        Precondition.notNull(secureCodingConfig,"Secure Coding Config");
        Precondition.notNull(codingType,"Coding Type");
        
        return secureCodingCalculation.requestCalculation(cafsBtldForNcdCalculation, fa, fp, secureCodingConfig, codingType);
    }

    @Override
    public void clearDecisionsCache() {
        // No checks are made; the cached decisions belong entirely to the delegate.
        sessionDecisionsCache.clearDecisionsCache();
    }
    @Override
    public int[] calculateCPS(VIN pVin, FP pFp, CodingVersion pCodingVersion){
        // Only the VIN is checked: a null FP is allowed, and pCodingVersion is passed on
        // unchecked.
        Precondition.notNull(pVin,"VIN");
        // Example: with an FP present its getVpc() bytes are passed on; with FP null, null is
        // passed, and calculateCodingProofStamp must handle that case.
        byte[] vpc = (pFp != null) ? pFp.getVpc() : null;
        return secureCodingSigning.calculateCodingProofStamp(pVin, vpc, pCodingVersion);
    }

    @Override
    public List<RequestNcd> filterOnlyOnlineCalcAllowed(List<RequestNcd> sgbmidsForNcdCalculationFiltered,
                                                        SecureCodingConfig secureCodingConfig, VIN vin) {
        Precondition.notNull(sgbmidsForNcdCalculationFiltered,"CAFDs and BTLDs For NCD Calculation");
        Precondition.notNull(secureCodingConfig,"Secure Coding Config");
        Precondition.notNull(vin,"VIN");
        
        return secureCodingCalculation.filterOnlyOnlineCalcAllowed(sgbmidsForNcdCalculationFiltered, secureCodingConfig, vin);
    }

    @Override
    public SwlSecurityPermissionResponse checkSwlSecurityPermissions(SecureCodingConfig pSecureCodingConfig, List<SGBMID> pSGBMIDs, List<VIN> pVINs) {
        // Only the config is checked; pSGBMIDs and pVINs reach the permissions delegate as given,
        // null included.
        Precondition.notNull(pSecureCodingConfig,"Secure Coding Config");
        return secureCodingSecurityPermissions.checkSwlSecurityPermissions(pSecureCodingConfig, pSGBMIDs, pVINs);
    }
       

    @Override
    public void updateNcdsForSignatureRequest(List<RequestSignatureNcd> pRequestSignatureNcdInScb, VIN pVin, byte[] pVpc,
            CodingType pCodingType) {
        // No argument checks are made and nothing is returned, so any effect the caller sees comes
        // through the passed list, its entries or the VPC array.
        secureCodingSigning.fillMissedCps(pRequestSignatureNcdInScb, pVin, pVpc, pCodingType);
        
    }

}

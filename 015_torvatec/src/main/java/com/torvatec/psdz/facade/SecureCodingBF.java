package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.facade.mapper.CalculationNcdResultMapper;
import com.torvatec.psdz.facade.mapper.CheckNcdResultMapper;
import com.torvatec.psdz.facade.mapper.CheckSwlSecurityPermissionsResultMapper;
import com.torvatec.psdz.facade.mapper.SecureCodingConfigMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestFailureMapper;
import com.torvatec.psdz.facade.mapper.SecurityBackendRequestProgressStatusMapper;
import com.torvatec.psdz.facade.mapper.SgbmNumberMapper;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Facade for secure coding: NCDs found in the NCD folder, NCDs signed or calculated by the backend,
 * NCDs written and read as text or files, and the software-logistics permissions.
 */
public class SecureCodingBF implements SecureCoding {

   private final SecureCodingServiceBCI mSecureCodingService;
   private final NcdCommonServiceBCI mNcdCommonService;
   private final LogicInternal mLogicInternal;

   public SecureCodingBF(SecureCodingServiceBCI pSecureCodingService, NcdCommonServiceBCI pNcdCommonService,
         LogicInternal pLogicInternal) {
      mSecureCodingService = pSecureCodingService;
      mNcdCommonService = pNcdCommonService;
      mLogicInternal = pLogicInternal;
   }

   @Override
   @APILogging
   public CheckNcdResultEto checkNcdAvailabilityForGivenTal(TAL pTal, File pNcdDirectory, VIN pVin) {
      Precondition.notNull(pTal, "pTal");
      Precondition.notNull(pNcdDirectory, "pNcdDirectory");
      Precondition.notNull(pVin, "pVin");
      return CheckNcdResultMapper.INSTANCE.mapToEto(mLogicInternal.checkNcdAvailabilityForGivenTal(pTal, pNcdDirectory, pVin));
   }

   /**
    * Each entry's bootloader is given as its SGBM number (hex); the signatures come back with the
    * bootloader in the same form.
    */
   @Override
   @APILogging
   public RequestNcdSignatureResponseCto requestSignatureOnline(List<RequestSignatureNcdEto> pNcdsToSign,
         SecureCodingConfigCto pSecureCodingConfig, VIN pVin) {
      Precondition.notNull(pNcdsToSign, "pNcdsToSign");
      Precondition.notNull(pSecureCodingConfig, "pSecureCodingConfig");
      SwlSecResult result = mSecureCodingService.requestSignature(
            SgbmNumberMapper.INSTANCE.mapSgbmNumbersToSgbmidObjectsForBtldAsList(pNcdsToSign),
            SecureCodingConfigMapper.INSTANCE.mapToInternal(pSecureCodingConfig), pVin);
      List<SignatureResultCto> signatures = new ArrayList<>();
      if (result.getSignatureResults() != null) {
         for (SignatureResult signature : result.getSignatureResults()) {
            signatures.add(new SignatureResultCto(signature.getCafd(), signature.getBootloaderId().getID(),
                  signature.getSignature(), signature.getCodingProofStamp(), signature.getKeyAlgorithm(),
                  signature.getDigest()));
         }
      }
      Set<SecurityBackendRequestFailureCto> failures = new HashSet<>();
      if (result.getFailures() != null) {
         failures.addAll(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(result.getFailures()));
      }
      return new RequestNcdSignatureResponseCto(signatures, result.getDurationOfLastRequest(), failures,
            SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(result.getProgressStatus()));
   }

   /**
    * The FP of the calculation is generated from the FA.
    */
   @Override
   @APILogging
   public CalculationNcdResultCto requestCalculationNcdWithPartialSuccess(List<RequestNcdEto> pCafsForNcdCalculation,
         FA pFa, SecureCodingConfigCto pSecureCodingConfig, CodingType pCodingType) {
      Precondition.notNull(pCafsForNcdCalculation, "pCafsForNcdCalculation");
      Precondition.notNull(pFa, "pFa");
      Precondition.notNull(pSecureCodingConfig, "pSecureCodingConfig");
      List<RequestNcd> requests = new ArrayList<>();
      for (RequestNcdEto request : pCafsForNcdCalculation) {
         requests.add(request.getBtld() == null ? new RequestNcd(request.getCafd())
               : new RequestNcd(request.getCafd(), request.getBtld()));
      }
      SecureCodingConfig config = SecureCodingConfigMapper.INSTANCE.mapToInternal(pSecureCodingConfig);
      return CalculationNcdResultMapper.INSTANCE.mapToCto(mSecureCodingService.requestCalculation(requests, pFa,
            mLogicInternal.generateFP(pFa), config, pCodingType));
   }

   @Override
   @APILogging
   public String serializeNcd(NCD pNcd) {
      Precondition.notNull(pNcd, "pNcd");
      return mNcdCommonService.serializeNcd(pNcd);
   }

   @Override
   @APILogging
   public NCD deserializeNcd(String pNcdAsString) {
      Precondition.notNull(pNcdAsString, "pNcdAsString");
      return mNcdCommonService.deserializeNcd(pNcdAsString);
   }

   /**
    * The bootloader is given as its SGBM number (hex); the file is named after it and the NCD's
    * CAFD.
    */
   @Override
   @APILogging
   public void saveNcdToFile(NCD pNcd, String pBootloaderSgbmId, SGBMID pCafdSgbmid, File pDirectory, VIN pVin) {
      Precondition.notNull(pNcd, "pNcd");
      Precondition.notNull(pBootloaderSgbmId, "pBootloaderSgbmId");
      Precondition.notNull(pCafdSgbmid, "pCafdSgbmid");
      Precondition.notNull(pDirectory, "pDirectory");
      Precondition.notNull(pVin, "pVin");
      SGBMID btld = new SGBMID(ProcessClass.PC_BTLD, Long.parseLong(pBootloaderSgbmId, 16), 0, 0, 0);
      mNcdCommonService.saveNcdToFile(pNcd, btld, pDirectory, pVin);
   }

   @Override
   @APILogging
   public SwlSecurityPermissionResponseCto checkSwlSecurityPermissions(SecureCodingConfigCto pSecureCodingConfig,
         List<SGBMID> pSgbmids, List<VIN> pVins) {
      Precondition.notNull(pSecureCodingConfig, "pSecureCodingConfig");
      Precondition.notNull(pSgbmids, "pSgbmids");
      Precondition.notNull(pVins, "pVins");
      return CheckSwlSecurityPermissionsResultMapper.INSTANCE.mapSwlSecResultToCto(
            mSecureCodingService.checkSwlSecurityPermissions(SecureCodingConfigMapper.INSTANCE.mapToInternal(pSecureCodingConfig),
                  pSgbmids, pVins), pSgbmids);
   }
}

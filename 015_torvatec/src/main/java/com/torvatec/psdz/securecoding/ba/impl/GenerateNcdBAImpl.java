/*
 * Turns CAF identifiers, FDLs or FWLs into NCDs, choosing a coding path for each input from the
 * coding version that the common coding service reports. Version 1 inputs go through a
 * CafEvaluator that the factory builds once per public call. Versions 2 and 3 are fetched as
 * decrypted XML and run through the single shared CafEvaluatorBCI, whose prepare, evaluate and
 * finish calls must stay paired. Every advanced result passes through one converter that picks the
 * NCD constructor by version prefix. The SGBMID-based paths also attach a coding proof stamp: for
 * version 1 it comes from the VIN, and for versions 2 and 3 it comes from fingerprint data, the
 * tester license ID and vehicle data.
 */
package com.torvatec.psdz.securecoding.ba.impl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;
import com.torvatec.psdz.coding.common.util.CafEvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.VINs;
import com.torvatec.psdz.core.common.util.SgbmidListUtil;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.GenerateNcdBA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementation of {@link GenerateNcdBA}, providing the ability of creating
 * NCDs.
 */
public class GenerateNcdBAImpl implements GenerateNcdBA {
	
	/**
	 * Logger to be used in this class.
	 */
    private static final Logger S_LOGGER = LoggerFactory.create();
    
	/**
	 * Access to CAF files.
	 */
    private final CafReader mCafReader;
    
	/**
	 * Access to CAF evaluators.
	 */
    private final CafEvaluatorFactory mCafEvaluatorFactory;
    
	/**
	 * Service to manage coding CAF.
	 */
    private final CommonCodingServiceBCI mCommonCodingService;
    
	/**
	 * Service to manage Coding 2.0 CAF files.
	 */
    private final Coding2ServiceBCI mCoding2Service;
    
	/**
	 * Service to manage Coding 3.0 CAF files.
	 */
    private final Coding3ServiceBCI mCoding3Service;
    
	/**
	 * Coding CAF evaluator.
	 */
    private final CafEvaluatorBCI mCafEvaluator;
    
	/**
	 * The configuration object.
	 */
    private final ConfigurationBCI mConfiguration;
    
	/**
	 * Generic API for accessing security relevant data.
	 */
    private final SadBCI mSad;
    
	/**
	 * Coding 2 factory for FWL.
	 */
    private final Fwl2FactoryBCI mFwl2FactoryBCI;
    /**
     * Default constructor.
     * 
     * @param pCafReader CAF reader. Must not be {@code null}.
     * @param pCafEvaluatorFactory CAF evaluator factory. Must not be {@code null}.
     * @param pCommonCodingService Coding common service. Must not be {@code null}.
     * @param pCoding2Service Coding 2.0 service. Must not be {@code null}.
     * @param pCoding3Service Coding 3.0 service. Must not be {@code null}.
     * @param pCafEvaluator CAF evaluator. Must not be {@code null}.
     * @param pConfiguration The configuration object.
     * @param pSad Security access data object. Must not be {@code null}.
     * @param pFwl2FactoryBCI Coding 2 factory for FWL.
     */
	public GenerateNcdBAImpl(CafReader pCafReader, CafEvaluatorFactory pCafEvaluatorFactory,
			CommonCodingServiceBCI pCommonCodingService, Coding2ServiceBCI pCoding2Service,
			Coding3ServiceBCI pCoding3Service, CafEvaluatorBCI pCafEvaluator, ConfigurationBCI pConfiguration,
			SadBCI pSad, Fwl2FactoryBCI pFwl2FactoryBCI) {
        mCafReader = pCafReader;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
        mCommonCodingService = pCommonCodingService;
        mCoding2Service = pCoding2Service;
        mCoding3Service = pCoding3Service;
        mCafEvaluator = pCafEvaluator;
        mConfiguration = pConfiguration;
        mSad = pSad;
        mFwl2FactoryBCI = pFwl2FactoryBCI;
    }

    @Override
    public NCD[] generateNcdSpecial(SGBMID[] pSGBMIDs) {
        // Calls the array-based generator with no FA, FP or coding type. Coding 1 CAFs are then
        // read without a development series, and every proof stamp takes its no-FA form.
        return generateNcd(pSGBMIDs, null, null, CafEvaluationMode.SPECIAL, null);
    }

    @Override
    public NCD[] generateNoVehicleNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP) {
        return generateNcd(pSGBMIDs, pFA, pFP, CafEvaluationMode.NO_VEHICLE, null);
    }

    @Override
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs, FA pFA, FP pFP) {
        // Unlike the array overload, this groups results per ECU and requires all SGBMIDs of one
        // ECU to share a coding version.
        return generateNcd(pSGBMIDs, pFA, pFP, CafEvaluationMode.NO_VEHICLE, null);
    }

    @Override
    public NCD[] generateNcdFromFdl(FA pFA, FP pFP, FDL[] pFDLs) {
    	
    	// The evaluator is built before the loop and reused for every coding 1 or UNKNOWN FDL. It
    	// is still created when every FDL is coding 2 or 3.
    	CafEvaluator caf1Evaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, CafEvaluationMode.FROM_FDL);
    	// The result keeps the input order: result[i] belongs to pFDLs[i]. No proof stamp is set
    	// on this path.
    	NCD[] result = new NCD[pFDLs.length];
    	
    	for (int i = 0; i < pFDLs.length; i++) {
    		CodingVersion cafVersion = mCommonCodingService.getCodingVersionOf(pFDLs[i]);
    		switch (cafVersion) {
    		
    		// UNKNOWN falls through on purpose, so an FDL whose version cannot be determined is
    		// handled like coding 1.
    		case UNKNOWN:
    			// go on
    		case CODING_VERSION_1:
    			// Just let the caf1Evaluator do his thing....
    			result[i] = caf1Evaluator.evaluate(pFDLs[i]);
    			break;
    			
    		case CODING_VERSION_2:
	    	case CODING_VERSION_3:
	    		// Properties are rebuilt for each coding 2 or 3 FDL, from the same FA, FP and mode
	    		// each time.
	    		CafEvaluationProperties coding2Properties = CafEvaluationPropertiesFactory.prepareCafEvaluationProperties(pFA, pFP, CafEvaluationMode.FROM_FDL,
	    				mConfiguration.getPSdZProperties());
	    		result[i] = generateCoding2NcdsFromFdl(pFDLs[i], coding2Properties);
	    		break;
    		default:
    			throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, cafVersion);
    		}
    	}
    	
    	return result;
    }

    @Override
    public List<RequestSignatureNcd> generateNcd(List<RequestNcd> cafdBtldPairs, FA fa, FP fp, CodingType codingType){
    	List<RequestSignatureNcd> ncdBtldPairs = new ArrayList<>();
    	// The coding type fixes the evaluation mode once for the whole list and is also passed on
    	// so coding 1 CAFs are read for that type.
    	CafEvaluationMode cafEvaluationMode = CafEvaluationMode.getMode(codingType);
    	for (RequestNcd cafdBtldPair : cafdBtldPairs) {
    		SGBMID cafd = cafdBtldPair.getCafd();
    		SGBMID btld = cafdBtldPair.getBtld();
    		// Each pair goes through the array generator with a one-element array, so a fresh
    		// coding 1 evaluator is created per pair and only index 0 is read.
    		NCD ncd = generateNcd(new SGBMID[] { cafd }, fa, fp, cafEvaluationMode, codingType)[0];
    		// The output keeps the input order, one RequestSignatureNcd per request, carrying the
    		// generated NCD together with the pair's BTLD and CAFD.
    		RequestSignatureNcd entry = new RequestSignatureNcd(ncd, btld, cafd);
    		ncdBtldPairs.add(entry);
		}
    	return ncdBtldPairs;
    }
    

    private NCD[] generateNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP, CafEvaluationMode pGenerationMode, CodingType pCodingType){

    	// Only the array itself is checked; pFA and pFP may be null, and each downstream helper
    	// has its own null branch for them.
    	Precondition.notNull(pSGBMIDs, "pSGBMIDs");
    	CafEvaluator caf1Evaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, pGenerationMode);
    	NCD[] result = new NCD[pSGBMIDs.length];
    	
    	for (int i = 0; i < pSGBMIDs.length; i++) {
    		
    		// The version is looked up per SGBMID, so one call may mix coding standards across
    		// elements, unlike the map-based overload.
    		CodingVersion codingVersion = mCommonCodingService.getCodingVersionOfCaf(pSGBMIDs[i]);
    		switch (codingVersion) {
			// UNKNOWN falls through to the coding 1 path, as in the FDL generator.
			case UNKNOWN:
				// go on
			case CODING_VERSION_1:
				result[i] = generateCoding1Ncds(pSGBMIDs[i], pFA, caf1Evaluator, pCodingType);
				// When pFA is null the coding 1 stamp is null, so the NCD gets a null proof stamp.
				result[i].setCodingProofStamp(generateCoding1ProofStampFromFA(pFA));
				break;
				
			case CODING_VERSION_2:
				result[i] = generateAdvancedCodingNcds(pSGBMIDs[i], pFA, pFP, pGenerationMode);
				// The coding 2 stamp is an empty array when pFA is null, not null.
				result[i].setCodingProofStamp(createCodingProofStampForCoding2(pFA));
				break;
				
			case CODING_VERSION_3:
				result[i] = generateAdvancedCodingNcds(pSGBMIDs[i], pFA, pFP, pGenerationMode);
				result[i].setCodingProofStamp(createCodingProofStampForCoding3(pFA, pFP));
				break;
			default:
				throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, codingVersion);
			}
    		
    	}
    	
    	return result;
    }
    
    /**
     * Builds one inner map per ECU, keyed by SGBMID. An ECU with an empty set still gets an empty
     * inner map, because its version resolves to UNKNOWN but the loop body that would reject
     * UNKNOWN never runs.
     */
    private Map<ECUIdentifier, Map<SGBMID, NCD>> generateNcd(Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs, FA pFA, FP pFP,
            CafEvaluationMode pGenerationMode, CodingType pCodingType){

        Precondition.notNull(pSGBMIDs, "pSGBMIDs");
    	CafEvaluator caf1Evaluator = mCafEvaluatorFactory.createCafEvaluator(pFA, pFP, pGenerationMode);
    	Map<ECUIdentifier, Map<SGBMID, NCD>> resultMap = new HashMap<>();
    	
    	for (Map.Entry<ECUIdentifier, Set<SGBMID>> sgbmidsOfEcuEntry : pSGBMIDs.entrySet()) {
    		
    		ECUIdentifier ecuIdentifier = sgbmidsOfEcuEntry.getKey();
    		Map<SGBMID, NCD> sgbmidNcdMap = new HashMap<SGBMID, NCD>();
    		
    		// Copied into a list so the first element can be picked by index and the set can be
    		// passed to list-based helpers.
    		List<SGBMID> sgbmidsOfEcuList = new ArrayList<SGBMID>(sgbmidsOfEcuEntry.getValue());
    		
    		// check if all SGBMIDs have identical version of CODING standard, all SGBMIDs belonging to the same ECU should be...
    		if (!mCommonCodingService.isIdenticalVersionOfCafd(sgbmidsOfEcuList).isIdentical()) {
    			// The ECU identifier and a readable list of its SGBMIDs go into the error, so a
    			// mixed-version ECU stops the whole call before any NCD of that ECU is built.
    			throw new PSdZStateException(
						PSdZErrorCodes.COULD_NOT_DETERMINE_UNAMBIGUOUS_CODING_STANDARD_FOR__WITH__,
						ecuIdentifier.toString(), SgbmidListUtil.createReadableSgbmidList(sgbmidsOfEcuList));
			}
    		
    		// select one SGBMID of given ECU and identify version of used Coding standard
    		final CodingVersion codingVersion = identifyCodingVersion(sgbmidsOfEcuList);
    		NCD ncd;
    		
    		// create proof stamp based on used coding standard
    		int[] cps4coding = identifyCps4Coding(codingVersion, pFA, pFP, ecuIdentifier);
    		
    		// process all SGBMIDs belonging to specified ECU and calculate affected NCDs
    		for (SGBMID sgbmid : sgbmidsOfEcuList) {
    			// Reset so a failure in one iteration cannot leave the previous SGBMID's NCD in
    			// the variable.
    			ncd = null;
    			
    			S_LOGGER.log(LogLevel.DEEP_TRACE, "START: Calculating NCD for " + ecuIdentifier.toString() + " and " + sgbmid.toHexString() + " for coding standard " + codingVersion.toString());
    			switch (codingVersion) {
    			// Unlike the array overload, UNKNOWN has no case here and reaches the default
    			// branch, which throws.
    			case CODING_VERSION_1:
    				ncd = generateCoding1Ncds(sgbmid, pFA, caf1Evaluator, pCodingType);
    				break;
    				
    			case CODING_VERSION_2:
    			case CODING_VERSION_3:
    				ncd = generateAdvancedCodingNcds(sgbmid, pFA, pFP, pGenerationMode);
    				break;
    				
    			default:
    				throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, codingVersion);
    			}
    			// The same int array instance is set on every NCD of this ECU.
    			ncd.setCodingProofStamp(cps4coding);
    			sgbmidNcdMap.put(sgbmid, ncd);
    			S_LOGGER.log(LogLevel.DEEP_TRACE, "END  : Calculating NCD for " + ecuIdentifier.toString() + " and " + sgbmid.toHexString() + " for coding standard " + codingVersion.toString());
    		}
    		resultMap.put(ecuIdentifier, sgbmidNcdMap);
    	}
    	return resultMap;
    }

	/**
	 * Returns null for UNKNOWN. The caller only reaches that case with an empty SGBMID list, where
	 * the null stamp is never applied.
	 */
	private int[] identifyCps4Coding(final CodingVersion pCodingVersion, FA pFA, FP pFP, ECUIdentifier pEcuIdentifier) {
		if (CodingVersion.CODING_VERSION_1.equals(pCodingVersion)) {
			return generateCoding1ProofStampFromFA(pFA);
		} else if (CodingVersion.CODING_VERSION_2.equals(pCodingVersion)) {
			S_LOGGER.trace("START: Calculating coding (2.0) proof stamp for: " + pEcuIdentifier.toString());
			int[] cps = createCodingProofStampForCoding2(pFA);
			S_LOGGER.trace("END: Calculating coding (2.0) proof stamp for: " + pEcuIdentifier.toString());
			return cps;
		} else if(CodingVersion.CODING_VERSION_3.equals(pCodingVersion)) {
			S_LOGGER.trace("START: Calculating coding (3.0) proof stamp for: " + pEcuIdentifier.toString());
			int[] cps = createCodingProofStampForCoding3(pFA, pFP);
			S_LOGGER.trace("END: Calculating coding (3.0) proof stamp for: " + pEcuIdentifier.toString());
			return cps;
		}
		return null;
	}

	/**
	 * Reads only the first SGBMID; this is enough because the caller has already checked that all
	 * versions are identical.
	 */
	private CodingVersion identifyCodingVersion(List<SGBMID> pSgbmidsOfEcuList) {
		if (!pSgbmidsOfEcuList.isEmpty()) {
			return mCommonCodingService.getCodingVersionOfCaf(pSgbmidsOfEcuList.get(0));
		}
		return CodingVersion.UNKNOWN;
	}
    
	private int[] createCodingProofStampForCoding2(FA pFA)  {
		if (pFA == null) {
			// With no FA there is no VIN for the short-VIN argument, so an empty stamp is returned
			// without calling the coding 2 service.
			return new int[0];
		}
		
		// Read through getSad() rather than the field, so an override of that accessor changes the
		// source for both advanced stamps.
		byte[] testerLicenseId = getSad().getTesterLicenseID();
		return mCoding2Service.calculateCodingProofStamp(FingerprintHelper.getTestereinsatzkennungAsInteger(),
				FingerprintHelper.plantIdAsIntArray(), FingerprintHelper.dealerIdAsIntArray(),
				testerLicenseId != null ? testerLicenseId : new byte[] { 0, 0, 0, 0, 0 },
				VINs.extractShortVinFromVin(pFA.getVIN()));
	}
	
	private int[] createCodingProofStampForCoding3(FA pFA, FP pFP) {
		String vin;
		if (pFA == null) {
			// With no FA, a placeholder VIN made only of U+00FF characters is used; the trace
			// message names it the default Coding 3.0 value.
			vin = "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff";
			S_LOGGER.trace("No FA exists. Setting VIN to its default Coding 3.0 value " + vin);
		} else {
			vin = pFA.getVIN();
		}
		
		byte[] vpc;
		if (pFP == null) {
			// Each -1 byte is 0xFF, giving the four-byte VPC default that the trace message below
			// logs.
			vpc = new byte[] { -1, -1, -1, -1 };
			S_LOGGER.trace("No FP exists. Setting VPC to its default Coding 3.0 value [FF, FF, FF, FF]");
		} else {
			vpc = pFP.getVpc();
		}
		
        byte[] testerLicenseId = getSad().getTesterLicenseID();
        // Unlike coding 2, this passes the full VIN and the VPC rather than a short VIN.
        return mCoding3Service.calculateCodingProofStamp(FingerprintHelper.getTestereinsatzkennungAsInteger(),
        		FingerprintHelper.plantIdAsIntArray(), FingerprintHelper.dealerIdAsIntArray(),
                testerLicenseId != null ? testerLicenseId : new byte[]{ 0, 0, 0, 0, 0 }, vpc, vin);
    }

	private NCD generateCoding1Ncds(SGBMID pCafSgbmId, FA pFA, CafEvaluator pCafEvaluator, CodingType pCodingType) {
		CafInternal caf;
		// Without an FA, the CAF is read with a null development series instead of one taken from
		// the vehicle order.
		if (pFA != null) {
			caf = mCafReader.getCaf(pCafSgbmId, pFA.getEntwicklungsbaureihe(), pCodingType);
		} else {
			caf = mCafReader.getCaf(pCafSgbmId, null, pCodingType);
		}

		return pCafEvaluator.evaluate(caf);
	}
	
	private NCD generateAdvancedCodingNcds(SGBMID pSgbmid, FA pFA, FP pFP, CafEvaluationMode pGenerationMode) {
		CafEvaluationProperties coding2Properties = CafEvaluationPropertiesFactory.prepareCafEvaluationProperties(pFA, pFP, pGenerationMode,
				mConfiguration.getPSdZProperties());

		// The CAF is loaded as a DOM document, and its first cafIdent element must describe the
		// same SGBMID that was requested.
		Document decryptedCaf = mCommonCodingService.getDecryptedCaf(pSgbmid);
		NodeList cafdNode = decryptedCaf.getElementsByTagName("cafIdent");
		SGBMID cafIdent = SGBMID.parseXML((Element) cafdNode.item(0));
		// A null pSgbmid skips the identity check; otherwise a mismatch between the embedded ID
		// and the requested one aborts with both values in the error.
		if (!(cafIdent.equals(pSgbmid) || pSgbmid == null)) {
			throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__, cafIdent,
					pSgbmid);
		}

		// Preparation, evaluation and finish run in this order on the shared evaluator field.
		mCafEvaluator.prepareCafEvaluationWithVehicleAndCodesyslib(null, null);
		AdvancedNcdTO evaluatedCaf;
		try {
			evaluatedCaf = mCafEvaluator.evaluateCaf(decryptedCaf, coding2Properties);
		} finally {
			mCafEvaluator.finishCafEvaluationWithVehicle();
		}
		return createNcdFromNcdTo(evaluatedCaf);
	}
	
	private NCD generateCoding2NcdsFromFdl(FDL pFdl, CafEvaluationProperties pCoding2Properties) {

		// Evaluates the FDL's XML form directly, with no decryption, no prepare/finish pairing and
		// no proof stamp.
		AdvancedNcdTO evaluatedCaf = mCafEvaluator.evaluateFdl(pFdl.getAsXML(), pCoding2Properties);
		NCD ncd = createNcdFromNcdTo(evaluatedCaf);
		return ncd;
	}
	
	private static NCD createNcdFromNcdTo(AdvancedNcdTO pEvaluatedCaf) {
		NCD ncd;
		// The version prefix of the evaluated result, not the caller's choice of path, decides
		// which constructor is used.
		CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(pEvaluatedCaf.getVersion());
		if (CodingVersion.CODING_VERSION_3.equals(codingVersion)) {
			// Only coding 3 results pass the struct hash; for every other prefix the NCD is built
			// without it.
			ncd = new NCD(pEvaluatedCaf.getUserData(), pEvaluatedCaf.getCodingArea(), pEvaluatedCaf.getVersion(),
					pEvaluatedCaf.getObdCrc32DefaultValue(), pEvaluatedCaf.getSignatureLength(), ByteUtil.integerArrayToByteArray(pEvaluatedCaf.getObdRelevantBytes()),
					pEvaluatedCaf.getCafId(), pEvaluatedCaf.isSigned(), pEvaluatedCaf.getStructHash());
		} else {
			ncd = new NCD(pEvaluatedCaf.getUserData(), pEvaluatedCaf.getCodingArea(), pEvaluatedCaf.getVersion(),
					pEvaluatedCaf.getObdCrc32DefaultValue(), pEvaluatedCaf.getSignatureLength(), ByteUtil.integerArrayToByteArray(pEvaluatedCaf.getObdRelevantBytes()),
					pEvaluatedCaf.getCafId(), pEvaluatedCaf.isSigned());
		}
		return ncd;
	}

	/**
	 * Returns null when there is no FA, and callers store that null as the coding 1 proof stamp.
	 */
	private static int[] generateCoding1ProofStampFromFA(FA pFA) {
		if (pFA != null) {
            VIN vin = new VIN(pFA.getVIN());
            byte[] vinAsByte = vin.getCPS();
            int[] vinAsInt = new int[vinAsByte.length];
            for (int k = 0; k < vinAsByte.length; k++) {
                // Plain widening keeps the byte's sign, so a byte of -1 becomes the int -1, not
                // 255.
                vinAsInt[k] = vinAsByte[k];
            }
            return vinAsInt;
        }
        return null;
	}
	
	protected SadBCI getSad() {
		return mSad;
	}

	@Override
	public NCD[] generateNcdFromFwl(FWL[] pFWLs) {
		List<NCD> resultNcds = new ArrayList<>();
		for (FWL fwl : pFWLs) {
			// The version is looked up from the FWL's CAF ID, and that same ID is used below to
			// fetch the decrypted CAF.
			CodingVersion cafVersion = mCommonCodingService.getCodingVersionOfCaf(fwl.getCAFID());
			switch (cafVersion) {
	    		// UNKNOWN is grouped with the advanced versions here, the opposite of the SGBMID
	    		// and FDL paths, which send it to coding 1.
	    		case UNKNOWN:
	    		case CODING_VERSION_2:
	    		case CODING_VERSION_3:
					Document decryptedCaf = mCommonCodingService.getDecryptedCaf(fwl.getCAFID());
					// Compares the FWL's functional values with the decrypted CAF before the
					// properties are built and the evaluation runs.
					mFwl2FactoryBCI.compareFunctionalValuesFromFwlAndCaf(fwl, decryptedCaf);
					// No FA or FP is available on this path, so the properties are built with
					// nulls and the FROM_FWL mode.
					CafEvaluationProperties codingProperties = CafEvaluationPropertiesFactory
							.prepareCafEvaluationProperties(null, null, CafEvaluationMode.FROM_FWL,
									mConfiguration.getPSdZProperties());
					NCD singleNcd = generateCodingNcdsFromFwl(fwl, decryptedCaf, codingProperties);
					resultNcds.add(singleNcd);
					break;
	    		case CODING_VERSION_1:
	    			// Coding 1 CAFs are rejected, and the error names coding 2 as the expected
	    			// version. An exception ends the whole call, discarding NCDs already built for
	    			// earlier FWLs.
	    			throw new PSdZArgumentException(PSdZErrorCodes.UNSUPPORTED_CODING_VERSION__BUT_GOT__,
	    					CodingVersion.CODING_VERSION_2, cafVersion);
	    		default:
	    			throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, cafVersion);
			}
		}

		NCD[] result;
        // Results keep the FWL input order, because each successful iteration appends exactly one
        // NCD.
        result = resultNcds.toArray(new NCD[resultNcds.size()]);
		return result;
	}
	
	private NCD generateCodingNcdsFromFwl(FWL pFwl, Document pDecryptedCaf, CafEvaluationProperties pCodingProperties){
		// Passes the already decrypted document, so the CAF is not fetched a second time; the
		// prepare/finish calls used in the SGBMID path are not made here.
		AdvancedNcdTO evaluatedCaf = mCafEvaluator.evaluateFwl(pFwl, pCodingProperties, pDecryptedCaf);
		NCD ncd = createNcdFromNcdTo(evaluatedCaf);
        return ncd;
	}

}

/*
 * Turns a CAF into an NCD, either by looking up a ready NCD by SGBMID or by running two evaluation
 * stages over the CAF. In generation, the first stage walks the CAF and yields a map of
 * precomputed expressions. The second stage uses that map with the connection and ECU to build an
 * internal NCD. This is then repackaged as the API NCD with its user data blocks, a Motorola
 * S-record string, OBD-relevant bytes and the CAF's signature block. Errors from both stages
 * collect in one list that each evaluation clears first and that is checked after every stage, so
 * calls on one instance must not overlap. Vehicle operations are initialised before each
 * evaluation and released after it.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.bf.FDLImpl;
import com.torvatec.psdz.coding.coding1.data.CafConverter;
import com.torvatec.psdz.coding.coding1.data.CafExternal;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.data.MainSeriesSpecificCafVisitor;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.ba.NcdVehicleOperationsBA;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.util.EvaluationPreparationUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CafEvaluatorImpl implements CafEvaluator
{
    
    private static final Logger S_LOGGER = LoggerFactory.create();
    
    private final ConfigurationBCI mConfiguration;
    /**
     * Messages gathered during the current evaluation from the visitors and from failed stage
     * results; any entry makes checkNoErrors throw.
     */
    private final List<String> mErrors = new ArrayList<>();
    private final CafEvaluatorStage<Map<String, String>> mFirstStage;
    private final FP mFp;
    private final Map<SGBMID, NCD> mMapSgbmidToNcd;
    private final CafEvaluationMode mMode;
    private final CafEvaluatorStage<com.torvatec.psdz.coding.coding1.data.caf.NCD> mSecondStage;
    private final NcdVehicleOperationsBA mVehicleOperations;
    
    public CafEvaluatorImpl(CafEvaluatorStage<Map<String, String>> pFirstStage,
        CafEvaluatorStage<com.torvatec.psdz.coding.coding1.data.caf.NCD> pSecondStage,
        NcdVehicleOperationsBA pVehicleOperations, ConfigurationBCI pConfiguration, FP pFp,
        Map<SGBMID, NCD> pMapSgbmidToNcd, CafEvaluationMode pMode)
    {
        mFirstStage = pFirstStage;
        mSecondStage = pSecondStage;
        mVehicleOperations = pVehicleOperations;
        mConfiguration = pConfiguration;
        mFp = pFp;
        mMode = pMode;
        mMapSgbmidToNcd = pMapSgbmidToNcd;
    }
    
    private void addError(Exception pException)
    {
        mErrors.add(pException.getMessage());
    }
    
    /**
     * Requires a non-null FP. It first rejects a CAF that lacks the FP's main series, then one
     * whose supported FP version for that series is not met. The second message shows both
     * versions as main.sub.patch strings, for example "3.1.0".
     */
    private void checkCafSupportsFp(CafInternal pCaf)
    {
        String mainSeries = mFp.getBaureihenverbund();
        
        if (!pCaf.supportsMainSeries(mainSeries))
        {
            throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_MAIN_SERIES__,
                pCaf.getCafId(), mainSeries);
        }
        
        // The version the FP was created with is compared against what the CAF accepts for this
        // main series.
        SGBMID fpVersion = EvaluationPreparationUtil.generateVersionUsedToCreateFp(mFp);
        SGBMID id = pCaf.getFpIdForMainSeries(mainSeries);
        
        if (!pCaf.supportsFpVersion(mainSeries, fpVersion.getMainVersion(), fpVersion.getSubVersion(),
                fpVersion.getPatchVersion()))
        {
            throw new PSdZStateException(PSdZErrorCodes.CAF__DOES_NOT_SUPPORT_FP_VERSION__OF__MININUM_REQUIRED_IS__,
                pCaf.getCafId(), fpVersion.getMainVersionAsIntStr() + "." + fpVersion.getSubVersionAsIntStr() + "."
                    + fpVersion.getPatchVersionAsIntStr(),
                mainSeries,
                id.getMainVersionAsIntStr() + "." + id.getSubVersionAsIntStr() + "." + id.getPatchVersionAsIntStr());
        }
    }
    
    /**
     * Throws with all collected messages joined by formatErrors, so callers see every problem of
     * the stage at once.
     */
    private void checkNoErrors(SGBMID pCafId)
    {
        if (mErrors.size() > 0)
        {
            throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__, pCafId,
                formatErrors());
        }
    }
    
    @Override
    public NCD evaluate(CafInternal pCaf)
    {
        // Passes no connection, ECU or SGBMID, so in NCD_PROVIDED mode the lookup runs with a null
        // SGBMID.
        return evaluate(pCaf, null, null, null);
    }
    
    @Override
    public NCD evaluate(CafInternal pCaf, ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId,
        SGBMID pSgbmid)
    {
        S_LOGGER.log(LogLevel.UC_TIMING, pEcuId + " generateNCD started");
        
        // started a new evaluation, so clear existing errors
        mErrors.clear();
        
        // This initialisation happens before the try block, while the release in the finally block
        // covers every path that reaches the try.
        mVehicleOperations.init(pConnectionInternal, pEcuId);
        
        // make sure the correct classloader gets used when loading external classes
        mConfiguration.adjustCodeSysLibClassLoading();
        
        CafExternal externalCaf = CafConverter.convertInternalToExternal(pCaf);
        
        try
        {
            // In this mode the ready NCD is returned from the map without checking the CAF or
            // running either stage.
            if (CafEvaluationMode.NCD_PROVIDED == mMode)
            {
                return evaluate(pSgbmid, pEcuId);
            }
            // The FP compatibility check is made only in modes that require the FA; otherwise the
            // CAF is evaluated without it.
            if (mMode.requiresFA())
            {
                checkCafSupportsFp(pCaf);
            }
            
            return generateNcd(externalCaf, pConnectionInternal, pEcuId);
        }
        finally
        {
            mVehicleOperations.release();
            S_LOGGER.log(LogLevel.UC_TIMING, pEcuId + " generateNCD finished");
        }
    }
    
    @Override
    public NCD evaluate(FDL pFdl)
    {
        // Only FDLImpl can be unwrapped to a CAF; any other implementation causes an argument
        // exception naming the expected and actual classes.
        if (pFdl instanceof FDLImpl)
        {
            return evaluate(((FDLImpl)pFdl).getAsCaf());
        }
        
        throw new PSdZArgumentException(
            PSdZErrorCodes.FDL_HAS_WRONG_IMPLEMENTATION_TYPE_EXPECTED_INSTANCE_OF__BUT_GOT__, FDLImpl.class,
            pFdl.getClass());
    }
    
    private Map<String, String> executeFirstStage(CafExternal pCaf)
    {
        // The first stage starts with no precomputed input and no connection or ECU.
        return executeStage(pCaf, null, mFirstStage, null, null);
    }
    
    private com.torvatec.psdz.coding.coding1.data.caf.NCD executeSecondStage(CafExternal pCaf,
        Map<String, String> pPreComputedExpressions, ConnectionInternal pConnection, ECUIdentifier pEcuId)
    {
        return executeStage(pCaf, pPreComputedExpressions, mSecondStage, pConnection, pEcuId);
    }
    
    /**
     * Prepares the stage, wraps its visitor in an error collector and walks the CAF for the FP's
     * main series (null without an FP). It then adds the collected errors and asks the stage for
     * its result. A PSdZRuntimeException from getResult becomes an error entry. Because
     * checkNoErrors runs in the finally block, any error replaces the return with a
     * PSdZStateException, so the null below never reaches callers.
     */
    private <T> T executeStage(CafExternal pCaf, Map<String, String> pInput, CafEvaluatorStage<T> pStage,
        ConnectionInternal pConnection, ECUIdentifier pEcuId)
    {
        pStage.prepare(pInput, pConnection, pEcuId);
        MainSeriesSpecificCafVisitor decoratedVisitor = pStage.createVisitor(mMode);
        CafEvaluatorErrorCollector errorCollector = new CafEvaluatorErrorCollector(decoratedVisitor);
        String mainSeries = mFp != null ? mFp.getBaureihenverbund() : null;
        pCaf.accept(errorCollector, mainSeries);
        mErrors.addAll(errorCollector.getErrors());
        S_LOGGER.debug("executeStage " + pStage.getClass().getName() + " started");
        
        try
        {
            return pStage.getResult();
        }
        catch (PSdZRuntimeException e)
        {
            addError(e);
            return null;
        }
        finally
        {
            S_LOGGER.debug("executeStage " + pStage.getClass().getName() + " finished");
            checkNoErrors(pCaf.getCafId());
        }
    }
    
    /**
     * Puts a newline before each message; for the errors "a" and "b" the result is "\na\nb", and
     * with no errors it is empty.
     */
    private String formatErrors()
    {
        StringBuilder messages = new StringBuilder();
        for (String message : mErrors)
        {
            messages.append("\n").append(message);
        }
        return messages.toString();
    }
    
    private NCD generateNcd(CafExternal pCaf, ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId)
    {
        // The first stage's expression map is the input of the second stage, so the order of these
        // two calls cannot change.
        Map<String, String> preComputedExpressions = executeFirstStage(pCaf);
        com.torvatec.psdz.coding.coding1.data.caf.NCD ncdInternal = executeSecondStage(pCaf, preComputedExpressions,
            pConnectionInternal, pEcuId);
        List<NCD.Coding1NcdEntry> userData = NCDManager.prepareNcdDataForEcu(ncdInternal);
        // Stays empty when no user data block sits at the signature address.
        byte[] signatureDataFromCaf = new byte[0];
        // keep the signature block of the caf for the ncd
        for (NCD.Coding1NcdEntry ncdEntry : userData)
        {
            // If several blocks share the signature address, the last one found is kept.
            if (ncdEntry.getBlockAddress() == ncdInternal.getSignatureAddress())
            {
                signatureDataFromCaf = ncdEntry.getUserData();
            }
        }
        String motorolaSString = NCDManager.getAsMotorolaSString(ncdInternal.getMotorolaHeader(), userData);
        S_LOGGER.trace(motorolaSString);
        
        byte[] obdRelevantBytes = NCDManager.obtainObdRelevantBytesFromNCD(ncdInternal);
        
        // The version string is fixed, and the CAF id bytes are stored with the NCD, next to the
        // OBD CRC and validity data taken from the internal NCD.
        NCD ncd = new NCD(userData, "01.00.00", ncdInternal.getOBDCRC32(), obdRelevantBytes, pCaf.getCafId().getAsBytes(),
            motorolaSString, ncdInternal.getSignatureAddress(), ncdInternal.isValid(), ncdInternal.getTlid(),
            ncdInternal.isSigned());
        ncd.setSignature(signatureDataFromCaf);
        return ncd;
    }
    
    /**
     * Looks up a ready NCD. A missing key and a key mapped to null both throw the same argument
     * exception carrying the ECU and the SGBMID.
     */
    private NCD evaluate(SGBMID pSgbmid, ECUIdentifier pEcuIdentifier)
    {
        Object[] errorMessageArguments = new Object[]
        { pEcuIdentifier, pSgbmid };
        if (!mMapSgbmidToNcd.containsKey(pSgbmid))
        {
            throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP, errorMessageArguments);
        }
        NCD ncd = mMapSgbmidToNcd.get(pSgbmid);
        if (ncd == null)
        {
            throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP, errorMessageArguments);
        }
        return ncd;
    }
    
}

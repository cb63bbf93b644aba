package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding2.ba.impl.CodingFunctionEvaluationManagerBAImpl;
import com.torvatec.psdz.coding.coding2.bf.to.CodingFunctionsEvaluationResult;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * One shared instance. findCodingMainSeriesFor never returns null, so its result fits
 * pMainSeriesName, which also accepts null. The FWL-based evaluation is documented to meet the
 * same success contract as the CAF-based one, so callers read either result the same way. The last
 * three parameters of evaluateFunctions carry no null rules.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingFunctionEvaluationManagerBAImpl.class)
public interface CodingFunctionEvaluationManagerBA {

    /**
     * Find coding main series for the given series, at least try finding at the beginning.
     *
     * @param pSeries value from ECU or customized value, not null.
     * @param pDoc not null
     * @return not null
     */
    String findCodingMainSeriesFor(String pSeries, Document pDoc);

    /**
     * Evaluates functions and create {@link CodingFunctionsEvaluationResult} instance.
     *
     * @param pDoc coding ecu caf document. not null
     * @param pMainSeriesName main series name. may be null
     * @param pSeries the series. may be null
     * @param pAllKeyValues all key values used for evaluation and coding. may be null
     * @param pEvaluationMode the evaluation mode
     * @return not null
     */
    CodingFunctionsEvaluationResult evaluateFunctions(Document pDoc, String pMainSeriesName, String pSeries,
        Map<String, String> pAllKeyValues, CafEvaluationMode pEvaluationMode, int codingApiVersion,
        SGBMID pFlashedNcd, byte[] pMaskedValuesFromEcu);

    /**
     * Converts the given {@link FWL} into a {@link CodingFunctionsEvaluationResult} instance.
     * This operations behaves identical in case of success contract like {@link #evaluateFunctions(Document, String, String, Map, CafEvaluationMode, int, SGBMID, byte[])}
     *
     * @param pDoc coding ecu caf document. not null
     * @param pFwlData fwl instance. not null
     * @param pEvaluationMode the evaluation mode
     * @return not null
     */
    CodingFunctionsEvaluationResult evaluateFwlFunctions(Document pDoc, FWL pFwlData, CafEvaluationMode pEvaluationMode);

}

/*
 * Declares the singleton-scoped contract for evaluating the coding functions of a CAF document for
 * a coding main series and a FIN, returning a CodingFunctionsEvaluationResult. Callers also pass
 * XPath parameters, a CafEvaluationMode and the coding area size in bytes. A second method maps a
 * FIN string and the CAF to a main-series string, matching the first method's codingMainSeries
 * parameter.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.CodingFunctionEvaluationManagerBAImpl;
import com.torvatec.psdz.coding.coding2.bf.to.CodingFunctionsEvaluationResult;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingFunctionEvaluationManagerBAImpl.class)
public interface CodingFunctionEvaluationManagerBA {

	CodingFunctionsEvaluationResult evaluateFunctions(Document pCaf, String codingMainSeries, String finSelected,
			Map<String, String> xpathParameter, CafEvaluationMode cafEvaluationMode, int codingAreaInBytes);

	String findCodingMainSeriesFor(String pFinSelected, Document pCaf);
}

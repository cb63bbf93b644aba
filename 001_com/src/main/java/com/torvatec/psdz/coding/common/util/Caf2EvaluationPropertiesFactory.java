/*
 * Turns an optional FA and FP into the XML strings, main series and FP-creation version that a
 * Caf2EvaluationProperties needs, and passes the generation mode and properties through unchanged.
 */
package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;

import java.util.Properties;

public final class Caf2EvaluationPropertiesFactory {

	private Caf2EvaluationPropertiesFactory() {
	}

	public static Caf2EvaluationProperties prepareCaf2EvaluationProperties(FA pFA, FP pFP,
			CafEvaluationMode pGenerationMode, Properties pPsdzProperties) {
		String faAsXml;
		if (pFA != null) {
			faAsXml = pFA.getAsXML();
		} else {
			faAsXml = null;
		}
		String fpAsXml;
		if (pFP != null) {
			fpAsXml = pFP.getAsXML();
		} else {
			fpAsXml = null;
		}

		// Derived only from the FP, so a null FP leaves this null even when an FA is present.
		SGBMID fa2fpVersionForfp;
		if (pFP != null) {
			fa2fpVersionForfp = EvaluationPreparationUtil.generateVersionUsedToCreateFp(pFP);
		} else {
			fa2fpVersionForfp = null;
		}

		// Read from the FA's Entwicklungsbaureihe, so it is null whenever no FA is given.
		String mainSeries;
		if (pFA != null) {
			mainSeries = pFA.getEntwicklungsbaureihe();
		} else {
			mainSeries = null;
		}
		Caf2EvaluationProperties caf2EvaluationProperties = new Caf2EvaluationProperties(mainSeries, pGenerationMode,
				faAsXml, fpAsXml, pPsdzProperties, fa2fpVersionForfp);
		return caf2EvaluationProperties;
	}

}

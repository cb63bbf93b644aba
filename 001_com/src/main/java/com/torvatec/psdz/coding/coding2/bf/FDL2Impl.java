/*
 * Wraps a parsed FDL object model that can be replaced from XML, written back as XML and evaluated
 * into an NCD. parseXML parses the XML, optionally checks its CAF ident against an expected
 * SGBMID, and only then swaps the held model. getAsXML serializes the current model, and toNCD
 * sends that XML to the shared CAF2 evaluator in FDL-without-FA mode. All three work on the single
 * mutable field, so toNCD always reflects the last successful parse or, before any parse, the
 * model given at construction.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TSWEHeader;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TSWEIdent;
import com.torvatec.psdz.coding.coding2.spec.Caf2EvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.coding2.spec.to.Ncd2TO;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.util.Caf2EvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;

import java.io.StringReader;

import org.xml.sax.InputSource;

class FDL2Impl implements FDL {

	/**
	 * Not final because a successful parseXML replaces it.
	 */
	private Caf mFdl2;
	private final Caf2EvaluatorBCI mCaf2Evaluator;

	FDL2Impl(Caf pFdl2, Caf2EvaluatorBCI pCaf2Evaluator) {
		mFdl2 = pFdl2;
		mCaf2Evaluator = pCaf2Evaluator;
	}

	/** {@inheritDoc} */
	@Override
	public NCD toNCD() {
		// Only the evaluation mode is set; the other three inputs are null.
		Caf2EvaluationProperties fdlEvaluationProperties = Caf2EvaluationPropertiesFactory
				.prepareCaf2EvaluationProperties(null, null, CafEvaluationMode.FROM_FDL_WITHOUT_FA, null);
		// The model makes a round trip here: it is serialized to XML, which the evaluator parses
		// back into a document and evaluates as a CAF.
		Ncd2TO evaluatedNcds = mCaf2Evaluator.evaluateFdl(getAsXML(), fdlEvaluationProperties);
		// The OBD-relevant bytes arrive as integers in the transfer object and are converted to
		// bytes here; the other values are passed on as they come.
		NCD ncd = new NCD(evaluatedNcds.getUserData(), evaluatedNcds.getCodingArea(), evaluatedNcds.getVersion(),
				evaluatedNcds.getObdCrc32DefaultValue(), evaluatedNcds.getSignatureLength(),
				ByteUtil.integerArrayToByteArray(evaluatedNcds.getObdRelevantBytes()), evaluatedNcds.getCafId(),
				evaluatedNcds.isSigned());
		return ncd;
	}

	/** {@inheritDoc} */
	@Override
	public void parseXML(InputSource pXML, SGBMID pCAFID) {
		Precondition.notNull(pXML, "pXML");
		Caf parsedFdl2;
		try {
			XmlParser<Caf> caf2Parser = XmlParser.newInstance(Caf.class);
			// mFdl2 is replaced only after the ID check passes, so a failing check leaves the
			// previous content in this object.
			parsedFdl2 = caf2Parser.parse(pXML);
		} catch (XmlException xmlException) {
			// A parse failure surfaces as a system error that wraps the XML exception.
			throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
		}
		// With a null expected id the ident check is skipped, and any content that parses is
		// accepted.
		if (pCAFID != null) {
			TSWEHeader sweHeader = parsedFdl2.getSweHeader();
			// A missing header or ident is reported as a mismatch, with the literal "null" as the
			// found id.
			if (sweHeader == null) {
				throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
						new Object[] {"null", pCAFID});
			}
			TSWEIdent cafIdent = sweHeader.getCafIdent();
			if (cafIdent == null) {
				throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
						new Object[] {"null", pCAFID});
			}
			// Joins the decimal fields as class-id-main.sub.patch, so id 123 with version 1.2.3
			// gives "<process class>-123-1.2.3", which is then compared as an SGBMID with the
			// expected one.
			String sgbmidFromGivenXmlInDecimal = cafIdent.getProcessClass() + "-" + cafIdent.getId() + "-"
					+ cafIdent.getMainVersion() + "." + cafIdent.getSubVersion() + "." + cafIdent.getPatchVersion();
			SGBMID cafIdentFromGivenXml = SGBMID.valueOf(sgbmidFromGivenXmlInDecimal);
			if (!cafIdentFromGivenXml.equals(pCAFID)) {
				throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
						new Object[] {cafIdentFromGivenXml, pCAFID});
			}
		}
		mFdl2 = parsedFdl2;
	}

	/** {@inheritDoc} */
	@Override
	public void parseXML(String pXML, SGBMID pCAFID) {
		Precondition.notNull(pXML, "pXml");
		// Wraps the string in a reader so it goes through the same parse and ident check.
		parseXML(new InputSource(new StringReader(pXML)), pCAFID);
	}

	/** {@inheritDoc} */
	@Override
	public String getAsXML() {
		try {
			XmlSerializer<Caf> caf2Serializer = XmlSerializer.newInstance(Caf.class);
			return caf2Serializer.toXmlString(mFdl2);
		} catch (XmlException xmlException) {
			throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
		}
	}
}

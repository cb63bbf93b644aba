/*
 * Turns the coding functions of a CAF document into a user-data byte image and a list of
 * OBD-relevant bytes. It also maps a main series to the series name listed in the CAF's fpInfo
 * block. evaluateFunctions first picks one CodingFunctionEvaluator from the evaluation mode. For
 * each function element it then reads the storage info, lets that evaluator produce the byte
 * value, reads the OBD flag and collects a CodingFunction. The collected functions are then folded
 * into the user-data array and the OBD byte list, which together form the result. A new evaluator
 * is created on each call, so no evaluation state carries over between calls.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.ba.CodingFunctionEvaluationManagerBA;
import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.coding.coding2.bf.to.CodingFunctionsEvaluationResult;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.pdx.repository.seriesmapping.SeriesMapping;
import com.torvatec.psdz.pdx.repository.seriesmapping.SeriesMappingFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CodingFunctionEvaluationManagerBAImpl implements CodingFunctionEvaluationManagerBA {

	/**
	 * Element and attribute names read from the CAF document.
	 */
	private static final String FUNCTION = "function";
	private static final String STORAGE_INFO = "storageInfo";
	private static final String MASK = "mask";
	private static final String END = "end";
	private static final String START = "start";
	private static final String IS_OBD_RELEVANT = "isObdRelevant";
	private static final String FP_INFO = "fpInfo";
	private static final String NAME = "name";
	private static final String FP_IDENT = "fpIdent";
	/**
	 * Passed to every evaluation-document strategy this manager creates, for XPath calculations
	 * and conditions.
	 */
	private final XpathEvaluatorBA mXpathEvaluator;
	/**
	 * Asked for a new SeriesMapping on each findCodingMainSeriesFor call.
	 */
	private final SeriesMappingFactory mSeriesMappingFactory;

	/**
	 * Both collaborators are kept for the lifetime of the manager and shared by all calls.
	 */
	public CodingFunctionEvaluationManagerBAImpl(final XpathEvaluatorBA pXpathEvaluator, final SeriesMappingFactory pSeriesMappingFactory) {
		this.mXpathEvaluator = pXpathEvaluator;
		this.mSeriesMappingFactory = pSeriesMappingFactory;
	}

	@Override
	public CodingFunctionsEvaluationResult evaluateFunctions(final Document pCaf, final String pEvaluationDocument,
			final String pCodingMainSeries, final Map<String, String> pKeyExpressionsForCodingMainSeries, final CafEvaluationMode pCafEvaluationMode,
			final int pDefVal) {
		Precondition.notNull(pCaf, "pCaf"); //$NON-NLS-1$
		Precondition.notNull(pEvaluationDocument, "pEvaluationDocument"); //$NON-NLS-1$
		Precondition.notNull(pKeyExpressionsForCodingMainSeries, "pKeyExpressionsForCodingMainSeries"); //$NON-NLS-1$
		Precondition.notNull(pCafEvaluationMode, "pCafEvaluationMode"); //$NON-NLS-1$

		// The strategy is chosen before any node is read, so an unsupported mode throws before any
		// parsing work starts.
		final CodingFunctionEvaluator codingFunctionEvaluator = this.chooseCodingFunctionEvaluationStrategy(pCafEvaluationMode, pDefVal,
				pEvaluationDocument, pCodingMainSeries, pKeyExpressionsForCodingMainSeries);

		// getElementsByTagName lists matching descendants in document order. The loop starts at
		// the first of them and walks its following siblings, checking each node name so that text
		// and comment nodes between functions are skipped.
		final NodeList codingFunctionsNodes = pCaf.getElementsByTagName(FUNCTION);
		final List<CodingFunction> evaluatedCodingFunctions = new ArrayList<>();
		// Loop over the coding functions
		for (Node codingFunctionNode = codingFunctionsNodes.item(0); codingFunctionNode != null;
				codingFunctionNode = codingFunctionNode.getNextSibling()) {
			final String codingFunctionNodeName = codingFunctionNode.getNodeName();
			if (FUNCTION.equals(codingFunctionNodeName)) {
				// storageInfo
				final StorageInfo storageInfo = readStorageInfo(codingFunctionNode);

				// evaluatedValue
				final int[] evaluatedValue = codingFunctionEvaluator.evaluateFunction(codingFunctionNode, storageInfo);

				// isObdRelevant
				final boolean isObdRelevant = readObdRelevant(codingFunctionNode);

				// Functions are kept in CAF order, and that order decides the order of the OBD
				// byte list.
				final CodingFunction evaluatedCodingFunction = new CodingFunction(storageInfo, evaluatedValue, isObdRelevant);
				evaluatedCodingFunctions.add(evaluatedCodingFunction);
			}
		}

		// With no function elements the list is empty, so userData becomes a single zero byte and
		// obdRelevantBytes is an empty array.
		final int[] userData = calculateUserData(evaluatedCodingFunctions);
		final int[] obdRelevantBytes = calculateObdRelevantBytes(evaluatedCodingFunctions);
		final CodingFunctionsEvaluationResult codingFunctionEvaluationResult = new CodingFunctionsEvaluationResult(userData, obdRelevantBytes);
		return codingFunctionEvaluationResult;
	}

	/**
	 * Chooses the appropriate coding function evaluation strategy depending on the
	 * coding process.
	 *
	 * @param pCafEvaluationMode
	 *            the caf evaluation mode
	 * @param pDefVal
	 *            the default value read from SWE header
	 * @param pEvaluationDocument
	 *            the evaluation document
	 *
	 * @param pCodingMainSeries
	 *            the coding main series
	 * @param pKeyExpressionsForCodingMainSeries
	 *            the key expressions for coding main series
	 * @return the caf evaluation strategy
	 */
	private CodingFunctionEvaluator chooseCodingFunctionEvaluationStrategy(final CafEvaluationMode pCafEvaluationMode, final int pDefVal,
			final String pEvaluationDocument, final String pCodingMainSeries, final Map<String, String> pKeyExpressionsForCodingMainSeries) {
		// Both FDL modes read interpretation values and NCD_PROVIDED is rejected. NCD and the two
		// vehicle modes evaluate against the evaluation document, and any other mode falls back to
		// the SWE header default value.
		CodingFunctionEvaluator evaluationStrategy = null;
		switch (pCafEvaluationMode) {
			case FROM_FDL:
			case FROM_FDL_WITHOUT_FA:
				evaluationStrategy = new CodingFunctionEvaluatorFdl();
				break;
			case NCD_PROVIDED:
				// Throwing here means no CodingFunctionsEvaluationResult is produced at all for
				// this mode.
				throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_CODING_TYPE__, pCafEvaluationMode);
			case NCD:
			case NO_VEHICLE:
			case WITH_VEHICLE:
				evaluationStrategy = new CodingFunctionEvaluatorEvaluationDocument(pEvaluationDocument, pCodingMainSeries,
						pKeyExpressionsForCodingMainSeries, mXpathEvaluator);
				break;
			default:
				evaluationStrategy = new CodingFunctionEvaluatorDefault(pDefVal);
				break;
		}
		return evaluationStrategy;
	}

	/**
	 * Reads the storage information (start / end / mask) for a given coding
	 * function.
	 *
	 * @param pCodingFunctionNode
	 *            the coding function node
	 * @return the storage info
	 */
	private static StorageInfo readStorageInfo(final Node pCodingFunctionNode) {
		// -1 marks a value that was not found; all three stay -1 if the function has no
		// storageInfo child.
		int start = -1;
		int end = -1;
		int mask = -1;
		Node storageInfoNodeChild = pCodingFunctionNode.getFirstChild();
		while (storageInfoNodeChild != null) {
			if (!STORAGE_INFO.equals(storageInfoNodeChild.getNodeName())) {
				storageInfoNodeChild = storageInfoNodeChild.getNextSibling();
				continue;
			}
			// Only the first storageInfo child is read, because the break below ends the search
			// after it.
			final Element storageInfoElement = (Element) storageInfoNodeChild;

			// start
			final NodeList startNodes = storageInfoElement.getElementsByTagName(START);
			// A missing start, end or mask element, or non-numeric text in one, makes this method
			// throw.
			start = Integer.parseInt(startNodes.item(0).getTextContent());

			// end
			final NodeList endNodes = storageInfoElement.getElementsByTagName(END);
			end = Integer.parseInt(endNodes.item(0).getTextContent());

			// mask
			final NodeList maskNodes = storageInfoElement.getElementsByTagName(MASK);
			// The mask is hexadecimal with an optional h marker, which is removed wherever it
			// appears, so 3Fh becomes 3F and parses to 63.
			String maskAsString = maskNodes.item(0).getTextContent();
			if (maskAsString.contains("h")) { //$NON-NLS-1$
				maskAsString = maskAsString.replace("h", ""); //$NON-NLS-1$ //$NON-NLS-2$
			}
			mask = Integer.parseInt(maskAsString, 16);
			break;
		}

		final StorageInfo storageInfo = new StorageInfo(start, end, mask);
		return storageInfo;
	}

	/**
	 * Reads the obd relevant information for a given coding function.
	 *
	 * @param pCodingFunctionNode
	 *            the coding function node
	 * @return true, if the function is marked as obd relevant
	 */
	private static boolean readObdRelevant(final Node pCodingFunctionNode) {
		// A missing attribute means false. Boolean.parseBoolean accepts true in any letter case
		// and treats every other text as false.
		boolean isObdRelevant = false;
		final Element codingFunctionElement = (Element) pCodingFunctionNode;
		final Attr isObdRelevantAttribute = codingFunctionElement.getAttributeNode(IS_OBD_RELEVANT);
		if (isObdRelevantAttribute != null) {
			final String isObdRelevantString = isObdRelevantAttribute.getValue();
			isObdRelevant = Boolean.parseBoolean(isObdRelevantString);
		}
		return isObdRelevant;
	}

	/**
	 * Builds one int per byte position, from 0 up to the largest end byte, and copies each
	 * function's evaluated bytes in starting at its start byte.
	 */
	private static int[] calculateUserData(final List<CodingFunction> pEvaluatedCodingFunctions) {
		// userDataLength requires also the bytes between End in one function and start
		// in the next function. array length is determined by the largest end position
		// of all functions
		int userDataLength = 0;
		for (final CodingFunction codingFunction : pEvaluatedCodingFunctions) {
			userDataLength = Math.max(userDataLength, codingFunction.getEndByteOfFunction());
		}
		// The end byte is treated as an inclusive index, hence the +1: a largest end of 7 gives
		// eight entries, indices 0 to 7. Positions that no function covers stay 0.
		userDataLength++;

		final int[] userData = new int[userDataLength];
		// loop over all coding functions to write the evaluatedValue in the userData
		// array
		for (final CodingFunction codingFunction : pEvaluatedCodingFunctions) {
			final int[] functionValue = codingFunction.getEvaluatedValue();
			// Do the calculation only if the function has a value. In case the function has
			// no value the userData bytes are initialized with 0
			if (functionValue.length > 0) {
				final int startByte = codingFunction.getStartByteOfFunction();
				final int functionLength = codingFunction.getBytesLength();

				int userDataPointer = startByte;
				int functionByteCounter = 0;
				// The evaluated array must hold at least getBytesLength entries and the span must
				// fit inside userData, otherwise an ArrayIndexOutOfBoundsException is thrown.
				while (userDataPointer < startByte + functionLength) {
					// Where functions share a byte, their values are added, so masked bytes 0x30
					// and 0x05 give 0x35. Both branches produce that sum, since an entry of 0 adds
					// nothing.
					if (userData[userDataPointer] != 0) {
						userData[userDataPointer] = userData[userDataPointer] + functionValue[functionByteCounter];
					} else {
						userData[userDataPointer] = functionValue[functionByteCounter];
					}
					userDataPointer++;
					functionByteCounter++;
				}
			}
		}
		return userData;
	}


	/**
	 * Calculates the obd relevant bytes
	 *
	 * @param pEvaluatedCodingFunctions
	 *            the evaluated coding functions
	 * @return integer array.
	 */
	private static int[] calculateObdRelevantBytes(final List<CodingFunction> pEvaluatedCodingFunctions) {
		// Holds one entry per OBD-relevant function in CAF order; duplicates are kept when several
		// functions report the same byte.
		final List<Integer> obdRelevantBytesAsList = new ArrayList<>();
		for (final CodingFunction codingFunction : pEvaluatedCodingFunctions) {
			if (codingFunction.isObdRelevant()) {
				obdRelevantBytesAsList.add(codingFunction.getObdRelevantByte());
			}
		}
		final int[] obdRelevantBytes = new int[obdRelevantBytesAsList.size()];
		for (int i = 0; i < obdRelevantBytes.length; i++) {
			obdRelevantBytes[i] = obdRelevantBytesAsList.get(i);
		}
		return obdRelevantBytes;
	}

	@Override
	public String findCodingMainSeriesFor(final String pMainSeries, final Document pCaf) {
		Precondition.notNull(pMainSeries, "pCodingMainSeries");
		Precondition.notNull(pCaf, "pCaf");

		// Resolves the given main series to its FA2FP SGBMID, then looks for the CAF series entry
		// whose fpIdent has the same ID.
		final SeriesMapping seriesMapping = this.mSeriesMappingFactory.create();
		final SGBMID fa2fpWeLookFor = seriesMapping.requestFa2FpSgbmidForSeries(pMainSeries);
		final NodeList fpInfoNodes = pCaf.getElementsByTagName(FP_INFO);
		// Zero or several fpInfo elements are rejected with an NCD generation error.
		if (fpInfoNodes.getLength() != 1) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__, "unknown", "missing or duplicate fpInfo entries - exactly one expected");
		}
		final Node fpInfoNode = fpInfoNodes.item(0);
		for (Node mainSeriesNode = fpInfoNode.getFirstChild(); mainSeriesNode != null; mainSeriesNode = mainSeriesNode.getNextSibling()) {
			// Type 1 is Node.ELEMENT_NODE, so text and comment children of fpInfo are skipped.
			if (mainSeriesNode.getNodeType() != 1) {
				continue;
			}
			final Element mainSeriesElement = (Element) mainSeriesNode;
			final String mainSeriesElementName = mainSeriesElement.getAttribute(NAME);
			final NodeList fpIdentNode = mainSeriesElement.getElementsByTagName(FP_IDENT);
			final SGBMID fa2fpVersionForMainSeries = SGBMID.parseXML((Element) fpIdentNode.item(0));
			// Only the getID() values are compared, and the name attribute of the first matching
			// entry is returned.
			if (fa2fpWeLookFor.getID().equals(fa2fpVersionForMainSeries.getID())) {
				return mainSeriesElementName;
			}
		}
		// Returns null when no series entry matches.
		return null;
	}

}

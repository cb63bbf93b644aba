/*
 * Turns a coding file's parsed document into one result: a user-data byte array and a list of
 * OBD-relevant bytes. evaluateFunctions picks an evaluator strategy from the evaluation mode and
 * walks the function nodes, plus functionCrc nodes in one mode. For ASIL-relevant functions it
 * also adds CRC functions. It collects per-function failures and raises them together.
 * evaluateFwlFunctions instead looks up each FWL entry's function by name. Both paths feed the
 * shared calculateUserData and calculateObdRelevantBytes. findCodingMainSeriesFor maps a main
 * series to the fpInfo entry whose fpIdent ID matches the series mapping's SGBMID.
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.ba.CodingFunctionEvaluationManagerBA;
import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.coding.coding2.bf.to.CodingFunctionsEvaluationResult;
import com.torvatec.psdz.coding.coding2.data.CodingFunctionFwl;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding3.ba.Crc32ToCodingFunctionBA;
import com.torvatec.psdz.coding.coding3.spec.ValidateNcdBCI;
import com.torvatec.psdz.coding.common.ba.CodingFunctionToolsBA;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.spec.AsilRelevantCodingBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.pdx.repository.seriesmapping.SeriesMapping;
import com.torvatec.psdz.pdx.repository.seriesmapping.SeriesMappingFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds no per-call state: every evaluation builds its own lists and strategy, so the
 * collaborators are the only shared members.
 */
public class CodingFunctionEvaluationManagerBAImpl implements CodingFunctionEvaluationManagerBA {

	private static final Logger LOGGER = LoggerFactory.create();

	private final XpathEvaluatorBA mXpathEvaluator;
	private final SeriesMappingFactory mSeriesMappingFactory;
	private final AsilRelevantCodingBCI mAsilRelevantCodingBCI;
	private final CodingFunctionToolsBA mCodingFunctionToolsBA;
	private final Crc32ToCodingFunctionBA mCrc32ToCodingFunctionBA;

	public CodingFunctionEvaluationManagerBAImpl(XpathEvaluatorBA pXpathEvaluator,
			SeriesMappingFactory pSeriesMappingFactory, AsilRelevantCodingBCI pAsilRelevantCoding,
			ValidateNcdBCI pValidateNcdBCI, CodingFunctionToolsBA pCodingFunctionTools,
			Crc32ToCodingFunctionBA pCrc32ToCodingFunctionBA) {
		this.mXpathEvaluator = pXpathEvaluator;
		this.mSeriesMappingFactory = pSeriesMappingFactory;
		this.mAsilRelevantCodingBCI = pAsilRelevantCoding;
		this.mCodingFunctionToolsBA = pCodingFunctionTools;
		this.mCrc32ToCodingFunctionBA = pCrc32ToCodingFunctionBA;
	}

	@Override
	public CodingFunctionsEvaluationResult evaluateFunctions(Document pCaf, String pEvaluationDocument,
			String pCodingMainSeries, Map<String, String> pKeyExpressionsForCodingMainSeries,
			CafEvaluationMode pCafEvaluationMode, int pDefVal, SGBMID pCafId, byte[] pVpc) {
		Precondition.notNull(pCaf, "pCaf");
		Precondition.notNull(pEvaluationDocument, "pEvaluationDocument");
		Precondition.notNull(pKeyExpressionsForCodingMainSeries, "pKeyExpressionsForCodingMainSeries");
		Precondition.notNull(pCafEvaluationMode, "pCafEvaluationMode");

		// Group names are read before any function is evaluated, so the error text can name each
		// failing function's data group.
		Map<Integer, String> groupIdToNames = initGroupIdToNamesFromCaf(pCaf);

		CodingFunctionEvaluator codingFunctionEvaluator = this.chooseCodingFunctionEvaluationStrategy(pCafEvaluationMode,
				pDefVal, pEvaluationDocument, pCodingMainSeries, pKeyExpressionsForCodingMainSeries);

		// Only the first function element is used as a starting point; the loop below then walks
		// its siblings, so functions and functionCrc nodes must share one parent. With no function
		// element at all the loop is skipped, and the result is a single zero byte.
		NodeList codingFunctionsNodes = pCaf.getElementsByTagName("function");
		List<CodingFunction> evaluatedCodingFunctions = new ArrayList<>();

		Node codingFunctionNode = codingFunctionsNodes.item(0);
		// Failures are gathered rather than thrown at once, so every function is tried and the
		// caller gets one exception listing all broken functions.
		List<PSdZStateException> exceptionsDuringFunctionEvaluation = new ArrayList<>();

		while (codingFunctionNode != null) {

			// Siblings include text and other non-element nodes, so the name checks below filter
			// them out.
			String codingFunctionNodeName = codingFunctionNode.getNodeName();

			if ("function".equals(codingFunctionNodeName)) {
				this.evaluateCodingFunctions(pCaf, pCafEvaluationMode, pVpc, codingFunctionEvaluator,
						evaluatedCodingFunctions, codingFunctionNode, exceptionsDuringFunctionEvaluation, pDefVal);
			}

			if ("functionCrc".equals(codingFunctionNodeName)
					&& pCafEvaluationMode.equals(CafEvaluationMode.FROM_FDL_WITHOUT_FA)) {
				// functionCrc nodes are only evaluated when coding from FDL without FA
				this.evaluateCodingFunctions(pCaf, pCafEvaluationMode, pVpc, codingFunctionEvaluator,
						evaluatedCodingFunctions, codingFunctionNode, exceptionsDuringFunctionEvaluation, pDefVal);
			}

			codingFunctionNode = codingFunctionNode.getNextSibling();
		}

		// Any collected failure aborts the whole evaluation; no partial user data is returned.
		if (!exceptionsDuringFunctionEvaluation.isEmpty()) {
			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					new Object[] { pCafId, formatErrorsString(exceptionsDuringFunctionEvaluation, groupIdToNames) });
		}
		int[] userData = CodingFunctionEvaluationManagerBAImpl.calculateUserData(evaluatedCodingFunctions);
		int[] obdRelevantBytes = CodingFunctionEvaluationManagerBAImpl.calculateObdRelevantBytes(evaluatedCodingFunctions);
		return new CodingFunctionsEvaluationResult(userData, obdRelevantBytes);
	}

	/**
	 * Evaluates one function node, appends its CodingFunction to the shared list, and for
	 * ASIL-relevant nodes first appends the matching CRC function. A PSdZStateException from
	 * evaluation or CRC building is added to the shared error list instead of propagating.
	 * readStorageInfo runs outside the try block, so its failures are not collected.
	 */
	private void evaluateCodingFunctions(Document pCaf, CafEvaluationMode pCafEvaluationMode, byte[] pVpc,
			CodingFunctionEvaluator codingFunctionEvaluator, List<CodingFunction> evaluatedCodingFunctions,
			Node codingFunctionNode, List<PSdZStateException> exceptionsDuringFunctionEvaluation, int pDefVal) {

		StorageInfo storageInfo = this.mCodingFunctionToolsBA.readStorageInfo(codingFunctionNode);

		try {
			EvaluatedCodingFunctionValue evaluatedValue = codingFunctionEvaluator.evaluateFunction(codingFunctionNode,
					storageInfo);

			// CRC functions are skipped in FROM_FDL_WITHOUT_FA mode, because that mode evaluates
			// the functionCrc nodes themselves as ordinary functions.
			if (this.mAsilRelevantCodingBCI.isAsilRelevant(codingFunctionNode)
					&& !pCafEvaluationMode.equals(CafEvaluationMode.FROM_FDL_WITHOUT_FA)) {

				Element codingFunctionNodeNodeAsElement = (Element) codingFunctionNode;
				String crcRef = codingFunctionNodeNodeAsElement.getAttribute("asilCrcRef");
				LOGGER.trace("AsilCrcRef is " + crcRef);

				// DEFAULT and SPECIAL build a shipment CRC from the default value. Every other
				// mode computes the CRC from this function's masked value and the VPC.
				if (CafEvaluationMode.DEFAULT == pCafEvaluationMode || CafEvaluationMode.SPECIAL == pCafEvaluationMode) {
					CodingFunction crcCodingFunction = this.mCrc32ToCodingFunctionBA
							.shipmentCrcCodingFunctionForFunction(crcRef, pCaf, pDefVal);
					evaluatedCodingFunctions.add(crcCodingFunction);

				} else {
					// The resulting exception is a PSdZStateException, so it is caught below and
					// reported with the other function errors.
					if (pVpc == null) {
						throw new PSdZStateException(PSdZErrorCodes.VPC_NOT_AVAILABLE);
					}
					CodingFunction crcCodingFunction = this.mCrc32ToCodingFunctionBA
							.crcCodingFunctionForFunction(crcRef, evaluatedValue.getValueMasked(), pVpc, pCaf);
					evaluatedCodingFunctions.add(crcCodingFunction);
				}
			}

			boolean isObdRelevant = this.mCodingFunctionToolsBA.readObdRelevant(codingFunctionNode);
			CodingFunction evaluatedCodingFunction = new CodingFunction(storageInfo, evaluatedValue.getValueMasked(),
					evaluatedValue.getValueUnmasked(), isObdRelevant);
			evaluatedCodingFunctions.add(evaluatedCodingFunction);

		} catch (PSdZStateException e) {
			exceptionsDuringFunctionEvaluation.add(e);
			LOGGER.debug("Exception in function evaluation: ", e);
		}
	}

	/**
	 * Maps each group's integer id attribute to its text content, walking the siblings of the
	 * first group element. A later group with the same id overwrites an earlier one. A non-numeric
	 * or missing id fails immediately instead of being collected.
	 */
	private static Map<Integer, String> initGroupIdToNamesFromCaf(Document pCaf) {
		Map<Integer, String> result = new HashMap<>();
		NodeList groupNodes = pCaf.getElementsByTagName("group");

		Node groupNode = groupNodes.item(0);
		while (groupNode != null) {
			String groupNodeName = groupNode.getNodeName();
			if ("group".equals(groupNodeName)) {
				result.put(Integer.parseInt(groupNode.getAttributes().getNamedItem("id").getNodeValue()),
						groupNode.getTextContent());
			}
			groupNode = groupNode.getNextSibling();
		}
		return result;
	}

	/**
	 * Builds one line per exception as "DataGroup <name>, Function <name>: <message>". It reads
	 * argument 2 as the group id string and argument 1 as the function name. Exceptions with fewer
	 * than three arguments, such as VPC_NOT_AVAILABLE raised without arguments, add nothing to the
	 * text. An id absent from the map prints "null".
	 */
	private static String formatErrorsString(List<PSdZStateException> exceptionsDuringFunctionEvaluation,
			Map<Integer, String> pGroupIdToNames) {
		StringBuilder resultString = new StringBuilder();
		for (PSdZStateException exception : exceptionsDuringFunctionEvaluation) {
			if (exception != null && exception.getArgs() != null && exception.getArgs().length >= 3) {
				resultString.append("DataGroup ").append(pGroupIdToNames.get(Integer.parseInt((String) exception.getArgs()[2])));
				resultString.append(", ");
				resultString.append("Function ").append(exception.getArgs()[1]);
				resultString.append(": ");
				resultString.append(exception.getMessage()).append(String.format("%n"));
			}
		}
		return resultString.toString();
	}

	/**
	 * FROM_FWL gets the FWL evaluator. Both FDL modes get the FDL evaluator. WITH_VEHICLE,
	 * NO_VEHICLE and NCD evaluate against the evaluation document. NCD_PROVIDED is rejected. Every
	 * other mode, for example DEFAULT or SPECIAL, falls back to the default-value evaluator.
	 */
	private CodingFunctionEvaluator chooseCodingFunctionEvaluationStrategy(CafEvaluationMode pCafEvaluationMode,
			int pDefVal, String pEvaluationDocument, String pCodingMainSeries,
			Map<String, String> pKeyExpressionsForCodingMainSeries) {

		CodingFunctionEvaluator evaluationStrategy = null;
		switch (pCafEvaluationMode) {
		case FROM_FWL:
			evaluationStrategy = new CodingFunctionEvaluatorFwl();
			break;
		case FROM_FDL_WITHOUT_FA:
		case FROM_FDL:
			evaluationStrategy = new CodingFunctionEvaluatorFdl();
			break;
		case WITH_VEHICLE:
		case NO_VEHICLE:
		case NCD:
			evaluationStrategy = new CodingFunctionEvaluatorEvaluationDocument(pEvaluationDocument, pCodingMainSeries,
					pKeyExpressionsForCodingMainSeries, this.mXpathEvaluator);
			break;
		case NCD_PROVIDED:
			throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_CODING_TYPE__, new Object[] { pCafEvaluationMode });
		default:
			evaluationStrategy = new CodingFunctionEvaluatorDefault(pDefVal);
			break;
		}
		return evaluationStrategy;
	}

	/**
	 * Sizes the array to the highest end byte plus one and copies each function's value bytes from
	 * its start byte onward. Where functions share a byte, the values are summed. Example: masked
	 * values 0x30 and 0x04 at byte 2 give 0x34. This yields correct combined coding only if the
	 * functions' masks do not overlap. A function's value array must hold at least getBytesLength
	 * entries.
	 */
	private static int[] calculateUserData(List<CodingFunction> pEvaluatedCodingFunctions) {
		int userDataLength = 0;

		for (CodingFunction codingFunction : pEvaluatedCodingFunctions) {
			userDataLength = Math.max(userDataLength, codingFunction.getEndByteOfFunction());
		}

		// The end byte is an index, so the length is one more. Functions ending at bytes 2 and 5
		// give a length of 6.
		userDataLength = userDataLength + 1;

		int[] userData = new int[userDataLength];
		for (CodingFunction codingFunction : pEvaluatedCodingFunctions) {
			int[] functionValue = codingFunction.getEvaluatedValue();

			// Empty values leave their bytes untouched, so those bytes stay 0 unless another
			// function covers them.
			if (functionValue.length > 0) {

				int startByte = codingFunction.getStartByteOfFunction();
				int functionLength = codingFunction.getBytesLength();
				int userDataPointer = startByte;
				int functionByteCounter = 0;

				while (userDataPointer < startByte + functionLength) {
					if (userData[userDataPointer] != 0) {
						userData[userDataPointer] = userData[userDataPointer] + functionValue[functionByteCounter];
					} else {
						userData[userDataPointer] = functionValue[functionByteCounter];
					}
					++userDataPointer;
					++functionByteCounter;
				}
			}
		}
		return userData;
	}

	/**
	 * Keeps list order, so OBD bytes appear in the same order the functions were evaluated,
	 * including CRC functions added before their function.
	 */
	private static int[] calculateObdRelevantBytes(List<CodingFunction> pEvaluatedCodingFunctions) {
		List<Integer> obdRelevantBytesAsList = new ArrayList<>();
		for (CodingFunction codingFunction : pEvaluatedCodingFunctions) {
			if (codingFunction.isObdRelevant()) {
				obdRelevantBytesAsList.add(codingFunction.getObdRelevantByte());
			}
		}
		int[] obdRelevantBytes = new int[obdRelevantBytesAsList.size()];
		for (int i = 0; i < obdRelevantBytes.length; i++) {
			obdRelevantBytes[i] = obdRelevantBytesAsList.get(i);
		}
		return obdRelevantBytes;
	}

	@Override
	public String findCodingMainSeriesFor(String pMainSeries, Document pCaf) {
		Precondition.notNull(pMainSeries, "pCodingMainSeries");
		Precondition.notNull(pCaf, "pCaf");

		SeriesMapping seriesMapping = this.mSeriesMappingFactory.create();
		SGBMID fa2fpWeLookFor = seriesMapping.requestFa2FpSgbmidForSeries(pMainSeries);

		NodeList fpInfoNodes = pCaf.getElementsByTagName("fpInfo");
		// Zero or several fpInfo nodes would make the lookup ambiguous, so both cases are
		// rejected.
		if (fpInfoNodes.getLength() != 1) {

			throw new PSdZStateException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__,
					new Object[] { "unknown", "missing or duplicate fpInfo entries - exactly one expected" });

		}
		Node fpInfoNode = fpInfoNodes.item(0);
		Node mainSeriesNode = fpInfoNode.getFirstChild();
		while (mainSeriesNode != null) {
			// Whitespace text between elements is skipped. Each element child is expected to
			// contain an fpIdent, otherwise parsing gets a null element.
			if (mainSeriesNode.getNodeType() == Node.ELEMENT_NODE) {
				Element mainSeriesElement = (Element) mainSeriesNode;
				String mainSeriesElementName = mainSeriesElement.getAttribute("name");

				NodeList fpIdentNode = mainSeriesElement.getElementsByTagName("fpIdent");
				SGBMID fa2fpVersionForMainSeries = SGBMID.parseXML((Element) fpIdentNode.item(0));

				if (fa2fpWeLookFor.getID().equals(fa2fpVersionForMainSeries.getID())) {
					return mainSeriesElementName;
				}
			}
			mainSeriesNode = mainSeriesNode.getNextSibling();
		}
		return null;
	}

	@Override
	public CodingFunctionsEvaluationResult evaluateFwlFunctions(Document pCaf, FWL pFwl,
			CafEvaluationMode pEvaluationMode) {
		Precondition.notNull(pCaf, "pCaf");
		Precondition.notNull(pFwl, "pFwl");
		Precondition.notNull(pEvaluationMode, "pEvaluationMode");

		CodingFunctionEvaluator codingFunctionEvaluator = this.chooseCodingFunctionEvaluationStrategy(pEvaluationMode,
				0, null, null, null);

		NodeList codingFunctionsNodes = pCaf.getElementsByTagName("function");
		NodeList codingFunctionsCrcNodes = pCaf.getElementsByTagName("functionCrc");
		// Function nodes come before functionCrc nodes, so if both carry the same name, the
		// function node is the one found.
		NodeList codingFunctionsAndFunctionsCrc = join(codingFunctionsNodes, codingFunctionsCrcNodes);

		List<CodingFunction> evaluatedCodingFunctions = new ArrayList<>();

		for (CodingFunctionFwl codingFunctionFwl : pFwl.getFunctions()) {
			buildCodingFunctionResultFromNode(evaluatedCodingFunctions, codingFunctionsAndFunctionsCrc, pFwl,
					codingFunctionEvaluator, codingFunctionFwl, false, codingFunctionFwl.getName().toLowerCase());
		}

		// This runs after all FWL entries, with no FWL entry and the unbelegt flag set, so its
		// bytes are appended last.
		buildCodingFunctionResultFromNode(evaluatedCodingFunctions, codingFunctionsAndFunctionsCrc, pFwl,
				codingFunctionEvaluator, null, true, "unbelegt");

		int[] userData = calculateUserData(evaluatedCodingFunctions);
		int[] obdRelevantBytes = calculateObdRelevantBytes(evaluatedCodingFunctions);
		return new CodingFunctionsEvaluationResult(userData, obdRelevantBytes);
	}

	/**
	 * Finds the first node whose name attribute equals pFunctionName, ignoring case, and evaluates
	 * it through the FWL path. The result goes into pCodingFunctionNodeList. A name with no
	 * matching node is silently skipped.
	 */
	private void buildCodingFunctionResultFromNode(List<CodingFunction> pCodingFunctionNodeList,
			NodeList codingFunctionsNodes, FWL pFwl, CodingFunctionEvaluator codingFunctionEvaluator,
			CodingFunctionFwl codingFunctionFwl, boolean pIsUnbelegtFunction, String pFunctionName) {

		Node codingFunctionNodeFromFunctionName = null;

		for (int i = 0; i < codingFunctionsNodes.getLength(); i++) {
			Node currentNode = codingFunctionsNodes.item(i);
			Element codingFunctionElement = (Element) currentNode;
			String cafFunctionName = codingFunctionElement.getAttribute("name");

			if (cafFunctionName.equalsIgnoreCase(pFunctionName)) {
				codingFunctionNodeFromFunctionName = currentNode;
				break;
			}
		}

		if (codingFunctionNodeFromFunctionName == null) {
			return;
		}

		StorageInfo storageInfo = this.mCodingFunctionToolsBA.readStorageInfo(codingFunctionNodeFromFunctionName);
		EvaluatedCodingFunctionValue evaluatedValue = codingFunctionEvaluator.evaluateFwlFunction(
				codingFunctionNodeFromFunctionName, storageInfo, codingFunctionFwl, pFwl.getCAFID(),
				pIsUnbelegtFunction);

		boolean isObdRelevant = this.mCodingFunctionToolsBA.readObdRelevant(codingFunctionNodeFromFunctionName);
		CodingFunction evaluatedCodingFunction = new CodingFunction(storageInfo, evaluatedValue.getValueMasked(),
				evaluatedValue.getValueUnmasked(), isObdRelevant);
		pCodingFunctionNodeList.add(evaluatedCodingFunction);
	}

	/**
	 * Concatenates the lists into a fixed snapshot array, so later document changes do not show up
	 * in the returned list. item returns null for an out-of-range index only if that index falls
	 * inside the array, so callers must stay below getLength.
	 */
	private static NodeList join(NodeList... pNodeLists) {
		final int length = Arrays.stream(pNodeLists).mapToInt(nl -> nl.getLength()).sum();
		final Node[] joined = new Node[length];
		int outputIndex = 0;
		for (NodeList list : pNodeLists) {
			for (int i = 0, n = list.getLength(); i < n; i++) {
				joined[outputIndex++] = list.item(i);
			}
		}
		return new NodeList() {
			@Override
			public int getLength() {
				return length;
			}

			@Override
			public Node item(int pIndex) {
				return joined[pIndex];
			}
		};
	}

}

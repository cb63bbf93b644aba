/*
 * Adds IBA crit entries to the standardFP XML of an FP: a crit whose val is listed in
 * AffectedValuesForCategory15 or AffectedValuesForCategory9, and that sits under another cat with
 * a numeric val below 128, is added as a new crit element carrying its val, name and nameEN into
 * cat val="15" or cat val="9". The constructor keeps an FP built from a valid input.
 * createFpWithIbaAdjustmentsWhenNeeded first collects the new crits over every cat, then appends
 * them to a matching existing cat or to a newly created one, and finally serializes the document
 * and parses it into a new FP. Errors along the way are logged and answered with an FP built from
 * the held one.
 */
package com.torvatec.psdz.core.common.data.iba;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlUtil;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Immutable
public final class FpUpdater {
	
	/**
	 * Exclusive upper bound on a cat's numeric val: cats with val 128 or more never contribute
	 * crits.
	 */
	private static final Integer MAX_VALUE_CATEGORY = 128;
	
	/**
	 * Target category values, compared as strings against each cat's val attribute and written as
	 * val into any newly created cat element.
	 */
	private static final String VALUE_9 = "9";
	
	private static final String VALUE_15 = "15";
	
	private static final Logger sLogger = LoggerFactory.create();
	
	/**
	 * Set once in the constructor; the no-change path and every error path return a new FP built
	 * from it.
	 */
	private final FP mFp;
	
	
	/**
	 * Rejects an FP whose isValid() is false with PSdZStateException carrying NO_VALID_FP, so the
	 * XML work only ever sees FPs that passed that check.
	 */
	public FpUpdater(final @Nonnull FP pFp) throws PSdZStateException  {
		Precondition.notNull(pFp, "pFp");
		if (!pFp.isValid()) {
			throw new PSdZStateException(PSdZErrorCodes.NO_VALID_FP);
		}
		this.mFp = new FP(pFp);
	}
	
	

	/**
	 * Returns an FP parsed from the updated document when at least one crit was collected,
	 * otherwise a new FP built from the held one; any Throwable in the XML work is caught, logged
	 * and answered with the unchanged variant.
	 */
	public FP createFpWithIbaAdjustmentsWhenNeeded() {
		final List<Element> toBeAddedIntoCat15 = new ArrayList<>();
		final List<Element> toBeAddedIntoCat9 = new ArrayList<>();
		boolean category15Exists = false;
		boolean category9Exists = false;
		final Element fpAsElement;
		final Element standardFPAsElement;
		final Document standardFPElementAsDocument;
		try {
			fpAsElement = mFp.getAsXMLNode();
			// Only the first standardFP element is used; if there is none, item(0) is null, and
			// the NullPointerException on the next line lands in the catch below.
			standardFPAsElement = (Element) fpAsElement.getElementsByTagName("standardFP").item(0);
			standardFPElementAsDocument = standardFPAsElement.getOwnerDocument();
			final NodeList categoriesNodeList = standardFPAsElement.getElementsByTagName("cat");
			// All collecting finishes before any appending, so crits placed into cat 15 or cat 9
			// are not scanned again in this call.
			parseCatNodes(standardFPElementAsDocument, toBeAddedIntoCat15, toBeAddedIntoCat9, categoriesNodeList);			
			
			if (!toBeAddedIntoCat15.isEmpty()) {
				category15Exists = searchGivenCatAndUpdateWhenFound(VALUE_15, toBeAddedIntoCat15, categoriesNodeList);
			}
			
			if (!toBeAddedIntoCat9.isEmpty()) {
				category9Exists = searchGivenCatAndUpdateWhenFound(VALUE_9, toBeAddedIntoCat9, categoriesNodeList);
			}
			
			// categories that are not yet present get created
			if (!category15Exists && !toBeAddedIntoCat15.isEmpty()) {
				final Element cat15 = createElementAndAddChildren(standardFPElementAsDocument, VALUE_15, toBeAddedIntoCat15);
				standardFPAsElement.appendChild(cat15);
			}
			
			if (!category9Exists && !toBeAddedIntoCat9.isEmpty()) {
				final Element cat9 = createElementAndAddChildren(standardFPElementAsDocument, VALUE_9, toBeAddedIntoCat9);
				standardFPAsElement.appendChild(cat9);
			}
			
		}
		catch (Throwable throwable) {
			sLogger.error("There was an error for XML parsing. PSdZ will not change the given FP for IBA adjustments.", throwable);
			return new FP(mFp);
		}
		
		// When nothing was collected, the document is not serialized at all.
		if (!toBeAddedIntoCat15.isEmpty() || !toBeAddedIntoCat9.isEmpty()) {
			return createFpWithIbaAdjustments(standardFPElementAsDocument);
		}
		else {
			return new FP(mFp);
		}
		
	}



	/**
	 * Appends every collected crit to each cat whose val equals the target and reports whether any
	 * matched; since DOM appendChild moves a node that is already in the tree, with several
	 * matching cats the crits end up under the last one.
	 */
	private static boolean searchGivenCatAndUpdateWhenFound(final String pCatToBeSearched, final List<Element> pAddedValues, final NodeList categoriesNodeList) {
		boolean result = false;
		final int lengthCategories = categoriesNodeList.getLength();
		for (int counterCategories = 0; counterCategories < lengthCategories; counterCategories++) {
			final Node categoryElement = categoriesNodeList.item(counterCategories);
			final NamedNodeMap attributesFromCat = categoryElement.getAttributes();
			final String valCat = attributesFromCat.getNamedItem("val").getNodeValue();
			
			
			if (!StringUtil.isNullEmptyOrOnlyWhitespace(valCat) && valCat.equals(pCatToBeSearched)) {
				result = true;
				for (final Element current : pAddedValues) {
					categoryElement.appendChild(current);
				}
			}
			
		}
		
		return result;
	}



	/**
	 * Walks every cat and checks it once against 15 and once against 9; a cat such as val 3 can
	 * feed both lists, while cat 15 only feeds the cat 9 list and cat 9 only the cat 15 list.
	 */
	private static void parseCatNodes(final Document standardFPElementAsDocument, final List<Element> toBeAddedIntoCat15, final List<Element> toBeAddedIntoCat9,
		final NodeList categoriesNodeList) {
		final int lengthCategories = categoriesNodeList.getLength();
		for (int counterCategories = 0; counterCategories < lengthCategories; counterCategories++) {
			final Node catNode = categoriesNodeList.item(counterCategories);
			final NamedNodeMap attributesFromCat = catNode.getAttributes();
			final String valOfCat = attributesFromCat.getNamedItem("val").getNodeValue();
			if (checkValueOfCatIfValidAndAffected(valOfCat, VALUE_15)) {
				final NodeList critNodeList = catNode.getChildNodes();
				final int lengthCriterias = critNodeList.getLength();
				for (int counterCriterias = 0; counterCriterias < lengthCriterias; counterCriterias++) {
					parseCritNodeAndAddCritWhenMatchedForCat15(standardFPElementAsDocument, toBeAddedIntoCat15, critNodeList, counterCriterias);
					
				}
			}
			
			
			if (checkValueOfCatIfValidAndAffected(valOfCat, VALUE_9)) {
				final NodeList critNodeList = catNode.getChildNodes();
				final int lengthCriterias = critNodeList.getLength();
				for (int counterCriterias = 0; counterCriterias < lengthCriterias; counterCriterias++) {
					parseCritNodeAndAddCritWhenMatchedForCat9(standardFPElementAsDocument, toBeAddedIntoCat9, critNodeList, counterCriterias);
					
				}
			}
			
		}
	}



	// true for a set category other than the target one whose number is below MAX_VALUE_CATEGORY
	private static boolean checkValueOfCatIfValidAndAffected(final String pValueOfCat, final String pValToBeCompared) {
		// Example: val "7" against "15" gives true, "15" against "15" gives false before any
		// parsing, and "200" gives false since 200 is not below 128; a non-numeric val such as "x"
		// makes Integer.valueOf throw NumberFormatException, which the public method's catch
		// handles.
		return !StringUtil.isNullEmptyOrOnlyWhitespace(pValueOfCat) && !pValueOfCat.equals(pValToBeCompared)
			&& Integer.valueOf(pValueOfCat) < MAX_VALUE_CATEGORY;
	}



	/**
	 * Builds a new cat element with the given val in the standardFP document and moves the
	 * collected crits into it; the caller appends it as the last child of standardFP.
	 */
	private static Element createElementAndAddChildren(final Document pStandardFPElementAsDocument, final String pValueToBeadded,
		final List<Element> pElementstoBeAdded) {
		final Element result = pStandardFPElementAsDocument.createElement("cat");
		result.setAttribute("val", pValueToBeadded);
		for (final Element current : pElementstoBeAdded) {
			result.appendChild(current);
		}
		return result;
	}



	/**
	 * Looks at the child at the given index of a cat; only a child whose val is non-blank and
	 * listed by AffectedValuesForCategory9 gets a new crit queued for cat 9.
	 */
	private static void parseCritNodeAndAddCritWhenMatchedForCat9(final Document pStandardFPElementAsDocument, final List<Element> pToBeAddedIntoCat9,
		final NodeList pCritNodeList, final int pCounterCriterias) {
		final Node critNode = pCritNodeList.item(pCounterCriterias);
		final NamedNodeMap attributesFromCrit = critNode.getAttributes();
		final String valOfCrit = attributesFromCrit.getNamedItem("val").getNodeValue();
		if (!StringUtil.isNullEmptyOrOnlyWhitespace(valOfCrit) && AffectedValuesForCategory9.containsValue(valOfCrit)) {
			createAttributesToBeAddedAndToBeLoggedAndAddTheseIntoCorrespondingList(pStandardFPElementAsDocument, attributesFromCrit, valOfCrit, pToBeAddedIntoCat9,
				VALUE_9);
		}
	}

	/**
	 * Creates the new crit through XmlUtil in the standardFP document, so that it can later be
	 * appended there, queues it in the given list and logs it.
	 */
	private static void createAttributesToBeAddedAndToBeLoggedAndAddTheseIntoCorrespondingList(final Document pStandardFPElementAsDocument,
		final NamedNodeMap pAttributesFromCrit, final String pValOfCrit, final List<Element> pToBeAddedInto, final String pValue) {
		final Map<String, String> attributesToBeAdded = readAttributesAndCreateMapWithAttributes(pAttributesFromCrit, pValOfCrit);			
		final Map<String, String> attributesForLogging = createForLogging(attributesToBeAdded);
		final Element critToBeAddedIntoFP = XmlUtil.createXmlStandAloneNodeWithAttributes("crit", attributesToBeAdded, pStandardFPElementAsDocument);
		pToBeAddedInto.add(critToBeAddedIntoFP);
		logAddedValues(attributesForLogging, pValue);
	}
	
	/**
	 * Same as the cat 9 variant, but checks AffectedValuesForCategory15 and queues into the cat 15
	 * list.
	 */
	private static void parseCritNodeAndAddCritWhenMatchedForCat15(final Document pStandardFPElementAsDocument, final List<Element> pToBeAddedIntoCat15,
		final NodeList pCritNodeList, final int pCounterCriterias) {
		final Node critNode = pCritNodeList.item(pCounterCriterias);
		final NamedNodeMap attributesFromCrit = critNode.getAttributes();
		final String valOfCrit = attributesFromCrit.getNamedItem("val").getNodeValue();
		
		if (!StringUtil.isNullEmptyOrOnlyWhitespace(valOfCrit) && AffectedValuesForCategory15.containsValue(valOfCrit)) {
			createAttributesToBeAddedAndToBeLoggedAndAddTheseIntoCorrespondingList(pStandardFPElementAsDocument, attributesFromCrit, valOfCrit, pToBeAddedIntoCat15,
				VALUE_15);
		}
	}

	

	/**
	 * Missing name or nameEN attributes stay null, so they are left out of the map.
	 */
	private static Map<String, String> readAttributesAndCreateMapWithAttributes(final NamedNodeMap attributesFromCrit, final String valOfCrit) {
		final Node nameAsNode = attributesFromCrit.getNamedItem("name");
		final Node nameEnAsNode = attributesFromCrit.getNamedItem("nameEN");
		
		String nameCrit = null;
		String nameEnCrit = null;
		if (nameAsNode != null) {
			nameCrit = nameAsNode.getNodeValue();
		}
		
		if (nameEnAsNode != null) {
			nameEnCrit = nameEnAsNode.getNodeValue();
		}
		
		final Map<String, String> attributesToBeAdded = createMapForAttributesToBeAdded(nameCrit, nameEnCrit, valOfCrit);
		return attributesToBeAdded;
	}



	/**
	 * Works on a separate HashMap, so removing nameEN for the log leaves the attributes of the
	 * added crit untouched.
	 */
	private static Map<String, String> createForLogging(final Map<String, String> attributesToBeAdded) {
		final Map<String, String> attributesForLogging = new HashMap<>(attributesToBeAdded);
		if (attributesForLogging.containsKey("nameEN")) {
			attributesForLogging.remove("nameEN");
		}
		return attributesForLogging;
	}

	/**
	 * Logs at info level as the map followed by were added into cat val="15" or val="9", depending
	 * on the target list.
	 */
	private static void logAddedValues(final Map<String, String> pAttributesForLogging, final String pValue) {
		sLogger.info("PSdZ will change the given FP for IBA adjustments: " + pAttributesForLogging + " were added into " + "cat" + " " + "val" + "=\"" + pValue
			+ "\"");
	}

	
	
	/**
	 * Serializes the whole owner document of standardFP with an identity Transformer into a string
	 * and parses that into a fresh FP; if transforming or parsing fails, it logs and returns an FP
	 * built from mFp instead.
	 */
	private FP createFpWithIbaAdjustments(final Document standardFPElementAsDocument) {
		try {
			final DOMSource domSource = new DOMSource(standardFPElementAsDocument);
			final StringWriter writer = new StringWriter();
			final StreamResult result = new StreamResult(writer);
			final TransformerFactory transformerFactory = TransformerFactory.newInstance();
			final Transformer transformer = transformerFactory.newTransformer();
			transformer.transform(domSource, result);
			final FP modifiedForIba = new FP();
			modifiedForIba.parseXML(writer.toString());
			return modifiedForIba;
		}
		catch (Throwable throwable) {
			sLogger.error("There was an error in XML operations. PSdZ will not change the given FP for IBA adjustments.", throwable);
			return new FP(mFp);
		}
	}
	
	/**
	 * A null val yields an empty map; otherwise val is always set, and name and nameEN only when
	 * non-null, e.g. val and name present with nameEN missing gives a two-entry map.
	 */
	private static Map<String, String> createMapForAttributesToBeAdded(final String pName, final String pNameEn, final String pVal) {
		final Map<String, String> result = new HashMap<>();
		if (pVal == null) {
			return result;
		}
		result.put("val", pVal);
		if (pName != null) {
			result.put("name", pName);
		}
		if (pNameEn != null) {
			result.put("nameEN", pNameEn);
		}
		return result;
		}
}

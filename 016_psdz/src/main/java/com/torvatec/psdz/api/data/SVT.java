/*
 * Turns a vehicle's ECU table into XML and reads it back, on top of the StandardSVT data this
 * class extends. Writing runs getAsXML into putInXML, which streams SAX events into a
 * TransformerHandler. Reading runs parseXML through a DOM parse into parseXMLFromElement, which
 * rebuilds ECUs and appends them to the inherited list. Both directions ask an SVTXMLHelper for
 * the ECU list, the SGBMIDs of each ECU and whether comparison info is present; the class
 * implements that interface itself with comparison info switched off, and passes itself when no
 * other helper is given. VIN and creation data live in a separate header object that is written
 * first and read first.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.internal.Header;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.DateUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

public class SVT extends StandardSVT implements SVTXMLHelper {
	/**
	 * Shared empty attribute set for elements written without attributes; every call site uses
	 * this one instance, so it must never be given attributes.
	 */
	private static final Attributes NO_ATTRIBUTES = new AttributesImpl();

	/**
	 * Element and attribute names used by both putInXML and parseXMLFromElement; renaming one on
	 * only one side breaks reading back what was written.
	 */
	private static final String SVT = "svt";
	private static final String HEADER = "header";
	private static final String STANDARDSVT = "standardSVT";
	private static final String ECU = "ecu";
	private static final String STANDARDSVK = "standardSVK";
	private static final String BASE_VARIANT = "baseVariant";
	private static final String SERIAL_NUMBER = "serialNumber";
	private static final String ECU_VARIANT = "ecuVariant";
	private static final String DIAG_ADDRESSES = "diagnosticAddresses";
	private static final String DIAG_ADDRESS = "diagnosticAddress";
	private static final String GATEWAY_DIAG_ADDRESS = "gatewayDiagnosticAddress";
	private static final String DETAIL_INFO = "ecuDetailInfo";
	private static final String STATUS_INFO = "ecuStatusInfo";
	private static final String BUSCONNECTIONS = "ecuBusConnectionInfos";
	private static final String BUSCONNECTION = "ecuBusConnectionInfo";
	private static final String DIAGBUSCONNECTION = "ecuDiagBusConnectionInfo";
	private static final String PARTIDENT = "partIdentification";
	private static final String HOIDENT = "identifierHO";
	// comparison info tags
	private static final String ECUCOMPARISONINFO = "ecuComparisonInfo";
	private static final String SVKCOMPARISONINFO = "svkComparisonInfo";
	// xml attributes
	private static final String NS = "xmlns";
	/**
	 * Written as a plain xmlns attribute on the root element by getAsXML; parseXMLFromElement
	 * never checks it.
	 */
	private static final String NS_VERSION = "http://torvatec.com/2005/psdz.data.svt";
	private static final String DATE = "date";
	private static final String SVT_VERSION = "svtVersion";
	private static final String OFFSET = "physicalOffset";
	private static final String BUSTYPE = "busType";
	private static final String BUSID = "busID";
	private static final String HO = "HO";
	private static final String CONTAINEDINSVTSOLL = "containedInSVTSoll";
	private static final String CONTAINEDINSVTIST = "containedInSVTIst";
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	private static final String NAME_BNTN = "nameBNTN";
	private static final String SVK_VERSION = "SVKVersion";
	private static final String PROG_DEP_CHECKED = "progDepChecked";

	/**
	 * Holds VIN, creation date and creator; putInXML writes it before the standardSVT element and
	 * parseXMLFromElement reads it from the first header element.
	 */
	private final Header mSVTHeader = new Header(true);

	/**
	 * Construct an empty SVT object.
	 */
	public SVT() {
		this((TargetSelector) null);
	}

	/**
	 * Construct an empty SVT object using the specified target selector.
	 * 
	 * @param pTargetSelector
	 *            target selector belonging to the SVT
	 */
	public SVT(@Nullable TargetSelector pTargetSelector) {
		super(pTargetSelector);
	}

	public SVT(@Nonnull SVT pSVT) {
		// The StandardSVT constructor copies version, ECUs, corrupt ECUs, HO data and the bus set;
		// only the header fields remain to copy afterwards.
		this((StandardSVT) pSVT);
		String vin = pSVT.getVIN();
		// setVIN is declared @Nonnull, so a missing VIN is skipped and the new header keeps its
		// own value.
		if (vin != null) {
			setVIN(vin);
		}
		setCreated(pSVT.getCreated());
		setCreatedBy(pSVT.getCreatedBy());
		setVersion(pSVT.getVersion());
	}

	/**
	 * Construct an SVT object and fill it with the data from the given StandardSVT.
	 * 
	 * @param pStandardSVT
	 *            StandardSVT data to put into the SVT
	 */
	public SVT(@Nonnull StandardSVT pStandardSVT) {
		this();
		Precondition.notNull(pStandardSVT, "pStandardSVT");

		setVersion(pStandardSVT.getVersion());

		// Each source ECU is passed to new ECU(...) and the result is appended to this object's
		// own list, so the two SVTs do not share list instances.
		List<ECU> ecus = pStandardSVT.getECUs();
		int n = ecus.size();
		for (int i = 0; i < n; i++) {
			ECU ecu = ecus.get(i);
			getECUs().add(new ECU(ecu));
		}

		List<ECU> corruptECUs = pStandardSVT.getCorruptECUs();
		for (int i = 0; i < corruptECUs.size(); i++) {
			ECU ecu = corruptECUs.get(i);
			getCorruptECUs().add(new ECU(ecu));
		}

		// HO signature and date are taken over only when the source has them set, so an unset
		// signature stays unset here.
		if (pStandardSVT.mHOSet) {
			setHOSignature(pStandardSVT.getHOSignature());
			setHOSignatureDate(pStandardSVT.getHOSignatureDate());
		}

		// Plain reference assignment: both SVTs refer to the same bus set object afterwards.
		mAvailableBusses = pStandardSVT.mAvailableBusses;
	}

	@Override
	public boolean isValid() {
		// Valid only if the inherited check passes and every ECU from getECUList reports complete;
		// the loop stops at the first incomplete ECU.
		boolean valid = super.isValid();

		List<ECU> ecus = getECUList();
		int n = ecus.size();
		for (int i = 0; i < n; i++) {
			ECU ecu = ecus.get(i);
			valid = valid && ecu.isComplete();
			if (!valid) {
				break;
			}
		}
		return valid;
	}

	/**
	 * @return string containing the SVT as an XML String.
	 */
	public String getAsXML() {
		// The SVT acts as its own helper, so no comparison info is written and the ECU and SGBMID
		// lists come straight from this object.
		return getAsXML(this);
	}

	/**
	 * Put the complete SVT into a given XML transformer handler.
	 * 
	 * @param handler
	 *            transformer handler to put the SVT into
	 * @param pHelper
	 *            SVTHelper compatible with this SVT
	 */
	public void putInXML(@Nonnull TransformerHandler handler, @Nonnull SVTXMLHelper pHelper) {
		// Writes, in order: header, then standardSVT with one ecu element per helper ECU, then the
		// corrupt ECUs, then the HO identifier. It does not open or close the svt root element;
		// the caller must do that, as getAsXML does.
		try {
			// Header
			mSVTHeader.getAsXMLForSVT(handler);

			// StandardSVT Tag
			AttributesImpl stdAttr = new AttributesImpl();
			String version = Integer.toString(getVersion());
			stdAttr.addAttribute("", "", SVT_VERSION, "CDATA", version);

			handler.startElement("", "", STANDARDSVT, stdAttr);

			// Put the ECUs into the XML
			List<ECU> ecus = pHelper.getECUList();
			// ECUs come from the helper rather than from this object, so a helper may supply a
			// different list than getECUs.
			int n = ecus.size();
			for (int i = 0; i < n; i++) {
				ECU ecu = ecus.get(i);

				// Generate ECU Tag
				AttributesImpl ai = new AttributesImpl();
				// baseVariant is always written; the other three attributes only when non-null,
				// which matches the hasAttribute checks in parseXMLFromElement.
				ai.addAttribute("", "", BASE_VARIANT, "CDATA", ecu.getBaseVariant());

				String serialNumber = ecu.getSerialNumber();
				if (serialNumber != null) {
					ai.addAttribute("", "", SERIAL_NUMBER, "CDATA", serialNumber);
				}

				String ecuVariant = ecu.getEcuVariant();
				if (ecuVariant != null) {
					ai.addAttribute("", "", ECU_VARIANT, "CDATA", ecuVariant);
				}

				String bntnName = ecu.getBNTNName();
				if (bntnName != null) {
					ai.addAttribute("", "", NAME_BNTN, "CDATA", bntnName);
				}

				handler.startElement("", "", ECU, ai);

				// Tag containing all diagAddresses
				handler.startElement("", "", DIAG_ADDRESSES, NO_ATTRIBUTES);

				List<DiagAddress> diags = ecu.getDiagAddresses();
				int m = diags.size();
				for (int j = 0; j < m; j++) {
					DiagAddress diagAddress = diags.get(j);

					// Generate DiagAddress Tag, containing physicalOffset
					// Attribute
					AttributesImpl diagAttr = new AttributesImpl();
					// The offset is written in decimal, the same base Integer.parseInt uses when
					// reading it back.
					Integer offsetAsInteger = diagAddress.getOffsetAsInt();
					diagAttr.addAttribute("", "", OFFSET, "CDATA", offsetAsInteger.toString());
					handler.startElement("", "", DIAG_ADDRESS, diagAttr);

					handler.endElement("", "", DIAG_ADDRESS); // close
																// DiagAddress
				}

				handler.endElement("", "", DIAG_ADDRESSES);

				// ECUDetailInfo
				ECUDetailInfo detailInfo = ecu.getDetailInfo();
				if (detailInfo != null) {
					detailInfo.getAsXMLForSVT(handler);
				}

				// SVK
				AttributesImpl standardSVKAttr = new AttributesImpl();
				StandardSVK ecuSVK = ecu.getSVK();
				// Both SVK bytes are written as numbers through ByteUtil; parseXMLFromElement
				// masks the parsed value with 0xFF before casting back to byte.
				standardSVKAttr.addAttribute("", "", SVK_VERSION, "CDATA",
						Integer.toString(ByteUtil.byteToUnsignedByte(ecuSVK.getSVKVersion())));
				standardSVKAttr.addAttribute("", "", PROG_DEP_CHECKED, "CDATA",
						Integer.toString(ByteUtil.byteToUnsignedByte(ecuSVK.getProgDepChecked())));

				handler.startElement("", "", STANDARDSVK, standardSVKAttr);

				// SGBMIDs are taken from the helper; for this class that is the ECU's own SVK
				// list.
				List<SGBMID> sgbmids = pHelper.getSGBMIDs(ecu);
				int m1 = sgbmids.size();
				for (int j = 0; j < m1; j++) {
					handler.startElement("", "", PARTIDENT, NO_ATTRIBUTES);
					SGBMID sgbmid = sgbmids.get(j);
					sgbmid.addAsXML(handler);

					// Comparison info is added only when the helper reports it; this class reports
					// false, so getAsXML() never reaches the isInSVT methods.
					if (pHelper.hasComparisonInfo()) {
						AttributesImpl ciAttr = new AttributesImpl();
						ciAttr.addAttribute("", "", CONTAINEDINSVTSOLL, "CDATA", isInSVTSoll(ecu, sgbmid) ? TRUE : FALSE);
						ciAttr.addAttribute("", "", CONTAINEDINSVTIST, "CDATA", isInSVTIst(ecu, sgbmid) ? TRUE : FALSE);
						handler.startElement("", "", SVKCOMPARISONINFO, ciAttr);
						handler.endElement("", "", SVKCOMPARISONINFO);
					}
					handler.endElement("", "", PARTIDENT); // close
															// partIdentification
				}

				handler.endElement("", "", STANDARDSVK); // closes standardSVK

				// Status Info
				ECUStatusInfo statusInfo = ecu.getStatusInfo();
				if (statusInfo != null) {
					statusInfo.getAsXMLForSVT(handler);
				}

				if (pHelper.hasComparisonInfo()) {
					AttributesImpl ciAttr = new AttributesImpl();
					// The per-ECU comparison element comes after the status info;
					// parseXMLFromElement finds it by tag name, so its position is not relied upon
					// when reading.
					ciAttr.addAttribute("", "", CONTAINEDINSVTSOLL, "CDATA", isInSVTSoll(ecu) ? TRUE : FALSE);
					ciAttr.addAttribute("", "", CONTAINEDINSVTIST, "CDATA", isInSVTIst(ecu) ? TRUE : FALSE);
					handler.startElement("", "", ECUCOMPARISONINFO, ciAttr);
					handler.endElement("", "", ECUCOMPARISONINFO);
				}

				handler.startElement("", "", BUSCONNECTIONS, NO_ATTRIBUTES);

				// Each bus is written with its name from toString and its numeric id; reading
				// resolves both against the available bus set.
				List<BusName> busses = ecu.getBusConnections();

				int size = busses.size();
				for (int counter = 0; counter < size; counter++) {
					BusName bus = busses.get(counter);
					AttributesImpl busAttr = new AttributesImpl();
					busAttr.addAttribute("", "", BUSTYPE, "CDATA", bus.toString());
					busAttr.addAttribute("", "", BUSID, "CDATA", Integer.toString(bus.getId()));

					handler.startElement("", "", BUSCONNECTION, busAttr);

					handler.endElement("", "", BUSCONNECTION);
				}

				handler.endElement("", "", BUSCONNECTIONS);

				// Diagnostic bus and gateway address are only written for SVT version 6 or higher,
				// while parseXMLFromElement reads them whenever the elements are present.
				if (getVersion() >= 6) {
					if (ecu.getDiagnosticBus() != null) {
						AttributesImpl diagBusAttr = new AttributesImpl();
						diagBusAttr.addAttribute("", "", BUSTYPE, "CDATA", ecu.getDiagnosticBus().toString());
						diagBusAttr.addAttribute("", "", BUSID, "CDATA", Integer.toString(ecu.getDiagnosticBus().getId()));
						handler.startElement("", "", DIAGBUSCONNECTION, diagBusAttr);
						handler.endElement("", "", DIAGBUSCONNECTION);
					}

					if (ecu.getGatewayDA() != null) {
						DiagAddress gatewayDA = ecu.getGatewayDA();
						AttributesImpl diagAttr = new AttributesImpl();
						Integer offsetAsInt = gatewayDA.getOffsetAsInt();
						diagAttr.addAttribute("", "", OFFSET, "CDATA", offsetAsInt.toString());
						handler.startElement("", "", GATEWAY_DIAG_ADDRESS, diagAttr);
						handler.endElement("", "", GATEWAY_DIAG_ADDRESS);
					}
				}

				// PDX infos have no version gate and are written last inside the ecu element.
				if (ecu.getPdxInfos() != null) {
					ecu.getPdxInfos().getAsXMLForSVT(handler);
				}

				handler.endElement("", "", ECU); // closes ECU
			}

			// Corrupt ECUs are written without attributes, with only their diagnostic addresses,
			// an empty standardSVK and their status info.
			List<ECU> corruptECUs = getCorruptECUs();
			for (int i = 0; i < corruptECUs.size(); i++) {
				ECU ecu = corruptECUs.get(i);
				handler.startElement("", "", ECU, NO_ATTRIBUTES);

				handler.startElement("", "", DIAG_ADDRESSES, NO_ATTRIBUTES);

				List<DiagAddress> diags = ecu.getDiagAddresses();
				int m = diags.size();
				for (int j = 0; j < m; j++) {
					DiagAddress diagAddress = diags.get(j);
					AttributesImpl diagAttr = new AttributesImpl();
					Integer offsetAsInt = diagAddress.getOffsetAsInt();
					diagAttr.addAttribute("", "", OFFSET, "CDATA", offsetAsInt.toString());
					handler.startElement("", "", DIAG_ADDRESS, diagAttr);
					handler.endElement("", "", DIAG_ADDRESS); 
				}

				handler.endElement("", "", DIAG_ADDRESSES);

				handler.startElement("", "", STANDARDSVK, NO_ATTRIBUTES);
				handler.endElement("", "", STANDARDSVK); 

				ecu.getStatusInfo().getAsXMLForSVT(handler);

				handler.endElement("", "", ECU); // closes ECU
			}

			// The HO identifier element is written only when the signature has been set.
			if (mHOSet) {
				AttributesImpl hoAttr = new AttributesImpl();

				DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

				// pad the HO signature with leading zeros
				long sig = 0;
				byte[] hoSig = getHOSignature();
				for (byte element : hoSig) {
					sig = (sig << 8) + (0xFF & element);
				}

				// Continuing the example, "123456" is padded to "000000123456" and substring(6)
				// keeps "123456", the last six hex digits.
				String sigString = Long.toHexString(sig).toUpperCase();
				while (sigString.length() < 12) {
					sigString = '0' + sigString;
				}
				sigString = sigString.substring(6);

				hoAttr.addAttribute("", "", HO, "CDATA", sigString);
				// The HO date is written as year-month-day, for example 2000-01-31 for 31 January
				// 2000.
				hoAttr.addAttribute("", "", DATE, "CDATA", dateFormatter.format(getHOSignatureDate()));
				handler.startElement("", "", HOIDENT, hoAttr);
				handler.endElement("", "", HOIDENT);
			}

			handler.endElement("", "", STANDARDSVT); // closes standardSVT

			// End of standard SVT
		} catch (Exception e) {
			// Any exception thrown while writing is handed to ExceptionHandler.handleXMLException.
			ExceptionHandler.handleXMLException(e);
		}
	}

	/**
	 * Construct and return a String with the XML representation of this SVT.
	 * 
	 * @param pHelper
	 *            the helper to be used
	 * @return string representation of this SVT
	 */
	public String getAsXML(@Nonnull SVTXMLHelper pHelper) {
		Precondition.notNull(pHelper, "pHelper");
		// Serialization refuses to start if isValid is false, for example when any ECU is
		// incomplete.
		if (!isValid()) {
			throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.NO_VALID_SVT);
		}

		StringWriter writer = new StringWriter();

		try {
			// Create a Transformer
			TransformerHandler handler = ((SAXTransformerFactory) SAXTransformerFactory.newInstance())
					.newTransformerHandler();
			Transformer serializer = handler.getTransformer();

			// Indenting
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Indentation width property of the Apache-based transformer, used together with
			// INDENT=yes to get four-space indentation.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

			handler.setResult(new StreamResult(writer));
			handler.startDocument();

			// SVT Tag
			AttributesImpl svtAttr = new AttributesImpl();
			// The namespace is added as an ordinary attribute named xmlns on the svt root element.
			svtAttr.addAttribute("", "", NS, "CDATA", NS_VERSION);
			handler.startElement("", "", SVT, svtAttr);

			// putInXML writes everything inside the root element that was just opened here.
			putInXML(handler, pHelper);

			handler.endElement("", "", SVT); // closes svt
			handler.endDocument();

			writer.close();
		} catch (Exception e) {
			ExceptionHandler.handleXMLException(e);
		}

		// The writer is returned even if an exception was handed to the handler, so the text holds
		// whatever was written up to that point.
		return writer.toString();
	}

	public void parseXML(@Nonnull String pSVTAsXML) {
		Precondition.notNull(pSVTAsXML, "pSVTAsXML");
		// Wraps the string in a reader-backed InputSource so both entry points share one parsing
		// path.
		parseXML(new InputSource(new StringReader(pSVTAsXML)));
	}

	public void parseXML(@Nonnull InputSource pInputSource) {
		// This object serves as the helper, so parsing expects no comparison info elements.
		parseXML(pInputSource, this);
	}

	public void parseXMLFromElement(@Nonnull Element pRoot, @Nonnull SVTXMLHelper pHelper) {
		// Parsed ECUs are appended to the current list; existing entries are kept, so parsing into
		// a filled SVT grows it.
		try {
			// header
			Element header = (Element) pRoot.getElementsByTagName(HEADER).item(0);
			mSVTHeader.parseFromSVTXML(header);

			// standardSVT
			Element stdsvtElement = (Element) pRoot.getElementsByTagName(STANDARDSVT).item(0);
			// svtVersion must be a decimal integer; a missing or malformed value makes parseInt
			// throw, and the exception is passed to the handler.
			String version = stdsvtElement.getAttribute(SVT_VERSION);
			setVersion(Integer.parseInt(version));

			// getElementsByTagName searches all descendants in document order, so every ecu
			// element under standardSVT is read here, including those written for corrupt ECUs.
			NodeList ecuElements = stdsvtElement.getElementsByTagName(ECU);
			List<ECU> ecus = getECUs();

			int n = ecuElements.getLength();
			for (int i = 0; i < n; i++) {
				Element ecuElement = (Element) ecuElements.item(i);
				ECU ecu = new ECU();

				// ECU attributes
				if (ecuElement.hasAttribute(BASE_VARIANT)) {
					ecu.setBaseVariant(ecuElement.getAttribute(BASE_VARIANT));
				}

				if (ecuElement.hasAttribute(SERIAL_NUMBER)) {
					ecu.setSerialNumber(ecuElement.getAttribute(SERIAL_NUMBER));
				}

				if (ecuElement.hasAttribute(ECU_VARIANT)) {
					ecu.setEcuVariant(ecuElement.getAttribute(ECU_VARIANT));
				}

				if (ecuElement.hasAttribute(NAME_BNTN)) {
					ecu.setBNTNName(ecuElement.getAttribute(NAME_BNTN));
				}

				// The first diagnosticAddresses element is required; the gateway address uses a
				// different tag name and is never picked up here.
				Element diagsElement = (Element) ecuElement.getElementsByTagName(DIAG_ADDRESSES).item(0);
				NodeList diagElements = diagsElement.getElementsByTagName(DIAG_ADDRESS);
				List<DiagAddress> diags = ecu.getDiagAddresses();
				int m = diagElements.getLength();
				for (int j = 0; j < m; j++) {
					Element diagElement = (Element) diagElements.item(j);
					// Offsets are parsed as decimal, matching the toString used when writing.
					DiagAddress diag = new DiagAddress(Integer.parseInt(diagElement.getAttribute(OFFSET)));
					diags.add(diag);
				}

				NodeList detailInfos = ecuElement.getElementsByTagName(DETAIL_INFO);
				// Only the first detail info element of the ECU is used; the same rule applies to
				// status and PDX infos below.
				if ((detailInfos != null) && (detailInfos.getLength() > 0)) {
					ECUDetailInfo detailInfo = new ECUDetailInfo((Element) detailInfos.item(0));
					ecu.setDetailInfo(detailInfo);
				}

				NodeList statusInfos = ecuElement.getElementsByTagName(STATUS_INFO);
				if ((statusInfos != null) && (statusInfos.getLength() > 0)) {
					ECUStatusInfo statusInfo = new ECUStatusInfo((Element) statusInfos.item(0));
					ecu.setStatusInfo(statusInfo);
				}

				NodeList pdxInfos = ecuElement.getElementsByTagName("pdxInfos");
				if (pdxInfos.getLength() > 0) {
					ecu.setPdxInfos(new ECUPdxInfos((Element) pdxInfos.item(0)));
				}

				NodeList busConnections = ecuElement.getElementsByTagName(BUSCONNECTIONS);
				if ((busConnections != null) && (busConnections.getLength() > 0)) {
					NodeList connectionElements = ((Element) busConnections.item(0)).getElementsByTagName(BUSCONNECTION);
					List<BusName> busses = ecu.getBusConnections();

					int m1 = connectionElements.getLength();
					for (int j = 0; j < m1; j++) {
						Element busElement = (Element) connectionElements.item(j);
						BusName bus;
						// busID is required; busType is optional, and the lookup variant that also
						// takes the type name is used only when it is present.
						int id = Integer.parseInt(busElement.getAttribute(BUSID));
						if (busElement.hasAttribute(BUSTYPE)) {
							bus = BusName.getBusName(getAvailableBusses(), id, busElement.getAttribute(BUSTYPE));
						} else {
							bus = BusName.getBusName(getAvailableBusses(), id);
						}
						busses.add(bus);
					}
				}

				// Read regardless of svtVersion; only the first element is used.
				NodeList diagnosticBus = ecuElement.getElementsByTagName(DIAGBUSCONNECTION);
				if (diagnosticBus.getLength() != 0) {
					Element diagnosticBusElem = (Element) diagnosticBus.item(0);
					Integer id = Integer.parseInt(diagnosticBusElem.getAttribute(BUSID));
					if (diagnosticBusElem.hasAttribute(BUSTYPE)) {
						String type = diagnosticBusElem.getAttribute(BUSTYPE);
						ecu.setDiagnosticBus(BusName.getBusName(getAvailableBusses(), id, type));
					} else {
						ecu.setDiagnosticBus(BusName.getBusName(getAvailableBusses(), id));
					}
				}

				NodeList gatewayDA = ecuElement.getElementsByTagName(GATEWAY_DIAG_ADDRESS);
				if (gatewayDA.getLength() != 0) {
					Element gatewayDAElem = (Element) gatewayDA.item(0);
					ecu.setGatewayDA(new DiagAddress(Integer.parseInt(gatewayDAElem.getAttribute(OFFSET))));
				}

				// SVK
				Element stdsvkElement = (Element) ecuElement.getElementsByTagName(STANDARDSVK).item(0);
				if (stdsvkElement.hasAttribute(SVK_VERSION)) {
					// The parsed int is masked to its low eight bits: "200" becomes byte -56, and
					// "300" becomes 44.
					byte parsedByte = (byte) (Integer.parseInt(stdsvkElement.getAttribute(SVK_VERSION)) & 0xFF);
					ecu.getSVK().setSVKVersion(parsedByte);
				}

				if (stdsvkElement.hasAttribute(PROG_DEP_CHECKED)) {
					byte parsedByte = (byte) (Integer.parseInt(stdsvkElement.getAttribute(PROG_DEP_CHECKED)) & 0xFF);
					ecu.getSVK().setProgDepChecked(parsedByte);
				}

				NodeList sgbmidElements = stdsvkElement.getElementsByTagName(PARTIDENT);
				List<SGBMID> sgbmids = ecu.getSVK().getSGBMIDs();

				// With comparison info, the ECU-level flags are "true" only for the exact string
				// true; anything else counts as false.
				if (pHelper.hasComparisonInfo()) {
					Element cin = (Element) ecuElement.getElementsByTagName(ECUCOMPARISONINFO).item(0);
					boolean inSoll = cin.getAttribute(CONTAINEDINSVTSOLL).equals(TRUE);
					boolean inIst = cin.getAttribute(CONTAINEDINSVTIST).equals(TRUE);
					pHelper.addECU(ecu, inSoll, inIst);
				}

				// SGBMIDs are appended in document order to the list held by the ECU's SVK.
				int m1 = sgbmidElements.getLength();
				for (int j = 0; j < m1; j++) {
					Element sgbmidElement = (Element) sgbmidElements.item(j);
					SGBMID sgbmid = SGBMID.parseXML(sgbmidElement);
					sgbmids.add(sgbmid);

					if (pHelper.hasComparisonInfo()) {
						Element cin = (Element) sgbmidElement.getElementsByTagName(SVKCOMPARISONINFO).item(0);
						boolean inSoll = cin.getAttribute(CONTAINEDINSVTSOLL).equals(TRUE);
						boolean inIst = cin.getAttribute(CONTAINEDINSVTIST).equals(TRUE);
						pHelper.addSVKComparisonInfo(ecu, sgbmid, inSoll, inIst);
					}
				}

				ecus.add(ecu);
			}

			// Only the first HO identifier is used.
			NodeList hoElements = stdsvtElement.getElementsByTagName(HOIDENT);
			if (hoElements.getLength() > 0) {
				Element hoElement = (Element) hoElements.item(0);

				try {
					// The HO attribute is read as hex: "123456" becomes 0x123456 and is spread
					// from the last byte backwards into {0,0,0,0x12,0x34,0x56}.
					long sig = Long.parseLong(hoElement.getAttribute(HO), 16);

					byte[] sigBytes = new byte[6];
					for (int i = sigBytes.length - 1; i >= 0; --i) {
						sigBytes[i] = (byte) (sig & 0XFF);
						sig >>= 8;
					}
					// A non-hex value is swallowed, leaving the signature as it was; the date
					// below is still parsed.
					setHOSignature(sigBytes);
				} catch (NumberFormatException e) {
					// do nothing
				}

				String date = hoElement.getAttribute(DATE);
				setHOSignatureDate(DateUtil.parseDate(date));
			}
		} catch (Exception e) {
			ExceptionHandler.handleXMLException(e);
		}
	}

	public void parseXML(@Nonnull InputSource pInputSource, @Nonnull SVTXMLHelper pHelper) {
		Precondition.notNull(pInputSource, "pInputSource");
		Precondition.notNull(pHelper, "pHelper");
		try {
			// The factory is configured so the parser does not fetch external entities or external
			// DTDs; the document must be complete in itself.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document document = builder.parse(pInputSource);

			Element root = document.getDocumentElement();
			// Parsing starts at the document root, which parseXMLFromElement searches for the
			// header and standardSVT elements.
			parseXMLFromElement(root, pHelper);
		} catch (Exception e) {
			ExceptionHandler.handleXMLException(e);
		}
	}

	/**
	 * @return VIN for this SVT
	 */
	public String getVIN() {
		// VIN and creation data are all kept in the header object, not in the inherited
		// StandardSVT fields.
		return mSVTHeader.getVIN();
	}

	/**
	 * Set the VIN into the SVT
	 * 
	 * @param pVIN
	 *            VIN to be stored
	 */
	public void setVIN(@Nonnull String pVIN) {
		mSVTHeader.setVIN(pVIN);
	}

	public Date getCreated() {
		return mSVTHeader.getCreated();
	}

	public void setCreated(@Nonnull Date pCreated) {
		mSVTHeader.setCreated(pCreated);
	}

	public String getCreatedBy() {
		return mSVTHeader.getCreatedBy();
	}

	public void setCreatedBy(@Nonnull String pCreatedBy) {
		mSVTHeader.setCreatedBy(pCreatedBy);
	}

	// SVTXMLHelper methods
	@Override
	public List<ECU> getECUList() {
		// This class supplies its own ECU list to the serializer.
		return getECUs();
	}

	@Override
	public boolean hasComparisonInfo() {
		// Returning false means putInXML and parseXMLFromElement neither write nor expect
		// comparison elements when this class is the helper.
		return false;
	}

	private boolean isInSVTSoll(@Nonnull ECU pECU) {
		// Always throws a state exception whose context carries the ECU's primary diagnostic
		// offset and base variant; the same holds for the three overloads below.
		throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ABSTRACT_METHOD_CALL, new ExecutionContext(
				pECU.getPrimaryDiagAddress().getOffsetAsInt(), pECU.getBaseVariant()));
	}

	private boolean isInSVTIst(@Nonnull ECU pECU) {
		throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ABSTRACT_METHOD_CALL, new ExecutionContext(
				pECU.getPrimaryDiagAddress().getOffsetAsInt(), pECU.getBaseVariant()));
	}

	private boolean isInSVTSoll(@Nonnull ECU pECU, @Nullable SGBMID pID) {
		throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ABSTRACT_METHOD_CALL, new ExecutionContext(
				pECU.getPrimaryDiagAddress().getOffsetAsInt(), pECU.getBaseVariant()));
	}

	private boolean isInSVTIst(@Nonnull ECU pECU, @Nullable SGBMID pID) {
		throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ABSTRACT_METHOD_CALL, new ExecutionContext(
				pECU.getPrimaryDiagAddress().getOffsetAsInt(), pECU.getBaseVariant()));
	}

	@Override
	public List<SGBMID> getSGBMIDs(@Nonnull ECU pECU) {
		// Returns the SVK's own list, so changes to it change the ECU.
		return pECU.getSVK().getSGBMIDs();
	}

	@Override
	public void addECU(@Nonnull ECU pECU, boolean pInSoll, boolean pInIst) {
		// The two flags are ignored; the ECU is simply appended to the main list.
		List<ECU> ecuList = getECUs();
		ecuList.add(pECU);
	}

	@Override
	public void addSVKComparisonInfo(@Nullable ECU pECU, @Nullable SGBMID pID, boolean pInSoll, boolean pInIst) {
		// NO-OP
	}

	public void filter(@Nonnull ProcessClass.PCFilter pPCFilter) {
		// Applies the filter to every ECU in the main list; corrupt ECUs are not passed to it.
		for (ECU ecu : getECUs()) {
			ecu.filter(pPCFilter);
		}
	}
}

package com.torvatec.psdz.backupdata;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.internal.DataConversion;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The ID backup of a vehicle (file IDBackup.bak): the individual data of its ECUs, as XML. The
 * memory object files lie in the folder of the backup file.
 */
public class ApplicationBackupData {

	private static final String ROOT = "ApplicationBackupData";
	private static final String VIN = "vin";
	private static final String APP_DATA = "applicationData";
	private static final String DIAG_ADDRESS = "diagAddress";
	private static final String BASE_VARIANT = "baseVariant";
	private static final String MEM_OBJ = "memoryObjects";
	private static final String RECORD = "dataRecord";
	private static final String RECORD_ID = "id";
	private static final String RECORD_DATA = "data";

	private final String mVin;
	private final List<ApplicationData> mApplicationData = new ArrayList<>();

	public ApplicationBackupData(String pVin) {
		mVin = pVin;
	}

	public String getVin() {
		return mVin;
	}

	public List<ApplicationData> getApplicationDataList() {
		return mApplicationData;
	}

	public void addApplicationData(ApplicationData pApplicationData) {
		mApplicationData.add(pApplicationData);
	}

	public boolean containsApplicationData(ECUIdentifier pEcuIdentifier) {
		for (ApplicationData each : mApplicationData) {
			if (each.getECUIdentifier().equals(pEcuIdentifier)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads a backup file. A missing file gives an empty backup, unless pMustExist.
	 */
	public static ApplicationBackupData readAppBackup(File pBackupFile, boolean pMustExist) {
		if (!pBackupFile.exists()) {
			if (pMustExist) {
				throw new PSdZArgumentException(PSdZErrorCodes.IO_ERROR_DURING_BACKUP_READ, pBackupFile.getPath());
			}
			return new ApplicationBackupData(null);
		}
		try (InputStream in = new FileInputStream(pBackupFile)) {
			return parseXML(new InputSource(in), pBackupFile.getAbsoluteFile().getParentFile());
		} catch (IOException e) {
			throw new PSdZArgumentException(PSdZErrorCodes.IO_ERROR_DURING_BACKUP_READ, e);
		}
	}

	public static ApplicationBackupData parseXML(InputSource pSource, File pBackupPath) throws IOException {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = factory.newDocumentBuilder().parse(pSource);
		} catch (SAXException | javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException("backup is no valid XML: " + e.getMessage(), e);
		}
		Element root = document.getDocumentElement();
		String vin = root.getAttribute(VIN);
		ApplicationBackupData result = new ApplicationBackupData(vin.isEmpty() ? null : vin);
		NodeList appDataNodes = root.getElementsByTagName(APP_DATA);
		for (int i = 0; i < appDataNodes.getLength(); i++) {
			Element appDataElement = (Element) appDataNodes.item(i);
			ApplicationData appData = new ApplicationData(new ECUIdentifier(
					new DiagAddress(Integer.parseInt(appDataElement.getAttribute(DIAG_ADDRESS))),
					appDataElement.getAttribute(BASE_VARIANT)));
			Map<Integer, byte[]> light = appData.getIndivDataLight();
			for (Node child = appDataElement.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (MEM_OBJ.equals(child.getNodeName())) {
					appData.addMemoryObject(ApplicationMemoryObject.parseXML(child, pBackupPath));
				} else if (RECORD.equals(child.getNodeName())) {
					Element record = (Element) child;
					light.put(Integer.valueOf(record.getAttribute(RECORD_ID)), hexToBytes(record.getAttribute(RECORD_DATA)));
				}
			}
			result.addApplicationData(appData);
		}
		return result;
	}

	/** Writes the backup as XML to pFilename in pTargetDir. */
	public void saveToFile(File pTargetDir, String pFilename) throws IOException {
		try (OutputStream out = Files.newOutputStream(new File(pTargetDir, pFilename).toPath())) {
			SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			TransformerHandler handler = factory.newTransformerHandler();
			handler.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
			handler.setResult(new StreamResult(out));
			handler.startDocument();
			AttributesImpl rootAttrs = new AttributesImpl();
			if (mVin != null) {
				rootAttrs.addAttribute("", "", VIN, "CDATA", mVin);
			}
			handler.startElement("", "", ROOT, rootAttrs);
			for (ApplicationData appData : mApplicationData) {
				AttributesImpl attrs = new AttributesImpl();
				attrs.addAttribute("", "", DIAG_ADDRESS, "CDATA",
						String.valueOf(appData.getECUIdentifier().getDiagAddress().getOffsetAsInt()));
				attrs.addAttribute("", "", BASE_VARIANT, "CDATA", appData.getECUIdentifier().getBaseVariant());
				handler.startElement("", "", APP_DATA, attrs);
				for (ApplicationMemoryObject memoryObject : appData.getMemoryObjectList()) {
					// the files lie beside the backup: only their names are written, a read backup
					// holds them with their full path
					AttributesImpl memAttrs = new AttributesImpl();
					memAttrs.addAttribute("", "", "memoryObjectIdentifier", "CDATA",
							DataConversion.getMemObjIDAsString(memoryObject.getKey()));
					memAttrs.addAttribute("", "", "memorySize", "CDATA", String.valueOf(memoryObject.getMemorySize()));
					if (memoryObject.getSavedToFile() != null) {
						memAttrs.addAttribute("", "", "savedToFile", "CDATA", new File(memoryObject.getSavedToFile()).getName());
					}
					handler.startElement("", "", MEM_OBJ, memAttrs);
					handler.endElement("", "", MEM_OBJ);
				}
				for (Map.Entry<Integer, byte[]> record : appData.getIndivDataLight().entrySet()) {
					AttributesImpl recordAttrs = new AttributesImpl();
					recordAttrs.addAttribute("", "", RECORD_ID, "CDATA", record.getKey().toString());
					recordAttrs.addAttribute("", "", RECORD_DATA, "CDATA", bytesToHex(record.getValue()));
					handler.startElement("", "", RECORD, recordAttrs);
					handler.endElement("", "", RECORD);
				}
				handler.endElement("", "", APP_DATA);
			}
			handler.endElement("", "", ROOT);
			handler.endDocument();
		} catch (SAXException | TransformerException e) {
			throw new IOException("could not write " + pFilename, e);
		}
	}

	private static String bytesToHex(byte[] pBytes) {
		StringBuilder sb = new StringBuilder();
		for (byte each : pBytes) {
			sb.append(String.format("%02X", each & 0xFF));
		}
		return sb.toString();
	}

	private static byte[] hexToBytes(String pHex) {
		byte[] result = new byte[pHex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(pHex.substring(2 * i, 2 * i + 2), 16);
		}
		return result;
	}
}

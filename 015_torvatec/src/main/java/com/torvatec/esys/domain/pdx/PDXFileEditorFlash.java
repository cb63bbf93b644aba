package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Editor of the flash ODX file (odx-f) of an ECU variant: ODX/FLASH with one ECU-MEM whose
 * DATABLOCKs (SHORT-NAME = reference name of the SWE) point to EXTERN-FLASHDATAs (DATAFILE = SWE
 * file), and one ECU-MEM-CONNECTOR whose LAYER-REFs name the ECU variant and its base variant.
 */
public class PDXFileEditorFlash {

	private static final Logger LOGGER = Logger.getLogger(PDXFileEditorFlash.class);

	private static final String DLC = "_DLC";

	private Document doc;

	/**
	 * @return the model, null if the file cannot be read
	 */
	public Object open(File file) throws EsysException {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			dropIndentation(doc.getDocumentElement());
			return doc;
		} catch (Exception e) {
			LOGGER.warn("flash file " + file + " not readable: " + e);
			return null;
		}
	}

	public void createNewOdxModel() throws EsysException {
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new EsysException("C1001", new Object[] { "odx-f" }, e);
		}
		Element odx = add(doc, "ODX");
		odx.setAttribute("MODEL-VERSION", "2.0.1");
		Element flash = add(odx, "FLASH");
		add(flash, "SHORT-NAME");
		Element mem = add(add(add(flash, "ECU-MEMS"), "ECU-MEM"), "MEM");
		((Element) mem.getParentNode()).insertBefore(doc.createElement("SHORT-NAME"), mem);
		Element session = add(add(mem, "SESSIONS"), "SESSION");
		add(session, "SHORT-NAME").setTextContent("SESSION");
		add(session, "DATABLOCK-REFS");
		add(mem, "DATABLOCKS");
		add(mem, "FLASHDATAS");
		Element connector = add(add(flash, "ECU-MEM-CONNECTORS"), "ECU-MEM-CONNECTOR");
		add(connector, "SHORT-NAME");
		add(connector, "ECU-MEM-REF");
		add(add(connector, "LAYER-REFS"), "LAYER-REF");
		generateNewIds("NEW");
	}

	/**
	 * The reference names of the SWEs, in file order.
	 */
	public Vector<String> getSweFiles() {
		Vector<String> result = new Vector<String>();
		for (Element block : elements("DATABLOCK")) {
			result.add(text(block, "SHORT-NAME"));
		}
		return result;
	}

	public void addSWEEntry(SWEDetailInfo sweDetailInfo) {
		String name = sweDetailInfo.getReferenceName();
		String blockId = "DB." + name;
		String dataId = "FD." + name;
		Element block = add(first("DATABLOCKS"), "DATABLOCK");
		block.setAttribute("ID", blockId);
		block.setAttribute("TYPE", sweDetailInfo.getProcessClass());
		add(block, "SHORT-NAME").setTextContent(name);
		add(block, "FLASHDATA-REF").setAttribute("ID-REF", dataId);
		Element data = add(first("FLASHDATAS"), "FLASHDATA");
		data.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "xsi:type", "EXTERN-FLASHDATA");
		data.setAttribute("ID", dataId);
		add(data, "SHORT-NAME").setTextContent(name);
		// path and version are wildcards of a late bound file name: "*/swfl_0000abcd.bin.*" (MOTOROLA-S for msr)
		add(data, "DATAFORMAT").setAttribute("SELECTION", "msr".equals(sweDetailInfo.getODXFileExtension()) ? "MOTOROLA-S" : "BINARY");
		Element file = add(data, "DATAFILE");
		file.setAttribute("LATEBOUND-DATAFILE", "true");
		file.setTextContent("*/" + name + "." + sweDetailInfo.getODXFileExtension() + ".*");
		add(first("DATABLOCK-REFS"), "DATABLOCK-REF").setAttribute("ID-REF", blockId);
	}

	public void deleteSWEEntry(String sweName) {
		for (Element block : elements("DATABLOCK")) {
			if (sweName.equals(text(block, "SHORT-NAME"))) {
				for (Element data : elements("FLASHDATA")) {
					if (data.getAttribute("ID").equals(((Element) block.getElementsByTagName("FLASHDATA-REF").item(0)).getAttribute("ID-REF"))) {
						data.getParentNode().removeChild(data);
					}
				}
				for (Element ref : elements("DATABLOCK-REF")) {
					if (ref.getAttribute("ID-REF").equals(block.getAttribute("ID"))) {
						ref.getParentNode().removeChild(ref);
					}
				}
				block.getParentNode().removeChild(block);
			}
		}
	}

	/**
	 * Names the flash data after the ECU variant; a non-null id is the id of the ECU variant in its
	 * diag file.
	 */
	public void setEcuName(String ecuName, String ecuVariantId) {
		setText(first("FLASH"), ecuName);
		setText((Element) first("MEM").getParentNode(), ecuName);
		setText(first("ECU-MEM-CONNECTOR"), ecuName);
		if (ecuVariantId != null) {
			Element ref = layerRef(0);
			ref.setAttribute("ID-REF", ecuVariantId);
			ref.setAttribute("DOCREF", ecuName + DLC);
			ref.setAttribute("DOCTYPE", "LAYER");
		}
	}

	public void setBasisRefFlash(String basis, String baseVariantId) {
		Element ref = layerRef(1);
		ref.setAttribute("ID-REF", baseVariantId == null ? "" : baseVariantId);
		ref.setAttribute("DOCREF", basis + DLC);
		ref.setAttribute("DOCTYPE", "LAYER");
	}

	public void changeBasisRefFlash(String basis, String baseVariantId) {
		setBasisRefFlash(basis, baseVariantId);
	}

	/**
	 * New IDs for the flash, its memory and its connector, named after the ECU variant.
	 */
	public void generateNewIds(String ecuVariantName) {
		String id = ecuVariantName + "." + IdGenerator.getTimeBasedId();
		first("FLASH").setAttribute("ID", "FL." + id);
		((Element) first("MEM").getParentNode()).setAttribute("ID", "EM." + id);
		first("SESSION").setAttribute("ID", "SE." + id);
		first("ECU-MEM-CONNECTOR").setAttribute("ID", "EMC." + id);
		first("ECU-MEM-REF").setAttribute("ID-REF", "EM." + id);
	}

	public void save(File file) throws EsysException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(doc), new StreamResult(file));
		} catch (Exception e) {
			throw new EsysException("C1001", new Object[] { file.getAbsolutePath() }, e);
		}
	}

	/** Whitespace between elements goes, so that save indents anew. */
	private static void dropIndentation(Node node) {
		for (Node n = node.getFirstChild(); n != null;) {
			Node next = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE && n.getTextContent().trim().isEmpty()
					&& (next != null || n.getPreviousSibling() != null)) {
				node.removeChild(n);
			} else {
				dropIndentation(n);
			}
			n = next;
		}
	}

	private Element layerRef(int index) {
		Element refs = first("LAYER-REFS");
		NodeList list = refs.getElementsByTagName("LAYER-REF");
		return index < list.getLength() ? (Element) list.item(index) : add(refs, "LAYER-REF");
	}

	private Element add(Node parent, String name) {
		return (Element) parent.appendChild(doc.createElement(name));
	}

	private Element first(String name) {
		return (Element) doc.getElementsByTagName(name).item(0);
	}

	private java.util.List<Element> elements(String name) {
		java.util.List<Element> result = new java.util.ArrayList<Element>();
		NodeList list = doc.getElementsByTagName(name);
		for (int i = 0; i < list.getLength(); i++) {
			result.add((Element) list.item(i));
		}
		return result;
	}

	private static String text(Element parent, String child) {
		NodeList list = parent.getElementsByTagName(child);
		return list.getLength() == 0 ? null : list.item(0).getTextContent();
	}

	/** Sets the SHORT-NAME that is a direct child of the element. */
	private void setText(Element element, String text) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if ("SHORT-NAME".equals(n.getNodeName())) {
				n.setTextContent(text);
				return;
			}
		}
		element.insertBefore(doc.createElement("SHORT-NAME"), element.getFirstChild()).setTextContent(text);
	}
}

/*
 * Selects TAL-executed files in two steps, a check of the last four characters of the name against
 * Const.POST_TAL_EXECUTED followed by schema validation. process loads an accepted file through
 * TALExecutedFactory and keeps the result and the file's parent directory. Subclasses read these
 * through getTALExecuted and getDir. Each process call replaces the earlier result, and
 * notifyDirectoryFinished condenses whatever result was loaded last.
 */
package com.torvatec.esys.domain.analyzer.action;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.analyzer.factory.TALExecutedFactory;
import com.torvatec.esys.domain.analyzer.log.TALExecutedXML;
import com.torvatec.esys.domain.analyzer.util.Const;
import com.torvatec.esys.domain.analyzer.util.SchemaValidation;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TALExecutedAction implements FileAction {

	private TALExecutedXML talExecutedXML;
	private File dir;
	private static Logger log = Logger.getLogger(TALExecutedAction.class);

	@Override
	public void notifyDirectoryFinished() throws IOException {
		// The result stays null until process has run, so a directory with no processed file
		// condenses nothing.
		if (getTALExecuted() != null) {
			getTALExecuted().condense();
		}
	}

	@Override
	public void process(File file) throws IOException, EsysException {
		// dir has to be set here because subclasses write their output files into getDir().
		talExecutedXML = TALExecutedFactory.getInstance().create(file);
		dir = file.getParentFile();
	}

	@Override
	public boolean accept(File file) {
		if (file == null) {
			return false;
		}

		String name = file.getName();

		// Only the last four characters of the name are matched. Names shorter than four
		// characters are rejected.
		if (name.length() < 4 || !Const.POST_TAL_EXECUTED.matcher(
				name.substring(name.length() - 4, name.length())).matches())
			return false;

		// Schema validation parses the whole file. A failure only logs at debug level and skips
		// the file, so no exception reaches the caller.
		SchemaValidation sv = new SchemaValidation();

		if (sv.validate(file) == false) {
			log.debug("ERROR: File: " + file.getName()
					+ " not processed. Invalid XML File");
			log.debug("CAUSE: " + sv.getErrorMessage());
			return false;
		} else {
			log.debug("Executed TAL Schema Version Supported.");
		}
		return true;
	}

	/**
	 * Parses the file with external general and parameter entities turned off, then returns the
	 * named attribute of the first "tal" element. If no such element exists, or parsing throws, it
	 * returns null.
	 */
	private String getNode(File file, String nodeName) {
		try {

			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			dbFactory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			dbFactory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(file);

			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName("tal");
			for (int temp = 0; temp < nList.getLength(); temp++) {

				Node nNode = nList.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;
					return eElement.getAttribute(nodeName);
				}
			}
		} catch (Exception e) {
			log.debug("Exception-message: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return null;
	}

	protected TALExecutedXML getTALExecuted() {
		return talExecutedXML;
	}

	protected File getDir() {
		return dir;
	}
}

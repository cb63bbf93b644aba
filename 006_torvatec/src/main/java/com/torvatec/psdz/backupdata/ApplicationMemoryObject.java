/*
 * Holds one memory object entry of a backup (an identifier byte array, a size and an optional file
 * path) and converts it to and from XML. setXML streams it as an empty memoryObjects element
 * through a SAX TransformerHandler. parseXML reads such a DOM element back and resolves the file
 * name against a backup directory. The identifier is turned into text and back only through
 * DataConversion.
 */
package com.torvatec.psdz.backupdata;

import com.torvatec.psdz.api.internal.DataConversion;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ApplicationMemoryObject {

	private static final String MEM_OBJ_ID = "memoryObjectIdentifier";

	private static final String MEM_SIZE = "memorySize";

	private static final String SAVED_TO_FILE = "savedToFile";

	/**
	 * Element name written by setXML; the three constants above are its attribute names.
	 */
	private static final String APP_MEM_OBJ = "memoryObjects";

	private final byte[] mMemoryObjectIdentifier;

	private final long mMemorySize;

	// this value can be null if no file property is contained in SWT XML
	private final String mSavedToFile;

	public ApplicationMemoryObject(byte[] pMemObjId, long pMemSize, String pSavedToFile) {
		mMemoryObjectIdentifier = pMemObjId;
		mMemorySize = pMemSize;
		mSavedToFile = pSavedToFile;
	}
	
	/**
	 * Used by parseXML when there is no usable file name, so the file path stays null.
	 */
	private ApplicationMemoryObject(byte[] pMemObjId, long pMemSize) {
		mMemoryObjectIdentifier = pMemObjId;
		mMemorySize = pMemSize;
		mSavedToFile = null;
	}

	public byte[] getKey() {
		return mMemoryObjectIdentifier;
	}

	public long getMemorySize() {
		return mMemorySize;
	}

	public String getSavedToFile() {
		return mSavedToFile;
	}

	public void setXML(TransformerHandler pHandler) throws SAXException {
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "", MEM_OBJ_ID, "CDATA",
				DataConversion.getMemObjIDAsString(mMemoryObjectIdentifier));
		attrs.addAttribute("", "", MEM_SIZE, "CDATA", String.valueOf(mMemorySize));
		// A null file path omits the attribute, so parseXML later reads it back as empty and uses
		// the constructor without a file.
		if (mSavedToFile != null) {
			attrs.addAttribute("", "", SAVED_TO_FILE, "CDATA", mSavedToFile);
		}

		pHandler.startElement("", "", APP_MEM_OBJ, attrs);
		pHandler.endElement("", "", APP_MEM_OBJ);
	}

	public static ApplicationMemoryObject parseXML(Node pNode, File pBackupPath) {
		Element element = (Element) pNode;
		String memObjIdString = element.getAttribute(MEM_OBJ_ID);
		// The identifier buffer is sized from the string first, then filled in place by the next
		// call.
		int length = DataConversion.getMemoryObjectIdentifierLength(memObjIdString);
		byte[] memObjId = new byte[length];
		DataConversion.setMemoryObjectIdentifierFromString(memObjIdString, memObjId);
		long memSize = Long.parseLong(element.getAttribute(MEM_SIZE));
		// DOM returns an empty string for an absent attribute, so a missing savedToFile ends up as
		// no file.
		String savedToFile = element.getAttribute(SAVED_TO_FILE);
		if ("".equals(savedToFile)) {
			return new ApplicationMemoryObject(memObjId, memSize);
		}

		try {
			String basePath = pBackupPath.getCanonicalPath();
			String filePath = basePath + File.separator + savedToFile;
			// Appending the separator keeps a sibling such as /data/backup2 from passing as inside
			// /data/backup. For example, base /data/backup with saved name ../x.bin resolves to
			// /data/x.bin and is rejected.
			String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (!new File(filePath).getCanonicalPath().startsWith(basePrefix)) {
				throw new IllegalArgumentException(
						"File '" + savedToFile + "' is not located inside the backup directory");
			}
			// The stored path is the joined path, not the canonical one used for the check.
			return new ApplicationMemoryObject(memObjId, memSize, filePath);
		} catch (IOException e) {
			return new ApplicationMemoryObject(memObjId, memSize);
		}
	}
}

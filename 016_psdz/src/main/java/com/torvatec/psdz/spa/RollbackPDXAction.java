/*
 * Undoes a PDX import: for each ABLOCK marked NEW or CHANGED it deletes the installed file and its
 * marker file, and leaves all other ABLOCKs untouched.
 */
package com.torvatec.psdz.spa;

import java.io.File;

import org.w3c.dom.Element;

public class RollbackPDXAction extends PDXAction {
	public RollbackPDXAction(PDXImport pPDXImport) {
		super(pPDXImport);
	}
	
	public boolean deleteFile(String pCompleteFileName, String pMimeType, PDXContainerIterator pIterator) {
		File file = CheckConsistencyPDXAction.getPath(pCompleteFileName, pMimeType, this.mPDXImport, pIterator);
		if (file != null) {
			String fn = file.getPath();
			// The marker path is the file path minus its last extension, e.g. dir/a.bin gives
			// dir/a, so the path must contain a dot.
			fn = fn.substring(0, fn.lastIndexOf("."));
			File marker = new File(fn);
			if (file.exists()) file.delete();
			if (marker.exists()) marker.delete();
		}
		return true;
		}
	
	public boolean handleElement(Element pABLOCKElement, PDXContainerIterator pIterator) {
		String filename = pIterator.requestFilename(pABLOCKElement);
		String upd = pIterator.requestUpdateStatus(pABLOCKElement);
		String mimeType = pIterator.requestMimeType(pABLOCKElement);
		// Returning true for every ABLOCK makes iterate report true for any catalog that has at
		// least one ABLOCK.
		if (upd.equals("NEW") || upd.equals("CHANGED"))
			deleteFile(filename, mimeType, pIterator);
		return true;
		}
	}

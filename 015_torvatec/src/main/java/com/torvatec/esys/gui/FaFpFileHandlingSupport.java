package com.torvatec.esys.gui;

import javax.swing.Action;

/**
 * File handling of the FA/FP editor: besides the usual actions it offers import and export of an
 * FA in the order XML form (the import and export actions of the FA module).
 */
public class FaFpFileHandlingSupport extends FileHandlingSupport {

	public FaFpFileHandlingSupport(AbstractView view, String moduleId, String moduleName, String fileExtension) {
		super(view, moduleId, moduleName, fileExtension);
	}

	public Action getActionImportFaISTAP() {
		return getActionImport();
	}

	public Action getActionExportFaISTAP() {
		return getActionExport();
	}
}

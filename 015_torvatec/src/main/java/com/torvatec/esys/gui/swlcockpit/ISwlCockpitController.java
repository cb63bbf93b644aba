package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

/**
 * Controller of the SVK preview panel (target SVT from the software logistics cockpit).
 */
public interface ISwlCockpitController {

	/** Runs in the GUI thread before the preview is requested (asks for the credentials). */
	void prepareSvkPreview() throws EsysException;

	/** Requests the preview and hands the generated target SVT on; runs in the background. */
	void generateSvkPreview(IProgressMonitor monitor) throws EsysException;
}

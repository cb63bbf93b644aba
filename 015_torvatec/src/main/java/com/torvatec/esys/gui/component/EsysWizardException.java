package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * A wizard page holds invalid input: the wizard shows that page and the message.
 */
public class EsysWizardException extends EsysAppException {

	private static final long serialVersionUID = 1L;

	private final int pageID;

	public EsysWizardException(int pageID, String msgId) {
		super(msgId);
		this.pageID = pageID;
	}

	public int getPageID() {
		return pageID;
	}
}

package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysAppException;

/**
 * Controller part of a {@link Wizard}: told when the user leaves a page.
 */
public interface IWizardController {

	/** @param currentPageNo ID of the page being left */
	void next(int currentPageNo) throws EsysAppException;

	/** @param currentPageNo ID of the page being left */
	void back(int currentPageNo) throws EsysAppException;

	/**
	 * @param currentPageNo ID of the current page
	 * @throws EsysWizardException to show the page it names instead of closing
	 */
	void finish(int currentPageNo) throws EsysAppException;

	/** @param currentPageNo index of the current page */
	void cancel(int currentPageNo) throws EsysAppException;
}

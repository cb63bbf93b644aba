package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.tal.TalLogic;

import java.io.File;

/**
 * Interface of Tal controller
 * 
 *
 */
public interface ITalCalculationController
{
	/**
	 * Calculates the TAL.
	 * 
	 * @param threadsMonitor
	 *            monitor
	 * @param configurationFiles
	 *            configurationFiles
	 * @throws EsysException
	 *             in case of errors
	 */
	void generateTal(final IProgressMonitor threadsMonitor, final File configurationFiles) throws EsysException;

	/**
	 * Open tal processing
	 * 
	 * @param threadsMonitor
	 *            monitor
	 * @throws EsysException
	 *             in case of errors
	 */
	void openTalProcessing(final IProgressMonitor threadsMonitor) throws EsysException;

	/**
	 * @param talPanel
	 *            the talPanel to set
	 */
	void setTalPanel(final TalCalculationControlsView.TalPanel talPanel);

	/**
	 * @return TAL logic
	 */
	TalLogic getTalLogic();

	/**
	 * disable US-"only besides"-Controls
	 */
	void disableOptionEcusFromSvt();

	/**
	 * enable US-"only besides"-Controls
	 * 
	 * @throws EsysException
	 *             in case of errors
	 */
	void enableOptionEcusFromSvt() throws EsysException;
}

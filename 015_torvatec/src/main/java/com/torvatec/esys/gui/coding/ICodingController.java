package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.tal.TAL;

/**
 * Controller of the coding panel: codes the ECUs (by FA, delivery state or provided NCDs) and
 * reads coding data and CPS.
 */
public interface ICodingController extends ITreeNodeSelectionListener {

	void setView(CodingView.AbstractCodingActionView panel);

	TAL code(CodingType codingType, IProgressMonitor monitor, boolean parallel) throws EsysException;

	void readCps(IProgressMonitor monitor) throws EsysException;

	void readCodingdata(IProgressMonitor monitor) throws EsysException;

	void checkConnection() throws EsysException;

	void checkFaActivated() throws EsysException;
}

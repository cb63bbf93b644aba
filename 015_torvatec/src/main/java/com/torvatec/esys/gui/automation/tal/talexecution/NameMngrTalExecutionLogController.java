/*
 * Names the widgets of the TAL execution log tab. setNames fetches the single view under LOG_TAB
 * and casts it to TalExecutionLogView. It then applies five names, read from the keys TP1, B1, B2,
 * C1 and T1, to the view itself and to its clear button, event-type button, events check box and
 * log text area.
 */
package com.torvatec.esys.gui.automation.tal.talexecution;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionLogView;

public class NameMngrTalExecutionLogController extends AbstractGuiNameManager {
	
	public NameMngrTalExecutionLogController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}
	
	@Override
	public void setNames() throws EsysException {
		TalExecutionLogView logView = (TalExecutionLogView)getView(Views.LOG_TAB);
		logView.setName(getNameFromProperty("TP1"));
		logView.setNameClear(getNameFromProperty("B1"));
		logView.setNameButtonEventTypes(getNameFromProperty("B2"));
		logView.setNameCheckBoxEvents(getNameFromProperty("C1"));
		logView.setNameTextAreaLog(getNameFromProperty("T1"));
	}
	
	/**
	 * With a single key, this controller handles exactly one view.
	 */
	public static enum Views implements IViewKey {
		LOG_TAB
	}
}

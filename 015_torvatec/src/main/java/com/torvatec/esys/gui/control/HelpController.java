package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.Messages;

import java.io.IOException;

/**
 * Controller to start and close HTML-help-file
 * 
 */
public class HelpController {

	private Process helpProcess;
	private final InjectionWrapper<EsysController> wrapper;

	/**
	 * Constructor
	 * 
	 * @param esysControllerWrapper Wrapper of EsysController 
	 */
	public HelpController(InjectionWrapper<EsysController> esysControllerWrapper) {
		this.wrapper = esysControllerWrapper;
	}

	/**
	 * Opens help-file <br>
	 * It first closes a maybe open process
	 * @throws EsysException 
	 */
	public void openHelp() throws EsysException{

		StringBuilder buff = new StringBuilder();
		buff.append("../../help/").append(Messages.getLabel("esyshelpfile"));

		String page = Messages.getLabel(wrapper.getObject().getCurrentModule() + ".helppage");
		// a page in angle brackets means no help page is assigned
		if (!page.startsWith("<") && !page.endsWith(">")) {
			buff.append("::/").append(page);
		}

		// The argument is helpfile::/page when a page is assigned, otherwise just the help file
		// path relative to the working directory.
		String[] cmd = new String[] { "hh", buff.toString() };

		// Only one help process is kept: any earlier one is destroyed before the new one starts.
		closeHelp();
		try {
			helpProcess = Runtime.getRuntime().exec(cmd);
		} catch (IOException ex) {
			throw new EsysException("", new Object[] {page}, ex);
		}

	}

	/**
	 * Closes open help-process
	 */
	public void closeHelp() {
		if (helpProcess != null) {
			helpProcess.destroy();
		}
	}
	
}

package com.torvatec.swt.fstool.services;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.support.GuiSupport;
import com.torvatec.swt.fstool.support.SwtFile;

import java.awt.Container;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JTextArea;

import org.apache.commons.io.IOUtils;

/**
 * Base for the service commands. The data model, text area, connection and cursor container are
 * static fields shared by every service instance.
 */
public class SwtService {

	public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

	/** panel, where status messages are displayed */
	private static JTextArea textArea = null;
	/** dataModel used for passing information between classes */
	protected static DataModel dataModel = null;
	/** communication object */
	protected static Swt swt = null;
	/** container, where to set cursor */
	private static Container container = null;

	protected SwtService(DataModel dataModel, JTextArea textArea, Container container) {
		super();
		// The fields are static, so each constructor call replaces these values for all existing
		// services, and the last one constructed wins.
		SwtService.dataModel = dataModel;
		SwtService.textArea = textArea;
		SwtService.container = container;
	}

	/**
	 * Reads the whole file through a FileReader and closes it, also when reading fails.
	 */
	protected static String readFile(String fileName) throws IOException {
		FileReader reader = new FileReader(new SwtFile(fileName));
		try {
			return IOUtils.toString(reader);
		} finally {
			reader.close();
		}
	}

	/**
	 * Display message
	 * <code>
	 * param theMsg the message to display
	 * </code>
	 */
	protected void displayMessage(String theMsg) {
		displayMessage(theMsg, false);
	}

	/**
	 * Display message
	 * <code>
	 * param theMsg the message to display
	 * param theReset if true, delete old message first
	 * </code>
	 */
	protected void displayMessage(String theMsg, boolean theReset) {
		// With no text area, messages are silently dropped.
		if (textArea == null) {
			return;
		}
		GuiSupport.displayMessage(textArea, theMsg, theReset);
	}

	/**
	 * Set cursor to default cursor
	 */
	protected void defaultCursor() {
		// With no container, cursor changes do nothing.
		if (container == null) {
			return;
		}
		GuiSupport.defaultCursor(container);
	}

	/**
	 * Set cursor to wait cursor
	 */
	protected void waitCursor() {
		if (container == null) {
			return;
		}
		GuiSupport.waitCursor(container);
	}

}

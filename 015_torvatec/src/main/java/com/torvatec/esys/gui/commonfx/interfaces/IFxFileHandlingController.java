/*
 * Declares the file commands a view's controller carries out: open by dialog or by a given file,
 * open with module, recent-file selection and opening, create, save, save as and close.
 */
package com.torvatec.esys.gui.commonfx.interfaces;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;

import java.io.File;

public interface IFxFileHandlingController {

	void open() throws EsysException;

	void open(File file) throws EsysException;

	void saveAs() throws EsysException;

	void save() throws EsysException;

	void close() throws EsysException;

	void openWithModule() throws EsysException;

	void openRecentFile(File file) throws EsysException;

	File selectRecentFile() throws UserCanceledException;

	void createFile() throws EsysException;
}

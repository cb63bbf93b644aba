/*
 * Joins FileFilter's accept with process for a single file and notifyDirectoryFinished;
 * TALExecutedAction and its chart subclass implement it.
 */
package com.torvatec.esys.domain.analyzer.action;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

public interface FileAction extends FileFilter {

	public void process(File file) throws IOException, EsysException;

	public void notifyDirectoryFinished() throws IOException;
}

package com.torvatec.esys.domain.analyzer.util;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.analyzer.action.FileAction;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Applies a file action to a single file; directories are skipped.
 *
 */
public class FileWalker
{
	private final File root;
	private FileAction fileActions = null;
	private static Logger log = Logger.getLogger(FileWalker.class);

	/**
	 * Constructor.
	 * 
	 * @param root the file to process
	 * @param fileActions the actions to perform on passed crawl targets
	 */
	public FileWalker(File root, FileAction fileActions)
	{
		this.root = root;
		this.fileActions = fileActions;
	}

	/**
	 * Starts walking.
	 * 
	 * @throws EsysException if some fatal error occurred
	 */
	public void walk() throws EsysException
	{
		// Only a single file is processed. A null root or a directory returns without calling the
		// action.
		if (root == null || root.isDirectory())
		{
			return;
		}

		// fileActions must be non-null whenever root is a file.
		if (fileActions.accept(root))
		{
			log.debug("Action " + fileActions.getClass()
			        + " was accepted. Begin processing.");
			try
			{
				fileActions.process(root);
			}
			catch (IOException e)
			{
				// An IOException goes to the error handler, and walk returns normally.
				EsysFactory.createErrorHandler().handle(e);
			}
		}

	}
}

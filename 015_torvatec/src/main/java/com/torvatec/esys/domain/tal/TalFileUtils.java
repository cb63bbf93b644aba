package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionContext;
import com.torvatec.psdz.api.data.tal.TALGenerationContext;

import java.io.File;

/**
 * Utilities for TAL files.
 */
public class TalFileUtils {
	private TalFileUtils() {
		/*
		 * empty private constructor to hide implicit public constructor
		 */
	}

	/**
	 * Parses the content of the given TAL {@link File}.
	 * 
	 * @param talFile the {@link File} with the TAL XML content
	 * @return the parsed TAL
	 * @throws EsysException if an error occurred during the processing
	 */
	public static TAL parseTAL(final File talFile) throws EsysException {
		final String talXml;

		try {
			// Any read failure, including a null file, is wrapped as EsysException C1002 with the
			// absolute path, or "null" when no file is given.
			talXml = EsysFileUtils.readFile(talFile).toString();
		} catch (final Exception e) {
			throw new EsysException("C1002", new Object[] { talFile != null ? talFile.getAbsolutePath() : "null" }, e);
		}

		final TAL talPsdz = new TAL();
		talPsdz.parseXML(talXml);
		return talPsdz;
	}

	/**
	 * Adds the for PSdZ needed application attribute to the TAL file if missing. It added with the value "unknown".
	 * The TAL will be opened. If a change takes place. Otherwise the TAL will be leaved unchanged.
	 * 
	 * @param talFile the TAL file as {@link File} which should be checked for the attribute and perhaps updated
	 * @param talLogic the {@link TalLogic} of the TAL application view. It is used to call beside {@link TalLogic#open(String)} with the updated TAL.
	 * @return <code>true</code> if a change takes place. Otherwise <code>false</code>
	 * @throws EsysException if an error occurred during the processing
	 */
	public static boolean addMissingApplicatationAttribute(final File talFile, final TalLogic talLogic) throws EsysException {
		// Only null applications are filled; an existing empty string is kept. An absent context
		// is skipped. The file on disk is not rewritten. The updated XML goes only to
		// talLogic.open, and only when something changed.
		boolean missing = false;
		final TAL talPsdz = parseTAL(talFile);
		final TALGenerationContext generationContext = talPsdz.getGenerationContext();
		final TALExecutionContext executionContext = talPsdz.getExecutionContext();
		final String unknownApplication = "unknown";

		if (generationContext != null) {
			if (generationContext.getApplication() == null) {
				generationContext.setApplication(unknownApplication);
				missing = true;
			}
		}

		if (executionContext != null) {
			if (executionContext.getApplication() == null) {
				executionContext.setApplication(unknownApplication);
				missing = true;
			}
		}

		if (missing) {
			talLogic.open(talPsdz.getAsXML());
		}
		return missing;
	}
}

/*
 * Helpers for the PDX import: they build per-main-series project paths, test file names against
 * the "fseq", "cseq" and "gwtbseq" patterns, find a template file in a folder and create an empty
 * versioned file. The methods share no state; a failure to create a file is reported as a warning
 * event rather than thrown.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

final class ImportUtils {
	
	private static final Logger sLogger = LoggerFactory.create();

	private ImportUtils() {
		
	}
	
	/**
	 * Gives one path per main series: prefix, series, separator, the container's MCD project for
	 * that series, then suffix. Because the result is a HashSet, equal paths collapse, and an
	 * empty series set yields an empty set.
	 */
	static Set<String> buildProjectPath(@Nonnull String pPrefix, @Nonnull Set<Baureihenverbund> pMainSeries, @Nonnull String pSuffix, @Nonnull Container pContainer) {	
		Set<String> result = new HashSet<String>();
		for (Baureihenverbund ms : pMainSeries) {
			result.add(pPrefix + ms + Files.SEPARATOR_CHAR + pContainer.getMCDProject(ms) + pSuffix); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * True only when the name starts with none of the three prefixes. For example, "fseq_a.xml"
	 * gives false and "abc.xml" gives true. The test is case-sensitive.
	 */
	static boolean startsWithCseqOrGwtbSeqButNoTWithFseq(@Nonnull String nameOnly) {
		return !nameOnly.startsWith("fseq") && !nameOnly.startsWith("cseq") && !nameOnly.startsWith("gwtbseq");
	}
	
	/**
	 * Unlike the prefix test above, this matches the three substrings anywhere in the name.
	 */
	static boolean containsFseqOrCseqOrGwtbSeq(@Nonnull String nameOnly) {
		return (nameOnly.contains("fseq") || nameOnly.contains("cseq") || nameOnly.contains("gwtbseq"));
	}
	
	/**
	 * Needs an exact, unversioned name and more than one main series. For example, "cseq.xml" with
	 * two series gives true, but with one series, or with "cseq_1.xml", it gives false.
	 */
	static boolean filesFseqOrCseqOrGwtbSeqDoNotContainMainSeriesAndMainSeriesExists(@Nonnull String nameOnly, @Nonnull Set<Baureihenverbund> mainseriesSet) {
		return ((nameOnly.equals("fseq.xml") || nameOnly.equals("cseq.xml") || nameOnly.equals("gwtbseq.xml")) && (mainseriesSet.size() > 1));
	}

	static File getGlobalTemplateOrLocalTemplateVersionedFile(@Nonnull File pFolder, @Nonnull String pSuffixToBeIgnored) throws IllegalStateException {
		Precondition.notNull(pFolder, "pFolder");
		Precondition.notNull(pSuffixToBeIgnored, "pSuffixToBeIgnored");
		
		// Files ending in the ignored suffix are dropped, and the remaining candidates are checked
		// in the order the search returns them.
		final Collection<File> candidatesOfVersionedFiles = Files.searchDirectoryForFilesThatDoNotMatchGivenSuffix(pFolder, pSuffixToBeIgnored);
		if (candidatesOfVersionedFiles == null || candidatesOfVersionedFiles.isEmpty()) {
			throw new IllegalStateException();
		}
		
		// The first candidate named "template_global." or "template_local." wins. If there is no
		// match, or no candidate at all, an IllegalStateException without a message is thrown.
		for (File current : candidatesOfVersionedFiles) {
			if (current.getName().startsWith("template_global.") || current.getName().startsWith("template_local.")) {
				return current;
			}
		}
		
		throw new IllegalStateException();
	}
	
	static boolean createNewVersionedFile(@Nonnull String pParent, @Nonnull String pChild) {
		Precondition.notNull(pParent, "pParent");
		Precondition.notNull(pChild, "pChild");
		
		boolean result = false;
		File emptyGlobalFileWithVersion = null; 
		
		try {
			emptyGlobalFileWithVersion = new File(pParent, pChild);
			// createNewFile gives false when the file already exists, so an existing file is left
			// untouched and the method reports false.
			result = emptyGlobalFileWithVersion.createNewFile();
			if(result) {
				sLogger.debug("New versioned file " + emptyGlobalFileWithVersion.getName() + " created in " + pParent);
			}
			return result;
		} catch (IOException ioException) {
			// When creating the file fails, a warning event is fired instead of an exception, and
			// result is still false at this point.
			final EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
			em.firePSdZEvent(new PSdZWarnEvent(em, ioException, PSdZEventCodes.COULD_NOT_CREATE_FILE__TO_FOLDER__, em.getCurrentEventID(), emptyGlobalFileWithVersion, pParent));
			return result;
		}
	}
}

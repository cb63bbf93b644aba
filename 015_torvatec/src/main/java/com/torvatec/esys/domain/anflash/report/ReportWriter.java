/*
 * Buffers report lines in memory and writes them to a file in one go. A report is made by calling
 * createEmptyReport, then adding lines, then calling writeReport once. writeReport also returns
 * the text, and the buffer is cleared both when a report is started and after it is written.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

class ReportWriter {

	private final List<String> content = new ArrayList<String>();
	private File report;

	/**
	 * Clearing the buffer here drops lines left over from a previous report.
	 */
	public void createEmptyReport(File report) throws EsysException {
		content.clear();
		this.report = EsysFileUtils.createEmptyFile(report);
	}

	public void addLineToReport(String message) {
		content.add(message);
	}

	public void addLinesToReport(List<String> messages) {
		content.addAll(messages);
	}

	/**
	 * Each message gets the prefix prepended, which is how callers indent nested lists.
	 */
	public void addLinesToReport(List<String> messages, String prefix) {
		for (final String message : messages) {
			content.add(prefix + message);
		}
	}

	/**
	 * Only APPEND is passed, without CREATE, so the file must already exist from
	 * createEmptyReport. The returned text joins lines with "\n", while the file gets the platform
	 * line separator. The finally block clears the buffer even when writing fails.
	 */
	public String writeReport() throws EsysException {
		try {
			final Path out = Paths.get(report.getAbsolutePath());
			Files.write(out, content, StandardCharsets.UTF_8, StandardOpenOption.APPEND);
			return String.join("\n", content);
		} catch (final IOException e) {
			throw new EsysException("C1014", new Object[]{report.getAbsolutePath()});
		} finally {
			content.clear();
		}
	}


}

package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgress;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * Writes tables as CSV files: one line per row, the cells separated by semicolons.
 */
public final class CsvUtils {

	public static final String SEPARATOR = ";";

	private CsvUtils() {
	}

	/**
	 * Writes the rows; a cell holding the separator, a quote or a line break is quoted.
	 * 
	 * @param monitor a canceled monitor stops the export
	 */
	public static void doExportToCsv(List<String[]> lines, File file, IProgress monitor) throws EsysException {
		try (PrintWriter out = new PrintWriter(file, EsysFileUtils.UTF_8.name())) {
			for (String[] line : lines) {
				if (monitor != null && monitor.isCanceled()) {
					throw new UserCanceledException();
				}
				StringBuilder buff = new StringBuilder();
				for (int i = 0; i < line.length; i++) {
					if (i > 0) {
						buff.append(SEPARATOR);
					}
					buff.append(quote(line[i]));
				}
				out.print(buff.append("\r\n"));
			}
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	private static String quote(String cell) {
		if (cell == null) {
			return "";
		}
		if (cell.contains(SEPARATOR) || cell.contains("\"") || cell.contains("\n") || cell.contains("\r")) {
			return "\"" + cell.replace("\"", "\"\"") + "\"";
		}
		return cell;
	}
}

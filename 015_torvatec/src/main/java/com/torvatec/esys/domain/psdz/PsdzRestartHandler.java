/*
 * Rewrites the E-Sys start batch file so that a call line, "call <change file> CODESYS_LIB" or
 * "call <change file> KIS_LIB", follows each line setting that library when the matching change
 * file exists. getNewBatchContent builds the new text. setNewJarPaths, with change files under the
 * PSdZ configuration root, and main, with paths from its arguments, each write that text back only
 * when it is non-empty.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Rewrites the E-Sys start batch file so that changed library paths are set on the next start.
 */
public final class PsdzRestartHandler {
	private PsdzRestartHandler() {
	}

	public static void setNewJarPaths() throws EsysException {
		// The suffix is appended to the root path string, not resolved as a child File.
		final File changeCodesysLibFile = new File(PsdzConfiguration.getInstance().getRoot().getAbsolutePath()
				.concat(EsysConstants.EXT_LIBS_CHANGE_CODESYS_PATH));
		final File changeKisLibFile = new File(PsdzConfiguration.getInstance().getRoot().getAbsolutePath()
				.concat(EsysConstants.EXT_LIBS_CHANGE_KISLIB_PATH));

		try {
			final String newBatchContent = getNewBatchContent(changeCodesysLibFile, changeKisLibFile);
			// Empty content means neither change file exists, or the batch file is missing or
			// empty, and the file is then left unchanged.
			if (newBatchContent.length() > 0) {
				final File esysBatchFile = new File(EsysConstants.ESYS_START_BATCH);
				EsysFileUtils.replaceTextFileContent(esysBatchFile, newBatchContent);
			}
		} catch (IOException e) {
			throw new EsysException("Could not replace file content.", null, e);
		}
	}

	private static String getNewBatchContent(File changeCodesysLibFile, File changeKisLibFile) throws EsysException {
		StringBuffer sbr = new StringBuffer();

		if (changeCodesysLibFile.exists() | changeKisLibFile.exists()) {
			final File esysBatFile = new File(EsysConstants.ESYS_START_BATCH);
			if (esysBatFile.exists()) {
				BufferedReader br = null;
				try {
					br = new BufferedReader(new FileReader(esysBatFile));
					String line = null;
					while ((line = br.readLine()) != null) {

						// set codesys lib
						if (line.matches(".*" + "set CODESYS_LIB=" + ".*") && changeCodesysLibFile.exists()) {
							line += System.lineSeparator();
							line += "call " + changeCodesysLibFile.getAbsolutePath() + " CODESYS_LIB";

							sbr.append(line);
							sbr.append(System.lineSeparator());

						} else if (line.matches(".*" + "set KIS_LIB=" + ".*") && changeKisLibFile.exists()) {
							// set kis lib
							line += System.lineSeparator();
							line += "call " + changeKisLibFile.getAbsolutePath() + " KIS_LIB";

							sbr.append(line);
							sbr.append(System.lineSeparator());

						} else {
							// drop previously inserted library calls
							if (!(line.startsWith("call") && line.endsWith("_LIB"))) {
								sbr.append(line);
								sbr.append(System.lineSeparator());
							}
						}
					}

				} catch (FileNotFoundException e) {
					throw new EsysException("E-Sys-Batchfile not found.", null, e);
				} catch (IOException ex) {
					throw new EsysException("Could not write to E-Sys-Batchfile.", null, ex);
				}

				finally {

					try {
						if (br != null)
							br.close();
					} catch (IOException ex) {
						// A failure to close is only printed; the built content is still returned.
						ex.printStackTrace();
					}

				}
			}
		}
		return sbr.toString();
	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {

		final File codesyslibFile = new File(args[0]);
		// With one argument, the same file serves as both change files. With none, args[0] throws.
		final File kislibFile = new File(args.length > 1 ? args[1] : args[0]);

		String newBatchContent = getNewBatchContent(codesyslibFile, kislibFile);

		if (newBatchContent.length() > 0) {
			final File esysBatchFile = new File(EsysConstants.ESYS_START_BATCH);
			EsysFileUtils.replaceTextFileContent(esysBatchFile, newBatchContent);
		}
	}

}

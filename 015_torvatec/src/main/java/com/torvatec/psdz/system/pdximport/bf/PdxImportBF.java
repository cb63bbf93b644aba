/*
 * Implements the PDX import service by running one PDXImport per container file, in array order,
 * each with the same import folder, flags and requested project name.
 */
package com.torvatec.psdz.system.pdximport.bf;

import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;
import com.torvatec.psdz.system.pdximport.pdximporter.PDXImport;

import java.io.File;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PdxImportBF implements PdxImportBCI {

	/**
	 * imports each of the given PDX container files
	 */
	@Override
	public void importPDX(@Nonnull final File pImportFolder, @Nonnull final File[] Files, final boolean pCutOffAfterIStufe,
			final boolean pVerifyODXData, @Nullable final String pRequestedProjectName) {

		PDXImport pdxImport;

		final int length = Files.length;
		// An empty array imports nothing. An exception from one file ends the loop, so the files
		// after it are not imported.
		for (int i = 0; i < length; ++i) {

			pdxImport = new PDXImport(pImportFolder, Files[i]);

			// import PDX container from given file
			pdxImport.performPDXImport(pCutOffAfterIStufe, pVerifyODXData, pRequestedProjectName);
		}
	}
}

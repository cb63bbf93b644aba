/*
 * Writes FWL files. One overload saves a finished FWL object as ISO-8859-1 text, and the other
 * first builds that object from an NCD. The NCD path generates FDL XML from the NCD and CAFD id
 * and reads the coding version from the NCD. It then opens the XML with the Fdl logic of that
 * version to get a CAF model, wraps the model in the matching Fwl logic and passes it to the first
 * overload.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.fdl.Fdl1Logic;
import com.torvatec.esys.domain.fdl.Fdl2Logic;
import com.torvatec.esys.domain.fdl.Fdl3Logic;
import com.torvatec.esys.domain.fdl.FdlLogic;
import com.torvatec.esys.domain.fwl.Fwl1Logic;
import com.torvatec.esys.domain.fwl.Fwl2Logic;
import com.torvatec.esys.domain.fwl.Fwl3Logic;
import com.torvatec.esys.domain.fwl.IFwl;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * FWL Logic
 */

public class FwlLogic {

	private static Logger logger = Logger.getLogger(FwlLogic.class);

	private FwlLogic() {
		// only statics
	}

	/**
	 * Save FWL Object.
	 *
	 * @param fwl
	 * @param fwlFile
	 * @throws EsysException
	 */
	public static void saveFwl(IFwl fwl, File fwlFile) throws EsysException {
		// Only the three Fwl logic classes are accepted. Null or any other IFwl implementation
		// fails with IllegalArgumentException before the file is touched.
		if (fwl == null || !((fwl instanceof Fwl1Logic) || (fwl instanceof Fwl2Logic) || (fwl instanceof Fwl3Logic))) {
			throw new IllegalArgumentException("Wrong parameter! no Fwl object: " + fwl);
		}
		try {
			EsysFileUtils.saveFile(fwlFile, fwl.getFwl(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			// An I/O failure is wrapped together with the file's absolute path. The argument check
			// above is not wrapped.
			throw new EsysException("C1001", new Object[] { fwlFile.getAbsolutePath() }, e);
		}
	}

	/**
	 * Save FWL Object.
	 *
	 * @param ncd
	 * @param cafdSgbmId
	 * @param fwlFile
	 * @throws EsysException
	 */
	public static void saveFwl(NCD ncd, SGBMID cafdSgbmId, File fwlFile) throws EsysException {
		if (ncd == null || cafdSgbmId == null) {
			throw new IllegalArgumentException("Parameter missing!");
		}
		final String fdlString = FdlLogic.generateFdlFromNCD(ncd, cafdSgbmId).getAsXML();
		// An NCD whose coding version is null or empty counts as CODING_1. An unrecognised version
		// string makes this call throw EsysException, so nothing is written.
		final CodingVersion version = NcdLogic.getCodingVersionFromNcd(ncd);
		if (version == CodingVersion.CODING_1) {
			final Fdl1Logic fdlLogic = new Fdl1Logic();
			// Each branch pairs the Fdl, CAF and Fwl classes of one coding version. The cast
			// depends on that pairing.
			final Caf1 caf1 = (Caf1) fdlLogic.open(fdlString);
			saveFwl(new Fwl1Logic(caf1), fwlFile);
		} else if (version == CodingVersion.CODING_2) {
			final Fdl2Logic fdlLogic = new Fdl2Logic();
			final Caf2 caf2 = (Caf2) fdlLogic.open(fdlString);
			saveFwl(new Fwl2Logic(caf2), fwlFile);
		} else if (version == CodingVersion.CODING_3) {
			final Fdl3Logic fdlLogic = new Fdl3Logic();
			final Caf caf3 = (Caf) fdlLogic.open(fdlString);
			saveFwl(new Fwl3Logic(caf3), fwlFile);
		} else
			throw new IllegalArgumentException("Coding Version not available.");
	}

}

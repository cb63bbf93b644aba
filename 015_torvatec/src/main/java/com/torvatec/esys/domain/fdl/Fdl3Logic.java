package com.torvatec.esys.domain.fdl;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.caf.Caf3Logic;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;

import org.apache.log4j.Logger;

public class Fdl3Logic extends Caf3Logic {

	private static final Logger LOGGER = Logger.getLogger(Fdl3Logic.class);

	private final FdlLogic logic = new FdlLogic();

	private NCD ncdPrimary = null;

	private String btldNr = null;

	@Override
	public Object open(final File file) throws EsysException {
		// Clears a BTLD left over from a previous file, so save fails with MissingBtldException
		// until setBtld is called for this one.
		btldNr = null;
		ncdPrimary = NcdLogic.convertFileToNCD(file);

		CpsLogic.getShortVinFromCPS(CpsLogic.getCpsFromNcd(ncdPrimary));

		SGBMID sgbmId = NcdLogic.getSgbmIdFromNcd(ncdPrimary);
		FDL fdl = logic.generateFdlFromNCD(ncdPrimary, sgbmId, getCodingVersion());

		return open(fdl.getAsXML());
	}

	@Override
	public final void save(final File file) throws EsysException {
		// A null BTLD is rejected before any NCD is rebuilt or signed. An empty string is not
		// rejected here.
		logic.verifyBtld(btldNr);
		logic.saveFdlCoding2or3(btldNr, ncdPrimary, marshal(), file);
	}

	/**
	 * Sets the BTLD number used when signing the NCD on save.
	 *
	 * @param btld
	 */
	public void setBtld(final String btld) {
		// Only null counts as unset; any other value, including an empty string, passes
		// verifyBtld.
		btldNr = btld;

		LOGGER.log(Log.DEBUG, "btld is set : " + btld);
	}
}

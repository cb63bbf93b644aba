package com.torvatec.esys.domain.fdl;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.caf.Caf1Logic;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;

public class Fdl1Logic extends Caf1Logic {

	private final FdlLogic logic = new FdlLogic();

	private NCD ncdPrimary = null;

	@Override
	public Object open(final File file) throws EsysException {
		// The NCD is kept so save can rebuild the coding file from it; save depends on open having
		// run first.
		ncdPrimary = NcdLogic.convertFileToNCD(file);

		SGBMID sgbmId = NcdLogic.getSgbmIdFromNcd(ncdPrimary);
		FDL fdl = logic.generateFdlFromNCD(ncdPrimary, sgbmId, getCodingVersion());

		return open(fdl.getAsXML());
	}

	@Override
	public final void save(final File file) throws EsysException {
		// The new NCD is built from the primary NCD plus the currently marshalled FDL XML, so
		// edits made after open are included.
		logic.saveFdlCoding1(ncdPrimary, marshal(), file);
	}
}

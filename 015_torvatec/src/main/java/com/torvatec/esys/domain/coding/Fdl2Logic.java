/*
 * Handles FDL models for coding-2 NCD files on top of Caf2Logic, converting between NCD and FDL
 * XML through the Psdz singleton, with the SGBMID parsed from the file name.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.CodingUtils;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;

public class Fdl2Logic extends Caf2Logic {

	@Override
	public Object open(File file) throws EsysException {
		NCD ncd = Psdz.getInstance().generateNCDFromCoding2File(file);
		SGBMID sgbmId = CodingUtils.parseNcdFileName(file.getName());
		FDL fdl = CodingUtils.generateFdlFromNCD(ncd, sgbmId);
		return open(fdl.getAsXML());
	}

	@Override
	public final void save(File file) throws EsysException {
		SGBMID sgbmId = CodingUtils.parseNcdFileName(file.getName());
		String xmlString = marshal();
		NCD ncdPrimary = Psdz.getInstance().generateNCDFromCoding2File(file);
		FDL fdlPsdz = Psdz.getInstance().createFDL(xmlString, ncdPrimary, sgbmId);
		NCD ncd = Psdz.getInstance().generateNCD(fdlPsdz);
		CodingUtils.writeNcd(null, file, ncd);
	}

}

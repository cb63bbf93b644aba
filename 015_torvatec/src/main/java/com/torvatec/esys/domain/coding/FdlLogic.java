/*
 * Handles FDL models for coding-1 NCD files on top of CafLogic. Models are serialized to XML and
 * turned into Psdz FDL objects; sign and save first sign the XML through the security handler.
 * Files are read and written as NCDs, with the SGBMID parsed from the file name.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.commons.util.CodingUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.base.caf.Caf;
import com.torvatec.esys.domain.da.DataAccessUtils;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.io.File;

import org.apache.log4j.Logger;

public class FdlLogic extends CafLogic {

	private static Logger logger = Logger.getLogger(FdlLogic.class);

	/**
	 * Accepts only models whose interface class is Caf and throws EsysRuntimeException C008
	 * otherwise. A PSdZRuntimeException from createFDL becomes PsdzException C086 carrying the id,
	 * which is "null" when called through the one-argument overload.
	 */
	public static Object getModelAsPsdz(Object model, SGBMID id) throws EsysException {
		if (!Caf.class.equals(AccessUtils.getInterfaceAsClass(model))) {
			throw new EsysRuntimeException("C008", new Object[] { Caf.class.getName() });
		}

		final String xml = DataAccessUtils.write(model);
		try {
			FDL fdlPsdz = Psdz.getInstance().createFDL(xml, id);
			return fdlPsdz;
		} catch (PSdZRuntimeException ex) {
			throw new PsdzException("C086", new Object[] { String.valueOf(id) }, ex);
		}

	}

	public Object getModelAsPsdz(SGBMID sgbmid) throws EsysException {
		return getModelAsPsdz(getModel(), sgbmid);
	}

	public static Object getModelAsPsdz(Object model) throws EsysException {
		return getModelAsPsdz(model, null);
	}

	/**
	 * Signs the serialized model and opens the signed XML before converting, so the returned FDL
	 * is built from getModel after that open.
	 */
	public final FDL sign(SGBMID sgbmidentifier) throws EsysException {
		String xmlModel = DataAccessUtils.write(getModel());
		String xmlSigned = EsysFactory.createSecurityHandler().sign(xmlModel);
		open(xmlSigned);
		FDL fdlPsdz = (FDL) getModelAsPsdz(sgbmidentifier);
		return fdlPsdz;
	}

	/**
	 * Calls CafLogic's file open directly, skipping this class's NCD-based override.
	 */
	protected Object openFDL(File file) throws EsysException {
		return super.open(file);
	}

	public final Object generateFdl(NCD ncd, TPartIdent sgbmid)
			throws EsysException {
		final FDL fdlPsdz = Psdz.getInstance().generateFDL(ncd, DomainUtils.createSGBMID(sgbmid));
		return open(fdlPsdz.getAsXML());
	}

	@Override
	public Object open(File file) throws EsysException {
		NCD ncd = Psdz.getInstance().generateNCDFromCoding1File(file);
		SGBMID sgbmId = CodingUtils.parseNcdFileName(file.getName());
		FDL fdl = CodingUtils.generateFdlFromNCD(ncd, sgbmId);
		return open(fdl.getAsXML());
	}

	@Override
	public final void save(File file) throws EsysException {
		SGBMID sgbmId = CodingUtils.parseNcdFileName(file.getName());
		String xmlString = DataAccessUtils.write(getModel());
		String xmlSigned = EsysFactory.createSecurityHandler().sign(xmlString);
		FDL fdlPsdz = Psdz.getInstance().createFDL(xmlSigned, sgbmId);
		NCD ncd = Psdz.getInstance().generateNCD(fdlPsdz);
		CodingUtils.writeNcd(null, file, ncd);
	}
}

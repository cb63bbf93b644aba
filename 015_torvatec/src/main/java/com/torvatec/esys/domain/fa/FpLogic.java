package com.torvatec.esys.domain.fa;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fp.TFzgProfil;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.StandardFP;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * Controlling FP
 */
public class FpLogic extends AbstractLogicJaxb2  {
	
	/**
	 * the constructor
	 */
	public FpLogic() {
		// The root element "fp" is namespaced, and no utils class is given.
		super(TFzgProfil.class, null, new QName("http://torvatec.com/2005/psdz.data.fp", "fp"));
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/fp.xsd";
	}

	/** 
	 * {@inheritDoc}
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected JAXBElement getModelAsJAXBElement() {
		return new JAXBElement(getRootElement(), TFzgProfil.class, (TFzgProfil) getModel());
	}


	/**
	 * converts the FP model to a PSDZ FP
	 * @return FP as PSDZ or null if there is no model
	 * @throws EsysException
	 */
	public FP getModelAsPsdz() throws EsysException {
		Object model = getModel();
		// A missing model gives null without marshalling.
		if (model == null) {
			return null;
		} 
		FP fpPsdz = new FP();
		String xml = marshal();
		try {
			fpPsdz.parseXML(xml);
		} catch (Exception ex) {
			throw new PsdzException("C439", null, ex);
		} 
		TFzgProfil fp = (TFzgProfil) model;
		// The header's main series fills Baureihenverbund only when the parsed FP lacks one; an
		// existing value is kept.
		String tmp = fp.getHeader().getMainSeries();
		if (tmp != null 
			&& fpPsdz.getBaureihenverbund() == null) {
			fpPsdz.setBaureihenverbund(tmp);
		}
		return fpPsdz;
	}
	
	/**
	 * generates the FP for the given FA as PSDz object
	 * @return the object
	 */
	public static FP getModelAsPsdz(FA fa, String faName) throws EsysException {
		return PsdzLogic.getInstance().generateFP(fa, faName);
	}
	
	/**
	 * Berechnet aus einem uebergebenen FA die zugehörige FP neu,
	 * speichert diese ins FP-Logic ab und gibt diese zurück.
	 */
	public final TFzgProfil generateFp(TFaList.Id faId) throws EsysException {
		// The FA's development series is passed on as the series for interpretation.
		FA faPsdz = FalLogic.getModelAsPsdz(faId);
		FP fpPsdz = PsdzLogic.getInstance().generateFP(faPsdz, faId.getName());
		Object psdzAsModel = getPsdzAsModel(fpPsdz,faPsdz.getEntwicklungsbaureihe());
		setModel(psdzAsModel);
		return (TFzgProfil) psdzAsModel;
	}
	
	/**
	 * Liest die FP vom Fahrzeug und speichert diese im FP-Logic ab.
	 * @throws EsysException  Falls die FP nicht zurückgegeben werden kann.
	 */
	public final void readFp(String series) throws EsysException {
		PsdzVcm.getInstance().requestFP();
		StandardFP sfpP = PsdzVcm.getInstance().getStandardFpFromPsdzResult();
		setModel(getPsdzAsModel(new FP(sfpP), series));
	}

	/**
	 * convert psdz model to edis model
	 * generating interpretation
	 * @param fpPsdz the FP
	 * @return the model
	 * @throws EsysException 
	 */
	private Object getPsdzAsModel(FP fpPsdz, String series) throws EsysException {
		// The series is set on the given FP object before interpretation.
		fpPsdz.setEntwicklungsbaureihe(series);
		FP fpPsdzTmp;
		try {
			// An interpretation failure is handed to the error handler, not thrown, and the
			// uninterpreted FP is parsed instead.
			fpPsdzTmp = PsdzLogic.getInstance().generateFPInterpretation(fpPsdz);
		} catch (EsysException ex) {
			// without interpretation the original FP is used
			EsysFactory.createErrorHandler().handle(ex);
			fpPsdzTmp = fpPsdz;
		} 
		Object object = parse(fpPsdzTmp.getAsXML());
		// parse yields a JAXBElement, and its value is the TFzgProfil stored as the model.
		return ((JAXBElement) object).getValue();
	}

	/**
	 * Schreibt die FP aus dem FP-Logic auf das Fahrzeug.
	 * @throws EsysException falls die FP nicht geschrieben werden konnte
	 */
	public final void writeFp() throws EsysException  {	
		FP fpP = getModelAsPsdz();
		PsdzVcm.getInstance().writeFP(fpP);
	}
	

}

package com.torvatec.esys.domain.fa;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.fal.FaList;
import com.torvatec.esys.domain.base.fal.FalUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.xml.OrderXML;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

/**
 * JAXB logic for a list of FAs (TFaList). Every setModel call renumbers the entries by list
 * position, and the activated entry is referred to by that number.
 */
public class FalLogic extends AbstractLogicJaxb2 {

	/**
	 * Records which VCM source the last successful read used. Only readFaWithFallbackToBackup,
	 * readFaFromMaster and readFaFromBackup set it.
	 */
	private boolean fromBackup;
	private static Logger log = Logger.getLogger(FalLogic.class);
		
	public FalLogic() {
		// The root element "faList" has no namespace, unlike the psdz FA and FP roots.
		super(TFaList.class, FalUtils.class, new QName("faList"));
	}
	
	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/FAList.xsd";
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected JAXBElement getModelAsJAXBElement() {
		return new JAXBElement(getRootElement(), TFaList.class, (TFaList) getModel());
	}

	/**
	 * Reads the fa from vcm, first master, afterwards backup
	 * @return the FaLogic with the FA
	 * @throws EsysException if no FA can be read 
	 */
	public static FalLogic readFA() throws EsysException {
		// The connection is checked before any VCM request is sent.
		PsdzConnection.checkConnection();
		final FalLogic faLogic = new FalLogic();
		faLogic.readFa();
		return faLogic;
	}
	

	/**
	 * Fetches the FA from VCM, first from master, then from backup.
	 * Reads the VIN via {@link VCMLogic}, creates the FAList model and sets it.
	 * If the VIN can not be set in the FA, it is stored as long VIN in the header of the activated FA.
	 * @return the {@link IMessage}s of the executed commands
	 * @throws EsysException if no FA can be read 
	 */
	public final IMessage[] readFa() throws EsysException {
		List<IMessage> msg = new ArrayList<>();
		// Throws CommandExecutionException when both master and backup fail. On success msg holds
		// exactly one of C270 or C271.
		StandardFA sfa = readFaWithFallbackToBackup (msg);
		VCMLogic vcm = new VCMLogic();
		msg.add(vcm.readVin());
		FA faP = new FA(sfa);
		boolean vinInvalid = false;
		final String vin = vcm.getVin();
		// setVIN may reject the VIN with PSdZRuntimeException. The FA is then kept without it, and
		// readFa still succeeds.
		try {
			faP.setVIN(vin);
		} catch (PSdZRuntimeException ex) {
			vinInvalid = true;
			// The exception is thrown and caught at once only to pass it to the error handler as a
			// type 2 message; it never leaves readFa.
			try {
				throw new EsysException("C273", new Object[]{vin}, ex);
			} catch (EsysException e) {
				e.setMessageType(2);
				final ErrorObject[] err = EsysFactory.createErrorHandler().handle(e);
				Collections.addAll(msg, err);
			}
		}
		//FA -> fal
		TFaList fal = getPsdzAsModel(faP);
		setModel(fal);
		// This must run after setModel, because getActivated reads the model. The single entry
		// built from faP is returned even without an activation number.
		if (vinInvalid) {
			getActivated().getFa().getHeader().setVinLong(vin);
		}
		return msg.toArray(new IMessage[0]);
	}

	/**
	 * Master is tried first and backup only after a master failure. If both fail, both causes are
	 * thrown in that order and fromBackup is left unchanged.
	 */
	private StandardFA readFaWithFallbackToBackup (List<IMessage> msg) throws CommandExecutionException {
		StandardFA sfa;
		IMessage resultMessage;
		try {
			PsdzVcm.getInstance().requestFaFromMaster();
			sfa = PsdzVcm.getInstance().getStandardFaFromPsdzResult();
			resultMessage = EsysFactory.createMessage(Messages.getString("C270", null, 3)); 
			// This is set only after the FA was obtained, so a failed master read never marks the
			// result as master.
			setFromBackup(false);
		} catch (EsysException exMaster) {
			log.log(Log.INFO, Messages.getString("C272", null, 0), exMaster);
			//try from backup
			try {
				PsdzVcm.getInstance().requestFaFromBackup();
				sfa = PsdzVcm.getInstance().getStandardFaFromPsdzResult();
				resultMessage = EsysFactory.createMessage(Messages.getString("C271", null, 3));
				setFromBackup(true);
			} catch (EsysException exBackup) {
				//ok it did not work from backup, too
				throw new CommandExecutionException(new EsysException[]{exMaster, exBackup}); 
			}
		}
		msg.add(resultMessage);
		return sfa;
	}

	/**
	 * Fetches the FA and the VIN from the VCM master.
	 * Creates the FAList model and sets it.
	 * @return the model
	 * @throws EsysException when it was unsuccessful to read the fa from master.
	 * @see #readFa()
	 */
	public final TFaList readFaFromMaster() throws EsysException {
		PsdzVcm.getInstance().requestFaFromMaster();
		StandardFA sfa = PsdzVcm.getInstance().getStandardFaFromPsdzResult();
		setFromBackup(false);
		//CHECKSTYLE:OFF
		{ PsdzVcm.getInstance().requestVinFromMaster();
			String vin = PsdzVcm.getInstance().getStringFromPsdzResult();
		//CHECKSTYLE:ON
			FA faP = new FA(sfa);
			faP.setVIN(vin);
			TFaList fal = getPsdzAsModel(faP);
			setModel(fal);
			return fal;
		}
	}
	
	//CHECKSTYLE:OFF
	/**
	 * Fetches the FA from the VCM backup.
	 * The VIN is read from backup when {@link EsysFactory#getApp()} is in bike mode, otherwise from master.
	 * Creates the FAList model and sets it.
	 * @return the model
	 * @throws EsysException when it was unsuccessful to read the fa from backup.
	 * @see #readFa()
	 */
	//CHECKSTYLE:ON
	public final TFaList readFaFromBackup() throws EsysException {
		PsdzVcm.getInstance().requestFaFromBackup();
		StandardFA sfa = PsdzVcm.getInstance().getStandardFaFromPsdzResult();
		setFromBackup(true);
		//CHECKSTYLE:OFF
		{ String vin;
		//CHECKSTYLE:ON
			if (EsysFactory.getApp().isModeBike()) {
				PsdzVcm.getInstance().requestVinFromBackup();
			} else {
				PsdzVcm.getInstance().requestVinFromMaster();
			}
			vin = PsdzVcm.getInstance().getStringFromPsdzResult();
			FA faP = new FA(sfa);
			faP.setVIN(vin);
			TFaList fal = getPsdzAsModel(faP);
			setModel(fal);
			return fal;
		}
	}

	/**
	 * Writes the activated FA from the {@link FalLogic} to VCM.
	 * @throws EsysException when the writing was not successful.
	 * @see #readFa()
	 */
	public final void writeFa() throws EsysException {
		// The entry written is the one chosen by getActivated: the activated one, or the only one.
		FA fa = (FA) getModelAsPsdz();
		PsdzVcm.getInstance().writeFa(fa);
	}


	/**
	 * Writes the activated FA from the {@link FalLogic} to the backup, nothing with master.
	 * @throws EsysException when the writing to backup was not successful.
	 * @see #writeFa()
	 * @see #readFa()
	 */
	public final void writeFaToBackup() throws EsysException {
		FA fa = (FA) getModelAsPsdz();
		PsdzVcm.getInstance().writeFaToBackup(fa);
	}

	/**
	 * Saves the given fa to the file.
	 * @param file the File
	 * @param fa the fa
	 * @throws EsysException in case of any error accessing the file.
	 */
	public final void save(File file, TFzgAuftrag fa) throws EsysException {
		// The single FA is saved through the inner FaLogic, so the file root is the namespaced
		// psdz "fa" element, not "faList".
		FaLogic faLogic = new FaLogic();
		faLogic.setModel(fa);
		faLogic.save(file);
	}

	/************************/
	/**  PSDZ Converters  **/
	/**********************/

	/**
	 * get the model as PSDz object
	 * @return the object
	 */
	public final Object getModelAsPsdz() throws EsysException {
		return (getModelAsPsdz(getModel()));
	}

	/**
	 * get the model as PSDz object
	 * @param model the model
	 * @return the object
	 * @see #getModelAsPsdz()
	 */
	public static Object getModelAsPsdz(Object model) throws EsysException {
		// Any model that is not a TFaList, null included, is rejected with
		// IllegalArgumentException.
		if (!(model instanceof TFaList)) {
			throw new IllegalArgumentException("Wrong parameter! Model is no FaList: " + model);
		}
		return (getModelAsPsdz(getActivated((TFaList) model)));
	}


	/**
	 * @return Returns the activated fa
	 * @throws EsysAppException if more than one fa is stored without an activated one
	 * @see #getActivatedFa()
	 */
	public final TFaList.Id getActivated() throws EsysException {
		return (getActivated((TFaList) getModel()));
	}
	
	/**
	 * @return Returns the activated fa or <code>null</code> if no {@link TFaList.Id} is set
	 * @see #getActivated()
	 */
	public final TFaList.Id getActivatedFa() {
		if (getModel() == null) {
			return null;
		}
		final TFaList falist = (TFaList) getModel();
		if (falist.getNoActivated() == null) {
			return null;
		}
		return getFa(falist, falist.getNoActivated());
	}
	/**
	 * Method to retrieve whether there is an activated FA in the model.
	 * @return true if {@link #getModel()} != null and {@link TFaList#getNoActivated()} != null, false otherwise.
	 */
	public final boolean isActivated() {
		return getModel() != null && ((TFaList) getModel()).getNoActivated() != null;
	}
	/**
	 * @param falist the FaList
	 * @return the activated fa, the only fa if none is activated, or null when the list is empty
	 * @throws EsysAppException if more than one fa is stored without an activated one
	 */
	private static TFaList.Id getActivated(TFaList falist) throws EsysException {
		// A null, absent or empty list yields null instead of an exception.
		if (falist == null || falist.getId() == null || falist.getId().isEmpty()) {
			return null;
		}
		final BigInteger noActivated = falist.getNoActivated();
		if (noActivated != null) {
			return getFa(falist, noActivated);
		} 
		// Without an activation number, a single entry counts as active; two or more raise C018.
		if (falist.getId().size() == 1) {
			return (falist.getId().get(0));
		} 
		throw new EsysAppException("C018");
	}

	/**
	 * Retrieves a VIN object from a given fa.
	 * @param fa The fa to retrieve the VIN from.
	 * @return The VIN object created from the fa VIN.
	 */
	public static VIN getVinFromFa(FA fa) {
		return new VIN (fa.getVIN());
	}
	
	/**
	 * Retrieves a VIN object from a given fa.
	 * @param id The fa to retrieve the VIN from.
	 * @return The VIN object created from the fa VIN.
	 * @throws EsysException 
	 */
	public static VIN getVinFromFa(TFaList.Id id) throws EsysException {
		// Null is returned when the entry or its FA is missing, and that is reported as C112.
		FA fa = getModelAsPsdz(id);
		if (fa == null) { 
			throw new EsysException("C112");
		}
		return getVinFromFa(fa);
	}
	
	/**
	 * Retrieves a List of VIN objects from the given fas.
	 * @param faList The fas to retrieve the VINs from.
	 * @return The VIN objects created from the fa VINs.
	 * @throws EsysException 
	 */
	public static List<VIN> getVinsFromFaList(List<TFaList.Id> faList) throws EsysException {
		EsysPreconditions.nonNull(faList);
		List<VIN> vinList = new ArrayList<VIN>();
		// The first entry without an FA aborts the loop, so no partial list is returned.
		for (TFaList.Id id : faList) {
			vinList.add(getVinFromFa(id));
		}
		return vinList;
	}
	
	/**
	 * @param fa The fa entry
	 * @return The PSDZ FA or null if no fa is given
	 * @throws EsysException if the creation of the fa fails in any way. 
	 */
	public static FA getModelAsPsdz(TFaList.Id fa) throws EsysException {
		if ((fa == null) || (fa.getFa() == null))	{
			return null;
		}
		TFzgAuftrag fa2 = fa.getFa();
		FalLogic faLogic = new FalLogic();
		// setModel turns the TFzgAuftrag into a TFaList through FalUtils.convert2Falist, so
		// marshal writes this logic's faList document.
		faLogic.setModel(fa2);
		String xml = faLogic.marshal();
		// Every "ns2:" is stripped from the marshalled text before PSdZ parses it. Any parse
		// failure becomes PsdzException C080.
		final String noNsPrefix = removeNsPrefix(xml);
		FA faPsdz = new FA();
		try {
			faPsdz.parseXML(noNsPrefix);
		} catch (Exception e) {
			throw new PsdzException("C080", null, e);
		}
		return faPsdz;
	}

	/**
	 * converts a {@link FA} to edis {@link TFaList} model
	 * ,with one {@link TFaList.Id}
	 * @param faPsdz the fa
	 * @return the {@link TFaList}
	 * @throws EsysException 
	 */
	public static TFaList getPsdzAsModel(FA faPsdz) 
			throws EsysException {
		if (faPsdz != null) {
			AbstractLogicJaxb2 faLogicJaxb2 = new FalLogic();
			// The FA XML is read back through FalLogic.open into a new TFaList. A null FA gives
			// null.
			return (TFaList) faLogicJaxb2.open(faPsdz.getAsXML());
		}
		return null;
	}

	/*****************/
	/**  Processing /
	/***************/
	/**
	 * Activates the given {@code FaId}
	 * @param faId {@code FAId} to activate ({@code null} deactivates)
	 */
	public final void activate(TFaList.Id faId) {
		final TFaList falist = (TFaList) getModel();
		// The entry must be in the list by equals. A null faId clears the activation, but only on
		// a non-empty list.
		if (falist == null
		|| falist.getId() == null
		|| falist.getId().isEmpty()
		|| ((faId != null) && (!falist.getId().contains(faId))))
			throw new IllegalArgumentException("Can not activate Fa with name \"" 
				+ (faId == null ? null : faId.getName()) + "\", because it is not in the fa list: " + falist);
		final BigInteger no;
		if (faId == null) {
			no = null;
		} else {
			// The entry's number is stored, so faId must carry the number given by setModel.
			no = faId.getNo();
		}

		falist.setNoActivated(no);
	}

	/**
	 * get number of fa elements currently stored
	 * @return number
	 */
	public final int getNumberOfFaElements() {
		//preconditions
		if (!(getModel() instanceof TFaList)) {
			// A null model also ends here, since null is no TFaList.
			throw new IllegalArgumentException("Wrong parameter! Model is no FaList: " + getModel());
		}
		final TFaList falist = (TFaList) getModel();
		return (falist).getId().size();
	}

	/**
	 * converts a given {@link TFzgAuftrag} to {@link TFaList}
	 * and numbers the fas of the list
	 * {@inheritDoc}
	 */
	@Override
	public final void setModel(Object model) throws InvalidDataException {
		// Numbers are reassigned as positions 0..n-1 on every call. noActivated is kept as given,
		// so it must match the new positions.
		final Object obj = convertFa(model);
		
		super.setModel(obj);
	}
		
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object open(File file) throws EsysException {
		log.log(Log.INFO, "open FA: " + file.getAbsolutePath());
		return super.open(file);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void save(File file) throws EsysException {
		TFaList falist = (TFaList) getModel();
		
		BigInteger act = falist.getNoActivated();
		List<BigInteger> noList = new ArrayList<BigInteger>();
		// Numbers and the activation number are cleared so the file holds neither. The restore
		// below runs whether or not super.save returns normally.
		falist.setNoActivated(null);
		if (falist.getId() != null)	{
			List<TFaList.Id> l = falist.getId();
			for (int i = 0; i < l.size(); i++)	{
				TFaList.Id id = l.get(i);
				noList.add(id.getNo());
				id.setNo(null);
			}
		}

		try {
			super.save(file);
		} finally {
			falist.setNoActivated(act);
			if (falist.getId() != null)	{
				List<TFaList.Id> l = falist.getId();
				for (int i = 0; i < l.size(); i++)	{
					TFaList.Id id = l.get(i);
					// Numbers are restored by index, so the list must keep its order and size during
					// super.save.
					id.setNo(noList.get(i));
				}
			}
		}
	}

	/**
	 * @return current FA from model
	 */
	public TFaList setFalist() {
		final TFaList falist = (TFaList) getModel();
		
		BigInteger act = falist.getNoActivated();
		List<BigInteger> noList = new ArrayList<BigInteger>();
		falist.setNoActivated(null);
		if (falist.getId() != null)	{
			List<TFaList.Id> l = falist.getId();
			for (int i = 0; i < l.size(); i++)	{
				TFaList.Id id = l.get(i);
				noList.add(id.getNo());
				id.setNo(null);
			}
		}
	
		falist.setNoActivated(act);
		if (falist.getId() != null)	{
			List<TFaList.Id> l = falist.getId();
			for (int i = 0; i < l.size(); i++)	{
				TFaList.Id id = l.get(i);
				id.setNo(noList.get(i));
			}
		}
		
		return falist;
	}

	/**
	 * @param file the FA list file
	 * @return the FA list read from the file
	 */
	public FaList setFalist(File file) throws EsysException {
		try {
			return (FaList) new com.torvatec.esys.domain.base.fal.ObjectFactory().createUnmarshaller().unmarshal(file);
		} catch (javax.xml.bind.JAXBException ex) {
			handleUnmarshalException(ex);
			return null;
		}
	}

	/*****************/
	/**  Processing /
	/***************/
	
	private TFaList convertFa(Object fa) {
		final TFaList falist;
		if (fa instanceof TFzgAuftrag) {
			falist = FalUtils.convert2Falist((TFzgAuftrag) fa);
		} else {
			// Null passes through unchanged; any type other than TFzgAuftrag or TFaList fails this
			// cast.
			falist = (TFaList) fa;
		}
		if (falist != null) {
			int i = 0;
			// For example, three entries get numbers 0, 1 and 2 in list order.
			for (Object o : falist.getId()) {
				((TFaList.Id) o).setNo(BigInteger.valueOf(i));
				i++;
			}
		}
		return falist;
	}
	
	/**
	 * Adds the given {@code Fa} to the Fa list in the model
	 * @param fa the Fa to add (may <b>not<b/> be {@code null})
	 * @throws EsysException if there is no model or the model can not contain multiple Fas
	 */
	public final void addFa(TFaList.Id fa) throws EsysException {
		EsysPreconditions.nonNull(fa);
		if (getModel() == null) {
			throw new EsysException("C274", new Object[]{fa.getName()});
		} 
		// The appended entry keeps whatever number it has; numbering happens only in setModel.
		if (getModel() instanceof TFaList) {
			((TFaList) getModel()).getId().add(fa);
		} else {
			throw new EsysException("Model is no FaList, but: " 
				+ getModel().getClass().getName());
		}
	}

	/**
	 * Retrieves the corresponding Fa for the given {@code no}
	 * @param faList the Fa list (may <b>not<b/> be {@code null})
	 * @param no the Fa number (may <b>not<b/> be {@code null})
	 * @return the Fa
	 * @throws IllegalArgumentException for no a Fa with the given {@code no}
	 */
	public static TFaList.Id getFa(TFaList faList, BigInteger no) {
		EsysPreconditions.nonNull(faList);
		EsysPreconditions.nonNull(no);
		for (Object o : faList.getId()) {
			// BigInteger.equals compares values. The first match wins, and entries without a
			// number never match.
			if (no.equals(((TFaList.Id) o).getNo()))	{
				return (TFaList.Id) o;
			}
		}
		throw new IllegalArgumentException("No Fa with no " + no + " found in list.");
	}


	/**
	 * @return Returns the fromBackup.
	 */
	public final boolean isFromBackup() {
		return fromBackup;
	}

	/**
	 * @param fromBackup The fromBackup to set.
	 */
	private void setFromBackup(boolean fromBackup) {
		this.fromBackup = fromBackup;
	}

	/**
	 * Read an order xml from file, convert it to a FA and store it in the FalLogic.
	 * @param orderXmlFile the order xml
	 * @return the VIN from the order xml
	 * @throws EsysException 
	 */
	public String convertOrderXmlToFa(File orderXmlFile)  throws EsysException {
		// Any failure, including the PSdZ conversion, is reported as C430 with the file.
		try {
			StreamSource sourceXml = new StreamSource(orderXmlFile);
			OrderXML orderXml = 
			Psdz.convertOrderXML(sourceXml, "IStufe");
			FA faPsdz = orderXml.requestFA();
			setModel(getPsdzAsModel(faPsdz));
			String vin = orderXml.requestVIN();
			return vin;
		} catch (Exception ex) {
			throw new EsysException("C430", new Object[] {orderXmlFile}, ex);
		}
	}

	public File XSLTransform(File file, File filetransformed, String filename) throws EsysAppException {
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			// filename is a classpath resource name resolved by this class's loader.
			URL url = cl.getResource(filename);
			Transformer transformer;
			try (InputStream in = url.openStream()) {
				Source source = new StreamSource(in);
				// The system id lets relative references in the stylesheet resolve against the
				// resource URL.
				source.setSystemId(url.toExternalForm());
				TransformerFactory factory = TransformerFactory.newInstance();
				transformer = factory.newTransformer(source);
			}
			
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			
								
			Source text = new StreamSource(file);
			transformer.transform(text, new StreamResult(filetransformed));
			return filetransformed;
		} catch (Exception ex){
			// A partly written output file is deleted. Only the cause's message and the input file
			// go into C448; the cause is not chained.
			if (filetransformed.exists()) { 
				filetransformed.delete();
			}
			throw new EsysAppException("C448",  new Object[]{ex.getLocalizedMessage(), file.toString()}, null);
		}
    }


	public void  validate(File file) throws EsysAppException {
		try {
			// Validation is only a parse by FaIstapLogic. The result is discarded, and any
			// EsysException becomes C447.
			FaIstapLogic faIstapLogic = new FaIstapLogic();
	    	faIstapLogic.open(file);
		} catch (EsysException e) {
			throw new EsysAppException ("C447", new Object[]{e.getLocalizedMessage(), file.getAbsoluteFile()}, null);	
		}
	}

	
	
	/** 
	 * Removes the "ns2:" namespace prefix from a xml string.
	 */
	private static String removeNsPrefix(String xml) {
		// Every occurrence is replaced, including any in text content.
		return  xml.replace("ns2:", "");
	}
	
	/**
	 * Logic for a single FA
	 */
	private static class FaLogic extends AbstractLogicJaxb2 {

		public FaLogic() {
			// The root element "fa" is namespaced, and no utils class is given.
			super(TFzgAuftrag.class, null, new QName("http://torvatec.com/2005/psdz.data.fa", "fa"));
		}
		
		
		@Override
		protected String getSchemaPath() {
			return "/xsd/psdz/fa.xsd";
		}

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		protected JAXBElement getModelAsJAXBElement() {
			return new JAXBElement(getRootElement(), TFzgAuftrag.class, (TFzgAuftrag) getModel());
		}


	}
}

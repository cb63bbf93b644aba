/*
 * Moves an SVT between the JAXB model (TSVT) and the PSdZ SVT object, and runs the SVT operations:
 * reading actual and target SVTs, generating a target SVT by strategy, checking or writing busses,
 * and editing CAFD and hardware part identifications. Both directions of conversion go through
 * XML: the model is marshalled and parsed into an SVT, and an SVT's XML is opened as a new model.
 * The static helpers do this on throwaway SvtLogic instances, so only the instance methods change
 * the model held by the base class. readSvtActualEcu registers an inner listener that fills
 * warnEvents, which createWarnings then turns into one chained exception. getPossibleBusses caches
 * its HTML per input string for the instance's lifetime.
 */
package com.torvatec.esys.domain.svt;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzMacros;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

public class SvtLogic extends AbstractLogicJaxb2
{
	static Logger logger = Logger.getLogger(SvtLogic.class);

	/**
	 * Replaced by a new list at the start of each readSvtActualEcu and filled only by
	 * EventListener during that read; createWarnings reads it.
	 */
	private List<PSdZWarnEvent> warnEvents = new ArrayList<PSdZWarnEvent>();

	public List<PSdZWarnEvent> getWarnEvents()
	{
		return warnEvents;
	}

	/**
	 * Binds the base class to TSVT, SvtUtils and the svt root element, and sets
	 * generateSvtActualBeforeRead to true, so readSvtActual generates before reading unless the
	 * caller turns this off.
	 */
	public SvtLogic()
	{
		super(TSVT.class, SvtUtils.class, new QName("http://torvatec.com/2005/psdz.data.svt", "svt"));
		generateSvtActualBeforeRead = true;
		ecuId2busDescription = new HashMap<String, String>();
	}

	/**
	 * Keyed by the raw input string and never cleared, so later bus changes are not seen by this
	 * instance, and failed lookups stay cached along with their error text.
	 */
	private final Map<String, String> ecuId2busDescription;

	/**
	 * Input is a base variant followed by decimal diagnostic addresses, separated by commas. For
	 * example, "X,16,18" gives "<html>X-10:  busA...1A | busB...2<br>X-12:  ...</html>". Input
	 * with no comma gives "<html></html>".
	 */
	public final String getPossibleBusses(String ecu)
	{
		String result;

		if( ecuId2busDescription.containsKey(ecu) )
		{
			result = ecuId2busDescription.get(ecu).toString();
		}
		else
		{
			String tmp[] = ecu.split(",");
			StringBuilder buff = new StringBuilder();
			buff.append("<html>");

			for( int j = 1; j < tmp.length; j++ )
			{
				buff.append(tmp[0]).append("-");

				try
				{
					// Non-numeric text, or a value outside the short range, throws
					// NumberFormatException, which is handled by the catch below.
					short da = Short.parseShort(tmp[j], 10);
					buff.append(Integer.toHexString(da).toUpperCase()).append(":  ");

					ECUIdentifier ecuId = new ECUIdentifier(new DiagAddress(da), tmp[0]);

					List<BusName> busses = PsdzEcu.getInstance().requestECUConnectedBusses(ecuId);

					for( int i = 0; i < busses.size(); i++ )
					{
						buff.append(toString(busses.get(i)));
						if( i < busses.size() - 1 )
						{
							buff.append(" | ");
						}
					}
				}
				catch( Exception ex )
				{
					// An error on one address appends error text and moves on to the next address,
					// so the rest of the list is still built.
					hanleError(ex, buff);
				}

				// Puts a line break between address entries but not after the last one.
				if( j < tmp.length - 1 )
				{
					buff.append("<br>");
				}
			}
			buff.append("</html>");

			result = buff.toString();
			ecuId2busDescription.put(ecu, result);
		}
		return result;
	}

	/**
	 * Reports the throwable to the error handler, then appends the localized C233 text to the line
	 * being built.
	 */
	private void hanleError(Throwable ex, StringBuilder buff)
	{
		EsysFactory.createErrorHandler().handle(ex);
		buff.append("   ").append(Messages.getString("C233", null, 2));
	}

	/**
	 * Formats a bus as its name, then "...", then its id in upper-case hex; id 26 gives
	 * "NAME...1A".
	 */
	private String toString(BusName busName)
	{
		StringBuilder result = new StringBuilder();
		result.append(busName.toString()).append("...");
		result.append(Integer.toHexString(busName.getId()).toUpperCase());
		return result.toString();
	}

	/**
	 * The warnings collected during the read stay on the throwaway instance, so callers of this
	 * method cannot reach them.
	 */
	public static TSVT readSvtActualFromEcu() throws EsysException
	{
		SvtLogic svtLogic = new SvtLogic();
		return svtLogic.readSvtActualEcu();
	}

	/**
	 * With the flag set, an SVT_IST is generated before it is read.
	 */
	public final TSVT readSvtActual() throws EsysException
	{
		if( generateSvtActualBeforeRead )
		{
			generateSvtActual();
		}

		return doReadSvt(SVTVersion.SVT_IST);
	}

	public final TSVT readSvtTarget() throws EsysException
	{
		return doReadSvt(SVTVersion.SVT_SOLL);
	}

	/**
	 * Issues the request on the VCM singleton, then fetches the standard SVT from it. The result
	 * is converted to a model, stored as this instance's model, and ECU infos are filled into that
	 * stored object.
	 */
	private final TSVT doReadSvt(SVTVersion svtVersion) throws EsysException
	{
		PsdzVcm.getInstance().requestSvt(svtVersion);
		StandardSVT standardSvt = PsdzVcm.getInstance().getStandardSvtFromPsdzResult();
		TSVT svt = SvtLogic.getPsdzAsModel(new SVT(standardSvt));
		setModel(svt);
		SvtObjectUtils.fillEcuInfos(svt);
		return svt;
	}

	/**
	 * Keeps only PSdZWarnEvent instances and adds them to the outer instance's current warnEvents
	 * list.
	 */
	class EventListener implements PSdZEventListener
	{
		@Override
    	public void eventReceived(PSdZEvent pEvent)
       	{
    		if ( pEvent instanceof PSdZWarnEvent)
    			warnEvents.add((PSdZWarnEvent) pEvent);
    	}		
	}
	
	/**
	 * Returns null when there are no warnings and returns the exception rather than throwing it.
	 * Each warning adds "[ecu] type messageId, text, (Exception: ...),\n", and setLength strips
	 * the final ",\n". The count goes into C459, and the joined text becomes the C382 cause.
	 */
	public EsysException createWarnings() throws EsysException
	{
		EsysException ex = null;
		if ( warnEvents.size() > 0)
		{
			StringBuilder msg = new StringBuilder();
			// ISO3 code of the default locale in lower case, for example "eng", used for the
			// localized texts.
			String language = Locale.getDefault().getISO3Language().toLowerCase();
			for (PSdZWarnEvent warnEvent : warnEvents )
			{
				msg.append("[")
					.append(EcuIdentifierUtil.formatEcuID(warnEvent.getEcuId()))
					.append("] ");
				msg.append(warnEvent.getType() )
					.append(" ").append(warnEvent.getMessageId());
				msg.append(", " ).append(warnEvent.getLocalizedMessage(language));
				msg.append(", (Exception: ");
				// A PSdZRuntimeException contributes its localized message; any other throwable
				// contributes its string form, and a null one contributes "null".
				if ( warnEvent.getThrowable() instanceof PSdZRuntimeException )
				{
					msg.append(((PSdZRuntimeException)warnEvent.getThrowable()).getLocalizedMessage(language));
				}
				else
					msg.append(warnEvent.getThrowable());
				msg.append(")");
				msg.append(",\n");
			}
			msg.setLength(msg.length() - 2);
			ex = new EsysAppException("C459", new Object[] { warnEvents.size() }, 
							new EsysAppException("C382", msg.toString() ));
		}
		return ex;
	}
	
	/**
	 * Removing the listener in finally means a failed request never leaves it registered. The
	 * model is set only when conversion succeeds.
	 */
	public final TSVT readSvtActualEcu() throws EsysException
	{
		PsdzConnection.checkConnection();
		/** actualize the warn events list **/
		warnEvents = new ArrayList<PSdZWarnEvent>();
		EventManager eventMgr = ServiceLocator.locate(EventManager.class);
		EventListener eventListener = new EventListener();
		eventMgr.addPSdZEventListener(eventListener, null, null);
		TSVT svt;
		try
		{
			StandardSVT standardSvt = PsdzEcu.getInstance().requestECUSVT();
			svt = SvtLogic.getPsdzAsModel(new SVT(standardSvt));
		}
		finally
		{
			eventMgr.removePSdZEventListener(eventListener);
		}
		eventMgr = null;
		setModel(svt);
		return svt;
	}

	/**
	 * If there is no model, getModelAsPsdz returns null and that null is passed to the bus check.
	 */
	public final void checkBusses() throws EsysException
	{
		PsdzConnection.checkConnection();
		SVT standardSvt = getModelAsPsdz();
		PsdzEcu.getInstance().checkECUConnectedBussesInSVT(standardSvt);
	}

	public final void writeSvtSoll() throws EsysException
	{
		PsdzConnection.checkConnection();
		SVT standardSvt = getModelAsPsdz();
		PsdzVcm.getInstance().writeSvt(standardSvt);
	}

	/**
	 * A null XML string gives null without creating an instance; otherwise a fresh instance parses
	 * the XML.
	 */
	public static final TSVT generateSvtFromString(String svtXml) throws EsysException
	{
		if( svtXml == null )
		{
			return null;
		}

		SvtLogic logic = new SvtLogic();
		return (TSVT) logic.open(svtXml);
	}

	/**
	 * Uses this instance's model as the actual SVT, or an empty SVT bound to the connection target
	 * selector if there is no model. The resulting target SVT is returned but not stored as the
	 * model. A null strategy makes the switch throw NullPointerException.
	 */
	public final TSVT generateSvtTargetFromModel(TFaList.Id falId, String iStufe, String iStufeShipment, SvtCalculationStrategy strategy) throws EsysException
	{
		PsdzConnection.checkConnection();

		SVT svtActualPsdz = getModelAsPsdz();

		if( svtActualPsdz == null )
		{
			svtActualPsdz = new SVT(PsdzConnection.getConnectionTargetSelector());
		}

		FA faPsdz = FalLogic.getModelAsPsdz(falId);

		SVT svtPsdz;
		switch( strategy )
		{
			case SingleFlash:

				// Every installed ECU's diagnostic address goes into the flash list, so single
				// flash covers all installed ECUs.
				List<DiagAddress> pECUsToBeFlashed = new ArrayList<DiagAddress>();
				List<ECUIdentifier> allECUs = PsdzMacros.getInstance().getInstalledECUList(svtActualPsdz, null, true);

				for( ECUIdentifier ecu : allECUs )
				{
					pECUsToBeFlashed.add(ecu.getDiagAddress());
				}

				svtPsdz = PsdzLogic.getInstance().generateSollverbauungEinzelflash(faPsdz, svtActualPsdz, iStufe, iStufeShipment, pECUsToBeFlashed);
				break;

			case CompleteFlash:

				svtPsdz = PsdzLogic.getInstance().generateSollverbauungGesamtflash(faPsdz, svtActualPsdz, iStufe, iStufeShipment);
				break;

			case ConstructionProgress:

				svtPsdz = PsdzLogic.getInstance().generateSollverbauungMontageFortschritt(faPsdz, svtActualPsdz, iStufe);
				break;

			default:

				throw new IllegalArgumentException("Unknown strategy \"" + strategy + "\".");
		}

		return SvtLogic.getPsdzAsModel(svtPsdz);
	}

	/**
	 * Matches on base variant and on the physical offset of the first diagnostic address only; a
	 * null on either side gives false.
	 */
	private boolean compare(EcuIdentifier ecu, TECU tecu)
	{
		if( ecu != null && tecu != null )
		{
			return ecu.getBaseVariant().equals(tecu.getBaseVariant()) &&
				ecu.getDiagnosticAddress() == tecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset();
		}
		return false;
	}

	/**
	 * Looks for the ECU in this target model first. If it is not there, the matching ECU from the
	 * actual SVT is added to the target list as the same object, not a copy. That ECU's CAFD
	 * entries are then replaced by the given SGBMIDs.
	 */
	public final void addCAFstoSVT(EcuIdentifier ecu, List<SGBMID> cafds, SvtLogic actualSVT) throws EsysException
	{
		TSVT svtActualPsdz = (TSVT) actualSVT.getModel();
		TSVT svtTargetPsdz = (TSVT) getModel();

		if( svtTargetPsdz == null )
		{
			// With no target model, a new empty SVT is used; the setModel at the end stores it.
			svtTargetPsdz = SvtUtils.createEmptySvt();
		}

		List<TStandardSVT.Ecu> actualEcus = svtActualPsdz.getStandardSVT().getEcu();
		List<TStandardSVT.Ecu> targetEcus = svtTargetPsdz.getStandardSVT().getEcu();

		TStandardSVT.Ecu targetECUResult = null;
		boolean found = false;

		for( TStandardSVT.Ecu targetECU : targetEcus )
		{
			if( compare(ecu, targetECU) )
			{
				found = true;
				targetECUResult = targetECU;
				break;
			}
		}

		if( !found )
		{
			TStandardSVT.Ecu actualECUResult = null;
			boolean foundInActual = false;

			for( TStandardSVT.Ecu actualECU : actualEcus )
			{
				if( compare(ecu, actualECU) )
				{
					foundInActual = true;
					actualECUResult = actualECU;
					break;
				}
			}

			// An ECU found in neither SVT aborts before any part identification is changed.
			if( !foundInActual )
			{
				throw new EsysException("ECU " + ecu.toString() + " not found!");
			}
			else
			{
				targetECUResult = actualECUResult;
				targetEcus.add(targetECUResult);
			}
		}

		if( targetECUResult != null )
		{

			List<TSVK.PartIdentification> sgbmids = targetECUResult.getStandardSVK().getPartIdentification();

			// REMOVE current CAFDs

			for( Iterator<TSVK.PartIdentification> it = sgbmids.iterator(); it.hasNext(); )
			{
				TPartIdent pi = it.next();
				if( pi != null )
				{
					if( TProcessClass.CAFD.equals(pi.getProcessClass()) )
					{
						// Only entries with process class CAFD are removed; null entries stay.
						// Iterator.remove avoids a ConcurrentModificationException.
						it.remove();
					}
				}
			}

			// ADD new CAFDs

			for( SGBMID sgbmid : cafds )
			{
				// Null SGBMIDs are skipped, and duplicates are added as many times as they appear.
				if( sgbmid != null )
				{
					sgbmids.add(DomainUtils.buildPartIdentificationType(DomainUtils.sgbmidToString(sgbmid)));
				}
			}
		}
		// Required when the target was created above; otherwise it sets the same model again.
		setModel(svtTargetPsdz);
	}

	public final TSVT generateSvtTarget(TFaList.Id falId, String iStufe) throws EsysException
	{
		return PsdzLogic.getInstance().generateSvtSoll(falId, iStufe);
	}

	public final String[] getPossibleIStufe(TFaList.Id fa) throws EsysException
	{
		String[] result = PsdzLogic.getInstance().getPossibleIStufe(FalLogic.getModelAsPsdz(fa));
		checkIStepResult(result, fa);
		return result;
	}

	/**
	 * A null or empty result raises C021 with the FA's name, so callers always receive at least
	 * one entry.
	 */
	private void checkIStepResult(String[] result, TFaList.Id fa) throws EsysAppException
	{
		if( result == null || result.length < 1 )
		{
			throw new EsysAppException("C021", fa.getName());
		}
	}

	public final String[] getRecognizableISteps(TFaList.Id fa) throws EsysException
	{
		String[] result = PsdzLogic.getInstance().getErkennbareIStufen(FalLogic.getModelAsPsdz(fa));
		checkIStepResult(result, fa);
		return result;
	}

	/**
	 * Marshals the model and parses it into an SVT bound to the connection target selector. A null
	 * model gives null, and parse failures are wrapped as C398.
	 */
	public SVT getModelAsPsdz() throws EsysException
	{
		if( getModel() == null )
		{
			return null;
		}
		SVT svtPsdz = new SVT(PsdzConnection.getConnectionTargetSelector());
		String xml = marshal();
 		try
 		{
 			svtPsdz.parseXML(xml);
 		}
 		catch( Exception ex )
 		{
 			throw new PsdzException("C398", null, ex);
 		}
		return svtPsdz;
	}

	/**
	 * Same round trip, but the SVT is built without the connection target selector.
	 */
	public SVT getModelAsPsdzNoConnection() throws EsysException
	{
		if( getModel() == null )
		{
			return null;
		}
		SVT svtPsdz = new SVT();
		String xml = marshal();
 		try
 		{
 			svtPsdz.parseXML(xml);
 		}
 		catch( Exception ex )
 		{
 			throw new PsdzException("C398", null, ex);
 		}
		return svtPsdz;
	}

	/**
	 * Wraps any model object in a throwaway instance so the instance conversion can be reused;
	 * null gives null.
	 */
	public static SVT getModelAsPsdz(Object svt) throws EsysException
	{
		if( svt == null )
		{
			return null;
		}

		SvtLogic logic = new SvtLogic();
		logic.setModel(svt);
		return logic.getModelAsPsdz();
	}

	public static SVT getModelAsPsdzNoConnection(Object svt) throws EsysException
	{
		if( svt == null )
		{
			return null;
		}

		SvtLogic logic = new SvtLogic();
		logic.setModel(svt);
		return logic.getModelAsPsdzNoConnection();
	}

	/**
	 * Rejects null, then opens the SVT's XML as a new model on a throwaway instance.
	 */
	public static TSVT getPsdzAsModel(SVT svtPsdz) throws EsysException
	{
		EsysPreconditions.nonNull(svtPsdz);
		SvtLogic logic = new SvtLogic();
		return (TSVT) logic.open(svtPsdz.getAsXML());
	}

	public final Map<String, List<SGBMID>> getCAFsForSWE(SGBMID sgbmid, String brv, Integer diagaddress, TPartIdent btldid) throws EsysException
	{
		Map<String, List<SGBMID>> result = PsdzLogic.getInstance().getCafsForSWE(sgbmid, brv, new DiagAddress(diagaddress), DomainUtils.createSGBMID(btldid));
		// An empty map is turned into null, so callers check for null rather than emptiness.
		if( result.isEmpty() )
		{
			result = null;
		}
		return result;
	}

	public final String requestDevelopmentInfo(EcuIdentifier ecuId, TPartIdent sgbmid) throws EsysException
	{
		// The first byte of the response is dropped and the rest is decoded with the platform
		// default charset. A 5-byte response gives a 4-character string; 0 or 1 bytes give null.
		byte[] result = PsdzEcu.getInstance().requestDevelopmentInfo(ecuId.createPsdzObject(), DomainUtils.createSGBMID(sgbmid));
		int l = result.length;

		if( l > 1 )
		{
			byte[] dif = new byte[l - 1];
			System.arraycopy(result, 1, dif, 0, l - 1);
			return new String(dif);
		}

		return null;
	}

	public final String requestSerialNumber(EcuIdentifier ecuId) throws EsysException
	{
		// An empty response gives null; otherwise the bytes are decoded with the platform default
		// charset.
		byte[] result = PsdzEcu.getInstance().requestSerialNumber(ecuId.createPsdzObject());

		if( result.length > 0 )
		{
			return new String(result);
		}

		return null;
	}

	public final void generateSvtActual() throws EsysException
	{
		PsdzVcm.getInstance().generateSvtIst();
	}

	public final void setGenerateSvtActualBeforeRead(boolean flag)
	{
		generateSvtActualBeforeRead = flag;
	}

	/**
	 * For each target ECU, finds actual ECUs with the same base variant and first physical offset.
	 * It removes the target's HWEL, HWAP and HWFR entries and appends those of the actual ECU. If
	 * several actual ECUs match, each match repeats this, so the last match's entries remain.
	 */
	public final void getHWIdsFromSVTActual(TSVT svtIst) throws InvalidDataException
	{
		String baseVariantSoll;
		TDiagnosticAddress diagnosticAddress;
		short sDiagAddressSoll;

		TSVT svtSoll = (TSVT) getModel();

		if( svtSoll != null )
		{
			List<TStandardSVT.Ecu> ecusSoll = svtSoll.getStandardSVT().getEcu();
			for( TStandardSVT.Ecu tEcuSoll : ecusSoll )
			{
				baseVariantSoll = tEcuSoll.getBaseVariant();
				diagnosticAddress = tEcuSoll.getDiagnosticAddresses().getDiagnosticAddress().get(0);
				sDiagAddressSoll = diagnosticAddress.getPhysicalOffset();

				if( svtIst != null )
				{
					List<TStandardSVT.Ecu> ecusIst = svtIst.getStandardSVT().getEcu();
					for( TStandardSVT.Ecu tEcuIst : ecusIst )
					{
						String baseVariantIst = tEcuIst.getBaseVariant();
						TDiagnosticAddress diagnosticAddressIst = tEcuIst.getDiagnosticAddresses().getDiagnosticAddress().get(0);
						short sDiagAddressIst = diagnosticAddressIst.getPhysicalOffset();
						if( baseVariantSoll.equals(baseVariantIst) && (sDiagAddressSoll == sDiagAddressIst) )
						{
							tEcuSoll = deleteAllHWElementsSoll(tEcuSoll);
							tEcuSoll = moveHWEsFromSVTIstToSoll(tEcuSoll, tEcuIst);
						}
					}
				}
			}
			setModel(svtSoll);
		}
	}

	/**
	 * Collects the hardware entries first and removes them afterwards, so the list is not changed
	 * while it is being iterated.
	 */
	private TStandardSVT.Ecu deleteAllHWElementsSoll(TStandardSVT.Ecu tEcuSoll)
	{
		List<TSVK.PartIdentification> partIdentification = tEcuSoll.getStandardSVK().getPartIdentification();
		ArrayList<TSVK.PartIdentification> removeList = new ArrayList<TSVK.PartIdentification>();

		for( TSVK.PartIdentification partIdent : partIdentification )
		{
			TProcessClass processClass = partIdent.getProcessClass();

			if( TProcessClass.HWEL.equals(processClass) || TProcessClass.HWAP.equals(processClass) || TProcessClass.HWFR.equals(processClass) )
			{
				removeList.add(partIdent);
			}
		}

		tEcuSoll.getStandardSVK().getPartIdentification().removeAll(removeList);

		return tEcuSoll;
	}

	/**
	 * Appends the actual ECU's hardware entries as the same objects; the actual ECU's list is left
	 * unchanged.
	 */
	private TStandardSVT.Ecu moveHWEsFromSVTIstToSoll(TStandardSVT.Ecu tEcuSoll, TStandardSVT.Ecu tEcuIst)
	{
		List<TSVK.PartIdentification> partIdentification = tEcuIst.getStandardSVK().getPartIdentification();
		ArrayList<TSVK.PartIdentification> addList = new ArrayList<TSVK.PartIdentification>();

		for( TSVK.PartIdentification partIdent : partIdentification )
		{
			TProcessClass processClass = partIdent.getProcessClass();

			if( TProcessClass.HWEL.equals(processClass) || TProcessClass.HWAP.equals(processClass) || TProcessClass.HWFR.equals(processClass) )
			{
				addList.add(partIdent);
			}
		}

		tEcuSoll.getStandardSVK().getPartIdentification().addAll(addList);

		return tEcuSoll;
	}

	/**
	 * Drops ECUs whose base variant is "unknown" in any case; a null base variant is kept. The
	 * model is changed in place and returned. The list owned by StandardSVT is cleared and
	 * refilled rather than replaced.
	 */
	public TSVT cleanSVTIstFromUnknown()
	{
		TSVT svt = (TSVT) getModel();

		List<TStandardSVT.Ecu> ecus = svt.getStandardSVT().getEcu();
		List<TStandardSVT.Ecu> cleanedParts = new ArrayList<TStandardSVT.Ecu>();

		String baseVariant;

		for( TStandardSVT.Ecu part : ecus )
		{
			baseVariant = part.getBaseVariant();

			if( !"unknown".equalsIgnoreCase(baseVariant) )
			{
				cleanedParts.add(part);
			}
		}

		svt.getStandardSVT().getEcu().clear();
		svt.getStandardSVT().getEcu().addAll(cleanedParts);

		return svt;
	}

	/**
	 * Both models must be non-null and a connection is required. The first target ECU missing from
	 * the actual list is logged and gives false; an empty target list gives true.
	 */
	public final boolean containsAllEcusFromTargetSvt(SvtLogic target) throws EsysException
	{
		EsysPreconditions.nonNull(getModel());
		EsysPreconditions.nonNull(target.getModel());
		PsdzConnection.checkConnection();

		List<ECUIdentifier> targetECUList = PsdzMacros.getInstance().getInstalledECUList(target.getModelAsPsdz(), null, true);
		List<ECUIdentifier> actualECUList = PsdzMacros.getInstance().getInstalledECUList(getModelAsPsdz(), null, true);
		for( ECUIdentifier ecu : targetECUList )
		{
			if( !actualECUList.contains(ecu) )
			{
				logger.log(Log.INFO, "SVT actual does not contain ECU \"" + ecu + "\" from target SVT.");
				return false;
			}
		}
		return true;
	}

	private boolean generateSvtActualBeforeRead;

	/**
	 * Konvertiert eine ECU aus dem svt-Schema in eine ECU aus dem standardSVT-Schema.
	 *
	 * @param ecu
	 * @return Das Ergebnis der standardSVT-ECU.
	 */
	public static ECU convertEsysToPsdzEcu(TStandardSVT.Ecu ecu) throws EsysException
	{
		// A null input gives an empty ECU. Otherwise the ECU is put into a temporary SVT,
		// converted through XML, and the first ECU of the result is returned.
		ECU psdzECu = new ECU();
		if( ecu != null )
		{
			TSVT tempSvt = SvtUtils.createEmptySvt();
			tempSvt.getStandardSVT().getEcu().add(ecu);
			SVT svtPsdz = SvtLogic.getModelAsPsdz(tempSvt);
			List<ECU> ecus = svtPsdz.getECUs();
			psdzECu = ecus.get(0);
		}
		return psdzECu;
	}

	public static TStandardSVT.Ecu convertPsdzToEsysEcu(ECU psdzEcu) throws EsysException
	{
		// A null psdzEcu gives an empty Ecu. Otherwise the ECU is added to an SVT built from an
		// empty model, converted back, and its first ECU is returned.
		TStandardSVT.Ecu ecu = new TStandardSVT.Ecu();
		TSVT tempSvt = SvtUtils.createEmptySvt();
		SVT svtPsdz = SvtLogic.getModelAsPsdz(tempSvt);
		if( psdzEcu != null && svtPsdz != null )
		{
			svtPsdz.addECU(psdzEcu);
			TSVT svt = SvtLogic.getPsdzAsModel(svtPsdz);
			List<TStandardSVT.Ecu> ecus = svt.getStandardSVT().getEcu();
			ecu = ecus.get(0);
		}
		return ecu;
	}

	@Override
   	protected String getSchemaPath()
   	{
   		return "/xsd/psdz/svt.xsd";
   	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement()
   	{
		// Wraps the model under the root element given to the constructor; a model that is not a
		// TSVT fails the cast.
		return new JAXBElement<TSVT>(getRootElement(), TSVT.class, (TSVT) getModel());
   	}
}

/*
 * Wraps a service-located Logic object behind a lazily created singleton, and each public service
 * method forwards to one Logic call. Any exception thrown inside that call is rethrown as a
 * PsdzException carrying a message code and arguments. Each service wrapper logs Start and Ende at
 * INFO and runs Psdz.psdzOperationFinally in a finally block, so that cleanup follows both success
 * and failure. Methods that need a vehicle first call PsdzConnection.checkConnection and then hand
 * PsdzConnection.getConnection to the service. The instance and the Logic handle are static, and
 * both are created on first use while holding the class lock. The Sollverbauung builders fill in a
 * generation config, reject results without an SVT and return that SVT, and the i-level queries
 * return their strings sorted in descending order.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;

public class PsdzLogic extends AbstractPsdz {

	/**
	 * The one shared instance, set on the first getInstance call; it is protected, so subclasses
	 * can see it.
	 */
	protected static PsdzLogic instance = null;

	/**
	 * Located at most once per successful lookup and then reused by every wrapper; it stays null
	 * until getLogic is first called.
	 */
	private static Logic logic = null;

	/**
	 * Constructor is hidden
	 * 
	 * @throws EsysException
	 */
	protected PsdzLogic() throws EsysException {
	}

	/**
	 * Static synchronized locks on the class, so two threads making the first call cannot each
	 * construct an instance. updateLogLevel runs on every call, not only when the instance is
	 * created.
	 */
	public synchronized static PsdzLogic getInstance() throws EsysException {
		if (PsdzLogic.instance == null) {
			PsdzLogic.instance = new PsdzLogic();
		}
		updateLogLevel();
		return PsdzLogic.instance;
	}

	/**
	 * Shares the class lock with getInstance. If locate returns null, the field stays null and the
	 * next call tries the lookup again, because the null check is repeated each time.
	 */
	private static synchronized Logic getLogic() {
		if (logic == null) {
			logic = ServiceLocator.locate(Logic.class);
		}
		return logic;
	}

	public FWLCto parseFwl(File fwlFile) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: parseFwl Start");
		try {
			return getLogic().parseFwl(fwlFile);

		} catch (Exception e) {
			// Reports code C904 with the FWL file's name; the original exception is kept as the
			// cause.
			throw new PsdzException("C904", new Object[] { fwlFile.getName() }, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: parseFwl Ende");
		}
	}

	public FDL createFDL(String xml, NCD ncd, SGBMID id) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: createFDL Start");
		try {
			// The FDL is first generated from the NCD and SGBMID, then parseXML is applied to it
			// with the caller's XML and the same id; a failure in either step is reported as C326.
			FDL fdlPsdz = getLogic().generateFDL(ncd, id);
			fdlPsdz.parseXML(xml, id);
			return fdlPsdz;

		} catch (Exception e) {
			throw new PsdzException("C326", new Object[] { id }, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: createFDL Ende");
		}
	}

	public Document decryptVerifyCAF(File file) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: decryptVerifyCAF Start");
		try {
			return getLogic().decryptVerifyCAF(file);

		} catch (Exception e) {
			// A null file is reported as the text "null" rather than dereferenced for its path.
			throw new PsdzException("C040", new Object[] { file != null ? file.getAbsolutePath() : "null" },
					e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: decryptVerifyCAF Ende");
		}
	}

	public boolean fillNCD(TAL pTAL, FA pFA, FP pFP, FDL pFDL, CodingType pCodingType) throws EsysException {
		// Runs before the try, so a failed connection check propagates unwrapped and neither the
		// finally cleanup nor the Start log happens.
		PsdzConnection.checkConnection();
		try {
			List<ECUIdentifier> err = new ArrayList<ECUIdentifier>();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fillNCD Start");
			return getLogic().fillNCD(PsdzConnection.getConnection(), pTAL, pFA, pFP, pFDL, pCodingType, err);
		} catch (Exception e) {
			// Uses a literal message instead of a code, with no arguments.
			throw new PsdzException("fillNCD failed!", null, e);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: fillNCD Ende");
		}
	}

	public FDL generateFDL(NCD ncd, SGBMID sgbmid) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateFDL Start");
		try {
			return getLogic().generateFDL(ncd, sgbmid);

		} catch (Exception e) {
			throw new PsdzException("C044", new Object[] { sgbmid }, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateFDL Ende");
		}
	}

	public TAL filterTAL(final TAL talPsdz, final TALFilter filter) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: filterTAL Start");
		try {
			return getLogic().filterTAL(talPsdz, filter);

		} catch (Exception ex) {
			throw new PsdzException("Filtering TAL failed.", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: filterTAL Ende");
		}
	}

	public FP generateFP(final FA fa, final String faName) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateFP Start");
		try {
			// faName does not reach the service; it appears only in the C002 message, together
			// with the cause's localized message.
			return getLogic().generateFP(fa);
        
		} catch (Exception e) {
			throw new PsdzException("C002", new Object[] { faName, e.getLocalizedMessage() }, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateFP Ende");
		}
	}

	public FP generateFPInterpretation(final FP fp) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateFPInterpretation Start");
		try {
			// The first service argument is taken from the FP itself, so the caller passes only
			// the FP.
			return getLogic().generateFPInterpretation(fp.getEntwicklungsbaureihe(), fp);
        
		} catch (Exception e) {
			throw new PsdzException("C136", null, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateFPInterpretation Ende");
		}
	}

	public NCD[] generateNoVehicleNCD(final SGBMID[] sgbmid, final FA fa, final FP fp) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD(SGBMID[], FA, FP) Start");
		try {
			return getLogic().generateNoVehicleNCD(sgbmid, fa, fp);
        
		} catch (Exception e) {
			// A non-null array is viewed as a list, so the message shows each identifier.
			throw new PsdzException("C047", new Object[] { sgbmid != null ? Arrays.asList(sgbmid) : "null" }, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD(SGBMID[], FA, FP)  Ende");
		}
	}

	public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNCD(final Map<ECUIdentifier, Set<SGBMID>> sgbmid, final FA fa,
			final FP fp) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD(Map<?,?> sgbmid, FA, FP) Start");
		try {
			// Calls the same service method as the array overload, keyed here by ECU; the result
			// maps each ECU to an NCD per SGBMID. The C047 message lists the map's values, which
			// are the SGBMID sets, not the ECU keys.
			return getLogic().generateNoVehicleNCD(sgbmid, fa, fp);
        
		} catch (Exception e) {
			throw new PsdzException("C047", new Object[] { sgbmid != null ? sgbmid.values() : "null" }, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD(Map<?,?> sgbmid, FA, FP)  Ende");
		}
	}

	public NCD[] generateNCD(FWLCto[] fwlArray) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD Start");
		try {
			// Builds NCDs from the FWL objects, for example those returned by parseFwl; any
			// failure is reported as C905 without arguments.
			return getLogic().generateNCD(fwlArray);
        
		} catch (Exception e) {
			throw new PsdzException("C905", null, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD Ende");
		}
	}

	public NCD[] generateDefaultNCD(final SGBMID[] sgbmids) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD(SGBMID[]) Start");
		try {
			// Asks for NCDs from SGBMIDs alone, without FA or FP. No null guard is needed in the
			// message, because Arrays.toString(null) returns the string "null".
			return getLogic().generateNCD(sgbmids);
        
		} catch (Exception e) {
			throw new PsdzException("C045", new Object[] { Arrays.toString(sgbmids) }, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateNCD(SGBMID[])  Ende");
		}
	}

	/**
	 * Builds the target SVT for flashing only the listed diagnostic addresses, from the actual
	 * SVT, the FA and two i-level strings.
	 */
	public SVT generateSollverbauungEinzelflash(final FA pFA, final SVT pSVTIst, final String pIStufe,
			final String iStufeShipment, final List<DiagAddress> pECUsToBeFlashed) throws EsysException {
		PsdzConnection.checkConnection();
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generatesollverbauungEinzelflash Start");
		try {
			// Fault tolerance is off, both i-levels are parsed with IStufe.valueOf, and an empty
			// TALFilter is set. These steps are inside the try, so a bad i-level string is also
			// reported as C323.
			final SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
			scp.setFaultTolerance(false);
			scp.setIStufeShipment(IStufe.valueOf(iStufeShipment));
			scp.setIStufeSoll(IStufe.valueOf(pIStufe));
			scp.setTALFilter(new TALFilter());

			final Sollverbauung sv = getLogic().generateSollverbauungEinzelflash(PsdzConnection.getConnection(), pSVTIst,
					pFA, scp, pECUsToBeFlashed);

			// Rejects a null Sollverbauung, or one without an SVT, before getSVT and getAsXML are
			// dereferenced.
			checkSVT(sv);
			final SVT svt = sv.getSVT();
			Psdz.LOGGER.log(Log.TRACE, "Result SVT: " + svt.getAsXML());
			return svt;
		} catch (Exception e) {
			// The message names both i-levels and the ECU list, so the failing request can be told
			// apart from the Gesamtflash variant (C324).
			throw new PsdzException("C323", new Object[] { pIStufe, iStufeShipment, pECUsToBeFlashed }, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generatesollverbauungEinzelflash Ende");
		}

	}

	public SVT generateSollverbauungGesamtflash(final FA pFA, final SVT pSVTIst, final String pIStufe,
			final String iStufeShipment) throws EsysException {
		PsdzConnection.checkConnection();
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSollverbauungGesamtflash Start");
		try {
			// Same config as the Einzelflash variant, but no ECU list is passed, so the service
			// decides which units the target SVT covers.
			final SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
			scp.setFaultTolerance(false);
			scp.setIStufeShipment(IStufe.valueOf(iStufeShipment));
			scp.setIStufeSoll(IStufe.valueOf(pIStufe));
			scp.setTALFilter(new TALFilter());

			final Sollverbauung sv = getLogic().generateSollverbauungGesamtflash(PsdzConnection.getConnection(), pSVTIst,
					pFA, scp);

			checkSVT(sv);
			final SVT svt = sv.getSVT();
			Psdz.LOGGER.log(Log.TRACE, "Result SVT: " + svt.getAsXML());
			return svt;

		} catch (Exception e) {
			throw new PsdzException("C324", new Object[] { pIStufe, iStufeShipment }, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSollverbauungGesamtflash Ende");
		}
	}

	public SVT generateSollverbauungMontageFortschritt(final FA pFA, final SVT pSVTIst, final String pIStufe)
			throws EsysException {
		PsdzConnection.checkConnection();
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSollverbauungMontageFortschritt Start");
		try {
			// Unlike the two flash variants, no shipment i-level is set and
			// MaximumGenerationPeriod is set to 0.
			final SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
			scp.setFaultTolerance(false);
			scp.setIStufeSoll(IStufe.valueOf(pIStufe));
			scp.setMaximumGenerationPeriod(0);
			scp.setTALFilter(new TALFilter());
			// Passed straight to the service as its SAB-check flag, which is fixed to false here.
			final boolean sabCheck = false;

			final Sollverbauung sv = getLogic().generateSollverbauungMontageFortschritt(PsdzConnection.getConnection(),
					pSVTIst, pFA, scp, sabCheck);

			checkSVT(sv);

			final SVT svt = sv.getSVT();
			Psdz.LOGGER.log(Log.TRACE, "Result SVT: " + svt.getAsXML());
			return svt;
		} catch (Exception e) {
			throw new PsdzException("C325", new Object[] { pIStufe }, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSollverbauungMontageFortschritt Ende");
		}
	}

	public String generateSubCVN(final NCD ncd, final SGBMID sgbmId) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSubCVN Start");
		try {
			// Computes the value from the NCD alone; sgbmId is used only to identify the unit in
			// the C418 message.
			final SubCVN cvn = getLogic().generateSubCVN(ncd);
			return cvn.getValue();
        
		} catch (Exception ex) {
			throw new PsdzException("C418", new Object[] { sgbmId != null ? sgbmId.toString() : "null" }, ex);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSubCVN Ende");
		}
	}

	public TSVT generateSvtSoll(final TFaList.Id faSoll, final String iStufeSoll) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSvtSoll Start");
		try {
			// Converts the model FA to the service type, and after generation the SVT is converted
			// back to the model type, so callers never handle service objects.
			final FA faSollPsdz = FalLogic.getModelAsPsdz(faSoll);
			// Only the FA and the target i-level are supplied; the other inputs are passed as
			// null.
			final SVT svtPsdz = getLogic().generateSVTSoll(null, faSollPsdz, null, null, null, iStufeSoll);
			final String xml = svtPsdz.getAsXML();
			Psdz.LOGGER.log(Log.TRACE, "Result SVT:" + xml);
			return SvtLogic.getPsdzAsModel(svtPsdz);

		} catch (Exception ex) {
			// If faSoll or its number is missing, the message gets "?" as the id, and the name
			// becomes "null" when faSoll itself is null.
			String id;
			if (faSoll != null && faSoll.getNo() != null) {
				id = faSoll.getNo().toString();
			} else {
				id = "?";
			}
			throw new PsdzException("C019", new Object[] { id, faSoll != null ? faSoll.getName() : "null", iStufeSoll }, ex);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSvtSoll Ende");
		}
	}

	public TAL generateTAL(final SVT ist, final SVT soll, final TALFilter pTALFilter, final VIN vin,
			final boolean useMirrorProtocol) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateTal Start");
		PsdzConnection.checkConnection();
		try {
			// The empty SWTAction and the empty Bestelliste wrap the target SVT as a
			// Sollverbauung, which is the form the service's TAL generation takes; the actual SVT
			// is passed as is.
			final SWTAction pSWTAction = new SWTAction();
			final Sollverbauung sollverbauung = new Sollverbauung();
			sollverbauung.setSVT(soll);
			sollverbauung.setBestelliste(new Bestelliste());
			// Built fresh on each call, so only the mirror-protocol flag varies between calls.
			final TALGenerationConfig config = getTalGenerationConfig(useMirrorProtocol);
			return getLogic().generateTAL(PsdzConnection.getConnection(), ist, sollverbauung, pSWTAction, pTALFilter,
					null, null, vin, config);
		} catch (Exception e) {
			// Shares code C041 with requestHDDUpdateTAL, so the message alone does not tell the
			// two apart.
			throw new PsdzException("C041", null, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateTal Ende");
		}
	}

	/**
	 * The engine's HDD update TAL: only HDD updates (and FSC deploys) of the units that the target
	 * SVT holds and the actual one lacks.
	 */
	public TAL requestHDDUpdateTAL(final SVT ist, final SVT soll, final VIN vin) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestHDDUpdateTAL Start");
		PsdzConnection.checkConnection();
		try {
			// Three service arguments are passed as null; only the connection, the two SVTs and
			// the VIN are supplied.
			return getLogic().requestHDDUpdateTAL(PsdzConnection.getConnection(), ist, soll, null, null, null, vin);
		} catch (Exception e) {
			throw new PsdzException("C041", null, e);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestHDDUpdateTAL Ende");
		}
	}

	/**
	 * The constructor takes, in order: programming-dependency check (on), prevention of
	 * inconsistent software flash (off), mirror protocol (from the caller) and the ECUs to
	 * suppress (an empty list, so none).
	 */
	private TALGenerationConfig getTalGenerationConfig(final boolean pUseMirrorProtocol) {
		final boolean pCheckProgrammingDeps = true;
		final boolean pPreventInconsistentSwFlash = false;
		final List<DiagAddressCto> pECUsToSuppress = new ArrayList<>();
		return new TALGenerationConfig(pCheckProgrammingDeps, pPreventInconsistentSwFlash, pUseMirrorProtocol,
				pECUsToSuppress);
	}

	public TAL generateTalForSfa(final SVT pSvt, final Set<FeatureLongStatusCto> pIstSfa,
			final Set<EcuFeatureTokenRelationCto> pSollSfa, final CalculationStrategyEto pCalculationStrategy,
			final Set<SecureTokenEto> pFeatureActivationTokens, final Set<DiagAddressCto> pDiagAddressList)
			throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateTalForSfa Start");
		PsdzConnection.checkConnection();
		try {
			// Only the SVT, the two SFA sets and the tokens go to the service directly; the
			// strategy and the address set reach it through the config object.
			return getLogic().generateTalForSfa(pSvt, pIstSfa, pSollSfa, pFeatureActivationTokens,
					createSfaTalGenerationConfigParams(pCalculationStrategy, pDiagAddressList));

		} catch (Exception e) {
			throw new PsdzException("C527", null, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateTalForSfa Ende");
		}
	}

	/**
	 * Protected, so a subclass can supply other parameters to generateTalForSfa. SFA write actions
	 * are not suppressed, and the last two parameters are null.
	 */
	protected SfaTalGenerationConfigParams createSfaTalGenerationConfigParams(
			final CalculationStrategyEto pCalculationStrategy, final Set<DiagAddressCto> pDiagAddressList) {
		final boolean pSuppressCreationOfSfaWriteTA = false;
		return new SfaTalGenerationConfigParams(pSuppressCreationOfSfaWriteTA, pCalculationStrategy, pDiagAddressList,
				null, null);
	}

	public SollSfaCto generateSfaSollStand(final SVT pSvt, final Set<SecureTokenEto> pTokenPack) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSfaSollStand Start");
		PsdzConnection.checkConnection();
		try {
			// The service's second argument is passed as null; only the SVT and the token pack are
			// supplied.
			return getLogic().generateSfaSollStand(pSvt, null, pTokenPack);

		} catch (Exception e) {
			throw new PsdzException("C528", null, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: generateSfaSollStand Ende");
		}
	}

	public Map<String, List<SGBMID>> getCafsForSWE(final SGBMID sgbmid, final String brv, final DiagAddress diagAddress,
			final SGBMID bootloaderId) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getCafsForSWE Start");
		try {
			return getLogic().getCAFsForSWE(sgbmid, brv, diagAddress, bootloaderId);

		} catch (Exception e) {
			throw new PsdzException("C111", new Object[] { sgbmid != null ? sgbmid.toString() : "null" }, e);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getCafsForSWE Ende");
		}
	}

	public String[] getErkennbareIStufen(final FA pFA) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getErkennbareIStufen(FA) Start");
		try {
			final Set<IStufe> iStepSet = getLogic().getErkennbareIStufen(pFA);
			// The set is copied into an array of the same size in its iteration order; that order
			// does not matter, because the array is sorted right after.
			final String[] s = new String[iStepSet.size()];
			int i = 0;
			for (final IStufe step : iStepSet) {
				s[i] = step.toString();
				i++;
			}

			// Sorts in reverse order
			Arrays.sort(s, Collections.reverseOrder());
			Psdz.LOGGER.log(Log.TRACE, "Result: " + Arrays.asList(s));
			return s;
		} catch (Exception e) {
			throw new PsdzException("C127", null, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getErkennbareIStufen(FA) Ende");
		}

	}

	public String[] getErkennbareIStufen(final String brv) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getErkennbareIStufen(String) Start");
		try {
			// Sorts the service's array in place, descending by String comparison rather than by
			// number. For example, "A-2" comes before "A-10" because '2' is greater than '1'.
			final String[] s = getLogic().getErkennbareIStufen(brv);
			// Sorts in reverse order
			Arrays.sort(s, Collections.reverseOrder());
			Psdz.LOGGER.log(Log.TRACE, "Result: " + Arrays.asList(s));
			return s;

		} catch (Exception e) {
			throw new PsdzException("C043", null, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getErkennbareIStufen(String) Ende");
		}
	}

	public String[] getPossibleIStufe(final FA pFA) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: getPossibleIStufe Start");
		try {
			// Same descending String sort as the other i-level queries; it shares code C043 with
			// the String overload.
			final String[] s = getLogic().getPossibleIStufe(pFA);
			// Sorts in reverse order
			Arrays.sort(s, Collections.reverseOrder());
			Psdz.LOGGER.log(Log.TRACE, "Result: " + Arrays.asList(s));
			return s;

		} catch (Exception e) {
			throw new PsdzException("C043", null, e);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getPossibleIStufe Ende");
		}
	}

	public int requestCVNposition(final SGBMID sgbmId) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCVNposition Start");
		try {
			// The position is returned exactly as the service gives it; an SGBMID the service
			// rejects is reported as C416.
			return getLogic().requestCVNposition(sgbmId);

		} catch (Exception ex) {
			throw new PsdzException("C416", new Object[] { sgbmId != null ? sgbmId.toString() : "null" }, ex);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCVNposition Ende");
		}
	}

	public List<SGBMID> requestSWEList(final TAL talPsdz) throws EsysException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSWEList Start");
		try {
			// The flag true is fixed for every caller; the list is returned exactly as the service
			// builds it from the TAL.
			return getLogic().requestSweList(talPsdz, true);

		} catch (Exception ex) {
			throw new PsdzException("C199", null, ex);
		
        } finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSWEList Ende");
		}
	}

	public String requestSubCVN(final SGBMID sgbmId) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSubCVN Start");
		try {
			// Reads from the vehicle through the shared connection, unlike generateSubCVN, which
			// computes its value from an NCD.
			final SubCVN subcvn = getLogic().requestSubCVN(PsdzConnection.getConnection(), sgbmId);
			return subcvn.getValue();

		} catch (Exception ex) {
			throw new PsdzException("C417", new Object[] { sgbmId != null ? sgbmId.toString() : "null" }, ex);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSubCVN Ende");
		}

	}

	/**
	 * Throws C327 without arguments when there is no Sollverbauung or no SVT in it; it is called
	 * inside each builder's try block.
	 */
	private void checkSVT(final Sollverbauung sv) throws EsysException {
		if (sv == null || sv.getSVT() == null) {
			throw new EsysException("C327", null);
		}
	}

	public NCD updateCps(NCD pNCD, FA pFa) throws PsdzException {
		Psdz.LOGGER.log(Log.INFO, "PSdZ: updateCps Start");
		try {
			// pNCD is replaced only after the service returns. If the call throws, the catch still
			// sees the caller's NCD, so the C158 message names the SGBMID of the input.
			pNCD = getLogic().updateCps(pNCD, pFa);

		} catch (Exception ex) {
			throw new PsdzException("C158", new Object[] { NcdLogic.getSgbmIdFromNcd(pNCD) }, ex);

		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: updateCps Ende");
		}
		// Returned after the finally block has run, so the cleanup and the Ende log come before
		// the caller gets the updated NCD.
		return pNCD;
	}
}

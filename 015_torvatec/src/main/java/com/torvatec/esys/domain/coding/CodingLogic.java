/*
 * Builds and runs coding TALs (transfer action lists) for selected ECUs. It compares the actual
 * SVT with a target SVT, limits the result to coding deployment and runs it through
 * ProgrammingControl. Callers pass a map from an ECU to a single part identity, a list or a map.
 * checkSgbmidFiles validates the configured files, and generateCodingTal turns the map into
 * per-ECU lists, a target SVT, a TAL filter and CAFD edits before generating the TAL. executeTal
 * then runs it synchronously. For provided NCDs, doCodeNcd runs each coding-1 NCD as its own FDL
 * TAL and groups all coding-2/3 NCDs into one NCD_PROVIDED TAL; the caller's map and talSettings
 * are changed along the way.
 */
package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.fdl.FdlLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzMacros;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.tal.MsmUpdateLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalCalcConfig;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds the actual and target SvtLogic for its whole life. generateCodingTal reads both: it cleans
 * and converts the actual one, and createTargetSvt uses the target's model.
 */
public class CodingLogic {

	private static Logger logger = Logger.getLogger(CodingLogic.class);

	/**
	 * SVT IST.
	 */
	private final SvtLogic actual;

	/**
	 * SVT SOLL.
	 */
	private final SvtLogic target;

	/**
	 * The target's model may be absent (getModelAsPsdz returning null), in which case
	 * createTargetSvt uses a copy of the actual SVT as the target.
	 */
	public CodingLogic(SvtLogic actual, SvtLogic target) {
		this.actual = actual;
		this.target = target;
	}

	/**
	 * @return the {@link #actual}
	 */
	public SvtLogic getSvtActualLogic() {
		return this.actual;
	}

	/**
	 * @return the {@link #target}
	 */
	public SvtLogic getSvtTargetLogic() {
		return this.target;
	}

	/**
	 * Sucht den Namen, unter dem TAL gespeichert wird abhängig von {@link CodingType}.
	 *
	 * @return Name der TAL
	 * @throws EsysException
	 */
	private String findTalName(CodingType codingType) throws EsysException {
		// Each of the four supported coding types maps to a fixed TAL name; any other value, null
		// included, ends in the exception below.
		if (codingType == CodingType.FA) {
			return "TAL_Coding_FA";
		} else if (codingType == CodingType.SHIPMENT) {
			return "TAL_Coding_Shipment";
		} else if (codingType == CodingType.FDL) {
			return "TAL_Coding_FDL";
		} else if (codingType == CodingType.NCD_PROVIDED) {
			return "TAL_Coding_NCD_PROVIDED";
		}
		throw new EsysException("Failed to find executed TAL name. Unknown coding type \"" + codingType + "\".");
	}

	/**
	 * Only this entry point runs a TAL with MSM and VCM updates enabled; the NCD, FDL and shipment
	 * paths pass false.
	 */
	public final TAL code(IProgressMonitor monitor, TAL tal, FalLogic logicFa, TalExecutionSettings talSettings)
			throws EsysException {

		return executeTal(tal, logicFa, talSettings, true, monitor);
	}

	/**
	 * Converts the part identity to an SGBMID and fails with C012 when the PSDZ configuration has
	 * no file for it.
	 */
	public static final void checkSgbmidFile(TPartIdentCompare id) throws EsysException {
		final SGBMID sgbmid = DomainUtils.createSGBMID(id.getSgbmid());
		if (!PsdzConfiguration.getInstance().existsFileForSGBMID(sgbmid)) {
			throw new EsysAppException("C012", sgbmid.toString());
		}
	}

	public static void checkCafdExist(SGBMID cafd) throws EsysException {
		if (!PsdzConfiguration.getInstance().existsFileForSGBMID(cafd)) {
			throw new EsysAppException("C012", cafd.toString());
		}
	}

	/**
	 * A single TPartIdentCompare value that fails the check throws and aborts here. Failing
	 * elements inside list or map values are instead reported to the monitor and removed, so the
	 * TAL is built from what is left.
	 */
	public final TAL generateTalBeforeStart(IProgressMonitor monitor, Hashtable<EcuIdentifierCompare, Object> ecusgbmid) throws EsysException {
		// check input CAFD
		checkSgbmidFiles(monitor, ecusgbmid);

		// codieren und ggf bei versionsunterschied freischaltung
		if (logger.isEnabledFor(Log.DEBUG)) {
			logger.log(Log.DEBUG, Messages.getString("C155"));
		}

		monitor.beginTask("C155", new Object[0]);
		// generate TAL
		return generateCodingTal(ecusgbmid);
	}

	/**
	 * Configures a fresh ProgrammingControl with no SVT, the given FA and the TAL stored under the
	 * name for the coding type, then executes it synchronously. The monitor receives the start and
	 * end progress messages.
	 */
	private TAL executeTal(TAL tal, FalLogic fa, TalExecutionSettings talSettings, boolean updateMsmAndVcm, IProgressMonitor monitor) throws EsysException {
		monitor.beginTask("C205", new Object[0]);

		logger.log(Log.INFO, "Starte Abarbeitung");
		CodingType codingType = talSettings.getCodingType();

		final ProgrammingControl prog = new ProgrammingControl();
		prog.setTalSettings(talSettings);

		prog.setSvt(null);
		prog.setFa(fa);
		// findTalName throws for an unsupported coding type, so such settings fail before anything
		// is executed.
		prog.setTal(tal, null, findTalName(codingType));
		prog.setEventsEnabled(true);
		prog.setEventTypeFilter(null);
		prog.setMessageLogger(monitor);

		if (updateMsmAndVcm) {
			final MsmUpdateLogic logicUpdateMsm = new MsmUpdateLogic();
			prog.setLogicMsm(logicUpdateMsm);

			final VCMLogic logicVcm = new VCMLogic();
			prog.setLogicVcm(logicVcm, false);
		}

		// NCDs are checked only for FA and shipment coding; the FDL and NCD_PROVIDED paths bring
		// their coding data in talSettings (setFdl or setSgbmidToNcdMap).
		if (codingType == CodingType.FA || codingType == CodingType.SHIPMENT) {
			prog.checkNCDsForTal(codingType, monitor);
		}

		// The result may be null, which the trace output below handles.
		TAL ret = prog.executeTalSync();

		if (logger.isEnabledFor(Log.TRACE)) {
			logger.log(Log.TRACE, "Returned TAL:");
			if (ret != null) {
				logger.log(Log.TRACE, ret.getAsXML());
			} else {
				logger.log(Log.TRACE, "null");
			}
		}

		monitor.beginTask("C202", new Object[0]);
		logger.log(Log.INFO, Messages.getString("C202", new Object[0], 3));

		return ret;
	}

	/**
	 * Durchführen der NCD Codierung
	 */
	public final List<TAL> codeNcd(FalLogic logicFa, Map<EcuIdentifierCompare, Object> sgbmid, TalExecutionSettings talSettings, IProgressMonitor monitor) throws EsysException {
		return doCodeNcd(logicFa, sgbmid, talSettings, monitor);
	}

	/**
	 * Durchführen der NCD Codierung. Es muss mindestens eine SGBMID spezifiziert sein.
	 *
	 * @param monitor
	 *            {@link IProgressMonitor} implementation
	 * @param logicFa
	 *            the desired fa
	 * @param ecusgbmid
	 *            hashtable containing ecuIdentifier and sgbmid.
	 * @return list of executed TALs
	 * @throws EsysException
	 */
	private List<TAL> doCodeNcd(FalLogic logicFa, Map<EcuIdentifierCompare, Object> ecusgbmid, TalExecutionSettings talSettings, IProgressMonitor monitor) throws EsysException {
		// The map must be a Hashtable holding at least one entry (nextElement throws on an empty
		// one). Only the first key returned by keys() is processed, and its value must be a Map
		// from SGBMID to NCD file.
		EcuIdentifierCompare ecu = ((Hashtable<EcuIdentifierCompare, Object>) ecusgbmid).keys().nextElement();
		// extract NCDs from object of map
		Map<SGBMID, File> ncdMap = (Map<SGBMID, File>) ecusgbmid.get(ecu);

		logger.log(Log.INFO, Messages.getString("C581"));
		monitor.beginTask("C581", new Object[0]);

		// Signing for NCD coding is set up once, before any of the TALs below is generated or
		// executed.
		talSettings.setSecureCodingConfigCto(SecureCodingConfigUtils.createConfigForSignNcd());

		// teile die SGBMIDs in Coding 1, 2, 3 auf
		// jeweils in einzelne Listen
		final List<TPartIdentCompare> tPartIdentList = new ArrayList<>();
		// Maps the SGBMID to its parsed NCD for every coding-2 or coding-3 file; executeTal later
		// takes it via setSgbmidToNcdMap.
		final Map<SGBMID, Object> coding2or3NcdMap = new HashMap<>();
		final List<TAL> executedTalList = new ArrayList<>();

		for (Map.Entry<SGBMID, File> entryNcd : ncdMap.entrySet()) {
			final SGBMID sgbmId = entryNcd.getKey();

			// Create part identification for SGBMID
			final TPartIdent pi = DomainUtils.buildPartIdentificationType(DomainUtils.sgbmidToString(sgbmId));

			// The ECU's entry in the caller's map is overwritten with this single part identity,
			// so the coding-1 path below checks and builds a TAL for this one NCD only.
			TPartIdentCompare tPartIdentCompare = new TPartIdentCompare(pi);

			// set hashtable with compare object
			ecusgbmid.put(ecu, tPartIdentCompare);

			final File ncdFile = entryNcd.getValue();
			final NCD ncd = NcdLogic.convertFileToNCD(ncdFile);

			CodingVersion codingVersion = NcdLogic.getCodingVersionFromNcd(ncd);
			// Coding-1 NCDs are executed at once, one TAL each, in the map's iteration order.
			// Coding-2/3 NCDs are only collected here.
			if (codingVersion == CodingVersion.CODING_1) {
				TAL executedTal = codeCoding1Ncd(monitor, logicFa, ecusgbmid, talSettings, ecu, sgbmId, ncdFile, ncd);
				executedTalList.add(executedTal);
			} else if (codingVersion == CodingVersion.CODING_2) {
				monitor.beginTask("C536", new Object[] { ncdFile.getName() });
				tPartIdentList.add(tPartIdentCompare);
				coding2or3NcdMap.put(sgbmId, ncd);
			} else {
				// Any coding version other than 1 or 2 takes this path; it differs from coding 2
				// only in the progress message.
				monitor.beginTask("C537", new Object[] { ncdFile.getName() });
				tPartIdentList.add(tPartIdentCompare);
				coding2or3NcdMap.put(sgbmId, ncd);
			}
		}

		// The ECU's value becomes the list of all collected part identities, so one TAL covers
		// them together. Example: one coding-1 and two coding-2 NCDs give two TALs: the coding-1
		// TAL first, then one combined TAL for both coding-2 NCDs.
		if (!coding2or3NcdMap.isEmpty()) {
			ecusgbmid.put(ecu, tPartIdentList);
			// codieren und ggf bei versionsunterschied freischaltung
			monitor.beginTask("C155", new Object[0]);
			TAL tal = generateCodingTal(ecusgbmid);

			logger.log(Log.INFO, Messages.getString("C581"));

			// TAL abarbeiten
			talSettings.setSgbmidToNcdMap(coding2or3NcdMap);
			// talSettings is shared with the coding-1 runs, which set the type to FDL; it must be
			// reset here, after the loop, before the combined TAL is executed.
			talSettings.setCodingType(CodingType.NCD_PROVIDED);
			TAL executedTal = executeTal(tal, logicFa, talSettings, false, monitor);

			executedTalList.add(executedTal);
		}
		return executedTalList;
	}

	/**
	 * Validates the part identity derived from the map key, then lets generateTalForCoding1Fdl
	 * replace it with the SGBMID read from the NCD itself. It then builds an FDL from the NCD and
	 * executes the TAL as FDL coding.
	 */
	private TAL codeCoding1Ncd(IProgressMonitor monitor, FalLogic logicFa, Map<EcuIdentifierCompare, Object> ecusgbmid, TalExecutionSettings talSettings, EcuIdentifierCompare ecu, SGBMID sgbmId, File ncdFile, NCD ncd) throws EsysException {
		checkSgbmidFiles(monitor, ecusgbmid);
		
		monitor.beginTask("C535", new Object[] { ncdFile.getName() });

		// codieren und ggf bei versionsunterschied freischaltung
		if (logger.isEnabledFor(Log.DEBUG)) {
			logger.log(Log.DEBUG, Messages.getString("C155"));
		}
		TAL tal = generateTalForCoding1Fdl(ecu, ncd, ecusgbmid, monitor);
		// abarbeiten
		final FDL fdlCaf = FdlLogic.generateFdlFromNCD(ncd, sgbmId);
		final CodingType codingType = CodingType.FDL;
		talSettings.setCodingType(codingType);
		talSettings.setFdl(fdlCaf);
		return executeTal(tal, logicFa, talSettings, false, monitor);
	}

	private TAL generateTalForCoding1Fdl(EcuIdentifierCompare ecu, NCD ncd, Map<EcuIdentifierCompare, Object> ecusgbmid, IProgressMonitor monitor) throws EsysException {
		// The SGBMID is taken from the NCD's content and overwrites the ECU's entry, so the TAL
		// targets what the NCD declares rather than the map key.
		SGBMID sgbmId = NcdLogic.getSgbmIdFromNcd(ncd);
		final TPartIdent pi = DomainUtils.buildPartIdentificationType(DomainUtils.sgbmidToString(sgbmId));
		ecusgbmid.put(ecu, new TPartIdentCompare(pi));

		// check input file
		checkSgbmidFiles(monitor, ecusgbmid);

		// codieren und ggf bei versionsunterschied freischaltung
		if (logger.isEnabledFor(Log.DEBUG)) {
			logger.log(Log.DEBUG, Messages.getString("C155"));
		}

		monitor.beginTask("C155", new Object[0]);
		// generate TAL
		return generateCodingTal(ecusgbmid);
	}

	/**
	 * Builds the FP from the activated FA and fills the shipment NCDs into the given TAL before
	 * running it. Because the settings' coding type is used, executeTal also checks NCDs when that
	 * type is SHIPMENT.
	 */
	public TAL codeAnliefer(IProgressMonitor monitor, TAL tal, FalLogic logicFa, TalExecutionSettings talSettings) throws EsysException {
		final TFaList.Id fa = logicFa.getActivated();
		// get FP
		final FpLogic logicFp = new FpLogic();
		logicFp.generateFp(fa);
		final FP fpPsdz = logicFp.getModelAsPsdz();
		// fill NCDs in TAL
		PsdzLogic.getInstance().fillNCD(tal, (FA) logicFa.getModelAsPsdz(), fpPsdz, null, CodingType.SHIPMENT);
		// execute
		return executeTal(tal, logicFa, talSettings, false, monitor);
	}

	/**
	 * Every value of the map is checked. Failures in a single TPartIdentCompare value propagate,
	 * while failing list or map elements are reported and dropped.
	 */
	private void checkSgbmidFiles(IProgressMonitor monitor, Map<EcuIdentifierCompare, Object> ecusgbmid) throws EsysException {
		for (final Object object : ecusgbmid.values()) {
			doCheckSgbmidFiles(monitor, object);
		}
	}

	private void doCheckSgbmidFiles(IProgressMonitor monitor, Object obj) throws EsysException {
		if (obj instanceof TPartIdentCompare) {
			checkSgbmidFile((TPartIdentCompare) obj);

		} else if (obj instanceof List) {
			final List<File> sgbmidList = (List<File>) obj;
			final Iterator<File> iter = sgbmidList.iterator();
			while (iter.hasNext()) {
				doCheckSgbmidFiles(monitor, iter, iter.next());
			}

		} else if (obj instanceof Map) {
			final Map<SGBMID, File> sgbmidMap = (Map<SGBMID, File>) obj;
			final Iterator<Map.Entry<SGBMID, File>> iter = sgbmidMap.entrySet().iterator();
			while (iter.hasNext()) {
				doCheckSgbmidFiles(monitor, iter, iter.next().getValue());
			}
		}
	}

	/**
	 * Turns a failed check into error reports and a higher error count on the monitor instead of
	 * an exception. The element is removed through the iterator, which avoids a
	 * ConcurrentModificationException while the caller is still iterating.
	 */
	private void doCheckSgbmidFiles(IProgressMonitor monitor, Iterator<?> iter, Object obj) {
		try {
			doCheckSgbmidFiles(monitor, obj);

		} catch (EsysException ex) {
			// add error object
			final ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);
			monitor.addReport(err);
			// add error number
			monitor.incrementErrorNumber();
			// remove from input list
			iter.remove();
		}
	}

	/**
	 * Normalises each value into a list: a single part identity becomes a one-element list, and
	 * list values are copied element by element. An ECU whose list is empty gets no key in the
	 * result, so it counts as not selected for the filter and CAFD steps.
	 */
	private Map<EcuIdentifierCompare, List<TPartIdentCompare>> copyMap(Map<EcuIdentifierCompare, Object> from) {

		final Map<EcuIdentifierCompare, List<TPartIdentCompare>> result = new HashMap<>();

		for (final Map.Entry<EcuIdentifierCompare, Object> entry : from.entrySet()) {

			final EcuIdentifierCompare ecu = entry.getKey();
			final Object valueObj = entry.getValue();

			final List<TPartIdentCompare> piList;
			if (valueObj instanceof TPartIdentCompare) {
				piList = new ArrayList<>();
				piList.add((TPartIdentCompare) valueObj);
			} else {
				piList = (List<TPartIdentCompare>) valueObj;
			}

			for (final TPartIdentCompare pi : piList) {

				if (!result.containsKey(ecu)) {
					result.put(ecu, new ArrayList<TPartIdentCompare>());
				}

				result.get(ecu).add(pi);
			}
		}

		return result;
	}

	/**
	 * Package-private. Unknown entries are removed from the actual SVT before it is converted, and
	 * the target is built from the actual SVT where needed.
	 */
	final TAL generateCodingTal(Map<EcuIdentifierCompare, Object> ecusgbmid) throws EsysException {

		// copy into a new map with one list per ECU, the original map stays untouched
		final Map<EcuIdentifierCompare, List<TPartIdentCompare>> ecu2sgbmid = copyMap(ecusgbmid);
		// start
		final TSVT cleanedSvt = actual.cleanSVTIstFromUnknown();
		// convert actual svt to psdz
		final SVT actualSvtPsdz = SvtLogic.getModelAsPsdz(cleanedSvt);
		// set actual data core svt to SVT SOLL if necessary

		final SVT targetSvtPsdz = createTargetSvt(ecu2sgbmid, actualSvtPsdz);

		final TalLogic logicTal = new TalLogic();
		final TALFilter filter = createTalFilerForCodingTal(ecu2sgbmid, actualSvtPsdz, targetSvtPsdz);
		final SvtLogic logicActual = new SvtLogic();
		final SvtLogic logicTarget = new SvtLogic();

		// changeCafs edits the models of these two new SvtLogic instances, which are opened from
		// the XML of the PSDZ SVTs; the TAL is then computed from the edited pair.
		logicActual.open(actualSvtPsdz.getAsXML());
		logicTarget.open(targetSvtPsdz.getAsXML());
		// find and add cafd sgbmid
		changeCafs(logicActual, logicTarget, ecu2sgbmid);
		// generate
		logicTal.generateTal(new TalCalcConfig(logicActual, logicTarget, filter));

		return logicTal.getModelAsPsdz();
	}

	private SVT createTargetSvt(Map<EcuIdentifierCompare, List<TPartIdentCompare>> ecu2sgbmid, SVT actualSvt) throws EsysException {

		// Without a target model, a copy of the actual SVT serves as the target. Otherwise every
		// selected ECU missing from the target by diagnostic address is added from the actual SVT;
		// for example, a selected ECU at address 16 that the target lacks is copied over from the
		// actual SVT.
		final SVT targetSvt = this.target.getModelAsPsdz();

		if (targetSvt == null) {

			final SvtLogic logicTarget = new SvtLogic();
			logicTarget.open(actualSvt.getAsXML());

			return logicTarget.getModelAsPsdz();

		} else {

			for (final EcuIdentifierCompare ecu : ecu2sgbmid.keySet()) {

				final int da = ecu.getECUIdentifier().getDiagnosticAddress();
				if (targetSvt.getEcu(da) == null) {
					targetSvt.addECU(actualSvt.getEcu(da));
				}
			}

			return targetSvt;
		}
	}

	/**
	 * The resulting filter treats only coding deployment and forbids every other category except
	 * UNKNOWN, which gets no option here. Not-selected ECUs then get every category forbidden,
	 * UNKNOWN included.
	 */
	private TALFilter createTalFilerForCodingTal(Map<EcuIdentifierCompare, List<TPartIdentCompare>> ecu2sgbmid, SVT actualSvtPsdz, SVT targetSvtPsdz) throws EsysException {

		final TALFilter filter = new TALFilter();

		// coding deployment must be treated
		final List<FilterOptionsForTACategories> filterOptionsList = new ArrayList<>();
		filterOptionsList.add(new FilterOptionsForTACategories(TACategories.CD_DEPLOY, null, ActionValues.MUST_BE_TREATED, null));
		// filter out other categories
		for (final TACategories ta : TACategories.values()) {

			if (ta != TACategories.CD_DEPLOY && ta != TACategories.UNKNOWN) {
				filterOptionsList.add(new FilterOptionsForTACategories(ta, null, ActionValues.MUST_NOT_BE_TREATED, null));
			}
		}
		// apply to all ECUs
		filter.defineFilterForAllECUs(filterOptionsList);
		// filter out all not selected ecus
		addNotSelectedEcusToFilter(ecu2sgbmid, actualSvtPsdz, targetSvtPsdz, filter);

		return filter;
	}

	/**
	 * Collects the diagnostic addresses of installed ECUs in either SVT that are not selected,
	 * each address only once. Example: actual A, B, C, target B, C, D and selection B give the
	 * ignore list A, C, D.
	 */
	private void addNotSelectedEcusToFilter(Map<EcuIdentifierCompare, List<TPartIdentCompare>> ecu2sgbmid, SVT actualSvtPsdz, SVT targetSvtPsdz, TALFilter filter) throws EsysException {

		final List<ECUIdentifier> ecuListActual = PsdzMacros.getInstance().getInstalledECUList(actualSvtPsdz, null, true);
		final List<ECUIdentifier> ecuListTarget = PsdzMacros.getInstance().getInstalledECUList(targetSvtPsdz, null, true);

		final List<DiagAddress> pECUs = new ArrayList<>(0);

		for (final ECUIdentifier test : ecuListActual) {
			final EcuIdentifierCompare testCompare = new EcuIdentifierCompare(test);
			if (!ecu2sgbmid.containsKey(testCompare)) {
				pECUs.add(test.getDiagAddress());
			}
		}

		for (final ECUIdentifier test : ecuListTarget) {

			if (!ecu2sgbmid.containsKey(new EcuIdentifierCompare(test)) && !pECUs.contains(test.getDiagAddress())) {
				pECUs.add(test.getDiagAddress());
			}
		}

		if (!pECUs.isEmpty()) {
			logger.log(Log.DEBUG, "Ignore ECUs: " + pECUs);
			List<FilterOptionsForTACategories> filterOptionsListIgnore = new ArrayList<>();
			for (TACategories ta : TACategories.values()) {
				filterOptionsListIgnore.add(new FilterOptionsForTACategories(ta, null, ActionValues.MUST_NOT_BE_TREATED, null));
			}
			filter.defineFilterForSelectedECUs(pECUs.toArray(new DiagAddress[pECUs.size()]), filterOptionsListIgnore);
		}
	}

	/**
	 * For each selected ECU, CAFD entries in the target SVK are brought into line with the
	 * selection. Example: target CAFDs x and y with selection y and z: x is removed, y is kept,
	 * and z is copied from the actual SVT. Entries that are not CAFDs are left alone.
	 */
	private void changeCafs(SvtLogic logicActual, SvtLogic logicTarget, Map<EcuIdentifierCompare, List<TPartIdentCompare>> ecu2sgbmid) throws EsysException {

		final TSVT svtActual = (TSVT) logicActual.getModel();
		final TSVT svtTarget = (TSVT) logicTarget.getModel();

		for (final Map.Entry<EcuIdentifierCompare, List<TPartIdentCompare>> entry : ecu2sgbmid.entrySet()) {

			final EcuIdentifierCompare sgbmidC = entry.getKey();

			final TSVK svk = SvtUtils.findSvk(svtTarget, sgbmidC.getECUIdentifier().getBaseVariant(), sgbmidC.getECUIdentifier().getDiagnosticAddress());
			List<TPartIdent> remove = new ArrayList<>();
			List<TPartIdent> leave = new ArrayList<>();

			// TODO unschoen...
			List<TPartIdentCompare> selectedTmp = ecu2sgbmid.get(sgbmidC);
			List<TPartIdent> selected = new ArrayList<>();
			for (TPartIdentCompare piC : selectedTmp) {
				selected.add(piC.getSgbmid());
			}

			for (final TSVK.PartIdentification pi : svk.getPartIdentification()) {

				if (TProcessClass.CAFD.equals(pi.getProcessClass())) {

					if (!selected.contains(pi)) {
						remove.add(pi);

					} else {
						leave.add(pi);
					}
				}
			}

			// Removals are gathered first and applied here because removing from the list during
			// the loop above would break that iteration.
			for (final TPartIdent obj : remove) {
				svk.getPartIdentification().remove(obj);
			}

			for (final TPartIdent c : selected) {

				if (!leave.contains(c)) {
					svk.getPartIdentification().add(findCaf(svtActual, sgbmidC, c));
				}
			}
		}
	}

	/**
	 * Finds the matching part identification in the actual SVT's SVK for the same base variant and
	 * diagnostic address; if there is none, C250 is thrown with the part and the ECU.
	 */
	private TSVK.PartIdentification findCaf(TSVT svtActual, EcuIdentifierCompare sgbmidC, TPartIdent c) throws EsysException {

		final TSVK svk = SvtUtils.findSvk(svtActual, sgbmidC.getECUIdentifier().getBaseVariant(), sgbmidC.getECUIdentifier().getDiagnosticAddress());

		for (final TSVK.PartIdentification pi : svk.getPartIdentification()) {

			if (c.equals(pi)) {
				return pi;
			}
		}

		throw new EsysAppException("C250", c, sgbmidC);
	}

	/**
	 * Provide NCD data.
	 */
	public final NCD readNCD(final EcuIdentifier identifier, final TPartIdent sgbmId) throws EsysException {
		// Reads the NCD for the given SGBMID from the ECU through the PSDZ ECU service, after
		// converting both arguments to their PSDZ forms.
		return PsdzEcu.getInstance().requestNCD(identifier.createPsdzObject(), DomainUtils.createSGBMID(sgbmId));
	}
}

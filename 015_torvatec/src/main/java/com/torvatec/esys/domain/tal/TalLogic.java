/*
 * Converts between the JAXB Tal model held by this logic and the PSdZ TAL object, generates TALs
 * through PsdzLogic and PsdzIdr, and reports what generation produced. Each generate method checks
 * or uses the PSdZ connection, registers a fresh EventListener on the EventManager, calls the
 * generator, removes the listener in a finally block and loads the result's XML through open, so
 * the new TAL becomes this logic's model. Warn events collected during that call stay in
 * warnEvents until the next SVT-based or SFA generation resets the list. createWarnings later
 * combines them with the not executable TAs found in the current model. setModel passes every
 * incoming model through convertTal, so flash and coding prerequisites are always merged into the
 * general prerequisite list.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.tal.TalUtils;
import com.torvatec.esys.domain.jaxb.tal.TPreReqLine;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzIdr;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzMacros;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

public class TalLogic extends AbstractLogicJaxb2 {

	/**
	 * Collects the PSdZ warn events received during TAL generation.
	 */
	class EventListener implements PSdZEventListener {
		/**
		 * Registered with null filter arguments, so it sees every event while registered; only
		 * warn events are kept and all others are dropped.
		 */
		public void eventReceived(final PSdZEvent pEvent) {
			if (pEvent instanceof PSdZWarnEvent) {
				// Adds to the warnEvents field of the enclosing TalLogic, so events land in
				// whichever list the field holds at that moment.
				warnEvents.add((PSdZWarnEvent) pEvent);
			}
		}
	}

	/**
	 * Holds TAL line, ECU and SWE of a not executable TA.
	 */
	private static class NotExec {
		/**
		 * ID of the PSdZ TAL line containing the TA; several entries can share one line ID.
		 */
		private final int talLine;
		private final ECUIdentifier ecu;
		private final SGBMID swe;

		public NotExec(final int talLine, final ECUIdentifier ecu, final SGBMID swe) {
			this.ecu = ecu;
			this.swe = swe;
			this.talLine = talLine;
		}

		public int getTalLine() {
			return this.talLine;
		}

		public ECUIdentifier getEcu() {
			return this.ecu;
		}

		public SGBMID getSwe() {
			return this.swe;
		}

	}

	private static final Logger LOGGER = Logger.getLogger(TalLogic.class);

	/**
	 * Fixed list of 15 TA categories, filled once by the static initializer below; the generation
	 * paths in this class build their filters from TACategories.values() instead.
	 */
	public static final List<TACategories> CAT = new ArrayList<TACategories>();

	/**
	 * Replaced with an empty list at the start of generateTalFromContainer, generateTal and
	 * generateTalForSfa; the ID backup and restore methods do not reset it, so their events are
	 * appended to the current list.
	 */
	private List<PSdZWarnEvent> warnEvents = new ArrayList<PSdZWarnEvent>();

	static {
		// The isEmpty guard keeps the 15 entries from being added twice.
		if (TalLogic.CAT.isEmpty()) {
			TalLogic.CAT.add(TACategories.HW_DEINSTALL);
			TalLogic.CAT.add(TACategories.HW_INSTALL);
			TalLogic.CAT.add(TACategories.ECU_ACTIVATE);
			TalLogic.CAT.add(TACategories.ECU_POLL);
			TalLogic.CAT.add(TACategories.ECU_MIRROR_DEPLOY);
			TalLogic.CAT.add(TACategories.BL_FLASH);
			TalLogic.CAT.add(TACategories.SW_DEPLOY);
			TalLogic.CAT.add(TACategories.ID_RESTORE);
			TalLogic.CAT.add(TACategories.ID_BACKUP);
			TalLogic.CAT.add(TACategories.CD_DEPLOY);
			TalLogic.CAT.add(TACategories.FSC_DEPLOY);
			TalLogic.CAT.add(TACategories.SFA_DEPLOY);
			TalLogic.CAT.add(TACategories.IBA_DEPLOY);
			TalLogic.CAT.add(TACategories.HDD_UPDATE);
			TalLogic.CAT.add(TACategories.GATEWAY_TABLE_DEPLOY);
		}
	}

	public TalLogic() {
		// The model class, the factory class and the root element passed here drive marshalling
		// and unmarshalling in the base class; getModelAsJAXBElement wraps the model with this
		// same root element.
		super(Tal.class, TalUtils.class, new QName("http://torvatec.com/2005/psdz.data.tal", "tal"));
	}

	public final void generateTalFromContainer(final ILogicXml svtActualLogic, final ILogicXml svtTargetLogic,
			final boolean isSvtActualUsed) throws EsysException {

		// Checked before the SVTs are converted, so a missing connection fails before any filter
		// or listener work starts.
		PsdzConnection.checkConnection();

		// Filter fuer defaults initialisieren
		final TALFilter pTALFilter = new TALFilter();
		final SVT svtActualPsdz = ((SvtLogic) svtActualLogic).getModelAsPsdz();
		final SVT svtTargetPsdz = ((SvtLogic) svtTargetLogic).getModelAsPsdz();

		// Without an actual SVT, the filter stays empty and PSdZ applies its default filtering.
		if (isSvtActualUsed) {
			updateTalFilter(pTALFilter, svtActualPsdz, svtTargetPsdz);
		}

		// PSdZ-Event-Listener holen
		this.warnEvents = new ArrayList<PSdZWarnEvent>();
		EventManager eventMgr = ServiceLocator.locate(EventManager.class);
		final EventListener eventListener = new EventListener();
		eventMgr.addPSdZEventListener(eventListener, null, null);

		final TAL talPsdz;
		try {
			// The null argument and the false flag are fixed here; generateTal passes the mirror
			// protocol setting from its config in the same position.
			talPsdz = PsdzLogic.getInstance().generateTAL(svtActualPsdz, svtTargetPsdz, pTALFilter, null, false);
		} finally {
			// PSdZ-EventListener abmelden
			eventMgr.removePSdZEventListener(eventListener);
			// Removing the listener in finally keeps it from staying registered when generateTAL
			// throws.
			eventMgr = (EventManager) null;
		}

		// String anzeigen
		final String xml = talPsdz.getAsXML();
		TalLogic.LOGGER.log(Log.TRACE, "generatedTAL:");
		TalLogic.LOGGER.log(Log.TRACE, xml);

		// Loads the generated TAL as this logic's model, replacing any model that was open before.
		open(xml);
	}

	/**
	 * Adds two ECU filters to pTALFilter. First come the ECUs that getInstalledECUList returns for
	 * the actual SVT when the target diagnostic addresses are given as SVT filter; every TA
	 * category is set to MUST_NOT_BE_TREATED for them. Second, every ECU installed in the target
	 * SVT gets five categories set to MUST_BE_TREATED: BL_FLASH, SW_DEPLOY, CD_DEPLOY, IBA_DEPLOY
	 * and GATEWAY_TABLE_DEPLOY.
	 */
	protected void updateTalFilter(final TALFilter pTALFilter, final SVT svtActualPsdz, final SVT svtTargetPsdz)
			throws EsysException {

		// SVT-Soll filtern
		final List<ECUIdentifier> sollECUList = PsdzMacros.getInstance().getInstalledECUList(svtTargetPsdz, null, // SVT
																													// filter
																													// (DA's)
				true); // SGBMIDs ignorieren

		// DA-Array bilden
		final DiagAddress[] diagAddressesSoll = getDiagAdrArrayFromEcuIdentList(sollECUList);

		// SVT-Ist mit SVT-Soll filtern
		final List<ECUIdentifier> deltaECUList = PsdzMacros.getInstance().getInstalledECUList(svtActualPsdz,
				diagAddressesSoll, // SVT filter (DA's)
				true); // SGBMIDs ignorieren

		// DA-Array bilden
		final DiagAddress[] diagAddressesIstOnly = getDiagAdrArrayFromEcuIdentList(deltaECUList);

		// Fuer SVT-IST tal filtern
		final List<FilterOptionsForTACategories> filterOptionsSvtIst = new ArrayList<FilterOptionsForTACategories>();
		// Uses all enum values, not CAT, so categories missing from CAT are blocked as well.
		TACategories[] actualCat = TACategories.values();
		for (TACategories ta : actualCat) {
			filterOptionsSvtIst.add(new FilterOptionsForTACategories(ta, null, ActionValues.MUST_NOT_BE_TREATED, null));
		}
		pTALFilter.defineFilterForSelectedECUs(diagAddressesIstOnly, filterOptionsSvtIst);

		// Fuer SVT-SOLL tal filtern
		final List<FilterOptionsForTACategories> filterOptionsSvtSoll = new ArrayList<FilterOptionsForTACategories>();
		filterOptionsSvtSoll.add(new FilterOptionsForTACategories(TACategories.BL_FLASH, null,
				ActionValues.MUST_BE_TREATED, null));
		filterOptionsSvtSoll.add(new FilterOptionsForTACategories(TACategories.SW_DEPLOY, null,
				ActionValues.MUST_BE_TREATED, null));
		filterOptionsSvtSoll.add(new FilterOptionsForTACategories(TACategories.CD_DEPLOY, null,
				ActionValues.MUST_BE_TREATED, null));
		filterOptionsSvtSoll.add(new FilterOptionsForTACategories(TACategories.IBA_DEPLOY, null,
				ActionValues.MUST_BE_TREATED, null));
		filterOptionsSvtSoll.add(new FilterOptionsForTACategories(TACategories.GATEWAY_TABLE_DEPLOY, null,
				ActionValues.MUST_BE_TREATED, null));
		pTALFilter.defineFilterForSelectedECUs(diagAddressesSoll, filterOptionsSvtSoll);
	}

	/**
	 * Keeps the order of ecuList; an empty list yields an empty array.
	 */
	private DiagAddress[] getDiagAdrArrayFromEcuIdentList(final List<ECUIdentifier> ecuList) {
		final List<DiagAddress> daList = new ArrayList<DiagAddress>();
		for (ECUIdentifier ecu : ecuList) {
			daList.add(ecu.getDiagAddress());
		}
		return daList.toArray(new DiagAddress[daList.size()]);
	}

	/**
	 * The config supplies either a ready TALFilter or the flag for filtering by the target SVT,
	 * not both. With the flag set, the new filter only gets the MUST_NOT_BE_TREATED entries for
	 * the ECUs that getInstalledECUList returns for the actual SVT with the target addresses as
	 * filter. Unlike updateTalFilter, it adds no MUST_BE_TREATED categories for the target ECUs.
	 */
	public void generateTal(final TalCalcConfig config) throws EsysException {

		final TALFilter filter = config.getFilter();
		final boolean bFilterSVTsollOnly = config.isbFilterSVTsollOnly();

		TALFilter pTALFilter = null;
		if (bFilterSVTsollOnly && filter != null) {
			// This check runs before the connection check, so a conflicting config fails even
			// without a PSdZ connection.
			throw new IllegalArgumentException("Use either filer object or filter flags.");
		}
		// A caller filter is changed in place: in this branch the flag is always false, so nothing
		// is added to a caller filter, but PsdzLogic receives that exact object.
		if (filter == null) {
			pTALFilter = new TALFilter();
		} else {
			pTALFilter = filter;
		}
		PsdzConnection.checkConnection();

		SVT svtActualPsdz = ((SvtLogic) config.getSvtActualLogic()).getModelAsPsdz();
		SVT svtTargetPsdz = ((SvtLogic) config.getSvtTargetLogic()).getModelAsPsdz();

		List<DiagAddress> daListSoll = null;

		if (bFilterSVTsollOnly) {
			// SVT-Soll filtern
			final List<ECUIdentifier> sollECUList = PsdzMacros.getInstance().getInstalledECUList(svtTargetPsdz,
					null, // SVT filter (DA's)
					true); // SGBMIDs ignorieren

			daListSoll = new ArrayList<DiagAddress>();
			for (int idx = 0; idx < sollECUList.size(); idx++) {
				daListSoll.add(sollECUList.get(idx).getDiagAddress());
			}
		}

		// daListSoll is only non-null when the flag is set, which is why this block repeats the
		// same condition as the one above.
		if (bFilterSVTsollOnly) {
			// SVT-Ist mit SVT-Soll filtern
			List<ECUIdentifier> deltaECUList = PsdzMacros.getInstance().getInstalledECUList(svtActualPsdz,
					daListSoll.toArray(new DiagAddress[daListSoll.size()]), true);

			List<DiagAddress> daListOnlyIst = new ArrayList<DiagAddress>();
			for (int idx = 0; idx < deltaECUList.size(); idx++) {
				daListOnlyIst.add(deltaECUList.get(idx).getDiagAddress());
			}

			List<FilterOptionsForTACategories> filterOptionsList = new ArrayList<FilterOptionsForTACategories>();
			TACategories[] actualCat = TACategories.values();
			for (TACategories ta : actualCat) {
				filterOptionsList.add(new FilterOptionsForTACategories(ta, null, ActionValues.MUST_NOT_BE_TREATED,
						null));
			}

			pTALFilter.defineFilterForSelectedECUs(daListOnlyIst.toArray(new DiagAddress[daListOnlyIst.size()]),
					filterOptionsList);
		}

		this.warnEvents = new ArrayList<PSdZWarnEvent>();
		// PSdZ-Event-Listener holen
		EventManager eventMgr = ServiceLocator.locate(EventManager.class);
		final EventListener eventListener = new EventListener();
		eventMgr.addPSdZEventListener(eventListener, null, null);

		final TAL talPsdz;
		try {
			// The mirror protocol flag from the config is the only generation option that differs
			// from generateTalFromContainer.
			talPsdz = PsdzLogic.getInstance().generateTAL(svtActualPsdz, svtTargetPsdz, pTALFilter, null,
					config.isUseMirrorProtocol());
		} finally {
			// PSdZ-EventListener abmelden
			eventMgr.removePSdZEventListener(eventListener);
			eventMgr = (EventManager) null;
		}

		// String anzeigen
		final String xml = talPsdz.getAsXML();
		TalLogic.LOGGER.log(Log.TRACE, "generatedTAL:");
		TalLogic.LOGGER.log(Log.TRACE, xml);

		open(xml);
	}

	/**
	 * Generates a TAL for SFA and opens it as model.
	 * 
	 * @param svtIst
	 *            Current installed ECU-SVT
	 * @param featureStatusSet
	 *            Current feature status
	 * @param sollFeatures
	 *            Target feature token relations
	 * @param calculationStrategy
	 *            Strategy used for the calculation
	 * @param secureTokens
	 *            Currently available secure tokens
	 * @param diagAdrSetCto
	 *            Diagnostic addresses to be considered
	 */
	public void generateTalForSfa(final SVT svtIst, final Set<FeatureLongStatusCto> featureStatusSet,
			final Set<EcuFeatureTokenRelationCto> sollFeatures, final CalculationStrategyEto calculationStrategy,
			final Set<SecureTokenEto> secureTokens, final Set<DiagAddressCto> diagAdrSetCto) throws EsysException {

		PsdzConnection.checkConnection();

		// Reset here, as in the other generate methods, before the listener is added.
		warnEvents = new ArrayList<PSdZWarnEvent>();
		EventManager eventMgr = ServiceLocator.locate(EventManager.class);
		final EventListener eventListener = new EventListener();
		eventMgr.addPSdZEventListener(eventListener, null, null);
		final TAL tal;
		try {
			tal = PsdzLogic.getInstance().generateTalForSfa(svtIst, featureStatusSet, sollFeatures,
					calculationStrategy, secureTokens, diagAdrSetCto);
		} finally {
			// PSdZ-Eventlistener abmelden
			eventMgr.removePSdZEventListener(eventListener);
			eventMgr = (EventManager) null;
		}

		// String anzeigen
		final String xml = tal.getAsXML();
		LOGGER.log(Log.TRACE, "generatedTAL:");
		LOGGER.log(Log.TRACE, xml);

		// Loaded like every other generated TAL, so createWarnings and getModelAsPsdz then work on
		// the SFA TAL.
		open(xml);
	}

	/**
	 * Create an ID backup TAL for the given model.
	 * 
	 * @param pBackupData
	 *            Backup directory (may be {@code null}, then "IDR" below the home path is used)
	 * @param pTALFilter
	 *            The filter object to be used
	 */
	public void generateIDBackup(final File pBackupData, final TALFilter pTALFilter) throws EsysException {
		File backupData = pBackupData;
		// Falls back to the directory IDR under the Path.Home property.
		if (backupData == null) {
			backupData = new File(PropertyManager.getProperty("Path.Home"), "IDR");
		}

		// PSdZ-Event-Listener holen
		EventManager eventMgr = ServiceLocator.locate(EventManager.class);
		final EventListener eventListener = new EventListener();
		eventMgr.addPSdZEventListener(eventListener, null, null);

		final TAL talPsdzBackup;
		try {
			// The backup TAL is built from the model that is open now, and generation then
			// replaces that model; a model must therefore be open first.
			final TAL normalTalPsdz = getModelAsPsdz();
			talPsdzBackup = PsdzIdr.getInstance().generateIDBackupTAL(PsdzConnection.getConnection(),
					backupData, normalTalPsdz, pTALFilter);
		} finally {
			// PSdZ-EventListener abmelden
			eventMgr.removePSdZEventListener(eventListener);
			eventMgr = (EventManager) null;
		}

		// String anzeigen
		final String xmlIDR = talPsdzBackup.getAsXML();
		TalLogic.LOGGER.log(Log.TRACE, "generatedIDBackupTAL:");
		TalLogic.LOGGER.log(Log.TRACE, xmlIDR);

		open(xmlIDR);
	}

	/**
	 * Create an ID restore TAL for the given model.
	 * 
	 * @param pBackupData
	 *            Backup directory
	 * @param pTALFilter
	 *            The filter object to be used
	 */
	public void generateIDRestore(final File pBackupData, final TALFilter pTALFilter) throws EsysException {
		// PSdZ-Event-Listener holen
		EventManager eventMgr = ServiceLocator.locate(EventManager.class);
		final EventListener eventListener = new EventListener();
		eventMgr.addPSdZEventListener(eventListener, null, null);

		final TAL talPsdzRestore;
		try {
			final TAL normalTalPsdz = getModelAsPsdz();
			// Unlike generateIDBackup, pBackupData is passed on without a default and no
			// connection is handed over.
			talPsdzRestore = PsdzIdr.getInstance().generateIDRestoreTAL(pBackupData, normalTalPsdz, pTALFilter);
		} finally {
			// PSdZ-EventListener abmelden
			eventMgr.removePSdZEventListener(eventListener);
			eventMgr = (EventManager) null;
		}

		// String anzeigen
		final String xmlIDR = talPsdzRestore.getAsXML();
		TalLogic.LOGGER.log(Log.TRACE, "generatedIDRestoreTAL:");
		TalLogic.LOGGER.log(Log.TRACE, xmlIDR);

		open(xmlIDR);
	}

	/**
	 * Right-aligns m in a field of width left, then pads with spaces up to width fill. For
	 * example, m "12", left 3, fill 9: one leading space, "12", then 6 spaces, 9 characters in
	 * all. If m is longer than fill, nothing is padded and nothing is cut.
	 */
	private void append(final StringBuilder to, final String m, final int fill, final int left) {
		int added = 0;
		int spaceLeft = left - m.length();
		while (spaceLeft > 0) {
			to.append(" ");
			spaceLeft--;
			added++;
		}
		to.append(m);
		added += m.length();
		int spaceFill = fill - added;
		while (spaceFill > 0) {
			to.append(" ");
			spaceFill--;
		}
	}

	/**
	 * Returns null when the model has no not executable TAs and no warn events were collected.
	 * Otherwise it builds one exception per source, each wrapping a detail exception that carries
	 * the text. When both are present, they are joined in a CommandExecutionException.
	 */
	public EsysException createWarnings() throws EsysException {
		EsysException ex = null;

		// getModelAsPsdz returns null without a model, so this needs an open model.
		final List<NotExec> notExec = checkNotexecutable();
		if (notExec != null && notExec.size() > 0) {
			final StringBuilder msg = new StringBuilder();
			final Set<Integer> lines = new HashSet<Integer>();

			for (NotExec n : notExec) {
				lines.add(n.getTalLine());
				// Line ID right-aligned in 3 columns within a 9-column field, then the base
				// variant left-aligned in 18 columns, then the SWE.
				append(msg, "" + n.getTalLine(), 9, 3);
				append(msg, n.getEcu().getBaseVariant(), 18, 0);
				msg.append(n.getSwe()).append("\n");
			}

			ex = new EsysAppException("C384", new Object[] { lines.size() }, new EsysAppException("C385",
					new Messages.ParameterWithoutQuotes(msg.toString())));
		}

		if (warnEvents.size() > 0) {
			final StringBuilder msg = new StringBuilder();
			// The ISO three-letter code of the default locale selects the language for the
			// localized PSdZ messages.
			final String language = Locale.getDefault().getISO3Language().toLowerCase();
			for (PSdZWarnEvent warnEvent : warnEvents) {
				msg.append("[").append(EcuIdentifierUtil.formatEcuID(warnEvent.getEcuId())).append("] ");
				msg.append(warnEvent.getType()).append(" ").append(warnEvent.getMessageId());
				msg.append(", ").append(warnEvent.getLocalizedMessage(language));
				msg.append(", (Exception: ");
				// PSdZ runtime exceptions supply a localized message; any other throwable is
				// appended via its toString, which can produce "null".
				if (warnEvent.getThrowable() instanceof PSdZRuntimeException) {
					msg.append(((PSdZRuntimeException) warnEvent.getThrowable()).getLocalizedMessage(language));
				} else {
					msg.append(warnEvent.getThrowable());
				}
				msg.append(")");
				msg.append(",\n");
			}
			// Each entry ends with ",\n"; cutting 2 characters removes only the trailing separator
			// of the last entry. warnEvents is non-empty here, so the text is always long enough.
			msg.setLength(msg.length() - 2); // die letzten beiden chars entfernen
			final EsysException e = new EsysAppException("C383", new Object[] { warnEvents.size() }, new EsysAppException(
					"C382", new String(msg)));
			if (ex == null) {
				ex = e;
			} else {
				ex = new CommandExecutionException(new EsysException[] { ex, e });
			}
		}

		return ex;
	}

	public String getWarningsAsString() throws EsysException {
		final StringBuilder sb = new StringBuilder();
		final EsysException warnException = createWarnings();
		if (warnException != null) {
			// The error handler turns the exception tree into error objects; each message gets its
			// own line.
			final ErrorObject[] errs = EsysFactory.createErrorHandler().handle(warnException);
			for (final ErrorObject err : errs) {
				sb.append(err.getMessage());
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Converts the model by marshalling it to XML and parsing that into a new PSdZ TAL. Any parse
	 * failure is wrapped as a PsdzException, and a missing model yields null.
	 */
	public TAL getModelAsPsdz() throws EsysException {
		if (getModel() == null) {
			return null;
		}

		TAL talPsdz = new TAL();
		final String xml = marshal();
		try {
			talPsdz.parseXML(xml);
			TalLogic.LOGGER.log(Log.DEBUG, talPsdz.getAsXML());
		} catch (Exception ex) {
			throw new PsdzException("C225", null, ex);
		}
		return talPsdz;
	}

	/**
	 * Uses a throwaway instance, so the given object goes through setModel and convertTal before
	 * it is converted.
	 */
	public static TAL getModelAsPsdz(final Object tal) throws EsysException {
		final TalLogic logic = new TalLogic();
		logic.setModel(tal);
		return logic.getModelAsPsdz();
	}

	/**
	 * Converts in the reverse direction via the PSdZ XML and the JAXB open path; null input is
	 * rejected by the precondition.
	 */
	public static Tal getPsdzAsModel(final TAL talPsdz) throws EsysException {
		EsysPreconditions.nonNull(talPsdz);
		final TalLogic logic = new TalLogic();
		logic.open(talPsdz.getAsXML());
		return (Tal) logic.getModel();
	}

	@Override
	public Object open(final File xmlFile) throws EsysException {
		try {
			return super.open(xmlFile);
		} catch (EsysException ex) {
			// Fallback when the JAXB open fails: TalFileUtils parses the file into a PSdZ TAL,
			// whose XML is then opened as a string.
			try {
				final TAL talPsdz = TalFileUtils.parseTAL(xmlFile);
				open(talPsdz.getAsXML());
				return getModel();
			} catch (Exception e) {
				EsysFactory.createErrorHandler().handle(e);
				// If the fallback also fails, its error is only passed to the handler, and the
				// caller gets the original open exception.
				throw ex;
			}
		}
	}

	/**
	 * Returns the prefix plus one more than the highest numeric ID. For example, IDs "tl_3" and
	 * "tl_7" give "tl_8". A model without lines gives "tl_1", and a missing model gives "tl_0".
	 */
	private String getNewLineId() {
		final Tal tal = (Tal) getModel();
		if (tal == null) {
			return "tl_0";
		}

		int newId = 1;
		String result = "tl_";

		final List<TTalLine> l = tal.getTalLine();

		for (Iterator<TTalLine> itr = l.iterator(); itr.hasNext();) {
			final TTalLine line = itr.next();

			String idString = line.getId();
			// The first 3 characters are taken as prefix, so the prefix in the result comes from
			// the last line whose ID is longer than 3.
			if (idString != null && idString.length() > 3) {
				result = idString.substring(0, 3);
				idString = idString.substring(3);
			}

			// An ID that does not parse, such as a bare prefix, is passed to the error handler and
			// skipped instead of stopping the scan.
			try {
				final int id = Integer.parseInt(idString);
				if (id >= newId) {
					newId = id + 1;
				}
			} catch (Exception ex) {
				EsysFactory.createErrorHandler().handle(ex);
			}
		}
		return result + newId;
	}

	@Override
	public final Object createObject(final String propertyType) {
		final Object o = super.createObject(propertyType);

		if (o instanceof Tal) {
			final Tal tal = (Tal) o;
			// A new Tal gets the schema version of this logic; a new TTalLine gets the next free
			// line ID of the current model.
			tal.setSchemaVersion(getSchemaVersion());
			return tal;
		} else if (o instanceof TTalLine) {
			final TTalLine talLine = (TTalLine) o;
			// set proper new ID
			talLine.setId(getNewLineId());
			return talLine;
		} else {
			return o;
		}
	}

	/**
	 * Needs an open model. Per line, only the first non-null kind in the order BL flash, CD, FSC,
	 * SW, gateway table is cleared; lines of other kinds keep their expected SGBMIDs.
	 */
	public final void removeExpectedSgbmids() {
		final Tal tal = (Tal) getModel();
		final List<TTalLine> lines = tal.getTalLine();
		if (lines == null) {
			return;
		}

		for (TTalLine talLine : lines) {
			if (talLine.getBlFlash() != null) {
				talLine.getBlFlash().getExpectedSGBMIDs().clear();
			} else if (talLine.getCdDeploy() != null) {
				talLine.getCdDeploy().getExpectedSGBMIDs().clear();
			} else if (talLine.getFscDeploy() != null) {
				talLine.getFscDeploy().getExpectedSGBMIDs().clear();
			} else if (talLine.getSwDeploy() != null) {
				talLine.getSwDeploy().getExpectedSGBMIDs().clear();
			} else if (talLine.getGatewayTableDeploy() != null) {
				talLine.getGatewayTableDeploy().getExpectedSGBMIDs().clear();
			}
		}
	}

	/**
	 * Skips preReq if the list already holds an entry with the same TAL line ID. Otherwise it adds
	 * a new prerequisite object created by TalUtils that carries only that ID, not the original
	 * object.
	 */
	private void addPreReq(final TPreReqLine preReq, final List to) {

		for (Object o : to) {
			if (o instanceof TPreReqLine) {
				if (((TPreReqLine) o).getTalLineID() == preReq.getTalLineID()) {
					return;
				}
			}
		}
		final TPreReqLine toAdd = TalUtils.createTTalLinexxPrerequisite();
		toAdd.setTalLineID(preReq.getTalLineID());
		to.add(toAdd);
	}

	/**
	 * Source entries that are not TPreReqLine are dropped too, because the whole source list is
	 * cleared afterwards.
	 */
	private void addPreReqs(final List from, final List<TTalLine.Prerequisite> to) {

		for (Object o : from) {
			if (o instanceof TPreReqLine) {
				addPreReq((TPreReqLine) o, to);
			}
		}
		from.clear();
	}

	private Object convertTal(final Object tal) {
		if (!(tal instanceof Tal)) {
			return tal;
		}

		// Flash prerequisites are merged before coding ones. Since both go into the same target
		// list, a line referenced in both lists, or already present there, ends up only once.
		for (TTalLine tl : ((Tal) tal).getTalLine()) {
			final List<TTalLine.Prerequisite> to = tl.getPrerequisite();
			addPreReqs(tl.getFlashPreReqs(), to);
			addPreReqs(tl.getCodingPreReqs(), to);
		}

		return tal;
	}

	@Override
	public final void setModel(final Object model) throws InvalidDataException {
		// Every model set, including models from open, goes through convertTal first; models that
		// are not Tal pass unchanged.
		super.setModel(convertTal(model));
	}

	/**
	 * Covers nine categories: BL_FLASH, CD_DEPLOY, SW_DEPLOY, GATEWAY_TABLE_DEPLOY, IBA_DEPLOY,
	 * ECU_ACTIVATE, ECU_POLL, ECU_MIRROR_DEPLOY and SFA_DEPLOY. FSC_DEPLOY and the HW and ID
	 * categories are not scanned.
	 */
	private List<NotExec> checkNotexecutable() throws EsysException {
		final List<NotExec> result = new ArrayList<NotExec>();

		final TAL r = getModelAsPsdz();

		// nicht ausfuehrbare TAs je TA-Kategorie sammeln
		// - BL_FLASH
		List<TALLine> lines = r.getLines(TACategories.BL_FLASH, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getBLFlash().getTAs());
		}

		// - CD_DEPLOY
		lines = r.getLines(TACategories.CD_DEPLOY, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getCDDeploy().getTAs());
		}

		// - SW_DEPLOY
		lines = r.getLines(TACategories.SW_DEPLOY, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getSWDeploy().getTAs());
		}

		// - GATEWAY_TABLE_DEPLOY
		lines = r.getLines(TACategories.GATEWAY_TABLE_DEPLOY, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getGatewayTableDeploy().getTAs());
		}

		// - IBA_DEPLOY
		lines = r.getLines(TACategories.IBA_DEPLOY, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getIBADeploy().getTAs());
		}

		// - ECUActivate
		lines = r.getLines(TACategories.ECU_ACTIVATE, ExecutionStatus.NOT_EXECUTABLE);

		for (TALLine line : lines) {
			scanTalLine(result, line, line.getEcuActivate().getTAs());
		}

		lines = r.getLines(TACategories.ECU_POLL, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getEcuPoll().getTAs());
		}

		lines = r.getLines(TACategories.ECU_MIRROR_DEPLOY, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getEcuMirrorDeploy().getTAs());
		}

		lines = r.getLines(TACategories.SFA_DEPLOY, ExecutionStatus.NOT_EXECUTABLE);
		for (TALLine line : lines) {
			scanTalLine(result, line, line.getSFADeploy().getTAs());
		}

		return result;
	}

	/**
	 * Adds every not executable TA of the given TAL line to the result.
	 */
	private void scanTalLine(final List<NotExec> result, final TALLine line, final List<TA> taList) {
		for (TA ta : taList) {
			// Only TAs marked not executable themselves are recorded, so a not executable line
			// whose TAs carry another status adds nothing.
			if (ExecutionStatus.NOT_EXECUTABLE.equals(ta.getStatus())) {
				result.add(new NotExec(line.getID(), line.getECUIdentifier(), ta.getSGBMID()));
			}
		}
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/tal.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		// Wraps the model with the root element set up in the constructor for marshalling; a null
		// model is wrapped unchanged.
		return new JAXBElement<Tal>(getRootElement(), Tal.class, (Tal) getModel());
	}
}

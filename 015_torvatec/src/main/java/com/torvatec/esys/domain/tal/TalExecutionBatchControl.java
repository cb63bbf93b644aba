/*
 * Prepares and runs one TAL execution for a vehicle in batch mode. Each constructor reads the VIN
 * from the FA file, loads the TAL (writing it back when an application attribute had to be added),
 * optionally sets up a TAL filter or an SVT, and reads settings from properties before letting the
 * TalData override them. It then builds the executing logic: an HddLogic when an HDD update URL
 * was configured, otherwise a ProgrammingControl. execute() checks the PSdZ connection and either
 * hands the TAL to the HDD logic, or feeds ProgrammingControl the settings, SVT, FA, TAL and event
 * options and runs the TAL synchronously.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.config.FaVinReader;
import com.torvatec.esys.domain.batch.config.TalData;
import com.torvatec.esys.domain.batch.config.TalExecutionPropertiesReader;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.hdd.HddLogic;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogicExtended;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

public final class TalExecutionBatchControl {

    /**
     * Taken from the properties reader in the first constructor and built from the SVT file in the
     * third. It stays null in the second and is passed to ProgrammingControl either way.
     */
    private SvtLogicExtended svtLogic = null;
    private final FalLogic faLogic;
    private TalLogic talLogic;
    private TalFilterLogic talFilterLogic;
    private File fileTal;
    private final File fileFA;
    private ProgrammingControl programmingControl;
    private HddLogic logicHdd;
    private TalExecutionSettings talSettings;
    private final String vin;
    /**
     * Set only when the TalData carries the HDD_UPDATE parameter; a non-null value makes
     * createLogic build the HDD logic instead of ProgrammingControl.
     */
    private String urlHdd;

    private boolean eventsEnabled;
    /**
     * Null means no event type filter; only the EVENT parameter in the TalData replaces it.
     */
    private List<String> eventTypeFilter;
    private final IProgressMonitor systemOutMonitor;
    /**
     * True when the TAL file lacked the application attribute and was rewritten with it during
     * construction.
     */
    private boolean isTalApplicationAttributeMissing;
    private boolean useSwlSecCert;

    private static Logger log = Logger.getLogger(TalExecutionBatchControl.class);

    public TalExecutionBatchControl(final TalExecutionPropertiesReader execPropertiesReader, final File faFile, final IProgressMonitor monitor)
            throws EsysException {
        // Assigned first because initTal may report message C157 through the monitor.
        this.systemOutMonitor = monitor;
        faLogic = new FalLogic();
        fileFA = faFile;
        vin = readVinFromFa(faFile, faLogic);
        this.svtLogic = (SvtLogicExtended) execPropertiesReader.getSvtLogic();
        // In client-server batch mode the certificate flag is true only if the developer licence
        // is logged in and uses certificate authentication. Otherwise the properties reader
        // decides.
        if (EsysBatch.clientServerBatchMode) {
            useSwlSecCert = SWLDeveloperLicence.getInstance().isLoggedIn() && SWLDeveloperLicence.getInstance().isCertAuthType();
        } else {
            useSwlSecCert = execPropertiesReader.useSwlSecCertInClientBatchMode();
        }
        this.initTal(execPropertiesReader.getData().getTalFile());
        this.initTalFilter(execPropertiesReader.getData().getTalFilterFile());
        // Settings must be read before createLogic, since the HDD URL they may set decides which
        // logic is built.
        this.initTalSettings(execPropertiesReader.getData());
        createLogic();
    }

    /**
     * Uses no SVT and no properties reader, so svtLogic stays null and useSwlSecCert keeps its
     * default of false.
     */
    public TalExecutionBatchControl(final TalData talData, final File faFile, final IProgressMonitor monitor) throws EsysException {
        this.systemOutMonitor = monitor;
        faLogic = new FalLogic();
        fileFA = faFile;
        vin = readVinFromFa(faFile, faLogic);
        this.initTal(talData.getTalFile());
        this.initTalFilter(talData.getTalFilterFile());
        this.initTalSettings(talData);
        createLogic();
    }

    /**
     * Loads no TAL filter, so execute passes a null filter to ProgrammingControl.
     */
    public TalExecutionBatchControl(final TalData talData, final File faFile, final File svtFile, final IProgressMonitor monitor)
            throws EsysException {
        this.systemOutMonitor = monitor;
        faLogic = new FalLogic();
        vin = FaVinReader.readVinFromFa(faFile.getAbsolutePath(), faLogic);
        fileFA = faFile;
        // A null SVT file only logs and leaves svtLogic null.
        this.initSvt(svtFile == null ? null : svtFile.getAbsolutePath());
        this.initTal(talData.getTalFile());
        this.initTalSettings(talData);
        createLogic();
    }

    /**
     * Opens the FA in the given FalLogic, which keeps it; the constructors later pass that same
     * instance to ProgrammingControl. A header without a long VIN raises C112.
     */
    public static String readVinFromFa(final File fa, final FalLogic faLogic) throws EsysException {
        faLogic.open(fa);
        THeader header = faLogic.getActivated().getFa().getHeader();
        String vin = header.getVinLong();
        if (vin == null) {
            throw new EsysException("C112");
        }
        return vin;
    }

    /**
     * Exactly one of the two logic fields is set, chosen by whether initTalSettings found an HDD
     * URL.
     */
    private void createLogic() {
        if (urlHdd == null) {
            log.log(Log.DEEP_TRACE, "TalExecutionLogic created: Programming control logic");
            programmingControl = new ProgrammingControl();
        } else {
            log.log(Log.DEEP_TRACE, "TalExecutionLogic created: HDD update logic");
            logicHdd = new HddLogic();
        }
    }

    /**
     * Each constructor calls createLogic, which always sets one of the two fields, so after
     * construction this returns HDD logic if present, else ProgrammingControl.
     */
    public IAbortable getTalExecutionLogic() throws EsysAppException {

        if (logicHdd != null) {
            return logicHdd;
        } else if (programmingControl != null) {
            return programmingControl;
        } else {
            throw new EsysAppException("programmingControl is null");
        }

    }

    private void initSvt(final String svtPath) throws EsysException {
        if (svtPath == null) {
            log.log(Log.DEEP_TRACE, "SVT argument not found: null");
        } else {
            log.log(Log.DEEP_TRACE, "SVT argument found. SVT Verifying started");
            // The SVT is opened and filled here; the logging that follows only records the steps.
            svtLogic = new SvtLogicExtended();
            svtLogic.open(new File(svtPath));
            svtLogic.fillSvt();
            log.log(Log.DEEP_TRACE, "SVT: searchAndReplaceBit5 finished");
            log.log(Log.DEEP_TRACE, "SVT: searchAndReplaceBit6 finished");
            log.log(Log.DEEP_TRACE, "SVT Verifying finished");
        }
    }

    private void initTal(final File tal) throws EsysException {
        this.fileTal = tal;
        talLogic = new TalLogic();
        // When the attribute was added, the amended model in talLogic is saved over the same file
        // instead of being reopened from disk, and the monitor is told via message C157.
        boolean missedAttributAdded = TalFileUtils.addMissingApplicatationAttribute(fileTal, talLogic);
        if (missedAttributAdded) {
            isTalApplicationAttributeMissing = true;
            log.log(Log.DEBUG, Messages.getString("C157", null, 0));
            systemOutMonitor.beginTask("C157", null);
            talLogic.save(tal);
        } else {
            talLogic.open(fileTal);
        }

    }

    private void initTalFilter(final File talfilter) throws EsysException {
        // With no filter file, talFilterLogic stays null and execute passes a null filter.
        if (talfilter != null) {
            talFilterLogic = new TalFilterLogic();
            talFilterLogic.open(talfilter);
        }
    }

    private void initTalSettings(final TalData data) throws EsysException {
        // Property values are the defaults; initTalSettingsFromConfig may override both event
        // options and the other settings.
        eventsEnabled = PropertyManager.getPropertyAsBoolean("TalExecution.log.eventsSwitch");
        eventTypeFilter = null;
        talSettings = TalExecutionSettingsUtils.readFromProperties();
        if (data != null) {
            initTalSettingsFromConfig(data);
        }

        if (log.isDebugEnabled()) {
            log.debug("Events enabled " + Boolean.toString(eventsEnabled));
            log.debug("Eventtype: " + eventTypeFilter);
        }
    }

    private void initTalSettingsFromConfig(final TalData data) throws EsysException {
        TalExecutionSettingsUtils.updateTalSettings(this.talSettings, data);

        // Parameters absent from the TalData leave the property defaults in place.
        if (data.containsParameter(TalExecutionPropertiesReader.ParameterType.HDD_UPDATE)) {
            urlHdd = data.getUrlHddUpdate();
        }
        if (data.containsParameter(TalExecutionPropertiesReader.ParameterType.EVENT)) {
            eventsEnabled = data.getEventsEnabled();
            eventTypeFilter = data.getEventTypeFilter();
        }
    }

    public TAL execute(final File idrbackup) throws EsysException {

        // The connection is checked before either execution path runs.
        PsdzConnection.checkConnection();

        // The HDD path skips every ProgrammingControl setting below and uses only the TAL model,
        // the URL and the VIN.
        if (logicHdd != null) {
            return logicHdd.executeHddUpdateSync((Tal) talLogic.getModel(), urlHdd, vin);
        }
        programmingControl.setTalSettings(talSettings);
        programmingControl.setSvt(svtLogic);
        programmingControl.setFa(faLogic);
        if (talFilterLogic != null) {
            programmingControl.setTal((Tal) talLogic.getModel(), talFilterLogic.getModelAsPsdz(), EsysFileUtils.getNameWithoutExtension(fileTal));
        } else {
            programmingControl.setTal((Tal) talLogic.getModel(), null, EsysFileUtils.getNameWithoutExtension(fileTal));
        }
        // A null backup directory leaves the IDR directory unset.
        if (idrbackup != null) {
            log.log(Log.DEEP_TRACE, "Sets IDRDirectory to " + idrbackup.getAbsolutePath());
            programmingControl.setIDRDirectory(idrbackup);
        }
        programmingControl.setEventsEnabled(eventsEnabled);
        programmingControl.setEventTypeFilter(eventTypeFilter);
        // The monitor receives event messages only when events are enabled.
        if (eventsEnabled) {
            programmingControl.setMessageLogger(systemOutMonitor);
        }
        // The VIN read from the FA is written into the settings here, overwriting any value they
        // held before execute.
        talSettings.setVin(vin);

        // For FA or SHIPMENT coding, the certificate flag is handed over and coding is prepared
        // first. Other coding types skip this step.
        if (CodingType.FA.equals(talSettings.getCodingType()) || CodingType.SHIPMENT.equals(talSettings.getCodingType())) {
            programmingControl.setClientBatchModeProperties(useSwlSecCert);
            programmingControl.prepareForCoding(systemOutMonitor);
        }
        // single ECU coding: check the coding before the TAL is executed
        if (CodingType.FDL.equals(talSettings.getCodingType()) || CodingType.NCD_PROVIDED.equals(talSettings.getCodingType())) {
            programmingControl.checkCodingSingleEcu();
        }

        // Logs the TAL and FA paths at INFO just before the TAL runs.
        this.logTalName();
        return programmingControl.executeTalSync();

    }

    private void logTalName() {
        Logger logger = Logger.getLogger(this.getClass());
        String dir = this.fileTal.getPath();
        String fa = this.fileFA.getPath();
        String logline = "Starting TAL execution with TAL: " + dir;
        String loglineFA = "Used FA: " + fa;
        logger.log(Log.INFO, logline);
        logger.log(Log.INFO, loglineFA);
    }

    public String getVin() {
        return vin;
    }

    public TalExecutionSettings getTalSettings() {
        return this.talSettings;
    }

    public SvtLogicExtended getSvtLogic() {
        return this.svtLogic;
    }

    public boolean isTalApplicationAttributeMissing() {
        return isTalApplicationAttributeMissing;
    }

    public boolean useSwlSecCert() {
        return useSwlSecCert;
    }
}

/*
 * Drives a module with three MSM operations on an SVT: update the TSL and distribute keys, check
 * MSM system initialisation, and read MSM status. The SVT is held by an SvtLogic inside an
 * SvtFileHandlingController and is filled either from a file or by reading it from the ECU through
 * the inner read/write controller. TSLView shows the buttons, and its actions call update,
 * msmStatus and msmCheckSystemInit here. Each of these clears the log view, sends the request
 * through PsdzProgramming while the psdz event listener runs, and writes a formatted result to the
 * log.
 */
package com.torvatec.esys.gui.tsl;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IEventExceptionMonitor;
import com.torvatec.esys.domain.psdz.PsdzEventExceptionListener;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tsl.NameMngrTSLController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.ITextViewController;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.FsCSMPropertyStatus;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import org.apache.log4j.Logger;

/**
 * Wires the TSL view, the log view and the SVT file handling into one module view, and enables
 * actions whenever file handling finishes.
 */
public class TSLController extends AbstractControllerTA implements IModuleController, IExtensionCommand, ITextViewController, IEventExceptionMonitor {
    private final SvtFileHandlingController fileHandlingController;
    private final TSLReadWriteController readWriteController;
    private final TSLView tslView;
    private final TextView logView;
    private final Component moduleView;
    private final PsdzEventExceptionListener psdzListener;

    private static Logger log = Logger.getLogger(TSLController.class);

    /**
     * One SvtLogic instance is shared by the file handling controller and, through it, by the
     * read/write controller, so an SVT read from the ECU is the same one that update and the MSM
     * check send.
     */
    public TSLController(Frame pframe) {
        SvtLogic logic = new SvtLogic();
        this.fileHandlingController = new SvtFileHandlingController(logic, logic.getModelType(), "SVT");
        this.readWriteController = new TSLReadWriteController(fileHandlingController);
        this.psdzListener = new PsdzEventExceptionListener(this, null);

        this.tslView = new com.torvatec.esys.gui.tsl.TSLView(pframe);
        tslView.setController(this);
        tslView.setControllerFileHandlingIst(fileHandlingController);
        tslView.setReadWriteController(readWriteController);

        tslView.getFileNamePanel().setController(readWriteController);
        this.logView = new TextView(pframe, "Log");

        logView.addActionToViewToolbar(logView.getActionClear());
        logView.setController(this);
        // moduleView is the TSL view with the log view added below it; getView returns this
        // combined component.
        this.moduleView = tslView.addBottom(logView, 0, true);

        // Registering for EP_POST_EXECUTE makes execute refresh the action states after each file
        // handling operation, such as opening a file.
        fileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        enableActions();
        // The views are put into a map under automation keys and passed to setGuiNames.
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrTSLController.Views.TSL_VIEW, tslView);
        usedViews.put(NameMngrTSLController.Views.LOG_VIEW, logView);
        usedViews.put(NameMngrTSLController.Views.FILENAME_VIEW, tslView.getFileNamePanel());
        setGuiNames(usedViews, this);
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.esys.gui.IExtensionCommand#execute(java.lang.Object, com.torvatec.esys.gui.commons.ExtensionPoint, java.lang.Object)
     */
    public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // Every other extension point is ignored.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            enableActions();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.esys.gui.IModuleController#extendToolbar()
     */
    public Action[] extendToolbar() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.esys.gui.IModuleController#extendMenu()
     */
    public Action[][] extendMenu() {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.esys.gui.IModuleController#closeModule
     * ()
     */
    public void closeModule() throws EsysException {

    }

    public void closeConnection() throws EsysException {

    }

    public void connectionClosed() {
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.esys.gui.IModuleController#prepareModule()
     */
    public void prepareModule(Map params) throws EsysException {

    }

    public void openConnection(ConnectionProperties cp) {

    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.esys.gui.IComponentController#getView()
     */
    public Component getView() {
        return moduleView;
    }

    /**
     * Update and the system init check need an SVT, so they are enabled only while a file is open;
     * the MSM status read does not use the SVT and stays enabled.
     */
    public final void enableActions() {
        boolean svtOpen = fileHandlingController.isFileOpen();
        tslView.getActionUpdate().setEnabled(svtOpen);
        tslView.getActionCheckMsmSystemInit().setEnabled(svtOpen);
        tslView.getActionMsmStatus().setEnabled(true);

    }

    /**
     * reads/reload actual svt and writes it to esys
     */
    public class TSLReadWriteController extends DefaultReadWriteController implements IReadEcuController {
        private final DefaultFileHandlingController fhController;

        public TSLReadWriteController(final DefaultFileHandlingController fcontroller) {
            super(fcontroller);
            this.fhController = fcontroller;
        }

        /**
         * The logic is cast to SvtLogic because the constructor always passes an
         * SvtFileHandlingController built on one.
         */
        protected final void doRead() throws EsysException {
            SvtLogic svtLogic = (SvtLogic) fhController.getLogic();
            svtLogic.readSvtActual();
        }

        /**
         * Reads the SVT from the ECU, shows any warnings in a dialog, saves the SVT to the fixed
         * file "SVT-from-ECU.xml" in the default SVT data directory, and then opens that file
         * through file handling.
         */
        public final void readEcu() throws EsysException {
            SvtLogic svtLogic = (SvtLogic) fhController.getLogic();
            svtLogic.readSvtActualEcu();
            EsysException warn = svtLogic.createWarnings();
            // Warnings do not stop the read: the dialog is shown and the save and open still
            // happen.
            if (warn != null)
                DialogUtil.showMsgDialog(new Frame(), EsysFactory.createErrorHandler().handle(warn));
            File f = new File(DefaultFileHandlingController.createDefaultDataDirectory("SVT"), "SVT-from-ECU.xml");

            svtLogic.save(f);
            // Opening the saved file puts it into file handling, so the SVT counts as an open file
            // for enableActions.
            fhController.open(f);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.esys.gui.component.ITextViewController#clear()
     */
    @Override
    public void clear() {
        logView.clear();
    }

    public void showMessage(String message) {
        logView.append(message);
        logView.append("\n\n");
    }

    /**
     * This method sends the actual svt to the backend. The backend generates and signs a new TSL and distributes the MSMKeys to all eligible BNTs.
     * @throws EsysException
     */
    public final void update() throws EsysException {
        // The log is cleared first so it shows only this run; the success text G064 is appended
        // only when the backend call returns without throwing.
        clear();
        SVT ist = ((SvtLogic) fileHandlingController.getLogic()).getModelAsPsdz();
        // Starting and stopping the listener in try/finally confines it to the backend call, and
        // it is stopped even when the call throws.
        psdzListener.start();
        try {
            PsdzProgramming.getInstance().msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(ist);
        } finally {
            psdzListener.stop();
        }
        logView.append(Messages.getString("G064"));
    }

    /**
     * Sends the actual SVT to the backend. Then a check is executed whether the signature verification of the BNTs is successfully to check if a new TSL update is needed. This verification is than
     * printed in the log panel.
     * @throws EsysException
     */
    public void msmCheckSystemInit() throws EsysException {
        // The result is written in the finally block, so it is logged even when the backend call
        // throws; result is then still null and the log reads "F25SignalKeyVerificationResult is
        // null.".
        clear();
        SVT ist = ((SvtLogic) fileHandlingController.getLogic()).getModelAsPsdz();
        F25SignalKeyVerificationResult result = null;
        psdzListener.start();
        try {
            result = PsdzProgramming.getInstance().msm_F25_checkMsmSystemInitialisation(ist);
        } finally {
            psdzListener.stop();
            logView.append(formatCheckSystemStatus(result));
        }
    }

    /**
     * Splits the toString text of the result at each "FsCSMTslData" marker. The first part is kept
     * as a header and followed by the marker as a label, and each later part is shortened by
     * formatFsCSMTslData and put on its own line. Text without the marker is appended unchanged.
     */
    private String formatCheckSystemStatus(F25SignalKeyVerificationResult f25) {
        StringBuilder result = new StringBuilder();

        if (f25 == null) {
            result.append("F25SignalKeyVerificationResult is null.");
        } else {

            result.append("\n");
            final String SEPERATOR = "FsCSMTslData";
            String message = f25.toString();
            // Parts come from String.split, so empty text after a trailing marker is dropped.
            if (message.contains(SEPERATOR)) {
                String[] parts = message.split(SEPERATOR);
                for (int i = 0; i < parts.length; i++) {
                    if (i == 0) {
                        result.append(parts[i] + "\n"); // Header
                        result.append(SEPERATOR + ": \n"); // Print Seperator again
                    } else {
                        result.append(formatFsCSMTslData(parts[i]) + "\n");
                    }
                }
            } else {
                result.append(message);
            }
        }
        return result.toString();
    }

    /**
     * Shortens one FsCSMTslData text to "address -> return value". For example,
     * "[DiagAddress=0x12, ... ReturnValue [OK, MessageArgs=...]" gives "0x12 -> OK". If any marker
     * is missing, or the address or the value would be empty, the input is returned unchanged.
     */
    private String formatFsCSMTslData(String data) {
        final String DIAG_ADR_START = "[DiagAddress=";
        final String DIAG_ADR_END = ", ";
        final String RETURN_VALUE_START = "ReturnValue [";
        final String RETURN_VALUE_END = ", MessageArgs";
        StringBuilder result = new StringBuilder();

        if (!data.contains(DIAG_ADR_START)) {
            return data;
        }

        int index_diag_start = data.indexOf(DIAG_ADR_START);
        index_diag_start += DIAG_ADR_START.length();
        String subStr1 = data.substring(index_diag_start);
        int index_diag_end = subStr1.indexOf(DIAG_ADR_END);
        // The test is greater than zero, not zero or more, so an empty address such as
        // "[DiagAddress=, " returns the raw data instead of " -> ...".
        if (index_diag_end > 0) {
            result.append(subStr1.substring(0, index_diag_end));
        } else {
            return data;
        }

        // The return value is searched in the whole data, not after the address, so its position
        // relative to the address does not matter.
        result.append(" -> ");

        // Next part
        if (!data.contains(RETURN_VALUE_START)) {
            return data;
        }

        int index_result_start = data.indexOf(RETURN_VALUE_START);
        index_result_start += RETURN_VALUE_START.length();
        String subStr2 = data.substring(index_result_start);
        int index_result_end = subStr2.indexOf(RETURN_VALUE_END);
        if (index_result_end > 0) {
            result.append(subStr2.substring(0, index_result_end));
        } else {
            return data;
        }

        return result.toString();
    }

    /**
     * Reads the actual MSM status and displays it in the log panel.
     * @throws EsysException
     */
    public final void msmStatus() throws EsysException {
        clear();
        psdzListener.start();
        try {
            // The status read needs no SVT, so this method does not touch file handling.
            MSMResultF11 result = PsdzProgramming.getInstance().msmStatus();
            logView.append(formatMsmStatus(result));
        } finally {
            psdzListener.stop();
        }
    }

    /**
     * Returns fixed text for a null result, only a version header when the version is UNKNOWN, and
     * otherwise a header with version, TSL state and certificate flag followed by one item line
     * per FsCSM. Enum values are turned into text through format.
     */
    public String formatMsmStatus(MSMResultF11 f11) {
        StringBuilder result = new StringBuilder();

        if (f11 == null) {
            result.append("MSMResultF11 is null.");
        } else if (MSMVersion.UNKNOWN.equals(f11.getMsmVersion())) {
            result.append(String.format(Messages.getString("TSLController.MSMResultF11.header-version-only"), MSMVersion.UNKNOWN.toString()));
        } else {

            // Header
            result.append(String.format(Messages.getString("TSLController.MSMResultF11.header"), format("MSMVersion", f11.getMsmVersion().toString()), format("TSLState", f11.getMsmTslState()
                    .toString()), f11.isMsmCertificatePresent()));

            // Items
            for (DiagAddress da : f11.getAllFsCSMs()) {
                // Each address from getAllFsCSMs is looked up in both the property status map and
                // the TSL data map, and the format call below dereferences both results.
                FsCSMPropertyStatus status = f11.getFsCSMPropertyStatus().get(da);
                FsCSMTslData data = f11.getFsCSMTslData().get(da);

                result.append(String.format(Messages.getString("TSLController.MSMResultF11.items"), da.getOffsetAsHex(), status.isKK(), status.isVK(), format("FsCSMVersion", data.getmVersion()
                        .toString()), data.getmDiagAddress().getOffsetAsHex(), data.isF30(), data.isF50(), format("IntegrityCheckFunction", data.getIntegrityCheckFunction().toString())));
            }
        }

        return result.toString();
    }

    /**
     * Builds a key such as "TSLController.MSMResultF11.TSLState.VALUE" from the enum name and
     * value. If there is no text for it, the error is logged and the raw enum value is returned,
     * so the output still shows something.
     */
    private String format(String enumName, String enumValue) {
        String key = String.format("TSLController.MSMResultF11.%s.%s", enumName, enumValue);
        String result = Messages.getString(key);

        if (isDefined(result)) {
            return result;
        } else {
            log.error("No message defined for key \"" + key + "\".");
        }
        return enumValue;
    }

    /**
     * A string counts as defined unless it is null or both starts with "<" and ends with ">". For
     * example, "<key>" is undefined, while "<key" and "text" are defined.
     */
    private boolean isDefined(String result) {
        return result != null && (!result.startsWith("<") || !result.endsWith(">"));
    }
}

/*
 * Drives the HDD update screen by linking an HddView to an HddLogic that runs the update
 * asynchronously, with a progress monitor shown at the bottom of the module view. start checks the
 * URL and the two checkboxes, configures the logic and launches it, and stop cancels it.
 * enableActions sets the controls' enabled state from hddLogic.isFinished(). It runs after
 * construction, start and stop, and whenever the monitor reports completion, so the screen follows
 * the running state. readSgbmid fills the NAVD and ENTD fields from the actual SVT, and
 * closeConnection refuses while an update is still running.
 */
package com.torvatec.esys.gui.hdd;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.hdd.HddLogic;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.hdd.NameMngrHddController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionProgressController;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

public class HddController extends AbstractControllerTA implements IModuleController, IConnectionController {

    private final HddView hddView;
    /**
     * The one source of the running state: isFinished, enableActions and closeConnection all ask
     * this instance.
     */
    private final HddLogic hddLogic = new HddLogic();
    private final IProgress monitor;
    private final Component moduleView;

    /**
     * Constructor.
     */
    public HddController(final Frame frame) {
        hddView = new HddView(frame);
        monitor = new MyMonitor(frame);
        // The monitor must exist before this call, because its view is embedded in the HDD view,
        // and the combined component is what getView returns.
        moduleView = hddView.addBottom(((MyMonitor) monitor).getView(), 1.0, true);

        hddView.setController(this);
        // Runs after setController so the initial button states match the logic's state before any
        // update starts.
        enableActions();
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrHddController.Views.HDD_VIEW, hddView);
        setGuiNames(usedViews,this);
    }

    /**
     * enable/disable actions.
     */
    public final void enableActions() {
        // Start, URL, read button and both checkboxes are enabled only when finished, while Cancel
        // is the inverse, so exactly one of Start and Cancel is active.
        hddView.getActionStart().setEnabled(isFinished());
        hddView.getActionCancel().setEnabled(!isFinished());
        hddView.getActionUrl().setEnabled(isFinished());
        hddView.getButtonReadSgbmid().setEnabled(isFinished());
        hddView.getCheckBoxEntd().setEnabled(isFinished());
        hddView.getCheckBoxNavd().setEnabled(isFinished());
    }

    /**
     * Start HDD-update.
     */
    public final void start() throws EsysException {
        final String url = hddView.getTextfieldUrl().getText();
        // Only a zero-length URL is rejected, so a URL of spaces only gets through to the logic.
        if (url.length() == 0) {
            throw new EsysAppException("G052");
        }

        final boolean inclENTD = hddView.getCheckBoxEntd().isSelected();
        final boolean inclNAVD = hddView.getCheckBoxNavd().isSelected();

        // Both checks run before the logic is configured, so a rejected start leaves the earlier
        // include flags unchanged.
        if (!inclNAVD && !inclENTD) {
            throw new EsysAppException("G056");
        }

        hddLogic.setIncludeENTD(inclENTD);
        hddLogic.setIncludeNAVD(inclNAVD);

        // Returns without waiting for the update. Calling enableActions right after locks the
        // controls, and MyMonitor.setFinished unlocks them when the update ends.
        hddLogic.executeHddUpdateAsync(url, monitor);
        enableActions();
    }

    /**
     * Cancel HDD-update.
     */
    public final void stop() throws EsysException {
        hddLogic.stop();
        enableActions();
    }

    /**
     * Read SGBM-IDs from controller.
     */
    public final void readSgbmid() throws EsysException {
        final SvtLogic svtLogic = new SvtLogic();

        // Checks the connection first, so the SVT is read only when a connection is available.
        PsdzConnection.checkConnection();

        final TSVT svt = svtLogic.readSvtActualEcu();
        final TStandardSVT stSvt = svt.getStandardSVT();
        final List<TStandardSVT.Ecu> l = stSvt.getEcu();

        // Walks every part identification of every ECU. If several ECUs report NAVD or ENTD, the
        // last one overwrites the field, and if none do, the field keeps its old text.
        for (final TStandardSVT.Ecu ecu : l) {
            final List<TSVK.PartIdentification> ids = ecu.getStandardSVK().getPartIdentification();
            for (final TSVK.PartIdentification id : ids) {
                if (TProcessClass.NAVD.equals(id.getProcessClass())) {
                    hddView.getTextfieldNavd().setText(DomainUtils.formatSgbmid(id));
                } else if (TProcessClass.ENTD.equals(id.getProcessClass())) {
                    hddView.getTextfieldEntd().setText(DomainUtils.formatSgbmid(id));
                }
            }
        }
    }

    public final boolean isFinished() {
        return hddLogic.isFinished();
    }

    @Override
    public void closeModule() throws EsysException {
        // do nothing implemented
    }

    @Override
    public final Action[][] extendMenu() {
        return null;
    }

    @Override
    public final Action[] extendToolbar() {
        return null;
    }

    @Override
    public void prepareModule(final Map parameters) throws EsysException {
        // do nothing implemented
    }

    @Override
    public final Component getView() {
        return moduleView;
    }

    @Override
    public final void closeConnection() throws EsysException {
        // Refuses to close the connection while an update is running, and allows it otherwise.
        if (!isFinished()) {
            throw new EsysAppException("G164");
        }
    }

    @Override
    public void connectionClosed() {
        // do nothing implemented
    }

    @Override
    public void openConnection(final ConnectionProperties cp) {
        // do nothing implemented
    }

    /**
     * Monitor for HDD-update process.
     */
    class MyMonitor extends TalExecutionProgressController {
        /**
         * Constructor.
         */
        public MyMonitor(final Frame frame) {
            super(frame);
        }

        /**
         * Runs the base completion handling first, then refreshes the controls so Start and the
         * inputs are enabled again once the asynchronous update reports finished.
         */
        @Override
        public void setFinished() {
            super.setFinished();
            enableActions();
        }
    }
}

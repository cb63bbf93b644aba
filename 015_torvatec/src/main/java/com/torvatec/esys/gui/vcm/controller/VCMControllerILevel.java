/*
 * Connects an integration-level editing view to VCMLogic. The view listens to the logic's change
 * support, and this class serves as both its controller and its editing controller. A read from
 * the ECU or from a backup goes through the logic, and its result only sets the view's title and
 * its Clear action. A write takes the three values typed in the view (shipment, last, current) and
 * passes them to the logic, after checkIStufe has required all three to be filled. clear resets
 * the logic to an empty IntegrationLevels, and setValue fires CHANGE_PROPERTY_ILEVEL_ALL.
 */
package com.torvatec.esys.gui.vcm.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IEditingTextController;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.ITextViewController;
import com.torvatec.esys.gui.vcm.view.VCMIStufeView;
import com.torvatec.psdz.api.data.IStufenTriple;

import java.awt.Frame;

public class VCMControllerILevel extends AbstractController implements ITextViewController, IEditingTextController
{
    /**
     * Fired with null old and new values, so listeners should treat it as a plain signal and not
     * read values from the event.
     */
    public static final String CHANGE_PROPERTY_ILEVEL_ALL = "VCMControllerILevel.all";

    /**
     * IStufen-View.
     */
    private final VCMIStufeView iStufenView;

    /**
     * VCMLogic
     */
    private final VCMLogic logic;

    /**
     * Standard-Konstruktor
     * 
     * @param frame Fenster
     * @param logic VCM-Logik
     */
    public VCMControllerILevel(Frame frame, VCMLogic logic) {
        this.logic = logic;
        iStufenView = new VCMIStufeView(frame);
        // The view is registered with the logic's change support before any controller is
        // attached, so it receives logic changes from construction on.
        this.logic.getChangeSupport().addPropertyChangeListener(iStufenView);
        iStufenView.setControllerEditing(this);
        iStufenView.setController(this);
    }

    public VCMControllerILevel(Frame frame, VCMLogic logic, String s) {
        this.logic = logic;
        // Same wiring as the other constructor; the extra string is passed to the view as it
        // stands.
        iStufenView = new VCMIStufeView(frame, s);
        this.logic.getChangeSupport().addPropertyChangeListener(iStufenView);
        iStufenView.setControllerEditing(this);
        iStufenView.setController(this);
    }

    @Override
    public void clear() {
        // Clears by giving the logic an all-null triple rather than by editing the view fields
        // directly.
        logic.setIntegrationLevels(new IntegrationLevels(null, null, null));
    }

    @Override
    public void setValue(AttributeWrapper primitiveWrapper, Object parentValue) {
        iStufenView.setTitleInfo(null);
        iStufenView.getActionClear().setEnabled(!isIStufeNull());
        getChangeSupport().firePropertyChange(CHANGE_PROPERTY_ILEVEL_ALL, null, null);

    }

    @Override
    public void startEditing() {
        // empty
    }

    /**
     * Liest die aktuelle Integrationsstufen der Steuergeraete.
     * 
     * @throws EsysException bei Fehler.
     */
    public final void readVCMIStufe()
        throws EsysException {
        PsdzConnection.checkConnection();
        // The connection check runs first; if it throws, the view is left as it was. The read
        // result only decides the title and the Clear state.
        setIStufe(logic.readIStufen(), VCMController.TITLE_INFO_ECU);
    }

    public final void readBackupIStufe()
        throws EsysException {
        PsdzConnection.checkConnection();
        setIStufe(logic.readIStufenFromBackup(), VCMController.TITLE_INFO_BACKUP);
    }

    /**
     * Schreibt die aktuelle Integrationsstufen der Steuergeraete zurück.
     * 
     * @throws EsysException
     */
    public final void writeVCMIStufe()
        throws EsysException {
        // The values come from the view, not from the logic, and all three must be non-empty or
        // checkIStufe throws before anything is written.
        final String iStufeCurrent = iStufenView.getCurrent();
        final String iStufeLast = iStufenView.getLast();
        final String iStufeShipment = iStufenView.getShipment();
        checkIStufe();
        logic.writeIStufen(iStufeShipment, iStufeLast, iStufeCurrent);
    }

    public final void writeBackupIStufe()
        throws EsysException {
        // This method checks the connection and validates before reading the fields; both write
        // methods pass the values in the order shipment, last, current.
        PsdzConnection.checkConnection();
        checkIStufe();
        final String iStufeCurrent = iStufenView.getCurrent();
        final String iStufeLast = iStufenView.getLast();
        final String iStufeShipment = iStufenView.getShipment();
        logic.writeIStufenToBackup(iStufeShipment, iStufeLast, iStufeCurrent);
    }

    private void setIStufe(IStufenTriple stufen, String titleInfo) {
        // A null triple clears the title and disables Clear; any non-null result shows the given
        // title and enables Clear.
        if (stufen == null) {
            iStufenView.setTitleInfo(null);
            iStufenView.getActionClear().setEnabled(false);
        } else {
            iStufenView.setTitleInfo(titleInfo);
            iStufenView.getActionClear().setEnabled(true);
        }
    }

    public boolean isIStufeNull() {
        String iStufeCurrent = iStufenView.getCurrent();
        String iStufeLast = iStufenView.getLast();
        String iStufeShipment = iStufenView.getShipment();
        // True only when all three fields are null or empty; a single filled field makes it false.
        return (iStufeCurrent == null || "".equals(iStufeCurrent)) && (iStufeLast == null || "".equals(iStufeLast))
            && (iStufeShipment == null || "".equals(iStufeShipment));

    }

    public void checkIStufe()
        throws EsysAppException {
        String iStufeCurrent = iStufenView.getCurrent();
        String iStufeLast = iStufenView.getLast();
        String iStufeShipment = iStufenView.getShipment();
        // Stricter than isIStufeNull, since one empty or null field is enough to fail. Example:
        // with current and last filled but shipment empty, this throws G023.
        if (iStufeCurrent == null || "".equals(iStufeCurrent) || iStufeLast == null || "".equals(iStufeLast)
            || iStufeShipment == null || "".equals(iStufeShipment)) {
            throw new EsysAppException("G023");
        }
    }

    public AbstractView getView() {
        return iStufenView;
    }
}

/*
 * Connects the online SFA comfort view to its module controller: the view calls the public methods
 * here, which pass the work to the parent controller or to the ECU mode logic and then refresh the
 * SVT tree. The constructor builds the view, links it back to this controller, registers its GUI
 * name and publishes the view's name as the online tab identifier that execute later checks.
 * Almost every method dereferences parentController, so setParentController must run before
 * anything except getView or setButtonsEnabled is used. Mode switches and package writes take the
 * ECU list and VIN from the parent, and their finally blocks refresh the tree even when the
 * operation throws.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.sfa.SfaLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.comfort.NameMngrSfaComfortOnlineController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaComfortOnlineView;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Online SFA controller
 */
public class SfaComfortOnlineController extends AbstractControllerTA implements IExtensionCommand {

    /**
     * Null until setParentController is called.
     */
    private SfaComfortModuleController parentController;
    private final SfaComfortOnlineView onlineView;
    private final EcuModeLogic ecuModeLogic;

    public SfaComfortOnlineController(final Frame owner, final EcuModeLogic ecuModeLogic) throws EsysException {
        this.onlineView = new SfaComfortOnlineView(owner);
        onlineView.setController(this);
        this.ecuModeLogic = ecuModeLogic;
        final Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrSfaComfortOnlineController.Views.ONLINE_VIEW, onlineView);
        setGuiNames(usedViews, this);

        // Static field, so it is shared by every instance and the most recently constructed
        // controller's view name is the one execute compares against.
        SfaComfortModuleController.TAB_ONLINE = onlineView.getName();
    }

    @Override public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // Only post-execute events while the online tab is selected cause a refresh; any other
        // extension point or tab leaves the tree untouched.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            if (parentController.isTabSelected(source, param, SfaComfortModuleController.TAB_ONLINE)) {
                // Resets the ECUs in the tree first, then reloads it.
                parentController.resetAllEcusInSvtTree();
                parentController.reloadTree();
            }
        }
    }

    public void setParentController(SfaComfortModuleController controller) {
        this.parentController = controller;
    }

    public Component getView() {
        return onlineView;
    }

    /**
     * @param deleteToken flag if delete token is allowed - if false, an optional dialog is shown to user
     * @throws UserCanceledException if user cancels
     */
    public void checkDeleteTokenSelected(final boolean deleteToken) throws UserCanceledException {
        parentController.checkDeleteTokenSelected(deleteToken);
    }

    public void readEcuMode() throws EsysException {
        try {
            parentController.readEcuMode();
        } finally {
            // Runs in finally so the tree is reloaded even when reading the ECU mode fails.
            parentController.reloadTree();
        }
    }

    public void readSfaStatus() throws EsysException {
        try {
            parentController.readSfaStatus();
        } finally {
            // As with readEcuMode, the reload also happens after a failed status read.
            parentController.reloadTree();
        }
    }


    public void switchToFieldMode() throws EsysException {
        parentController.switchToFieldMode();
    }

    public void switchToPlantMode() throws EsysException {
        // The ECU list and VIN are captured before the try block, so the read-back in finally
        // checks exactly the ECUs that were sent to the switch.
        final List<EcuIdentifierSfa> ecus = parentController.getEcuList();
        final String vin = parentController.getVinFromTextField();
        try {
            ecuModeLogic.switchAllEcusToSecureEcuModePlant(parentController.getSvt(), ecus, vin);
        } catch (final EsysException exc) {
            throw exc;
        } finally {
            // Reads back the modes whether the switch succeeded or threw, so the tree shows the
            // modes the ECUs actually report.
            parentController.readEcuMode(parentController.getSvt(), ecus);
            parentController.reloadTree();
        }
    }

    public void switchToEngineeringMode() throws EsysException {
        final List<EcuIdentifierSfa> ecus = parentController.getEcuList();
        final String vin = parentController.getVinFromTextField();
        try {
            ecuModeLogic.switchAllEcusToSecureEcuModeEngineering(parentController.getSvt(), ecus, vin);
        } catch (final EsysException exc) {
            throw exc;
        } finally {
            // Same read-back as in switchToPlantMode, run even when the switch to engineering mode
            // throws.
            parentController.readEcuMode(parentController.getSvt(), ecus);
            parentController.reloadTree();
        }
    }

    /**
     * @param deleteToken flag if delete token is allowed - if false, an optional dialog is shown to user
     */
    public void writePackageForOrder(final boolean deleteToken) throws EsysException {
        final String vin = parentController.getVinFromTextField();
        try {
            // Inverts the flag: deleteToken false becomes disableDelete true.
            final boolean disableDelete = !deleteToken;
            boolean tokenNewCalculation = true;

            // A new SfaLogic is created on each call and shares the progress reporter of
            // ecuModeLogic.
            final SfaLogic sfaLogic = new SfaLogic(ecuModeLogic.getIProgress());
            sfaLogic.writePackageForOrder(parentController.getSvt(), com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil.getECUIdentifierCtoSet(parentController.getEcuList()), vin,
                        tokenNewCalculation, disableDelete);

        } catch (final EsysException e) {
            throw e;
        } finally {
            // Refreshes through updateTreeModel rather than reloadTree, and does so after both
            // success and failure.
            parentController.updateTreeModel();
        }
    }

    public void setButtonsEnabled(final boolean enabled) {
        onlineView.setButtonsEnabled(enabled);
    }

    public void handleProxy() throws EsysException {
        parentController.handleProxy();
    }
}

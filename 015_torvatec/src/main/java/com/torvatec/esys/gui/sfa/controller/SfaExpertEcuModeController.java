/*
 * Drives the expert-mode ECU mode tab. It switches the ECUs selected in the parent's tree to
 * field, plant or engineering mode, or applies a loaded secure token set file to them, then
 * re-reads their modes and reloads the tree. The constructor creates a SecureTokenSetFileHandler
 * and registers itself for that handler's post-execute events, so loading a file calls execute,
 * which updates the mode text and marks the file's addresses in the tree. The view is wrapped in a
 * bottom tab component named by tabText, and getView returns that wrapper. setParentController
 * must be called before any operation, since selection, SVT and VIN all come from the parent.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.sfa.EcuModeLogic;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfaUtil;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.sfa.expert.NameMngrSfaExpertEcuModeController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.sfa.view.SfaExpertEcuModeView;
import com.torvatec.esys.gui.sfa.view.tree.SfaColoredLabel;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * EcuModeController for Expert mode
 */
public class SfaExpertEcuModeController extends AbstractControllerTA implements IExtensionCommand {
    private final SfaExpertEcuModeView ecuModeView;
    private final Component tabView;

    private final SecureTokenSetFileHandler fileHandlingController;
    private final EcuModeLogic ecuModeLogic;
    private SfaExpertModuleController parentController;

    public SfaExpertEcuModeController(final Frame owner, final EcuModeLogic ecuModeLogic, final String tabText) {
        this.ecuModeLogic = ecuModeLogic;
        this.fileHandlingController = new SecureTokenSetFileHandler("SFA");
        // This registration is why execute can be called with the file handler as the source, not
        // only on tab events.
        this.fileHandlingController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        ecuModeView = new SfaExpertEcuModeView(owner);
        ecuModeView.setController(this);
        ecuModeView.setControllerJsonFileHandling(fileHandlingController);

        // addBottom returns the component that acts as the tab; it is named here and returned by
        // getView instead of the bare view.
        tabView = ecuModeView.addBottom(ecuModeView, 0, true);
        tabView.setName(tabText);

        // Map.of builds an immutable map and rejects null values; both views are already created
        // at this point.
        final Map<IViewKey, Object> usedViews = Map.of(NameMngrSfaExpertEcuModeController.View.ECU_MODE_VIEW,
                ecuModeView, //
                NameMngrSfaExpertEcuModeController.View.TAB, tabView);

        setGuiNames(usedViews, this);
    }

    @Override public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // Two triggers: any post-execute event from the file handler, or a tab selection matching
        // "TabEcuMode". Because of short-circuit evaluation, a file handler event skips
        // isTabSelected, but the block still calls parentController.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) //
                && (source instanceof SecureTokenSetFileHandler
                        || parentController.isTabSelected(source, param, "TabEcuMode"))) {

            /* update mode text */
            ecuModeView.setSecureTokenModeText(this.fileHandlingController.getEcuMode());

            /* update tree */
            parentController.resetAllEcusInSvtTree();
            // Marks the ECU addresses listed in the loaded token set file with the ECU mode label
            // colour.
            parentController.markEcusInSvtTree(fileHandlingController.getAdrList(), SfaColoredLabel.ECU_MODE);
        }
    }

    /**
    * Used to set the parent controller
    *
    * @param sfaExpertController
    */
    public void setParentController(final SfaExpertModuleController sfaExpertController) {
        this.parentController = sfaExpertController;
    }

    public Component getView() {
        return tabView;
    }

    public void setButtonsEnabled(final boolean enabled) {
        ecuModeView.setButtonsEnabled(enabled);
    }

    public void resetSecureTokenSetResponse() throws EsysException {
        // close is called only when a file is open, so calling this with nothing loaded does
        // nothing.
        if (fileHandlingController.isFileOpen()) {
            fileHandlingController.close();
        }
    }

    public void switchToFieldMode() throws EsysException {
        final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
        // Only ECUs not yet in field mode are switched. For example, with 3 selected and 1 already
        // in field mode, 2 are switched, but all 3 are read back in finally.
        final List<EcuIdentifierSfa> ecusNotInFieldMode = EcuIdentifierSfaUtil.getEcusNotInFieldMode(selectedEcus);
        if (ecusNotInFieldMode.isEmpty()) {
            // When every selected ECU is already in field mode, only a status message is printed:
            // no switch, no read-back and no tree reload.
            parentController.printStatus(Messages.getString("C660", new Object[] { EcuMode.FIELD }, Messages.TYPE_GUI)); // All selected ECUs are already in field mode
        } else {
            try {
                ecuModeLogic.switchAllEcusToSecureEcuModeField(parentController.getSvt(), //
                        EcuIdentifierSfaUtil.getECUIdentifierCtoSet(ecusNotInFieldMode));
            } catch (final EsysException exc) {
                throw exc;
            } finally {
                parentController.readEcuMode(parentController.getSvt(), selectedEcus);
                parentController.reloadTree();
            }
        }
    }

    public void switchToPlantMode() throws EsysException {
        final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
        // Unlike the field switch, plant and engineering switches do not filter the selection and
        // also pass the VIN from the text field.
        final String vin = parentController.getVinFromTextField();
        try {
            ecuModeLogic.switchAllEcusToSecureEcuModePlant(parentController.getSvt(), selectedEcus, vin);
        } catch (final EsysException exc) {
            throw exc;
        } finally {
            parentController.readEcuMode(parentController.getSvt(), selectedEcus);
            parentController.reloadTree();
        }
    }

    public void switchToEngineeringMode() throws EsysException {
        final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();
        final String vin = parentController.getVinFromTextField();
        try {
            ecuModeLogic.switchAllEcusToSecureEcuModeEngineering(parentController.getSvt(), selectedEcus, vin);
        } catch (final EsysException exc) {
            throw exc;
        } finally {
            parentController.readEcuMode(parentController.getSvt(), selectedEcus);
            parentController.reloadTree();
        }
    }

    public void writeSecureTokenSetToEcusOffline() throws EsysException {
        final List<EcuIdentifierSfa> selectedEcus = parentController.getSelectedItemsAsSfaEcuList();

        File secureTokenSetFile = fileHandlingController.getFile();
        // Without a loaded file, the method fails with error code G209 before any ECU is
        // contacted.
        if (secureTokenSetFile == null) {
            throw new EsysException("G209");
        }
        try {
            // The file and the address list both come from the handler that the user loaded
            // through the view.
            ecuModeLogic.switchEcuModeWithSecureTokenSet(parentController.getSvt(), selectedEcus, //
                    fileHandlingController.getFile(), fileHandlingController.getAdrList());
        } catch (final EsysException exc) {
            throw exc;
        } finally {
            // Reads back the selected ECUs even if applying the token set failed.
            parentController.readEcuMode(parentController.getSvt(), selectedEcus);
            parentController.reloadTree();
        }
    }

    public void readEcuMode() throws EsysException {
        // Only delegates to the parent; no tree reload happens here.
        parentController.readEcuMode();
    }

    public void handleproxy() throws EsysException {
        parentController.handleProxy();
    }
}

/*
 * Combines an FA-list controller and a vehicle-profile (FP) controller into one module. The
 * profile view sits to the right of the FA tree and a text editor sits below it. Activating an FA
 * reaches FpController through the EP_FA_ACTIVATED extension, which rebuilds the profile. Open,
 * close and save-as events of the FA list come back to execute, which clears the profile and
 * auto-activates a list with a single entry. Toolbar, menu, title and lifecycle calls are
 * delegated to the FA controller and its file-handling support.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.FaFpFileHandlingSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.TextEditorView;
import com.torvatec.esys.gui.control.IFrameExtension;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Map;

import javax.swing.Action;

public class FalFpController extends AbstractController
        implements IExtensionCommand, IModuleController, IFrameExtension {
    /**
     * Key in the prepareModule parameters whose value is a profile file to open directly.
     */
    public static final String MODULE_PARAM_FILE_FP = "modul-parameter-file-fp";
    private final FalController falController;
    private final FpController fpController;
    private final Component moduleView;
    private final TextEditorView textEditor;

    public FalFpController(Frame frame) {
        // The profile controller is built first because it is registered below as the FA
        // controller's EP_FA_ACTIVATED extension.
        fpController = new FpController(frame);
        falController = new FalController(frame);
        FalView falView = (FalView) falController.getView();
        falView.addContextMenu(falView.getActionImportFa());
        falView.addContextMenu(falView.getActionExportFa());
        FpView fpView = (FpView) fpController.getView();
        // Overrides the activate action's label and tooltip set in FalView, so in this module the
        // action is presented with the FaView.activateFA texts.
        falView.getActionActivateFa().putValue(Action.NAME, Messages.getString("FaView.activateFA"));
        falView.getActionActivateFa().putValue(Action.SHORT_DESCRIPTION, Messages.getString(
                "FaView.activateFAToolTip"));
        falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, fpController);
        // Lets execute react to open, close and save-as of the FA list.
        falController.getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        textEditor = new TextEditorView(frame,
                Messages.getLabel("com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag$StandardFAType-SaCodes+Label"),
                new TextViewFocusListener());
        // The bottom text editor serves as the FA controller's external editor; its focus listener
        // switches the controller to editing in this view only.
        falController.setExternalEditor(textEditor);
        Dimension d = new Dimension(400, 400);
        falView.setPreferredSize(d);
        // The component returned by addRight is the module's root view, which getView returns.
        moduleView = falView.addRight(fpView, 0, false);
        falView.addBottom(textEditor, 0, false);
    }

    /**
     * @see com.torvatec.esys.gui.IModuleController#getView()
     */
    @Override
    public final Component getView() {
        return moduleView;
    }

    /**
     * @see com.torvatec.esys.gui.control.IFrameExtension#extendToolbar()
     */
    @Override
    public final Action[] extendToolbar() {
        DefaultFileHandlingController fileHandling = falController.getControllerFileHandling();
        // Returns null until file-handling support is set; otherwise gives new, open, ISTAP
        // import, ISTAP export, save and close, in that order.
        if (fileHandling != null && fileHandling.getFileHandlingSupport() != null) {
            FaFpFileHandlingSupport support = (FaFpFileHandlingSupport) fileHandling.getFileHandlingSupport();
            return new Action[] { support.getActionNew(), support.getActionOpen(), support.getActionImportFaISTAP(),
                    support.getActionExportFaISTAP(), support.getActionSave(), support.getActionClose() };
        }
        return null;
    }

    /**
     * @see com.torvatec.esys.gui.control.IFrameExtension#extendMenu()
     */
    @Override
    public final Action[][] extendMenu() {
        DefaultFileHandlingController fileHandling = falController.getControllerFileHandling();
        if (fileHandling != null && fileHandling.getFileHandlingSupport() != null) {
            FaFpFileHandlingSupport support = (FaFpFileHandlingSupport) fileHandling.getFileHandlingSupport();
            EditingTreeSupport copy = ((AbstractTreeView) falController.getView()).getEditingSupport();
            // Two action groups, file and edit, then a null third entry. The null entries inside
            // the groups sit between action groups.
            return new Action[][] {
                    new Action[] { support.getActionNew(), support.getActionOpen(), support.getActionOpenRecent(),
                            support.getActionImportFaISTAP(), support.getActionExportFaISTAP(), support.getActionClose(),
                            null, support.getActionSave(), support.getActionSaveAs() },
                    new Action[] { copy.getActionCut(), copy.getActionCopy(), copy.getActionPaste(), null,
                            copy.getActionDelete() }, null };
        }
        return null;
    }

    /**
     * @see com.torvatec.esys.gui.IModuleController#prepareModule(Map)
     */
    @Override
    public final void prepareModule(Map params) throws EsysException {
        // Parameters are checked in order: an FA list file wins over a profile file, and with
        // neither the open FA list is only checked for refresh.
        File fal = (File) params.get("file");
        File fp = (File) params.get(MODULE_PARAM_FILE_FP);
        AbstractTreeView falView = (AbstractTreeView) falController.getView();
        FileHandlingSupport support = falView.getFileHandlingSupport();
        if (fal != null) {
            support.openFile(fal);
        } else if (fp != null) {
            // Before a profile is opened directly, changes in the open profile are checked and the
            // FA list is closed, so the profile shown is not tied to any list entry. The profile
            // is opened last; if closing the list calls execute with the close parameter, the
            // reset happens before the new profile is loaded.
            fpController.getControllerFileHandling().checkDirty();
            falController.getControllerFileHandling().close();
            fpController.getControllerFileHandling().open((fp));
        } else {
            falController.getControllerFileHandling().checkRefresh();
        }
    }

    /**
     * @see com.torvatec.esys.gui.IModuleController#closeModule()
     */
    @Override
    public final void closeModule() throws EsysException {
        falController.closeModule();
    }

    /**
     * @see com.torvatec.esys.gui.AbstractController#registerExtension(ExtensionPoint,
     *      IExtensionCommand)
     */
    @Override
    public final void registerExtension(final ExtensionPoint extensionPoint,
            final IExtensionCommand cmd) {
        // Title changes are registered on the FA controller, because the module title follows the
        // FA list file, as getTitleInfo also does.
        if (ExtensionPoint.EP_CHANGE_TITLE.equals(extensionPoint)) {
            falController.registerExtension(extensionPoint, cmd);
        } else {
            super.registerExtension(extensionPoint, cmd);
        }
    }

    /**
     * @see com.torvatec.esys.gui.AbstractController#getTitleInfo()
     */
    @Override
    public final File getTitleInfo() {
        return falController.getTitleInfo();
    }

    /**
     * @see com.torvatec.esys.gui.AbstractController#exitModule()
     */
    @Override
    public final void exitModule() throws EsysException {
        // Controller schließen
        falController.exitModule();
    }

    /**
     * @return the falController
     */
    public final FalController getFalController() {
        return falController;
    }

    /**
     * @return the fpController
     */
    public final FpController getFpController() {
        return fpController;
    }

    /**
     * Switches the FA controller to editing in the separate text view whenever the bottom editor
     * gains focus.
     */
    private class TextViewFocusListener extends FocusAdapter {
        @Override
        public void focusGained(FocusEvent event) {
            falController.startEditingInSeparateViewOnly();
        }
    }

    /**
     * @see com.torvatec.esys.gui.IExtensionCommand#execute(java.lang.Object, com.torvatec.esys.gui.commons.ExtensionPoint,
     *      java.lang.Object)
     */
    @Override
    public void execute(Object source,
            ExtensionPoint extensionPoint,
            Object param) throws EsysException {
        // Bei Öffnen oder Schließen einer FA muss die FP gelöscht werden
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && source == falController.getControllerFileHandling()) {
            // Open and close both clear the profile, because it belongs to an FA of the previous
            // list.
            if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
                    || ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
                fpController.resetFp();
            }
            // On open, the reset above runs first and then a list with exactly one FA is
            // activated. Activation makes FpController close the profile and generate a new one.
            // Save-as also triggers this, without the reset.
            if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
                    || ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS.equals(param)) {
                // Direkt FP erzeugen, wenn es nur eine FA gibt
                if (falController.containsSingleFa()) {
                    falController.activateSingleFa();
                }
            }
        }
    }
}

/*
 * A horizontal Swing panel for picking a PDX container file and starting an SVT update, with both
 * user actions handed to the controller. The Open action shows a file chooser that starts in the
 * remembered directory, checks that the chosen file exists, stores its parent folder for next
 * time, and passes the file and progress monitor to controller.loadPDXContainer. The update
 * button's action calls controller.updateSvt. setController must run before either action fires,
 * because both read the controller field.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalCalcId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;

public class SvtUpdatePanel extends AbstractView {

    private final AbstractFileNamePanel fileNamePanel;

    private transient ISvtUpdateController controller;

    private JButton updateSvtButton;

    /**
     * One chooser is reused for every Open click, so filters, title and directory are applied to
     * it again on each use.
     */
    private JFileChooser fcContainer = null;

    private final File dataDir = new File(PropertyManager.getProperty("Path.Home"));
    /**
     * The first dialog opens in the ODX folder under the configured home path; after each accepted
     * pick it is replaced by that file's parent folder.
     */
    private File currentDirectory = new File(dataDir, "ODX");
    private final transient Action actionUpdateWizard;

    private final transient Action actionLoadPDXContainer;

    private final transient EsysUtil util = EsysUtil.getEsysUtil();

    /**
     * Used as both preferred and maximum size so the label stays 85x21 and does not stretch in the
     * horizontal box layout.
     */
    private final Dimension dimensionLabel = new Dimension(85, 21);

    /**
     * Constructor creating the panel with the PDX container selection and the SVT update button.
     */
    public SvtUpdatePanel(Frame frame) {
        super(frame, Messages.getString("SvtUpdateView.title"));
        actionUpdateWizard = new UpdateWizardAction();
        // Starts disabled; getActionUpdate exposes it so its state can be switched from outside
        // this panel.
        actionUpdateWizard.setEnabled(false);
        actionLoadPDXContainer = new ActionLoadPDXContainer();
        actionLoadPDXContainer.setEnabled(true);
        fileNamePanel = new DefaultFileNamePanel();
        fileNamePanel.setActionOpen(actionLoadPDXContainer);
        fileNamePanel.getFileNameLabel().setText("PDX-Container:");
        fileNamePanel.getFileNameLabel().setPreferredSize(dimensionLabel);
        fileNamePanel.getFileNameLabel().setMaximumSize(dimensionLabel);
        fileNamePanel.setName(TalCalcId.TAL_SVT_SOLL_UPDATE_PDX_CONTAINER.getId());
        
        fcContainer = new JFileChooser();
        initialize();
    }

    public final AbstractFileNamePanel getFileNamePanel() {
        return fileNamePanel;
    }

    public final void clearTextField() {
        getFileNamePanel().setTextFieldText("");
    }

    public boolean isPdxFileLoaded() {
        // The suffix check ignores case, so "C:\data\A.PDX" counts as loaded while a ".zip" name
        // does not.
        return getFileNamePanel().getFileNameTextFieldValue().toLowerCase().endsWith(".pdx");
    }

    private void initialize() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(getFileNamePanel());
        add(getUpdateButtons());
    }
    
    private Component getUpdateButtons() {
        // Created lazily and kept, so later calls such as setNameButtonSvtUpdate rename the same
        // button that initialize added.
        if (updateSvtButton == null) {
        	updateSvtButton = new JButton(actionUpdateWizard);
            updateSvtButton.setName(TalCalcId.TAL_SVT_SOLL_UPDATE_SVT_UPDATE.getId());
        }
        return updateSvtButton;
    }

    public final void setContainerName(File file) {
        String name;
        // A null file clears the text field instead of showing a path.
        if (file == null) {
            name = "";
        } else {
            name = file.getAbsolutePath();
        }
        fileNamePanel.getFileNameTextfield().setText(name);
    }

    public final void setController(ISvtUpdateController controller) throws EsysException {
        // The controller must be an SvtUpdateController, since it is cast to one to register this
        // panel as its view.
        this.controller = controller;
        ((SvtUpdateController) controller).setView(this);
    }
    
    public Action getActionUpdate() {
        return actionUpdateWizard;
    }
    
    public Action getActionOpenPdxContainer() {
        return actionLoadPDXContainer;
    }

    private class ActionLoadPDXContainer extends AbstractGuiAction {

        protected ActionLoadPDXContainer() {
            putValue(SHORT_DESCRIPTION, Messages.getString("gui.OPEN"));
            putValue(Action.NAME, Messages.getString("gui.OPEN"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ae, IProgressMonitor progress) throws EsysException {
            fcContainer.setDialogTitle(Messages.getString("ODXChargerView.ActionLoadPDXContainer.title"));
            fcContainer.setFileFilter(util.getPDXZIPFileFilter());
            fcContainer.addChoosableFileFilter(util.getPDXFileFilter());
            fcContainer.addChoosableFileFilter(util.getZIPFileFilter());

            if (currentDirectory != null) {
                fcContainer.setCurrentDirectory(currentDirectory);
            }

            // Cancelling or closing the dialog returns something other than APPROVE_OPTION, so
            // nothing is loaded and the remembered directory stays the same.
            final int returnVal = fcContainer.showOpenDialog(SvtUpdatePanel.this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fcContainer.getSelectedFile();
                // A missing file stops the action here, before the directory is remembered or the
                // controller is called.
                if (!file.exists()) {
                    throw new EsysFileNotFoundException(file.getAbsolutePath());
                }

                // remember the directory for the next dialog
                currentDirectory = file.getParentFile();
                // The progress monitor handed in by the action framework is passed on so the
                // controller can report loading progress.
                controller.loadPDXContainer(file, progress);
            }
        }
    }

    private class UpdateWizardAction extends AbstractGuiAction {

        protected UpdateWizardAction() {
            putValue(Action.NAME, Messages.getString("SvtFileNamePanel.wizard.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("SvtFileNamePanel.wizard.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent ae, IProgressMonitor progress) throws EsysException {
            controller.updateSvt();
        }
    }
    
    /**
     * Goes through getUpdateButtons so the name is set on the one lazily created button.
     */
    public void setNameButtonSvtUpdate(String name) {
        getUpdateButtons().setName(name);
    }
    
    public void setNameTextFieldPdxContainer(String name) {
        getFileNamePanel().getFileNameTextfield().setName(name);
    }
    
    public void setNameButtonPdxContainerFileChooser(String name) {
        fcContainer.setName(name);
    }

}

/*
 * Shows the SVT file name row with a read option above a row of three buttons: TSL update, MSM
 * status, and MSM system init check. Each button's action hands its work to the TSLController,
 * which must be set through setController before any action runs. Buttons and actions are created
 * lazily, and the first call to each getter creates and caches the object. The file name panel is
 * built on a FileHandlingSupport for "xml" files, and that support gets its file handling
 * controller from setControllerFileHandlingIst.
 */
package com.torvatec.esys.gui.tsl;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ReadFileNamePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class TSLView extends AbstractView {
    // Files
    private final FileHandlingSupport fileHandlingIst = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(ModuleId.TSLVIEW.getKey()), "xml");
    private TSLController controller;
    /**
     * fnp is declared after fileHandlingIst because field initializers run in order and the panel
     * uses the support.
     */
    private final ReadFileNamePanel fnp = new ReadFileNamePanel(this, "SVT:", this.fileHandlingIst, Messages.getString("TSLView.read.name"), Messages.getString("TSLView.read.description"), false);
    // Buttons
    private JButton jButtonUpdate;
    private JButton jButtonMsmStatus;
    private JButton jButtonCheckMsmSystemInit;
    // Actions
    private ActionUpdate actionUpdate;
    private ActionMsmStatus actionMsmStatus;
    private ActionCheckMsmSystemInitialisation actionCheckMsmSystemInit;

    /**
     * The support needs the panel before initialize adds the panel and the buttons.
     */
    public TSLView(Frame pframe) {
        super(pframe);
        fileHandlingIst.setFileNamePanel(fnp);
        initialize(pframe);
    }

    /**
     * initialize creates all three buttons through their getters, so the setName methods can use
     * the button fields once the constructor has finished.
     */
    private void initialize(Frame pframe) {
        this.setLayout(new BorderLayout());
        this.add(fnp, BorderLayout.NORTH);
        this.add(getButtonPanel(), BorderLayout.SOUTH);
    }

    private JPanel getButtonPanel() {
        JPanel jPanel = new JPanel();
        FlowLayout flowLayout = new FlowLayout();

        flowLayout.setAlignment(FlowLayout.LEFT);
        jPanel.setLayout(flowLayout);
        jPanel.add(getJButtonUpdate(), null);
        jPanel.add(getJButtonMsmStatus(), null);
        jPanel.add(getJButtonCheckMsmSystemInit(), null);

        return jPanel;
    }

    /**
     * Each button is created from its action, so enabling or disabling the action also changes the
     * button.
     */
    private JButton getJButtonUpdate() {
        if (jButtonUpdate == null) {
            jButtonUpdate = new JButton(getActionUpdate());
        }
        return jButtonUpdate;
    }

    private JButton getJButtonMsmStatus() {
        if (jButtonMsmStatus == null) {
            jButtonMsmStatus = new JButton(getActionMsmStatus());
        }
        return jButtonMsmStatus;
    }

    private JButton getJButtonCheckMsmSystemInit() {
        if (jButtonCheckMsmSystemInit == null) {
            jButtonCheckMsmSystemInit = new JButton(getActionCheckMsmSystemInit());
        }
        return jButtonCheckMsmSystemInit;
    }

    protected final ReadFileNamePanel getFileNamePanel() {
        return fnp;
    }

    /**
     * fileHandlingIst is final and set when the field is declared, so the check passes. The
     * support and the controller are then linked to each other.
     */
    protected final void setControllerFileHandlingIst(IFileHandlingController fcontroller) {
        if (fileHandlingIst != null) {
            fileHandlingIst.setControllerFileHandling(fcontroller);
            fcontroller.setSupport(fileHandlingIst);

        }
    }

    protected final void setController(TSLController fcontroller) {
        controller = fcontroller;
    }

    protected final void setReadWriteController(TSLController.TSLReadWriteController fcontroller) {
        fnp.setController(fcontroller);
    }

    protected class ActionUpdate extends AbstractGuiProgressAction {
      public ActionUpdate() {
        super();
        putValue(Action.NAME, Messages.getString("TSLView.update.name"));
        putValue(Action.SHORT_DESCRIPTION, Messages.getString("TSLView.update.description"));
    }
      /**
       * Runs as a progress action; the monitor is not used, and all the work happens in the
       * controller.
       */
      protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException{
        controller.update();

      }
}

    protected class ActionMsmStatus extends AbstractGuiProgressAction {
      public ActionMsmStatus() {
        super();
        putValue(Action.NAME, Messages.getString("TSLView.msmstatus.name"));
        putValue(Action.SHORT_DESCRIPTION, Messages.getString("TSLView.msmstatus.description"));
      }

      protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
        controller.msmStatus();
      }
}
    protected class ActionCheckMsmSystemInitialisation extends AbstractGuiProgressAction {
      public ActionCheckMsmSystemInitialisation() {
        super();
        putValue(Action.NAME, Messages.getString("TSLView.msmcheck.name"));
        putValue(Action.SHORT_DESCRIPTION, Messages.getString("TSLView.msmcheck.description"));
      }

      protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
        controller.msmCheckSystemInit();
      }
    }

    /**
     * TSLController.enableActions calls these getters, so whichever is called first creates the
     * action, and later calls return the same one.
     */
    protected final ActionUpdate getActionUpdate() {
        if (actionUpdate == null) {
            actionUpdate = new ActionUpdate();
        }
        return actionUpdate;
    }

    protected final ActionMsmStatus getActionMsmStatus() {
        if (actionMsmStatus == null) {
            actionMsmStatus = new ActionMsmStatus();
        }
        return actionMsmStatus;
    }
    protected final ActionCheckMsmSystemInitialisation getActionCheckMsmSystemInit() {
        if (actionCheckMsmSystemInit == null) {
            actionCheckMsmSystemInit = new ActionCheckMsmSystemInitialisation();
        }
        return actionCheckMsmSystemInit;
    }
    /**
     * Sets the component name of the button, which the automation keys in TSLController can use.
     */
    public void setNameButtonUpdate(String name) {
        jButtonUpdate.setName(name);
    }
    public void setNameButtonMsmStatus(String name) {
        jButtonMsmStatus.setName(name);
    }
    public void setNameCheckMsmSystemInit(String name) {
        jButtonCheckMsmSystemInit.setName(name);
    }

}

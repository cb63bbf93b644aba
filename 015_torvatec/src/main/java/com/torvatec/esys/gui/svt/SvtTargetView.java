package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.IViewController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;
import com.torvatec.esys.gui.svt.update.view.SvtUpdatePanel;
import com.torvatec.esys.gui.swlcockpit.ISwlCockpitController;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitView;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <b>SvtTargetView</b>
 * <br/> A panel containing an editor to edit svt targets.
 * <br/> It contains a panel with a {@link KisCalculationView} and
 * a panel with a file handling InputOutput controller {@link FileHandlingSupport}
 * and has the buttons <i>readVcm, load, save and edit</i>.
 * 
 */

public class SvtTargetView extends AbstractView
{
    private static final long serialVersionUID = -4127892351172655056L;
    /**
     * Filehandling support for loading and saving files.
     */
    private final transient FileHandlingSupport fileHandling = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(), Messages.getLabel(ModuleId.CODINGVIEW.getKey()) + " (" + TITLE + ")", "xml");
    /**
     * The controller controlling the compare function.
     */
    private transient SvtCompareController controllerSvtCompare;
    /**
     * The read write support controller.
     */
    private final transient ReadWriteSupport readWrite = new ReadWriteSupport(this);

    private JPanel jPanelAdditionalButtons;


    private JButton buttonGetCAFsForSWE;

    private JButton buttonHWFromSVTIst;

    private ActionGetCAFForSWE actionGetCAFForSWE;

    private ActionGetHWKFromSVTist actionGetHWKFromSVTist;

    private final static String TITLE = Messages.getString("SvtTargetView.title");

    private final KisCalculationView kisCalculationView;
    private SwlCockpitView swlCockpitView;
    private SvtUpdatePanel svtUpdatePanel;

    private JButton buttonReadVcm;
    private JButton buttonSvtLoad;
    private JButton buttonSvtSave;
    private JButton buttonSvtEdit;

    public SvtTargetView(Frame parent, boolean useSwlCockpit, boolean useSvtUpdate)
    {
        this(parent, TITLE, useSwlCockpit, useSvtUpdate);
    }

    public SvtTargetView(final Frame parent)
    {
        this(parent, TITLE, false, false);
    }

    private SvtTargetView(Frame parent, String title, boolean useSwlCockpit, boolean useSvtUpdate)
    {
        super(parent, title);
        this.kisCalculationView = new KisCalculationView(parent);
        // The cockpit is optional and stays null unless requested. Its getter and setter treat
        // null as "not shown".
        if (useSwlCockpit)
            swlCockpitView = new SwlCockpitView(parent);
        else
            swlCockpitView = null;
        if (useSvtUpdate)
            svtUpdatePanel = new SvtUpdatePanel(parent);
        else
            svtUpdatePanel = null;
        // initialize() must run last, because it adds the optional views only when they are
        // non-null.
        initialize();
    }

    /**
     * Builds the layout of the view.
     */
    private void initialize()
    {
        // set layout manager
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // add KIS selection
        this.add(this.getKisSelectionView());

        // add SWL
        if (this.swlCockpitView != null)
        {
            this.add(this.getSwlCockpitView());
        }

        if (this.svtUpdatePanel != null)
        {
            this.add(this.getSvtUpdatePanel());
        }

        // add fileNamePanel
        this.add(this.fileHandling.getFileNamePanel());

        // add the button bar
        this.add(this.getJPanelButtons());

        // Add the additional button bar
        this.add(this.getJPanelAdditionalButtons());
    }

    /**
     * Sets the controller for the comparison between SVTIst and SVTSoll.
     * 
     * @param controller
     *            The controller to set
     */
    final public void setControllerSvtCompare(SvtCompareController controller)
    {
        // The controller must not be null, because it is dereferenced below. Both extra actions
        // call this field when they run, so it has to be set before they are enabled.
        this.controllerSvtCompare = controller;
        // register controller at the KIS calculation view
        this.kisCalculationView.setController(controller);
        // register view at controller
        controller.setView(this);
    }

    /**
     * Sets the read write controller.
     * @param controller the controller for managing the operations
     * on the last loaded sollsvt
     */
    final public void setController(IReadWriteController controller)
    {
        if (this.readWrite != null)
        {
            this.readWrite.setControllerReadWrite(controller);
            // register support in controller
            controller.setSupport(this.readWrite);
        }
    }

    /**
     * Sets the file handling controller for the file operations
     * of loading and saving an svt target.
     * @param controller the controller for loading and saving svt targets
     */
    final public void setController(IFileHandlingController controller)
    {
        if (this.fileHandling != null)
        {
            this.fileHandling.setControllerFileHandling(controller);
            // register support in controller
            controller.setSupport(this.fileHandling);
        }
    }

    /**
     * Getter for the file handling controller.
     * @return the file handling controller or null if not set.
     */
    final public IFileHandlingController getFileHandlingController()
    {
        if (this.fileHandling != null)
        {
            return this.fileHandling.getControllerFileHandling();
        }
        return null;
    }

    /**
     * Setter for the controller of the swl cockpit view.
     * @param controller the controller
     */
    public void setControllerSwlCockpit(IViewController controller)
    {
        if (this.swlCockpitView != null)
        {
            // A controller that is not an ISwlCockpitController throws a ClassCastException here.
            // Without a cockpit view the call does nothing.
            this.swlCockpitView.setController((ISwlCockpitController) controller);
        }
    }

    /**
     * Setter for the controller of the svt update view.
     * @param controller the controller
     */
    public void setControllerSvtUpdate(IViewController controller) throws EsysException
    {
        if (this.svtUpdatePanel != null)
        {
            // A controller that is not an ISvtUpdateController throws a ClassCastException here.
            // Without an update panel the call does nothing.
            this.svtUpdatePanel.setController((ISvtUpdateController) controller);
        }
    }

    /**
     * Getter for the field kisCalculationView.
     * @return the kisCalculationView
     */
    public final KisCalculationView getKisSelectionView()
    {
        return this.kisCalculationView;
    }

    /**
     * Getter for the swl cockpit view
     * @return the view or null if not added
     */
    public final SwlCockpitView getSwlCockpitView()
    {
        // Returns null when the view was built with useSwlCockpit false.
        return this.swlCockpitView;
    }

    /**
     * Returns null when the view was built without the update panel.
     */
    public final SvtUpdatePanel getSvtUpdatePanel()
    {
        return this.svtUpdatePanel;
    }

    /**
     * Adds the additional button CAF For SWES.
     * This button is only necessary in a special context, so is
     * add to make the code as central as possible.
     */
    final public void addButtonCAFForSWE()
    {
        // The action has to exist before the button is first built, because getButtonCAFForSWE
        // binds the action only when it creates the button. If setNameButtonCAFForSWE runs first,
        // the button is created with no action and keeps it.
        this.actionGetCAFForSWE = new ActionGetCAFForSWE();
        // The panel has a null layout, so the button's own bounds decide where it sits. The panel
        // only exists after construction, because initialize() creates it.
        this.jPanelAdditionalButtons.add(this.getButtonCAFForSWE(), null);
    }

    /**
     * Adds the additional button HWK from SVT IST.
     * This button is only necessary in a special context, so is
     * add to make the code as central as possible.
     */
    final public void addButtonHWIdFromSVTActual()
    {
        // The same ordering applies here: create the action before getButtonHWFromSVTIst first
        // creates the button, or the button stays without an action.
        this.actionGetHWKFromSVTist = new ActionGetHWKFromSVTist();
        this.jPanelAdditionalButtons.add(this.getButtonHWFromSVTIst(), null);
    }

    /**
     * Creates the panel with the read, load, save and edit buttons.<br>
     */
    private JPanel getJPanelButtons()
    {
        JPanel jPanelButtons = new JPanel();
        // Absolute layout. Each button starts 5 px after the previous one ends: 5+95+5=105,
        // 105+90+5=200, 200+90+5=295.
        jPanelButtons.setLayout(null);
        // Height 30 fits the 21 px buttons placed at y=5. The width of 1 leaves the panel's width
        // to the vertical BoxLayout.
        jPanelButtons.setPreferredSize(new Dimension(1, 30));
        jPanelButtons.setMinimumSize(new Dimension(1, 30));
        JButton jButtonSvtSollRead = this.getJButtonSvtSollRead();
        jButtonSvtSollRead.setBounds(5, 5, 95, 21);
        jPanelButtons.add(jButtonSvtSollRead, null);
        JButton jButtonSvtSollLoad = this.getJButtonSvtSollLoad();
        jButtonSvtSollLoad.setBounds(105, 5, 90, 21);
        jPanelButtons.add(jButtonSvtSollLoad, null);
        JButton jButtonSvtSollSave = this.getJButtonSvtSollSave();
        jButtonSvtSollSave.setBounds(200, 5, 90, 21);
        jPanelButtons.add(jButtonSvtSollSave, null);
        JButton jButtonSvtSollEdit = this.getJButtonSvtSollEdit();
        jButtonSvtSollEdit.setBounds(295, 5, 90, 21);
        jPanelButtons.add(jButtonSvtSollEdit, null);
        return jPanelButtons;
    }

    /**
     * This method initializes jPanelAdditionalButtons.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelAdditionalButtons()
    {
        if (this.jPanelAdditionalButtons == null)
        {
            this.jPanelAdditionalButtons = new JPanel();
            this.jPanelAdditionalButtons.setLayout(null);
            this.jPanelAdditionalButtons.setPreferredSize(new Dimension(1, 30));
            this.jPanelAdditionalButtons.setMinimumSize(new Dimension(1, 30));
        }
        return this.jPanelAdditionalButtons;
    }

    /**
     * This method initializes buttonGetCAFsForSWE.
     * 
     * @return javax.swing.JButton
     */
    private JButton getButtonCAFForSWE()
    {
        if (this.buttonGetCAFsForSWE == null)
        {
            this.buttonGetCAFsForSWE = new JButton();
            // x=190 leaves room for the HW button at 5..185 with a 5 px gap, so both can share the
            // additional bar. This one spans 190..330.
            this.buttonGetCAFsForSWE.setBounds(190, 5, 140, 21);
            this.buttonGetCAFsForSWE.setHorizontalTextPosition(SwingConstants.TRAILING);
            this.buttonGetCAFsForSWE.setText(Messages.getString("CodingView.CZSE"));
            // setAction replaces the text with the action's NAME. Both use the same message key,
            // so the label does not change.
            this.buttonGetCAFsForSWE.setAction(actionGetCAFForSWE);
        }
        return this.buttonGetCAFsForSWE;
    }

    /**
     * This method initializes buttonHWFromSVTIst.
     * 
     * @return javax.swing.JButton
     */
    private JButton getButtonHWFromSVTIst()
    {
        if (this.buttonHWFromSVTIst == null)
        {
            this.buttonHWFromSVTIst = new JButton();
            this.buttonHWFromSVTIst.setBounds(5, 5, 180, 21);
            this.buttonHWFromSVTIst.setHorizontalTextPosition(SwingConstants.TRAILING);
            this.buttonHWFromSVTIst.setText(Messages.getString("CodingView.HWKSVTIST"));
            this.buttonHWFromSVTIst.setAction(actionGetHWKFromSVTist);
        }
        return this.buttonHWFromSVTIst;
    }

    /**
     * This method initializes buttonReadVcm.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonSvtSollRead()
    {
        if (this.buttonReadVcm == null)
        {
            this.buttonReadVcm = new JButton();
            this.buttonReadVcm.setAction(getActionReadVcm());
        }
        return this.buttonReadVcm;
    }

    /**
     * This method initializes buttonSvtLoad.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonSvtSollLoad()
    {
        if (this.buttonSvtLoad == null)
        {
            this.buttonSvtLoad = new JButton();
            // The text and icon are set after setAction because setAction would overwrite them
            // with the action's NAME and icon. Swapping the order brings the action's own label
            // back.
            this.buttonSvtLoad.setAction(this.fileHandling.getActionOpen());
            this.buttonSvtLoad.setText(Messages.getString("gui.LOAD"));
            this.buttonSvtLoad.setIcon(null);
        }
        return this.buttonSvtLoad;
    }

    /**
     * This method initializes buttonSvtSave.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonSvtSollSave()
    {
        if (this.buttonSvtSave == null)
        {
            this.buttonSvtSave = new JButton();
            this.buttonSvtSave.setAction(this.fileHandling.getActionSaveAs());
            this.buttonSvtSave.setText(Messages.getString("gui.SAVE"));
            this.buttonSvtSave.setIcon(null);
        }
        return this.buttonSvtSave;
    }

    /**
     * This method initializes buttonSvtEdit.
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButtonSvtSollEdit()
    {
        if (this.buttonSvtEdit == null)
        {
            this.buttonSvtEdit = new JButton();
            this.buttonSvtEdit.setAction(fileHandling.getActionOpenWithModule());
        }
        return this.buttonSvtEdit;
    }

    private final AbstractGuiAction getActionReadVcm() {
    	// The read action is cast to AbstractGuiAction, which throws if readWrite supplies another
    	// type. Its name and tooltip are then replaced with this view's texts.
    	AbstractGuiAction read =		(AbstractGuiAction) this.readWrite.getActionRead();

        read.putValue(AbstractGuiAction.NAME, Messages.getString("SvtTargetView.read.name"));
        read.putValue(AbstractGuiAction.SHORT_DESCRIPTION, Messages.getString("SvtTargetView.read.description"));
        // This runs only once, because getJButtonSvtSollRead builds the button lazily.
        read.disableForModeBike();
        return read;
    }

    /**
     * Action GetCAFForSWE
     */
    class ActionGetCAFForSWE extends AbstractGuiProgressAction
    {

        private static final long serialVersionUID = 3696450998880244243L;

        public ActionGetCAFForSWE()
        {
            super();
            this.putValue(NAME, Messages.getString("CodingView.CZSE"));
            this.putValue(SHORT_DESCRIPTION, Messages.getString("CodingView.CZSE"));
            // The action starts disabled and stays so until something enables it, so it cannot
            // fire before a compare controller is set.
            this.setEnabled(false);
        }

        @Override
        protected final void doActionPerformed(ActionEvent aEvent, final IProgressMonitor progressMonitor) throws EsysException
        {
            // A NullPointerException is thrown here if setControllerSvtCompare has not been
            // called.
            controllerSvtCompare.callActionGetCafsForSWE();
        }
    }

    /**
     * Action GetHWKFromSVTist
     */
    public class ActionGetHWKFromSVTist extends AbstractView.AbstractGuiProgressAction
    {

        private static final long serialVersionUID = 1011407702983718433L;

        public ActionGetHWKFromSVTist()
        {
            super();
            this.putValue(NAME, Messages.getString("CodingView.HWKSVTIST"));
            this.putValue(SHORT_DESCRIPTION, Messages.getString("CodingView.HWKSVTIST"));
            // The action starts disabled and stays so until something enables it.
            this.setEnabled(false);
        }

        @Override
        protected final void doActionPerformed(ActionEvent aEvent, final IProgressMonitor progressMonitor) throws EsysException
        {
            // A NullPointerException is thrown here if setControllerSvtCompare has not been
            // called.
            controllerSvtCompare.copyHwFromSvtActualToSvtTarget();
        }
    }

    /**
     * Getter für actionGetCAFForSWE
     * 
     * @return the actionGetCAFForSWE
     */
    final ActionGetCAFForSWE getActionGetCAFForSWE()
    {
        // Returns null until addButtonCAFForSWE has been called.
        return this.actionGetCAFForSWE;
    }

    /**
     * Getter für actionGetHWKFromSVTist
     * 
     * @return the actionGetHWKFromSVTist
     */
    final ActionGetHWKFromSVTist getActionGetHWKFromSVTist()
    {
        // Returns null until addButtonHWIdFromSVTActual has been called.
        return this.actionGetHWKFromSVTist;
    }

    /**
     * For TestAutomation: Sets the screen name for the ReadButton
     * @param name the name for the identification
     */
    public void setNameButtonReadVcm(String name)
    {
        // Creates the button lazily if it does not exist yet, with the same result as building it
        // in initialize().
        getJButtonSvtSollRead().setName(name);
    }

    /**
     * For TestAutomation: Sets the screen name for the LoadButton
     * @param name the name for the identification
     */
    public void setNameButtonLoad(String name)
    {
        getJButtonSvtSollLoad().setName(name);
    }

    /**
     * For TestAutomation: Sets the screen name for the SaveButton
     * @param name the name for the identification
     */
    public void setNameButtonSave(String name)
    {
        getJButtonSvtSollSave().setName(name);
    }

    public void setNameButtonEdit(String name)
    {
        getJButtonSvtSollEdit().setName(name);
    }

    /**
     * For TestAutomation: Sets the screen name for the HandleHwFromSvtButton
     * @param name the name for the identification
     */
    public void setNameButtonHwFromSvt(String name)
    {
        // Creating the button here, before addButtonHWIdFromSVTActual, leaves it permanently
        // without an action.
        getButtonHWFromSVTIst().setName(name);
    }

    /**
     * For TestAutomation: Sets the screen name for the HandleCAFsForSweButton
     * @param name the name for the identification
     */
    public void setNameButtonCAFForSWE(String name)
    {
        // Creating the button here, before addButtonCAFForSWE, leaves it permanently without an
        // action.
        getButtonCAFForSWE().setName(name);
    }

    /**
     * For TestAutomation: Sets the screen name for the SvtTargetTextField
     * @param name the name for the identification
     */
    public void setNameTextField(String name)
    {
        fileHandling.getFileNamePanel().getFileNameTextfield().setName(name);
    }
}

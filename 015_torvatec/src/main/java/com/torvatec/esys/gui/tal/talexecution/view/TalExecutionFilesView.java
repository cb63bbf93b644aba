package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FaVinView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionModuleController;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BoxLayout;

/**
 * Stacks the TAL, SVT and FA file panels, the programming token panel and the VIN view vertically.
 * Each file panel is paired with its own FileHandlingSupport, and the two are linked in both
 * directions.
 */
public class TalExecutionFilesView extends AbstractView {

    private static final long serialVersionUID = -8356973128456157271L;

    /** FileHandlingSupport object for loading TAL files */
    private transient FileHandlingSupport talFileHandlingSupport;
    /** FileHandlingSupport object for loading SVT files */
    private transient FileHandlingSupport svtFileHandlingSupport;
    /** FileHandlingSupport object for loading FA files */
    private transient FileHandlingSupport faFileHandlingSupport;
    /** FileHandlingSupport object for generating and loading programming token files */
    private transient FileHandlingSupport progTokenFileHandlingSupport;

    /** The panel responsible for loading and executing TAL files */
    private transient TalExecutionFileNamePanel talExecutionFileNamePanel;
    /** The panel responsible for loading and reading FA files */
    private ReadFileNamePanel readFileNameFAPanel;
    /** The panel responsible for loading and reading SVT files */
    private ReadFileNamePanel readFileNameSVTPanel;
    /** The panel responsible for generating and loading programming token files */
    private TalProgTokenFileNamePanel progTokenFileNamePanel;

    /** The panel responsible for VIN */
    private FaVinView faVinView;

    /** Action for resetting token text fields */
    private transient Action resetTokenAction;

    /** Width of the filename labels */
    private static final int FILENAME_LABEL_WIDTH = 120;

    /**
     * Constructor.
     * 
     * @param frame
     *            the parent frame
     */
    public TalExecutionFilesView(final Frame frame) {
        super(frame);
        initialize();
    }

    /**
     * This method initializes this view. All sub-views, actions and
     * components are created.
     */
    private final void initialize() {
        // Must be created before initProgramminTokenFileHandling, because the token panel is given
        // this action in its constructor and would otherwise receive null.
        resetTokenAction = new ResetTokenTextfields();
        // The order of the init calls does not matter for layout. The add calls below alone decide
        // the top-to-bottom order: TAL, SVT, FA, token, VIN.
        initFaFileHandling();
        initTalFileHandling();
        initSvtFileHandling();
        initProgramminTokenFileHandling();
        initFaVinView();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // getFileNamePanel returns the panel that each init method registered through
        // setFileNamePanel, so all init methods must run before this point.
        add(talFileHandlingSupport.getFileNamePanel());
        add(svtFileHandlingSupport.getFileNamePanel());
        add(faFileHandlingSupport.getFileNamePanel());
        add(progTokenFileNamePanel);
        add(faVinView);
    }

    /**
     * Initializes the TAL file handling support.
     */
    private void initTalFileHandling() {
        // Uses the TAL editor module key with the TAL processing label, and is passed "xml" like
        // the SVT and FA supports.
        talFileHandlingSupport = new FileHandlingSupport(this, ModuleId.TALEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALPROCESSINGVIEW.getKey()), "xml");
        talExecutionFileNamePanel = new TalExecutionFileNamePanel("TAL:", talFileHandlingSupport);
        // All three file name labels share FILENAME_LABEL_WIDTH and a height of 21, so the text
        // fields beside them line up in one column.
        talExecutionFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(FILENAME_LABEL_WIDTH, 21));
        // Registers the panel back on the support; initialize later fetches it from here to add it
        // to the view.
        talFileHandlingSupport.setFileNamePanel(talExecutionFileNamePanel);
    }

    /**
     * Initializes the SVT file handling support.
     */
    private void initSvtFileHandling() {
        svtFileHandlingSupport = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALPROCESSINGVIEW.getKey()), "xml");
        readFileNameSVTPanel = new ReadFileNamePanel(this, Messages.getString("TalExecutionFilesView.SVTlabel.name"),
                svtFileHandlingSupport, Messages.getString("TalExecutionFilesView.SVTRead.name"),
                Messages.getString("TalExecutionFilesView.SVTRead.description"), true);
        readFileNameSVTPanel.getFileNameLabel().setPreferredSize(new Dimension(FILENAME_LABEL_WIDTH, 21));
        svtFileHandlingSupport.setFileNamePanel(readFileNameSVTPanel);
    }

    /**
     * Initializes the FA file handling support.
     */
    private void initFaFileHandling() {
        faFileHandlingSupport = new FileHandlingSupport(this, ModuleId.FAFPEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALPROCESSINGVIEW.getKey()), "xml");
        readFileNameFAPanel = new ReadFileNamePanel(this, "FA:", faFileHandlingSupport);
        readFileNameFAPanel.getFileNameLabel().setPreferredSize(new Dimension(FILENAME_LABEL_WIDTH, 21));
        faFileHandlingSupport.setFileNamePanel(readFileNameFAPanel);
    }

    /**
     * Initializes the programming token file handling support.
     */
    private void initProgramminTokenFileHandling() {
        // Unlike the other three supports, this one gets a null module key and no "xml" argument.
        progTokenFileHandlingSupport = new FileHandlingSupport(this, null,
                Messages.getLabel(ModuleId.TALPROCESSINGVIEW.getKey()));
        // Receives resetTokenAction, so the reset button and setResetActionEnabled work on the
        // same action instance.
        progTokenFileNamePanel = new TalProgTokenFileNamePanel(progTokenFileHandlingSupport,
                new CreateProgrammingTokenAction(), resetTokenAction);
        progTokenFileHandlingSupport.setFileNamePanel(progTokenFileNamePanel);
    }

    /**
     * Initializes the FA vin view.
     */
    private void initFaVinView() {
        // Needs the parent frame from AbstractView, which the constructor has already passed to
        // super before initialize runs.
        faVinView = new FaVinView(getFrame());
    }

    /** @return the view containing VIN */
    public final FaVinView getFaVinView() {
        return faVinView;
    }

    /**
     * Sets the file handling controller for this view.
     *
     * @param fa
     *            file handling controller for FA files
     * @param tal
     *            file handling controller for TAL files
     * @param svt
     *            file handling controller for SVT files
     * @param programmingTokenController
     *            file handling controller for programming token files
     */
    public final void setFileHandlingController(final IFileHandlingController fa, final IFileHandlingController tal,
            final IFileHandlingController svt, final DefaultFileHandlingController programmingTokenController) {
        // Every controller is bound to its support and the support to its controller. None of the
        // arguments may be null, since setSupport is called on each one.
        this.faFileHandlingSupport.setControllerFileHandling(fa);
        fa.setSupport(this.faFileHandlingSupport);
        // fa must actually be a DefaultFileHandlingController, otherwise this cast throws
        // ClassCastException.
        faVinView.setControllerFileHandlingFa((DefaultFileHandlingController) fa);
        this.talFileHandlingSupport.setControllerFileHandling(tal);
        tal.setSupport(this.talFileHandlingSupport);
        this.svtFileHandlingSupport.setControllerFileHandling(svt);
        svt.setSupport(this.svtFileHandlingSupport);
        this.progTokenFileHandlingSupport.setControllerFileHandling(programmingTokenController);
        programmingTokenController.setSupport(this.progTokenFileHandlingSupport);
    }

    /**
     * Sets the controller for the view responsible for handling the FA
     * file. See {@link FileHandlingSupport}, {@link ReadFileNamePanel}.
     *
     * @param rwFaController the controller
     */
    public void setReadWriteControllerFa(final IReadWriteController rwFaController) {
        this.readFileNameFAPanel.setController(rwFaController);
    }

    /**
     * Sets the controller for the view responsible for handling the SVT file.
     * See {@link FileHandlingSupport}, {@link ReadFileNamePanel}.
     *
     * @param rwSvtController the controller
     */
    public void setReadWriteControllerSvt(final IReadWriteController rwSvtController) {
        this.readFileNameSVTPanel.setController(rwSvtController);
    }

    /**
     * Enables or disables the token reset action.
     * 
     * @param enabled
     *            the new state
     */
    public void setResetActionEnabled(final boolean enabled) {
        // The reset action starts disabled, see ResetTokenTextfields; it is only enabled through
        // this method.
        resetTokenAction.setEnabled(enabled);
    }

    /**
     * Sets the name of the open TAL button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonLoadTal(final String name) {
        talExecutionFileNamePanel.setNameButtonOpen(name);
    }

    /**
     * Sets the name of the edit TAL button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonEditTal(final String name) {
        talExecutionFileNamePanel.setNameButtonEdit(name);
    }

    /**
     * Sets the name of the open SVT button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonLoadSvt(final String name) {
        readFileNameSVTPanel.setNameButtonOpen(name);
    }
    
    /**
     * Sets the name of the read SVT button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonReadSvt(final String name) {
        readFileNameSVTPanel.setNameButtonRead(name);
    }

    /**
     * Sets the name of the edit SVT button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonEditSvt(final String name) {
        readFileNameSVTPanel.setNameButtonGuiEdit(name);
    }

    /**
     * Sets the name of the open FA button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonLoadFa(final String name) {
        readFileNameFAPanel.setNameButtonOpen(name);
    }
    
    /**
     * Sets the name of the read FA button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonReadFa(final String name) {
        readFileNameFAPanel.setNameButtonRead(name);
    }

    /**
     * Sets the name of the edit FA button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonEditFa(final String name) {
        readFileNameFAPanel.setNameButtonGuiEdit(name);
    }

    /**
     * Sets the name of create programming token button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonCreateProgToken(final String name) {
        progTokenFileNamePanel.setNameButtonRequestProgToken(name);
    }

    /**
     * Sets the name of programming token open button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonLoadProgToken(final String name) {
        progTokenFileNamePanel.setNameButtonOpen(name);
    }

    /**
     * Sets the name of programming token reset button.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonResetProgToken(final String name) {
        progTokenFileNamePanel.setNameButtonReset(name);
    }

    /**
     * Sets the name of the read button in the VIN panel.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonReadVin(final String name) {
        faVinView.setNameButtonreadVin(name);
    }

    /**
     * Sets the name of the check button in the VIN panel.
     * 
     * @param name
     *            the new name
     */
    public void setNameButtonCheckVin(final String name) {
        faVinView.setNameButtoncheckVin(name);
    }

    /**
     * Sets the name of the get VIN from FA radio button in the VIN panel.
     * 
     * @param name
     *            the new name
     */
    public void setNameRadioButtonGetVinFromFA(final String name) {
        faVinView.setNameRadioButtonGetVinFromFA(name);
    }

    /**
     * Sets the name of the manual VIN input radio button in the VIN panel.
     * 
     * @param name
     *            the new name
     */
    public void setNameRadioButtonManualVinInput(final String name) {
        faVinView.setNameRadioButtonManualVinInput(name);
    }

    /**
     * Sets the name of the TAL file name text field.
     * 
     * @param name
     *            the new name of the TAL file name text field
     */
    public void setNameTextfieldTal(final String name) {
        talExecutionFileNamePanel.setNameTextfield(name);
    }

    /**
     * Sets the name of the SVT file name text field.
     * 
     * @param name
     *            the new name of the SVT file name text field
     */
    public void setNameTextfieldSvt(final String name) {
        readFileNameSVTPanel.setNameTextfield(name);
    }

    /**
     * Sets the name of the FA file name text field.
     * 
     * @param name
     *            the new name of the FA file name text field
     */
    public void setNameTextfieldFa(final String name) {
        readFileNameFAPanel.setNameTextfield(name);
    }

    /**
     * Sets the name of the programming token text field.
     * 
     * @param name
     *            the new name of the programming token text field
     */
    public void setNameTextfieldUnsignedProgToken(final String name) {
        progTokenFileNamePanel.setNameTextfieldUnsignedProgToken(name);
    }

    /**
     * Sets the name of the signed programming token text field.
     * 
     * @param name
     *            the new name of the signed programming token text field
     */
    public void setNameTextfieldSignedProgToken(final String name) {
        progTokenFileNamePanel.setNameTextfieldSignedProgToken(name);
    }

    /**
     * Sets the name of the VIN text field.
     * 
     * @param name
     *            the new name of the VIN text field
     */
    public void setNameTextfieldVin(final String name) {
        faVinView.setNamevinTextField(name);
    }

    /**
     * Action for creating a programming token out of a TAL file, a SVT file and VIN.
     */
    class CreateProgrammingTokenAction extends AbstractGuiAction {

        /** Unique serial version ID. */
        private static final long serialVersionUID = -8723181678486569286L;

        /**
         * Builds an unsigned programming token file from the open TAL, the open SVT and the VIN
         * currently shown in the VIN view.
         */
        public CreateProgrammingTokenAction() {
            super();
            putValue(NAME, Messages.getString("TalExecutionFilesView.createMirrorProtocolToken.button.name"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Runs first, so neither file is read when there is no connection or when a file is
            // not open.
            checkPreconditions();
            File tal = talFileHandlingSupport.getControllerFileHandling().getFile();
            File svtSoll = svtFileHandlingSupport.getControllerFileHandling().getFile();
            // The controller registered through setFileHandlingController must be a
            // ProgTokenFileHandlingController. Any other DefaultFileHandlingController passes
            // registration but fails here with ClassCastException.
            TalExecutionModuleController.ProgTokenFileHandlingController controllerFileHandling = (TalExecutionModuleController.ProgTokenFileHandlingController) 
                    progTokenFileHandlingSupport.getControllerFileHandling();
            // getVin is evaluated before the call, so an invalid VIN throws and no token file is
            // created.
            File requestTokenFile = controllerFileHandling.createUnsignedTokenFile(tal, svtSoll, getVin());
            // Only the file name is shown, not the full path.
            progTokenFileNamePanel.setRequestTokenTextfieldText(requestTokenFile.getName());
        }

        /**
         * Checks run in this order: connection, then TAL (G065), then SVT (G089). The first
         * failure aborts. An FA file is not required.
         */
        private void checkPreconditions() throws EsysAppException {
            PsdzConnection.checkConnection();
            if (!talFileHandlingSupport.getControllerFileHandling().isFileOpen()) {
                throw new EsysAppException("G065");
            }
            if (!svtFileHandlingSupport.getControllerFileHandling().isFileOpen()) {
                throw new EsysAppException("G089");
            }
        }

        /**
         * The VIN is validated with VinlongFormat and null is not allowed, so a missing VIN is
         * rejected like a malformed one. Unlike the checks in checkPreconditions, this throws
         * EsysException rather than EsysAppException.
         */
        private String getVin() throws EsysException {
            FaVinView.FaVin valueFaVin = faVinView.getValueFaVin();
            VinlongFormat vinlongFormat = new VinlongFormat();
            vinlongFormat.setNullAllowed(false);
            if (!vinlongFormat.isValid(valueFaVin.getVin())) {
                throw new EsysException("G068");
            }
            return valueFaVin.getVin();
        }
    }

    /**
     * Action for resetting all token file related text fields.
     */
    class ResetTokenTextfields extends AbstractGuiAction {
        /** Unique serial version ID. */
        private static final long serialVersionUID = -4261526411962688715L;

        /**
         * Resets the token text fields; disabled at creation until setResetActionEnabled(true) is
         * called.
         */
        public ResetTokenTextfields() {
            super();
            putValue(NAME, Messages.getString("gui.RESET"));
            setEnabled(false);
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Closes the token file in the controller before clearing the fields, so the view and
            // the controller state both end up empty.
            progTokenFileHandlingSupport.getControllerFileHandling().close();
            progTokenFileNamePanel.clearTextfields();
        }
    }
}

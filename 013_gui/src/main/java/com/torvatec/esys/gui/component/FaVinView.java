/*
 * Builds a panel in which the user picks either an FA loaded from a file or a VIN typed or read
 * into a text field, and returns that choice as a FaVin. Each FileHandlingSupport adds its file
 * name panel. These panels are stacked vertically above one row holding two grouped radio buttons,
 * the VIN field, and the read and check buttons. The radio buttons decide which source
 * getValueFaVin uses. The FA source needs a file controller set beforehand through
 * setControllerFileHandlingFa, and the read and check buttons call the controllers passed to the
 * two setVinController overloads.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.fal.FaList;
import com.torvatec.esys.domain.base.fal.THeader;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.ICheckEcuController;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.psdz.api.data.FA;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * View mit einer Auswahl zwischen FA-Feld, VIN-Feld und einem Button zum Lesen vom Steuergerät.
 */
public class FaVinView extends AbstractView {

    /**
     * Supplies the FA file row and its controller; getValueFaVin reads the open file through it.
     */
    private FileHandlingSupport    faFileHandlingSupport;
    /**
     * Extra supports whose file name panels are stacked above the FA row; it is an empty array
     * when the constructor got no extras.
     */
    private FileHandlingSupport[]  addFileHandlingSupport;
    private JPanel                 vinPanel;
    private JRadioButton           faRadioButton;
    private JRadioButton           vinRadioButton;
    private String                 moduleId;
    private ValidatingTextField    vinTextField;
    private JButton                readVinButton;
    private JButton                checkVinButton;
    /**
     * Shared by all instances and used only to parse the VIN in getValueFaVin; it is a separate
     * instance from the text field's own format, which has null allowed.
     */
    private static IFormat         vinLong                       = new VinlongFormat();
    private Action                 actionReadVIN;
    private Action                 actionCheckVIN;
    private IReadEcuController    rwController;
    private ICheckEcuController    ckController;
    /**
     * Read only when getVINPanel first builds the panel, so changing it afterwards neither adds
     * nor removes the read button.
     */
    private boolean                readVinEnabled                = true;

    /**
     * @param p_owner  Dialogfenster
     * @param p_moduleId zugehörige Modul-ID für die View aus EsysConstants.ModuleId
     * @param p_add    Optional weitere  verwendete FileheadlingSupport-Objekte in dieser View, werden diese direkt mit durchgereicht.
    */
    public FaVinView(Frame p_owner, String p_moduleId, FileHandlingSupport... p_add) {
        super(p_owner, null);
        moduleId = p_moduleId;
        // Creates its own support under the FA editor module key, labelled with the message for
        // moduleId and passing "xml"; the file name panel must be set before initialize, which
        // adds it to the view.
        faFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.FAFPEDITORVIEW.getKey(), Messages.getLabel(moduleId),
                "xml");
        faFileHandlingSupport.setFileNamePanel(new FileNamePanel(faFileHandlingSupport.getActionOpen()));
        faFileHandlingSupport.setFilenameLabel("FA:");

        addFileHandlingSupport = p_add;
        actionReadVIN = new ReadVINAction();
        actionReadVIN.setEnabled(true);
        actionCheckVIN = new CheckVINAction();
        actionCheckVIN.setEnabled(true);
        // Runs last because it needs both supports and both actions in place; the read and check
        // buttons are built from the actions.
        initialize();
    }

    /**
     * @param p_owner      Dialogfenster
     * @param p_faSupport  Verwendetes FileheadlingSupport-Objekt für das FA-Feld, wird {@link #setControllerFileHandlingFa(IFileHandlingController)}
     *           nicht benötigt.
     * @param p_moduleId   zugehörige Modul-ID für die View aus EsysConstants.ModuleId
     * @param p_add        Optional weitere verwendete FileheadlingSupport-Objekte in dieser View, werden diese direkt mit durchgereicht.
    */
    public FaVinView(Frame p_owner, FileHandlingSupport p_faSupport, String p_moduleId, FileHandlingSupport... p_add) {
        super(p_owner, null);
        moduleId = p_moduleId;
        // The given support must already carry a file name panel, since initialize adds its
        // getFileNamePanel() directly.
        faFileHandlingSupport = p_faSupport;
        addFileHandlingSupport = p_add;
        actionReadVIN = new ReadVINAction();
        actionReadVIN.setEnabled(true);
        actionCheckVIN = new CheckVINAction();
        actionCheckVIN.setEnabled(true);
        readVinEnabled = true;
        initialize();
    }

    private void initialize() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Extra file rows come first, in the order given, then the FA row, then the VIN row.
        for (FileHandlingSupport add : addFileHandlingSupport) {
            add(add.getFileNamePanel());
        }
        add(faFileHandlingSupport.getFileNamePanel());
        add(getVINPanel());
    }

    /**
     * Es muss zusätzlich zum Controller eine Methode {@link #getValueFaVin()} nachgegeben werden, wenn der Controller nicht von
    * {@link DefaultFileHandlingController} erbt oder eine eigene Logic zur Seite stellt.
    * 
    * @param p_fa der Controller, der im FA-Feld das File handlen kann
    */
    public final void setControllerFileHandlingFa(IFileHandlingController p_fa) {
        // Links both ways: the support gets the controller and the controller gets the support.
        // getValueFaVin later casts this controller to DefaultFileHandlingController.
        faFileHandlingSupport.setControllerFileHandling(p_fa);
        p_fa.setSupport(faFileHandlingSupport);

    }

    private JPanel getVINPanel() {
        if (vinPanel == null) {
            vinPanel = new JPanel();
            // Absolute positioning places each child by its setBounds, so the row spans about 705
            // px (check button at x 555 plus width 150), while the preferred height of 21 matches
            // the child heights.
            vinPanel.setLayout(null);
            vinPanel.setMinimumSize(new java.awt.Dimension(10, 21));
            vinPanel.setPreferredSize(new java.awt.Dimension(10, 21));
            vinPanel.setSize(new java.awt.Dimension(300, 50));
            vinPanel.add(getFaRadioButton());
            vinPanel.add(getVINRadioButton());
            // The group makes the two buttons exclusive. The getters return the same lazily
            // created instance on each call, so the buttons added to the panel are the ones that
            // get grouped.
            ButtonGroup group = new ButtonGroup();
            group.add(getFaRadioButton());
            group.add(getVINRadioButton());
            vinPanel.add(getVINTextField());
            // The read button is only placed when readVinEnabled holds at this first build.
            if (readVinEnabled) {
                vinPanel.add(getReadVinButton());
            }
            vinPanel.add(getCheckVinButton());
        }
        return vinPanel;
    }

    public final JRadioButton getFaRadioButton() {
        if (faRadioButton == null) {
            faRadioButton = new JRadioButton();
            // Selected from the start, which matches the VIN field being created locked.
            faRadioButton.setSelected(true);
            faRadioButton.setBounds(0, 0, 125, 21);
            faRadioButton.setText(Messages.getString("TalExecutionFilesView.faRadio.name"));
            faRadioButton.setToolTipText(Messages.getString("TalExecutionFilesView.faRadio.description"));
            // Selecting FA locks the VIN field. The listener acts only on the selected state;
            // unlocking is left to the VIN button's listener.
            faRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
                @Override
                public final void stateChanged(javax.swing.event.ChangeEvent event) {
                    if (faRadioButton.isSelected()) {
                        getVINTextField().setEditable(false);
                        getVINTextField().setEnabled(false);
                    }
                }
            });
        }
        return faRadioButton;
    }

    public final JRadioButton getVINRadioButton() {
        if (vinRadioButton == null) {
            vinRadioButton = new JRadioButton();
            vinRadioButton.setBounds(130, 0, 100, 21);
            vinRadioButton.setText(Messages.getString("TalExecutionFilesView.vinRadio.name"));
            vinRadioButton.setToolTipText(Messages.getString("TalExecutionFilesView.vinRadio.description"));
            vinRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
                @Override
                public final void stateChanged(javax.swing.event.ChangeEvent event) {
                    // Also runs when ReadVinController clicks this button programmatically after a
                    // read, which unlocks the field for the read VIN.
                    if (vinRadioButton.isSelected()) {
                        getVINTextField().setEditable(true);
                        getVINTextField().setEnabled(true);
                    }
                }
            });
        }
        return vinRadioButton;
    }

    public final ValidatingTextField getVINTextField() {
        if (vinTextField == null) {
            // The field gets its own VinlongFormat with null allowed, separate from the shared
            // vinLong that getValueFaVin parses with.
            VinlongFormat format = new VinlongFormat();
            format.setNullAllowed(true);
            vinTextField = new ValidatingTextField(format, true);
            vinTextField.setBounds(230, 0, 150, 21);
            // Starts locked because the FA radio button starts selected.
            vinTextField.setEditable(false);
            vinTextField.setEnabled(false);
        }
        return vinTextField;
    }

    private JButton getReadVinButton() {
        if (readVinButton == null) {
            readVinButton = new JButton(actionReadVIN);
            // Placed at x 400, after the text field ends at 380; the check button follows at 555.
            readVinButton.setBounds(400, 0, 150, 21);
        }
        return readVinButton;
    }

    public JButton getCheckVinButton() {
        if (checkVinButton == null) {
            checkVinButton = new JButton(actionCheckVIN);
            checkVinButton.setBounds(555, 0, 150, 21);
        }
        return checkVinButton;
    }

    /**
     * Liefert die Eingabe als Objekt FaVin zurück. Bei eingegebener bzw. gelesener VIN enthälter {@link FaVin#getFa()} ==
    * null und {@link FaVin#getVin()} die VIN.
    * 
    * @return das Objekt mit der Eingabe
    * @throws EsysException
    */
    public final FaVin getValueFaVin() throws EsysException {
        // The cast requires a DefaultFileHandlingController. G103 is raised when no controller has
        // been set yet, even if the VIN is chosen.
        DefaultFileHandlingController ctrl = (DefaultFileHandlingController) faFileHandlingSupport.getControllerFileHandling();
        if (ctrl == null) {
            throw new EsysIllegalStateException("G103", null);
        }

        // Any state other than FA selected counts as VIN; with the two grouped buttons, this means
        // the VIN button is selected.
        boolean vinUsed = !getFaRadioButton().isSelected();

        if (vinUsed) {
            // Uses the raw text rather than the field's value and returns it unchanged once it
            // parses.
            String vin = getVINTextField().getText();
            try {
                vinLong.parseObject(vin);
            } catch (java.text.ParseException e) {
                // A parse failure is reported as G085, the same code the check button uses.
                throw new EsysAppException("G085");
            }
            return new FaVin(vin);
        } else {
            // The FA source needs an open file, otherwise G066 is thrown.
            if (!ctrl.isFileOpen()) {
                throw new EsysAppException("G066");
            }
            FalLogic faLogic = (FalLogic) ctrl.getLogic();
            FaList fal = (FaList) faLogic.getModel();
            // Stores the number of the activated FA in the list, so that FaVin reads that FA's
            // header and getFaAsPsdz converts that same FA.
            fal.setNoActivated(faLogic.getActivated().getNo());
            return new FaVin(fal);
        }
    }

    /**
     * Bestimmt ob das FA-Feld oder das VIN-Feld verwendet werden.
    */
    public static class FaVin {
        /**
         * Null when the VIN was entered directly; isVinUsed tests exactly this.
         */
        private FaList fa;
        /**
         * Also filled when built from an FA, taken from the activated FA's header, so getVin works
         * in both modes.
         */
        private String vin;

        /**
         * @param p_fa die Fa,
         * @throws EsysException
        */
        public FaVin(FaList p_fa) throws EsysException {
            setFa(p_fa);
        }

        /**
         * @param p_vin die Vin in langer Form
        */
        public FaVin(String p_vin) {
            setVin(p_vin);
        }

        /** @return das Fa */
        public final FaList getFa() {
            return fa;
        }

        public final FA getFaAsPsdz() throws EsysException {
            if (fa == null) {
                return null;
            }
            // Converts only the FA whose number the list marks as activated, such as the one set
            // in getValueFaVin.
            return FalLogic.getModelAsPsdz(FalLogic.getFa(fa, fa.getNoActivated()));
        }

        /**
         * @param p_fa das neue Fa.
         *
         * @throws EsysException
        */
        public final void setFa(FaList p_fa) throws EsysException {
            // Looks up the activated FA of the list, so setNoActivated must be called on p_fa
            // first. If its header has no long VIN, G067 is thrown and neither field changes.
            THeader header = FalLogic.getFa(p_fa, p_fa.getNoActivated()).getFa().getHeader();
            if (header.getVinLong() == null) {
                throw new EsysException("G067");
            }
            this.vin = header.getVinLong();
            this.fa = p_fa;
        }

        /** @return die VIN */
        public final String getVin() {
            return vin;
        }

        /** @param p_vin die VIN */
        public final void setVin(String p_vin) {
            // Clearing fa switches the object to VIN mode, so isVinUsed then returns true.
            this.fa = null;
            this.vin = p_vin;
        }

        /** @return <tt>true</tt> wenn die VIN im GUI verwendet werden soll, ansonsten <tt>false</tt>. */
        public final boolean isVinUsed() {
            return fa == null;
        }

    }

    private class ReadVINAction extends AbstractGuiAction {
        public ReadVINAction() {
            super();
            putValue(NAME, Messages.getString("TalExecutionFilesView.vinButton.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionFilesView.vinButton.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {

            // Delegates entirely to the controller passed to setVinController(IReadEcuController).
            rwController.readEcu();
        }
    }

    private class CheckVINAction extends AbstractGuiAction {
        public CheckVINAction() {
            super();
            putValue(NAME, Messages.getString("TalExecutionFilesView.vinCheckButton.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionFilesView.vinCheckButton.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
            // Uses the field's parsed value; a null value becomes an empty string, which fails the
            // pattern.
            Object value = getVINTextField().getValue();
            String Vin = value == null ? "" : value.toString();
            // Seventeen characters made of digits and upper-case letters other than I, O and Q; a
            // 16-character or lower-case entry fails, for example.
            String VinPattern = "[1234567890ABCDEFGHJKLMNPRSTUVWXYZ]{17}";    // Pattern to match gültigen VIN value
            if (!Vin.matches(VinPattern)) {
                    // The G085 message receives the rejected text and the pattern as arguments.
                    throw new EsysAppException("G085", new Object[] {Vin, VinPattern}, null, 2);
            }
            // Only reached for a well-formed VIN; the check itself is done by the controller
            // passed to setVinController(ICheckEcuController).
            ckController.CheckVin();
        }
    }

    /**
     * The overload is chosen by the static type of the argument; ReadVinController implements
     * IReadEcuController, so passing it lands here.
     */
    public final void setVinController(IReadEcuController controller) {
        this.rwController = controller;
    }

    public final void setVinController(ICheckEcuController controller) {
        this.ckController = controller;
    }
}

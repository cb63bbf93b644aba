/*
 * Builds a Swing panel where the user picks the VIN source: the VIN from the open FA file, or a
 * VIN typed into a text field. It also has buttons that pass read and check requests to injected
 * controllers. Lazy getters create each component once, and getVINPanel places them with fixed
 * bounds. getValueFaVin reads the FA radio button's state and returns a FaVin holding either the
 * FA list with its long VIN or only the typed VIN. The FA controller, read controller and check
 * controller are all supplied through setters after construction.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.ICheckEcuController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalExecutingId;
import com.torvatec.psdz.api.data.FA;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.ParseException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * VIN View.
 */
public class FaVinView extends AbstractView {
    private static final long serialVersionUID = -5780979407928254605L;

    /* File handling controller for FA */
    private transient DefaultFileHandlingController faFileHandlingController;

    private JPanel vinPanel;

    /**
     * Editable and enabled only while the VIN radio button is selected; the two radio buttons'
     * change listeners toggle it.
     */
    private ValidatingTextField vinTextField;

    private JRadioButton faRadioButton;

    private JRadioButton vinRadioButton;

    private JButton readVinButton;

    private JButton checkVinButton;

    /**
     * The IReadEcuController managing read vin actions.
     */
    private transient IReadEcuController rwController;

    /**
     * Used only by CheckVINAction. It is set through the setVinController overload that takes an
     * ICheckEcuController; the compiler picks the overload by the argument's static type.
     */
    private transient ICheckEcuController ckController;

    /**
     * Constructor.
     *
     * @param frame controlling frame
     */
    public FaVinView(Frame frame) {
        super(frame, null);
        this.setBorder(null);
        // The constructor builds the whole panel, so every component field is non-null once
        // construction returns.
        initialize();
    }


    /**
     *
     * @param faController the FAL file handling controller
     */
    public void setControllerFileHandlingFa(DefaultFileHandlingController faController) {
        this.faFileHandlingController = faController;
    }

    private void initialize() {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(getVINPanel());
    }

    private JPanel getVINPanel() {
        if (vinPanel == null) {
            vinPanel = new JPanel();
            // With a null layout, each child's setBounds call fixes its position. The preferred
            // height of 21 matches the 21-pixel row every child uses.
            vinPanel.setLayout(null);
            vinPanel.setMinimumSize(new Dimension(10, 21));
            vinPanel.setPreferredSize(new Dimension(10, 21));
            vinPanel.setSize(new Dimension(300, 50));
            vinPanel.add(getFaRadioButton());
            vinPanel.add(getVINRadioButton());

            // group the radio buttons
            final ButtonGroup group = new ButtonGroup();
            // The group makes the two radio buttons mutually exclusive. Because the getters return
            // the same instances on later calls, the buttons added to the panel are the ones
            // grouped here.
            group.add(getFaRadioButton());
            group.add(getVINRadioButton());

            vinPanel.add(getVINTextField());
            vinPanel.add(getReadVinButton());
            vinPanel.add(getCheckVinButton());
        }
        return vinPanel;
    }


    public final JRadioButton getFaRadioButton() {
        if (faRadioButton == null) {
            faRadioButton = new JRadioButton();
            // FA is the default source, which matches the text field starting out disabled in
            // getVINTextField.
            faRadioButton.setSelected(true);
            faRadioButton.setBounds(0, 0, 125, 21);
            faRadioButton.setText(Messages.getString("TalExecutionFilesView.faRadio.name"));
            faRadioButton.setToolTipText(Messages.getString("TalExecutionFilesView.faRadio.description"));
            faRadioButton.setName(TalExecutingId.VIN_FROM_FA_READ.getId());
            // A ChangeListener also fires on rollover and press changes, so it acts only when the
            // button is selected. Re-enabling the field is left to the VIN button's listener.
            faRadioButton.addChangeListener(e -> {
                if (faRadioButton.isSelected()) {
                    getVINTextField().setEditable(false);
                    getVINTextField().setEnabled(false);
                }
            });
        }
        return faRadioButton;
    }

    public final JRadioButton getVINRadioButton() {
        if (vinRadioButton == null) {
            vinRadioButton = new JRadioButton();
            vinRadioButton.setBounds(130, 0,  120, 21);
            vinRadioButton.setText(Messages.getString("TalExecutionFilesView.vinRadio.name"));
            vinRadioButton.setToolTipText(Messages.getString("TalExecutionFilesView.vinRadio.description"));
            vinRadioButton.setName(TalExecutingId.VIN_PUT.getId());
            vinRadioButton.addChangeListener(e -> {
                if(vinRadioButton.isSelected()) {
                    getVINTextField().setEditable(true);
                    getVINTextField().setEnabled(true);
                }
            });
        }
        return vinRadioButton;
    }

    public final ValidatingTextField getVINTextField() {
        if (vinTextField == null) {
            VinlongFormat f = new VinlongFormat();
            // Only the field's own format gets setNullAllowed(true). getVinFromTextfield validates
            // with a separate VinlongFormat on which this is not called.
            f.setNullAllowed(true);
            vinTextField = new ValidatingTextField(f, true);
            vinTextField.setBounds(255, 0, 150, 21);
            vinTextField.setEditable(false);
            vinTextField.setEnabled(false);
            vinTextField.setName(TalExecutingId.VIN.getId());
        }
        return vinTextField;
    }

    private JButton getReadVinButton() {
        if (readVinButton == null) {
            ReadVINAction actionReadVIN = new ReadVINAction();
            // Both actions are enabled unconditionally, so the buttons can be clicked whichever
            // source is chosen.
            actionReadVIN.setEnabled(true);
            readVinButton = new JButton(actionReadVIN);
            readVinButton.setBounds(425, 0, 125, 21);
            readVinButton.setName(TalExecutingId.VIN_READ.getId());
        }
        return readVinButton;
    }

    private JButton getCheckVinButton() {
        if (checkVinButton == null) {
            CheckVINAction actionCheckVIN = new CheckVINAction();
            actionCheckVIN.setEnabled(true);
            checkVinButton = new JButton(actionCheckVIN);
            checkVinButton.setBounds(555, 0, 125, 21);
            checkVinButton.setName(TalExecutingId.VIN_CHECK.getId());
        }
        return checkVinButton;
    }

    /**
     * Get the vin out of the FA file or the textfield.
     *
     * @return the vin inside the fa file ot the vin from the textfield
     * @throws EsysException in case of any error
     */
    public final FaVin getValueFaVin() throws EsysException {
        FaVin faVin = null;

        // Any state other than "FA selected" uses the text field.
        boolean vinUsed = !getFaRadioButton().isSelected();
        if (vinUsed) {
            faVin = getVinFromTextfield();
        } else {
            faVin = getVinFromFaFile();
        }
        return faVin;
    }

    private FaVin getVinFromFaFile() throws EsysException {
        // The FAL controller must be availabel if the FA is used for reading the VIN
        if (faFileHandlingController == null) {
            // Reading from FA requires setControllerFileHandlingFa to have been called first.
            // Otherwise this error G103 is raised.
            throw new EsysIllegalStateException("G103", null);
        }
        // A controller with no open file gives the application error G066 instead.
        if (!faFileHandlingController.isFileOpen()) {
            throw new EsysAppException("G066");
        }
        // Get the Fa file
        final FalLogic faLogic = (FalLogic) this.faFileHandlingController.getLogic();
        final TFaList fal = (TFaList) faLogic.getModel();
        // The activated FA number is written into the shared model object. FaVin.setFa and
        // getFaAsPsdz then use that number to pick the FA entry.
        fal.setNoActivated(faLogic.getActivated().getNo());
        return new FaVin(fal);
    }

    private FaVin getVinFromTextfield() throws EsysAppException {
        // The raw text is parsed only to validate it. The FaVin returned keeps the original
        // string, not the parsed object. Any ParseException becomes G085.
        final String vin = getVINTextField().getText();

        // textfield must contain a valid long VIN
        final VinlongFormat newVinFormat = new VinlongFormat();
        try {
            newVinFormat.parseObject(vin);
        } catch (ParseException e) {
            throw new EsysAppException("G085");
        }
        return new FaVin(vin);
    }

    /** Exchange the Action Controller.
     *
     * @param readVinController The VIN action controller
     */
    public final void setVinController(final IReadEcuController readVinController) {
        // Java selects between the two setVinController overloads by parameter type, so a bare
        // null argument would not compile without a cast.
        this.rwController = readVinController;
    }

    /** Exchange the Action Controller.
     *
     * @param checkVinController The VIN action controller
     */
    public final void setVinController(final ICheckEcuController checkVinController) {
        this.ckController = checkVinController;
    }


    /**
     * Class which holds all possible values read from FA.
     */
    public static class FaVin {

        /** FA Object if available. */
        private TFaList fa;

        /** VIN to use. */
        private String vin;

        /**
         * Create new object and setting the fa.
         * @param fa the fa to set
         * @throws EsysException in case of any error
         */
        public FaVin(TFaList fa) throws EsysException {
            // Because setFa rejects an FA without a long VIN, a FaVin built from an FA always
            // carries a VIN.
            setFa(fa);
        }

        /**
         * Create new object with only setting the vin. The fa object will set set to null.
         * @param vin the VIN to set
         */
        public FaVin(String vin) {
            setVin(vin);
        }

        public final TFaList getFa() {
            return fa;
        }

        public final FA getFaAsPsdz() throws EsysException {
            if (fa == null) {
                return null;
            }
            // The entry is looked up by the stored activated number and converted to the FA type.
            return FalLogic.getModelAsPsdz(FalLogic.getFa(fa, fa.getNoActivated()));
        }

        public final void setFa(TFaList fa) throws EsysException {
            // fa must be non-null, since it is dereferenced here. The fields are assigned only
            // after the G067 check, so a failed call leaves the object unchanged.
            THeader header = FalLogic.getFa(fa, fa.getNoActivated()).getFa().getHeader();
            if (header.getVinLong() == null) {
                //Check the VIN in the FA file existing
                throw new EsysException("G067");
            }
            this.vin = header.getVinLong();
            this.fa = fa;
        }

        public final String getVin() {
            return vin;
        }

        public final void setVin(String vin) {
            // Clearing fa marks the typed VIN as the source. FA mode and typed-VIN mode never hold
            // an FA list at the same time.
            this.fa = null;
            this.vin = vin;
        }

        public final boolean isVinUsed() {
            // This is true after the String constructor or setVin, and false after a successful
            // setFa.
            return fa == null;
        }
    }

    private class ReadVINAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = 3331922821813100116L;

        public ReadVINAction() {
            super();
            putValue(NAME, Messages.getString("TalExecutionFilesView.vinButton.name")); //$NON-NLS-1$
            putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionFilesView.vinButton.description")); //$NON-NLS-1$
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // rwController must have been set through setVinController(IReadEcuController) before
            // the button is clicked.
            rwController.readEcu();
        }
    }

    private class CheckVINAction extends AbstractView.AbstractGuiAction {
        private static final long serialVersionUID = -7465589869902861747L;

        public CheckVINAction() {
            super();
            putValue(NAME, Messages.getString("TalExecutionFilesView.vinCheckButton.name")); //$NON-NLS-1$
            putValue(SHORT_DESCRIPTION, Messages.getString("TalExecutionFilesView.vinCheckButton.description")); //$NON-NLS-1$
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, IProgressMonitor monitor) throws EsysException {
            // VIN readed from textfield
            Object value = getVINTextField().getValue();
            // The field's parsed value is read rather than its text. A null value becomes the
            // empty string, which then fails the pattern.
            String vin = value == null ? "" : value.toString();

            // VIN Must have 17 characters and don't allow "IOQ"
            String vinPattern = "[1234567890ABCDEFGHJKLMNPRSTUVWXYZ]{17}";
            // The pattern needs exactly 17 characters from the listed class, with no I, O or Q and
            // no lowercase. For example, "ABCDEFGH123456789" passes. A 16-character value, or one
            // containing 'O', throws G085 as a warning, with the value and the pattern as message
            // arguments.
            if (!vin.matches(vinPattern)) {
                throw new EsysAppException("G085", new Object[] {vin, vinPattern}, null, EsysException.MESSAGE_TYPE_WARNING);
            }
            // The check controller is called only after the format test passes.
            ckController.CheckVin();
        }
    }

	/**
	 * These renaming setters replace the names assigned from TalExecutingId in the getters. They
	 * rely on the constructor having already created every component.
	 */
	public void setNameButtonreadVin(String name) {
		this.readVinButton.setName(name);
		
	}
	
	public void setNameButtoncheckVin(String name) {
		this.checkVinButton.setName(name);
		
	}
	
	public void setNameRadioButtonGetVinFromFA(String name) {
		this.faRadioButton.setName(name);
	}


	public void setNameRadioButtonManualVinInput(String name) {
		this.vinRadioButton.setName(name);		
	}


	public void setNamevinTextField(String name) {
		this.vinTextField.setName(name);
		
	}
}

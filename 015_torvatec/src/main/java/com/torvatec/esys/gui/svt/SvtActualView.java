package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;
import com.torvatec.esys.gui.commons.esysguiconstants.SvtIstPanelId;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * View to display SVT_IST Data loaded from ECU or read from SVT_IST.xml file
 */
public class SvtActualView extends AbstractView {

	/** common serial version id */
	private static final long serialVersionUID = 2135814906066900475L;

	/**
	 * Created in the field initializer, so it exists before the constructor body runs and is never
	 * null afterwards.
	 */
	private final FileHandlingSupport fileHandling = new FileHandlingSupport(
			this, ModuleId.SVTEDITORVIEW.getKey(),
			Messages.getLabel(ModuleId.CODINGVIEW.getKey()), "xml");

	private final ReadWriteSupport readWrite;

	private JButton jButtonSVTISTLesen = null;
	private JButton jButtonSVTISTECULesen = null;
	private JButton jButtonSVTIstLoad = null;
	private JButton jButtonISTSave = null;
	private JButton jButtonISTEdit = null;

	/**
	 * Views default constructor using the default title. A reference to the
	 * applications main frame has to be given
	 * 
	 * @param frame
	 *            the applications main frame
	 */
	public SvtActualView(final Frame frame) {
		this(frame, Messages.getString("SvtActualView.title"));
	}

	/**
	 * Constructor instantiating and initializing the GUI components. A
	 * reference to the applications main frame has to be given
	 * 
	 * @param frame
	 *            the applications main frame
	 * @param title
	 *            the title of the view
	 */
	public SvtActualView(final Frame frame, final String title) {
		// Field initializers run only after this call returns, so fileHandling is set up from here
		// on.
		super(frame, title);
		fileHandling.getFileNamePanel().setName(
				SvtIstPanelId.SVT_IST_FILENAME_TEXTFIELD.getId());
		// Must come before initialize(), because building the ECU read button asks readWrite for
		// its action.
		readWrite = new ReadWriteSupport(this);
		initialize();
	}

	/**
	 * Initialize the GUI components of the SvtView.
	 */
	private void initialize() {

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Used as both minimum and preferred size, so the view keeps this size: 550 wide, 82 high
		// for the file-name panel plus the 30-high button row.
		final Dimension size = new Dimension(550, 82);
		setMinimumSize(size);
		setPreferredSize(size);

		add(fileHandling.getFileNamePanel());
		add(getJPanelButtons());
	}

	/**
	 * Sets the IFileHandlingController
	 * 
	 * @param controller
	 *            the IFileHandlingController that controls all file operations
	 */
	public final void setController(final IFileHandlingController controller) {
		// Links view and controller both ways; the controller must not be null, since setSupport
		// is called on it.
		if (fileHandling != null) {
			fileHandling.setControllerFileHandling(controller);
			controller.setSupport(fileHandling);
		}
	}

	/**
	 * Sets the IReadWriteController.
	 * 
	 * @param controller
	 *            the IReadWriteController that controls all read operations
	 */
	public final void setController(final IReadWriteController controller) {
		// Same two-way link as for file handling; controller must not be null.
		if (readWrite != null) {
			readWrite.setControllerReadWrite(controller);
			controller.setSupport(readWrite);
		}
	}

	private javax.swing.JPanel getJPanelButtons() {
		final JPanel jPanel = new JPanel();
		// With no layout manager, each button is placed only by its setBounds call, so the add
		// order below does not decide the order on screen.
		jPanel.setLayout(null);
		// Height 30 fits the buttons, which sit at y 5 and are 21 high (5 + 21 = 26).
		jPanel.setPreferredSize(new java.awt.Dimension(10, 30));
		jPanel.setMinimumSize(new java.awt.Dimension(10, 30));
		// On screen, left to right: VCM read, ECU read, load, save, edit, with a 4-pixel gap; for
		// example, the ECU button starts at 110 = 5 + 101 + 4, and the row ends at 425 + 91 = 516,
		// inside the 550 width.
		jPanel.add(getJButtonSvtIstVcmLesen(), null);
		jPanel.add(getJButtonSvtIstEcuLesen(), null);
		jPanel.add(getJButtonSvtIstSave(), null);
		jPanel.add(getJButtonSvtIstEdit(), null);
		jPanel.add(getJButtonSvtIstLoad(), null);
		return jPanel;
	}

	private javax.swing.JButton getJButtonSvtIstVcmLesen() {
		// Each button getter creates its button once and then returns that instance, so the test
		// setters below rename the button that is shown.
		if (jButtonSVTISTLesen == null) {
			jButtonSVTISTLesen = new JButton();
			jButtonSVTISTLesen.setAction(getActionReadVcm());
			jButtonSVTISTLesen.setBounds(new java.awt.Rectangle(5, 5, 101, 21));
			jButtonSVTISTLesen.setName(SvtIstPanelId.SVT_IST_READ_VCM.getId());
		}
		return jButtonSVTISTLesen;
	}

	private javax.swing.JButton getJButtonSvtIstEcuLesen() {
		if (jButtonSVTISTECULesen == null) {
			jButtonSVTISTECULesen = new JButton();
			jButtonSVTISTECULesen.setAction(readWrite.getActionReadEcu());
			jButtonSVTISTECULesen
					.setToolTipText(Messages.getString("CodingView.LEFU"));
			jButtonSVTISTECULesen.setBounds(new java.awt.Rectangle(110, 5, 116,
					21));
			jButtonSVTISTECULesen.setName(SvtIstPanelId.SVT_IST_READ_ECU
					.getId());
		}
		return jButtonSVTISTECULesen;
	}

	private javax.swing.JButton getJButtonSvtIstLoad() {
		if (jButtonSVTIstLoad == null) {
			jButtonSVTIstLoad = new JButton();
			jButtonSVTIstLoad.setAction(fileHandling.getActionOpen());
			jButtonSVTIstLoad.setBounds(new java.awt.Rectangle(230, 5, 91, 21));
			// setText and setIcon come after setAction because setAction replaces both with the
			// action's values.
			jButtonSVTIstLoad.setText(Messages.getString("gui.LOAD"));
			jButtonSVTIstLoad.setIcon(null);
			jButtonSVTIstLoad.setName(SvtIstPanelId.SVT_IST_LOAD.getId());
		}
		return jButtonSVTIstLoad;
	}

	private javax.swing.JButton getJButtonSvtIstSave() {
		if (jButtonISTSave == null) {
			jButtonISTSave = new JButton();
			jButtonISTSave.setAction(fileHandling.getActionSaveAs());
			jButtonISTSave.setBounds(new java.awt.Rectangle(325, 5, 96, 21));
			jButtonISTSave.setText(Messages.getString("gui.SAVE"));
			jButtonISTSave.setIcon(null);
			jButtonISTSave.setName(SvtIstPanelId.SVT_IST_SAVE.getId());
		}
		return jButtonISTSave;
	}

	private javax.swing.JButton getJButtonSvtIstEdit() {
		if (jButtonISTEdit == null) {
			jButtonISTEdit = new JButton();

			// Unlike load and save, this button keeps the action's name; only the icon is removed.
			jButtonISTEdit.setAction(fileHandling.getActionOpenWithModule());
			jButtonISTEdit.setBounds(new java.awt.Rectangle(425, 5, 91, 21));
			jButtonISTEdit.setIcon(null);
			jButtonISTEdit.setName(SvtIstPanelId.SVT_IST_EDIT.getId());
		}
		return jButtonISTEdit;
	}

	private AbstractGuiAction getActionReadVcm() {
		// The cast requires getActionRead to return an AbstractGuiAction, or a ClassCastException
		// is thrown; name and description are replaced with this view's texts.
		final AbstractGuiAction read = (AbstractGuiAction) readWrite
				.getActionRead();
		read.putValue(AbstractGuiAction.NAME,
				Messages.getString("SvtActualView.read.name"));
		read.putValue(AbstractGuiAction.SHORT_DESCRIPTION,
				Messages.getString("SvtActualView.read.description"));
		read.disableForModeBike();
		return read;
	}

	/**
	 * Setter for name of jButtonRead
	 * 
	 * @param name
	 *            Use for tests only. Set Name of jButtonRead
	 */
	public void setNameButtonReadVcm(final String name) {
		getJButtonSvtIstVcmLesen().setName(name);
	}

	/**
	 * Setter for name of jButtonRead
	 * 
	 * @param name
	 *            Use for tests only. Set name of jButtonRead
	 */
	public void setNameButtonReadEcu(final String name) {
		getJButtonSvtIstEcuLesen().setName(name);
	}

	/**
	 * Setter for name of jButtonLoad
	 * 
	 * @param name
	 *            Use for tests only. Set name of jButtonLoad
	 */
	public void setNameButtonLoad(final String name) {
		getJButtonSvtIstLoad().setName(name);
	}

	/**
	 * Setter for name of jButtonSave
	 * 
	 * @param name
	 *            Use for tests only. Set name of jButtonSave
	 */
	public void setNameButtonSave(final String name) {
		getJButtonSvtIstSave().setName(name);
	}

	/**
	 * Setter for name of jButtonEdit
	 * 
	 * @param name
	 *            Use for tests only. Set name of jButtonEdit
	 */
	public void setNameButtonEdit(final String name) {
		getJButtonSvtIstEdit().setName(name);
	}

	/**
	 * Setter for name of fileNameTextField
	 * 
	 * @param name
	 *            Use for tests only. Set name of fileNameTextField
	 */
	public void setNameTextField(final String name) {
		fileHandling.getFileNamePanel().getFileNameTextfield().setName(name);
	}
}

package com.torvatec.esys.gui.control;

import com.torvatec.esys.Version;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.VersionInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Listens to its own OK button; its window close handling also ends in cancel.
 */
public class DialogAbout extends DialogEscape implements ActionListener {

	private final JPanel mainPanel = new JPanel(); //main panel
	private final JPanel panel2 = new JPanel();
	private final JPanel okButtonPanel = new JPanel();
	private final JPanel imagesPanel = new JPanel();
	private final JPanel textPanel = new JPanel();
	private final JButton buttonOK = new JButton();
	private final JLabel imageLabelBMW = new JLabel();
	private final JLabel labelEsys = new JLabel();
	private final JLabel labelVersion = new JLabel();
	private final JLabel labelCopyright = new JLabel();
	private final JLabel labelBMWGroup = new JLabel();
	private final JLabel labelCreatedBy = new JLabel();
	private final JLabel labelESG = new JLabel();
	private final JLabel labelAddress1 = new JLabel();
	private final JLabel labelBMWGroup2 = new JLabel();
	private final String product = "E-Sys";
	private final GridBagLayout gridBagLayout1 = new GridBagLayout();
	private final GridBagLayout gridBagLayout2 = new GridBagLayout();
	private final GridBagLayout gridBagLayout3 = new GridBagLayout();
	private final GridBagLayout gridBagLayout4 = new GridBagLayout();
	private final GridBagLayout gridBagLayout7 = new GridBagLayout();
	private final GridBagLayout gridBagLayout8 = new GridBagLayout();
	private final JLabel imageLabelCognizant = new JLabel();
	private final JLabel jLabelPSdZ = new JLabel();
	private final JLabel jLabelProDias = new JLabel();
	private final String labelPSdZ = "PSdZ Version ";

	/**
	 * Reused for every add; GridBagLayout keeps its own copy of the constraints on each add, so
	 * later setValues calls do not move components that were already placed.
	 */
	private final GridBagConstraints mainGridBag;

	public DialogAbout(JFrame parent, boolean modal) {
		super(parent);

		// 64 is the window event mask, so processWindowEvent receives close events.
		enableEvents(64);
		mainGridBag = new GridBagConstraints();
		jbInit();

		labelVersion.setText("Version " + Version.getNumber() + " (build " + Version.getBuildNumber() + ") - " + Version.getDate());
		VersionInfo psdzVersion = Version.getVersionPsdz();
		// With no version object, the label shows a question mark instead of failing.
		if (psdzVersion != null) {
			jLabelPSdZ.setText(labelPSdZ + Version.getVersionPsdz().requestPSdZVersion());
		}
		else {
			jLabelPSdZ.setText(labelPSdZ + "?");
		}
		jLabelProDias.setText("ProDias Version " + Version.getVersionProDias());

		// Runs after the labels are filled so the packed size fits the longest version text.
		pack();
		centerDialog();
	}

	private void jbInit() {

		imageLabelBMW.setIcon(new ImageIcon(getClass().getResource("/com/esg/images/BMW.png")));

		setTitle("Info");
		getContentPane().setLayout(gridBagLayout1);
		setResizable(false);
		mainPanel.setLayout(gridBagLayout2);
		panel2.setLayout(gridBagLayout4);
		okButtonPanel.setLayout(gridBagLayout3);
		imagesPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		imagesPanel.setLayout(gridBagLayout8);
		labelEsys.setText(product);
		// Style 1 is bold, and the same holds for the other fonts below.
		labelEsys.setFont(new java.awt.Font("Dialog", 1, 16));
		labelCopyright.setText(Messages.getString("DialogAbout.copyright"));
		labelBMWGroup.setText(Messages.getString("DialogAbout.copyritht.owner"));
		labelBMWGroup.setFont(new java.awt.Font("Dialog", 1, 12));
		labelCreatedBy.setText(Messages.getString("DialogAbout.createdby"));
		labelESG.setText(Messages.getString("DialogAbout.createdby.company"));
		labelESG.setFont(new java.awt.Font("Dialog", 1, 12));
		labelAddress1.setText(Messages.getString("DialogAbout.createdby.address"));
		labelBMWGroup2.setFont(new java.awt.Font("Dialog", 1, 16));
		labelBMWGroup2.setText(Messages.getString("DialogAbout.copyritht.owner"));
		textPanel.setLayout(gridBagLayout7);
		// Setting minimum, preferred and maximum to the same size keeps the button at 95 by 22
		// pixels in the layout.
		buttonOK.setMaximumSize(new Dimension(95, 22));
		buttonOK.setMinimumSize(new Dimension(95, 22));
		buttonOK.setPreferredSize(new Dimension(95, 22));
		buttonOK.setText("OK");
		buttonOK.addActionListener(this);

		//scale the logo image down to a ninth of its size
		ImageIcon cognizantOriginalImage = new ImageIcon(getClass().getResource("/com/esg/images/cognizantLogo.png"));
		// Integer division truncates, so a 900 by 270 image becomes 100 by 30.
		Image cognizantResizedImage = cognizantOriginalImage.getImage().getScaledInstance(cognizantOriginalImage.getIconWidth() / 9, cognizantOriginalImage.getIconHeight() / 9, Image.SCALE_SMOOTH);
		imageLabelCognizant.setIcon(new ImageIcon(cognizantResizedImage));

		// Each setValues call must come right before its add, because the next call overwrites
		// every field; anchor 10 is centered and fill 1 stretches both ways.
		setValues(0, 0, 1, 1, 1.0, 1.0, 10, 1, new Insets(0, 0, 0, 0), 0, 0);
		getContentPane().add(mainPanel, getMainGridBag());

		setValues(0, 0, 1, 1, 1.0, 1.0, 17, 1, new Insets(0, 0, 0, 0), 0, 0);
		panel2.add(imagesPanel, getMainGridBag());

		// Anchor 18 is top left with no fill; the first logo and the group label share column 1,
		// and the scaled logo sits in column 2 beside them.
		setValues(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(10, 10, 0, 0), 0, 0);
		imagesPanel.add(imageLabelBMW, getMainGridBag());

		setValues(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(10, 20, 0, 0), 0, 0);
		imagesPanel.add(labelBMWGroup2, getMainGridBag());

		// Its vertical weight of 1.0 makes this column take any extra height in the logo panel.
		setValues(2, 0, 1, 1, 0.0, 1.0, 18, 0, new Insets(40, 20, 0, 10), 0, 0);
		imagesPanel.add(imageLabelCognizant, getMainGridBag());

		// Row 5 leaves empty rows above, which GridBagLayout collapses, so the text panel sits
		// directly below the logo panel.
		setValues(0, 5, 1, 1, 1.0, 1.0, 10, 1, new Insets(0, 20, 0, 0), 0, 0);
		panel2.add(textPanel, getMainGridBag());

		setValues(0, 5, 1, 1, 1.0, 0.0, 18, 2, new Insets(10, 0, 0, 0), 0, 0);
		textPanel.add(labelEsys, getMainGridBag());

		// Anchor 17 is left-aligned and fill 2 stretches horizontally; rows 5 to 13 stack the text
		// lines in order.
		setValues(0, 6, 1, 1, 1.0, 0.0, 17, 2, new Insets(5, 0, 0, 0), 0, 0);
		textPanel.add(labelVersion, getMainGridBag());

		setValues(0, 7, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 0, 0);
		textPanel.add(jLabelPSdZ, getMainGridBag());

		setValues(0, 8, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 0, 0);
		textPanel.add(jLabelProDias, getMainGridBag());

		setValues(0, 9, 1, 1, 1.0, 0.0, 17, 2, new Insets(15, 0, 0, 0), 0, 0);
		textPanel.add(labelCopyright, getMainGridBag());

		setValues(0, 10, 1, 1, 0.0, 0.0, 17, 0, new Insets(5, 0, 0, 0), 0, 0);
		textPanel.add(labelBMWGroup, getMainGridBag());

		setValues(0, 11, 1, 1, 0.0, 0.0, 17, 0, new Insets(15, 0, 0, 0), 0, 0);
		textPanel.add(labelCreatedBy, getMainGridBag());

		setValues(0, 12, 1, 1, 0.0, 0.0, 17, 2, new Insets(5, 0, 0, 20), 0, 0);
		textPanel.add(labelESG, getMainGridBag());

		setValues(0, 13, 1, 1, 1.0, 0.0, 17, 0, new Insets(5, 0, 0, 0), 0, 0);
		textPanel.add(labelAddress1, getMainGridBag());

		// Row 1 puts the button panel below panel2, even though panel2 is added later; the grid
		// position, not the add order, sets the place.
		setValues(0, 1, 1, 1, 1.0, 0.0, 10, 2, new Insets(20, 0, 0, 0), 0, 0);
		mainPanel.add(okButtonPanel, getMainGridBag());

		setValues(0, 0, 1, 1, 0.0, 0.0, 10, 0, new Insets(5, 5, 10, 5), 0, 0);
		okButtonPanel.add(buttonOK, getMainGridBag());

		setValues(0, 0, 1, 1, 1.0, 1.0, 10, 1, new Insets(5, 5, 0, 5), 0, 0);
		mainPanel.add(panel2, getMainGridBag());

	}

	/*
	 * set the values of the shared gridbag constraints
	 */
	private void setValues(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady) {

		// Every field is written, so no value carries over from the previous component.
		this.mainGridBag.gridx = gridx;
		this.mainGridBag.gridy = gridy;
		this.mainGridBag.gridwidth = gridwidth;
		this.mainGridBag.gridheight = gridheight;
		this.mainGridBag.weightx = weightx;
		this.mainGridBag.weighty = weighty;
		this.mainGridBag.anchor = anchor;
		this.mainGridBag.fill = fill;
		this.mainGridBag.insets = insets;
		this.mainGridBag.ipadx = ipadx;
		this.mainGridBag.ipady = ipady;

	}

	/*
	 * get the main grid bag constraints
	 */
	private GridBagConstraints getMainGridBag() {
		return this.mainGridBag;
	}

	@Override
	protected final void processWindowEvent(WindowEvent e) {
		// Disposes on close, then still passes the event on so the base class handles it as usual.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	/*
	 * close the dialog
	 */
	final void cancel() {
		dispose();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only events from the OK button close the dialog.
		if (e.getSource() == buttonOK) {
			cancel();
		}
	}
}

package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Module view shared by the SFA comfort and expert modules: SVT row and VIN on top, the tabs of
 * the module on the left, the tree of the SFA-enabled ECUs on the right and the status log below.
 */
public class CommonSfaModuleView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private ReadFileNamePanel svtFileHandlingPanel;
	private SfaTreeView treeView;
	private StatusPanel statusPanel;
	private final JTabbedPane tabbedPane = new JTabbedPane();
	private ValidatingTextField vinTextField;
	private final JButton readVinButton = new JButton();

	public CommonSfaModuleView(final Frame frame) {
		super(frame);
	}

	public void setSvtFileHandlingPanel(final ReadFileNamePanel panel) {
		this.svtFileHandlingPanel = panel;
	}

	public void setTreeView(final SfaTreeView treeView) {
		this.treeView = treeView;
	}

	public void setStatusPanel(final StatusPanel statusPanel) {
		this.statusPanel = statusPanel;
	}

	public void setReadVinAction(final Action action) {
		readVinButton.setAction(action);
	}

	/** Lays the parts out; the panel, tree and status panel must be set before. */
	public void init() {
		JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
		top.add(svtFileHandlingPanel);
		JPanel vin = new JPanel();
		vin.setLayout(new BoxLayout(vin, BoxLayout.X_AXIS));
		vin.setMaximumSize(new Dimension(5000, 21));
		JLabel label = new JLabel("VIN:");
		label.setBorder(new EmptyBorder(0, 5, 0, 15));
		vin.add(label);
		vin.add(getVinTextField());
		vin.add(readVinButton);
		top.add(vin);
		JPanel center = new JPanel(new GridLayout(1, 2));
		center.add(tabbedPane);
		center.add(treeView);
		setLayout(new BorderLayout());
		add(top, BorderLayout.PAGE_START);
		add(center, BorderLayout.CENTER);
		add(statusPanel.getPanel(), BorderLayout.PAGE_END);
	}

	public JTabbedPane getJTabbedPane() {
		return tabbedPane;
	}

	public ValidatingTextField getVinTextField() {
		if (vinTextField == null) {
			vinTextField = new ValidatingTextField(new VinlongFormat(), true);
			vinTextField.setPreferredSize(new Dimension(120, 21));
			vinTextField.setMaximumSize(new Dimension(120, 21));
		}
		return vinTextField;
	}

	public void setNameVinTextfield(final String name) {
		getVinTextField().setName(name);
	}

	public void setNameReadVinButton(final String name) {
		readVinButton.setName(name);
	}
}

/*
 * Lays out a certificate screen in three parts. At the top is a strip with an injected SVT file
 * panel and a fixed-width VIN field. The center is split, with a tabbed pane on the left and an
 * injected certificate tree on the right, and an injected status panel sits at the bottom. The
 * file panel, tree and status panel come through setters and must all be set before init, which
 * builds the layout. The setName* methods forward component names to these parts, so their targets
 * must also be created or injected first.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.cert.view.tree.CertTreeView;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Class CertComfortModuleView.
 */
public class CertComfortModuleView extends AbstractView {

	private ReadFileNamePanel svtFileHandlingPanel;
	private ValidatingTextField vinTextField;
	private CertTreeView certTreeView;
	private StatusPanel statusPanel;
	private JTabbedPane tabbedPane;
	
	/**
	 * Constructor for CertComfortModuleView.
	 * 
	 * @param frame
	 *            Frame
	 */
	public CertComfortModuleView(Frame frame) {
		super(frame);
	}

	/**
	 * Method init.
	 */
	public void init() {
		// Nothing is built in the constructor; the layout appears only when init runs.
		createMainPanel();
	}
	
	/**
	 * Method createMainPanel. Places the common top panel, the tabbed pane
	 * and the cert tree side by side in the center, and the status panel at
	 * the bottom.
	 * 
	 * @return JPanel
	 */
	private JPanel createMainPanel() {

		JPanel jPanelCenterMain = new JPanel();
		jPanelCenterMain.setPreferredSize(new Dimension(1000, 550));
		// One row and two columns of equal width: at the preferred 1000 px, each side gets 500 px.
		jPanelCenterMain.setLayout(new GridLayout(1, 2));
		jPanelCenterMain.add(getJTabbedPane());
		jPanelCenterMain.add(getRightPanel());

		setLayout(new BorderLayout());
		this.add(getTopCommonPanel(), BorderLayout.PAGE_START);
		this.add(jPanelCenterMain, BorderLayout.CENTER);
		// statusPanel is dereferenced here, so setStatusPanel must precede init.
		this.add(this.statusPanel.getPanel(), BorderLayout.PAGE_END);

		return jPanelCenterMain;
	}

	/**
	 * Method getTopCommonPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getTopCommonPanel() {
		JPanel commonJPanel = new JPanel();
		commonJPanel.setLayout(new BoxLayout(commonJPanel, BoxLayout.Y_AXIS));
		commonJPanel.add(this.svtFileHandlingPanel);
		commonJPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		commonJPanel.add(getVinPanel());
		return commonJPanel;
	}
	


	/**
	 * Method getJTabbedPane.
	 * 
	 * @return JTabbedPane
	 */
	public final JTabbedPane getJTabbedPane() {
		// Created once; the same pane is placed in the layout whether callers add tabs before or
		// after init.
		if (this.tabbedPane == null) {
			this.tabbedPane = new JTabbedPane();
		}
		return this.tabbedPane;
	}


	public void setSvtFileHandlingPanel(ReadFileNamePanel panel){
		this.svtFileHandlingPanel = panel;
	}
	
	/**
	 * Method setStatusPanel.
	 * 
	 * @param statusPanel
	 *            StatusPanel
	 */
	public void setStatusPanel(StatusPanel statusPanel) {
		this.statusPanel = statusPanel;
	}

	
	/**
	 * Method setCertTreeView.
	 * 
	 * @param svtJPanel
	 *            CertTreeView
	 */
	public void setCertTreeView(CertTreeView svtJPanel) {
		this.certTreeView = svtJPanel;

	}

	/**
	 * Method getRightPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getRightPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.add(this.certTreeView);
		return jPanel;
	}

	/**
	 * Method getVinPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getVinPanel() {
		JLabel vin = new JLabel("VIN:");
		// The 74 px fixed width includes the 5 px left and 15 px right border, leaving 54 px for
		// the text.
		vin.setBorder(new EmptyBorder(0, 5, 0, 15));
		vin.setMaximumSize(new Dimension(74, 21));
		vin.setMinimumSize(new Dimension(74, 21));
		vin.setPreferredSize(new Dimension(74, 21));

		JPanel jPanel = new JPanel();
		// The 21 px height cap stops the top strip's vertical BoxLayout from stretching this row.
		jPanel.setMaximumSize(new Dimension(5000, 21));
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
		jPanel.add(vin);
		jPanel.add(getVinTextField());
		
		return jPanel;
	}
	
	/**
	 * Method getVinTextField.
	 * 
	 * @return ValidatingTextField
	 */
	public ValidatingTextField getVinTextField() {
		if (vinTextField == null) {
			// Preferred, minimum and maximum sizes are all 120 by 21, so the field keeps that
			// exact size in the row.
			final int FIELD_LENGTH = 120;
			vinTextField = new ValidatingTextField(new VinlongFormat(), true);
			vinTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			vinTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
			vinTextField.setMaximumSize(new Dimension(FIELD_LENGTH, 21));
		}
		return vinTextField;
	}

	/**
	 * Methods to name UI-Elements
	 *
	 */
	public void setNameVinTextField(String name) {
		// vinTextField exists only after init or a call to getVinTextField.
		this.vinTextField.setName(name);
	}
	
	public void setNameSvtFileHandlingPanel(String name){
		// These forward to the injected panel, so setSvtFileHandlingPanel must have been called.
		this.svtFileHandlingPanel.setNameTextfield(name);
	}

	public void setNameButtonLoadSvt(String name){
		this.svtFileHandlingPanel.setNameButtonOpen(name);
	}
	
	public void setNameButtonGuiEdit(String name){
		this.svtFileHandlingPanel.setNameButtonGuiEdit(name);
	}
	
	public void setNameButtonRead(String name){
		this.svtFileHandlingPanel.setNameButtonRead(name);
	}
	
	public void setNameCertTree(String name){
		// Tree names go to the injected CertTreeView, which setCertTreeView must have supplied.
		this.certTreeView.setNameTreeView(name);
	}
	
	public void setNameCertTreeCollapseMenuItem(String name){
		this.certTreeView.setNameCollapseMenuItem(name);
	}
	
	public void setNameCertTreeExpandMenuItem(String name){
		this.certTreeView.setNameExpandMenuItem(name);
	}
}

package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.tal.ReadFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * View for module 'Certificate'.
 */
@SuppressWarnings("serial")
public class CertificateManagementModuleView extends AbstractView {

	/**
	 * Main panel of panel.
	 */
	private JPanel jPanelMain;
	
	/**
	 * Panel to read file 'svt.json'.
	 */
	private ReadFileNamePanel svtFileHandlingPanel;

	/** 
	 * Tabbed pane of view
	 */
	private JTabbedPane tabbedPane;
	
	/**
	 * Constructor.
	 */
	public CertificateManagementModuleView(Frame mainFrame) {
		super(mainFrame);
		
		setLayout(new BorderLayout());
		// getJPanelMain creates the main panel here, so addSvtFileHandlingPanel can add to
		// jPanelMain without a null check.
		add(getJPanelMain(), BorderLayout.CENTER);
		setMinimumSize(new Dimension(200, 300));
		setPreferredSize(new Dimension(250, 400));	
	}
	
	/**
	 * Panel for certificate management.
	 * @return Panel for certificate management
	 */
	public JPanel getJPanelMain() {
		
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
			jPanelMain.setLayout(new BorderLayout());
			jPanelMain.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jPanelMain;
	}
	
	/**
     * Get the tabbed pane of view.
     * 
     * @return Tabbed pane of view
     */
	public final JTabbedPane getJTabbedPane() {
		// Created on first call, so all callers share one tabbed pane.
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane();
		}
		return tabbedPane;
		
	}
	
	/**
	 * Add panel for reading svt.json.
	 * @param svtFileNamePanel Panel to read file 'svt.json'
	 */
	public void addSvtFileHandlingPanel(ReadFileNamePanel svtFileNamePanel) {
		// PAGE_START places the file panel above the tabbed pane, which holds CENTER.
		jPanelMain.add(svtFileNamePanel, BorderLayout.PAGE_START);
		this.svtFileHandlingPanel = svtFileNamePanel;
	}
	
	/**
	 * Returns null until addSvtFileHandlingPanel has been called.
	 */
	public ReadFileNamePanel getSvtFileHandlingPanel() {
		return this.svtFileHandlingPanel;
	}

}

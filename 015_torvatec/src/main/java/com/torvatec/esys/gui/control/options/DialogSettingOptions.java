/*
 * Shows the settings dialog, whose ten tabs are each backed by a tab controller built in the
 * constructor. OK checks the system data coding settings, then applies every tab's changes to
 * PropertyManager as one batch. On failure that batch is rolled back from a byte backup; otherwise
 * the dialog saves the properties and closes, or reports that a restart is needed. Cancel and
 * closing the window reload every tab from the stored properties, so unsaved edits are dropped.
 * disableOtherTabs keeps only the selected tab enabled, and resetting the inputs enables all tabs
 * again.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRestartException;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.GeneralEsysId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Window with all setting options of the E-Sys
 */
public class DialogSettingOptions extends DialogEscape {

	private static final long serialVersionUID = 1L;

	/**
	 * Parent for message dialogs, and also the gate for tab enabling, which does nothing while
	 * this is null; that includes the whole constructor up to its assignment, so tab-enabling
	 * calls made by controllers while they are being built are ignored.
	 */
	private JFrame eFrame = null;

	private JPanel jFramePane = null;

	/**
	 * Built once by getJTabbedPane; tab indexes follow the addTab order there, with system data at
	 * index 1 and connections at index 4.
	 */
	private JTabbedPane jTabbedPane = null;

	private JButton jButtonOK = null;

	private JButton jButtonCancel = null;
	
	private ProgramTabViewController programTabViewController = null;

	private SystemDataTabViewController systemDataTabViewController = null;

	private FSCTabViewController fscTabViewController = null;

	private OptionsTabViewController optionsTabViewController = null;

	private ConnectionsTabViewController connectionsTabViewController = null;

	private ProxyTabViewController proxyTabViewController = null;

	private ExternalAppTabViewController externalAppTabViewController = null;

	private ODXTabViewController odxTabViewController = null;
	
	private AuthenticationTabViewController authTabViewController = null;
	
	private SecurityServerTabViewController securityServerTabViewController = null;


	/**
	 * Creates a new <code>DialogSettingOptions</code> object
	 * 
	 * @param frame      the parent frame
	 * @param modal      modality
	 */
	public DialogSettingOptions(JFrame frame, boolean modal) {
		super(frame, modal);
		// Every tab controller is created before initialize, because building the tabbed pane asks
		// each one for its panel.
		programTabViewController = new ProgramTabViewController(frame, this);
		systemDataTabViewController = new SystemDataTabViewController(frame, this);
		fscTabViewController = new FSCTabViewController(frame, this);
		optionsTabViewController = new OptionsTabViewController(frame, this);
		connectionsTabViewController = new ConnectionsTabViewController(frame, this);
		proxyTabViewController = new ProxyTabViewController(frame, this);
		externalAppTabViewController = new ExternalAppTabViewController(frame, this);
		odxTabViewController = new ODXTabViewController(frame, this);
		authTabViewController = new AuthenticationTabViewController(frame, this);
		securityServerTabViewController = new SecurityServerTabViewController(frame, this);
		this.eFrame = frame;
		initialize();
		centerDialog();
	}
	

	/*
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle(Messages.getString("EsysFrame.jMenuItemOptions"));
		this.setResizable(false);
		this.setSize(710, 535);
		this.add(getJFramePane(), java.awt.BorderLayout.CENTER);
		// Closing by the window frame drops edits just as Cancel does; JDialog applies the default
		// close operation after notifying listeners, so setting DISPOSE_ON_CLOSE here already
		// disposes the dialog on this close.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
		    @Override
		    public void windowClosing(java.awt.event.WindowEvent e) {  
		    	resetAllUserInputs();
		        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		    }
		});	
	}


	/**
	 * Shows tabbed pane with the given tab index.
	 * 
	 * @param tabIndex the tab index
	 * @param b the b
	 */
	public final void setVisible(int tabIndex, boolean b) {
		// Calls the superclass setVisible directly, so the override below does not reset the
		// chosen tab to the first one.
		jTabbedPane.setSelectedIndex(tabIndex);
		super.setVisible(b);
	}
	
	/**
	 * Shows tabbed pane and toggles to the first tab.
	 * 
	 * @param b the b
	 */
	@Override
	public final void setVisible(boolean b) {
		// This also runs when hiding, so the next plain show starts on the first tab.
		jTabbedPane.setSelectedIndex(0);
		super.setVisible(b);
	}

	/**
	 * This method initializes jFramePane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJFramePane() {
		if (jFramePane == null) {
			jFramePane = new JPanel();
			jFramePane.setLayout(new BorderLayout());
			jFramePane.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);
			jFramePane.add(getJPanelOkCancelButtons(), BorderLayout.SOUTH);
		}
		return jFramePane;
	}

	/**
	 * This method initializes jTabbedPane, which contains all parameter-Tabs
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setBorder(new EmptyBorder(5, 0, 5, 0));
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.program"), null, programTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.systemdata"),	null, systemDataTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.fsc"), null, fscTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.options"), null, optionsTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.connections"), null, connectionsTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.proxy"), null, proxyTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.extapplications"), null, externalAppTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.odx"), null, odxTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.auth"), null, authTabViewController.getTabContent());
			jTabbedPane.addTab(Messages.getString("DialogOptions.tab.secureServer"), null, securityServerTabViewController.getTabContent());
			jTabbedPane.setSelectedIndex(0);
		}
		return jTabbedPane;
	}
	
	/**
	 * Disables all tabs except the currently selected tab.
	 */
	public void disableOtherTabs() {
		// The selected tab stays enabled so the user can keep working on it; if no tab were
		// selected the index would be -1 and every tab would be disabled.
		int selectedIndex = getJTabbedPane().getSelectedIndex();
		setAllTabsEnabled(false, selectedIndex);
	}
	
	/**
	 * Enables all tabs.
	 */
	public void enableAllTabs() {
		// -1 never matches a tab index, so no tab is excluded.
		setAllTabsEnabled(true, -1);
	}
	
	/**
	 * Sets the tab at the given index enabled.
	 *
	 * @param tabIndex the tab index
	 * @param enabled the enabled
	 */
	public void setTabEnabled(int tabIndex, boolean enabled) {
		if (eFrame != null) {
			getJTabbedPane().setEnabledAt(tabIndex, enabled);
		}
	}

	/**
	 * Sets all tabs enabled or disabled. The tab with the given
	 * index is left untouched.
	 *
	 * @param enabled the enabled
	 * @param excludeTabIndex the exclude tab index
	 */
	private void setAllTabsEnabled(boolean enabled, int excludeTabIndex) {
		if (eFrame != null) {
			int tabCount = getJTabbedPane().getTabCount();
			// The tab count is read from the pane at call time rather than fixed at ten.
			for (int i=0; i<tabCount; i++) {
				if (i == excludeTabIndex) {
					continue;
				}
				getJTabbedPane().setEnabledAt(i, enabled);
			}
		}
	}
	
	/**
	 * This method initializes jPanelOkCancelButtons
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelOkCancelButtons() {
		// Builds a new panel on each call; getJFramePane calls it only once.
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.add(getJButtonOK());
		panel.add(getJButtonCancel());
		return panel;
	}	

	/**
	 * This method initializes jButtonOk
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("OK");
			jButtonOK.setName(GeneralEsysId.ESYS_TAB_OK.getId());
			jButtonOK.setPreferredSize(new Dimension(100, 22));
			jButtonOK.addActionListener(e -> {
				try {
					// save changed Properties to File
					if (!systemDataTabViewController.isCodingSettingsCorrect()) {
						// Nothing is applied in this case: G193 is shown, the system data tab at
						// index 1 is selected and the dialog stays open.
						EsysAppException ex = new EsysAppException("G193", new Object[] { 2 });
						DialogUtil.showMsgDialog(eFrame, EsysFactory.createErrorHandler().handle(ex));
						jTabbedPane.setSelectedIndex(1);
					} else {
						// saveProperties() runs when applyPropertyChanges() returns normally or asks for a restart.
						try {
							applyPropertyChanges();
						} catch (EsysRestartException restartEx) {
							PropertyManager.saveProperties();
							throw restartEx;
						}
						PropertyManager.saveProperties();
						setVisible(false);
					}
				} catch (EsysRestartException ex) {
					// The restart notice comes after the properties were saved; the dialog closes
					// only when the message dialog returns something other than 0.
					int result = DialogUtil.showMsgDialog(eFrame, EsysFactory.createErrorHandler().handle(ex));
					if (result != 0) {
						setVisible(false);
					}
				} catch (Exception ex) {
					// Any other failure, including one from saving, is only reported and the
					// dialog stays open; a failed apply has already restored the property backup.
					DialogUtil.showMsgDialog(
							eFrame, EsysFactory.createErrorHandler().handle(ex));
				}
			});
		}
		return jButtonOK;
	}

	/**
	 * This method initializes jButtonCancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText(Messages.getString("gui.CANCEL"));
			jButtonCancel.setName(GeneralEsysId.ESYS_TAB_CANCEL.getId());
			jButtonCancel.setPreferredSize(new Dimension(100, 22));
			jButtonCancel.addActionListener(e -> {
				// set properties to those before pushed button "options"
				resetAllUserInputs();
				setVisible(false);
			});
		}
		return jButtonCancel;
	}
	
	/**
	 * Each tab reloads its fields from the current properties, then all tabs are enabled so a lock
	 * set by disableOtherTabs does not outlive the edit.
	 */
	private void resetAllUserInputs() {
		programTabViewController.resetUserInput();
		systemDataTabViewController.resetUserInput();
		fscTabViewController.resetUserInput();
		optionsTabViewController.resetUserInput();
		connectionsTabViewController.resetUserInput();
		proxyTabViewController.resetUserInput();
		externalAppTabViewController.resetUserInput();
		odxTabViewController.resetUserInput();
		authTabViewController.resetUserInput();
		securityServerTabViewController.resetUserInput();
		enableAllTabs();
	}

	/**
	 * The first EsysException from a tab or from setCodingProperties skips the remaining steps and
	 * restores the backup; a failing restore is bundled with the original failure. The finally
	 * block then throws either that failure or, only when everything succeeded and some tab asked
	 * for it, a G136 restart request.
	 */
	private void applyPropertyChanges() throws EsysException {
		CommandExecutionException exStack = null;
		// The snapshot is taken before any tab writes, so a rollback also undoes the tabs that had
		// already succeeded.
		byte[] propertiesBackup = PropertyManager.copyProperties();
		boolean requireRestart = false;
		try {
			boolean programTabRequiresRestart = programTabViewController.applyChangesToProperties();
			boolean systemDataTabRequiresRestart = systemDataTabViewController.applyChangesToProperties();
			boolean fscCertTabRequiresRestart = fscTabViewController.applyChangesToProperties();
			boolean optionsTabRequiresRestart = optionsTabViewController.applyChangesToProperties();
			boolean connectionsTabRequiresRestart = connectionsTabViewController.applyChangesToProperties();
			boolean proxyTabRequiresRestart = proxyTabViewController.applyChangesToProperties();
			boolean externalAppTabRequiresRestart = externalAppTabViewController.applyChangesToProperties();
			boolean odxTabRequiresRestart = odxTabViewController.applyChangesToProperties();
			boolean authenticationTabRequiresRestart = authTabViewController.applyChangesToProperties();
			boolean securityServerTabRequiresRestart = securityServerTabViewController.applyChangesToProperties();
			// Assigned only after all ten tabs succeed, so a restart request from a tab that ran
			// before a failure is discarded along with the rollback.
			requireRestart = (programTabRequiresRestart || systemDataTabRequiresRestart || fscCertTabRequiresRestart ||
					optionsTabRequiresRestart || connectionsTabRequiresRestart || externalAppTabRequiresRestart ||
					odxTabRequiresRestart || authenticationTabRequiresRestart || securityServerTabRequiresRestart ||
					proxyTabRequiresRestart);
			// Runs after every tab has written its properties; an EsysException from it also
			// triggers the rollback.
			PsdzConfiguration.getInstance().setCodingProperties();
		} catch (EsysException e) {
			exStack = new CommandExecutionException(new EsysException[] { e });
			e.printStackTrace();
			try {
				PropertyManager.resetProperties(propertiesBackup);
			} catch (EsysException resetEx) {
				resetEx.printStackTrace();
				exStack = new CommandExecutionException(new EsysException[] { e, resetEx });
			}
		} finally {
			// Throwing from finally means the caller gets either a restart request or the failure,
			// never both; when both apply, the failure is thrown.
			if (requireRestart && exStack == null) {
				throw new EsysRestartException("G136");
			} else if (exStack != null) {
				throw exStack;
			}
		}
	}
	
	/**
	 * Sets the name for the "OK" button
	 * 
	 * @param name
	 *            for "OK" button
	 */
	public void setNameOkButton(String name) {
		// jButtonOK is non-null once the constructor has built the button panel.
		jButtonOK.setName(name);
	}
	
	/**
	 * Sets the name for the "Cancel" button
	 * 
	 * @param name
	 *            for "Cancel" button
	 */
	public void setNameCancelButton(String name) {
		jButtonCancel.setName(name);
	}
}

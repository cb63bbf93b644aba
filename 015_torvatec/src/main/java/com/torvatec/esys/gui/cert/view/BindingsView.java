/*
 * Builds a Swing view with three stacked sections: reading bindings, calculating bindings from a
 * response file and/or a vehicle source, and writing bindings back. Every button is routed to a
 * BindingsController. Three FileHandlingSupport objects each own one JSON file-name panel, and
 * setControllerJsonFileHandling links each one to its JsonFileHandlingController in both
 * directions. All buttons and checkboxes are created lazily, once, during construction through
 * getMainPanel, so the is*Selected and setName* methods reach the same instances that sit in the
 * layout. Actions read the controller field only when clicked, so setController may come after
 * construction but must come before any click.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.BindingsController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class BindingsView extends AbstractView {

	/**
	 * Null until setController is called; every action and reset handler dereferences it at click
	 * time rather than caching it.
	 */
	private BindingsController controller;

	/**
	 * One support per JSON file the view handles: the response file used for calculation, the
	 * vehicle binding file, and the file for writing bindings. Each is created with the same
	 * "json" argument and bound to its own file-name panel in the constructor.
	 */
	private final FileHandlingSupport jsonCBBFileHandlingSupport;
	private final FileHandlingSupport jsonVehicleFileHandlingSupport;
	private final FileHandlingSupport jsonWriteBindingsFileHandlingSupport;

	/**
	 * Built lazily by their getters; the constructor's call to getMainPanel creates every one of
	 * them, so the setName* methods can use these fields directly afterwards.
	 */
	private JCheckBox cbbResponseFileCheckBox;
	private JCheckBox cbFromVehicleCheckBox;
	private JButton resetCbbResponse;
	private JButton resetBindings;
	private JButton resetOtherBindings;
	private JButton readBindingsButton;
	private JButton calcBindingsButton;
	private JButton writeOtherBindingsButton;

	public BindingsView(Frame frame) {
		super(frame);
		
		// Shared preferred size for the three file-name labels, giving each label the same 160 px
		// width so the labels match across their separate panels.
		Dimension dim = new Dimension(160, 21);

		// Each of the three blocks follows the same order: create the support, create its panel
		// and hand it the support's open action, register the panel back on the support, then set
		// the label text, tooltip and label width.
		this.jsonCBBFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		AbstractFileNamePanel jsonCBBFileNamePanel = new DefaultFileNamePanel();
		jsonCBBFileNamePanel.setActionOpen(this.jsonCBBFileHandlingSupport.getActionOpen());
		this.jsonCBBFileHandlingSupport.setFileNamePanel(jsonCBBFileNamePanel);
		this.jsonCBBFileHandlingSupport.setFilenameLabel(Messages.getString("CertManagement.cbbResponse.json.label")); //$NON-NLS-1$
		jsonCBBFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.fromFile.tooltip"));
		jsonCBBFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(dim);
		

		this.jsonVehicleFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		AbstractFileNamePanel jsonVehicleFileNamePanel = new DefaultFileNamePanel();
		jsonVehicleFileNamePanel.setActionOpen(this.jsonVehicleFileHandlingSupport.getActionOpen());
		this.jsonVehicleFileHandlingSupport.setFileNamePanel(jsonVehicleFileNamePanel);
		this.jsonVehicleFileHandlingSupport.setFilenameLabel(Messages.getString("CertManagement.binding.json.label")); //$NON-NLS-1$
		jsonVehicleFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.fromVehicle.tooltip"));
		jsonVehicleFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(dim);		

		// The write-bindings panel gets no text field tooltip, unlike the two calculation inputs.
		this.jsonWriteBindingsFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		AbstractFileNamePanel jsonWriteBindingsFileNamePanel = new DefaultFileNamePanel();
		jsonWriteBindingsFileNamePanel.setActionOpen(this.jsonWriteBindingsFileHandlingSupport.getActionOpen());
		this.jsonWriteBindingsFileHandlingSupport.setFileNamePanel(jsonWriteBindingsFileNamePanel);
		this.jsonWriteBindingsFileHandlingSupport.setFilenameLabel(Messages.getString("CertManagement.otherBindings.json.label")); //$NON-NLS-1$
		this.jsonWriteBindingsFileHandlingSupport.getFileNamePanel().getFileNameLabel().setPreferredSize(dim);

		// The main panel is built last because its section builders read the three supports'
		// file-name panels, which must already be assigned above.
		setLayout(new BorderLayout());
		add(getMainPanel(), BorderLayout.CENTER);
	}

	public final void setController(BindingsController controller) {
		this.controller = controller;
	}

	private JPanel getMainPanel() {
		// The container is an anonymous AbstractView subclass given the frame and a localized
		// title; the same pattern is used for each of the three sections below.
		JPanel panelActions = new AbstractView(getFrame(), Messages.getString("CertManagement.actions")) {
			private static final long serialVersionUID = 1L;
		};

		// Sections stack vertically with 15 px rigid gaps; each section caps its own maximum
		// height so BoxLayout does not stretch it to fill spare vertical space.
		panelActions.setLayout(new BoxLayout(panelActions, BoxLayout.Y_AXIS));
		panelActions.add(getReadBindingsPanel());
		panelActions.add(Box.createRigidArea(new Dimension(0, 15)));
		panelActions.add(getCalculateOtherBindingsPanel());
		panelActions.add(Box.createRigidArea(new Dimension(0, 15)));
		panelActions.add(getWriteOtherBindingsPanel());
		return panelActions;
	}

	private JPanel getReadBindingsPanel() {
		JPanel jPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.CalcOtherBindSP2018.readBindings.title")) { //$NON-NLS-1$
			private static final long serialVersionUID = 1L;
		};
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
		// A maximum width of 5000 lets the row stretch sideways, while the 50 px cap keeps it from
		// growing taller in the vertical BoxLayout above.
		jPanel.setMaximumSize(new Dimension(5000, 50));
		// The 20 px leading gap matches the left inset used by the other two sections.
		jPanel.add(Box.createRigidArea(new Dimension(20, 0)));
		jPanel.add(getReadBindingsButton());
		return jPanel;
	}

	/**
	 * Method getReadBindingsButton.
	 * 
	 * @return JButton
	 */
	public JButton getReadBindingsButton() {
		// Created on the first call only; later calls return the same button, so the one added to
		// the layout is the one setNameReadBindingsButton renames.
		if (this.readBindingsButton == null) {
			this.readBindingsButton = new JButton();
			// Preferred and maximum sizes are both 150 by 21, so the X_AXIS BoxLayout neither
			// widens nor heightens the button.
			this.readBindingsButton.setPreferredSize(new Dimension(150, 21));
			this.readBindingsButton.setMaximumSize(new Dimension(150, 21));
			this.readBindingsButton.setAction(new ReadBindingsAction());
		}
		return this.readBindingsButton;
	}

	private JPanel getCalculateOtherBindingsPanel() {
		JPanel panel = new AbstractView(getFrame(), Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.title")) { //$NON-NLS-1$
			private static final long serialVersionUID = 1L;
		};
		panel.setMaximumSize(new Dimension(5000, 160));
		panel.setLayout(new GridBagLayout());
		// One constraints object is reused for all five rows. Weightx, the WEST anchor and the 20
		// px left and right insets carry over to every row, while fill and gridy are reset per
		// row: checkboxes and the button keep their natural size, and the file panels stretch
		// horizontally.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 20, 0, 20);
		panel.add(getCbbFromResponseFileCheckbox(), gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 1;
		panel.add(getCalculateBindingsResponsePanel(), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 2;
		panel.add(getCbFromVehicleCheckBox(), gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 3;
		panel.add(getCalculatesBindingsVehiclePanel(), gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 4;
		panel.add(getCalcBindingsButton(), gbc);

		return panel;
	}

	public JCheckBox getCbbFromResponseFileCheckbox() {
		if (this.cbbResponseFileCheckBox == null) {
			this.cbbResponseFileCheckBox = new JCheckBox();
			this.cbbResponseFileCheckBox.setText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.fromFile")); //$NON-NLS-1$
			this.cbbResponseFileCheckBox.setToolTipText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.fromFile.tooltip")); //$NON-NLS-1$
			// Both source checkboxes start selected and are independent of each other, so any of
			// the four on/off combinations can be read through isCbbFromFileCheckBoxSelected and
			// isCbFromVehicleCheckBoxSelected.
			this.cbbResponseFileCheckBox.setSelected(true);
		}
		return this.cbbResponseFileCheckBox;
	}

	public JCheckBox getCbFromVehicleCheckBox() {
		if (this.cbFromVehicleCheckBox == null) {
			this.cbFromVehicleCheckBox = new JCheckBox();
			this.cbFromVehicleCheckBox.setText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.fromVehicle")); //$NON-NLS-1$
			this.cbFromVehicleCheckBox.setToolTipText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.fromVehicle.tooltip")); //$NON-NLS-1$
			this.cbFromVehicleCheckBox.setSelected(true);
		}
		return this.cbFromVehicleCheckBox;
	}

	private JPanel getCalculateBindingsResponsePanel() {
		// A row holding the response file-name panel followed by its reset button.
		JPanel cbbFileHandlingPanel = new JPanel();
		cbbFileHandlingPanel.setLayout(new BoxLayout(cbbFileHandlingPanel, BoxLayout.X_AXIS));
		cbbFileHandlingPanel.add(this.jsonCBBFileHandlingSupport.getFileNamePanel());
		// Delegates the reset of this input to the controller, which is looked up on the enclosing
		// view at click time.
		AbstractGuiAction resetCbbFileAction = new AbstractGuiAction() {
			private static final long serialVersionUID = 1L;
			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
				BindingsView.this.controller.resetJsonCbbResponseFile();
			}
		};
		// The action is only used if the reset button does not exist yet; this builder runs once
		// from the constructor, so that is the case here.
		cbbFileHandlingPanel.add(getResetCbbResponseButton(resetCbbFileAction));
		return cbbFileHandlingPanel;

	}

	private JPanel getCalculatesBindingsVehiclePanel() {
		JPanel bindingVehicleFileHandlingPanel = new JPanel();
		bindingVehicleFileHandlingPanel.setLayout(new BoxLayout(bindingVehicleFileHandlingPanel, BoxLayout.X_AXIS));
		bindingVehicleFileHandlingPanel.add(this.jsonVehicleFileHandlingSupport.getFileNamePanel());
		AbstractGuiAction resetBindingFileAction = new AbstractGuiAction() {
			private static final long serialVersionUID = 1L;
			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
				BindingsView.this.controller.resetJsonVehicle();
			}
		};
		bindingVehicleFileHandlingPanel.add(getResetBindingsButton(resetBindingFileAction));
		return bindingVehicleFileHandlingPanel;
	}

	public JButton getCalcBindingsButton() {
		if (this.calcBindingsButton == null) {
			this.calcBindingsButton = new JButton();
			// Wider than the other buttons at 250 by 21, and fixed there by matching preferred and
			// maximum sizes.
			this.calcBindingsButton.setPreferredSize(new Dimension(250, 21));
			this.calcBindingsButton.setMaximumSize(new Dimension(250, 21));
			this.calcBindingsButton.setToolTipText(Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.button.tooltip")); //$NON-NLS-1$
			this.calcBindingsButton.setAction(new CalculateBindingsAction());
		}
		return this.calcBindingsButton;
	}

	private JPanel getWriteOtherBindingsPanel() {
		JPanel writeOtherBindingsJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.CalcOtherBindSP2018.writeBindings.title")) { //$NON-NLS-1$
			private static final long serialVersionUID = 1L;
		};
		writeOtherBindingsJPanel.setLayout(new GridBagLayout());
		// The 80 px height cap holds two rows: the file panel with its reset button, then the
		// write button.
		writeOtherBindingsJPanel.setMaximumSize(new Dimension(5000, 80));

		// Built before the row so it can be passed to getResetOtherBindings, which names the
		// action and attaches it to the button.
		AbstractGuiAction resetFileAction = new AbstractGuiAction() {
			private static final long serialVersionUID = 1L;
			@Override
			protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
				BindingsView.this.controller.resetJsonWriteBindingsFile();
			}
		};

		JPanel jPanelFileHandlingWithResetButton = new JPanel();
		jPanelFileHandlingWithResetButton.setLayout(new BoxLayout(jPanelFileHandlingWithResetButton, BoxLayout.X_AXIS));
		jPanelFileHandlingWithResetButton.add(this.jsonWriteBindingsFileHandlingSupport.getFileNamePanel());
		jPanelFileHandlingWithResetButton.add(getResetOtherBindings(resetFileAction));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		// The file row stretches horizontally; row 1 switches fill back to NONE so the write
		// button keeps its 150 px size. The inset and anchor match the calculation section.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 20, 0, 20);
		gbc.gridx = 0;
		gbc.gridy = 0;
		writeOtherBindingsJPanel.add(jPanelFileHandlingWithResetButton, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 1;
		writeOtherBindingsJPanel.add(getWriteOtherBindingsButton(), gbc);

		return writeOtherBindingsJPanel;
	}

	private JButton getResetCbbResponseButton(AbstractGuiAction resetAction) {
		// The passed action is used only when the button is first built; on later calls it is
		// ignored and the existing button is returned.
		if (this.resetCbbResponse == null) {
			// NAME is set before setAction because the button copies its text from the action when
			// the action is attached.
			resetAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			this.resetCbbResponse = new JButton();
			this.resetCbbResponse.setAction(resetAction);
			this.resetCbbResponse.setEnabled(true);
		}
		return this.resetCbbResponse;
	}

	private JButton getResetBindingsButton(AbstractGuiAction resetAction) {
		// Same single-creation rule as getResetCbbResponseButton: the action argument is ignored
		// once the button exists.
		if (this.resetBindings == null) {
			resetAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			this.resetBindings = new JButton();
			this.resetBindings.setAction(resetAction);
			this.resetBindings.setEnabled(true);		
		}
		return this.resetBindings;
	}

	private JButton getResetOtherBindings(AbstractGuiAction resetAction) {
		if (this.resetOtherBindings == null) {
			resetAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
			this.resetOtherBindings = new JButton();
			this.resetOtherBindings.setAction(resetAction);
			this.resetOtherBindings.setEnabled(true);
		}
		return this.resetOtherBindings;
	}

	public JButton getWriteOtherBindingsButton() {
		if (this.writeOtherBindingsButton == null) {
			this.writeOtherBindingsButton = new JButton();
			this.writeOtherBindingsButton.setMaximumSize(new Dimension(150, 21));
			this.writeOtherBindingsButton.setPreferredSize(new Dimension(150, 21));
			this.writeOtherBindingsButton.setAction(new WriteOtherBindingsToVehicleAction());
		}
		return this.writeOtherBindingsButton;
	}

	/**
	 * Connects the three JSON file handling supports with their controllers.
	 */
	public void setControllerJsonFileHandling(JsonFileHandlingController fhcCBBJson,
			JsonFileHandlingController fhcVehicleJson, JsonFileHandlingController fhcWriteVehicleJson) {
		// Each pair is linked both ways, so the support learns its controller and the controller
		// learns its support. The supports are final and assigned in the constructor, so each
		// branch runs, and each argument must be non-null because setSupport is called on it.
		if (this.jsonCBBFileHandlingSupport != null) {
			this.jsonCBBFileHandlingSupport.setControllerFileHandling(fhcCBBJson);
			fhcCBBJson.setSupport(this.jsonCBBFileHandlingSupport);
		}
		if (this.jsonVehicleFileHandlingSupport != null) {
			this.jsonVehicleFileHandlingSupport.setControllerFileHandling(fhcVehicleJson);
			fhcVehicleJson.setSupport(this.jsonVehicleFileHandlingSupport);
		}
		if (this.jsonWriteBindingsFileHandlingSupport != null) {
			this.jsonWriteBindingsFileHandlingSupport.setControllerFileHandling(fhcWriteVehicleJson);
			fhcWriteVehicleJson.setSupport(this.jsonWriteBindingsFileHandlingSupport);
		}
	}

	/**
	 * Inner class ReadBindingsAction.
	 */
	private class ReadBindingsAction extends AbstractGuiProgressAction {

		/**
		 * Constructor for ReadBindingsAction.
		 */
		public ReadBindingsAction() {
			super();
			// The button text comes from NAME, which is set here once when the action is created.
			putValue(Action.NAME, Messages.getString("CertManagement.CalcOtherBindSP2018.readBindings.button")); //$NON-NLS-1$
		}

		/**
		 * Method beforeDoActionPerformed.
		 * 
		 * @throws EsysException
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiProgressAction#beforeDoActionPerformed()
		 */
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Runs the base class preparation before asking the controller to check the
			// connection; an EsysException from either call propagates out of this hook.
			super.beforeDoActionPerformed();
			BindingsView.this.controller.checkConnection();
		}

		/**
		 * Method doActionPerformed.
		 * 
		 * @param event
		 *            ActionEvent
		 * @param progressMonitor
		 *            IProgressMonitor
		 * @throws EsysException
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiProgressAction#doActionPerformed(ActionEvent, IProgressMonitor)
		 */
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
			// Reading delegates to the controller's generateJSONOtherBindingFile; the progress
			// monitor is not passed on.
			BindingsView.this.controller.generateJSONOtherBindingFile();
		}
	}

	/**
	 * Inner class CalculateBindingsAction.
	 */
	private class CalculateBindingsAction extends AbstractGuiAction {

		/**
		 * Constructor for CalculateBindingsAction.
		 */
		public CalculateBindingsAction() {
			// Unlike the read and write actions, this one extends AbstractGuiAction and defines no
			// connection check of its own.
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.CalcOtherBindSP2018.calcBindings.button")); //$NON-NLS-1$
		}

		/**
		 * Method doActionPerformed.
		 * 
		 * @throws EsysException
		 *             if any.
		 * @param event
		 *            ActionEvent
		 * @param progressMonitor
		 *            IProgressMonitor
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(ActionEvent, IProgressMonitor)
		 */
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
			// Delegates to startCalcBindDist; the source checkboxes and file fields are not read
			// here.
			BindingsView.this.controller.startCalcBindDist();
		}
	}

	/**
	 * Inner class WriteOtherBindingsToVehicleAction.
	 */
	private class WriteOtherBindingsToVehicleAction extends AbstractGuiProgressAction {

		/**
		 * Constructor for WriteOtherBindingsToVehicleAction.
		 */
		public WriteOtherBindingsToVehicleAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.writeData.localCbbResp.button")); //$NON-NLS-1$
		}

		/**
		 * Method beforeDoActionPerformed.
		 * 
		 * @throws EsysException
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiProgressAction#beforeDoActionPerformed()
		 */
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Same ordering as the read action: base preparation first, then the connection check.
			super.beforeDoActionPerformed();
			BindingsView.this.controller.checkConnection();
		}

		/**
		 * Method doActionPerformed.
		 * 
		 * @param event
		 *            ActionEvent
		 * @param progressMonitor
		 *            IProgressMonitor
		 * @throws EsysException
		 *             if any.
		 * @see com.torvatec.esys.gui.AbstractView.AbstractGuiProgressAction#doActionPerformed(ActionEvent, IProgressMonitor)
		 */
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
			// The target file is not passed here; getJsonWriteBindingsFileHandlingSupportFile
			// exposes it separately.
			BindingsView.this.controller.writeOtherBindingsToVehicle();
		}
	}

	public boolean isCbbFromFileCheckBoxSelected() {
		// Reads the live checkbox state at call time; with no user change, both of these methods
		// return true.
		return getCbbFromResponseFileCheckbox().isSelected();
	}

	public boolean isCbFromVehicleCheckBoxSelected() {
		return getCbFromVehicleCheckBox().isSelected();
	}

	public File getJsonWriteBindingsFileHandlingSupportFile() {
		// Resolves the file through the controller linked by setControllerJsonFileHandling rather
		// than through the panel, so that link must be set first.
		return this.jsonWriteBindingsFileHandlingSupport.getControllerFileHandling().getFile();
	}

	public void setNameReadBindingsButton(String name) {
		// setName sets the component's programmatic name, not its visible text; the fields are
		// non-null because the constructor built every component.
		this.readBindingsButton.setName(name);
	}

	public void setNameCbbResponseFileCheckBox(String name) {
		this.cbbResponseFileCheckBox.setName(name);
	}

	public void setNameCbFromVehicleCheckBox(String name) {
		this.cbFromVehicleCheckBox.setName(name);
	}

	public void setNameCalcBindingsButton(String name) {
		this.calcBindingsButton.setName(name);
	}

	public void setNameWriteOtherBindingsButton(String name) {
		this.writeOtherBindingsButton.setName(name);
	}

	public void setNameCbbResponeTextField(String name) {
		// Text field and open-button names are forwarded to the file-name panel owned by each
		// support.
		this.jsonCBBFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
	}

	public void setNameVehicleBindingTextField(String name) {
		this.jsonVehicleFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
	}

	public void setNameWriteOtherBindingsTextField(String name) {
		this.jsonWriteBindingsFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
	}

	public void setNameCbbResponeOpenButton(String name) {
		this.jsonCBBFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
	}

	public void setNameVehicleBindingOpenButton(String name) {
		this.jsonVehicleFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
	}

	public void setNameWriteOtherBindingsOpenButton(String name) {
		this.jsonWriteBindingsFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
	}

	public void setNameResetCbbResponse(String name) {
		// The reset buttons exist after construction because each section builder called its reset
		// getter.
		this.resetCbbResponse.setName(name);
	}

	public void setNameResetBindings(String name) {
		this.resetBindings.setName(name);
	}

	public void setNameResetOtherBindings(String name) {
		this.resetOtherBindings.setName(name);
	}

}

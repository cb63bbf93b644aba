package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.EditCbbDataController;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Tab for editing CBB data: extracting the bindings of a CBB response file, deleting a
 * certificate role from a request file, and generating a request from the ECU table.
 */
public class EditCbbDataView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private EditCbbDataController controller;
	private final FileHandlingSupport extractObjectsSupport;
	private final FileHandlingSupport deleteRoleSupport;
	private final DefaultFileNamePanel extractObjectsPanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
	private final DefaultFileNamePanel deleteRolePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
	private final JButton extractObjectsResetButton = new JButton("X");
	private final JButton deleteRoleResetButton = new JButton("X");
	private final JButton extractBindingsButton = new JButton();
	private final JButton deleteRoleButton = new JButton();
	private final JButton resetTableDataButton = new JButton();
	private final JButton generateCsrButton = new JButton();
	private final JComboBox<CertLogic.CertRolesForVehicle> certRoleComboBox = new JComboBox<>(CertLogic.CertRolesForVehicle.values());
	private final JTable cbbRequestFileTable = new JTable();

	public EditCbbDataView(final Frame frame) {
		super(frame);
		extractObjectsSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		extractObjectsPanel.setActionOpen(extractObjectsSupport.getActionOpen());
		extractObjectsSupport.setFileNamePanel(extractObjectsPanel);
		deleteRoleSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
				Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
		deleteRolePanel.setActionOpen(deleteRoleSupport.getActionOpen());
		deleteRoleSupport.setFileNamePanel(deleteRolePanel);

		extractObjectsResetButton.addActionListener(e -> run(() -> controller.resetExtractObjectsFile()));
		deleteRoleResetButton.addActionListener(e -> run(() -> controller.resetDeleteRoleFile()));
		resetTableDataButton.setAction(new ProgressAction("CertManagement.BindingDistribution.button.resetTable", () -> controller.resetTableData()));
		extractBindingsButton.setAction(new ProgressAction("EditCbbDataView.extractBindings", () -> controller.extractBindings()));
		deleteRoleButton.setAction(new ProgressAction("EditCbbDataView.deleteRole", () -> controller.deleteRole()));
		generateCsrButton.setAction(new ProgressAction("EditCbbDataView.generateCsr", () -> controller.generateRequestFile()));

		JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
		top.add(row(extractObjectsPanel, extractObjectsResetButton, extractBindingsButton));
		top.add(row(deleteRolePanel, deleteRoleResetButton, certRoleComboBox, deleteRoleButton));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(resetTableDataButton);
		buttons.add(generateCsrButton);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(cbbRequestFileTable), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	private static JPanel row(java.awt.Component... parts) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		for (java.awt.Component part : parts) {
			panel.add(part);
		}
		return panel;
	}

	/** A step of the controller that may fail. */
	private interface Step {
		void run() throws EsysException;
	}

	private void run(final Step step) {
		try {
			step.run();
		} catch (EsysException ex) {
			showError(ex);
		}
	}

	private final class ProgressAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = 1L;
		private final transient Step step;

		ProgressAction(final String key, final Step step) {
			super();
			this.step = step;
			putValue(Action.NAME, Messages.getString(key));
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			step.run();
		}
	}

	public void setController(final EditCbbDataController controller) {
		this.controller = controller;
	}

	public void setControllerFileHandling(final JsonFileHandlingController extractObjects, final JsonFileHandlingController deleteRole) {
		extractObjectsSupport.setControllerFileHandling(extractObjects);
		extractObjects.setSupport(extractObjectsSupport);
		deleteRoleSupport.setControllerFileHandling(deleteRole);
		deleteRole.setSupport(deleteRoleSupport);
	}

	public JTable getCbbRequestFileTable() {
		return cbbRequestFileTable;
	}

	public CertLogic.CertRolesForVehicle getSelectedRole() {
		return (CertLogic.CertRolesForVehicle) certRoleComboBox.getSelectedItem();
	}

	public void setNameExtractObjectsTextField(String name) {
		extractObjectsPanel.setNameTextfield(name);
	}

	public void setNameExtractObjectsOpenButton(String name) {
		extractObjectsPanel.setNameButtonOpen(name);
	}

	public void setNameExtractObjectsResetButton(String name) {
		extractObjectsResetButton.setName(name);
	}

	public void setNameExtractBindingsButton(String name) {
		extractBindingsButton.setName(name);
	}

	public void setNameDeleteRoleTextField(String name) {
		deleteRolePanel.setNameTextfield(name);
	}

	public void setNameDeleteRoleOpenButton(String name) {
		deleteRolePanel.setNameButtonOpen(name);
	}

	public void setNameDeleteRoleResetButton(String name) {
		deleteRoleResetButton.setName(name);
	}

	public void setNameCertRoleComboBox(String name) {
		certRoleComboBox.setName(name);
	}

	public void setNameDeleteRoleButton(String name) {
		deleteRoleButton.setName(name);
	}

	public void setNameResetTableDataButton(String name) {
		resetTableDataButton.setName(name);
	}

	public void setNameCbbRequestFileTable(String name) {
		cbbRequestFileTable.setName(name);
	}

	public void setNameGenerateCSRButton(String name) {
		generateCsrButton.setName(name);
	}
}

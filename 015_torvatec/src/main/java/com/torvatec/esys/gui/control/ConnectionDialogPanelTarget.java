package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.psdz.api.data.TargetSelector;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Part of the connection dialog: the list of targets (project and vehicle info) the engine
 * offers. A double click connects. The chosen target is stored in the property
 * CurrentTargetSelector and selected again at the next start.
 */
public class ConnectionDialogPanelTarget extends AbstractView {

	private static final long serialVersionUID = 1L;

	private static final String PROPERTY_TARGET = "CurrentTargetSelector";

	private final DefaultListModel<Object> listModel = new DefaultListModel<>();

	private final JList<Object> jList = new JList<>(listModel);

	public ConnectionDialogPanelTarget(Frame frame, final Action actionConnect) {
		super(frame, Messages.getString("ConnectionDialog.PanelTarget.title"));
		setLayout(new BorderLayout());
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.setName("ConnectionDialog.target");
		jList.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && jList.getSelectedIndex() >= 0) {
					actionConnect.actionPerformed(null);
				}
			}
		});
		add(new JScrollPane(jList), BorderLayout.CENTER);
	}

	/**
	 * Loads the targets and selects the stored one (else the first).
	 */
	public final void initialize() {
		listModel.clear();
		try {
			for (TargetSelector selector : ConnectionLogic.getInstance().getTargetSelectors()) {
				listModel.addElement(selector);
			}
		} catch (EsysException ex) {
			DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(ex));
		}
		String stored = PropertyManager.getProperty(PROPERTY_TARGET, null);
		int index = listModel.isEmpty() ? -1 : 0;
		for (int i = 0; i < listModel.size(); i++) {
			if (key((TargetSelector) listModel.get(i)).equals(stored)) {
				index = i;
			}
		}
		jList.setSelectedIndex(index);
	}

	private static String key(TargetSelector selector) {
		return selector.getProject() + "_" + selector.getVehicleInfo();
	}

	/** @throws EsysAppException G011 if no target is selected */
	public final void checkValidation() throws EsysAppException {
		if (jList.getSelectedIndex() < 0) {
			throw new EsysAppException("G011");
		}
	}

	public final void save() {
		if (jList.getSelectedIndex() >= 0) {
			PropertyManager.setProperty(PROPERTY_TARGET, key((TargetSelector) jList.getSelectedValue()));
		}
	}

	public final JList<Object> getJList() {
		return jList;
	}

	public final DefaultListModel<Object> getListModel() {
		return listModel;
	}
}

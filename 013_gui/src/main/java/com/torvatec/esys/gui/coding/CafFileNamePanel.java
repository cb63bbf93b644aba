/*
 * Builds the header above the CAF tree: a row with the file name label, its field and the open
 * button, and below it a search row with a filter box. Pressing Enter in the search field, or
 * clicking the search button, runs SearchTreeAction, which asks the controller to search the tree
 * for the typed text and shows a message when nothing is found. Each filter checkbox runs a
 * FilterTreeAction that passes its filter name and the inverse of its ticked state to the
 * controller. The controller must be set with setController before any of these actions fire.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class CafFileNamePanel extends FileNamePanel {

	/**
	 * Filter names shared with CafController as map keys; they also form the message keys for the
	 * checkbox texts.
	 */
	public static final String FILTER_SI = "SpeicherInfo";

	public static final String FILTER_VALUE = "Anlieferungswert";

	public static final String FILTER_PARAM = "Parameter";

	public static final String FILTER_BEDINGUNG = "Bedingung";

	private AbstractView view;

	private CafController controller;

	private JTextField jTextFieldSearch;

	private JLabel searchLabel;

	private SearchTreeAction actionSearch;

	private JCheckBox jCheckBoxSpeicherInfo = null;

	private JCheckBox jCheckBoxAnlieferungswert = null;

	private JCheckBox jCheckBoxParameter = null;

	public CafFileNamePanel(AbstractView view, FileHandlingSupport support) {
		// Constructor
		super(support.getActionOpen());
		this.view = view;
		// view must already be set here, because the action's inner-class constructor binds to
		// view through view.super().
		actionSearch = new SearchTreeAction();
		init();
	}

	private void init() {
		setLayout(new java.awt.BorderLayout());
		add(getPanelFileName(), java.awt.BorderLayout.NORTH);
		add(getJPanel(), java.awt.BorderLayout.SOUTH);
	}

	protected void initialize() {
	}

	private JPanel getPanelFileName() {
		JPanel panel = new JPanel(new java.awt.BorderLayout());
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 0, 5));

		panel.add(getFileNameLabel(), java.awt.BorderLayout.WEST);
		panel.add(getFileNameTextfield(), java.awt.BorderLayout.CENTER);
		panel.add(getJButtonGuiOpen(), java.awt.BorderLayout.EAST);
		return panel;
	}

	/**
	 * Creates a new field on each call and stores it in jTextFieldSearch, which SearchTreeAction
	 * reads. getJPanel calls it once, so the stored field is the one displayed.
	 */
	private JTextField getJTextFieldSearch() {
		jTextFieldSearch = new JTextField();
		jTextFieldSearch.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent event) {
				// Enter is forwarded as an ActionEvent carrying the key event's source, id, time
				// and modifiers, so it behaves like clicking the search button.
				if (event.getKeyChar() == '\n') {
					actionSearch.actionPerformed(new ActionEvent(event.getSource(), event.getID(), null, event.getWhen(), event.getModifiers()));
				}
			}
		});

		jTextFieldSearch.setPreferredSize(new Dimension(200, 21));
		return jTextFieldSearch;
	}

	private JButton getJButtonSearch() {
		JButton jButtonSearch = new JButton(actionSearch);
		return jButtonSearch;
	}

	private JPanel getJPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel.add(getSearchLabel(), null);
		jPanel.add(getJTextFieldSearch(), null);
		jPanel.add(getJButtonSearch(), null);
		jPanel.add(getJPanel5(), null);

		return jPanel;
	}

	private JPanel getJPanel5() {
		JPanel jPanel5 = new JPanel();
		jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanel5.setBorder(BorderFactory.createTitledBorder(null, "Filter", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		jPanel5.add(getJCheckBoxAnlieferungswert(), null);
		jPanel5.add(getJCheckBoxParameter(), null);
		return jPanel5;
	}

	/**
	 * Created lazily and ticked by default. A ticked box means its filter is off, because
	 * FilterTreeAction passes the inverse of the ticked state.
	 */
	JCheckBox getJCheckBoxSpeicherInfo() {
		if (jCheckBoxSpeicherInfo == null) {
			jCheckBoxSpeicherInfo = new JCheckBox(new FilterTreeAction(FILTER_SI));
			jCheckBoxSpeicherInfo.setSelected(true);
		}
		return jCheckBoxSpeicherInfo;
	}

	JCheckBox getJCheckBoxAnlieferungswert() {
		if (jCheckBoxAnlieferungswert == null) {
			jCheckBoxAnlieferungswert = new JCheckBox(new FilterTreeAction(FILTER_VALUE));
			jCheckBoxAnlieferungswert.setSelected(true);
		}
		return jCheckBoxAnlieferungswert;
	}

	JCheckBox getJCheckBoxParameter() {
		if (jCheckBoxParameter == null) {
			jCheckBoxParameter = new JCheckBox(new FilterTreeAction(FILTER_PARAM));
			jCheckBoxParameter.setSelected(true);
		}
		return jCheckBoxParameter;
	}

	protected JLabel getSearchLabel() {
		if (searchLabel == null) {
			searchLabel = new JLabel();
			searchLabel.setLayout(null);
			searchLabel.setPreferredSize(new java.awt.Dimension(85, 21));
			searchLabel.setText(Messages.getString("FDLView.SEARCHFUNCTION"));
			searchLabel.setMinimumSize(new java.awt.Dimension(80, 15));
			searchLabel.setMaximumSize(new java.awt.Dimension(90, 15));
			searchLabel.setBackground(java.awt.SystemColor.control);
		}
		return searchLabel;
	}

	private class SearchTreeAction extends AbstractView.AbstractGuiAction {

		protected SearchTreeAction() {
			view.super();
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafFileNamePanel.search.description"));
			putValue(Action.NAME, Messages.getString("CafFileNamePanel.search.name"));
		}

		protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
			// When the search finds nothing, an information dialog is shown over the view's frame.
			boolean found = controller.search(jTextFieldSearch.getText(), true);
			if (!found) {
				JOptionPane.showMessageDialog(view.getFrame(), Messages.getString("CAFView.7"), Messages.getString("gui.ALERT"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	private class FilterTreeAction extends AbstractView.AbstractGuiAction {

		private String name;

		protected FilterTreeAction(String name) {
			view.super();
			setEnabled(true);
			this.name = name;
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("CafFileNamePanel." + name + ".description"));
			putValue(Action.NAME, Messages.getString("CafFileNamePanel." + name + ".name"));
		}

		protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor) throws EsysException {
			// Unticking a box enables its filter in the controller and ticking it disables the
			// filter. The event source must be the checkbox, or the cast fails.
			controller.setFilterState(name, !((JCheckBox) e.getSource()).isSelected());
		}
	}

	public void setController(CafController controller) {
		this.controller = controller;
	}

	/**
	 * CafController enables this action only while a file is open.
	 */
	public final Action getActionSearch() {
		return actionSearch;
	}

}

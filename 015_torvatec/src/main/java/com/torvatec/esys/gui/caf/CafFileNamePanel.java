/*
 * Builds the strip above the CAF tree: a file-name row with an open button on top, and below it a
 * search field, a search button and a Filter box with two check boxes. The search action and each
 * check box's filter action call into the CafController passed to setController, so it must be set
 * before either is used. Toggling a box passes the inverted selection to setFilterState, and the
 * controller also reads the boxes' starting state when it builds its filters.
 */
package com.torvatec.esys.gui.caf;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * caf file selector
 */
public class CafFileNamePanel extends AbstractFileNamePanel
{
	private static final long serialVersionUID = -5172086794164655856L;

	/**
	 * The three names are the keys of CafController's filter maps and also form the message keys
	 * CafFileNamePanel.<name>.name and .description. Bedingung has no check box here.
	 */
	public static final String FILTER_VALUE = "Anlieferungswert"; //$NON-NLS-1$

	public static final String FILTER_PARAM = "Parameter"; //$NON-NLS-1$

	public static final String FILTER_BEDINGUNG = "Bedingung"; //$NON-NLS-1$

	private final AbstractView view;

	private CafController controller;

	private JTextField textFieldSearch;

	private JLabel searchLabel;
	
	private final SearchTreeAction actionSearch;

	private JCheckBox checkBoxAnlieferungswert = null;

	private JCheckBox checkBoxParameter = null;

	public CafFileNamePanel(AbstractView view, FileHandlingSupport fileHandlingSupport)
	{
		this.view = view;
		// Created before init, because getButtonSearch and the search field's key listener both
		// use it.
		this.actionSearch = new SearchTreeAction();
		// The open button here uses the same action object as the file-handling support.
		setActionOpen(fileHandlingSupport.getActionOpen());
		init();
	}

	protected void init()
	{
		setLayout(new BorderLayout());
		add(getPanelFileName(), BorderLayout.NORTH);
		add(getPanel(), BorderLayout.SOUTH);
	}

	private JPanel getPanelFileName()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		panel.add(getFileNameLabel(), BorderLayout.WEST);
		panel.add(getFileNameTextfield(), BorderLayout.CENTER);
		panel.add(getJButtonOpen(), BorderLayout.EAST);
		return panel;
	}

	private javax.swing.JTextField getTextFieldSearch()
	{
		// Unlike the check box getters, this creates a new field on every call and overwrites
		// textFieldSearch. getPanel calls it once, and that field is the one the search action
		// reads.
		textFieldSearch = new javax.swing.JTextField();
		textFieldSearch.addKeyListener(new java.awt.event.KeyAdapter()
		{
			public void keyTyped(java.awt.event.KeyEvent e)
			{
				// Enter in the field runs the search action directly, using an event copied from
				// the key event's source, id, time and modifiers.
				if (e.getKeyChar() == KeyEvent.VK_ENTER)
				{
					actionSearch.actionPerformed(new ActionEvent(e.getSource(), e.getID(), null, e.getWhen(), e.getModifiers()));
				}
			}
		});
		textFieldSearch.setPreferredSize(new Dimension(200, 21));
		return textFieldSearch;
	}

	private JButton getButtonSearch()
	{
		return new JButton(actionSearch);
	}

	private javax.swing.JPanel getPanel()
	{
		javax.swing.JPanel jPanel = new javax.swing.JPanel();
		jPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		jPanel.add(getSearchLabel(), null);
		jPanel.add(getTextFieldSearch(), null);
		jPanel.add(getButtonSearch(), null);
		jPanel.add(getPanel5(), null);

		return jPanel;
	}

	private javax.swing.JPanel getPanel5()
	{
		javax.swing.JPanel jPanel5 = new javax.swing.JPanel();
		jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filter", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null)); //$NON-NLS-1$
		jPanel5.add(getJCheckBoxAnlieferungswert(), null);
		jPanel5.add(getJCheckBoxParameter(), null);
		return jPanel5;
	}

	JCheckBox getJCheckBoxAnlieferungswert()
	{
		// Created lazily and selected at start; CafController.initFilter reads this state, so the
		// filter starts off.
		if (checkBoxAnlieferungswert == null)
		{
			checkBoxAnlieferungswert = new JCheckBox(new FilterTreeAction(FILTER_VALUE));
			checkBoxAnlieferungswert.setSelected(true);
		}
		return checkBoxAnlieferungswert;
	}

	JCheckBox getJCheckBoxParameter()
	{
		if (checkBoxParameter == null)
		{
			checkBoxParameter = new JCheckBox(new FilterTreeAction(FILTER_PARAM));
			checkBoxParameter.setSelected(true);
		}
		return checkBoxParameter;
	}

	/**
	 * This method initializes searchLabel
	 * 
	 */
	protected JLabel getSearchLabel()
	{
		if (searchLabel == null)
		{
			searchLabel = new javax.swing.JLabel();
			searchLabel.setLayout(null);
			searchLabel.setPreferredSize(new java.awt.Dimension(85, 21));
			searchLabel.setText(Messages.getString("FDLView.SEARCHFUNCTION"));
			searchLabel.setMinimumSize(new java.awt.Dimension(80, 15));
			searchLabel.setMaximumSize(new java.awt.Dimension(90, 15));
			searchLabel.setBackground(java.awt.SystemColor.control);
		}
		return searchLabel;
	}

	public void setController(CafController controller)
	{
		this.controller = controller;
	}

	private class SearchTreeAction extends AbstractView.AbstractGuiAction
	{
		private static final long serialVersionUID = -4846944269091199823L;

		protected SearchTreeAction()
		{
			// view.super() binds this action to the enclosing view, since AbstractGuiAction is an
			// inner class of AbstractView.
			view.super();
			putValue(SHORT_DESCRIPTION, Messages.getString("CafFileNamePanel.search.description"));
			putValue(NAME, Messages.getString("CafFileNamePanel.search.name"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, IProgressMonitor monitor) throws EsysException
		{
			// Searches with the field's text and true as the second argument; when the call
			// returns false, an information dialog opens over the view's frame.
			if (!controller.search(textFieldSearch.getText(), true))
			{
				JOptionPane.showMessageDialog(view.getFrame(), Messages.getString("CAFView.7"), Messages.getString("gui.ALERT"), JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	private class FilterTreeAction extends AbstractView.AbstractGuiAction
	{
		private static final long serialVersionUID = -8350340701636711703L;

		private final String name;

		protected FilterTreeAction(String name)
		{
			view.super();
			setEnabled(true);
			this.name = name;
			putValue(SHORT_DESCRIPTION, Messages.getString("CafFileNamePanel." + name + ".description"));
			putValue(NAME, Messages.getString("CafFileNamePanel." + name + ".name"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent e, IProgressMonitor monitor) 
		{
			// Inverted: a selected box sends false, so the filter is removed, and an unselected
			// box sends true, so it is added. The event source must be the check box itself.
			controller.setFilterState(name, !((JCheckBox)e.getSource()).isSelected());
		}
	}

	/**
	 * @return actionSearch
	 */
	public final Action getActionSearch()
	{
		return actionSearch;
	}
	
}

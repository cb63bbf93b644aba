/*
 * Shows a modal dialog in which the user picks which filter types of a FilterModel are active,
 * then passes that model to a TalController. The constructor builds the whole UI once from the
 * model: one check box per filter type, split into two columns, with select-all and deselect-all
 * buttons below and OK/Cancel at the bottom. Until OK is pressed, changes exist only in the check
 * boxes held in checkBoxes. OK writes each box's state back into the model and hands the model to
 * the controller. Cancel only closes, so the model keeps its earlier selection.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.util.FilterModel;
import com.torvatec.esys.commons.util.FilterType;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Filter dialog for TAL
 * 
 *
 */
public class TALFilterDialog extends DialogEscape
{
	/** check boxes **/
	private Vector<JCheckBox> checkBoxes = new Vector<JCheckBox>();

	/** model filter **/
	private FilterModel modelFilter;

	/** controller **/
	private TalController controller;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Abstract view
	 * @param controller
	 *            TalController
	 * @param model
	 *            Tal model
	 */
	public TALFilterDialog(final AbstractView parent, final TalController controller, final FilterModel model)
	{
		super(parent.getFrame());
		this.controller = controller;
		modelFilter = model;
		// Modal, so the code that shows this dialog waits until OK or Cancel disposes it.
		this.setModal(true);
		this.setLocationRelativeTo(parent.getFrame());
		// Must run after modelFilter is assigned, because building the check box panel reads the
		// filter types from it.
		initialize();
	}

	/**
	 * Initialize
	 */
	private void initialize()
	{
		this.setTitle("Filter");
		this.setSize(250, 350);
		this.setContentPane(getJContentPane());
	}

	/**
	 * Get content pane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		final JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		// The options sit in a single tab at the top, and the OK/Cancel row sits along the bottom
		// edge.
		jContentPane.add(getJTabbedPane(), BorderLayout.NORTH);
		jContentPane.add(getJPanelButtons(), BorderLayout.SOUTH);
		return jContentPane;
	}

	/**
	 * Get JTabbedPane
	 * 
	 * @return JTabbedPane
	 */
	private JTabbedPane getJTabbedPane()
	{
		final JTabbedPane jTabbedPane = new JTabbedPane();
		final JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getJPanel());
		jTabbedPane.addTab(Messages.getString("TALFilterDialog.tab.title"), //$NON-NLS-1$
				null, scrollPane, null);
		return jTabbedPane;
	}

	/**
	 * Get JPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		final JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		final Box boxOptionsLeft = Box.createVerticalBox();
		final Box boxOptionsRight = Box.createVerticalBox();

		// The size is read once and drives the column split. For example, 5 filters gives 5 / 2 =
		// 2, so the first 2 boxes go left and the other 3 go right. With a single filter, 1 / 2 =
		// 0, so that box lands in the right column.
		final int size = modelFilter.getSize();
		int i = 0;
		// With no filters no check boxes are created, but the select, deselect, OK and Cancel
		// buttons are still built and shown.
		if (size > 0)
		{
			Enumeration e;
			FilterType ft;
			e = modelFilter.getTypes();
			while (e.hasMoreElements())
			{
				ft = (FilterType) e.nextElement();
				// addFilter also records the box in checkBoxes, which is what lets the select-all,
				// deselect-all and OK handlers reach it.
				final JCheckBox checkBox = addFilter(ft.getName(), ft.getObj(), ft.isSelected());
				// first half of the filters goes into the left column
				if (i < size / 2)
				{
					boxOptionsLeft.add(checkBox);
					i++;
				}
				else
					boxOptionsRight.add(checkBox);
			}

		}
		final Box boxOptions = Box.createHorizontalBox();
		boxOptions.setBorder(BorderFactory.createTitledBorder("")); //$NON-NLS-1$
		boxOptions.add(Box.createHorizontalStrut(10));
		boxOptions.add(boxOptionsLeft);
		boxOptions.add(Box.createHorizontalStrut(25));
		boxOptions.add(boxOptionsRight);

		final Box boxButtons = Box.createVerticalBox();
		boxButtons.add(Box.createVerticalStrut(20));
		boxButtons.add(getJButtonSelectAll());
		boxButtons.add(getJButtonDeselectAll());

		jPanel.add(boxOptions, BorderLayout.CENTER);
		jPanel.add(boxButtons, BorderLayout.SOUTH);
		return jPanel;
	}

	/**
	 * Add filter
	 * 
	 * @param name
	 *            name
	 * @param obj
	 *            Object
	 * @param selected
	 *            if true is checkbox selected
	 * @return JCheckBox
	 */
	private JCheckBox addFilter(final String name, final Class<?> obj, final boolean selected)
	{
		final JCheckBox jCheckBox = new JCheckBox();
		jCheckBox.setText(name);
		jCheckBox.setSelected(selected);
		// checkBoxes keeps the same order in which the model enumerated its types.
		checkBoxes.addElement(jCheckBox);
		return jCheckBox;
	}

	/**
	 * Get panel with button OK and CANCEL
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanelButtons()
	{
		final JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanel.add(getJButtonOk(), null);
		jPanel.add(getJButtonCancel(), null);
		return jPanel;
	}

	/**
	 * Get button SELECT ALL
	 * 
	 * @return JButton
	 */
	private JButton getJButtonSelectAll()
	{
		final JButton jButton = new JButton();
		jButton.setText(Messages.getString("gui.SELECTALL")); //$NON-NLS-1$
		// Setting minimum, maximum and preferred to the same size keeps the button from stretching
		// to fill the vertical Box.
		jButton.setMinimumSize(new Dimension(110, 22));
		jButton.setMaximumSize(new Dimension(110, 22));
		jButton.setPreferredSize(new Dimension(110, 22));

		jButton.addActionListener(
				new java.awt.event.ActionListener()
				{
					@Override
					public final void actionPerformed(final java.awt.event.ActionEvent e)
					{
						// This changes only the check boxes. The model is not updated until OK is
						// pressed.
						setAllOptionsToState(true);
					}
				});
		return jButton;
	}

	/**
	 * Get button DESELECT ALL
	 * 
	 * @return JButton
	 */
	private JButton getJButtonDeselectAll()
	{
		final JButton jButton = new JButton();
		jButton.setText(Messages.getString("gui.DESELECTALL")); //$NON-NLS-1$
		jButton.setMinimumSize(new Dimension(110, 22));
		jButton.setMaximumSize(new Dimension(110, 22));
		jButton.setPreferredSize(new Dimension(110, 22));

		jButton.addActionListener(
				new java.awt.event.ActionListener()
				{
					@Override
					public final void actionPerformed(final java.awt.event.ActionEvent e)
					{
						setAllOptionsToState(false);
					}
				});
		return jButton;
	}

	/**
	 * Set state to all options
	 * 
	 * @param state
	 *            boolean variable
	 */
	private void setAllOptionsToState(final boolean state)
	{
		JCheckBox ckb;
		int z;
		// This loop visits every box created in getJPanel, in both columns.
		for (z = 0; z < checkBoxes.size(); z++)
		{
			ckb = (JCheckBox) checkBoxes.elementAt(z);
			ckb.setSelected(state);
		}
	}

	/**
	 * Get button cancel
	 * 
	 * @return JButton
	 */
	private JButton getJButtonCancel()
	{
		final JButton jButtonCancel = new JButton();
		jButtonCancel.setText(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
		jButtonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public final void actionPerformed(final java.awt.event.ActionEvent e)
			{
				// The model is left untouched, so the controller keeps the selection it had before
				// the dialog opened.
				dispose();
			}
		});
		return jButtonCancel;
	}

	/**
	 * Get button OK
	 * 
	 * @return JButton
	 */
	private JButton getJButtonOk()
	{
		final JButton jButtonOk = new JButton();
		jButtonOk.setText(Messages.getString("gui.OK")); //$NON-NLS-1$
		jButtonOk.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public final void actionPerformed(final java.awt.event.ActionEvent e)
			{
				// set model filter
				JCheckBox ckb;
				// The model is updated by name, using the box text, which is the FilterType name
				// set in getJPanel. Once every box is written back, the same model object is
				// passed to the controller and the dialog closes.
				for (int z = 0; z < checkBoxes.size(); z++)
				{
					ckb = (JCheckBox) checkBoxes.elementAt(z);
					modelFilter.setSelected(ckb.getText(), ckb.isSelected());
				}
				// set filter in controller
				controller.setFilterModel(modelFilter);
				// close dialog
				dispose();
			}
		});
		return jButtonOk;
	}
}

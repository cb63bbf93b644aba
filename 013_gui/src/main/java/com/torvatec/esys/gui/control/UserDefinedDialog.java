/*
 * A Swing dialog that lets the user choose which entries of EsysFrame.MODULES appear in a
 * user-defined view, with one check box per module split over two columns. Each check box is named
 * with its module id, and createKey turns that id into a property key. load reads these keys
 * through PropertyManager to set the boxes, both when the dialog is built and each time it is
 * shown. save writes them back: an ascending ordinal for each ticked box and "0" for each unticked
 * one. initialize must run before load, because load reads every slot of the check box array, and
 * only initialize fills those slots.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.ModuleDescription;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class UserDefinedDialog extends DialogEscape
{

	private JPanel jContentPane = null;
	/**
	 * Sized to the module count; createCheckBox fills slot i for module i while the panels are
	 * built, so load and save can index every slot.
	 */
	private JCheckBox[] checkBox = new JCheckBox[EsysFrame.MODULES.length];
	private JButton jButton = null;
	private JPanel jPanel = null;
	private JButton jButton1 = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private JFrame frame;

	/**
	 * Creates the dialog and loads the current selection.
	 * 
	 * @param owner
	 * @param modal
	 */
	public UserDefinedDialog(JFrame owner, boolean modal)
	{
		super(owner, modal);
		this.frame = owner;
		// initialize creates all check boxes, so it has to come before load, which reads each of
		// them.
		initialize();
		centerDialog();
		load();
	}

	/** {@inheritDoc} */
	public final void setVisible(boolean b)
	{
		// Reloading before showing replaces any ticks left from an earlier cancel with the stored
		// values.
		load();
		super.setVisible(b);
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setSize(458, 454);
		this.setContentPane(getJContentPane());
		this.setTitle(Messages.getString("UserDefinedDialog.Title"));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			// With a null layout, every child is placed only by the setBounds call made on it.
			jContentPane.setLayout(null);
			jContentPane.setPreferredSize(new java.awt.Dimension(21, 400));
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(getJPanel(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			jButton.setText(Messages.getString("gui.SAVE"));
			jButton.setBounds(199, 15, 106, 22);
			jButton.addActionListener(new java.awt.event.ActionListener()
			{
				public final void actionPerformed(java.awt.event.ActionEvent e)
				{
					save();
				}
			});

		}
		return jButton;
	}

	private void save()
	{
		// Running ordinal over ticked boxes in array order; e.g. with boxes 0 and 2 of three
		// ticked, the keys get "1", "0" and "2".
		int no = 0;
		for (int i = 0; i < checkBox.length; i++)
		{
			// The box name is the module id; a null id makes createKey throw
			// IllegalArgumentException.
			String key = createKey(checkBox[i].getName());
			if (checkBox[i].isSelected())
			{
				no++;
				PropertyManager.setPropertyUser(key, no + "");
			}
			else
				PropertyManager.setPropertyUser(key, "0");
		}

		try
		{
			// If writing fails, the error is shown but the dialog is still disposed, and the
			// values set above stay in PropertyManager.
			PropertyManager.saveProperties();
		}
		catch (Exception ex)
		{
			ErrorObject error = EsysExceptionHandler.interpretException(ex);
			DialogUtil.showErrorDialog(frame, error);
		}
		this.dispose();
	}

	private void load()
	{
		for (int i = 0; i < checkBox.length; i++)
		{
			String key = createKey(checkBox[i].getName());
			String property = PropertyManager.getProperty(key, null);
			// A missing key or "0" means unticked; any other stored value, such as an ordinal from
			// save, ticks the box.
			if (property == null || "0".equals(property))
				checkBox[i].setSelected(false);
			else
				checkBox[i].setSelected(true);

		}
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.setPreferredSize(new java.awt.Dimension(1, 10));
			jPanel.setBounds(5, 371, 425, 50);

			jPanel.add(getJButton1(), null);
			jPanel.add(getJButton(), null);

		}
		return jPanel;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1()
	{
		if (jButton1 == null)
		{
			jButton1 = new JButton();
			jButton1.setText(Messages.getString("gui.CANCEL"));
			jButton1.setBounds(311, 15, 106, 22);
			jButton1.addActionListener(new java.awt.event.ActionListener()
			{
				public final void actionPerformed(java.awt.event.ActionEvent e)
				{
					UserDefinedDialog.this.dispose();
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setPreferredSize(new java.awt.Dimension(87, 350));
			jTabbedPane.setBounds(12, 15, 426, 340);
			jTabbedPane.addTab(Messages.getString("OutlookView.myView"), null, getJPanel1(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{
			jLabel = new JLabel();
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);

			jLabel.setBounds(13, 4, 162, 22);
			jLabel.setText(Messages.getString("UserDefinedDialog.Info"));
			jPanel1.add(jLabel, null);

			jPanel1.add(createPanel1(), null);
			jPanel1.add(createPanel2(), null);
		}
		return jPanel1;
	}

	private JPanel createPanel(int start, int end)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBackground(java.awt.SystemColor.window);
		panel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
		ModuleDescription[] mod = EsysFrame.MODULES;
		// Index i is passed through so each check box sits in the array slot that matches its
		// module's position.
		for (int i = start; i < end; i++)
			panel.add(createCheckBox(mod[i], i), null);
		return panel;
	}

	private JPanel createPanel1()
	{
		// Splits at length / 2 using integer division; e.g. with 7 modules the left column gets
		// indices 0–2 and the right column gets 3–6, so an odd count puts the extra box on the
		// right.
		JPanel panel = createPanel(0, EsysFrame.MODULES.length / 2);
		panel.setBounds(13, 25, 200, 255);
		return panel;
	}

	private JPanel createPanel2()
	{
		JPanel panel = createPanel(EsysFrame.MODULES.length / 2, EsysFrame.MODULES.length);
		panel.setBounds(210, 25, 200, 255);
		return panel;
	}

	/**
	 * Creates the check box for the given module and stores it at index i.
	 * 
	 * @return the created check box
	 */
	private java.awt.Component createCheckBox(ModuleDescription module, int i)
	{
		checkBox[i] = new JCheckBox();

		checkBox[i].setText(Messages.getLabel(module.getNameKey()));
		// The name carries the module id, which load and save turn into the property key.
		checkBox[i].setName(module.getId());
		checkBox[i].setPreferredSize(new java.awt.Dimension(87, 21));

		checkBox[i].setBackground(java.awt.SystemColor.window);
		return checkBox[i];
	}

	/**
	 * creates the key for storing the "UserDefinedView"-property for a given moduleId.
	 * 
	 * @param moduleId
	 * @return key for storing the "UserDefinedView"-property in the property file
	 * 
	 * @throws IllegalArgumentException
	 *             if moduleId is <code>null</code>
	 */
	static final String createKey(String moduleId)
	{
		if (moduleId == null)
			throw new IllegalArgumentException("Can not create key for module with id null!");

		// Prefixes the id, e.g. id "ABC" becomes key "UDV_ABC".
		return "UDV_" + moduleId;
	}
}

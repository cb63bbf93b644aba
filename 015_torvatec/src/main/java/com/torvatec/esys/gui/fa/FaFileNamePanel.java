/*
 * A Swing panel showing the FA file name and a row of buttons. The buttons are bound to actions
 * from FileHandlingSupport and ReadWriteSupport, and each action is relabelled and stripped of its
 * icon. The constructor builds the layout with Load and Edit. setController must be called later:
 * it connects the read/write support to a controller and inserts Read and Save into the same
 * button row. Buttons are created lazily, so their actions and names can be set in any order.
 */
package com.torvatec.esys.gui.fa;

import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.ReadWriteSupport;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FaFileNamePanel extends AbstractFileNamePanel {

	/** Version for serialization. */
	private static final long serialVersionUID = 5098612766768903737L;
	/**
	 * Created per panel from the view; it supplies the Read action and is handed to the controller
	 * in setController.
	 */
	private final transient ReadWriteSupport readWrite;
	private JPanel jPanel3 = null;
	private JButton jButtonFaRead = null;
	private JButton jButtonFaLoad = null;
	private JButton jButtonFaSave = null;
	private JButton jButtonFaEdit = null;

	public FaFileNamePanel(AbstractView view, FileHandlingSupport fileHandling) {
		super();
		readWrite = new ReadWriteSupport(view);
		// Must run before the setters below, because it creates the button row that setController
		// later inserts into.
		init();
		setLoadAction(fileHandling.getActionOpen());
		setSaveAsAction(fileHandling.getActionSaveAs());
		setFAReadAction(readWrite.getActionRead());
		setOpenInEditorAction(fileHandling.getActionOpenWithModule());
	}

	@Override
	protected void init() {
		setLayout(new BorderLayout());
		add(getPanelFileName(), BorderLayout.NORTH);
		add(getPanelButtons(), BorderLayout.SOUTH);
	}

	private void setLoadAction(Action action) {
		// putValue renames the Action itself, so other components bound to the same Action also
		// show this label.
		action.putValue(Action.NAME, Messages.getString("gui.LOAD"));
		getJButtonFALoad().setAction(action);
		// setAction copies the action's icon onto the button; clearing it afterwards leaves the
		// button text-only.
		getJButtonFALoad().setIcon(null);
	}

	private void setSaveAsAction(Action action) {
		action.putValue(Action.NAME, Messages.getString("gui.SAVE"));
		getJButtonFASave().setAction(action);
		getJButtonFASave().setIcon(null);
	}
	
	private void setFAReadAction(Action action) {
		action.putValue(Action.NAME, Messages.getString("gui.READ"));
		getJButtonFARead().setAction(action);
		getJButtonFARead().setIcon(null);
	}
	
  private void setOpenInEditorAction(Action action) {
    action.putValue(Action.NAME, Messages.getString("gui.EDIT"));
    getJButtonFAEdit().setAction(action);
    getJButtonFAEdit().setIcon(null);
  }	

	/**
	 * Before this call the row holds [Load, Edit]. Read inserted at 0 gives [Read, Load, Edit],
	 * then Save inserted at 2 gives [Read, Load, Save, Edit]. This relies on jPanel3 having been
	 * built by init.
	 */
	public void setController(IReadWriteController controller) {
		readWrite.setControllerReadWrite(controller);
		controller.setSupport(readWrite);
		jPanel3.add(getJButtonFARead(), 0);
		jPanel3.add(getJButtonFASave(), 2);		
	}

	private JPanel getPanelFileName() {
		// Builds a new panel on each call, unlike the cached button row; only init calls it.
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		JLabel label = getFileNameLabel();
		label.setMinimumSize(new Dimension(65, 15));
		label.setPreferredSize(new Dimension(100, 21));
		label.setText(Messages.getString("Fahrzeugauftrag.name"));
		panel.add(label, BorderLayout.WEST);
		panel.add(getFileNameTextfield(), BorderLayout.CENTER);
		return panel;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPanelButtons() {
		// Cached so that setController adds Read and Save to the same panel that init placed in
		// the layout.
		if (jPanel3 == null) {
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
			jPanel3 = new JPanel(flowLayout);
			jPanel3.add(getJButtonFALoad());
			jPanel3.add(getJButtonFAEdit());
		}
		return jPanel3;
	}

	/**
	 * This method initializes jButtonFaRead	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonFARead() {
		if (jButtonFaRead == null) {
			jButtonFaRead = new JButton();
		}
		return jButtonFaRead;
	}

	/**
	 * This method initializes jButtonFaLoad	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonFALoad() {
		if (jButtonFaLoad == null) {
			jButtonFaLoad = new JButton();
		}
		return jButtonFaLoad;
	}

	/**
	 * This method initializes jButtonFaSave	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonFASave() {
		if (jButtonFaSave == null) {
			jButtonFaSave = new JButton();
		}
		return jButtonFaSave;
	}
	
  private JButton getJButtonFAEdit() {
    if (jButtonFaEdit == null) {
        jButtonFaEdit = new JButton();
    }
    return jButtonFaEdit;
  }

	/**
	 * Sets the component name of the button, not the visible text, which comes from the bound
	 * action.
	 */
	public void setNameButtonFaRead(String name) {
		getJButtonFARead().setName(name);
	}

	public void setNameButtonFaLoad(String name) {
		getJButtonFALoad().setName(name);
	}

	public void setNameButtonFaSave(String name) {
		getJButtonFASave().setName(name);
	}
	public void setNameButtonFaEdit(String name) {
		getJButtonFAEdit().setName(name);
	}
}

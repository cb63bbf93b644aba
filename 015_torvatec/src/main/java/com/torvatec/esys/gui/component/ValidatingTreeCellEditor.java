/*
 * Edits nodes of a tree through panels that show the node's icon, a label and either a combo box
 * or a validating text field. Only a selected ValidatingTreeNode that reports itself editable can
 * be edited. Every panel commits through stopCellEditing: on a combo selection, on Enter in the
 * text field, or when the control loses focus. Each builder stores its control in
 * editingComponent, so the editor works with whichever panel was built last. The changed and
 * cancel flags are only set by callers or by cancelCellEditing; nothing in the class resets them.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ValidatingTreeCellEditor extends DefaultTreeCellEditor {

	/**
	 * Written only through setChanged; hasChanged and isChanged return this same value.
	 */
	private boolean changed = false;
	/**
	 * Set by cancelCellEditing and cleared only through setCancel, so callers must reset it before
	 * the next edit if they read it afterwards.
	 */
	private boolean cancel = false;

	public ValidatingTreeCellEditor(JTree tree,
			DefaultTreeCellRenderer renderer) {
		super(tree, renderer);
	}

	@Override
	public void cancelCellEditing() {
		cancel = true;
		super.cancelCellEditing();
	}	

	public boolean hasChanged() {
		return changed;
	}

	public void setChanged(boolean b) {
		changed = b;
	}

	@Override
	public boolean isCellEditable(EventObject evt) {
		if (super.isCellEditable(evt)) {

			// Editability follows the tree's current selection, not the node under the event; any
			// selected object that is not a ValidatingTreeNode gives false.
			if (tree.getSelectionPath() != null) {

				Object o = tree.getSelectionPath().getLastPathComponent();
				if (o instanceof ValidatingTreeNode) {
					return ((ValidatingTreeNode) o).isEditable();
				}
			}
		}
		return false;
	}

	protected final Component getCheckBox(String label, Object[] val, Object selected, IFormat format, ValidatingTreeNode node,int row) {
				
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);
		JLabel jLabel = new JLabel();
		jLabel.setText(label);

		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.white);
		jPanel.setLayout(flowLayout);
		JComboBox box = new JComboBox();
		box.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		int width = 0;
		// Sizes the box to its widest entry plus 20 pixels: entries measuring 40 and 85 pixels
		// give a preferred size of 105 by 16. Every entry must be non-null because toString is
		// called on it.
		for (int z = 0; z < val.length; z++) {
			int size = SwingUtilities.computeStringWidth(box
					.getFontMetrics(box.getFont()), val[z].toString());
			if (size > width)
				width = size;
			box.addItem(val[z]);
		}
		box.setPreferredSize(new Dimension(width + 20, 16));
		// Index 0 is chosen first, so the box stays on the first entry when selected is not among
		// the values; an empty array makes this call throw.
		box.setSelectedIndex(0);
		box.setSelectedItem(selected);		
		box.scrollRectToVisible(box.getBounds());
		// The listeners are added only after the initial selection, so setting that selection does
		// not end editing.
		box.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
			}
		});
		box.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {

				stopCellEditing();
			}
		});
		
		if(format!=null) box.setToolTipText(format.getShortDescription());
		addIcon(node,row, jPanel);
		jPanel.add(new JLabel(" "), null);
		jPanel.add(jLabel, null);
		jPanel.add(box, null);
		// Replaced on every build, so the control of the last panel built is the one the editor
		// treats as its editing component.
		editingComponent = box;
		
		return jPanel;
	}

	@Deprecated
	protected final Component getTextField(String label, String val, ValidatingTreeNode node,int row) {
		return getTextField(label, val, null,node,row);
	}

	protected final Component getTextField(String label, String val, IFormat format, ValidatingTreeNode node,int row) {

		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);
		JLabel jLabel = new JLabel();
		jLabel.setText(label);

		// Focus given to the panel is passed to the text field with all its text selected; the
		// cast relies on editingComponent holding the text field set below.
		JPanel jPanel = new JPanel() {

			@Override
			protected void processFocusEvent(FocusEvent e) {
				((JTextField) editingComponent).grabFocus();
				((JTextField) editingComponent).selectAll();
			}
		};
		jPanel.setBackground(SystemColor.window);
		jPanel.setLayout(flowLayout);
		ValidatingTextField jTextField = new ValidatingTextField(format);
		jTextField.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jTextField.setErrorBorder(BorderFactory.createLineBorder(Color.red, 1));
		
		jTextField.setPreferredSize(new Dimension(150, 16));
		// Limits, type and patterns come from the node, so the field checks input against that
		// node's rules.
		jTextField.setMin(node.getMin());
		jTextField.setMax(node.getMax());
		jTextField.setType(node.getFormatType());
		jTextField.setPattern(node.getPattern());
		jTextField.setSinglePattern(node.getSinglePattern());

		jTextField.setText(val);
		jTextField.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
				if (e.getKeyChar() == '\n')
					stopCellEditing();
			}
		});
		jTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				stopCellEditing();			
			}
		});

		addIcon(node,row, jPanel);
		jPanel.add(new JLabel(" "), null);
		jPanel.add(jLabel, null);
		jPanel.add(jTextField, null);
		editingComponent = jTextField;

		return jPanel;
	}

	public void addIcon(ValidatingTreeNode node,int row, JPanel panel) {
		((ValidatingTreeCellRenderer)renderer).setIcon((DefaultValidatingTreeNode) node);
		Icon i = null;
		// Leaves get the leaf icon; other nodes get the closed icon when their row is collapsed
		// and the open icon otherwise.
		if (node.isLeaf()) {
			i = renderer.getLeafIcon();
		} else if (tree.isCollapsed(row)) {
			i = renderer.getClosedIcon();
		} else {
			i = renderer.getOpenIcon();
		}			
		JLabel li = new JLabel(i);
		panel.add(li);
	}

	public final boolean isCancel() {
		return cancel;
	}

	public final void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public final boolean isChanged() {
		return changed;
	}

}

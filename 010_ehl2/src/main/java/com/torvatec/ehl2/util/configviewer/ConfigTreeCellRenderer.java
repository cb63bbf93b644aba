/*
 * Renders each tree row as a panel holding a bold label with the node's name and trimmed value,
 * followed by one small monospaced label per attribute. The same panel and name label are reused
 * for every row, so each call first empties the panel and then refills it, and nothing from a
 * previous row carries over. The inherited renderer runs first so that it chooses the icon for the
 * row's leaf or expanded state.
 */
package com.torvatec.ehl2.util.configviewer;

import com.torvatec.ehl2.configuration.ConfigNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
  * This class is used to display a configuration node with its
  * name, value and attributes.
  */
public class ConfigTreeCellRenderer extends DefaultTreeCellRenderer {
	/**
	 * One panel shared by all rows; it is cleared at the start of each render call.
	 */
	private JPanel c = new JPanel();
	private JLabel nameL = new JLabel();
	private Font font = new Font("Courier", Font.PLAIN, 12);
	
	public ConfigTreeCellRenderer() {
		c.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
		c.setBackground(Color.white);

		nameL.setFont(nameL.getFont().deriveFont(Font.BOLD));
		nameL.setOpaque(false);
	}

	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean sel,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus)
	{
		// Must run first so the inherited renderer sets the leaf, open or closed icon that getIcon
		// then returns for the name label.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		c.removeAll();
		nameL.setIcon(getIcon());
		// get selection colors from swing
		if (sel) {
			c.setBackground(SystemColor.activeCaption);
			nameL.setForeground(SystemColor.activeCaptionText);
		}
		else {
			c.setBackground(Color.white);
			nameL.setForeground(Color.black);
		}
		
		// The value is cast without a check, so the tree must hold ConfigNode objects, as
		// ConfigTreeModel supplies.
		ConfigNode cn = (ConfigNode)value;
		String txt = cn.getName();
		String val = cn.getValue();
		// Example: name "db" with value "  x " shows "db (x)"; a value of only blanks shows just
		// "db".
		if (val != null) {
			val = val.trim();
			if (val.length() > 0) {
				txt = txt + " (" + val + ")";
			}
		}
		nameL.setText(txt);
		c.add(nameL);
		
		Map attribs = cn.getAttributes();
		Iterator it = attribs.keySet().iterator();
		while (it.hasNext()) {
			String key = (String)it.next();
			Object attrValue = attribs.get(key);
			JLabel l = createLabel(key + "=" + attrValue, sel);
			// Index 1 places the name attribute right after the node label at index 0, ahead of
			// attribute labels added before it.
			if (key.equals("name")) {
				// show the name attribute directly after the node label
				c.add(l, 1);
			}
			else {
				c.add(l);
			}
		}
		return c;
	}
	
	private JLabel createLabel(
		String text,
		boolean sel) 
	{
		JLabel res = new JLabel(text);
		res.setFont(font);
		res.setBackground(Color.lightGray);
		// Selected rows get the caption text color; other rows keep the label's default
		// foreground.
		if (sel) {
			res.setForeground(SystemColor.activeCaptionText);
		}
		
		return res;
	}
}

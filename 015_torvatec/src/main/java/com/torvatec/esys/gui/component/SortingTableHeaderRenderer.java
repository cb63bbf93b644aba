package com.torvatec.esys.gui.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This class is responsible to show a table header in special case. Selected
 * column is marked with a triangle which shows in which direction it is
 * sorted. Alignment of the header can be chosen also. If no alignment is
 * sent MOST LEFT is the chosen alignment.
 */
public class SortingTableHeaderRenderer implements TableCellRenderer {

	/**
	 * Keys are column indexes as strings, values are FlowLayout alignment Integers; a missing key
	 * means LEFT.
	 */
	private Hashtable colAlignment = new Hashtable();

	/**
	 * This method is used to set up header alignment.
	 * 
	 * @param aColumn
	 *            column index 0, ...
	 * @param aAlign
	 *            alignment of the header
	 */
	public final void setHeaderAlignment(final int aColumn, final int aAlign) {
		// aAlign goes straight to FlowLayout.setAlignment, so it must be a FlowLayout alignment
		// constant.
		colAlignment.put("" + aColumn, new Integer(aAlign));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	public final Component getTableCellRendererComponent(final JTable aTable, final Object aValue, final boolean aIsSelected,
			final boolean aHasFocus, final int aRow, final int aColumn) {

		// A new panel is built on every call; nothing is reused between headers.
		final FlowLayout flowLayout = new FlowLayout();
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);
		final Object oAlign = colAlignment.get("" + aColumn);

		int align = FlowLayout.LEFT; // most left

		if (oAlign != null) {
			align = ((Integer) oAlign).intValue();
		}
		flowLayout.setAlignment(align);

		final JPanel jPanel = new JPanel();
		jPanel.setLayout(flowLayout);

		jPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.black), new SoftBevelBorder(
				BevelBorder.RAISED)));

		final JLabel jLabel = new JLabel();
		// The header value must be non-null, otherwise toString throws.
		jLabel.setText(aValue.toString());

		jPanel.add(jLabel, null);


		// The table must be a SortingTable, otherwise the cast throws ClassCastException. Only the
		// sorting column gets an indicator.
		if (((SortingTable) aTable).getSortingColumn() == aColumn) {

			URL iconUrl=null;
			//fallback if icon is missing
			String textIcon = "^";

			if (!((SortingTable) aTable).isAscending()) {

				// Icons are resolved relative to this class's package; if one is missing, "v" or
				// "^" is shown as text instead.
				iconUrl=this.getClass().getResource("down.gif");
				textIcon = "v";

			} else {
				iconUrl=this.getClass().getResource("up.gif");
			}
			JLabel licon;

			if(iconUrl == null) {
				licon = new JLabel(textIcon);
			}else {
				licon = new JLabel(new ImageIcon(iconUrl));
			}

			final JPanel space = new JPanel();

			// A 4-pixel spacer between the header text and the sort indicator.
			space.setPreferredSize(new Dimension(4, 1));

			jPanel.add(space, null);
			jPanel.add(licon, null);
		}

		return jPanel;
	}
}

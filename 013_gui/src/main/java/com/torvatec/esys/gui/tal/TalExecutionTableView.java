/*
 * Shows a TalExecutionTableModel in a JTable with fixed column widths and two renderers. The ECU
 * column is drawn as plain black text, and every Boolean column uses a panel that shows either a
 * checkbox or an orange status label. The constructor runs the base class initialize and then
 * installs a model built from a null TAL, so the table starts with zero rows but all headers. The
 * checkbox renderer takes its look from the model's isCellEditable, so cells that cannot be edited
 * appear grey and disabled.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.gui.AbstractTableView;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class TalExecutionTableView extends AbstractTableView
{

	public TalExecutionTableView(Frame frame) 
	{
		super(frame);
		super.initialize();
		getTable().setModel(TalExecutionTableModel.createTableModel(null));
	}
	
	@Override
    protected void setModelListener()
	{
        // nothing to do
    }



    @Override
    protected void setCellRenderer()
    {
        getTable().setDefaultRenderer(String.class, new StringCellRenderer());
        getTable().setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());
    }



    @Override
    protected void setTableEditors()
    {
        // Currently not necessary
    }



    
    @Override
    protected void initColumnWidth()
    {
        // With auto-resize off, the preferred widths below are kept as set, and the table scrolls
        // sideways instead of squeezing its columns.
        getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // Static column lengths        
        final int COLUMN_WIDTH_ECU_DESCR            = 160;  // Width of column 0 (ECU description)
        final int COLUMN_WIDTH_ALL_CHECKBOX         =  60;  // Width of column 1 (Checkbox ALL)
        final int COLUMN_WIDTH_STANDARD_CHECKBOX    = 100;  // Width of all further columns (Checkbox row)        
        
        TableColumnModel tableColumnModel = getTable().getColumnModel();
        
        // Covers only the columns the current model has when this runs.
        for (int i=0; i < tableColumnModel.getColumnCount(); i++)
        {
            // ECU string column
            if (i == TalExecutionTableModel.TABLE_COLUMN_ECU)   
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_ECU_DESCR);
            else if (i == TalExecutionTableModel.TABLE_COLUMN_ALL)
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_ALL_CHECKBOX);    // All column header 
            else 
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_STANDARD_CHECKBOX);    // All other columns
        }
    }
	

    /**
     * Cell renderer for string columns
     */
	private class StringCellRenderer extends DefaultTableCellRenderer
    {        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            // The superclass call sets text, font and selection background; only the foreground is
            // then forced to black, also in selected rows.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            setForeground(Color.BLACK);
            
            return this;
        }        
    }
    
    
    /**
     * Cell renderer for boolean columns (checkbox)
     */
    private class CheckBoxCellRenderer extends JPanel implements TableCellRenderer
    {
		
    	/**
    	 * A one-pixel empty border keeps the checkbox size steady without drawing a focus outline.
    	 */
    	private final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        
        private JCheckBox checkBox;
        private JLabel label;
        
        public CheckBoxCellRenderer()
        {
            // Content will be horizontally centered
            super (new FlowLayout(FlowLayout.CENTER, 0, 0));
            
            // One renderer instance paints every Boolean cell, so each call below resets the
            // visibility, enabled state and colors left over from the previous cell.
            setOpaque(true);
            
            // Create components for cell composition
            checkBox = new JCheckBox();
            checkBox.setOpaque(true);
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            checkBox.setBorder(noFocusBorder);
            add(checkBox);
            
            label = new JLabel();
            label.setVisible(false);
            label.setBackground(Color.ORANGE);
            add(label);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        { 	        	 
        	// For execution status
            if (value instanceof  TExecutionStatus) 
            {
            	// Non-executable lines arrive from the model as TExecutionStatus; the checkbox is
            	// hidden and the status shown as text.
            	checkBox.setVisible(false);
        		label.setText(stringify((TExecutionStatus) value));
        		label.setVisible(true);
            	
        	    // The label is never made opaque, so the orange that shows comes from this panel's
        	    // background.
        	    setBackground(Color.ORANGE);
            } 
            else // for checkboxes
            {
            	label.setVisible(false);
            	
            	checkBox.setVisible(true);
            	checkBox.setEnabled(true);

                // JTable.isCellEditable converts view indices to model indices, so the model
                // decides; empty cells and non-executable lines are drawn grey and disabled.
                if (!table.isCellEditable(row, column)){ // non-editable cells are not clickable
                	checkBox.setEnabled(false);            	
                	setBackground(Color.LIGHT_GRAY);  
                    checkBox.setBackground(Color.LIGHT_GRAY);
                } else {
                	if (table.isRowSelected(row)) {					// row is selected 
                		checkBox.setBackground(UIManager.getColor("Table.selectionBackground"));
                    	setBackground(UIManager.getColor("Table.selectionBackground"));
                    } else {
                    	checkBox.setBackground(Color.WHITE);
                    	setBackground(Color.WHITE);
                    }
                }
                
                // A null value renders unchecked; any other value that is not a status is cast to
                // Boolean.
                checkBox.setSelected((value != null && ((Boolean) value).booleanValue()));
           }
            
           return this;
       }
       
       private String stringify(TExecutionStatus status)
       {
    	   // Lower-cases the enum text, splits it on underscores and capitalises each part; a
    	   // value printed as FOO_BAR gives ' Foo Bar', with a leading space because each part is
    	   // prefixed with one.
    	   String statusString = status.toString().toLowerCase();
    	   String[] splittedString = statusString.split("_");
    	   String prettyString = "";
    	   
    	   for(String temp : splittedString)
    	   {
    		   String cap = temp.substring(0,1).toUpperCase() + temp.substring(1);
    		   prettyString += " " + cap;
    	   }
    	   
    	   return prettyString;
       }
    }
}

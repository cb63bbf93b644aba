/*
 * Builds a Swing table model over a TAL. Each row is one ECU: lines are grouped by diagnostic
 * address and the groups are sorted by base variant. Each column after the first two is a category
 * from TalLogic.CAT. setTableData runs once from the constructor and fills the tableData grid with
 * TableTalLine wrappers, each holding a selection flag that starts at true. With more than one ECU
 * a summary row sits on top, and every index Swing passes in is shifted back past that row and the
 * two leading columns before it reaches the grid. Summary and All cells read and write all
 * executable lines of their row, their column or the whole grid.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TalExecutionTableModel extends AbstractTableModel
{

	/**
	 * Row offset, 0 or 1; setTableData sets it to 1 when the grid has more than one ECU row,
	 * making table row 0 the summary row. With 3 ECUs getRowCount gives 4 and table row 2 maps to
	 * tableData[1].
	 */
	private int TABLE_ROW_ALL = 0;
	
    public static final int TABLE_COLUMN_ECU = 0;
    public static final int TABLE_COLUMN_ALL = 1;

	/**
	 * Grid indexed [ECU row][index in TalLogic.CAT]; a null cell means the ECU has no line of that
	 * category, and table column c maps to grid column c-2.
	 */
	private TableTalLine[][] tableData;

	private TalExecutionTableModel(Tal tal)
	{
		setTableData(tal);
	}
	
    /**
     * Casts the argument to Tal, so anything other than a Tal or null throws ClassCastException;
     * null gives an empty grid with no rows.
     */
    public static TableModel createTableModel(Object tal)
    {
    	TableModel tableModel;

        tableModel = new TalExecutionTableModel((Tal) tal);
        
        return tableModel;
    }
    
    public TableTalLine[][] getTableData()
    {
		return tableData;
	}
	
    private final void setTableData(Tal tal)
    {
		if (tal != null) 
		{
			List<List<TableTalLine>> usedEcus = new ArrayList<>();
			
			// A line joins the list whose first entry has the same diagnostic address, otherwise
			// it starts a new list, so each list stands for one ECU in first-seen order.
			for(TTalLine talline : tal.getTalLine()) {
								
				String diagaddress = talline.getDiagAddress();
								
				boolean added = false;
				for(int i = 0; i < usedEcus.size(); i++) {
					if(usedEcus.get(i).get(0).getTalLine().getDiagAddress().equals(diagaddress)) {
						usedEcus.get(i).add(new TableTalLine(talline));
						added = true;
					}
				}

				if(!added) {
					List<TableTalLine> newEcu = new ArrayList<>();
					newEcu.add(new TableTalLine(talline));
					usedEcus.add(newEcu);
				}
			}

			// order rows by base variant of the ECU
			usedEcus.sort(new Comparator<List<TableTalLine>>() {
				@Override
				public int compare(List<TableTalLine> o1, List<TableTalLine> o2) {
					// Only the first line of each group is compared, so that line's base variant
					// decides the row order.
					return o1.get(0).getTalLine().getBaseVariant().compareTo(o2.get(0).getTalLine().getBaseVariant());
				}
			});
									
			// The grid has one column per entry of TalLogic.CAT, and each line is placed at the
			// index of its category in that list.
			tableData = new TableTalLine[usedEcus.size()][TalLogic.CAT.size()];
			
			for(int rowIndex = 0; rowIndex < usedEcus.size(); rowIndex++) {
				
				for(TableTalLine tableTalLine : usedEcus.get(rowIndex)) {

					TACategories talLineCategory = categoryOf(tableTalLine.getTalLine());
					int columnIndex = TalLogic.CAT.indexOf(talLineCategory);
					tableData[rowIndex][columnIndex] = tableTalLine;
				}
			}
						
		} else
			tableData = new TableTalLine[0][TalLogic.CAT.size()];
		
		// The summary row is added only for two or more ECUs; with zero or one ECU, table rows map
		// straight to grid rows.
		if (tableData.length > 1) 
			TABLE_ROW_ALL = 1;
			
		fireTableDataChanged();
	}
    
    // allow edit of checkboxes only when they are selectable
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {  	
    	// Both corrected indices are negative for the summary row or the first two columns; the
    	// checks below return before the grid is read in those cases.
    	int correctedRowIndex = rowIndex - TABLE_ROW_ALL;
    	int correctedColumnIndex = columnIndex - 2;
    	    	
		if (columnIndex == TABLE_COLUMN_ECU)
			return false;

		if (columnIndex == TABLE_COLUMN_ALL)
			return true;

		if (rowIndex == 0 && TABLE_ROW_ALL == 1) // edit for ALL checkboxes
			return true;

		// Only a line with EXECUTABLE status makes its checkbox editable; empty cells and lines in
		// other states stay read-only.
		TableTalLine talline = tableData[correctedRowIndex][correctedColumnIndex];

		if (talline != null && talline.isExecutable())	
			return true;
		else 
			return false;
    }
    
    @Override
    public final String getColumnName(int column)
    {
    	String string;
    	    	
    	switch(column) {
    		case TABLE_COLUMN_ECU: 
    			string = Messages.getString("TalExecView.IDBas");
    			break;
    		case TABLE_COLUMN_ALL: 
    			string = "All";
    			break;
    		default: 
    			// Category columns start at table column 2, so column 2 shows the name of
    			// TalLogic.CAT.get(0).
    			string =  TalLogic.CAT.get(column-2).toString();
    	}
    	
        return string;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {   	
        // Every column except the ECU text reports Boolean, so the view's checkbox renderer draws
        // it, even when getValueAt returns an execution status there.
        switch(columnIndex) {
    		case TABLE_COLUMN_ECU:
    			return String.class;
    		default:
    			return Boolean.class;
    	}
    }

	@Override
	public int getRowCount() {
		return tableData.length + TABLE_ROW_ALL;
	}

	@Override
	public int getColumnCount() 
	{
		// Two leading columns, ECU text and All, come before the categories.
		return TalLogic.CAT.size()+2;
	}
	
	@Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{		
		// Unboxes the edited value, so a null or non-Boolean value throws.
		boolean newValue = (boolean) aValue;
		
		int correctedRowIndex = rowIndex - TABLE_ROW_ALL;
		int correctedColumnIndex = columnIndex - 2;
				
		if (columnIndex == TABLE_COLUMN_ALL)		// edit of ALL Checkboxes right
		{
			if (rowIndex == 0 && TABLE_ROW_ALL == 1) // editing top-right-ALL-checkbox
			{
				// The summary All cell selects or clears every executable line in the grid, so the
				// whole table is redrawn.
				setAllExecutableTalLinesTo(newValue);
				fireTableDataChanged();
			} else {
				setAllExecutableTalLinesForEcuTo(correctedRowIndex, newValue);
				fireTableRowsUpdated(rowIndex, rowIndex);
				// The summary row aggregates all ECUs, so its "All" and category cells have to be
				// redrawn when one row changes.
				fireTableRowsUpdated(0, 0);
			}
		} else {							// edit of all other checkboxes
			
			if (rowIndex == 0 && TABLE_ROW_ALL == 1) // ALL-Checkboxes top row
			{
				// The summary cell of a category column changes that category for every ECU, which
				// touches many rows at once.
				setAllExecutableTalLinesForCategoryTo(correctedColumnIndex, newValue);
				fireTableDataChanged();
			} else {
				// Reaching this cell means isCellEditable allowed the edit, so the cell holds an
				// executable line.
				tableData[correctedRowIndex][correctedColumnIndex].setSelected(newValue);
				fireTableCellUpdated(rowIndex, columnIndex);
				fireTableCellUpdated(rowIndex, TABLE_COLUMN_ALL);
				fireTableCellUpdated(0, columnIndex);
			}
		}
	}
	
	@Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
		int correctedColumnIndex = columnIndex - 2;
		int correctedRowIndex= rowIndex - TABLE_ROW_ALL;
		
		if (columnIndex == TABLE_COLUMN_ALL)
		{
			// 0-th row for all checkboxes
			if (rowIndex == 0 && TABLE_ROW_ALL == 1)
			{
				// Checked when no executable line anywhere in the grid is unselected.
				return allTalLinesSelected();
			} else {
				return areAllExecutableTalLinesSelectedForEcu(correctedRowIndex);
			}
		} else {
			
			// 0-th row for all checkboxes
			if (rowIndex == 0 && TABLE_ROW_ALL == 1)
			{
				if (columnIndex == TABLE_COLUMN_ECU) {
					return "";
				} else {
					return areAllExecutableTalLinesSelectedForCategory(correctedColumnIndex);	
				}
			} else {
				
				// get ECU description
				if (columnIndex == TABLE_COLUMN_ECU)
				{
					return getEcuStringForRow(correctedRowIndex);
				} else
				{
					// get checkbox for every talline in table
					TableTalLine tableTalLine = tableData[correctedRowIndex][correctedColumnIndex];
					
					if(tableTalLine == null) {
						// An ECU without a line in this category shows an unchecked box, which
						// isCellEditable keeps read-only.
						return false;
					}
				
					if (!tableTalLine.isExecutable())
					{
						// A non-executable line returns its TExecutionStatus, which the view's
						// checkbox renderer shows as a text label instead of a box.
						return tableTalLine.getTalLine().getStatus(); 					
					} else
					{
						return tableTalLine.isSelected();
					}
				}				
			}
		}
    }
    
    /**
     * Lists the categories for which no ECU row has a line, in TalLogic.CAT order; with no rows
     * the list stays empty, so nothing is hidden.
     */
    public List<TACategories> getColumnsToBeHidden() 
    {
    	List<TACategories> columnsWithoutTalLine = new ArrayList<>();
    	
    	if (tableData.length > 0) 
    	{
        	for (int columnIndex = 0; columnIndex < tableData[0].length; columnIndex++)
        	{
        		boolean inUse = false;
        		
            	for (int rowIndex = 0; rowIndex < tableData.length; rowIndex++)
            	{
            		if (tableData[rowIndex][columnIndex] != null)
            		{
            			inUse = true;
            			break;
            		}
            	}
            	
            	if (!inUse)	columnsWithoutTalLine.add(TalLogic.CAT.get(columnIndex));
        	}
    	}
    	
    	return columnsWithoutTalLine;
    }
	
    /**
     * Empty cells and non-executable lines are skipped, so an empty grid or a grid with only
     * non-executable lines counts as all selected.
     */
    private boolean allTalLinesSelected()
    {
        // search for unselected talline
     	for  (int rowIndex = 0; rowIndex < tableData.length; rowIndex++)
     	{
    		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++)
    		{
    			TableTalLine talLine = tableData[rowIndex][columnIndex];
    			
    			if (talLine == null) continue;
    			
    			if (!talLine.isSelected())
    			{
    				if(talLine.isExecutable())
    					return false;
    			}
    		}
		}
     	
     	return true;
    }
    
    private void setAllExecutableTalLinesTo(boolean value)
    {
     	for (int rowIndex = 0; rowIndex < tableData.length; rowIndex++)
     	{
    		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++)
    		{
    			TableTalLine talLine = tableData[rowIndex][columnIndex];
    			
    			if (talLine == null) 
    				continue;
    			
    			if(talLine.isExecutable())
    				talLine.setSelected(value);
    		}
		}
    }
    
    /**
     * rowIndex is a grid index, already shifted past the summary row by the caller.
     */
    private boolean areAllExecutableTalLinesSelectedForEcu(int rowIndex)
    {    	
		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++)
		{
			TableTalLine talLine = tableData[rowIndex][columnIndex];
			
			if (talLine == null) 
				continue;
				
			if (!talLine.isSelected())
			{
				if(talLine.isExecutable())				
					return false;						
			}
		}

		return true;
	}
    
    private void setAllExecutableTalLinesForEcuTo(int rowIndex, boolean value)
    {
		for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++)
		{
			TableTalLine talLine = tableData[rowIndex][columnIndex];

			if (talLine == null) 
				continue;
			
			if(talLine.isExecutable())
				talLine.setSelected(value);
		}
    }
    
    /**
     * ECUs without a line in this column do not affect the result.
     */
    private boolean areAllExecutableTalLinesSelectedForCategory(int columnIndex)
    {
    	for (int rowIndex = 0; rowIndex < tableData.length; rowIndex++)
    	{
			TableTalLine talLine = tableData[rowIndex][columnIndex];
			
			if (talLine == null) 
				continue;
			
			if(talLine.isExecutable())
			{
				if(talLine.isExecutable())
					if (!talLine.isSelected()) 
						return false;
			}
		}
		
		return true;
    }
    
    private void setAllExecutableTalLinesForCategoryTo(int columnIndex, boolean value)
    {
    	for (int rowIndex = 0; rowIndex < tableData.length; rowIndex++)
    	{
			TableTalLine talLine = tableData[rowIndex][columnIndex];
			
			if (talLine == null) 
				continue;
			
			if(talLine.isExecutable())
				talLine.setSelected(value);
		}
    }
    
    /**
     * Starts with the first non-null cell's base variant, address and id, then appends the id of
     * each later line in category order. For lines with ids a and c this gives '<base variant>
     * <address> - a ,c'.
     */
    private String getEcuStringForRow(int rowIndex)
    {
    	StringBuilder sb = new StringBuilder("");
    	    	
    	for (int columnIndex = 0; columnIndex < tableData[rowIndex].length; columnIndex++)
    	{
    		TableTalLine tableTalLine = tableData[rowIndex][columnIndex];
    			
    		if (tableTalLine != null)
    		{   			
    			TTalLine talLine = tableTalLine.getTalLine();
    			    			
    			if (sb.toString().equals(""))
    				sb.append(talLine.getBaseVariant() + " " + talLine.getDiagAddress() + " - " + talLine.getId());
    			else sb.append(" ," + talLine.getId());
    		}
    	}
    	
    	return sb.toString();
    }

    /**
     * Tests the action fields in this fixed order and returns the first one that is set; a line
     * with none of them set maps to UNKNOWN.
     */
    private TACategories categoryOf(TTalLine talLine) 
    {
		if (talLine.getHwDeinstall() != null) 
			return TACategories.HW_DEINSTALL;

		if (talLine.getHwInstall() != null)
			return TACategories.HW_INSTALL;

		if (talLine.getBlFlash() != null) 
			return TACategories.BL_FLASH;

		if (talLine.getSwDeploy() != null)
			return TACategories.SW_DEPLOY;

		if (talLine.getIdRestore() != null) 
			return TACategories.ID_RESTORE;

		if (talLine.getIdBackup() != null)
			return TACategories.ID_BACKUP;

		if (talLine.getIdDelete() != null) 
			return TACategories.ID_DELETE;

		if (talLine.getCdDeploy() != null)		
			return TACategories.CD_DEPLOY;

		if (talLine.getFscDeploy() != null) 
			return TACategories.FSC_DEPLOY;

		if (talLine.getIBADeploy() != null)
			return TACategories.IBA_DEPLOY;

		if (talLine.getHDDUpdate() != null) 
			return TACategories.HDD_UPDATE;

		if (talLine.getGatewayTableDeploy() != null)
			return TACategories.GATEWAY_TABLE_DEPLOY; 

		return TACategories.UNKNOWN;
	}
    
	/**
	 * Wraps one TAL line with the checkbox state shown for it.
	 */
	protected class TableTalLine 
	{
		private TTalLine talLine;
		private boolean selected;
		
		public TableTalLine(TTalLine talLine) 
		{
			this.talLine = talLine;
			this.selected = true;
		}
		
		public TTalLine getTalLine() {
			return talLine;
		}
		
		/**
		 * Ignores the call for non-executable lines, so their flag keeps the initial true; this is
		 * why the aggregate checks also test isExecutable.
		 */
		public void setSelected(boolean value) {
			if (isExecutable()) 
				this.selected = value;
		}

		public boolean isSelected() {
			return selected;
		}

		public boolean isExecutable() {
			return this.talLine.getStatus().equals(TExecutionStatus.EXECUTABLE);
		}
	}

}

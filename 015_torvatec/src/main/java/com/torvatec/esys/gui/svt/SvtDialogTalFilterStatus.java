/*
 * Shows the TAL filter settings as a three-column table of category, action and process class,
 * with a single cancel button. The inner table model builds its row list once, in its constructor,
 * from the categories in TalLogic.CAT. A plain category becomes one row whose action comes from
 * the settings map. SW_DEPLOY expands into four rows read from the SwDeployEntry. The table is
 * created lazily, and each column's class picks one of three renderers that colour cells by value.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.base.tal.TalFilterModelUtils.SwDeployEntry;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterValueObject.TalFilterActionValue;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class SvtDialogTalFilterStatus extends DialogEscape
{
    private JTable table;

    /**
     * Built in the constructor before initialize() runs, because getJTable hands it to the new
     * JTable; that call happens inside initialize().
     */
    private final TalFilterTableModel tableModel;

    /**
     * View and model column indexes shared by getColumnClass, getColumnName, getValueAt and
     * initColumnWidth; they must stay 0..2 to match getColumnCount.
     */
    private static final int TABLE_COLUMN_CATEGORY = 0;
    private static final int TABLE_COLUMN_ACTION = 1;
    private static final int TABLE_COLUMN_PROCESS = 2;

    /**
     * Cell background colours; the three orange shades go from darkest for process class ALL to
     * lightest for SWFL.
     */
    private static final Color LIGHT_GREEN = new Color(204, 255, 153);
    private static final Color LIGHT_GRAY = new Color(224, 224, 224);
    private static final Color LIGHT_CYAN = new Color(224, 255, 255);
    private static final Color LIGHT_ORANGE_3 = new Color(255, 178, 102);
    private static final Color LIGHT_ORANGE_2 = new Color(255, 204, 153);
    private static final Color LIGHT_ORANGE_1 = new Color(255, 229, 204);

    public SvtDialogTalFilterStatus(Frame owner, SwDeployEntry swDeploySettings, Map<TACategories, TalFilterActionValue> normalSettings)
    {
        // Assigning tableModel before initialize() matters: JTable.setModel rejects a null model
        // with IllegalArgumentException.
        super(owner, true);
        tableModel = new TalFilterTableModel(swDeploySettings, normalSettings);
        initialize();
    }

    private void initialize()
    {
        // Fixed size, not resizable: the preferred column widths 140 + 80 + 80 = 300 fit inside
        // the 10-pixel borders.
        setSize(370, 390);
        setContentPane(getPanel());
        setTitle(Messages.getString("DialogTalFilterSettings.Title"));
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Set while the closing event is being handled, so closing from the title bar
                // disposes the dialog just as the cancel button does.
                setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            }
        });
    }

    private JPanel getPanel()
    {
        JPanel panel = new JPanel();
        // The table is not in a scroll pane, so its header is added to the box by hand above it;
        // both getJTable calls return the same lazily created table.
        JTableHeader header = getJTable().getTableHeader();
        Box box = Box.createVerticalBox();
        box.setBorder(new EmptyBorder(10, 10, 10, 10));
        box.add(Box.createVerticalStrut(10));
        box.add(header);
        box.add(getJTable());
        box.add(Box.createVerticalStrut(20));
        box.add(getButtonPanel());
        panel.add(box);
        return panel;
    }

    /**
     * Creates the table on the first call only; the renderers are registered per column class, so
     * the classes from TalFilterTableModel.getColumnClass decide which renderer draws each column.
     */
    private JTable getJTable()
    {
        if (table == null)
        {
            table = new JTable();
            table.setModel(tableModel);
            table.setDefaultRenderer(String.class, new StringCellRenderer());
            table.setDefaultRenderer(TalFilterActionValue.class, new ActionCellRenderer());
            table.setDefaultRenderer(TalFilterProcessValue.class, new ProcessCellRenderer());
            table.getTableHeader().setReorderingAllowed(false);
            table.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            initColumnWidth();
        }
        return table;
    }

    /**
     * Preferred widths are set by view index, which equals the model index here because column
     * reordering is disabled and this runs once, at creation.
     */
    private final void initColumnWidth()
    {
        int COLUMN_WIDTH_CATEGORY = 140;
        int COLUMN_WIDTH_ACTION = 80;
        int COLUMN_WIDTH_PROCESS = 80;
        TableColumnModel tableColumnModel = table.getColumnModel();
        tableColumnModel.getColumn(TABLE_COLUMN_CATEGORY).setPreferredWidth(COLUMN_WIDTH_CATEGORY);
        tableColumnModel.getColumn(TABLE_COLUMN_ACTION).setPreferredWidth(COLUMN_WIDTH_ACTION);
        tableColumnModel.getColumn(TABLE_COLUMN_PROCESS).setPreferredWidth(COLUMN_WIDTH_PROCESS);

    }

    private JPanel getButtonPanel()
    {
        JPanel panel = new JPanel();
        JButton button = new JButton();
        button.setPreferredSize(new Dimension(100, 21));
        button.setText(Messages.getString("gui.CANCEL"));

        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Disposing is the button's only action; the dialog shows settings and changes
                // nothing.
                dispose();
            }
        });
        panel.add(button);
        return panel;
    }

    /**
     * Paints the category column grey with black text even when a row is selected, because the
     * colours are set after the superclass has applied selection colours.
     */
    private class StringCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setBackground(LIGHT_GRAY);
            setForeground(Color.BLACK);
            return this;
        }
    }

    private class ActionCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {

            // Clears the colour a previous cell left, which DefaultTableCellRenderer would reuse.
            setBackground(null);
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Only a real action value gets a custom colour; a null cell, for example a category
            // missing from the settings map, keeps the default look from the superclass.
            if (value instanceof TalFilterActionValue)
            {
                setBackground(getBackgroundColor((TalFilterActionValue) value));
                setForeground(Color.BLACK);
            }
            return this;
        }

        private Color getBackgroundColor(final TalFilterActionValue value)
        {
            // Reached only after the instanceof check, so value is never null here; enum constants
            // other than the four listed fall back to white.
            switch (value)
            {
                case ALLOW:
                    return LIGHT_GREEN;
                case PROHIBIT:
                    return Color.YELLOW;
                case FORCE:
                    return Color.ORANGE;
                case EMPTY:
                    return LIGHT_CYAN;
                default:
                    return Color.WHITE;
            }
        }
    }

    /**
     * Colours the process class column; unlike ActionCellRenderer it does not clear the stored
     * background first, so a value that is not a TalFilterProcessValue keeps the colour the
     * superclass applies.
     */
    private class ProcessCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value instanceof TalFilterProcessValue)
            {
                setBackground(getBackgroundColor((TalFilterProcessValue) value));
                setForeground(Color.BLACK);
            }

            return this;
        }

        private Color getBackgroundColor(final TalFilterProcessValue value)
        {
            // EMPTY is not listed, so it falls to the default white; together with its empty
            // toString text, the cell shows blank and white.
            switch (value)
            {
                case ALL:
                    return LIGHT_ORANGE_3;
                case SWFK:
                    return LIGHT_ORANGE_2;
                case SWFL:
                    return LIGHT_ORANGE_1;
                default:
                    return Color.WHITE;
            }
        }
    }

    private class TalFilterTableModel extends AbstractTableModel
    {
        /**
         * Rows in display order; filled once by initList and read by getRowCount and getValueAt.
         */
        private List<TalFilterEntry> categories;

        public TalFilterTableModel(SwDeployEntry swDeployEntry,
                Map<TACategories, TalFilterActionValue> normalSettingsMap)
        {
            initList(swDeployEntry, normalSettingsMap);
        }

        private void initList(SwDeployEntry swDeployEntry, Map<TACategories, TalFilterActionValue> normalSettingsMap)
        {
            categories = new ArrayList<>();

            // Rows follow the order of TalLogic.CAT, and SW_DEPLOY expands in place. For a list A,
            // SW_DEPLOY, B, the rows are A, SW_DEPLOY, SW_DeployTA1, SW_DeployTA2, SW_DeleteTA, B:
            // six rows for three categories.
            for (TACategories category : TalLogic.CAT)
            {
                if (category != TACategories.SW_DEPLOY)
                {
                    // The action is whatever the map holds, which is null for a category absent
                    // from it; plain categories never have a process class, so they show EMPTY.
                    categories.add(new TalFilterEntry(category.name(), normalSettingsMap.get(category),
                            TalFilterProcessValue.EMPTY));
                }
                else
                {
                    // Each SW_DEPLOY value starts as EMPTY and is replaced only when the entry's
                    // getter returns non-null, so absent settings show blank rather than null.
                    // swDeployEntry itself must be non-null whenever CAT contains SW_DEPLOY.
                    TalFilterActionValue actionSwDeploy = TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeploy() != null)
                    {
                        actionSwDeploy = TalFilterActionValue
                                .getFilterStatus(swDeployEntry.getActionSwDeploy());
                    }
                    TalFilterProcessValue processSwDeploy = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeploy() != null)
                    {
                        // Looks the value up in TalFilterProcessValue.KEYS; a TSwDeployTA constant
                        // other than ALL, SWFK or SWFL yields null.
                        processSwDeploy = TalFilterProcessValue
                                .getFilterStatus(swDeployEntry.getProcessClassSwDeploy());
                    }

                    categories.add(new TalFilterEntry(category.name(), actionSwDeploy, processSwDeploy));

                    TalFilterActionValue actionSwDeployTa1 = TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeployTA1() != null)
                    {
                        actionSwDeployTa1 = TalFilterActionValue
                                .getFilterStatus(swDeployEntry.getActionSwDeployTA1());
                    }
                    TalFilterProcessValue processSwDeployTa1 = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeployTA1() != null)
                    {
                        processSwDeployTa1 = TalFilterProcessValue
                                .getFilterStatus(swDeployEntry.getProcessClassSwDeployTA1());
                    }

                    categories.add(new TalFilterEntry("SW_DeployTA1", actionSwDeployTa1, processSwDeployTa1));

                    TalFilterActionValue actionSwDeployTa2 = TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeployTA2() != null)
                    {
                        actionSwDeployTa2 = TalFilterActionValue
                                .getFilterStatus(swDeployEntry.getActionSwDeployTA2());
                    }
                    TalFilterProcessValue processSwDeployTa2 = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeployTA2() != null)
                    {
                        processSwDeployTa2 = TalFilterProcessValue
                                .getFilterStatus(swDeployEntry.getProcessClassSwDeployTA2());
                    }

                    categories.add(new TalFilterEntry("SW_DeployTA2", actionSwDeployTa2, processSwDeployTa2));

                    // The delete row uses TSwDeleteTA rather than TSwDeployTA, so it cannot use
                    // the KEYS lookup and is mapped by hand: ALL and SWFK carry over, and any
                    // other non-null value leaves EMPTY.
                    TalFilterProcessValue processSwDeleteTa = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeleteTA() != null)
                    {
                        TSwDeleteTA deleteTa = swDeployEntry.getProcessClassSwDeleteTA();
                        if (deleteTa == TSwDeleteTA.ALL)
                        {
                            processSwDeleteTa = TalFilterProcessValue.ALL;
                        }
                        else if (deleteTa == TSwDeleteTA.SWFK)
                        {
                            processSwDeleteTa = TalFilterProcessValue.SWFK;
                        }
                    }

                    TalFilterActionValue actionSwDeleteTa = TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeleteTA() != null)
                    {
                        actionSwDeleteTa = TalFilterActionValue
                                .getFilterStatus(swDeployEntry.getActionSwDeleteTA());
                    }

                    categories.add(new TalFilterEntry("SW_DeleteTA", actionSwDeleteTa, processSwDeleteTa));
                }
            }
        }

        /**
         * The returned class picks the renderer registered in getJTable: String draws grey, and
         * the two enum classes draw colour-coded cells.
         */
        @Override
        public final Class<?> getColumnClass(int column)
        {
            switch (column)
            {
                case TABLE_COLUMN_CATEGORY:
                    return String.class;
                case TABLE_COLUMN_ACTION:
                    return TalFilterActionValue.class;
                case TABLE_COLUMN_PROCESS:
                    return TalFilterProcessValue.class;
                default:
                    return String.class;
            }
        }

        @Override
        public final String getColumnName(int column)
        {
            // Only the category title is localised; the other two headers are fixed text.
            switch (column)
            {
                case TABLE_COLUMN_CATEGORY:
                    return Messages.getString("TALFilterDialog.tab.title");
                case TABLE_COLUMN_ACTION:
                    return "Action";
                case TABLE_COLUMN_PROCESS:
                    return "ProcessClass";
                default:
                    return "";
            }
        }

        @Override
        public int getRowCount()
        {
            return categories.size();
        }

        @Override
        public int getColumnCount()
        {
            return 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex)
        {
            // Indexes past the end fail with IllegalArgumentException naming the index, instead of
            // the list's own exception.
            if (rowIndex >= getRowCount())
            {
                throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
            }

            TalFilterEntry entry = categories.get(rowIndex);
            switch (columnIndex)
            {
                case TABLE_COLUMN_CATEGORY:
                    return entry.getCategoryName();
                case TABLE_COLUMN_ACTION:
                    return entry.getAction();
                case TABLE_COLUMN_PROCESS:
                    return entry.getProcessClass();
                default:
                    throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
            }
        }

        /**
         * Immutable row value; the table never edits cells, so the model has no setValueAt.
         */
        private class TalFilterEntry
        {
            private final String categoryName;

            private final TalFilterActionValue action;

            private final TalFilterProcessValue processClass;

            public TalFilterEntry(String categoryName, TalFilterActionValue action,
                    TalFilterProcessValue processClass)
            {
                this.categoryName = categoryName;
                this.action = action;
                this.processClass = processClass;
            }

            public String getCategoryName()
            {
                return categoryName;
            }

            public TalFilterActionValue getAction()
            {
                return action;
            }

            public TalFilterProcessValue getProcessClass()
            {
                return processClass;
            }
        }
    }

    /**
     * Display text for the process class column. Each constant also carries the TSwDeployTA it
     * stands for, which is the key getFilterStatus looks it up by.
     */
    private enum TalFilterProcessValue
    {
        EMPTY("", null), ALL("All", TSwDeployTA.ALL), SWFK("Swfk", TSwDeployTA.SWFK), SWFL("Swfl",
                TSwDeployTA.SWFL);

        /**
         * Filled by the static block rather than by the constructor, because enum constants are
         * created before static fields are initialised, so the constructor cannot reach KEYS.
         * EMPTY is stored under a null key, which HashMap permits.
         */
        private static final Map<TSwDeployTA, TalFilterProcessValue> KEYS = new HashMap<TSwDeployTA, TalFilterProcessValue>();

        private final String talFilterProcessName;
        private final TSwDeployTA talFilterProcessValue;

        static
        {
            for (TalFilterProcessValue process : values())
            {
                KEYS.put(process.talFilterProcessValue, process);
            }
        }

        public static TalFilterProcessValue getFilterStatus(TSwDeployTA value)
        {
            return KEYS.get(value);
        }

        TalFilterProcessValue(String name, TSwDeployTA process)
        {
            this.talFilterProcessName = name;
            this.talFilterProcessValue = process;
        }

        @Override
        public String toString()
        {
            return talFilterProcessName;
        }
    }
}

/*
 * Shows the TAL filter settings as a table with one row per category, plus a cancel button that
 * closes the window. The constructor turns the SW deploy entry and the per-category action map
 * into a fixed list of rows inside the nested table model. It then lays out the header, the table
 * and the button. The column classes the model reports choose one of three renderers, which colour
 * the category, action and process class cells. The nested enum turns TSwDeployTA values into the
 * names and colours of the process class column.
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.domain.base.tal.TalFilterUtils;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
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
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class DialogTalFilterStatus extends DialogEscape {
    /**
     * Created lazily by getJTable. getPanel calls getJTable twice, and the null check makes both
     * calls return the same table.
     */
    private JTable table;

    /**
     * Set in the constructor before initialize runs, because getJTable attaches it to the table
     * and initColumnWidth needs the columns it produces.
     */
    private TalFilterTableModel tableModel;

    /**
     * Column indexes shared by the model's switches and initColumnWidth. They must stay 0, 1 and 2
     * to match the 3 that getColumnCount returns.
     */
    private static final int TABLE_COLUMN_CATEGORY = 0;

    private static final int TABLE_COLUMN_ACTION = 1;

    private static final int TABLE_COLUMN_PROCESS = 2;

    /**
     * Background colours for the action column (green for ALLOW, cyan for EMPTY) and for every
     * category cell (gray).
     */
    private static final Color LIGHT_GREEN = new Color(204, 255, 153);

    private static final Color LIGHT_GRAY = new Color(224, 224, 224);

    private static final Color LIGHT_CYAN = new Color(224, 255, 255);

    private static final Color GOLD = new Color(255, 215, 0);

    /**
     * Three orange shades for process classes: ALL gets the darkest (255/178/102), SWFK the middle
     * one and SWFL the lightest (255/229/204).
     */
    private static final Color LIGHT_ORANGE_3 = new Color(255, 178, 102);

    private static final Color LIGHT_ORANGE_2 = new Color(255, 204, 153);

    private static final Color LIGHT_ORANGE_1 = new Color(255, 229, 204);

    /**
     * swDeploySettings feeds the four SW deploy rows and is dereferenced whenever TalLogic.CAT
     * contains SW_DEPLOY. normalSettings supplies the action of every other category, and a
     * category missing from that map gives a null action cell.
     */
    public DialogTalFilterStatus(Frame owner, TalFilterUtils.SwDeployEntry swDeploySettings, Map<TACategories, TalFilterValueObject.TalFilterActionValue> normalSettings) {
        super(owner, true);
        tableModel = new TalFilterTableModel(swDeploySettings, normalSettings);
        initialize();
    }

    private void initialize() {
        // The size is fixed at 370 by 390. The three preferred column widths add up to 300, which
        // together with the 10-pixel box border on each side stays inside that width.
        this.setSize(370, 390);
        this.setContentPane(getPanel());
        this.setTitle(Messages.getString("DialogTalFilterSettings.Title"));
        this.setResizable(false);

        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Swing's dialog applies the default close operation after the window listeners
                // have run. Switching to DISPOSE_ON_CLOSE here therefore makes the current close
                // dispose the dialog.
                DialogTalFilterStatus.this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            }
        });
    }

    private JPanel getPanel() {
        JPanel panel = new JPanel();
        // The table is not placed in a scroll pane, so its header is not shown automatically. It
        // is fetched here and added to the box above the table by hand.
        JTableHeader header = getJTable().getTableHeader();
        Box box = Box.createVerticalBox();

        box.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Vertical order: a 10-pixel gap, the header, the table, a 20-pixel gap, then the button
        // row.
        box.add(Box.createVerticalStrut(10));
        box.add(header);
        box.add(getJTable());
        box.add(Box.createVerticalStrut(20));
        box.add(getButtonPanel());

        panel.add(box);
        return panel;
    }

    private JTable getJTable() {
        if (table == null) {
            table = new JTable();
            // setModel builds the table's columns from the model. It must come before
            // initColumnWidth, which looks columns up by index and would fail on an empty column
            // model.
            table.setModel(tableModel);
            // Renderers are picked by the class that getColumnClass returns, so these three
            // registrations line up with the three columns.
            table.setDefaultRenderer(String.class, new StringCellRenderer());
            table.setDefaultRenderer(TalFilterValueObject.TalFilterActionValue.class, new ActionCellRenderer());
            table.setDefaultRenderer(TalFilterProcessValue.class, new ProcessCellRenderer());
            // Column order stays fixed because the model and the width settings address columns by
            // index.
            table.getTableHeader().setReorderingAllowed(false);
            table.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            initColumnWidth();
        }
        return table;
    }

    /**
     * Called only from getJTable, after the model is set. Preferred widths are 140 for the
     * category column and 80 each for action and process class.
     */
    private final void initColumnWidth() {
        int COLUMN_WIDTH_CATEGORY = 140;
        int COLUMN_WIDTH_ACTION = 80;
        int COLUMN_WIDTH_PROCESS = 80;

        TableColumnModel tableColumnModel = table.getColumnModel();
        tableColumnModel.getColumn(TABLE_COLUMN_CATEGORY).setPreferredWidth(COLUMN_WIDTH_CATEGORY);
        tableColumnModel.getColumn(TABLE_COLUMN_ACTION).setPreferredWidth(COLUMN_WIDTH_ACTION);
        tableColumnModel.getColumn(TABLE_COLUMN_PROCESS).setPreferredWidth(COLUMN_WIDTH_PROCESS);
    }

    private JPanel getButtonPanel() {
        JPanel panel = new JPanel();
        JButton button = new JButton();

        button.setPreferredSize(new Dimension(100, 21));
        // This is the only button, and it just disposes the dialog; the dialog hands back no
        // result.
        button.setText(Messages.getString("gui.CANCEL"));

        button.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent e) {
                dispose();
            }

        });

        panel.add(button);
        return panel;
    }

    /**
     * Paints every category cell black on light gray. The colours are set after the superclass
     * call, so they also replace the selection highlight and a selected row looks the same as any
     * other.
     */
    private class StringCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int column) {
            super.getTableCellRendererComponent(t, v, sel, focus, row, column);

            this.setBackground(LIGHT_GRAY);
            this.setForeground(Color.BLACK);

            return this;
        }
    }

    private class ActionCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int column) {
            // One renderer instance paints every action cell, and setBackground keeps its colour
            // for the cells painted after it. Resetting to null first lets a cell whose value is
            // not an action, such as the null from a missing map entry, fall back to the table's
            // own background.
            this.setBackground(null);
            super.getTableCellRendererComponent(t, v, sel, focus, row, column);

            // The instanceof check also keeps a null value away from the switch, which would throw
            // on null.
            if (v instanceof TalFilterValueObject.TalFilterActionValue) {
                this.setBackground(getBackgroundColor((TalFilterValueObject.TalFilterActionValue) v));
                this.setForeground(Color.BLACK);
            }
            return this;
        }

        /**
         * Maps each action value to its cell colour; any value not listed gets white.
         */
        private Color getBackgroundColor(TalFilterValueObject.TalFilterActionValue type) {
            switch (type) {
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

    private class ProcessCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int column) {
            super.getTableCellRendererComponent(t, v, sel, focus, row, column);

            // Only process values are recoloured. EMPTY gets white from getBackgroundColor and
            // shows as a blank cell, because its display name is empty.
            if (v instanceof TalFilterProcessValue) {
                this.setBackground(getBackgroundColor((TalFilterProcessValue) v));
                this.setForeground(Color.BLACK);
            }
            return this;
        }

        private Color getBackgroundColor(TalFilterProcessValue type) {
            switch (type) {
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

    /**
     * Holds a list of rows built once in the constructor. It defines no setValueAt and keeps the
     * default isCellEditable, so the table cannot be edited and shows the rows as built.
     */
    private class TalFilterTableModel extends AbstractTableModel {
        private List<TalFilterEntry> categories;

        public TalFilterTableModel(TalFilterUtils.SwDeployEntry swDeployEntry, Map<TACategories,
                TalFilterValueObject.TalFilterActionValue> normalSettingsMap) {
            initList(swDeployEntry, normalSettingsMap);
        }

        private void initList(TalFilterUtils.SwDeployEntry swDeployEntry, Map<TACategories, TalFilterValueObject.TalFilterActionValue> normalSettingsMap) {
            // Rows follow the order of TalLogic.CAT. Each category other than SW_DEPLOY gives one
            // row, and SW_DEPLOY gives four consecutive rows: SW_DEPLOY, SW_DeployTA1,
            // SW_DeployTA2 and SW_DeleteTA. For example, a CAT of three categories that includes
            // SW_DEPLOY yields six rows.
            this.categories = new ArrayList<TalFilterEntry>();

            for (final TACategories cat : TalLogic.CAT) {

                if (cat != TACategories.SW_DEPLOY) {
                    // Other categories carry no process class, so they get EMPTY. Their action
                    // comes from the map and is null when the category has no entry there.
                    categories.add(new TalFilterEntry(cat.name(), normalSettingsMap.get(cat), TalFilterProcessValue.EMPTY));
                } else {
                    // process settings of SW_DEPLOY
                    TalFilterValueObject.TalFilterActionValue actionSwDeploy = TalFilterValueObject.TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeploy() != null) {
                        actionSwDeploy = TalFilterValueObject.TalFilterActionValue.getFilterStatus(swDeployEntry.getActionSwDeploy());
                    }
                    TalFilterProcessValue processSwDeploy = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeploy() != null) {
                        processSwDeploy = TalFilterProcessValue.getFilterStatus(swDeployEntry.getProcessClassSwDeploy());
                    }
                    categories.add(new TalFilterEntry(cat.name(), actionSwDeploy, processSwDeploy));

                    // process settings of SW_DeployTA1
                    TalFilterValueObject.TalFilterActionValue actionSwDeployTa1 = TalFilterValueObject.TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeployTA1() != null) {
                        actionSwDeployTa1 = TalFilterValueObject.TalFilterActionValue.getFilterStatus(swDeployEntry.getActionSwDeployTA1());
                    }
                    TalFilterProcessValue processSwDeployTa1 = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeployTA1() != null) {
                        processSwDeployTa1 = TalFilterProcessValue.getFilterStatus(swDeployEntry.getProcessClassSwDeployTA1());
                    }
                    categories.add(new TalFilterEntry("SW_DeployTA1", actionSwDeployTa1, processSwDeployTa1));

                    // process settings of SW_DeployTA2
                    TalFilterValueObject.TalFilterActionValue actionSwDeployTa2 = TalFilterValueObject.TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeployTA2() != null) {
                        actionSwDeployTa2 = TalFilterValueObject.TalFilterActionValue.getFilterStatus(swDeployEntry.getActionSwDeployTA2());
                    }
                    TalFilterProcessValue processSwDeployTa2 = TalFilterProcessValue.EMPTY;
                    if (swDeployEntry.getProcessClassSwDeployTA2() != null) {
                        processSwDeployTa2 = TalFilterProcessValue.getFilterStatus(swDeployEntry.getProcessClassSwDeployTA2());
                    }
                    categories.add(new TalFilterEntry("SW_DeployTA2", actionSwDeployTa2, processSwDeployTa2));

                    // process settings of SW_DeleteTA
                    TalFilterProcessValue processSwDeleteTa = TalFilterProcessValue.EMPTY;
                    // SW_DeleteTA holds a TSwDeleteTA, which the process enum's lookup does not
                    // take, so it is mapped by hand. ALL and SWFK have matches, and any other
                    // value leaves the cell EMPTY.
                    if (swDeployEntry.getProcessClassSwDeleteTA() != null) {
                        TSwDeleteTA tmp = swDeployEntry.getProcessClassSwDeleteTA();
                        if (tmp == TSwDeleteTA.ALL) {
                            processSwDeleteTa = TalFilterProcessValue.ALL;
                        } else if (tmp == TSwDeleteTA.SWFK) {
                            processSwDeleteTa = TalFilterProcessValue.SWFK;
                        }
                    }

                    TalFilterValueObject.TalFilterActionValue actionSwDeleteTa = TalFilterValueObject.TalFilterActionValue.EMPTY;
                    if (swDeployEntry.getActionSwDeleteTA() != null) {
                        actionSwDeleteTa = TalFilterValueObject.TalFilterActionValue.getFilterStatus(swDeployEntry.getActionSwDeleteTA());
                    }

                    categories.add(new TalFilterEntry("SW_DeleteTA", actionSwDeleteTa, processSwDeleteTa));
                }
            }
        }

        /**
         * getJTable keys its renderers on these classes. Any unknown index falls back to String
         * and therefore to the gray renderer.
         */
        public final Class<?> getColumnClass(int column) {
            switch (column) {
                case TABLE_COLUMN_CATEGORY:
                    return String.class;

                case TABLE_COLUMN_ACTION:
                    return TalFilterValueObject.TalFilterActionValue.class;

                case TABLE_COLUMN_PROCESS:
                    return TalFilterProcessValue.class;

                default:
                    return String.class;
            }
        }

        /**
         * Only the category header is localized; the other two headers are fixed text.
         */
        public final String getColumnName(int column) {
            switch (column) {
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

        public int getRowCount() {
            return this.categories.size();
        }

        public int getColumnCount() {
            return 3;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // Rows past the end throw IllegalArgumentException. A negative index passes this check
            // and fails in List.get instead.
            if (rowIndex >= getRowCount()) {
                throw new IllegalArgumentException("Invalid rowIndex " + rowIndex);
            }

            final TalFilterEntry entry = this.categories.get(rowIndex);

            switch (columnIndex) {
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

        /* Wrapper Klasse fuer eine TalFilter Kategorie */
        private class TalFilterEntry {
            private String categoryName;

            private TalFilterValueObject.TalFilterActionValue action;

            private TalFilterProcessValue processClass;

            public TalFilterEntry(String categoryName, TalFilterValueObject.TalFilterActionValue action, TalFilterProcessValue processClass) {
                this.categoryName = categoryName;
                this.action = action;
                this.processClass = processClass;
            }

            public String getCategoryName() {
                return this.categoryName;
            }

            public TalFilterValueObject.TalFilterActionValue getAction() {
                return this.action;
            }

            public TalFilterProcessValue getProcessClass() {
                return this.processClass;
            }
        }

    }

    /**
     * Display values for the process class column. toString returns the name that
     * DefaultTableCellRenderer shows, so EMPTY appears as an empty cell.
     */
    private enum TalFilterProcessValue {
        EMPTY("", null),

        ALL("All", TSwDeployTA.ALL),

        SWFK("Swfk", TSwDeployTA.SWFK),

        SWFL("Swfl", TSwDeployTA.SWFL);

        /**
         * Reverse index from TSwDeployTA to constant, filled by the static block below. HashMap
         * accepts a null key, so EMPTY is stored under null and getFilterStatus(null) returns
         * EMPTY.
         */
        private final static Map<TSwDeployTA, TalFilterProcessValue> KEYS = new HashMap<TSwDeployTA, TalFilterProcessValue>();

        private final String talFilterProcessName;

        private final TSwDeployTA talFilterProcessValue;

        static {
            for (final TalFilterProcessValue m : values()) {
                KEYS.put(m.talFilterProcessValue, m);
            }
        }

        /**
         * Returns null for any TSwDeployTA value that has no constant here. The renderer's
         * instanceof check then skips colouring that cell.
         */
        public static TalFilterProcessValue getFilterStatus(TSwDeployTA value) {
            return KEYS.get(value);
        }

        private TalFilterProcessValue(String name, TSwDeployTA process) {
            this.talFilterProcessName = name;
            this.talFilterProcessValue = process;
        }

        public String toString() {
            return this.talFilterProcessName;
        }
    }
}

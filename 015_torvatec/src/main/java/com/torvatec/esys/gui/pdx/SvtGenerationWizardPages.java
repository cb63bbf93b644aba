package com.torvatec.esys.gui.pdx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * The pages of the SVT generation wizard that are plain forms.
 */
final class SvtGenerationWizardPages {

    /** Choice of the DA page that leaves an ECU variant out of the SVT. */
    static final String DA_NOT_USED = "---";

    private SvtGenerationWizardPages() {
    }

    /**
     * Asks whether the SVT is read from the vehicle.
     */
    static final class PageSelectWhetherToReadSvt extends JPanel {
        private static final long serialVersionUID = 1L;
        private final JCheckBox readSvt = new JCheckBox("SVT");

        PageSelectWhetherToReadSvt() {
            super(new BorderLayout());
            add(readSvt, BorderLayout.NORTH);
        }

        boolean isReadSvt() {
            return readSvt.isSelected();
        }
    }

    /**
     * Table [ECU variant, diagnostic address]: the address column offers the addresses of the ECU
     * variant's base variant and {@link #DA_NOT_USED}. It starts empty.
     */
    static final class PageAssignDAToBaseVariant extends JPanel {
        private static final long serialVersionUID = 1L;
        private final DefaultTableModel model = new DefaultTableModel(new Object[] { "ECU", "DA" }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 1;
            }
        };

        PageAssignDAToBaseVariant(Map<?, ?> mdaMap) {
            super(new BorderLayout());
            final List<List<String>> choices = new ArrayList<>();
            for (Map.Entry<?, ?> e : mdaMap.entrySet()) {
                List<String> list = new ArrayList<>();
                for (Object da : (List<?>) e.getValue()) {
                    if (da != null) {
                        list.add((String) da);
                    }
                }
                list.add(DA_NOT_USED);
                choices.add(list);
                model.addRow(new Object[] { String.valueOf(e.getKey()), null });
            }
            add(new JScrollPane(new ChoiceTable(model, choices)), BorderLayout.CENTER);
        }

        DefaultTableModel getModel() {
            return model;
        }
    }

    /**
     * Table [ECU variant, SWE version]: one row per SWE that exists in several versions; the
     * version column offers those versions. It starts empty.
     */
    static final class PageAssignVersionOfSwe extends JPanel {
        private static final long serialVersionUID = 1L;
        private final List<List> values;
        private final DefaultTableModel model = new DefaultTableModel(new Object[] { "ECU", "SWE" }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == 1;
            }
        };

        PageAssignVersionOfSwe(List<String> ecuNames, List<List> values) {
            super(new BorderLayout());
            this.values = values;
            List<List<String>> choices = new ArrayList<>();
            for (int i = 0; i < ecuNames.size(); i++) {
                choices.add(new ArrayList<String>(values.get(i)));
                model.addRow(new Object[] { ecuNames.get(i), null });
            }
            add(new JScrollPane(new ChoiceTable(model, choices)), BorderLayout.CENTER);
        }

        DefaultTableModel getModel() {
            return model;
        }

        /**
         * @return the version chosen for the ECU variant among the given versions, or null
         */
        static String buildDefault(Vector<Vector> dataVector, String ecuName, List versions) {
            for (Vector row : dataVector) {
                if (ecuName.equals(row.get(0)) && row.get(1) != null && versions.contains(row.get(1))) {
                    return (String) row.get(1);
                }
            }
            return null;
        }

        /**
         * Clears SWFK versions that are no longer chosen on the SWFK page, so they must be chosen
         * again.
         */
        void merge(Map<String, SweSelectionEcuVariant> swfkSelection, Vector data) {
            for (int i = 0; i < data.size(); i++) {
                Vector row = (Vector) data.get(i);
                Object version = row.get(1);
                SweSelectionEcuVariant ev = swfkSelection.get(row.get(0));
                if (version instanceof String && ((String) version).startsWith("swfk") && !isChosen(ev, (String) version)) {
                    row.set(1, null);
                }
            }
            model.fireTableDataChanged();
        }

        private static boolean isChosen(SweSelectionEcuVariant ev, String version) {
            if (ev != null) {
                for (SweSelectionEcuVariant.Swe swe : ev.getSwesList()) {
                    if (version.startsWith(swe.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Table whose column 1 is edited with a combo box of the row's choices.
     */
    private static final class ChoiceTable extends JTable {
        private static final long serialVersionUID = 1L;
        private final List<List<String>> choices;

        ChoiceTable(DefaultTableModel model, List<List<String>> choices) {
            super(model);
            this.choices = choices;
        }

        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            if (column == 1) {
                return new DefaultCellEditor(new JComboBox<>(new Vector<>(choices.get(convertRowIndexToModel(row)))));
            }
            return super.getCellEditor(row, column);
        }
    }
}

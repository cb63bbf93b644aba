package com.torvatec.esys.gui.pdx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Wizard page controller to choose the SWEs (e.g. SWFK) that go into the generated SVT. Every
 * offered SWE is a table row with a check box; all start selected.
 */
public class SweSelectionController {

    private static final int COLUMN_SELECTED = 2;

    private final List<SweSelectionEcuVariant> ecuVariants;
    private final DefaultTableModel model;
    private final JPanel view = new JPanel(new BorderLayout());

    public SweSelectionController(Frame frame, List<SweSelectionEcuVariant> ecuVariants) {
        this.ecuVariants = ecuVariants;
        model = new DefaultTableModel(new Object[] { "ECU", "SWE", "" }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public Class<?> getColumnClass(int column) {
                return column == COLUMN_SELECTED ? Boolean.class : String.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column == COLUMN_SELECTED;
            }
        };
        for (SweSelectionEcuVariant ev : ecuVariants) {
            for (SweSelectionEcuVariant.Swe swe : ev.getSwesList()) {
                model.addRow(new Object[] { ev.getName(), swe.getName(), Boolean.TRUE });
            }
        }
        view.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    /**
     * @return true if at least one SWE is offered
     */
    public boolean isSweSelectable() {
        return model.getRowCount() > 0;
    }

    public Component getView() {
        return view;
    }

    /**
     * @return ECU variant name -> ECU variant holding only the selected SWEs (every ECU variant is
     *         present, possibly without SWEs)
     */
    public Map<String, SweSelectionEcuVariant> getSweSelection() {
        Map<String, SweSelectionEcuVariant> result = new LinkedHashMap<>();
        for (SweSelectionEcuVariant ev : ecuVariants) {
            result.put(ev.getName(), new SweSelectionEcuVariant(ev.getName()));
        }
        for (int row = 0; row < model.getRowCount(); row++) {
            if (Boolean.TRUE.equals(model.getValueAt(row, COLUMN_SELECTED))) {
                new SweSelectionEcuVariant.Swe((String) model.getValueAt(row, 1),
                        result.get((String) model.getValueAt(row, 0)));
            }
        }
        return result;
    }
}

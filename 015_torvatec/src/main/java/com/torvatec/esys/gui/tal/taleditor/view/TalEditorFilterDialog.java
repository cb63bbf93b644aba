package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.commons.util.FilterModel;
import com.torvatec.esys.commons.util.FilterType;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Modal dialog with one check box per TAL line type. OK hands the chosen types to the controller;
 * unchecked types are hidden in the TAL tree.
 */
public class TalEditorFilterDialog extends DialogEscape {

    private static final long serialVersionUID = 1L;

    public TalEditorFilterDialog(final AbstractView view, final TalEditorController controller,
            final FilterModel filterModel) {
        super(view.getFrame(), Messages.getString("TalFileNamePanel.filter"), true);

        List<FilterType> types = new ArrayList<>();
        for (Enumeration<?> e = filterModel.getTypes(); e.hasMoreElements();) {
            types.add((FilterType) e.nextElement());
        }
        Collections.sort(types, Comparator.comparing(FilterType::getName));

        JPanel checkPanel = new JPanel(new GridLayout(0, 2));
        checkPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        List<JCheckBox> boxes = new ArrayList<>();
        for (FilterType type : types) {
            JCheckBox box = new JCheckBox(type.getName(), type.isSelected());
            boxes.add(box);
            checkPanel.add(box);
        }

        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(e -> {
            for (JCheckBox box : boxes) {
                filterModel.setSelected(box.getText(), box.isSelected());
            }
            dispose();
            controller.setFilterModel(filterModel);
        });
        JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(checkPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(view.getFrame());
    }
}

package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.BRVSettings;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog for defining the BRV to be considered in the PDX charger
 *
 */
public class SelectBRVDialog extends DialogEscape {

    /** One check box per BRV. */
    private List<JCheckBox> checkBox;
    
    
    /** Content pane of the dialog. */
    private JPanel contentPane;


    /** BRV settings edited by this dialog. */
    private BRVSettings model;


    /**
     * frame
     */
    private Frame frame;

    /**
     * Creates the dialog for selecting BRV to consider in the charging operation.
     * 
     * @param owner
     * @param settings BRV settings to edit
     */
    public SelectBRVDialog(Frame owner, BRVSettings settings) {
        super(owner);
        frame = owner;
        model = settings;
        checkBox= new ArrayList<JCheckBox>();
        initialize();
    }

    /**
     * Initializes the dialog.
     */
    private void initialize() {
        // The height grows 25 pixels per BRV. For example, four BRVs give a 200 x 200 dialog.
        setSize(200, 100 + model.getBrvList().size()*25);
        setContentPane(getJContentPane());
        setTitle(Messages.getString("SelectBRVDialog.title"));
    }
    
    /**
     * Creates the content pane.
     */
    private JPanel getJContentPane() {
        if (contentPane == null) {
            contentPane = new JPanel();
            contentPane.setLayout(new BorderLayout());
            contentPane.setPreferredSize(new Dimension(21, 400));

            // The BRV View
            JPanel p = new BRVView(frame);
            p.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            // Check box "Select all BRV"
            final JCheckBox cball = new JCheckBox();
            cball.setText(Messages.getString("SelectBRVDialog.all"));
            // The "all" box always starts cleared, whatever the individual BRVs hold.
            cball.setSelected(false);
            // gridy starts at GridBagConstraints.RELATIVE (-1), so two increments put "all" in row
            // 1 and the BRVs in rows 2, 3 and so on.
            gbc.gridy++;
            gbc.gridy++;
            p.add(cball, gbc);
            // Sets all BRV check boxes to the state of "Select all BRV"
            cball.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    for(JCheckBox cb : checkBox) {
                        cb.setSelected(cball.isSelected());
                    }
                }
            });
            
            // Creates a checkbox for each element in the list
            for (BRVSettings.BRV brv : model.getBrvList()) {
                JCheckBox cb = new JCheckBox();
                cb.setText(brv.getName());
                cb.setSelected(brv.isValid());
                gbc.gridy++;
                p.add(cb,gbc);
                checkBox.add(cb);
            }

            contentPane.add(p, BorderLayout.CENTER);

            // The button panel
            JPanel pButtons = new JPanel(new FlowLayout());
            JButton ok = new JButton(new ActionOk());
            pButtons.add(ok);
            JButton cancel = new JButton(new ActionCancel());
            pButtons.add(cancel);
            contentPane.add(pButtons, BorderLayout.SOUTH);
        }

        return contentPane;
    }

    

    /**
     * User has clicked OK. The selection is stored in the BRV settings.
     */
    private class ActionOk extends AbstractAction {

        public ActionOk() {
            putValue(NAME, "OK");
        }

        @Override
        public void actionPerformed(ActionEvent e) {            
            for(JCheckBox cb : checkBox) {
                // Each box is mapped back by its text, so BRV names must be unique and found by
                // getBrv.
                model.getBrv(cb.getText()).setValid(cb.isSelected());
            }
            setResult(JOptionPane.OK_OPTION);
            dispose();
        }
    }

    /**
     * User has cancels.
     */
    private class ActionCancel extends AbstractAction {

        public ActionCancel() {
            putValue(NAME, Messages.getString("gui.CANCEL"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Cancel writes nothing back, so the settings keep their earlier values.
            setResult(JOptionPane.CANCEL_OPTION);
            dispose();
        }
    }

    /**
     * This is an empty view that serves only as the panel holding the check boxes.
     */
    private static class BRVView extends AbstractView {

        /**
         * Creates a new view.
         */
        public BRVView(Frame frame) {
            super(frame);
        }
        
    }
}

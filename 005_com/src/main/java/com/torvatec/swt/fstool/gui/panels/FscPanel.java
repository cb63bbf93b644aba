/*
 * Builds a Swing panel with a titled grid of five FSC command buttons and hands each click to a
 * matching method on the FsTool instance passed to the constructor. The constructor creates the
 * widgets, stores that reference, and then registers each button with the DataModel singleton
 * under an index constant, so other code can reach the buttons by ID. All button labels and the
 * border title are read from the "messages" resource bundle. The handlers do no work of their own;
 * every action runs in FsTool.
 */
package com.torvatec.swt.fstool.gui.panels;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.FsTool;

import java.util.ResourceBundle;

/**
 *
 * Panel fuer die allgemeine FSC-Verwaltung
 *
 */
public class FscPanel extends javax.swing.JPanel {

	// Verweis auf Message Resource Bundle
	private ResourceBundle rb = ResourceBundle.getBundle("messages");
	
	// Verweis auf die Main-Class
    FsTool fsTool = null;
	
    /** Creates new form FscPanel */
    public FscPanel(FsTool fsTool) {
        // Must run before the registrations below, because the button fields are still null until
        // initComponents assigns them; registering first would hand null references to the
        // DataModel.
        initComponents();
        this.fsTool = fsTool;
        // GUI-Komponenten unter ihren IDs beim DataModel anmelden
        DataModel.getInstance().registerGuiComponent(DataModel.FSC_NEW_FSC_CLASSIC_BUTTON_INDEX, fscCommandNewFscClassicButton );
        DataModel.getInstance().registerGuiComponent(DataModel.FSC_FROM_FILE_BUTTON_INDEX, fscCommandFromFileButton );
        DataModel.getInstance().registerGuiComponent(DataModel.FSC_FROM_FQK_BUTTON_INDEX, fscCommandFromFqkButton );
        DataModel.getInstance().registerGuiComponent(DataModel.FSC_EDIT_BUTTON_INDEX, fscCommandEditButton );
        DataModel.getInstance().registerGuiComponent(DataModel.FSC_DISPAY_BUTTON_INDEX, fscCommandDisplayButton );        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        borderPanel = new javax.swing.JPanel();
        fscCommandPanel = new javax.swing.JPanel();
        fscCommandNewFscClassicPanel = new javax.swing.JPanel();
        fscCommandNewFscClassicButton = new javax.swing.JButton();
        fscCommandNewFscShortPanel = new javax.swing.JPanel();
        fscCommandFromFilePanel = new javax.swing.JPanel();
        fscCommandFromFileButton = new javax.swing.JButton();
        fscCommandFromFqkPanel = new javax.swing.JPanel();
        fscCommandFromFqkButton = new javax.swing.JButton();
        fscCommandEditPanel = new javax.swing.JPanel();
        fscCommandEditButton = new javax.swing.JButton();
        fscCommandDisplayPanel = new javax.swing.JPanel();
        fscCommandDisplayButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        // A preferred width of 0 leaves the width to the parent's layout, while the height of 100
        // gives the enclosing container a vertical size to reserve.
        setMinimumSize(new java.awt.Dimension(0, 0));
        setPreferredSize(new java.awt.Dimension(0, 100));
        // The Y_AXIS box stacks its children vertically; here it holds only the titled command
        // grid.
        borderPanel.setLayout(new javax.swing.BoxLayout(borderPanel, javax.swing.BoxLayout.Y_AXIS));

        // Three rows, two columns, no horizontal gap and 5 px between rows. Cells fill row by row
        // in add order, so the grid is: classic | empty, from file | from FQK, edit | display.
        fscCommandPanel.setLayout(new java.awt.GridLayout(3, 2, 0, 5));

        // getString throws MissingResourceException if the key is absent from the bundle, which
        // would abort construction; the same holds for each button label below.
        fscCommandPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(java.util.ResourceBundle.getBundle("messages").getString("fsc.data")));
        fscCommandNewFscClassicPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscCommandNewFscClassicButton.setText(java.util.ResourceBundle.getBundle("messages").getString("fsc.data.button.new.fsc.classic"));
        // GridLayout gives every cell the largest preferred size among its children, so this 200 x
        // 23 size sets the size of all six cells.
        fscCommandNewFscClassicButton.setPreferredSize(new java.awt.Dimension(200, 23));
        fscCommandNewFscClassicButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscCommandNewFscClassicButtonActionPerformed(evt);
            }
        });

        fscCommandNewFscClassicPanel.add(fscCommandNewFscClassicButton, java.awt.BorderLayout.CENTER);

        fscCommandPanel.add(fscCommandNewFscClassicPanel);

        // This empty panel fills the second cell of the first row, keeping the following buttons
        // in their intended grid positions; removing it would shift every later button one cell
        // back.
        fscCommandNewFscShortPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscCommandPanel.add(fscCommandNewFscShortPanel);

        fscCommandFromFilePanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscCommandFromFileButton.setText(java.util.ResourceBundle.getBundle("messages").getString("fsc.data.button.from.file"));
        fscCommandFromFileButton.setPreferredSize(new java.awt.Dimension(200, 23));
        fscCommandFromFileButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscCommandFromFileButtonActionPerformed(evt);
            }
        });

        fscCommandFromFilePanel.add(fscCommandFromFileButton, java.awt.BorderLayout.CENTER);

        fscCommandPanel.add(fscCommandFromFilePanel);

        fscCommandFromFqkPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscCommandFromFqkButton.setText(java.util.ResourceBundle.getBundle("messages").getString("fsc.data.button.from.fqk"));
        fscCommandFromFqkButton.setPreferredSize(new java.awt.Dimension(200, 23));
        fscCommandFromFqkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscCommandFromFqkButtonActionPerformed(evt);
            }
        });

        fscCommandFromFqkPanel.add(fscCommandFromFqkButton, java.awt.BorderLayout.CENTER);

        fscCommandPanel.add(fscCommandFromFqkPanel);

        fscCommandEditPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscCommandEditButton.setText(java.util.ResourceBundle.getBundle("messages").getString("fsc.data.button.edit"));
        fscCommandEditButton.setPreferredSize(new java.awt.Dimension(200, 23));
        fscCommandEditButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscCommandEditButtonActionPerformed(evt);
            }
        });

        fscCommandEditPanel.add(fscCommandEditButton, java.awt.BorderLayout.CENTER);

        fscCommandPanel.add(fscCommandEditPanel);

        fscCommandDisplayPanel.setLayout(new java.awt.BorderLayout(5, 5));

        fscCommandDisplayButton.setText(java.util.ResourceBundle.getBundle("messages").getString("fsc.data.button.display"));
        fscCommandDisplayButton.setPreferredSize(new java.awt.Dimension(200, 23));
        fscCommandDisplayButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fscCommandDisplayButtonActionPerformed(evt);
            }
        });

        fscCommandDisplayPanel.add(fscCommandDisplayButton, java.awt.BorderLayout.CENTER);

        fscCommandPanel.add(fscCommandDisplayPanel);

        borderPanel.add(fscCommandPanel);

        // NORTH keeps the grid at its preferred height at the top instead of stretching it over
        // the whole panel height.
        add(borderPanel, java.awt.BorderLayout.NORTH);

    }//GEN-END:initComponents

    /**
     * Runs on the Swing event dispatch thread and uses the fsTool reference set in the
     * constructor, so a null FsTool passed there causes a NullPointerException here on the first
     * click. The other four handlers below follow the same pattern.
     */
    private void fscCommandDisplayButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscCommandDisplayButtonActionPerformed
		fsTool.fscAnzeigen();
    }//GEN-LAST:event_fscCommandDisplayButtonActionPerformed

    private void fscCommandEditButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscCommandEditButtonActionPerformed
		fsTool.fscEditieren();
    }//GEN-LAST:event_fscCommandEditButtonActionPerformed

    /**
     * Forwards the "from FQK" button click to FsTool.fscLadenFQK.
     */
    private void fscCommandFromFqkButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscCommandFromFqkButtonActionPerformed
		fsTool.fscLadenFQK();		
    }//GEN-LAST:event_fscCommandFromFqkButtonActionPerformed

    /**
     * Forwards the "from file" button click to FsTool.fscAusDatei.
     */
    private void fscCommandFromFileButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscCommandFromFileButtonActionPerformed
		fsTool.fscAusDatei();
    }//GEN-LAST:event_fscCommandFromFileButtonActionPerformed

    /**
     * Forwards the "new FSC classic" button click to FsTool.fscNeuClassic.
     */
    private void fscCommandNewFscClassicButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fscCommandNewFscClassicButtonActionPerformed
        fsTool.fscNeuClassic();
    }//GEN-LAST:event_fscCommandNewFscClassicButtonActionPerformed
    
	// Variablendeklaration//GEN-BEGIN:variables

    private javax.swing.JPanel borderPanel;
    /**
     * The widget fields are assigned only in initComponents. Each button has its own panel with a
     * BorderLayout that holds it in the center, and those panels are the cells placed in the
     * command grid.
     */
    private javax.swing.JButton fscCommandDisplayButton;
    private javax.swing.JPanel fscCommandDisplayPanel;
    private javax.swing.JButton fscCommandEditButton;
    private javax.swing.JPanel fscCommandEditPanel;
    private javax.swing.JButton fscCommandFromFileButton;
    private javax.swing.JPanel fscCommandFromFilePanel;
    private javax.swing.JButton fscCommandFromFqkButton;
    private javax.swing.JPanel fscCommandFromFqkPanel;
    private javax.swing.JButton fscCommandNewFscClassicButton;
    private javax.swing.JPanel fscCommandNewFscClassicPanel;
    /**
     * The only cell panel that never receives a button; it serves as an empty spacer in the grid.
     */
    private javax.swing.JPanel fscCommandNewFscShortPanel;
    private javax.swing.JPanel fscCommandPanel;
	// Ende Variablendeklaration//GEN-END:variables
    
}

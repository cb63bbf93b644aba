package com.torvatec.esys.gui.logexp;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This is the folder node dialog for the log viewer
 * 
 */
public class LogViewerFolderDialog extends DialogEscape {

    // the content pane holding the tabbed pane and the button panel
    private JPanel jContentPane = null;

    // tabbed pane for the notebook itself
    private JTabbedPane jTabbedPane = null;

    // panel for holding log viewer folder-related entries
    private JPanel jPanel = null;

    // informational label
    private JLabel jLabel = null;

    // panel for holding log viewer folder-related entries
    private JPanel jPanel1 = null;

    // panel to hold buttons
    private JPanel jPanel2 = null;

    // button for cancelling the action on the dialog
    private JButton jButton = null;

    // Finish button for this dialog
    private JButton jButton1 = null;

    // filter for displayed files
    private int filter = Integer.MAX_VALUE;

    // FileChooser for directory selection
    private JFileChooser fc = null;

    // the current directory for the next FileChooser operation
    private File currentDirectory = null;

    // reference to the EsysUtil singleton
    private EsysUtil util = EsysUtil.getEsysUtil();

    // label for the name entry
    private JLabel jLabel1 = null;

    // label for the directory entry
    private JLabel jLabel2 = null;

    // label for the extension entry
    private JLabel jLabel3 = null;

    // text field for folder name
    private JTextField jTextFieldName = null;

    // text field for directory
    private JTextField jTextFieldDirectory = null;

    // text field for extension
    private JTextField jTextFieldExtension = null;

    // the folder node associated with this dialog
    private LogView.FolderNode node = null;

    // button for selecting directory
    private JButton jButton2 = null;

    // the border for fields with errors
    private Border errorBorder = BorderFactory.createLineBorder(Color.red, 1);

    /**
     * Creates the dialog for the given parent frame
     */
    public LogViewerFolderDialog(Frame parentFrame) {
        super(parentFrame);

        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // The layout is absolute, so this size has to hold the tabbed pane (bounds 9..426 by
        // 9..185) and the button panel below it (y 196..230) inside the window frame.
        this.setTitle("LogViewer");
        this.setSize(444, 261);
        this.setContentPane(getJContentPane());
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            // A null layout means every child below is placed only by its setBounds values;
            // resizing the dialog does not move or grow them.
            jContentPane.setLayout(null);
            jContentPane.add(getJTabbedPane(), null);
            jContentPane.add(getJPanel2(), null);
        }
        return jContentPane;
    }

    /**
     * This method initializes jTabbedPane
     * 
     * @return javax.swing.JTabbedPane
     */
    private JTabbedPane getJTabbedPane() {
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();
            jTabbedPane.setBounds(9, 9, 417, 176);
            jTabbedPane.addTab(Messages.getString("LogViewerFolderDialog.2"), null, getJPanel(), null);
        }
        return jTabbedPane;
    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jLabel = new JLabel();
            jPanel = new JPanel();
            jPanel.setLayout(null);
            jLabel.setBounds(6, 6, 223, 14);
            jLabel.setText(Messages.getString("LogViewerFolderDialog.1"));
            jPanel.add(jLabel, null);
            jPanel.add(getJPanel1(), null);
        }
        return jPanel;
    }

    /**
     * This method initializes jPanel1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            jLabel3 = new JLabel();
            jLabel3.setBounds(5, 75, 61, 22);
            jLabel3.setText(Messages.getString("LogViewerFolderDialog.13"));
            jLabel2 = new JLabel();
            jLabel2.setBounds(5, 45, 61, 22);
            jLabel2.setText(Messages.getString("LogViewerFolderDialog.14"));
            jLabel1 = new JLabel();
            jLabel1.setBounds(5, 15, 61, 22);
            jLabel1.setText(Messages.getString("LogViewerFolderDialog.15"));
            jPanel1 = new JPanel();
            jPanel1.setLayout(null);
            jPanel1.setBounds(6, 28, 400, 116);
            jPanel1.add(jLabel1, null);
            jPanel1.add(jLabel2, null);
            jPanel1.add(jLabel3, null);
            jPanel1.add(getJTextFieldName(), null);
            jPanel1.add(getJTextFieldDirectory(), null);
            jPanel1.add(getJTextFieldExtension(), null);
            jPanel1.add(getJButton2(), null);
        }
        return jPanel1;
    }

    /**
     * This method initializes jPanel2
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2() {
        if (jPanel2 == null) {
            jPanel2 = new JPanel();
            jPanel2.setLayout(null);
            jPanel2.setBounds(9, 196, 417, 34);
            jPanel2.add(getJButton1(), null);
            jPanel2.add(getJButton(), null);
        }
        return jPanel2;
    }

    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
        if (jButton == null) {
            jButton = new JButton();
            jButton.setText(Messages.getString("gui.CANCEL"));
            jButton.setBounds(325, 5, 89, 22);
            jButton.setPreferredSize(new java.awt.Dimension(89, 22));
            jButton.addActionListener(new java.awt.event.ActionListener() {

                // Cancel clears node, so getNode() returns null and the caller can tell nothing
                // was accepted.
                @Override
                public final void actionPerformed(java.awt.event.ActionEvent e) {

                    node = null;

                    dispose();

                }

            });
        }
        return jButton;
    }

    /**
     * This method initializes jButton1
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton1() {
        if (jButton1 == null) {
            jButton1 = new JButton();
            jButton1.setText("OK");
            jButton1.setBounds(225, 5, 89, 22);
            jButton1.setPreferredSize(new java.awt.Dimension(89, 22));
            jButton1.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public final void actionPerformed(java.awt.event.ActionEvent e) {
                    // The node is changed only when all three fields are non-empty. Otherwise an
                    // error message is shown and the dialog stays open with the node untouched.
                    // This needs setNode to have been called first, because node is dereferenced
                    // here.
                    if (!jTextFieldDirectory.getText().equals("") && !jTextFieldExtension.getText().equals("")
                            && !jTextFieldName.getText().equals("")) {
                        node.setDir(jTextFieldDirectory.getText());
                        node.setExt(jTextFieldExtension.getText());
                        node.setName(jTextFieldName.getText());

                        dispose();
                    } else {
                        JOptionPane.showMessageDialog(null, Messages
                                .getString("FaView.13"), Messages.getString("gui.ALERT"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                }

            });
        }
        return jButton1;
    }

    /**
     * This method initializes jTextFieldName
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldName() {
        if (jTextFieldName == null) {
            jTextFieldName = new JTextField();
            jTextFieldName.setBounds(80, 15, 311, 22);
        }
        return jTextFieldName;
    }

    /**
     * This method initializes jTextFieldDirectory
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldDirectory() {
        if (jTextFieldDirectory == null) {
            jTextFieldDirectory = new JTextField();
            jTextFieldDirectory.setBounds(80, 45, 276, 22);
            jTextFieldDirectory.setEditable(true);
        }
        return jTextFieldDirectory;
    }

    /**
     * This method initializes jTextFieldExtension
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getJTextFieldExtension() {
        if (jTextFieldExtension == null) {
            jTextFieldExtension = new JTextField();
            jTextFieldExtension.setBounds(80, 75, 311, 22);
        }
        return jTextFieldExtension;
    }

    /**
     * @return Returns the node.
     */
    public final DefaultMutableTreeNode getNode() {
        // Returns null after Cancel, or after a close that left a field empty.
        return node;
    }

    /**
     * @param node
     *            The node to set.
     */
    public final void setNode(LogView.FolderNode node) {
        // The text fields already exist because the constructor builds them. The given node must
        // not be null, since its getters are read at once.
        this.node = node;
        jTextFieldName.setText(node.getName());
        jTextFieldDirectory.setText(node.getDir());
        jTextFieldExtension.setText(node.getExt());

    }

    /**
     * Displays a file selection dialog for selection of the log directory
     */
    private void selectLogDirPath() {

        // The chooser is created once and reused, so it keeps its state between openings.
        if (fc == null)
            fc = new JFileChooser();

        fc.setDialogTitle(Messages.getString("LogViewerFolderDialog.16"));

        fc.setFileFilter(util.getDirFileFilter());

        // The text in the directory field is applied after the remembered directory, so it takes
        // precedence. The remembered one is used only when the field is empty.
        if (currentDirectory != null)
            fc.setCurrentDirectory(currentDirectory);

        if (jTextFieldDirectory.getText().length() != 0)
            fc.setCurrentDirectory(new File(jTextFieldDirectory.getText()));

        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            File file = fc.getSelectedFile();
            String filename = file.getAbsolutePath();

            // A selection that is not an existing directory leaves the field unchanged, but the
            // browsed folder is still remembered.
            if (file.isDirectory())
                jTextFieldDirectory.setText(filename);

            // The next opening starts in the folder the chooser was showing, not in the chosen
            // directory itself.
            currentDirectory = fc.getCurrentDirectory();
        }

    }

    /**
     * This method initializes jButton2
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton2() {
        if (jButton2 == null) {
            jButton2 = new JButton();
            jButton2.setBounds(365, 45, 25, 22);
            jButton2.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public final void actionPerformed(java.awt.event.ActionEvent e) {
                    selectLogDirPath();
                }

            });
            jButton2.setText("...");
        }
        return jButton2;
    }

    /**
     * Overwrite the hide() Method in order to check the content of the several
     * fields
     */
    @Override
    public final void hide() {

        // Any close that goes through hide() with an empty field drops the node, so getNode()
        // reports no result. After a valid OK all fields are non-empty, and the node is kept.
        if (jTextFieldDirectory.getText().equals("") || jTextFieldExtension.getText().equals("")
                || jTextFieldName.getText().equals("")) node = null;

        super.hide();
    }

}

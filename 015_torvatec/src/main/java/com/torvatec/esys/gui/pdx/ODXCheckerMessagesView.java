package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.tx.OdxCheckMessage;
import com.torvatec.esys.domain.pdx.tx.OdxCheckResult;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * View with all messages of the ODX checker.
 * 
 */
public class ODXCheckerMessagesView extends AbstractView {

    /** Class version for serialization. */
    private static final long serialVersionUID = 3194660448888768462L;

    /** Text field: information (number of faults, number of checks) */
    private JLabel jLabel;

    /** All messages are shown there. */
    private JTable jTable;

    /** Model for the jTable. */
    private MessagesTableModel messagesTableModel;

    /**
     * Creates a new view with the messages of the ODX checker.
     */
    public ODXCheckerMessagesView(Frame framePass) {
        super(framePass);
        initialize();
    }

    /**
     * Initializes this dialog.
     */
    private void initialize() {
        JScrollPane pane = new JScrollPane(getJTable());
        setLayout(new BorderLayout());
        add(getJLabel(), BorderLayout.NORTH);
        add(pane, BorderLayout.CENTER);
        Dimension min = new Dimension(50, 50);
        setMinimumSize(min);
    }

    /**
     * This method initializes jLabel
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel() {
        if (jLabel == null) {
            jLabel = new JLabel();
            jLabel.setPreferredSize(new java.awt.Dimension(100, 21));
        }
        return jLabel;
    }

    /**
     * This method initializes jTable that shows all messages.
     * 
     * @return javax.swing.JTable
     */
    private JTable getJTable() {
        if (jTable == null) {
            jTable = new JTable() {

                private static final long serialVersionUID = -1809786393872601246L;

                public String getToolTipText(MouseEvent mouseEvent) {
                    Point p = mouseEvent.getPoint();
                    int rowIndex = rowAtPoint(p);
                    int colIndex = columnAtPoint(p);
                    // The view row and column are used as model indices directly. This holds only
                    // because no sorter is set and column reordering is turned off.
                    return ((MessagesTableModel)getModel()).getTooltipAt(rowIndex, colIndex);
                }
                
            };
            jTable.setModel(getMessagesTableModel());
            // These four widths match the four columns from getColumnCount. The message column
            // gets the most room.
            jTable.getColumnModel().getColumn(0).setPreferredWidth(100);
            jTable.getColumnModel().getColumn(1).setPreferredWidth(100);
            jTable.getColumnModel().getColumn(2).setPreferredWidth(100);
            jTable.getColumnModel().getColumn(3).setPreferredWidth(400);
            // Column reordering stays off because the tooltip and cell lookups pass view column
            // indices straight to the model's column switch.
            jTable.getTableHeader().setReorderingAllowed(false);
            jTable.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    // Only a double click opens the details of the message in the clicked row.
                    if (evt.getClickCount() == 2) {
                        Point p = evt.getPoint();
                        int rowIndex = jTable.rowAtPoint(p);
                        showMessageDetail(((MessagesTableModel)jTable.getModel())
                                .getValueAt(rowIndex));
                    }
                }
            });
        }
        return jTable;
    }

    /**
     * Shows the details of a message.
     * 
     * @param msg the message to display.
     */
    protected final void showMessageDetail(OdxCheckMessage msg) {
        DialogMessageDetails dlg = new DialogMessageDetails(getFrame(), msg);
        dlg.setVisible(true);
    }

    /**
     * This method initializes "messagesTableModel" that is the model of the table
     * showing all messages.
     * 
     * @return Table Model
     */
    private MessagesTableModel getMessagesTableModel() {
        if (messagesTableModel == null) {
            messagesTableModel = new MessagesTableModel();
        }
        return messagesTableModel;
    }

    /**
     * Model for the table showing all messages.
     * 
     */
    private class MessagesTableModel extends AbstractTableModel {

        /** Class version for serialization. */
        private static final long serialVersionUID = 3091416375472479613L;

        /** All messages to display. */
        private transient List<OdxCheckMessage> messages;

        /**
         * Creates a new table model for showing all messages of an ODX check.
         */
        MessagesTableModel() {
            super();
        }

        /**
         * {@inheritDoc} <br>
         * All cells are uneditable.
         */
        public final boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * {@inheritDoc}
         */
        public final int getColumnCount() {
            return 4;
        }

        /**
         * {@inheritDoc}
         */
        public int getRowCount() {
            // A null list, from a null result or before the first fill, shows zero rows.
            if (messages == null) {
                return 0;
            }
            return messages.size();
        }

        /**
         * {@inheritDoc}
         */
        public final String getColumnName(int column) {
            switch (column) {
            case 0:
                return Messages.getString("OdxCheckerMessagesView.C0");
            case 1:
                return Messages.getString("OdxCheckerMessagesView.C1");
            case 2:
                return Messages.getString("OdxCheckerMessagesView.C2");
            case 3:
                return Messages.getString("OdxCheckerMessagesView.C3");
            default:
                return "";
            }
        }

        /**
         * @param row row number of message.
         * @return the message (line) corresponding to the parameter 'row'.
         */
        public OdxCheckMessage getValueAt(int row) {
            return messages.get(row);
        }

        /**
         * {@inheritDoc}
         */
        public Object getValueAt(int row, int column) {
            switch (column) {
            case 0:
                return messages.get(row).getRule();
            case 1:
                return messages.get(row).getLevelText();
            case 2:
                return buildFileName(messages.get(row).getFilepath());
            case 3:
                return messages.get(row).getMsg();
            default:
                throw new IllegalArgumentException("Column " + column + " not supported.");
            }
        }

        public String getTooltipAt(int row, int column) {
            switch (column) {
            case 0:
                return messages.get(row).getRule();
            case 1:
                return messages.get(row).getLevelText();
            case 2:
                // This is the only column whose tooltip differs from the cell: the tooltip shows
                // the full path, while the cell shows only the name from buildFileName.
                return messages.get(row).getFilepath();
            case 3:
                return messages.get(row).getMsg();
            default:
                throw new IllegalArgumentException("Column " + column + " not supported.");
            }
        }

        /**
         * Builds the short file name from a full file path.
         * 
         * @param checkedFilepath full file path
         * @return the part after the last '/', or the whole path if there is none
         */
        private String buildFileName(String checkedFilepath) {
            // Only '/' counts as a separator. For example, "a/b/c.odx" gives "c.odx", and a path
            // without '/' is shown whole.
            int i = checkedFilepath.lastIndexOf('/');
            if (i == -1) {
                return checkedFilepath;
            } else {
                return checkedFilepath.substring(i + 1);
            }
        }

        /**
         * Sets all messages (lines) to display.
         * 
         * @param msg messages to display, may be null
         */
        public void setData(List<OdxCheckMessage> msg) {
            // The list is kept as given, not copied. The table is told about new content only
            // through fireTableDataChanged here.
            this.messages = msg;
            fireTableDataChanged();
        }
    }

    /**
     * Fills the table with results.
     * 
     * @param result result of an ODX check
     */
    public final void fillTable(OdxCheckResult result) {
        // A null result clears both the rows and the summary label. The model and label already
        // exist here, because the constructor built them through their getters.
        if (result == null) {
            messagesTableModel.setData(null);
            jLabel.setText("");
        } else {
            messagesTableModel.setData(result.getMessages());
            // This builds the summary line, for example "3 errors, 1 warnings;  42 rules checked".
            StringBuilder sb = new StringBuilder();
            sb.append(result.getErrors()).append(" errors, ");
            sb.append(result.getWarnings()).append(" warnings;  ");
            sb.append(result.getRulesSize()).append(" rules checked");
            jLabel.setText(sb.toString());
        }
    }

}

/*
 * A table panel for black/white list settings: the base class's table sits in a scroll pane, with
 * a right-aligned Reset button below it. String cells are drawn in black on light gray whether or
 * not they are selected, and Boolean cells are drawn as centered check boxes. Reset passes
 * straight to the BlackWhiteListController, which must be set with setController before the button
 * is pressed. The model listener, editor and column-width hooks are left empty.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class TalExecutionSettingBlackWhiteView extends AbstractTableView
{

    /**
     * Null until setController is called; only the reset action uses it.
     */
    private BlackWhiteListController controller;

    public TalExecutionSettingBlackWhiteView( final Frame frame )
    {
        super( frame );

        initialize();
    }

    @Override
    protected void initialize()
    {
        this.setLayout( new BorderLayout() );
        JPanel blacklists = new JPanel();
        blacklists.setLayout( new BorderLayout() );
        this.add( blacklists, BorderLayout.CENTER );
        this.setMinimumSize( new Dimension( 200, 200 ) );
        this.setPreferredSize( new Dimension( 375, 285 ) );

        // getJScrollPane comes from AbstractTableView and wraps its table; in the CENTER slot of
        // the BorderLayout it takes all the remaining space.
        blacklists.add( getJScrollPane(), BorderLayout.CENTER );
        JPanel btnPanel = new JPanel();
        // The cast relies on a new JPanel's default layout being FlowLayout; right alignment puts
        // the Reset button at the bottom-right corner.
        FlowLayout flowLayout = (FlowLayout) btnPanel.getLayout();
        flowLayout.setAlignment( FlowLayout.RIGHT );
        btnPanel.add( getResetButton() );
        blacklists.add( btnPanel, BorderLayout.SOUTH );

    }

    private class ResetBWLTableAction extends AbstractView.AbstractGuiAction
    {

        public ResetBWLTableAction()
        {
            putValue( Action.NAME, Messages.getString( "gui.RESET" ) );
        }

        @Override
        protected void doActionPerformed( ActionEvent e, IProgressMonitor monitor ) throws EsysException
        {
            controller.resetBlackWhiteList();

        }

    }

    private JButton getResetButton()
    {
        JButton resetBtn = new JButton();
        // Each call builds a new action and button; the button takes its label from the action's
        // NAME.
        resetBtn.setAction( new ResetBWLTableAction() );
        resetBtn.setEnabled( true );
        return resetBtn;
    }

    @Override
    protected void setModelListener()
    {
        // NOT NEEDED

    }

    @Override
    protected void setCellRenderer()
    {
        // used for String columns
        getTable().setDefaultRenderer( String.class, new StringCellRenderer() );
        // used for checkbox column
        getTable().setDefaultRenderer( Boolean.class, new CheckBoxRenderer() );

    }

    @Override
    protected void setTableEditors()
    {
        // NOT NEEDED

    }

    @Override
    protected void initColumnWidth()
    {
        // NOT NEEDED

    }

    class CheckBoxRenderer extends JCheckBox implements TableCellRenderer
    {

        public CheckBoxRenderer()
        {
            // Not opaque, so the table's own background shows behind the centered check box.
            setOpaque( false );
            setHorizontalAlignment( SwingConstants.CENTER );
        }

        @Override
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column )
        {
            // The cast needs a non-null Boolean; a null cell value would throw a
            // NullPointerException here. The isSelected flag is ignored, so selected rows look the
            // same.
            setSelected( ( (Boolean) value ).booleanValue() );
            return this;
        }
    }

    /**
     * DefaultTableCellRenderer for String cells.
     */
    private class StringCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent( final JTable table, final Object value,
                final boolean isSelected, final boolean hasFocus, final int row, final int column )
        {

            // The super call fills in the text and the selection colors; the fixed gray and black
            // set afterwards replace those colors, so selection is not shown.
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            setBackground( Color.LIGHT_GRAY );
            setForeground( Color.BLACK );
            return this;
        }
    }

    /**
     * @param controller
     *            the controller to set
     */
    public final void setController( BlackWhiteListController controller )
    {
        this.controller = controller;
    }

}

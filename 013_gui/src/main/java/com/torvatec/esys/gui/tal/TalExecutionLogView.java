/*
 * A Swing panel that shows a read-only text log under a fixed-height button row, and also serves
 * as a progress monitor whose only visible effect is writing task messages into that log. The
 * Clear button empties the text area and has the controller clear its events table. The event-type
 * button opens a TalExecutionEventTypesView that is created on first use and reused afterwards,
 * and getSelectedEvents reads its selection. The controller must be set with setController before
 * Clear or the backup action is used. The other monitor methods do nothing, or return fixed
 * values: no error, not canceled, zero errors and a null report.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Konsole zur Anzeige aktueller Meldungen, wie Events, Fehler, etc.
 */
@SuppressWarnings({ "unchecked", "serial" })
public class TalExecutionLogView extends AbstractView implements IProgressMonitor
{

    private JPanel jPanelButtons = null;

    private JButton jButtonClear = null;

    private JScrollPane jScrollPane2 = null;

    private JTextArea jTextAreaLog = null;

    private JCheckBox jCheckBoxEvents = null;

    private JComboBox jComboBoxEventType = null;

    // Null until setController is called; both the Clear listener and BackupDataAction dereference
    // it.
    private TalExecutionModuleController controller;

    private Action actionSelectEventType;

    // Built in the constructor and handed out through the package-private getter; when performed
    // it runs controller.backupData().
    private Action actionBackupData;

    /**
     * @return the actionBackupData
     */
    @SuppressWarnings({ "javadoc" })
    final Action getActionBackupData()
    {
        return actionBackupData;
    }

    /**
     * Erzeugt ein neues GUI.
     * 
     * @param frame
     *            Frame des Parents
     */
    public TalExecutionLogView( final Frame frame )
    {
        super( frame );

        // The actions are built before initialize, so that any later lazy getter, such as the
        // combo box that binds actionSelectEventType, finds them non-null.
        actionSelectEventType = new SelectEventTypeAction();
        actionBackupData = new BackupDataAction();

        initialize();
    }

    private void initialize()
    {
        // A vertical BoxLayout stacks the button row above the log; the row's maximum height of 23
        // pushes all extra height to the scroll pane.
        this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        this.add( getJPanelButtons() );
        this.add( getJScrollPane2() );

        this.setMinimumSize( new Dimension( 200, 300 ) );
        this.setPreferredSize( new Dimension( 562, 400 ) );
    }

    /**
     * Setzt controller-Objekt
     * 
     * @param controller
     */
    final void setController( final TalExecutionModuleController controller )
    {
        this.controller = controller;
    }

    // Sets only a tooltip; its doActionPerformed body is empty, so picking a combo entry runs no
    // work through this action.
    private class SelectEventTypeAction extends AbstractGuiAction
    {
        public SelectEventTypeAction()
        {
            putValue( Action.SHORT_DESCRIPTION, Messages.getString( ("TalExecutionLogView.combo.events") ) );
            setEnabled( true );
        }

        @Override
        protected void doActionPerformed( ActionEvent e, IProgressMonitor monitor ) throws EsysException
        {

        }

    }

    private JPanel getJPanelButtons()
    {
        if ( jPanelButtons == null )
        {
            jPanelButtons = new JPanel();
            // With a null layout, each child keeps the bounds it set itself: Clear at x 0 to 83,
            // the checkbox at 90 to 150 and the event-type button at 150 to 243.
            jPanelButtons.setLayout( null );

            // Minimum, preferred and maximum heights are all 23, so BoxLayout never stretches the
            // row; its width may grow up to 1024.
            jPanelButtons.setMinimumSize( new Dimension( 200, 23 ) );
            jPanelButtons.setPreferredSize( new Dimension( 10, 23 ) );
            jPanelButtons.setMaximumSize( new Dimension( 1024, 23 ) );

            jPanelButtons.add( getJButtonClear(), null );
            jPanelButtons.add( getJCheckBoxEvents(), null );
            jPanelButtons.add( getJButtonEventTypes(), null );
        }
        return jPanelButtons;
    }

    private JButton getJButtonClear()
    {
        if ( jButtonClear == null )
        {
            jButtonClear = new JButton();
            jButtonClear.setBounds( 0, 0, 83, 22 );
            jButtonClear.addActionListener( new ActionListener()
            {
                @Override
                public final void actionPerformed( final ActionEvent e )
                {
                    // The text area exists by now, because initialize builds it through
                    // getJScrollPane2; the controller call that follows needs setController to
                    // have run.
                    jTextAreaLog.setText( "" );

                    // Clear is also reported to the controller
                    controller.clearEventsTable();
                }
            } );
            jButtonClear.setText( Messages.getString( "TalExecutionLogView.clear.name" ) );
            jButtonClear.setToolTipText( Messages.getString( "TalExecutionLogView.clear.description" ) );
        }
        return jButtonClear;
    }

    private JScrollPane getJScrollPane2()
    {
        if ( jScrollPane2 == null )
        {
            // Both scroll bars are always shown, so long lines scroll sideways because the text
            // area does not wrap them.
            jScrollPane2 = new JScrollPane( getJTextAreaLog(), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );
        }
        // The minimum size is reapplied on every call, not only when the pane is first built.
        jScrollPane2.setMinimumSize( new Dimension( 200, 200 ) );
        return jScrollPane2;
    }

    private JTextArea getJTextAreaLog()
    {
        if ( jTextAreaLog == null )
        {
            jTextAreaLog = new JTextArea();
            jTextAreaLog.setEditable( false );
            // The actual jump to the newest line is done in log, which moves the caret to the end.
            jTextAreaLog.setAutoscrolls( true );
        }
        return jTextAreaLog;
    }

    /**
     * Checkbox fuer Events
     * 
     * @return Das Checkbox-Objekt
     */
    public final JCheckBox getJCheckBoxEvents()
    {
        if ( jCheckBoxEvents == null )
        {
            jCheckBoxEvents = new JCheckBox();
            jCheckBoxEvents.setBounds( 90, 0, 60, 22 );
            // Starts checked.
            jCheckBoxEvents.setSelected( true );
            jCheckBoxEvents.setText( Messages.getString( "TalExecView.CheckboxEvents" ) );
        }
        return jCheckBoxEvents;
    }

    /**
     * @return jComboBoxEventType
     */
    public final JComboBox getJComboBoxEventType()
    {
        if ( jComboBoxEventType == null )
        {
            // The model holds the String "All" first and then every PSdZEventType constant, so its
            // items mix types and readers must handle both; "All" is preselected.
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            model.addElement( "All" );

            for ( PSdZEventType element : PSdZEventType.values() )
            {
                model.addElement( element );
            }

            model.setSelectedItem( "All" );

            jComboBoxEventType = new JComboBox();
            jComboBoxEventType.setBounds( 215, 0, 180, 22 );
            jComboBoxEventType.setModel( model );
            // setAction configures the combo from actionSelectEventType and fires that action when
            // the selection changes.
            jComboBoxEventType.setAction( actionSelectEventType );
        }
        return jComboBoxEventType;
    }

    private JButton jButtonEventTypes = null;

    // Created on first click and then reused, so selections made in the view persist between
    // openings.
    private TalExecutionEventTypesView talExecutionEventTypeView = null;

    private JFrame jFrameEventType = null;

    private JButton getJButtonEventTypes()
    {
        if ( jButtonEventTypes == null )
        {
            jButtonEventTypes = new JButton();
            jButtonEventTypes.setBounds( 150, 0, 93, 22 );
            jButtonEventTypes.addActionListener( new java.awt.event.ActionListener()
            {
                @Override
                public final void actionPerformed( final java.awt.event.ActionEvent e )
                {
                    // The return value is ignored; the call is made to create the view if needed
                    // and show it.
                    getTalExecutionEventTypeView();
                }
            } );
            jButtonEventTypes.setText( Messages.getString( "TalExecutionLogView.eventtype.name" ) );
            jButtonEventTypes.setToolTipText( Messages.getString( "TalExecutionLogView.eventtype.description" ) );
        }
        return jButtonEventTypes;
    }

    /**
     * This method initializes talExecutionEventTypeView and shows it
     * 
     * @return com.torvatec.esys.gui.tal.TalExecutionEventTypesView
     */
    private TalExecutionEventTypesView getTalExecutionEventTypeView()
    {
        if ( talExecutionEventTypeView == null )
        {
            talExecutionEventTypeView = new TalExecutionEventTypesView( jFrameEventType, true );
        }

        // The view is positioned relative to the button on every opening, not only the first.
        talExecutionEventTypeView.setLocationRelativeTo( jButtonEventTypes );
        talExecutionEventTypeView.setVisible( true );

        return talExecutionEventTypeView;
    }

    /**
     * Returns the list of selected events, or NULL if the event type view was never opened
     * 
     * @return list of actually selected Events
     */
    public List<String> getSelectedEvents()
    {
        // Returns null, not an empty list, so callers must tell "never opened" apart from "nothing
        // selected".
        if ( talExecutionEventTypeView == null )
        {
            return null;
        }

        return talExecutionEventTypeView.getSelectedEvents();
    }

    /**
     * Meldung in der Protokoll-Ausgabe anzeigen
     * 
     * @param msg
     *            Anzuzeigende Meldung
     */
    public final void log( final String msg )
    {
        // The appended newline ends each entry; moving the caret to the document length afterwards
        // scrolls the view to the newest line.
        jTextAreaLog.append( msg + '\n' );
        jTextAreaLog.setCaretPosition( jTextAreaLog.getDocument().getLength() );
    }

    private class BackupDataAction extends AbstractGuiAction
    {
        /**
         * Default constructor.
         */
        BackupDataAction()
        {
            putValue( Action.NAME, Messages.getString( "MenuExtras.BackupData.name" ) );
            putValue( Action.LONG_DESCRIPTION, Messages.getString( "MenuExtras.BackupData.description" ) );
        }

        @Override
        protected void doActionPerformed( final ActionEvent e, final IProgressMonitor monitor ) throws EsysException
        {
            // Requires setController to have been called.
            controller.backupData();
        }
    }

    /**
     * Writes the task to the log.
     */
    @Override
    public void beginTask( String arg0 )
    {
        // Each task name becomes one log line through log.
        log( arg0 );
    }

    /**
     * {@inheritDoc}.
     */
    public void beginTask( final String msgId, final Object[] arg )
    {
        // Resolves the message id and its arguments through the commons Messages class, not the
        // gui one, then logs the text as a task.
        beginTask( com.torvatec.esys.commons.Messages.getString( msgId, arg, 3 ) );
    }

    /**
     * {@inheritDoc}.
     */
    public Throwable getError()
    {
        // This monitor never reports an error and is never canceled.
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    public boolean isCanceled()
    {
        return false;
    }

    /**
     * {@inheritDoc}.
     */
    public void setCurrent( final int arg0 )
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    public void setEnd( final int arg0 )
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    public void setFinished()
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    public void start()
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setFinishedMessage( final IMessage arg0 )
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void addReport( final String arg0 )
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void addReport( final String arg0, final int prio )
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void addReport( final ErrorObject[] errArr )
    {
        // nothing to do
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int getErrorNumber()
    {
        // Always 0, because incrementErrorNumber does nothing; getReport likewise returns null
        // rather than an empty list.
        return 0;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public List getReport()
    {
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void incrementErrorNumber()
    {
        // nothing to do
    }

}

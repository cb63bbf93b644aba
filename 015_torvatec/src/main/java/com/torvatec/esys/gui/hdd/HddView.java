/*
 * Builds a Swing panel with a URL field, three action buttons and a "CIC" group of two exclusive
 * radio buttons with read-only text fields, and forwards every user action to an HddController.
 * The constructor creates the four Action objects first and then assembles three stacked
 * sub-panels through lazy getters that build each component on first call and cache it in a field.
 * Each action's handler calls a single controller method, so setController must be called before
 * the user can trigger anything. The public getters and setName methods let other code read the
 * URL, reach the components and give them names.
 */
package com.torvatec.esys.gui.hdd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class HddView extends AbstractView
{
    private JPanel          panelUrl;
    private JPanel          panelButtons;
    private JPanel          panelCic;

    private JLabel          labelUrl;
    private JLabel          labelNavd;
    private JLabel          labelEntd;

    private JTextField      textfieldUrl;
    private JTextField      textfieldNavd;
    private JTextField      textfieldEntd;

    private JButton         buttonStart;
    private JButton         buttonCancel;
    private JButton         buttonReadSgbmid;

    private JRadioButton    checkboxNavd;
    private JRadioButton    checkboxEntd;

    private Action          actionStart;
    private Action          actionCancel;
    private Action          actionUrl;
    private Action          actionReadSgbmid;

    /**
     * Set only through setController; every action handler dereferences it directly, so an action
     * fired while it is still null throws a NullPointerException.
     */
    private HddController   controller;

    public HddView( Frame parent )
    {
        super( parent );
        // initialize builds every component here, so after construction each lazy getter returns
        // an existing instance and the setName methods below can use the fields directly.
        initialize( parent );
    }

    public final void setController( HddController controller )
    {
        this.controller = controller;
    }

    /**
     * Goes through the getter rather than the field, so it also works if the text field has not
     * yet been built.
     */
    public final String getUrl()
    {
        return getTextfieldUrl().getText();
    }

    public Action getActionStart()
    {
        return actionStart;
    }

    public Action getActionCancel()
    {
        return actionCancel;
    }

    public Action getActionUrl()
    {
        return actionUrl;
    }

    /**
     * Returns the Action bound to the read button, not the JButton itself.
     */
    public Action getButtonReadSgbmid()
    {
        return actionReadSgbmid;
    }

    private void initialize( Frame parent )
    {

        // Actions must exist before the components that bind them are created
        actionStart = new ActionStart();
        actionCancel = new ActionCancel();
        actionUrl = new ActionUrl();
        actionReadSgbmid = new ActionReadSgbmid();

        // The three panels are stacked top to bottom; a Y_AXIS BoxLayout stretches children up to
        // their maximum size, which is why each panel caps its own height.
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

        add( getPanelUrl() );
        add( getPanelButtons() );
        add( getPanelCic() );
    }

    private JPanel getPanelUrl()
    {
        if( panelUrl == null )
        {
            panelUrl = new JPanel();
            panelUrl.setLayout( new BoxLayout( panelUrl, BoxLayout.LINE_AXIS ) );
            panelUrl.add( getLabelUrl() );
            panelUrl.add( getTextfieldUrl() );
            panelUrl.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
            // The height cap of 31 is the 21-pixel row height plus the 5-pixel top and bottom
            // borders (21 + 5 + 5 = 31), so the row never grows taller when the window does.
            panelUrl.setMaximumSize( new Dimension( 1024, 31 ) );
        }

        return panelUrl;
    }

    private JLabel getLabelUrl()
    {
        if( labelUrl == null )
        {
            labelUrl = new JLabel();
            labelUrl.setLayout( null );
            labelUrl.setPreferredSize( new Dimension( 65, 21 ) );
            labelUrl.setText( Messages.getString( "HddView.labelUrl.name" ) );
        }
        return labelUrl;
    }

    public final JTextField getTextfieldUrl()
    {
        if( textfieldUrl == null )
        {
            textfieldUrl = new JTextField();
            textfieldUrl.setLayout( null );
            textfieldUrl.setPreferredSize( new Dimension( 500, 21 ) );
            // A JTextField fires its action when the user presses Enter, so ActionUrl runs on
            // Enter in the URL field.
            textfieldUrl.setAction( actionUrl );
        }
        return textfieldUrl;
    }

    private JPanel getPanelButtons()
    {
        if( panelButtons == null )
        {
            panelButtons = new JPanel();
            panelButtons.setLayout( new BoxLayout( panelButtons, BoxLayout.LINE_AXIS ) );
            // The buttons sit left to right as read, start, cancel, with 10-pixel gaps between
            // them.
            panelButtons.add( getButtonReadSgmid() );
            panelButtons.add( Box.createHorizontalStrut( 10 ) );
            panelButtons.add( getButtonStart() );
            panelButtons.add( Box.createHorizontalStrut( 10 ) );
            panelButtons.add( getButtonCancel() );
            panelButtons.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
            // The same 21 + 5 + 5 = 31 height cap as the URL panel.
            panelButtons.setMaximumSize( new Dimension( 1024, 31 ) );
        }
        return panelButtons;
    }

    private JButton getButtonReadSgmid()
    {
        if( buttonReadSgbmid == null )
        {
            buttonReadSgbmid = new JButton();
            buttonReadSgbmid.setAction( actionReadSgbmid );
            buttonReadSgbmid.setPreferredSize( new Dimension( 90, 21 ) );
        }
        return buttonReadSgbmid;
    }

    private JButton getButtonStart()
    {
        if( buttonStart == null )
        {
            buttonStart = new JButton();
            buttonStart.setAction( actionStart );
            buttonStart.setPreferredSize( new Dimension( 90, 21 ) );
        }
        return buttonStart;
    }

    private JButton getButtonCancel()
    {
        if( buttonCancel == null )
        {
            buttonCancel = new JButton();
            buttonCancel.setAction( actionCancel );
            buttonCancel.setPreferredSize( new Dimension( 90, 21 ) );
        }
        return buttonCancel;
    }

    private JPanel getPanelCic()
    {
        if( panelCic == null )
        {
            panelCic = new JPanel();
            panelCic.setLayout( new BorderLayout() );

            JPanel innerPanel = new JPanel();
            innerPanel.setLayout( new BoxLayout( innerPanel, BoxLayout.X_AXIS ) );
            innerPanel.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );

            JPanel innerPanelCheckboxes = new JPanel();
            innerPanelCheckboxes.setLayout( new BoxLayout( innerPanelCheckboxes,
                    BoxLayout.Y_AXIS ) );
            // Because the getters cache their result, the same two radio button instances go into
            // this panel and into the ButtonGroup below.
            innerPanelCheckboxes.add( getCheckBoxNavd() );
            innerPanelCheckboxes.add( getCheckBoxEntd() );

            // The group lets at most one of the two radio buttons be selected; at first neither is
            // selected, because none is set selected here.
            final ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add( getCheckBoxNavd() );
            buttonGroup.add( getCheckBoxEntd() );

            JPanel innerPanelLines = new JPanel();
            innerPanelLines.setLayout( new BoxLayout( innerPanelLines,
                    BoxLayout.Y_AXIS ) );

            JPanel line1 = new JPanel();
            line1.add( getLabelNavd() );
            line1.add( getTextfieldNavd() );

            JPanel line2 = new JPanel();
            line2.add( getLabelEntd() );
            line2.add( getTextfieldEntd() );

            innerPanelLines.add( line1 );
            innerPanelLines.add( line2 );

            // The gray titled border frames the whole CIC panel, while the inner panel adds its
            // own 5-pixel padding inside it.
            TitledBorder titledBorder = new TitledBorder( new LineBorder(
                    Color.gray ), "CIC" );
            panelCic.setBorder( titledBorder );
            innerPanel.add( innerPanelCheckboxes );
            innerPanel.add( Box.createHorizontalStrut( 10 ) );
            innerPanel.add( innerPanelLines );
            panelCic.add( innerPanel, BorderLayout.CENTER );
            // Caps the CIC panel at 101 pixels high so the vertical BoxLayout does not stretch it
            // with extra space.
            panelCic.setMaximumSize( new Dimension( 1024, 101 ) );
        }
        return panelCic;
    }

    public final JTextField getTextfieldNavd()
    {
        if( textfieldNavd == null )
        {
            textfieldNavd = new JTextField();
            textfieldNavd.setLayout( null );
            textfieldNavd.setPreferredSize( new Dimension( 200, 21 ) );
            textfieldNavd.setMaximumSize( new Dimension( 200, 21 ) );
            // Disabled and not editable, the field is display-only, so the user cannot change its
            // text; only code reaching it through the public getter can.
            textfieldNavd.setEnabled( false );
            textfieldNavd.setEditable( false );
        }
        return textfieldNavd;
    }

    public final JTextField getTextfieldEntd()
    {
        if( textfieldEntd == null )
        {
            textfieldEntd = new JTextField();
            textfieldEntd.setLayout( null );
            textfieldEntd.setPreferredSize( new Dimension( 200, 21 ) );
            textfieldEntd.setMaximumSize( new Dimension( 200, 21 ) );
            textfieldEntd.setEnabled( false );
            textfieldEntd.setEditable( false );
        }
        return textfieldEntd;
    }

    private JLabel getLabelNavd()
    {
        if( labelNavd == null )
        {
            labelNavd = new JLabel();
            labelNavd.setLayout( null );
            labelNavd.setPreferredSize( new Dimension( 65, 21 ) );
            labelNavd.setText( Messages.getString( "HddView.labelNavd.name" ) );
            // TRAILING alignment pushes the label text against the text field that follows it in
            // the same row.
            labelNavd.setHorizontalAlignment( SwingConstants.TRAILING );
        }
        return labelNavd;
    }

    public final JRadioButton getCheckBoxNavd()
    {
        if( checkboxNavd == null )
        {
            checkboxNavd = new JRadioButton();
            checkboxNavd.setText( Messages.getString( "HddView.checkboxnavd.name" ) );
            checkboxNavd.setLayout( null );
            checkboxNavd.setPreferredSize( new Dimension( 60, 21 ) );
        }
        return checkboxNavd;
    }

    private JLabel getLabelEntd()
    {
        if( labelEntd == null )
        {
            labelEntd = new JLabel();
            labelEntd.setLayout( null );
            labelEntd.setPreferredSize( new Dimension( 65, 21 ) );
            labelEntd.setText( Messages.getString( "HddView.labelEntd.name" ) );
            labelEntd.setHorizontalAlignment( SwingConstants.TRAILING );
        }
        return labelEntd;
    }

    public final JRadioButton getCheckBoxEntd()
    {
        if( checkboxEntd == null )
        {
            checkboxEntd = new JRadioButton();
            checkboxEntd.setText( Messages.getString( "HddView.checkboxentd.name" ) );
            checkboxEntd.setLayout( null );
            checkboxEntd.setPreferredSize( new Dimension( 60, 21 ) );
        }
        return checkboxEntd;
    }

    /**
     * setAction copies NAME into the button text and SHORT_DESCRIPTION into its tooltip, so these
     * two values are what the user sees on the start button.
     */
    private class ActionStart extends AbstractGuiAction
    {
        public ActionStart()
        {
            super();
            putValue( Action.NAME, Messages.getString( "HddView.ActionStart.name" ) );
            putValue( Action.SHORT_DESCRIPTION,
                    Messages.getString( "HddView.ActionStart.description" ) );
        }

        @Override
        protected void doActionPerformed( final ActionEvent event, final IProgressMonitor monitor )
                throws EsysException
        {
            controller.start();
        }

    }

    private class ActionCancel extends AbstractGuiAction
    {
        public ActionCancel()
        {
            super();
            putValue( Action.NAME, Messages.getString( "HddView.ActionCancel.name" ) );
            putValue( Action.SHORT_DESCRIPTION,
                    Messages.getString( "HddView.ActionCancel.description" ) );
        }

        @Override
        protected void doActionPerformed( final ActionEvent event, final IProgressMonitor monitor )
                throws EsysException
        {
            controller.stop();
        }

    }

    /**
     * Sets no NAME, since the text field it is bound to does not display an action's name; it only
     * runs when Enter is pressed in the URL field.
     */
    private class ActionUrl extends AbstractGuiAction
    {
        @Override
        protected void doActionPerformed( final ActionEvent event, final IProgressMonitor monitor )
                throws EsysException
        {
            controller.enableActions();
        }
    }

    private class ActionReadSgbmid extends AbstractGuiAction
    {
        public ActionReadSgbmid()
        {
            super();
            putValue( Action.NAME, Messages.getString( "HddView.ActionReadSgbmid.name" ) );
            putValue( Action.SHORT_DESCRIPTION,
                    Messages.getString( "HddView.ActionReadSgbmid.description" ) );
        }

        @Override
        protected void doActionPerformed( final ActionEvent event, final IProgressMonitor monitor )
                throws EsysException
        {
            controller.readSgbmid();
        }

    }

    /**
     * These setters give components names that other code can look them up by; they use the fields
     * directly and depend on the components built in the constructor.
     */
    public void setNameButtonReadSgbmid( String buttonReadSgbmidName )
    {
        buttonReadSgbmid.setName( buttonReadSgbmidName );
    }

    public void setNameButtonStart( String buttonStartName )
    {
        buttonStart.setName( buttonStartName );
    }

    public void setNameButtonCancel( String buttonCancelName )
    {
        buttonCancel.setName( buttonCancelName );
    }

    public void setNameCheckboxNavd( String checkboxNavdName )
    {
        checkboxNavd.setName( checkboxNavdName );
    }

    public void setNameCheckboxEntd( String checkboxEntdName )
    {
        checkboxEntd.setName( checkboxEntdName );
    }

    public void setNameTextfieldUrl( String textfieldUrlName )
    {
        textfieldUrl.setName( textfieldUrlName );
    }

    public void setNameTextfieldNavd( String textfieldNavdName )
    {
        textfieldNavd.setName( textfieldNavdName );
    }

    public void setNameTextfieldEntd( String textfieldEntdName )
    {
        textfieldEntd.setName( textfieldEntdName );
    }

}

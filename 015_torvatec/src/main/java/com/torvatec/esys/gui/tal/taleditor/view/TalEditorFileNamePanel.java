/*
 * Builds the top control panel of a TAL editor view: a file-name row, side-by-side search and
 * filter boxes, and a row of tree buttons. The constructor creates Actions that extend
 * AbstractView.AbstractGuiAction and binds them to the buttons and the filter checkbox; each
 * doActionPerformed forwards to the TalEditorController (expand, collapse, filter, enableFilter,
 * search or autofill). The controller is not passed in the constructor. Every doActionPerformed
 * dereferences it, so setController must be called before any action fires. Public methods let the
 * owner toggle search editing, set or clear the filter text, and fetch the actions so they can be
 * used elsewhere.
 */
package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The file-name label, text field and open button come from the AbstractFileNamePanel methods
 * called in getPanelFileName.
 */
public class TalEditorFileNamePanel extends AbstractFileNamePanel
{
    /**
     * Kept as a field so that FilterCheckAction can read its selection state when it fires.
     */
    private JCheckBox                    jCheckBoxFilter   = null;
    private final AbstractView           view;
    /**
     * Not final and null until setController is called; every action below reads it when it fires.
     */
    private TalEditorController          controller;
    private final Action                 actionExpand;
    private final Action                 actionCollapse;
    private final Action                 actionFilter;
    private final Action                 actionFilterCheck;
    /**
     * Supplied by FileHandlingSupport rather than created here, unlike the other actions.
     */
    private final Action                 actionTalExecution;
    private final SearchTreeAction       actionSearch;
    private final TalEditorFileNamePanel.AutoFillAction actionAutofill;
    private JTextField                   jTextFieldSearch;
    private JTextField                   jTextFieldFilter;

    public TalEditorFileNamePanel(final AbstractView view, final FileHandlingSupport support)
    {
        // Must be assigned before the actions are created: each action constructor calls
        // view.super(), which uses this field as the enclosing AbstractView instance, and a null
        // view there throws NullPointerException.
        this.view = view;
        actionExpand = new ExpandTreeAction();
        actionCollapse = new CollapseTreeAction();
        actionFilter = new FilterTreeAction();
        actionFilterCheck = new FilterCheckAction();
        actionSearch = new SearchTreeAction();
        actionAutofill = new AutoFillAction();
        actionTalExecution = support.getActionOpenWithModule();
        // Assigned before init so it is already in place when init builds the file-name row.
        setActionOpen(support.getActionOpen());
        // Runs after every action field is set, because the button getters wrap these fields;
        // calling it earlier would bind buttons to null actions.
        init();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.esys.gui.component.AbstractFileNamePanel#init()
     */
    @Override
    protected void init()
    {
        // The file-name row is NORTH, the search and filter boxes take the stretchable CENTER, and
        // the button row is SOUTH.
        setLayout(new BorderLayout());
        add(getPanelFileName(), BorderLayout.NORTH);
        add(getPanelSettings(), BorderLayout.CENTER);
        add(getPanelButtons(), BorderLayout.SOUTH);
    }    

    private final JPanel getPanelFileName()
    {
        final JPanel panel = new JPanel(new GridBagLayout());

        // 5-pixel margin on the top, left and right, and none on the bottom, so the row sits close
        // to the settings panel below it.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

        // Two constraint sets: the fixed one (weightx 0, no fill) for the label and button, and
        // the variable one (weightx 1, horizontal fill, 5-pixel right inset) for the text field,
        // so all extra width goes to the field. The default gridx of RELATIVE places the
        // components left to right in add order.
        final GridBagConstraints gridBagConstraintsFix = new GridBagConstraints();
        gridBagConstraintsFix.anchor = GridBagConstraints.WEST;
        gridBagConstraintsFix.weightx = 0.0;
        gridBagConstraintsFix.gridwidth = 1;

        final GridBagConstraints gridBagConstraintsVariable = new GridBagConstraints();
        gridBagConstraintsVariable.anchor = GridBagConstraints.WEST;
        gridBagConstraintsVariable.weightx = 1.0;
        gridBagConstraintsVariable.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsVariable.gridwidth = 1;
        gridBagConstraintsVariable.insets = new Insets(0, 0, 0, 5);

        panel.add(getFileNameLabel(), gridBagConstraintsFix);
        panel.add(getFileNameTextfield(), gridBagConstraintsVariable);
        panel.add(getJButtonOpen(), gridBagConstraintsFix);

        return panel;
    }

    private final JPanel getPanelSettings()
    {
        final JPanel panel = new JPanel();

        panel.setLayout(new GridBagLayout());

        // The same constraints are reused for both boxes. With RELATIVE placement they sit side by
        // side in one row, and their equal weightx of 1.0 splits any extra width evenly between
        // them.
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        panel.add(getPanelTextSearch(), gridBagConstraints);
        panel.add(getPanelFilter(), gridBagConstraints);

        return panel;
    }

    private final JPanel getPanelButtons()
    {
        final JPanel panel = new JPanel();

        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(SystemColor.control);

        panel.add(getJButtonExpand());
        panel.add(getJButtonCollapse());
        // Uses the action taken from FileHandlingSupport; see getJButtonTalExecute for its initial
        // state.
        panel.add(getJButtonTalExecute());

        return panel;
    }

    private final JPanel getPanelTextSearch()
    {
        final JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Messages.getString("TalFileNamePanel.search")));
        final GridBagConstraints gridBagConstraintsFix = new GridBagConstraints();
        gridBagConstraintsFix.anchor = GridBagConstraints.WEST;
        gridBagConstraintsFix.weightx = 0.0;
        gridBagConstraintsFix.gridwidth = 1;
        // A 1-pixel bottom inset on the label and the search button.
        gridBagConstraintsFix.insets = new Insets(0, 0, 1, 0);

        final GridBagConstraints gridBagConstraintsVariable = new GridBagConstraints();
        gridBagConstraintsVariable.anchor = GridBagConstraints.WEST;
        gridBagConstraintsVariable.weightx = 1.0;
        gridBagConstraintsVariable.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsVariable.gridwidth = 1;
        gridBagConstraintsVariable.insets = new Insets(0, 0, 0, 5);

        panel.add(getSearchLabel(), gridBagConstraintsFix);
        panel.add(getJTextFieldSearch(), gridBagConstraintsVariable);
        panel.add(getJButtonSearch(), gridBagConstraintsFix);

        return panel;
    }

    private final JPanel getPanelFilter()
    {
        final JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Messages.getString("TalFileNamePanel.filter")));
        final GridBagConstraints gridBagConstraintsFix = new GridBagConstraints();
        gridBagConstraintsFix.anchor = GridBagConstraints.WEST;
        gridBagConstraintsFix.weightx = 0.0;
        gridBagConstraintsFix.gridwidth = 1;

        final GridBagConstraints gridBagConstraintsVariable = new GridBagConstraints();
        gridBagConstraintsVariable.anchor = GridBagConstraints.WEST;
        gridBagConstraintsVariable.weightx = 1.0;
        gridBagConstraintsVariable.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsVariable.gridwidth = 1;
        gridBagConstraintsVariable.insets = new Insets(0, 0, 0, 5);

        panel.add(getFilterLabel(), gridBagConstraintsFix);
        panel.add(getJTextFieldFilter(), gridBagConstraintsVariable);
        panel.add(getJButtonFilter(), gridBagConstraintsFix);
        // The checkbox comes after the filter button in the same row, with the same fixed
        // constraints.
        panel.add(getJCheckBoxFilter(), gridBagConstraintsFix);

        return panel;
    }

    private JLabel getSearchLabel()
    {
        final JLabel searchLabel = new JLabel();
        // Gives the label no layout manager for child components.
        searchLabel.setLayout(null);
        searchLabel.setMaximumSize(new Dimension(80, 21));
        searchLabel.setPreferredSize(new Dimension(65, 21));
        searchLabel.setText(Messages.getString("TalFileNamePanel.search.label"));
        searchLabel.setBackground(SystemColor.control);
        return searchLabel;
    }
    
    private JLabel getFilterLabel()
    {
        final JLabel label = new JLabel();
        label.setLayout(null);
        label.setPreferredSize(new Dimension(70, 21));
        label.setText(Messages.getString("TalFileNamePanel.filter.label"));
        label.setBackground(SystemColor.control);
        return label;
    }
    
    /**
     * Created once and kept in a field so that enableTextSearch can reach it later; it is null
     * before init runs.
     */
    private JTextField getJTextFieldSearch()
    {
        if (jTextFieldSearch == null) 
        {
            jTextFieldSearch = new JTextField();
            jTextFieldSearch.addKeyListener(new KeyAdapter() 
            {
                public void keyTyped(KeyEvent event) 
                {
                    // The Enter key arrives in keyTyped as '\n'. A new ActionEvent copies the key
                    // event's source, id, time and modifiers with a null command, and the search
                    // action is called directly, as the search button would do.
                    if(event.getKeyChar()=='\n') 
                    {
                        actionSearch.actionPerformed(new ActionEvent(event.getSource(), event.getID(), null, event.getWhen(), event.getModifiers()));
                    }
                }
            });
            jTextFieldSearch.setPreferredSize(new Dimension(150, 21));
            // Starts read-only; enableTextSearch(true) makes it editable.
            jTextFieldSearch.setEditable(false);
        }
        return jTextFieldSearch;
    }
    
    private JTextField getJTextFieldFilter()
    {
        if (jTextFieldFilter == null) 
        {
            jTextFieldFilter = new JTextField();
            // Preferred and maximum width are both 500 and the minimum is 150, so the grid bag can
            // shrink the field to 150 pixels when space is short.
            jTextFieldFilter.setPreferredSize(new Dimension(500, 21));
            jTextFieldFilter.setMinimumSize(new Dimension(150, 21));
            jTextFieldFilter.setMaximumSize(new Dimension(500, 21));
            // Read-only; within this panel its text changes only through setFilterText and
            // resetFilterText.
            jTextFieldFilter.setEditable(false);
        }
        return jTextFieldFilter;
    }

    private JButton getJButtonSearch()
    {
        // Each call creates a new button bound to the shared action, so changing the action's
        // enabled state also enables or disables this button.
        return new JButton(actionSearch);
    }   
    
    private JButton getJButtonExpand()
    {
        return new JButton(actionExpand);
    }
    
    private JButton getJButtonCollapse()
    {
        return new JButton(actionCollapse);
    }  
    
    private JButton getJButtonFilter()
    {
        return new JButton(actionFilter);
    }	
    
    private JButton getJButtonTalExecute()
    {
        // The button starts disabled whatever the action's state is, but a later change to the
        // action's enabled property still reaches it through the Action binding.
        final JButton button = new JButton(actionTalExecution);
        button.setEnabled(false);
        // Replaces the text the button took from the action's NAME value.
        button.setText(Messages.getString("TalView.15"));
        return button;
    }
    
    private JCheckBox getJCheckBoxFilter()
    {
    	if (jCheckBoxFilter == null) 
        {
    		// Clicking toggles the selection before the action event fires, so FilterCheckAction
    		// reads the new state.
    		jCheckBoxFilter = new JCheckBox(actionFilterCheck);
        }
        return jCheckBoxFilter;
    }
    
    /**
     * Every action here is an inner subclass of AbstractView.AbstractGuiAction, so its constructor
     * has to call super with the panel's view as the enclosing instance.
     */
    private class ExpandTreeAction extends AbstractView.AbstractGuiAction
    {
        protected ExpandTreeAction()
        {
            view.super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.expand.description"));
            // NAME sets the button caption and SHORT_DESCRIPTION its tooltip, both read from the
            // message bundle.
            putValue(Action.NAME, Messages.getString("TalFileNamePanel.expand.name"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt
		 * .event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor progressMonitor) throws EsysException
        {
            // Throws NullPointerException if setController has not been called yet.
            controller.expand();
        }
    }
    
    private class CollapseTreeAction extends AbstractView.AbstractGuiAction
    {
        protected CollapseTreeAction()
        {
            view.super();
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.collapse.description"));
            putValue(Action.NAME, Messages.getString("TalFileNamePanel.collapse.name"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt
		 * .event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor progressMonitor) throws EsysException
        {
            controller.collapse();
        }
    }    
    
    private class FilterTreeAction extends AbstractView.AbstractGuiAction
    {
        protected FilterTreeAction()
        {
            view.super();
            putValue(Action.NAME, Messages.getString("TalFileNamePanel.filter.preferences.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.filter.preferences.description"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor progressMonitor) throws EsysException
        {
        	// Runs the controller's filter operation; the filter text field itself is only filled
        	// later through setFilterText.
        	controller.filter();
        }
    }  
    
    private class FilterCheckAction extends AbstractView.AbstractGuiAction
    {
        protected FilterCheckAction()
        {
            view.super();
            putValue(Action.NAME, Messages.getString("TalFileNamePanel.filter.enable.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.filter.enable.description"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor progressMonitor) throws EsysException
        {
        	// Reads the checkbox field directly, so even when this action is fired from elsewhere
        	// through getActionFilterCheck, it passes the checkbox's current state.
        	controller.enableFilter(jCheckBoxFilter.isSelected());
        }
    } 
    
    private class SearchTreeAction extends AbstractView.AbstractGuiAction 
    {
        protected SearchTreeAction() 
        {
            view.super();
            putValue(Action.NAME, Messages.getString("TalFileNamePanel.search.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.search.description"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor progressMonitor) throws EsysException 
        {
        	// A false result from the controller makes the panel show an information dialog; a
        	// true result needs no further action here.
        	if(!controller.search(jTextFieldSearch.getText(), true)) 
        	{
        		// The dialog is owned by the view's frame, uses the bundle's alert title, and
        		// blocks until the user closes it.
        		JOptionPane.showMessageDialog(view.getFrame(), Messages.getString("TalFileNamePanel.search.warning"), Messages.getString("gui.ALERT"), JOptionPane.INFORMATION_MESSAGE);       		
        	}
        }
    } 
    
    private class AutoFillAction extends AbstractView.AbstractGuiAction 
    {
        protected AutoFillAction() 
        {
            view.super();
            putValue(Action.NAME, Messages.getString("TalFileNamePanel.modify.name"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.modify.description"));
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent actionEvent, final IProgressMonitor progressMonitor) throws EsysException 
        {
        	// Forwards to the controller's autofill operation; this action is obtained through
        	// getActionAutofill.
        	controller.autofill();
        }
    } 

    /**
     * Sets the controller.
     * 
     * @param controller controller
     */
    public final void setController(final TalEditorController controller)
    {
        // Must be called before any action fires; it can be replaced at any time, and later
        // actions use the new controller.
        this.controller = controller;
    }

    /**
     * Assigns provided state to text search.
     * 
     * @param state State to assign
     */
    public final void enableTextSearch(final Boolean state)
    {
        // Does nothing before init has created the field. A null state throws NullPointerException
        // when it is unboxed for setEditable.
        if (jTextFieldSearch != null)
        {
            jTextFieldSearch.setEditable(state);
        }
    }

    /**
     * Provides a given settings text to a text filter component.
     * 
     * @param settings Settings text to provide
     */
    public final void setFilterText(final String settings)
    {
        if (jTextFieldFilter != null)
        {
        	// Swing treats a null text like an empty one, so passing null just clears the field.
        	jTextFieldFilter.setText(settings);
        }
    }

    /**
     * Resets a configured text of filter textfield.
     */
    public final void resetFilterText()
    {
    	if (jTextFieldFilter != null)
        {
    		// Same effect as setFilterText(""), with the same guard against calling it before
    		// init.
    		jTextFieldFilter.setText("");
        }
    }
    /**
     * Returns a collapse tree action.
     * 
     * @return a collapse tree action
     */
    public final Action getActionCollapse()
    {
        return actionCollapse;
    }
    
    /**
     * Returns an expand tree action.
     * 
     * @return Expand tree action.
     */
    public final Action getActionExpand()
    {
        // The same instance as the one bound to the expand button, so disabling it here also
        // disables that button.
        return actionExpand;
    }
    
    /**
     * Returns a filter tree action.
     * 
     * @return a filter tree action
     */
    public final Action getActionFilter()
    {
        return actionFilter;
    }
    
    /**
     * Returns a filter check action
     * 
     * @return a filter check action
     */
    public final Action getActionFilterCheck()
    {
        return actionFilterCheck;
    }
    
    /**
     * Returns the search tree action.
     * 
     * @return search tree action
     */
    public Action getActionSearch() 
    {
        // The same instance used by the search button and the Enter-key handler, so state changes
        // made through this reference affect both.
        return actionSearch;
    }
    
    /**
     * Get autofill Action
     * 
     * @return autofill action
     */
    public Action getActionAutofill() 
    {
        return actionAutofill;
    }
    
}

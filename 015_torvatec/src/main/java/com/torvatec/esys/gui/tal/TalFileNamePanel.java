package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
 * Custom version of FileNamePanel for the TalView.
 *
 */
public class TalFileNamePanel extends FileNamePanel {
    /**
     * Kept as a single instance because FilterCheckAction reads its selection.
     */
    private JCheckBox jCheckBoxFilter = null;
    private AbstractView view;
    /**
     * Null until setController is called. Every action below dereferences it, so it must be set
     * before any button or the Enter key fires an action.
     */
    private TalController controller;
    private Action actionExpand;
    private Action actionCollapse;
    private Action actionFilter;
    private Action actionFilterCheck;
    private FileHandlingSupport support;
    private JTextField jTextFieldSearch;
    private JLabel searchLabel;
    private SearchTreeAction actionSearch;
    private AutoFillAction actionAutofill;
    
    /**
     * @param view View using this panel.
     * @param support File handling support to support the save/open procedures.
     */
    public TalFileNamePanel(final AbstractView view, final FileHandlingSupport support) {
        // support is dereferenced here, before the field is assigned, so it must not be null.
        super(support.getActionOpen());
        // Assigned before the actions are created. Each action constructor calls view.super(),
        // which binds the action to this view as its enclosing instance.
        this.view = view;
        this.actionExpand = new ExpandTreeAction();
        this.actionCollapse = new CollapseTreeAction();
        this.actionFilter = new FilterTreeAction();
        this.actionFilterCheck = new FilterCheckAction();
        this.actionSearch = new SearchTreeAction();
        this.actionAutofill = new AutoFillAction();
        // The actions and support must exist before init(), which builds the buttons around them.
        this.support = support;
        init();
    }
    
    private void init() {
        this.setLayout(new BorderLayout());
        this.add(getPanelFileName(), BorderLayout.NORTH);
        this.add(getPanelButtons(), BorderLayout.SOUTH);
    }
    
    /* (non-Javadoc)
     * @see com.torvatec.esys.gui.component.FileNamePanel#initialize()
     */
    @Override
    protected void initialize() {
        /* do nothing */
    }
    
    /**
     * @return Panel with buttons relevant to Tal View.
     */
    public final JPanel getPanelButtons() {
        // Builds a fresh panel and a fresh search field on every call. Buttons from different
        // calls share the same actions, and the search action reads the field from the latest
        // call.
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.setBackground(SystemColor.control);
        panel.add(getSearchLabel());
        panel.add(getJTextFieldSearch());
        panel.add(getJButtonSearch());
        panel.add(getJButtonExpand());
        panel.add(getJButtonCollapse());
        panel.add(getJButtonTalExecute());
        panel.add(getJCheckBoxFilter());
        panel.add(getJButtonFilter());
        panel.add(getJButtonAutofill());
        return panel;
    }
    
    /**
     * @return Panel containing the filename 
     * with textfield, label and open button.
     */
    private JPanel getPanelFileName() {
        JPanel panel = new JPanel(new BorderLayout());
        // Padding of 5 pixels on top, left and right, and none at the bottom, so the button row
        // follows directly.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        panel.add(getFileNameLabel(), BorderLayout.WEST);
        panel.add(getFileNameTextfield(), BorderLayout.CENTER);
        panel.add(getJButtonGuiOpen(), BorderLayout.EAST);
        return panel;
    }
    
    /**
     * @return the label for the search text field.
     */
    private JLabel getSearchLabel() {
        if (searchLabel == null) {
            searchLabel = new JLabel();
            searchLabel.setLayout(null);
            // Preferred, minimum and maximum size are all 60 by 21, so the row layout never
            // resizes the label.
            searchLabel.setPreferredSize(new Dimension(60, 21));
            searchLabel.setText(Messages.getString("TalFileNamePanel.search.label")); //$NON-NLS-1$
            searchLabel.setMinimumSize(new Dimension(60, 21));
            searchLabel.setMaximumSize(new Dimension(60, 21));
            searchLabel.setBackground(SystemColor.control);
        }
        return searchLabel;
    }
    
    /**
     * @return the text field for the search word.
     */
    private JTextField getJTextFieldSearch() {
        // Replaces the stored field on each call, so SearchTreeAction reads the text of the most
        // recently created field.
        jTextFieldSearch = new JTextField();
        jTextFieldSearch.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent event) {
                // A typed Enter runs the same search as the button. The key event is repackaged as
                // an ActionEvent with the same source, id, time and modifiers and no command
                // string.
                if (event.getKeyChar() == '\n') 
                    actionSearch.actionPerformed(new ActionEvent(event.getSource(), event.getID(),
                        null, event.getWhen(), event.getModifiers()));
            }
        });
        jTextFieldSearch.setPreferredSize(new Dimension(100, 21));
        return jTextFieldSearch;
    }
    
    /**
     * @return Button, which performs the tree search.
     */
    private JButton getJButtonSearch()  {
        JButton jButtonSearch = new JButton(actionSearch);
        return jButtonSearch;
    }

    /**
     * @return Button, which performs the tree autofill.
     */
    private JButton getJButtonAutofill() {
        JButton jButtonAutofill = new JButton(actionAutofill);
        // Hidden, so autofill is reachable only through getActionAutofill.
        jButtonAutofill.setVisible(false);
        return jButtonAutofill;
    }

    /**
     * @return Button, which unfolds the filter tree so that all nodes are shown.
     */
    private JButton getJButtonExpand()  {
        JButton jButton = new JButton(actionExpand);
        return jButton;
    }
    
    /**
     * @return Button, which folds the filter tree so that only the top node is shown.
     */
    private JButton getJButtonCollapse() {
        JButton jButtonCollapse = new JButton(actionCollapse);
        return jButtonCollapse;
    }
    
    /**
     * @return Button, which opens the filter preferences dialog.
     */
    private JButton getJButtonFilter() {
        JButton jButtonFilter = new JButton(actionFilter);
        return jButtonFilter;
    }

    /**
     * @return Button, which performs TAL execution.
     */
    private JButton getJButtonTalExecute() {
        JButton jButtonTalExecute = new JButton(support.getActionOpenWithModule());
        // Starts disabled whatever state the shared open action has. The text replaces the name
        // the action supplies.
        jButtonTalExecute.setEnabled(false);
        jButtonTalExecute.setText(Messages.getString("TalView.15")); //$NON-NLS-1$
        return jButtonTalExecute;
    }
    
    /**
     * @return the check box, which enables or disables the filtering.
     */
    private JCheckBox getJCheckBoxFilter() {
        if (jCheckBoxFilter == null) {
            jCheckBoxFilter = new JCheckBox(actionFilterCheck);
        }
        return jCheckBoxFilter;
    }

    /**
     *  Action to open (i.e. unfold) the filter tree (so that all nodes are visible)
     */
    private class ExpandTreeAction extends AbstractView.AbstractGuiAction {
        protected ExpandTreeAction() {
            // Qualified superclass constructor call: the inner action class of AbstractView gets
            // view as its outer instance.
            view.super();
            putValue(SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.expand.description")); 
            putValue(NAME, Messages.getString("TalFileNamePanel.expand.name")); 
        }

        /* (non-Javadoc)
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, 
         * com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
            controller.expand();
        }
    }
    
    /**
     * Action to fold (i.e. collapse) the filter tree.
     */
    private class CollapseTreeAction extends AbstractView.AbstractGuiAction {
        protected CollapseTreeAction() {
            view.super();
            putValue(SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.collapse.description")); 
            putValue(NAME, Messages.getString("TalFileNamePanel.collapse.name")); 
        }

        /* (non-Javadoc)
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, 
         * com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
            controller.collapse();
        }
    }
    
    /**
     * Action to open the TAL filter dialog for customising the filter settings.
     */
    private class FilterTreeAction extends AbstractView.AbstractGuiAction {
        protected FilterTreeAction() {
            view.super();
            putValue(NAME, Messages.getString("TalFileNamePanel.filter.preferences.name")); 
            putValue(SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.filter.preferences.description")); 
        }

        /* (non-Javadoc)
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, 
         * com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
            controller.filter();
        }
    }
    
    /**
     * Action to switch the filtering on or off.
     */
    private class FilterCheckAction extends AbstractView.AbstractGuiAction {
        protected FilterCheckAction() {
            view.super();
            putValue(NAME, Messages.getString("TalFileNamePanel.filter.enable.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.filter.enable.description"));
        }

        /* (non-Javadoc)
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, 
         * com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
            // A check box toggles its selection before firing its action, so this passes the new
            // state.
            controller.enableFilter(jCheckBoxFilter.isSelected());
        }
    }
    
    private class SearchTreeAction extends AbstractView.AbstractGuiAction {
        protected SearchTreeAction() {
            view.super();
            putValue(NAME, Messages.getString("TalFileNamePanel.search.name")); 
            putValue(SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.search.description")); 
        }

        /* (non-Javadoc)
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, 
         * com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
            // A false result is reported in an information dialog over the view's frame; a true
            // result shows nothing here.
            if (!controller.search(jTextFieldSearch.getText(), true)) {
                JOptionPane.showMessageDialog(view.getFrame(), Messages.getString("TalFileNamePanel.search.warning"), Messages.getString("gui.ALERT"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$                            
            }
        }
    }
    
    /**
     * Action to autofill the filter tree; its button is hidden.
     */
    private class AutoFillAction extends AbstractView.AbstractGuiAction {
        protected AutoFillAction() {
            view.super();
            putValue(NAME, Messages.getString("TalFileNamePanel.modify.name")); 
            putValue(SHORT_DESCRIPTION, Messages.getString("TalFileNamePanel.modify.description")); 
        }

        /* (non-Javadoc)
         * @see com.torvatec.esys.gui.AbstractView.AbstractGuiAction#doActionPerformed(java.awt.event.ActionEvent, 
         * com.torvatec.esys.domain.IProgressMonitor)
         */
        @Override
        protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException {
            controller.autofill();
        }
    }

    /**
     * Sets the controller using this panel.
     * @param controller Controller reference.
     */
    public final void setController(final TalController controller) {
        this.controller = controller;
    }
    
    /**
     * @return action to fold the filter tree.
     */
    public final Action getActionCollapse() {
        return actionCollapse;
    }
    
    /**
     * @return action to open (i.e. extend) the filter tree.
     */
    public final Action getActionExpand() {
        return actionExpand;
    }
    
    /**
     * @return action to open the TAL filter dialog.
     */
    public final Action getActionFilter() {
        return actionFilter;
    }
    
    /**
     * @return action to switch filtering on and off.
     */
    public final Action getActionFilterCheck() {
        return actionFilterCheck;
    }
    
    /**
     * @return action performed when pressing the search button.
     */
    public Action getActionSearch() {
        return actionSearch;
    }
    
    /**
     * @return action for the autofill of the filter tree.
     */
    public Action getActionAutofill() {
        return actionAutofill;
    }
 }

package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.AbstractView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Container for the TAL execution module; its content is a single tabbed pane filled through
 * addTab.
 */
public class TalExecutionModuleView extends AbstractView {

    /** Unique serial version ID. */
    private static final long serialVersionUID = 6701742408036167548L;

    /** The tabbed pane containing the tab views. */
    private JTabbedPane tabbedPane;

    /**
     * Constructor.
     * 
     * @param frame
     *            the parent frame
     */
    public TalExecutionModuleView(final Frame frame) {
        super(frame);
        init();
    }

    /**
     * Initializes the GUI.
     */
    private final void init() {
        setMinimumSize(new Dimension(200, 300));
        setPreferredSize(new Dimension(250, 400));
        setLayout(new BorderLayout());
        add(getJPanelMain(), BorderLayout.CENTER);
    }

    /**
     * Returns the main panel.
     * 
     * @return the main panel
     */
    private JPanel getJPanelMain() {
        JPanel jPanelMain = new JPanel();
        jPanelMain.setLayout(new BorderLayout());
        jPanelMain.add(getJTabbedPane(), BorderLayout.CENTER);
        return jPanelMain;
    }

    /**
     * Returns the tabbed pane of the tal execution module.
     * 
     * @return the tabbed pane
     */
    public final JTabbedPane getJTabbedPane() {
        // The constructor already creates the pane through getJPanelMain. The null guard keeps
        // later calls returning that same instance.
        if (tabbedPane == null) {
            tabbedPane = new JTabbedPane();
        }
        return tabbedPane;
    }

    /**
     * Add a tab with the specified name and content.
     * 
     * @param name
     *            the name of the tab
     * @param component
     *            the content, i.e. the component displayed in the tab
     */
    public final void addTab(final String name, final Component component) {
        // Tabs appear in the order in which addTab is called.
        getJTabbedPane().add(name, component);
    }

}

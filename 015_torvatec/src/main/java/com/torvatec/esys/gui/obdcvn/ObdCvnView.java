/*
 * Swing panel in the coding area with Read, Calculate and Compare buttons plus matching
 * context-menu items. Each button and its menu item share one Action, so ObdActionController can
 * enable or disable both at once. Each action first runs the controller's connection, FA and
 * selection checks and then delegates the work to the controller. An EsysException from that work
 * becomes a report on the progress monitor, while one from the checks propagates to the progress
 * action base class. setController must attach an ObdActionController before any action runs, and
 * it also hands the view back to that controller.
 */
package com.torvatec.esys.gui.obdcvn;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.cvnr.CvnReportLogic;
import com.torvatec.esys.domain.jaxb.cvnr.TcvnReport;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.coding.CodingView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ObdCvnView extends CodingView.AbstractCodingActionView {

    private static final long serialVersionUID = 4098245566857572349L;

    /**
     * Transient like the controller below, so they are left out of serialization; each Action is
     * shared by one button and one menu item.
     */
    transient Action actionRead;
    transient Action actionCalculate;
    transient Action actionCompare;

    /**
     * Null until setController runs; every action dereferences it, so a controller must be
     * attached before any button or menu item is used.
     */
    private transient ObdActionController controller;

    private JButton buttonRead;
    private JButton buttonCalculate;
    private JButton buttonCompare;

    private JMenuItem menuItemRead;
    private JMenuItem menuItemCalculate;
    private JMenuItem menuItemCompare;

    /**
     * Takes its title from the "ObdCvnView.title" message; both constructors end in init, which
     * builds the actions, buttons and menu items.
     */
    public ObdCvnView(final Frame frame) {
        super(frame, Messages.getString("ObdCvnView.title"));
        init();

    }

    /**
     * init Method to define all Elements of GUI Example:
     *
     * <pre>
     * <code>
     * +--------------------------+
     * + Read | Calculate         +
     * +--------------------------+  // rigid area
     * + Compare                  +
     * +--------------------------+
     * + Dummy Panel              +
     * +--------------------------+
     * </code>
     * </pre>
     *
     */
    private void init() {

        this.actionRead = new ActionRead();
        this.actionCalculate = new ActionCalculate();
        this.actionCompare = new ActionCompare();

        // Buttons and menu items take name, tooltip and enabled state from the shared Action, so
        // one setEnabled call in checkButtons covers both.
        this.buttonRead = new JButton(this.actionRead);
        this.buttonCalculate = new JButton(this.actionCalculate);
        this.buttonCompare = new JButton(this.actionCompare);

        this.menuItemRead = new JMenuItem(this.actionRead);
        this.menuItemCalculate = new JMenuItem(this.actionCalculate);
        this.menuItemCompare = new JMenuItem(this.actionCompare);

        // create main-layout with one column
        final BoxLayout layout = new BoxLayout(this, BoxLayout.Y_AXIS);
        setLayout(layout);

        // create one row with two buttons for reading and calulating ObdCvns
        final JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.X_AXIS));
        // One 5-pixel horizontal gap is reused for the left margin and the button spacing in both
        // rows.
        final Dimension rigidDimension = new Dimension(5, 0);
        upperPanel.add(Box.createRigidArea(rigidDimension));
        upperPanel.add(this.buttonRead);
        upperPanel.add(Box.createRigidArea(rigidDimension));

        this.buttonRead.setAlignmentX(Component.LEFT_ALIGNMENT);
        upperPanel.add(this.buttonCalculate);
        // An empty JPanel at the end of a row takes up the leftover width in the BoxLayout, which
        // keeps the buttons pushed to the left.
        upperPanel.add(new JPanel());
        add(upperPanel);

        // add vertical rigid area
        add(Box.createRigidArea(new Dimension(0, 5)));

        // create one row with a button for comparing ObdCvns
        final JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new BoxLayout(lowerPanel, BoxLayout.X_AXIS));
        lowerPanel.add(Box.createRigidArea(rigidDimension));
        lowerPanel.add(this.buttonCompare);
        lowerPanel.add(Box.createRigidArea(rigidDimension));
        lowerPanel.add(new JPanel());
        add(lowerPanel);
        // The last empty panel likewise absorbs spare height, so the two button rows stay at the
        // top.
        add(new JPanel());


    }

    /**
     * Constructor.
     *
     * @param frame
     *            owner-frame for this view
     * @param title
     *            title for this view
     */
    public ObdCvnView(final Frame frame, final String title) {
        super(frame, title);
        init();
    }

    public Action getActionRead() {
        return this.actionRead;
    }

    public Action getActionCalulate() {
        return this.actionCalculate;
    }

    public Action getActionCompare() {
        return this.actionCompare;
    }

    public JMenuItem getMenuItemRead() {
        return this.menuItemRead;
    }

    public JMenuItem getMenuItemCalculate() {
        return this.menuItemCalculate;
    }

    public JMenuItem getMenuItemCompare() {
        return this.menuItemCompare;
    }

    /**
     * Starts reading OBD CVNs for the selected ECUs once the connection, FA and selection checks
     * pass.
     */
    private class ActionRead extends AbstractView.AbstractGuiProgressAction {

        private static final long serialVersionUID = 4533147199114360680L;

        ActionRead() {
            super();
            putValue(Action.NAME, Messages.getString("ObdCvnView.action.read"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ObdCvnView.action.read"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // The checks run outside the try block, so an EsysException they throw, such as the
            // "G174" one from checkNodeSelected for an empty selection, leaves doActionPerformed
            // instead of becoming a monitor report.
            ObdCvnView.this.controller.checkConnection();
            ObdCvnView.this.controller.checkFaActivated();
            ObdCvnView.this.controller.checkNodeSelected();
            try {
                ObdCvnView.this.controller.readObdCvn(monitor);
            } catch (EsysException e) {
                // A failure of the read itself is converted by the error handler into a report on
                // the monitor and counted as an error; the action then ends normally.
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
                monitor.incrementErrorNumber();
            }
        }
    }

    /**
     * Same check sequence and error handling as ActionRead, but it delegates to the calculation,
     * which also uses the activated FA.
     */
    private class ActionCalculate extends AbstractView.AbstractGuiProgressAction {

        private static final long serialVersionUID = 2188157513970210021L;

        ActionCalculate() {
            super();
            putValue(Action.NAME, Messages.getString("ObdCvnView.action.calculate"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ObdCvnView.action.calculate"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            ObdCvnView.this.controller.checkConnection();
            ObdCvnView.this.controller.checkFaActivated();
            ObdCvnView.this.controller.checkNodeSelected();
            try {

                ObdCvnView.this.controller.calulateObdCvn(monitor);
            } catch (EsysException e) {
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
                monitor.incrementErrorNumber();
            }
        }
    }

    /**
     * Keeps the report a compare run fills as the model of a CvnReportLogic, and registers that
     * logic with the base action through setXmlLogic.
     */
    private class ActionCompare extends AbstractView.AbstractGuiProgressAction {

        private static final long serialVersionUID = -8789600556708778172L;

        private transient TcvnReport report;
        private final transient ILogicXml logic = new CvnReportLogic();

        ActionCompare() {
            super();
            createReport();
            setXmlLogic(this.logic);
            putValue(Action.NAME, Messages.getString("ObdCvnView.action.compare"));
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("ObdCvnView.action.compare"));
        }

        /**
         * Creates a new, empty report and installs it as the logic's model, which keeps report and
         * logic in step. An InvalidDataException is rethrown unchecked, and during construction
         * that aborts building the view.
         */
        private void createReport() {
            this.report = new com.torvatec.esys.domain.jaxb.cvnr.ObjectFactory().createTcvnReport();
            try {
                this.logic.setModel(this.report);
            } catch (InvalidDataException ex) {
                throw new IllegalArgumentException("Failed to set TcvnReport model.", ex);
            }
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            ObdCvnView.this.controller.checkConnection();
            ObdCvnView.this.controller.checkFaActivated();
            ObdCvnView.this.controller.checkNodeSelected();
            try {
                // A fresh report per run keeps the results of an earlier compare from mixing with
                // the new ones; an IllegalArgumentException from createReport is not caught by the
                // EsysException handler below.
                createReport();
                ObdCvnView.this.controller.compareObdCvn(monitor, this.report);
            } catch (EsysException e) {
                monitor.addReport(EsysFactory.createErrorHandler().handle(e));
                monitor.incrementErrorNumber();
            }
        }
    }

    /**
     * Accepts only an ObdActionController and binds it in both directions, since setView lets the
     * controller's checkButtons reach this view's actions; any other controller, including null,
     * raises IllegalArgumentException.
     */
    @Override
    public void setController(final AbstractController controller) {
        if (controller instanceof ObdActionController) {
            this.controller = (ObdActionController) controller;

            this.controller.setView(this);
        } else {
            throw new IllegalArgumentException("Invalid controller type");
        }

    }

    /**
     * Sets given name for button to identify button while automation test
     *
     * @param name
     */
    public void setNameButtonCalculate(final String name) {
        buttonCalculate.setName(name);
    }

    /**
     * Sets given name for button to identify button while automation test
     *
     * @param name
     */
    public void setNameButtonCompare(final String name) {
        buttonCompare.setName(name);
    }

    /**
     * Sets given name for button to identify button while automation test
     *
     * @param name
     */
    public void setNameButtonRead(final String name) {
        buttonRead.setName(name);
    }

    /**
     * Sets given name for menu item to identify menu item while automation test
     *
     * @param name
     */
    public void setNameMenuItemCalculate(final String name) {
        menuItemCalculate.setName(name);
    }


    /**
     * Sets given name for menu item to identify menu item while automation test
     *
     * @param name
     */
    public void setNameMenuItemCompare(final String name) {
        menuItemCompare.setName(name);
    }

    /**
     * Sets given name for menu item to identify menu item while automation test
     *
     * @param name
     */
    public void setNameMenuItemRead(final String name) {
        menuItemRead.setName(name);
    }
}

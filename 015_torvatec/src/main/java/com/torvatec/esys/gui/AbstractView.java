/*
 * Provides a base Swing panel for views and the layout code that places views next to each other.
 * Each view starts as a plain panel with a titled border. `setStandalone` wraps it once into an
 * outer panel with a header (title label plus toolbar), and `getView` returns that outer panel, so
 * it must run before any layout step. `addRight`, `addLeft`, `addTop` and `addBottom` move the
 * wrapped panels into either a `JSplitPane` or a `BorderLayout` panel, which takes over the spot
 * the view held in its parent; `replace` swaps one view for another in the same spot. The inner
 * action classes run user work with a wait cursor and route failures, reports and finished
 * messages into dialogs on the shared frame.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.gui.commons.esysguiconstants.FAEditorId;
import com.torvatec.esys.gui.component.CustomLineBorder;
import com.torvatec.esys.gui.component.DialogProgress;
import com.torvatec.esys.gui.component.ITextViewController;
import com.torvatec.esys.gui.component.ReportView;
import com.torvatec.esys.gui.control.EsysController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * This class is the base class of all views. A {@code AbstractView} consists of a view-area (the framed component
 * on the left side) and additionally a toolbar (the one with the buttons on the top on the right side).
 */
public abstract class AbstractView extends JPanel implements FocusListener
{

    private static final long serialVersionUID = -3105981898480526768L;

    private static final boolean MARK_VIEW_WITH_FOCUS = false;

    public static final IProgressMonitor NULL_PROGRESS_MONITOR = new NullProgressMonitor();

    /**
     * the parent frame, the owner of the app. every view must NOT construct the frame, only via this constructor!
     */
    private final Frame frame;

    /**
     * outer JPanel which contains this view, created in setStandalone
     */
    private JPanel viewPanel;

    /**
     * the title of the panel
     */
    private final String viewTitle;

    /**
     * some info about the viewTitle; The infos are shown after the titleLabel (just behind)
     */
    private String titleInfo;

    /**
     * toolbar with same design as all other toolbars
     */
    private JToolBar toolbar;

    /**
     * determines whether the panel is standalone (ie has own toolbar)
     */
    private boolean standalone = false;

    private JPanel panelFocus;

    /**
     * the title label
     */
    private JLabel titleLabel;

    /**
     * Set as the name of the header panel in `createView`, and only when a title exists.
     */
    private final String name;

    /**
     * A null title means `createView` later builds an empty header with no label and does not
     * place the toolbar, so toolbar actions stay hidden.
     */
    public AbstractView(Frame frame)
    {
        this(frame, null);
    }

    /**
     * constructor
     *
     * @param frame the parent frame
     * @param title viewTitle of the panel
     */
    public AbstractView(Frame frame, String title)
    {
        this(frame, title, null);
    }

    /**
     * constructor
     *
     * @param frame the parent frame
     * @param title viewTitle of the panel
     * @param name  an id for GuiInputController
     */
    public AbstractView(Frame frame, String title, String name)
    {
        super();
        this.name = name;
        this.frame = frame;
        this.viewTitle = title;
        // This titled border is used only until `setStandalone`; `createView` then replaces it
        // with padding and shows the title in the header label instead.
        setBorder(new TitledBorder(new CustomLineBorder(), title));

        // Runs from inside the constructor, so an override runs before the subclass's own field
        // initializers and constructor body.
        doInitialize();
    }

    /**
     * Empty hook for subclasses to build their content.
     */
    protected void doInitialize()
    {
    }

    /**
     * Stays null until `setStandalone` has run `createView`; `changeParent`, `replace` and the add
     * methods all depend on that order.
     */
    private final Component getView()
    {
        return viewPanel;
    }

    /**
     * Nests the view: `viewPanel` (3 px padding) holds `panelLine` (line border), which holds the
     * header at NORTH and this view at CENTER.
     */
    private final void createView(String title)
    {
        viewPanel = new JPanel(new BorderLayout());
        final JPanel panelLine = new JPanel(new BorderLayout());
        panelLine.setBorder(new CustomLineBorder());
        viewPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        // The outer minimum size is this panel's minimum plus 3 in width and 15 in height, so
        // 200x100 becomes 203x115.
        Dimension d = getMinimumSize();
        d = new Dimension(d.width + 3, d.height + 15);
        viewPanel.setMinimumSize(d);

        final JPanel header = new JPanel(new BorderLayout());

        // The toolbar may already exist from earlier `add...ToViewToolbar` calls, and reusing it
        // keeps those buttons.
        if (toolbar == null)
            toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.setRollover(true);
        toolbar.setBorder(BorderFactory.createEmptyBorder());

        // The header is added at NORTH even when the title is null, but it then stays empty and
        // the toolbar is not placed at all.
        if (title != null)
        {
            header.setBorder(new UnderLineBorder());
            titleLabel = new JLabel(" " + title);
            titleLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
            header.add(titleLabel, BorderLayout.CENTER);
            header.add(toolbar, BorderLayout.EAST);
            header.setName(name);
        }
        // Replaces the constructor's titled border, because the title is now shown in the header
        // label.
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        // Adding this view to `panelLine` removes it from any earlier Swing parent, as
        // `Container.add` does.
        panelLine.add(this, BorderLayout.CENTER);
        viewPanel.add(panelLine, BorderLayout.CENTER);
        panelLine.add(header, BorderLayout.NORTH);
    }

    /**
     * Creates the toolbar on demand; unlike the two methods below, a toolbar created here gets no
     * name.
     */
    public final void addSeparatorToViewToolbar()
    {
        if (toolbar == null)
            toolbar = new JToolBar();
        toolbar.addSeparator();
    }

    /**
     * A toolbar created here is named with the editor id so the input controller can find it.
     */
    public final void addActionToViewToolbar(Action buttonAction)
    {
        if (toolbar == null)
        {
            toolbar = new JToolBar();
            toolbar.setName(FAEditorId.FA_EDITOR_RESUME_CHANGES.getId()); // just an id for the GuiInputController
        }
        toolbar.add(buttonAction);
    }

    public final void addJButtonToViewToolbar(JButton button)
    {
        if (toolbar == null)
        {
            toolbar = new JToolBar();
            toolbar.setName(FAEditorId.FA_EDITOR_RESUME_CHANGES.getId()); // just an id for the GuiInputController
        }
        // Clears the action's name so the button shows only its icon; the button must carry an
        // `Action`, or `getAction()` returns null here.
        button.getAction().putValue(Action.NAME, "");
        toolbar.add(button);
    }

    /**
     * A non-static inner class, so it can reach the enclosing view's frame and `showError`. Every
     * instance starts disabled.
     */
    public abstract class AbstractGuiAction extends AbstractAction
    {

        private static final long serialVersionUID = -5726905124919866379L;

        /**
         * a key which is used for large icons
         */
        public static final String LARGE_ICON = "LargeIcon";

        /**
         * determines if the action-button is disabled for mode bike
         */
        private boolean disableForModeBike = false;

        public AbstractGuiAction()
        {
            super();
            // Goes through the overriding `setEnabled` below; `disableForModeBike` is still false
            // at this point, so the action is simply disabled.
            setEnabled(false);
            // Runs after the action is disabled but before any subclass fields are initialized.
            init();
        }

        protected void init()
        {
        }

        /**
         * Sets the wait cursor, clears the status bar and runs the subclass body. The cursor is
         * restored on both the normal path and the failure path. Any `Throwable`, including
         * errors, is turned into a message dialog through `showError`.
         */
        public final void actionPerformed(ActionEvent event)
        {
            try
            {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                EsysController.setStatusbar(null);
                // This monitor shows a finished message as an error dialog at once, instead of
                // collecting it.
                IProgressMonitor pm = new NullProgressMonitor()
                {
                    public void setFinishedMessage(IMessage text)
                    {
                        DialogUtil.showErrorDialog(frame, text);
                    }
                };
                doActionPerformed(event, pm);
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            catch (Throwable ex)
            {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                AbstractView.this.showError(ex);
            }
        }

        /**
         * Runs the body with the caller's monitor and skips the cursor, status bar and dialog
         * handling, so exceptions reach the caller. This lets one action run inside another
         * action's work.
         */
        public final void actionPerformedWithinAction(ActionEvent event, IProgressMonitor monitor)
                throws EsysException
        {
            doActionPerformed(event, monitor);
        }

        protected abstract void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException;

        /**
         * Only in mode bike, the tooltip is replaced by message "G167", formatted with the old
         * description. This happens once, when `disableForModeBike` is called.
         */
        private void addDescriptionDisabledInModeBike()
        {
            if (EsysFactory.getApp().isModeBike())
            {
                String d = (String) getValue(AbstractAction.SHORT_DESCRIPTION);
                putValue(AbstractAction.SHORT_DESCRIPTION, Messages.getString("G167",
                        new Object[]{d}, 1));
            }
        }

        /**
         * Disables this action if mode bike is on!
         */
        public void disableForModeBike()
        {
            // The flag is set before the tooltip change. The current enabled state is not
            // recomputed here; the flag takes effect on the next `setEnabled` call.
            disableForModeBike = true;
            addDescriptionDisabledInModeBike();
        }

        /**
         * The effective state is the requested value AND (not flagged OR not mode bike). For
         * example, a flagged action in mode bike stays disabled after `setEnabled(true)`.
         */
        public final void setEnabled(boolean newValue)
        {
            super.setEnabled(newValue
                    && (!disableForModeBike || !EsysFactory.getApp().isModeBike()));
        }

    }

    /**
     * Like `AbstractGuiAction`, but the work runs inside a `DialogProgress` that serves as the
     * monitor. Afterwards, collected errors, the report and the finished message are shown.
     */
    public abstract class AbstractGuiProgressAction extends AbstractAction
    {

        private static final long serialVersionUID = 6566390060506428742L;

        /**
         * a key which is used for large icons
         */
        public static final String LARGE_ICON = "LargeIcon";

        public static final int PROGRESS_WINDOW_WIDTH_LARGE = 550;

        public static final int PROGRESS_WINDOW_HEIGHT_LARGE = 350;

        /**
         * Applied to the dialog after it is built; the height, by contrast, is passed into the
         * dialog's constructor.
         */
        private final int monitorDialogWidth;

        /**
         * -1 means "not chosen"; the first run replaces it with 260, and that value then stays for
         * later runs.
         */
        private int monitorDialogHeight = -1;

        /**
         * Filled from the dialog's recorded error. It is shown and reset to null in the `finally`
         * block of `actionPerformed`.
         */
        private ErrorObject[] err;

        private IMessage finished;

        /**
         * When true, the dialog stays open after the work ends until the user closes it.
         */
        private final boolean buttonClose;

        private boolean showMaximized = true;

        /**
         * Passed to `ReportView`; it stays null unless `setXmlLogic` is called.
         */
        private ILogicXml logicXml;

        /**
         * The close button is off, the height is unset and `showMaximized` keeps its default of
         * true.
         */
        public AbstractGuiProgressAction(int monitorDialogWidth)
        {
            this(monitorDialogWidth, false);
        }

        /**
         * Uses the default width of 295.
         */
        public AbstractGuiProgressAction(boolean buttonClose, boolean showMaximized)
        {
            this(295, buttonClose);
            this.showMaximized = showMaximized;
        }

        /**
         * Use this constructor if you want to influence, if the progress window should be shown
         * maximized.
         *
         * @param monitorDialogWidth
         * @param buttonClose
         * @param showMaximized
         */
        public AbstractGuiProgressAction(int monitorDialogWidth, boolean buttonClose,
                                         boolean showMaximized)
        {
            this(monitorDialogWidth, buttonClose);
            this.showMaximized = showMaximized;
        }

        /**
         * Leaves the height at -1, so the first run uses 260.
         */
        public AbstractGuiProgressAction(int monitorDialogWidth, boolean buttonClose)
        {
            super();
            setEnabled(false);
            this.monitorDialogWidth = monitorDialogWidth;
            this.buttonClose = buttonClose;
        }

        /**
         * Enables the user the select the size of the progress monitor window.
         *
         * @param monitorDialogWidth
         * @param monitorDialogHeight
         */
        public AbstractGuiProgressAction(int monitorDialogWidth, int monitorDialogHeight)
        {
            this(monitorDialogWidth, monitorDialogHeight, false);
        }

        /**
         * `showMaximized` keeps its default of true.
         */
        public AbstractGuiProgressAction(int monitorDialogWidth, int monitorDialogHeight,
                                         boolean buttonClose)
        {
            super();
            setEnabled(false);
            this.monitorDialogWidth = monitorDialogWidth;
            this.monitorDialogHeight = monitorDialogHeight;
            this.buttonClose = buttonClose;
        }

        public AbstractGuiProgressAction(int monitorDialogWidth, int monitorDialogHeight,
                                         boolean buttonClose, boolean showMaximized)
        {
            super();
            setEnabled(false);
            this.showMaximized = showMaximized;
            this.monitorDialogWidth = monitorDialogWidth;
            this.monitorDialogHeight = monitorDialogHeight;
            this.buttonClose = buttonClose;
        }

        /**
         * Default width of 295, no close button, height chosen at the first run.
         */
        public AbstractGuiProgressAction()
        {
            this(295);
        }

        protected void setXmlLogic(ILogicXml logicXml)
        {
            this.logicXml = logicXml;
        }

        /**
         * The order is: wait cursor, status bar cleared, before hook, dialog run, error
         * conversion, after hook, finished message. The `finally` block then restores the cursor
         * and shows the pending dialogs.
         */
        public final void actionPerformed(final ActionEvent event)
        {
            try
            {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                EsysController.setStatusbar(null);
                beforeDoActionPerformed();

                if (monitorDialogHeight == -1)
                    monitorDialogHeight = 260;

                // The dialog's title comes from the short description. The overridden `init` is
                // the work body and passes the dialog itself as the monitor.
                DialogProgress dp = new DialogProgress(frame, (String) getValue(AbstractAction.SHORT_DESCRIPTION), monitorDialogHeight, showMaximized, buttonClose)
                {
                    private static final long serialVersionUID = -504696473652013460L;

                    @Override
                    public void init() throws Exception
                    {
                        AbstractGuiProgressAction.this.doActionPerformed(event, this);
                        // After the work, the close button is enabled, the timer stopped and the
                        // bar's maximum set to its current value so it reads full. The code then
                        // polls every 100 ms until the window is closed. An interrupt goes to the
                        // error handler and ends the wait.
                        if (AbstractGuiProgressAction.this.buttonClose)
                        {
                            // enable the close button and wait until the user closes the window
                            getJButtonClose().setEnabled(true);
                            stopTimer();
                            getJProgressBar().setMaximum(getJProgressBar().getValue());
                            try
                            {
                                while (!isCloseWindow())
                                    Thread.sleep(100);
                            }
                            catch (InterruptedException e)
                            {
                                EsysFactory.createErrorHandler().handle(e);
                            }
                        }
                    }
                };
                // Only the width is set here; the height stays whatever the dialog chose from
                // `monitorDialogHeight`.
                dp.setSize(monitorDialogWidth, dp.getHeight());
                dp.showDialogAndWait();
                // An error recorded by the dialog is not rethrown. It is converted to
                // `ErrorObject`s for the `finally` block.
                Throwable e = dp.getError();
                if (e != null)
                    err = EsysFactory.createErrorHandler().handle(e);
                // Receives the dialog as monitor, so the report and error count come from this
                // run.
                afterDoActionPerformed(dp);
                finished = dp.getFinishedMessage();
            }
            catch (Throwable ex)
            {
                // Failures from the hooks or from building the dialog are shown at once. Any `err`
                // or `finished` value still set is shown after that in `finally`.
                AbstractView.this.showError(ex);
            }
            finally
            {
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // Both fields are cleared after showing, so a later run never re-shows an old
                // error or message.
                if (err != null)
                {
                    DialogUtil.showMsgDialog(frame, err);
                    err = null;
                }

                if (finished != null)
                {
                    DialogUtil.showErrorDialog(frame, finished);
                    finished = null;
                }
            }
        }

        protected abstract void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException;

        /**
         * Default before hook; it clears any error left from a previous run.
         */
        protected void beforeDoActionPerformed() throws EsysException
        {
            err = null;
        }

        /**
         * Shows a report window only when the report is non-empty. With an error present, it first
         * appends the abort message (level 2), increments the error count and adds the error
         * entries. With an empty report, the error appears only through the message dialog in
         * `finally`.
         */
        protected void afterDoActionPerformed(IProgressMonitor monitor) throws EsysException
        {
            List<ReportEntry> report = monitor.getReport();
            if (report != null && !report.isEmpty())
            {
                // show error hint in the report
                if (err != null)
                {
                    monitor.addReport(
                            Messages.getString("AbstractGuiProgressAction.report.abort"),
                            2);
                    monitor.incrementErrorNumber();
                    monitor.addReport(err);
                }
                showReport(report, monitor.getErrorNumber());
            }
        }

        /**
         * Opens a new `ReportView` owned by the frame for each call.
         */
        private void showReport(List<ReportEntry> report, int errNo)
        {
            ReportView rv = new ReportView(frame, logicXml);
            rv.setMessage(report);
            rv.setErrorNumber(errNo);
            rv.setVisible(true);
        }

    }

    public final Frame getFrame()
    {
        return frame;
    }

    /**
     * The error handler turns the throwable into `ErrorObject`s, which are shown in one message
     * dialog on the frame.
     */
    protected final void showError(final Throwable ex)
    {
        ErrorObject[] msgObj = EsysFactory.createErrorHandler().handle(ex);
        DialogUtil.showMsgDialog(getFrame(), msgObj);
    }

    /**
     * Puts `split` where this view's outer panel sat. In a split parent it takes the same side.
     * Otherwise the parent's layout is replaced by `BorderLayout` and `split` fills the CENTER.
     * Without a parent nothing is attached, and the caller must place the returned component
     * itself.
     */
    private final void changeParent(Component split)
    {
        Container parent = getView().getParent();
        if (parent != null)
        {
            if (parent instanceof ISplit)
            {
                ISplit parentSplit = (ISplit) parent;
                Component comp = parentSplit.getLeftComponent();
                if (getView().equals(comp))
                    parentSplit.setLeftComponent(split);
                else
                    parentSplit.setRightComponent(split);
            }
            else
            {
                parent.remove(getView());
                parent.setLayout(new BorderLayout());
                parent.add(split, BorderLayout.CENTER);
            }
        }
    }

    /**
     * Static: finds the old view's outer panel, falling back to `viewOld` itself when that panel
     * is null or `viewOld` is not a view. If it sits in a `JViewport`, the enclosing scroll pane
     * is the thing replaced. The new view is made standalone and wrapped in a fresh `JScrollPane`.
     * If the old view has no parent, nothing happens.
     */
    public final static void replace(final Component viewOld, final Component viewNew)
    {
        Component remove = null;
        if (viewOld instanceof AbstractView)
            remove = ((AbstractView) viewOld).getView();
        if (remove == null)
            remove = viewOld;
        Container parent = remove.getParent();
        if (parent != null)
        {
            if (parent instanceof JViewport)
            {
                remove = parent.getParent();
                parent = remove.getParent();
            }
            Component add;
            if (viewNew instanceof AbstractView)
            {
                ((AbstractView) viewNew).setStandalone();
                add = ((AbstractView) viewNew).getView();
            }
            else
                add = viewNew;
            JScrollPane addScroll = new JScrollPane();
            addScroll.getViewport().add(add);
            if (parent instanceof ISplit)
            {
                ISplit parentSplit = (ISplit) parent;
                // The divider position is saved before the swap and restored afterwards, because
                // replacing a side could otherwise shift it.
                int div = parentSplit.getDividerLocation();
                Component comp = parentSplit.getLeftComponent();
                if (remove.equals(comp))
                    parentSplit.setLeftComponent(addScroll);
                else
                    parentSplit.setRightComponent(addScroll);
                parentSplit.setDividerLocation(div);
            }
            else
            {
                parent.remove(remove);
                parent.setLayout(new BorderLayout());
                parent.add(addScroll, BorderLayout.CENTER);
            }
        }
    }

    /**
     * `JSplitPane` already provides the other `ISplit` methods; only `setVertical` is added.
     */
    private class MySplitPane extends JSplitPane implements ISplit
    {

        private static final long serialVersionUID = -8453888715518699063L;

        public void setVertical()
        {
            setOrientation(JSplitPane.VERTICAL_SPLIT);
        }

    }

    /**
     * A split without a draggable divider, built on `BorderLayout`: left defaults to WEST, right
     * to EAST, and `setResizeWeight` decides which side becomes CENTER.
     */
    private class FixedSplitPane extends JPanel implements ISplit
    {

        private static final long serialVersionUID = -5071112247555747442L;

        private Component compLeft;

        private String layoutLeft = BorderLayout.WEST;

        private String layoutRight = BorderLayout.EAST;

        FixedSplitPane()
        {
            super();
            setLayout(new BorderLayout());
        }

        public Component getLeftComponent()
        {
            return compLeft;
        }

        /**
         * Remembers the left component so `changeParent` and `replace` can tell which side holds a
         * view. The layout constraint must already be final here, because it is applied at add
         * time.
         */
        public void setLeftComponent(Component c)
        {
            compLeft = c;
            add(c, layoutLeft);
        }

        /**
         * The right component is not recorded; any component that is not the left one is treated
         * as the right one.
         */
        public void setRightComponent(Component c)
        {
            add(c, layoutRight);
        }

        /**
         * Always 0, and the setter ignores its value, so the save and restore in `replace` does
         * nothing for this type.
         */
        public int getDividerLocation()
        {
            return 0;
        }

        public void setDividerLocation(int location)
        {
        }

        /**
         * A weight above 0.5 lets the left side fill the remaining space; otherwise the right side
         * does. So 0.7 grows the left side, and 0.5 or 0 grows the right side.
         */
        public void setResizeWeight(final double weight)
        {
            if (weight > 0.5)
                layoutLeft = BorderLayout.CENTER;
            else
                layoutRight = BorderLayout.CENTER;
        }

        /**
         * Switches the sides to NORTH/SOUTH. It must come before `setResizeWeight`, which may then
         * turn one side into CENTER.
         */
        public void setVertical()
        {
            layoutLeft = BorderLayout.NORTH;
            layoutRight = BorderLayout.SOUTH;
        }
    }

    // Implementierung mit SplitPane und FixedSplitPane
    private interface ISplit
    {
        /**
         * `changeParent` and `replace` compare against this to pick the side to overwrite.
         */
        public Component getLeftComponent();

        public void setLeftComponent(Component c);

        public void setRightComponent(Component c);

        public int getDividerLocation();

        public void setDividerLocation(int location);

        public void setResizeWeight(double weight);

        public void setVertical();
    }

    /**
     * adds the given view on the right of this view
     *
     * @param view         the right view
     * @param resizeWeight the resize weight; each 0 for fixed, any > 0 is a possible ratio
     * @param fix          if fixed divider location
     * @return the view
     */
    public final Component addRight(AbstractView view, double resizeWeight, boolean fix)
    {
        // Returns the split that now holds both outer panels, in the spot this view held before.
        return addHorizontal(this, view, resizeWeight, fix);
    }

    /**
     * Same as `addRight` with the sides swapped, so `view` goes left and this view right.
     */
    public final Component addLeft(AbstractView view, double resizeWeight, boolean fix)
    {
        return addHorizontal(view, this, resizeWeight, fix);
    }

    /**
     * adds the given view below this view
     *
     * @param view         the bottom view
     * @param resizeWeight the resize weight; each 0 for fixed, any > 0 is a possible ratio
     * @param fix          if fixed divider location
     * @return the view
     */
    public final Component addBottom(AbstractView view, double resizeWeight, boolean fix)
    {
        return addVertical(this, view, resizeWeight, fix);
    }

    /**
     * Same as `addBottom` with the sides swapped.
     */
    public final Component addTop(AbstractView view, double resizeWeight, boolean fix)
    {
        return addVertical(view, this, resizeWeight, fix);
    }

    /**
     * `fix` picks the fixed `BorderLayout` panel; otherwise a borderless `JSplitPane` with the
     * basic UI is used. `changeParent` always moves this view's panel, whichever two views are
     * passed, so this view must be one of them and already standalone.
     */
    private final ISplit prepareAdding(AbstractView view1, AbstractView view2, boolean fix)
    {
        ISplit split;
        if (fix)
            split = new FixedSplitPane();
        else
        {
            MySplitPane tmp = new MySplitPane();
            tmp.setBorder(BorderFactory.createEmptyBorder());
            BasicSplitPaneUI splitPaneUI = new BasicSplitPaneUI();
            tmp.setUI(splitPaneUI);
            split = tmp;
        }
        changeParent((Component) split);
        return split;
    }

    /**
     * @param left         the left view
     * @param right        the right view
     * @param resizeWeight the resize weight; each 0 for fixed, any > 0 is a possible ratio
     * @param fix          if fixed divider location
     * @return the new view
     */
    private final Component addHorizontal(AbstractView left, AbstractView right,
                                          double resizeWeight, boolean fix)
    {
        // Both views are made standalone first, so their outer panels exist before `prepareAdding`
        // and the inset code use them.
        left.setStandalone();
        right.setStandalone();

        ISplit split = prepareAdding(left, right, fix);

        split.setResizeWeight(resizeWeight);

        // Starts from this view's outer padding (3 on each side from `createView`). If the split
        // is not fixed, the inner-facing sides are zeroed, so padding of 3 gives left (3,3,3,0)
        // and right (3,0,3,3). A fixed split keeps all four.
        Insets isThis = ((JPanel) getView()).getBorder().getBorderInsets(getView());
        Insets is = new Insets(isThis.top, isThis.left, isThis.bottom, getInsetZero(fix, isThis.right));
        ((JPanel) left.getView()).setBorder(new EmptyBorder(is));

        is = ((JPanel) right.getView()).getBorder().getBorderInsets(right.getView());
        is = new Insets(isThis.top, getInsetZero(fix, isThis.left), isThis.bottom, isThis.right);
        ((JPanel) right.getView()).setBorder(new EmptyBorder(is));
        // Adding the outer panels to the split removes them from any earlier parent.
        split.setLeftComponent(left.getView());
        split.setRightComponent(right.getView());
        return (Component) split;
    }

    /**
     * Returns the inset unchanged for fixed splits and 0 for movable ones.
     */
    private int getInsetZero(boolean fix, int is)
    {
        if (fix)
            return is;
        return 0;
    }

    /**
     * @param top          the top view
     * @param bottom       the bottom view
     * @param resizeWeight the resize weight; each 0 for fixed, any > 0 is a possible ratio
     * @param fix          true, if it is fixed
     * @return the new view
     */
    private final Component addVertical(AbstractView top, AbstractView bottom,
                                        double resizeWeight, boolean fix)
    {
        // `setVertical` runs before `setResizeWeight`, so a fixed split first switches to
        // NORTH/SOUTH and then turns one side into CENTER.
        top.setStandalone();
        bottom.setStandalone();
        ISplit split = prepareAdding(top, bottom, fix);
        split.setVertical();
        split.setResizeWeight(resizeWeight);
        Insets isThis = ((JPanel) getView()).getBorder().getBorderInsets(getView());
        // For a movable split, the top view loses its bottom padding and the bottom view loses its
        // top padding; a fixed split keeps all padding.
        Insets is = new Insets(isThis.top, isThis.left, getInsetZero(fix, isThis.bottom), isThis.right);
        ((JPanel) top.getView()).setBorder(new EmptyBorder(is));

        is = new Insets(getInsetZero(fix, isThis.top), isThis.left, isThis.bottom, isThis.right);

        ((JPanel) bottom.getView()).setBorder(new EmptyBorder(is));
        split.setLeftComponent(top.getView());
        split.setRightComponent(bottom.getView());
        return (Component) split;
    }

    /**
     * Recurses through the children present at call time; components added later do not get the
     * listener.
     */
    private final void addFocusListenerForAll(final Component c, final FocusListener listener)
    {
        c.addFocusListener(listener);
        if (c instanceof Container)
        {
            Container con = (Container) c;
            int max = con.getComponentCount();
            for (int i = 0; i < max; i++)
            {
                addFocusListenerForAll(con.getComponent(i), listener);
            }
        }
    }

    /**
     * Empty default so subclasses can react to focus changes.
     */
    public void focusGained(FocusEvent event)
    {
    }

    public void focusLost(FocusEvent event)
    {
    }

    /**
     * Idempotent: `createView` runs only on the first call. `replace` and both add methods rely on
     * this when they call it repeatedly.
     */
    protected void setStandalone()
    {
        if (!standalone)
        {
            createView(viewTitle);
        }
        standalone = true;
    }

    /**
     * creates a separator label and returns it
     *
     * @return a new JLabel used as separator
     */
    protected JLabel createSeparator()
    {
        // Two spaces give a fixed-width gap between toolbar items.
        return new JLabel("  ");
    }

    /**
     * Draws only the bottom edge, used under the header to separate it from the view.
     */
    private class UnderLineBorder extends LineBorder
    {

        private static final long serialVersionUID = 9087743589627674452L;

        public UnderLineBorder()
        {
            super(Color.gray, 1, false);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            Color oldColor = g.getColor();
            g.setColor(lineColor);
            // For each thickness level i, a horizontal line is drawn at row height-2i-1. With
            // thickness 1 that is one line on the last row, from x to width-1. The constructor
            // passes false, so the straight-line branch is the one taken.
            for (int i = 0; i < thickness; i++)
            {
                if (!roundedCorners)
                    g.drawLine(x + i, height - i - i - 1, width - i - i - 1, height - i - i - 1);
                else
                    g.drawRoundRect(x + i, y + i, width - i - i - 1, height - i - i - 1, 3, 3);
            }
            // Restores the caller's color so later painting is not affected.
            g.setColor(oldColor);

        }

    }

    /**
     * Creates a etched border.
     *
     * @return a new EtchedBorder
     */
    public final Border createEtchedBorder()
    {
        // Delegates to `GuiUtils`.
        return GuiUtils.createEtchedBorder();
    }

    /**
     * @return the titleInfo
     */
    public final String getTitleInfo()
    {
        return titleInfo;
    }

    /**
     * Sets the titleInfo. The info will be shown behind the title.
     *
     * @param titleInfo the titleInfo to set
     */
    public void setTitleInfo(final String titleInfo)
    {
        // The info is always stored, but the label updates only after `createView` built it with a
        // non-null title. `createView` ignores a stored info, so info set before standalone does
        // not appear. For example, title "Orders" with info "(3)" gives " Orders (3)", and null
        // info gives " Orders".
        this.titleInfo = titleInfo;
        if (viewTitle != null && titleLabel != null)
        {
            final StringBuilder buff = new StringBuilder();
            buff.append(" ").append(viewTitle);
            if (titleInfo != null)
                buff.append(" ").append(titleInfo);
            titleLabel.setText(buff.toString());
            // The text length changes, so layout is refreshed as well as repaint.
            repaint();
            revalidate();
        }
    }

    /**
     * Clears the current text using a {@code ITextViewController}.
     */
    public class ClearAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = 5560564844270569712L;

        /**
         * Must be set before the action runs; with no controller, the failure is caught by
         * `actionPerformed` and shown as an error dialog.
         */
        private ITextViewController controller;

        /**
         * Constructs a new {@code ClearAction}
         */
        public ClearAction()
        {
            // Inherits the disabled start state, so the owner has to enable it.
            super();
            // The icon is loaded from the classpath resource path shown.
            putValue(SMALL_ICON, GuiUtils.createIcon("/com/torvatec/esys/gui/images/x16.gif"));
            putValue(SHORT_DESCRIPTION, Messages.getString("AbstractView.clear.description"));
            putValue(NAME, Messages.getString("AbstractView.clear.name"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException
        {
            // All clearing is delegated to the controller's `clear()`.
            controller.clear();
        }

        /**
         * Sets the controller
         *
         * @param controller the controller to set
         */
        public final void setController(ITextViewController controller)
        {
            this.controller = controller;
        }
    }

}

package com.torvatec.esys.gui.control;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.ModuleDescription;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.psdz.PsdzException;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.options.DialogOptions;
import com.torvatec.esys.gui.fa.DialogConvertFAToOrderXML;
import com.torvatec.esys.gui.fa.DialogConvertOrderXML;
import com.torvatec.esys.gui.fa.DialogConvertOrderXMLtoFA;
import com.torvatec.psdz.api.data.ServerStatus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

/**
 * The main frame of MDE containing menu bar, tool bar, status bar and the active
 * module's gui view. The opening and closing of modules as well as updating of
 * menu and tool bar is done with methods of this class.
 * 
 */
public class EsysFrame extends JFrame {
    /**
     * Parameter file.
     */
    public static final String MODULE_PARAM_FILE = "file"; //$NON-NLS-1$

    /**
     * Map of all the modules and their icons.
     */
    public static final ModuleDescription[] MODULES = {
            new ModuleDescription(EsysConstants.ModuleId.TALCALCVIEW.getKey(),
                    "module.section.comfort", "/com/esg/images/ecu.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.FSCCOMFORTVIEW.getKey(),
                    "module.section.comfort", "/com/esg/images/ecu.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.TALPROCESSINGVIEW.getKey(),
                    "module.section.expert", "/com/esg/images/codeecu.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.VCMVIEW.getKey(), "module.section.expert", //$NON-NLS-1$
                    "/com/esg/images/codeecu.gif"), //$NON-NLS-1$
            new ModuleDescription(EsysConstants.ModuleId.CODINGVIEW.getKey(), "module.section.expert", //$NON-NLS-1$
                    "/com/esg/images/codeecu.gif"), //$NON-NLS-1$
            new ModuleDescription(EsysConstants.ModuleId.CODINGVERIFICATIONVIEW.getKey(),
                    "module.section.expert", "/com/esg/images/codeecu.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.FSCEXPERTVIEW.getKey(), "module.section.expert", //$NON-NLS-1$
                    "/com/esg/images/codeecu.gif"), //$NON-NLS-1$
            new ModuleDescription(EsysConstants.ModuleId.TSLVIEW.getKey(), "module.section.expert", //$NON-NLS-1$
                    "/com/esg/images/codeecu.gif"), //$NON-NLS-1$
            new ModuleDescription(EsysConstants.ModuleId.HDDVIEW.getKey(), "module.section.expert", //$NON-NLS-1$
                    "/com/esg/images/codeecu.gif"), //$NON-NLS-1$
            new ModuleDescription(EsysConstants.ModuleId.OBDCVNVIEW.getKey(), "module.section.expert", //$NON-NLS-1$
                    "/com/esg/images/codeecu.gif"), //$NON-NLS-1$

            new ModuleDescription(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(),
                    "module.section.expert", "/com/esg/images/codeecu.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.FAFPEDITORVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/fa.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.TALEDITORVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/tal.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.TALFILTEREDITORVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/tal.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.SVTEDITORVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/svt.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.SWESEQEDITORVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/sweseq.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.FSCVIEW.getKey(), "module.section.editors", //$NON-NLS-1$
                    "/com/esg/images/fa.gif"), //$NON-NLS-1$
            new ModuleDescription(EsysConstants.ModuleId.FSLEDITORVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/tal.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.CAFVIEWERVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/viewer.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.LOGVIEWERVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/viewer.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.TALSTATUSVIEWERVIEW.getKey(),
                    "module.section.editors", "/com/esg/images/viewer.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.ODXCHARGERVIEW.getKey(), "module.section.data", //$NON-NLS-1$
                    "/com/esg/images/fileverwaltung.gif"), //$NON-NLS-1$

            new ModuleDescription(EsysConstants.ModuleId.LOGISTICDATAMANAGEMENTVIEW.getKey(),
                    "module.section.data", "/com/esg/images/fileverwaltung.gif"),
            new ModuleDescription(EsysConstants.ModuleId.SWEEXPLORERVIEW.getKey(),
                    "module.section.data", "/com/esg/images/fileverwaltung.gif"), //$NON-NLS-1$ //$NON-NLS-2$
            new ModuleDescription(EsysConstants.ModuleId.EXTERNALAPPLICATIONGVIEW.getKey(),
                    "module.section.externalapps", "/com/esg/images/externaltools.gif"), }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The connect icon.
     */
    private static final Icon ICON_CON = new ImageIcon(ConnectAction.class
            .getResource("/com/esg/icons/connect.gif")); //$NON-NLS-1$

    /**
     * The disconnect icon.
     */
    private static final Icon ICON_DISCON = new ImageIcon(ConnectAction.class
            .getResource("/com/esg/icons/connectOff.gif")); //$NON-NLS-1$

    /**
     * The menu bar.
     */
    private JMenuBar menuBar;

    /**
     * The help menu.
     */
    private JMenu menuHelp;

    /**
     * The edit menu.
     */
    private JMenu menuEdit;

    /**
     * The extras menu.
     */
    private JMenu menuExtras;

    /**
     * The about menu item.
     */
    private JMenuItem menuItemAbout;

    /**
     * The File menu.
     */
    private static JMenu jMenuFile;

    private JMenu jMenuOptions;

    private JMenuItem jMenuItemOptions;

    private JMenuItem jMenuItemCustomize;

    /**
     * The tool bar.
     */
    private JToolBar toolbar;

    /**
     * The status bar.
     */
    private JPanel statusbar;

    /**
     * The info status label.
     */
    private JLabel statuslabel;

    /**
     * The project information for a connected vehicle.
     */
    private JLabel statuslabelConnectionProject;

    /**
     * The vehicle information for a connected vehicle.
     */
    private JLabel statuslabelConnectionVehicleInfo;

    /**
     * The connection type and connection detail informations for a connected vehicle.
     */
    private JLabel statuslabelConnectionDetails;

    /**
     * The VIN for a connected vehicle.
     */
    private JLabel statuslabelConnectionVehicle;

    /**
     * The http server status information.
     */
    private JLabel statuslabelhttpServer;

    /**
     * The current view.
     */
    private Component currentView;

    /**
     * The option dialog.
     */
    private DialogOptions dialogOptions = null;

    /**
     * The about dialog.
     */
    private DialogAbout dialogAbout = null;

    private UserDefinedDialog udDialog = null;

    /**
     * The connection dialog.
     */
    private ConnectionDialog dialogConnection = null;

    /**
     * The support menu item.
     */
    private JMenuItem jMenuItemSupport = null;

    /**
     * The frame title.
     */
    private String title = "E-Sys " + Version.getNumber(); //$NON-NLS-1$

    /**
     * Singleton instance.
     */
    private static EsysFrame instance;

    private AbstractView view;

    private Action actionHelp;

    /**
     * BACK action.
     */
    private Action actionBack;

    /**
     * FORWARD action.
     */
    private Action actionForward;

    /**
     * EXIT action.
     */
    private Action actionExit;

    /**
     * Connect/Disconnect action.
     */
    private ConnectAction actionConnect;

    private Action actionNewLog;

    private Action actionConvertOrderXmlToFA;
    
    private Action actionConvertOrderXmltoFAwithVIN;

    private Action actionConvertFAtoOrderXml;

    /**
     * The tool bar items added dynamically.
     */
    private List toolbarAdded = new ArrayList();

    /**
     * The menu bar items added dynamically. Array entries: 0 == menuFile, 1 == menuEdit,
     * 2 == menuExtras
     */
    private static List[] menuAdded = { new ArrayList(), new ArrayList(), new ArrayList() };

    private static List[] menuAddedReloaded = { new ArrayList(), new ArrayList(), new ArrayList() };

    /**
     * The MDE main controller.
     */
    private EsysController controller;

    /**
     * The logger.
     */
    private Logger logger;

    /**
     * The used connection logic.
     */
    private ConnectionLogic logicConnection;

    private static Action[][] reload = null;

    /**
     * Constructs MDE main window.
     * 
     */
    EsysFrame() {
        // The instance is set first, because the enclosing view and every action below are built
        // on it.
        instance = this;

        // Gui view serving as enclosing instance of the gui actions of this frame
        view = new AbstractView(instance) {
        };

        // Actions are created before initComponents, because the toolbar and menus built there add
        // them.
        actionBack = new BackAction();
        actionForward = new ForwardAction();
        actionExit = new ExitAction();
        actionConnect = new ConnectAction();
        actionNewLog = new NewLogAction();
        actionHelp = new HelpAction();
        actionConvertOrderXmlToFA = new ConvertOrderXmlToFAAction();
        actionConvertOrderXmltoFAwithVIN = new ConvertOrderXmltoFAwithVinAction();
        actionConvertFAtoOrderXml = new ConvertFAtoOrderXmlAction();

        logger = Logger.getLogger(EsysFrame.class);
        if (logger.isEnabledFor(Log.DEEP_TRACE)) {
            logger.log(Log.DEEP_TRACE, "initComponents()"); //$NON-NLS-1$
        }

        // Method to generate the MDE-EsysFrame-Window
        initComponents();
        initStatusbar();

        if (logger.isEnabledFor(Log.DEEP_TRACE)) {
            logger.log(Log.DEEP_TRACE, "initFrame()"); //$NON-NLS-1$
        }
        // This runs after pack() in initComponents, so the stored size and position replace the
        // packed size.
        initFrame();

        initHelpKeyListener();

        // Delete recent log files, in accordance with user's settings
        deleteLogFiles();

        deleteRecentHistoryFiles();

        if (logger.isEnabledFor(Log.DEEP_TRACE)) {
            logger.log(Log.DEEP_TRACE, "initFrameIcon"); //$NON-NLS-1$
        }
        setIconImage(Toolkit.getDefaultToolkit().createImage(
                getClass().getResource("/com/esg/images/bmw.gif"))); //$NON-NLS-1$

        // openDlgConnection passes this logic to the connection dialog, so it must be set before
        // the connect action can be used.
        logicConnection = new ConnectionLogic();
    }

    /**
     * Sets the MDE controller.
     * 
     * @param controller
     *            the MDE controller to set
     */
    final void setController(EsysController controller) {
        this.controller = controller;
    }

    /**
     * Deletes recent log files, in accordance with user's settings.
     */
    private void deleteLogFiles() {
        // Only the exact value "true" turns on deletion. Any other value leaves the files in
        // place.
        if (PropertyManager.getProperty("deleteLogOnExit").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
            File dir = new File(PropertyManager.getProperty("Path.Home") + "/Logs"); //$NON-NLS-1$ //$NON-NLS-2$
            // listFiles returns null when the directory is missing or unreadable, and then nothing
            // is deleted.
            File[] files = dir.listFiles();
            if (files != null) {
                if (logger.isEnabledFor(Log.DEEP_TRACE)) {
                    logger.log(Log.DEEP_TRACE, "delete log files in directory " //$NON-NLS-1$
                            + dir.getAbsolutePath());
                }
                for (int i = 0; i < files.length; i++) {
                    // matches() tests the whole file name, so only names that start with the
                    // prefix and end exactly in ".log" are deleted. A name ending in ".log.1" is
                    // kept.
                    if (files[i].getName().matches("E-Sys.*\\.log")) { //$NON-NLS-1$
                        files[i].delete();
                    }
                }
            }
        }
    }

    private void deleteRecentHistoryFiles() {
        // Deleting the recent-files list only when the user asked for it. An absent file is
        // skipped.
        if (PropertyManager.getProperty("ClearListOfRecentFiles").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$

            File recentFile = new File(PropertyManager.getEsysConfigDirApp(),
                    "RecentFiles.properties"); //$NON-NLS-1$
            if (recentFile.exists()) {
                recentFile.delete();
                logger.log(Log.DEEP_TRACE, "delete recent files list " //$NON-NLS-1$
                        + recentFile.getAbsolutePath());
            }
        }
    }

    private void initHelpKeyListener() {
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        focusManager.addKeyEventDispatcher(new KeyEventDispatcher() {
            // This dispatcher sees key events for every window of the application before the
            // focused component does. Returning true consumes the event, and returning false
            // passes it on unchanged.
            public final boolean dispatchKeyEvent(KeyEvent evt) {
                // Reacting only to KEY_RELEASED makes one F1 press trigger help once rather than
                // on both press and release. When the help action is disabled, F1 passes through
                // to the focused component.
                if (evt.getKeyCode() == KeyEvent.VK_F1 && evt.getID() == KeyEvent.KEY_RELEASED
                        && actionHelp.isEnabled()) {
                    actionHelp.actionPerformed(new ActionEvent(evt.getSource(), evt.getID(), evt
                            .paramString(), evt.getWhen(), evt.getModifiers()));
                    return true;
                } else if (evt.getKeyCode() == KeyEvent.VK_L && evt.isShiftDown()
                        && evt.isControlDown() && evt.isAltDown()
                        && evt.getID() == KeyEvent.KEY_RELEASED) {
                    String logFileName = Log.beginNewLogFile(PropertyManager
                            .getProperty("Path.Home")); //$NON-NLS-1$
                    // Forward slashes are shown as backslashes. The replacement "\\\\" is one
                    // escaped backslash in the regex replacement, so "C:/x/Logs/a.log" becomes
                    // "C:\x\Logs\a.log".
                    Object[] params = { logFileName.replaceAll("/", "\\\\") }; //$NON-NLS-1$ //$NON-NLS-2$
                    DialogUtil.showInfo("G230", params, Messages.getString("Dialog.title.info"), //$NON-NLS-1$ //$NON-NLS-2$
                            instance, null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Initializes and configures the MDE main window.
     */
    private void initFrame() {
        setTitle(title);
        // Stored frame geometry is used, with 800x600 at 0,0 when nothing is stored.
        int w = PropertyManager.getPropertyAsInt("frame_width", 800); //$NON-NLS-1$
        int h = PropertyManager.getPropertyAsInt("frame_height", 600); //$NON-NLS-1$
        setSize(w, h);
        int locX = PropertyManager.getPropertyAsInt("frame_location_X", 0); //$NON-NLS-1$
        int locY = PropertyManager.getPropertyAsInt("frame_location_Y", 0); //$NON-NLS-1$
        setLocation(locX, locY);
        // Closing the window does nothing by itself. The window listener added in initComponents
        // sends the close through the exit action, and the controller decides whether and how to
        // quit.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); // custom
        // exit
    }

    /**
     * The inner FORWARD class.
     */
    private class ForwardAction extends AbstractView.AbstractGuiAction {

        /**
         * Constructs a ForwardAction.
         */
        ForwardAction() {
            // Super with view, because this is a gui action
            view.super();
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/forward.gif")); //$NON-NLS-1$
            putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.jButtonforward")); //$NON-NLS-1$
        }

        /**
         * Invoked when a action occurs.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            controller.forward();
        }

    }

    /**
     * The inner BACK class.
     */
    private class BackAction extends AbstractView.AbstractGuiAction {
        /**
         * Constructs a BackAction.
         */
        BackAction() {
            // Super with view, because this action is gui action
            view.super();

            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/back.gif")); //$NON-NLS-1$
            putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.jButtonback")); //$NON-NLS-1$
        }

        /**
         * Invoked when a action occurs.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            controller.back();
        }
    }

    /**
     * The inner EXIT class.
     */
    private class ExitAction extends AbstractView.AbstractGuiAction {

        /**
         * Constructs a ExitAction.
         */
        ExitAction() {
            // super with view, because this action is gui action
            view.super();

            putValue(Action.NAME, Messages.getString("EsysFrame.menuItemExit")); //$NON-NLS-1$
        }

        /**
         * Invoked when a action occurs.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            controller.exitApplication();
        }
    }

    private class ConvertOrderXmlToFAAction extends AbstractView.AbstractGuiAction {

        ConvertOrderXmlToFAAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.menuItemConvertOrderXML")); //$NON-NLS-1$
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            showDialogConvertOrderXMLToFA();
        }
    }
    
    private class ConvertOrderXmltoFAwithVinAction extends AbstractView.AbstractGuiAction {

        ConvertOrderXmltoFAwithVinAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.menuItemConvertOrderXMLtoFA")); //$NON-NLS-1$
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            showDialogConvertOrderXMLtoFAwithVin();
        }
    }

    private class ConvertFAtoOrderXmlAction extends AbstractView.AbstractGuiAction {

        ConvertFAtoOrderXmlAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.menuItemConvertFAtoOrderXML")); //$NON-NLS-1$
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            showDialogConvertFATtoOrderXML();
        }
    }
    
    /**
     * The connect action.
     */
    public class ConnectAction extends AbstractView.AbstractGuiAction {
        /**
         * Constructs a ConnectAction.
         */
        ConnectAction() {
            // super with view, because this action is gui action
            view.super();

            putValue(Action.SMALL_ICON, ICON_CON);
            // Displayed if the MDE is not connected with the vehicle
            putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.Connect")); //$NON-NLS-1$
            // Displayed if the MDE is not connected with the vehicle
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("EsysFrame.Connect")); //$NON-NLS-1$
        }

        /**
         * Invoked when a action occurs.
         */
        @Override
        protected final void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            // Requests started from the menu or toolbar always ask before disconnecting.
            // actionPerformedWithinAction lets other callers skip the prompt.
            actionPerformedWithinAction(event, monitor, true);
        }

        /**
         * Carries out the action directly, without being started by the menu itself.
         * 
         * @param userMustConfirmConnectionClose
         *            whether the user has to confirm the disconnection
         */
        public final void actionPerformedWithinAction(ActionEvent event, IProgressMonitor monitor,
                boolean userMustConfirmConnectionClose) throws EsysException {
            openDlgConnection(userMustConfirmConnectionClose);
        }
    }

    /**
     * The new ActionLog class.
     */
    public class NewLogAction extends AbstractView.AbstractGuiAction {
        /**
         * Constructs a NewLogAction object.
         */
        public NewLogAction() {
            // Super with view because this action is gui action
            view.super();
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/log24.png")); //$NON-NLS-1$
            putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.newLog")); //$NON-NLS-1$
            putValue(Action.SHORT_DESCRIPTION, Messages.getString("EsysFrame.newLog")); //$NON-NLS-1$
            // New-log stays enabled at all times, whatever the module or connection state.
            setEnabled(true);
        }

        /**
         * Opens new log files.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            String newLogName = Log.beginNewLogFile(PropertyManager.getProperty("Path.Home")); //$NON-NLS-1$
            // The same slash conversion as the keyboard shortcut, so both ways of starting a log
            // show the path alike.
            Object[] params = { newLogName.replaceAll("/", "\\\\") }; //$NON-NLS-1$ //$NON-NLS-2$
            DialogUtil.showInfo("G230", params, Messages.getString("Dialog.title.info"), instance, //$NON-NLS-1$ //$NON-NLS-2$
                    null);
        }
    }

    public class ShowOptionsAction extends AbstractView.AbstractGuiAction {

        ShowOptionsAction() {
            view.super();
            putValue(Action.NAME, Messages.getString("EsysFrame.jMenuItemOptions")); //$NON-NLS-1$
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            showOptionsDialog();
        }

        
        /**
         * Opens the option dialog.
         */
        public void ShowOptionsDialog() {
            showOptionsDialog();
        }

    }

    /**
     * The inner HELP class.
     */
    private class HelpAction extends AbstractView.AbstractGuiAction {

        /**
         * Constructs a HelpAction.
         */
        HelpAction() {
            // Super with view, because this action is gui action
            view.super();

            putValue(Action.NAME, Messages.getString("EsysFrame.menuItemHelp")); //$NON-NLS-1$
            putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/esg/icons/help16.gif")); //$NON-NLS-1$
            putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/help.gif")); //$NON-NLS-1$ //$NON-NLS-2$
            putValue(Action.LONG_DESCRIPTION, Messages.getString("EsysFrame.menuItemHelp")); //$NON-NLS-1$

        }

        /**
         * Invoked when a action occurs.
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor)
                throws EsysException {
            controller.openHelp();
        }
    }

    /**
     * Initializes all Gui components of the main window.
     */
    private void initComponents() {
        getContentPane().setLayout(new BorderLayout());
        // code for exit
        addWindowListener(new WindowAdapter() {
            // The window close button runs the same exit action as the File menu item.
            public final void windowClosing(WindowEvent evt) {
                actionExit.actionPerformed(new ActionEvent(evt.getSource(), evt.getID(),
                        "windowClosing")); //$NON-NLS-1$
            }
        });

        toolbar = new MyToolBar();

        toolbar.setFloatable(false);
        toolbar.setRollover(true);
        toolbar.setBorder(new EtchedBorder());
        // The preferred width of 1200 is wider than the default 800 frame, so the toolbar fills
        // the top edge. Its height stays at 40.
        toolbar.setPreferredSize(new Dimension(1200, 40));
        toolbar.add(actionBack);
        toolbar.add(actionForward);
        toolbarAddSeparator();
        toolbar.add(actionConnect);
        toolbarAddSeparator();
        toolbar.add(actionNewLog);

        addHelpButton();

        getContentPane().add(toolbar, BorderLayout.NORTH);

        menuBar = new JMenuBar();
        menuBar.setBorderPainted(false);
        jMenuFile = new JMenu();
        menuHelp = new JMenu();
        menuEdit = new JMenu(Messages.getString("gui.EDIT")); //$NON-NLS-1$
        menuItemAbout = new JMenuItem();
        menuExtras = new JMenu();

        menuExtras.setText(Messages.getString("EsysFrame.jMenuExtras")); //$NON-NLS-1$
        menuExtras.add(actionConvertOrderXmlToFA);
        menuExtras.add(actionConvertOrderXmltoFAwithVIN);
        menuExtras.addSeparator();
        menuExtras.add(actionConvertFAtoOrderXml);

        jMenuFile.setText(Messages.getString("EsysFrame.jMenuFile")); //$NON-NLS-1$
        jMenuFile.add(actionExit);

        menuBar.add(jMenuFile);
        setJMenuBar(menuBar);

        setMenuEnd();

        pack();
    }

    /**
     * Sets the initially started view.
     * 
     * @param startView
     *            the gui component of the started view
     * @param startModule
     *            the started module controller
     */
    final void setStartView(Component startView, AbstractView startModule) {
        getContentPane().add(startView, BorderLayout.CENTER);
        // currentView holds the module controller rather than the component added to the content
        // pane. replaceModule and setCurrentViewVisible expect it to have been set here first.
        currentView = startModule;
    }

    /**
     * Replaces component of gui views. Does not close and remove interface from a loaded Module.
     * Only the GUI components are replaced.
     * 
     * @param moduleView
     *            the new gui component
     */
    final void replaceModule(Component moduleView) {
        // Only the GUI component is swapped. The previous module stays loaded, and currentView
        // afterwards refers to the new component.
        AbstractView.replace(currentView, moduleView);
        currentView = moduleView;
    }

    /**
     * Displays adout dialog.
     * 
     * @param evt
     *            the occurred event
     */
    // Event handling methods
    private void menuItemAboutActionPerformed(ActionEvent evt) {
        // The about dialog is created once and reused on later openings. The options and
        // user-defined dialogs work the same way, while the support and conversion dialogs are
        // built anew each time.
        if (dialogAbout == null) {
            dialogAbout = new DialogAbout(this, true);
        }

        dialogAbout.setVisible(true);
    }

    /**
     * Initializes the status bar.
     */
    private void initStatusbar() {
        // statusbar: BorderLayout, BorderLayout.WEST: statuslabel, .EAST:
        // infopanel with FlowLayout(FlowLayout.RIGHT)
        statusbar = new JPanel(new BorderLayout());
        // init info panel
        JPanel infopanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        // hardcoded size
        Dimension dim = new Dimension(760, 21);
        infopanel.setSize(dim);
        // The info panel's width is fixed at 760, so long connection texts do not widen the status
        // bar.
        infopanel.setPreferredSize(dim);
        statusbar.add(infopanel, BorderLayout.EAST);

        // statuslabelConnectionProject
        statuslabelConnectionProject = new JLabel();
        statuslabelConnectionProject.setBorder(new CompoundBorder(new BevelBorder(
                BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));
        // statuslabelConnectionVehicleInfo
        statuslabelConnectionVehicleInfo = new JLabel();
        statuslabelConnectionVehicleInfo.setBorder(new CompoundBorder(new BevelBorder(
                BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));
        // statuslabelConnectionDetails
        statuslabelConnectionDetails = new JLabel();
        statuslabelConnectionDetails.setBorder(new CompoundBorder(new BevelBorder(
                BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));
        // statuslabelConnectionVehicle
        statuslabelConnectionVehicle = new JLabel();
        statuslabelConnectionVehicle.setBorder(new CompoundBorder(new BevelBorder(
                BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));
        // statuslabelhttpServer
        statuslabelhttpServer = new JLabel();
        // The label must be opaque, or the yellow and green backgrounds set for the server status
        // would not be painted.
        statuslabelhttpServer.setOpaque(true);
        statuslabelhttpServer.setBorder(new CompoundBorder(new BevelBorder(
                BevelBorder.LOWERED), new EmptyBorder(0, 3, 0, 2)));
        
        // infopanel
        JPanel panelConnectionTypeDetail = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        panelConnectionTypeDetail.setBorder(new BevelBorder(BevelBorder.LOWERED));
        infopanel.add(statuslabelConnectionProject);
        infopanel.add(statuslabelConnectionVehicleInfo);
        infopanel.add(statuslabelConnectionDetails);
        infopanel.add(statuslabelConnectionVehicle);
        infopanel.add(statuslabelhttpServer);

        // statuslabel
        statuslabel = new JLabel();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets(1, 1, 1, 1);
        gridBagConstraints2.weightx = 0.0;
        gridBagConstraints2.weighty = 0.0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        statusbar.add(statuslabel, BorderLayout.WEST);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(1, 1, 1, 1);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 0.0;

        // set statusbar: preferred size, border, min size
        statusbar.setPreferredSize(new Dimension(800, 21));
        statusbar.setBorder(new EtchedBorder());
        statusbar.setMinimumSize(new Dimension(800, 21));
        // init connection area
        clearStatusConnection();
        // add to pane layout
        getContentPane().add(statusbar, BorderLayout.SOUTH);
    }

    /**
     * Adds Actions as Buttons, Separator objects to the toolbar. If a value <code> null
     * </code> occurs in the list instead of a Component, a separator is added.
     * 
     * @param actions
     *            the Actions with which the button will be initialized
     */
    final void changeToolbar(Action[] actions) {
        // The help button and its separator are recorded in toolbarAdded too. They are removed
        // here with the module's buttons and then added back at the end, so help always stays the
        // last toolbar button.
        removeOldToolBarItems();
        if (actions != null) {
            // When actions is null, the old list is kept. Its entries are already off the toolbar,
            // and only the new help button and separator get appended to it.
            toolbarAdded = new ArrayList();
            // A leading separator is needed only when fixed buttons such as back, forward, connect
            // and new log are still on the toolbar.
            if (toolbar.getComponentCount() > 0) {
                toolbarAdded.add(toolbarAddSeparator());
            }
            for (int i = 0; i < actions.length; i++) {
                // A null entry stands for a separator, so {A, null, B} gives A | B.
                if (actions[i] == null) {
                    toolbarAdded.add(toolbarAddSeparator());
                } else {
                    toolbarAdded.add(toolbar.add(actions[i]));
                }
            }
        }
        addHelpButton();
    }

    /**
     * Adds Actions as JMenuItems and Separator objects to the menus File, Edit and Extras
     * (array index 0, 1 and 2). If an Element is null, a separator is added.
     * 
     * @param actions
     *            the menu actions per menu
     */
    final void changeMenu(Action[][] actions) {
        reInitializeMenu();
        if (actions != null) {
            // Fresh lists are made on each call, so the next removal only takes out items added by
            // this call.
            menuAdded = new List[] { new ArrayList(), new ArrayList(), new ArrayList() };
            if (actions.length > 0) {
                addMenuItems(jMenuFile, actions[0], menuAdded[0]);
                // These are remembered only when at least the File entry is present.
                // menuAddedReloaded shares its lists with menuAdded, so items added later by
                // reloadMenu are tracked in the same File list that removeMenuActions reads.
                reload = actions;
                menuAddedReloaded = menuAdded;
            }
            if (actions.length > 1) {
                addMenuItems(menuEdit, actions[1], menuAdded[1]);
            }
            if (actions.length > 2) {
                addMenuItems(menuExtras, actions[2], menuAdded[2]);
            }
        }
        checkMenu();
    }

    /**
     * Rebuilds only the File menu entries, for example after the recent-files list has changed. It
     * is static and works on the File menu and lists of the last constructed frame. Before any
     * changeMenu call with a non-empty array, reload is null and the call only removes items.
     */
    public static void reloadMenu() throws EsysException {
        
        removeMenuActions(jMenuFile, 0);

        // Now re-generate recent files submenu items
        if (reload != null) {
            addMenuItems(jMenuFile, reload[0], menuAddedReloaded[0]);
        }
        
    }
    
    private void checkMenu() {
        // An Edit menu with no entries is dropped from the bar. The next changeMenu restores it
        // through reInitializeMenu.
        if (menuEdit.getMenuComponentCount() == 0) {
            menuBar.remove(menuEdit);
        }
    }

    /**
     * Adds menuitems and possible Separator to menu.
     * 
     * @param menu
     *            the menu where the actions are to be inserted
     * @param menuActions
     *            the actions to insert
     * @param added
     *            All inserted actions are added to <code> added </code>
     */
    private static void addMenuItems(JMenu menu, Action[] menuActions, List added) {
        if (menuActions == null) {
            return;
        }
        // This separator goes in first at index 0, so every later insert pushes it down. It ends
        // up as the last added item, between the new items and the menu's fixed entries. An empty
        // or null array adds nothing, not even this separator.
        if (menuActions.length > 0) {
            JSeparator separator = new JSeparator();
            menu.add(separator, 0);
            added.add(separator);
        }
        // Inserting each item at index 0 while walking the array backwards leaves the new items in
        // array order above whatever the menu already held. For actions {A, null, B} on a File
        // menu holding only Exit, the result is A, separator, B, separator, Exit.
        for (int i = menuActions.length - 1; i >= 0; i--) {
            if (menuActions[i] == null) {
                JSeparator separator = new JSeparator();
                menu.add(separator, 0);
                added.add(separator);
            } else if (menuActions[i].getValue(Action.NAME).equals(Messages.getString("gui.RECENT"))) { //$NON-NLS-1$
                JMenu submenu = new JMenu(Messages.getString("gui.RECENT")); //$NON-NLS-1$
                List<String> properties = FillRecentOpenMenuItems();
                // A null list means no recent files are stored for the current module, so the
                // submenu still appears but is disabled.
                if (properties == null) {
                    submenu.setEnabled(false);
                } else {
                    submenu.setEnabled(true);
                    // The list is capped at the configured maximum. With 12 stored names and a
                    // maximum of 5, only the first 5 appear. With 3 names and a maximum of 5, all
                    // 3 appear.
                    for (int j = 0; j < properties.size()
                            && j < PropertyManager.getMaxEntriesRecentFiles(); j++) {
                        JMenuItem menuItem = new JMenuItem(properties.get(j));
                        // Every item shares the one action as its listener. No action command is
                        // set, so the action gets the item's text (the file name) as the command
                        // and has to tell entries apart by that.
                        menuItem.addActionListener(menuActions[i]);
                        
                        submenu.add(menuItem);
                    }
                }
                added.add(menu.insert(submenu, 0));
            } else {
                added.add(menu.insert(menuActions[i], 0));
            }
        }
    }

    /**
     * Inserts a Separator to the toolbar.
     * 
     * @return JComponent the new added Component
     */
    private Component toolbarAddSeparator() {
        JToolBar.Separator sep = new JToolBar.Separator(null);
        sep.setOrientation(JSeparator.VERTICAL);
        toolbar.add(sep);
        return sep;
    }

    /**
     * Adds the help button to the toolbar.
     */
    private void addHelpButton() {
        if (toolbar.getComponentCount() > 0) {
            toolbarAdded.add(toolbarAddSeparator());
        }
        // The help button and its separator are tracked so that changeToolbar can remove them and
        // add them back at the end.
        toolbarAdded.add(toolbar.add(actionHelp));
        toolbar.repaint();
    }

    /**
     * Initializes and adds constant components of the final menu bar.
     */
    private void setMenuEnd() {
        menuHelp.setText(Messages.getString("EsysFrame.menuHelp")); //$NON-NLS-1$
        menuItemAbout.setText(Messages.getString("EsysFrame.menuItemAbout")); //$NON-NLS-1$
        menuItemAbout.setIcon(new ImageIcon(getClass().getResource("/com/esg/icons/info16.gif"))); //$NON-NLS-1$
        menuItemAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                menuItemAboutActionPerformed(evt);
            }
        });
        
        
        
        menuHelp.add(actionHelp);
        menuHelp.add(getJMenuItemSupport());
        menuHelp.add(menuItemAbout);
        menuHelp.setBackground(menuBar.getBackground());
        menuBar.add(menuEdit);
        // Together with File, added in initComponents, this sets the bar order File, Edit,
        // Options, Extras, Help that reInitializeMenu rebuilds.
        menuBar.add(getJMenuOptions()); // This is the User options menu
        menuBar.add(menuExtras);
        menuBar.add(menuHelp);
    }

    /**
     * This method initializes jMenuOptions.
     * 
     * @return javax.swing.JMenu
     */
    private JMenu getJMenuOptions() {
        if (jMenuOptions == null) {
            jMenuOptions = new JMenu();
            jMenuOptions.setBackground(menuBar.getBackground());
            jMenuOptions.add(getJMenuItemCustomize());
            jMenuOptions.add(getJMenuItemOptions());
            jMenuOptions.setText(Messages.getString("EsysFrame.jMenuOptions")); //$NON-NLS-1$
        }
        return jMenuOptions;
    }

    private void showDialogConvertOrderXMLToFA() {

        DialogConvertOrderXML convertOrderXMLDialog = null;
        if (convertOrderXMLDialog == null) {
            convertOrderXMLDialog = new DialogConvertOrderXML(this);

        }
        convertOrderXMLDialog.setVisible(true);
    }

    private void showDialogConvertOrderXMLtoFAwithVin() {

        DialogConvertOrderXMLtoFA convertOrderXMLtoFADialog = null;
        if (convertOrderXMLtoFADialog == null) {
            convertOrderXMLtoFADialog = new DialogConvertOrderXMLtoFA(this);

        }
        convertOrderXMLtoFADialog.setVisible(true);
    }
    
    private void showDialogConvertFATtoOrderXML() {
        DialogConvertFAToOrderXML convertDialog = new DialogConvertFAToOrderXML(this);
        convertDialog.setVisible(true);
    }
    
    /**
     * This method initializes jMenuItemOptions.
     * 
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJMenuItemOptions() {
        if (jMenuItemOptions == null) {
            jMenuItemOptions = new JMenuItem();
            jMenuItemOptions.setAction(new ShowOptionsAction());

        }
        return jMenuItemOptions;
    }
    
   

    /**
     * This method initializes jMenuItemCustomize.
     * 
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJMenuItemCustomize() {
        if (jMenuItemCustomize == null) {
            jMenuItemCustomize = new JMenuItem();
            jMenuItemCustomize.setText(Messages.getString("EsysFrame.jMenuItemCustomize")); //$NON-NLS-1$
            jMenuItemCustomize.addActionListener(new java.awt.event.ActionListener() {
                public final void actionPerformed(java.awt.event.ActionEvent e) {
                    showUserDefiniedDialog();
                }
            });
        }
        return jMenuItemCustomize;
    }

    private void showOptionsDialog() {
        if (dialogOptions == null) {
            dialogOptions = new DialogOptions(this, true);
        }
        dialogOptions.setVisible(true);
    }

    /**
     * Opens the option dialog.
     */
    private void showOptionsDialog(boolean modal) {
        if (dialogOptions == null) {
            dialogOptions = new DialogOptions(this, true);
        }
        dialogOptions.setVisible(true, true);

    }

    /**
     * Opens the support dialog.
     */
    private void showDialogSupport() {
        DialogSupport dialogSupport = new DialogSupport(this);
        dialogSupport.setVisible(true);
    }

    private void showUserDefiniedDialog() {
        if (udDialog == null) {
            udDialog = new UserDefinedDialog(this, true);
        }
        udDialog.setVisible(true);
    }

    /**
     * This method initializes jMenuItemSupport.
     * 
     * @return javax.swing.JMenuItem
     */
    private JMenuItem getJMenuItemSupport() {
        if (jMenuItemSupport == null) {
            jMenuItemSupport = new JMenuItem();
            jMenuItemSupport.setText(Messages.getString("EsysFrame.jMenuItemSupport")); //$NON-NLS-1$
            jMenuItemSupport.setSize(21, 12);
            jMenuItemSupport.addActionListener(new java.awt.event.ActionListener() {
                public final void actionPerformed(java.awt.event.ActionEvent e) {
                    showDialogSupport();
                }
            });
        }
        return jMenuItemSupport;
    }

    /**
     * Opens the connection dialog.
     */
    private void openDlgConnection(boolean userMustConfirmConnectionClose) throws EsysException {
        // The connection state is read again once setVisible returns. The icon and tooltip switch
        // to disconnect only if Psdz then reports a connection.
        if (!Psdz.isConnected()) {

            // Open a connection
            dialogConnection = new ConnectionDialog(this, logicConnection);
            dialogConnection.initializeConnectionSettings();
            dialogConnection.setVisible(true);

            if (Psdz.isConnected()) {
                actionConnect.putValue(Action.SMALL_ICON, ICON_DISCON);
                actionConnect.putValue(Action.SHORT_DESCRIPTION,
                        dialogConnection.getConnectionInfo());

            }
        } else {
            // The controller is asked before the user sees any prompt.
            controller.mayConnectionBeClosed();

            // Close an existing connection
            int confirmResult = 0;
            // Without confirmation, confirmResult stays 0 and the close proceeds.
            if (userMustConfirmConnectionClose) {
                // closing a connection retrieves a Yes/No message box
                confirmResult = JOptionPane.showConfirmDialog(this, Messages
                        .getString("EsysFrame.Disconnect2"), Messages.getString("gui.INFO"), //$NON-NLS-1$ //$NON-NLS-2$
                        JOptionPane.YES_NO_OPTION);
            }

            // 0 is JOptionPane.YES_OPTION. Choosing No (1) or closing the dialog (-1) leaves the
            // connection open.
            if (confirmResult == 0) {
                // The status bar and button are reset before closeConnection runs, so they show
                // "disconnected" even if closing fails.
                clearStatusConnection();
                actionConnect.putValue(Action.SMALL_ICON, ICON_CON);
                actionConnect.putValue(Action.SHORT_DESCRIPTION, Messages
                        .getString("EsysFrame.Connect")); //$NON-NLS-1$
                Psdz psdz = Psdz.getInstance();
                try {
                    psdz.closeConnection();
                } catch (PsdzException ex) {
                    // On failure the connect button is disabled and the exception is rethrown, so
                    // notifyConnectionClosed is not called.
                    actionConnect.setEnabled(false);
                    throw ex;
                }
                controller.notifyConnectionClosed();
            }
        }
    }

    /**
     * Removes Actions which were added by the last executed method <code> changeMenu </code>.
     * 
     * @param menu
     *            the menu from which the actions are removed
     * @param actionArrayNumber
     *            the number which <code> menuActions </code> are used, so which Actions <code>
     * menu</code>
     */
    private static void removeMenuActions(JMenu menu, int actionArrayNumber) {
        Iterator iter = menuAdded[actionArrayNumber].iterator();
        while (iter.hasNext()) {
            Component element = (Component) iter.next();
            menu.remove(element);
        }
    }

    /**
     * Resets menu, so that Actions in the menus File and Edit can be added.
     */
    private void reInitializeMenu() {
        removeMenuActions(jMenuFile, 0);
        removeMenuActions(menuExtras, 2);
        if (menuAdded[1] != null) {
            removeMenuActions(menuEdit, 1);
        }
        // The whole bar is rebuilt in its fixed order, File, Edit, Options, Extras, Help. This
        // also puts back an Edit menu that checkMenu may have taken out. It reads the jMenuOptions
        // field directly, so getJMenuOptions must already have run, which setMenuEnd does during
        // construction.
        menuBar.removeAll();
        menuBar.add(jMenuFile);
        menuBar.add(menuEdit);
        menuBar.add(jMenuOptions);
        menuBar.add(menuExtras);
        menuBar.add(menuHelp);
    }

    /**
     * Removes old Actions from the toolbar.
     */
    private void removeOldToolBarItems() {
        Iterator iter = toolbarAdded.iterator();
        while (iter.hasNext()) {
            Component element = (Component) iter.next();
            toolbar.remove(element);
        }
    }

    /**
     * Sets title information <code> title + - + info</code> to the window header field. <code>
     * null </code> or an empty String leads to the title. Class field <code>title</code> is used.
     * 
     * @param info
     *            the additional information to title
     */
    final void setTitleInfo(String info) {
        // Null or empty info shows the bare title. Info "x" gives the title followed by " - x".
        if (info == null || info.equals("")) { //$NON-NLS-1$
            setTitle(title);
        } else {
            setTitle(title + " - " + info); //$NON-NLS-1$
        }
    }

    /**
     * Sets the status bar.
     * 
     * @param info
     *            the status information
     */
    public final void setStatus(IMessage info) {
        if (info == null) {
            // A null message clears both the text and the tooltip.
            setStatus(""); //$NON-NLS-1$
        } else {
            // Message type 1 is shown in black and every other type in red. Unlike
            // setStatus(String), this leaves the tooltip unchanged.
            if (info.getMsgType() == 1) {
                statuslabel.setForeground(Color.black);
            } else {
                statuslabel.setForeground(Color.red);
            }
            statuslabel.setText(info.getMessage());
        }
    }

    public final void clearStatusConnection() {
        // Blank text keeps each label at a visible width while no vehicle is connected, so the
        // right-aligned panel keeps its layout.
        statuslabelConnectionProject.setText("                           "); //$NON-NLS-1$
        statuslabelConnectionVehicleInfo.setText("     "); //$NON-NLS-1$
        statuslabelConnectionDetails.setText("                           "); //$NON-NLS-1$
        statuslabelConnectionVehicle.setText("              "); //$NON-NLS-1$
        statuslabelhttpServer.setText("       "); //$NON-NLS-1$
        statuslabelhttpServer.setBackground(null);
    }

    public final void setStatusConnection(String project, String vehicleInfo, String detailsType,
            String detailsInfo, String vehicle, ServerStatus httpServerStatus) {
        statuslabelConnectionProject.setText(project);
        statuslabelConnectionVehicleInfo.setText(vehicleInfo);
        statuslabelConnectionDetails.setText(builDetails(detailsType, detailsInfo));
        // An empty vehicle string is shown as blanks, the same width as the cleared state. A null
        // value passes the check and is set as it is.
        String useVehicle = "              "; //$NON-NLS-1
        if (!("".equals(vehicle))) { //$NON-NLS-1$
            useVehicle = vehicle;
        }
        statuslabelConnectionVehicle.setText(useVehicle);

        statuslabelhttpServer.setText(coloringHttpServerConnectionStatus(httpServerStatus));
    }

    /**
     * Builds an HTML label with the type in grey and the info in the default colour. Type "T" and
     * info "I" give <html><font color="#4C4646">T: </font>I</html>.
     */
    private String builDetails(String type, String info) {
        StringBuffer detail = new StringBuffer();
        detail.append("<html><font color=\"#4C4646\">"); //$NON-NLS-1$
        detail.append(type);
        detail.append(": ").append("</font>"); //$NON-NLS-1$ //$NON-NLS-2$
        detail.append(info);
        detail.append("</html>"); //$NON-NLS-1$
        return detail.toString();
    }

    private String coloringHttpServerConnectionStatus(ServerStatus httpServerStatus) {

        StringBuffer serverStatusConnection = new StringBuffer();
        serverStatusConnection.append("<html><font color=\"#4C4646\">"); //$NON-NLS-1$
        serverStatusConnection.append("Http-Server"); //$NON-NLS-1$ 
        serverStatusConnection.append(": ").append("</font>"); //$NON-NLS-1$ //$NON-NLS-2$
        // Only STOPPED and RUNNING set a colour. Any other status keeps the current background,
        // which clearStatusConnection resets to null. A null status is appended as the text
        // "null".
        if (httpServerStatus == ServerStatus.STOPPED) {
            statuslabelhttpServer.setBackground(Color.YELLOW);
        } else if (httpServerStatus == ServerStatus.RUNNING) {
            statuslabelhttpServer.setBackground(Color.GREEN);
        }
        serverStatusConnection.append(httpServerStatus);
        serverStatusConnection.append("</html>"); //$NON-NLS-1$

        return serverStatusConnection.toString();
    }

    /**
     * Sets the status bar.
     * 
     * @param text
     *            the status message
     */
    public final void setStatus(String text) {
        statuslabel.setForeground(Color.black);
        statuslabel.setText(text);
        statuslabel.setToolTipText(text);
    }

    final Action getActionBack() {
        return actionBack;
    }

    final Action getActionForward() {
        return actionForward;
    }

    /**
     * Gets the exit <code>Action</code>.
     * 
     * @return the exit action
     */
    final Action getActionExit() {
        return actionExit;
    }

    /**
     * Sets visibility of current view.
     * 
     * @param visible
     *            a boolean which indicates if current view is visible
     */
    final void setCurrentViewVisible(boolean visible) {
        currentView.setVisible(visible);
    }

    /**
     * Gets the <code>Action</code> concerning connection hardware.
     * 
     * @return Action for the connect action
     */
    public final ConnectAction getActionConnect() {
        return actionConnect;
    }

    final Action getActionHelp() {
        return actionHelp;
    }

    /**
     * MyToolBar class.
     */
    private class MyToolBar extends JToolBar {

        /**
         * Whether small icons should be used.
         */
        private boolean small = false;

        /**
         * Whether text has to be shown.
         */
        private boolean textShown = false;

        /**
         * Action add.
         */
        @Override
        public JButton add(Action a) {
            // Every action button, including those added through changeToolbar, goes through
            // change(). That applies the current icon size and text setting.
            JButton tmp = super.add(a);
            change(tmp);
            return tmp;
        }

        /**
         * Changes only one Element.
         * 
         * @param button
         *            Button which has to be changed
         */
        private void change(JButton button) {
            Action action = button.getAction();
            if (action == null) {
                return;
            }
            Icon icon;
            // small starts false, so buttons take the "LargeIcon" value. An action without one
            // keeps the icon its button already got from SMALL_ICON.
            if (small) {
                icon = (Icon) action.getValue(Action.SMALL_ICON);
            } else {
                icon = (Icon) action.getValue("LargeIcon"); //$NON-NLS-1$
            }
            if (icon != null) {
                button.setIcon(icon);
            }
            String text;
            if (textShown) {
                text = (String) action.getValue(Action.NAME);
            } else {
                // With textShown false the text is cleared, so toolbar buttons show only their
                // icons.
                text = null;
            }
            button.setText(text);
        }

        /**
         * Changes all Element of the actual <code>JToolBar</code>.
         */
        private void changeAll() {
            // Only JButtons are updated. Separators and other components are left as they are.
            Component[] all = getComponents();
            for (int i = 0; i < all.length; i++) {
                if (all[i] instanceof JButton) {
                    change((JButton) all[i]);
                }
            }
        }

        /**
         * Returns whether button has to use small size icons.
         * 
         * @return whether button has to use small size icons
         */
        public final boolean isSmall() {
            return small;
        }

        /**
         * Sets up small icon button setting.
         * 
         * @param small
         *            a boolean which indicates if button should use small icons
         */
        public final void setSmall(boolean small) {
            // Buttons are refreshed only when the value actually changes.
            boolean changed = small != this.small;
            this.small = small;
            if (changed) {
                changeAll();
            }
        }

        /**
         * Returns whether text has to be shown.
         * 
         * @return whether text has to be shown
         */
        public final boolean isTextShown() {
            return textShown;
        }

        /**
         * Sets up text shown status.
         * 
         * @param textShown
         *            a boolean which indicates if text has to be shown
         */
        public final void setTextShown(boolean textShown) {
            // Buttons are refreshed only when the value actually changes.
            boolean changed = textShown != this.textShown;
            this.textShown = textShown;
            if (changed) {
                changeAll();
            }
        }

    }

    final Action getActionConvertOrderXmlToFA() {
        return actionConvertOrderXmlToFA;
    }
    
    final Action getActionConvertOrderXmltoFAwithVin() {
        return actionConvertOrderXmltoFAwithVIN;
    }
    
    final Action getActionConvertFAtoOrderXml() {
        return actionConvertFAtoOrderXml;
    }

    /**
     * The public entry point opens the options dialog through the overload that calls
     * setVisible(true, true).
     */
    public void ShowOptionsAction() {
        showOptionsDialog(true);
    }
    
    /*
     * This method generates and retrieves the recently opened files from config directory
     * and fills the menuItem
     * 
     * 
     */
    private static List<String> FillRecentOpenMenuItems() {
        List<String> recentFiles = new ArrayList<String>();
        // Recent files are kept per module, keyed by the view named in the "currentView" property.
        String module = PropertyManager.getProperty("currentView");
        try {
            PropertyManager.CreateRecentFilesFile(module);
        } catch (EsysException e) {
            e.printStackTrace();
        }

        String prop = getPropertyRecentFiles(module);

        if (prop == null) {
           return null;
        }
        // Entries are comma-separated with any whitespace around the commas dropped, so "a.xml ,
        // b.xml" gives [a.xml, b.xml]. The list from Arrays.asList has a fixed size.
        recentFiles = Arrays.asList(prop.split("\\s*,\\s*"));
        return recentFiles;
    }

    private static String getPropertyRecentFiles(String module) {
        // An empty stored value counts as "no recent files" and yields null, which disables the
        // submenu.
        if (PropertyManager.getPropertyRecentFile(module).equals("")) {
            return null;
        }
        return PropertyManager.getPropertyRecentFile(module).toString();
    }
}

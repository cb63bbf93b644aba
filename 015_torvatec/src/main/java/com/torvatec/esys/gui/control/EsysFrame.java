/*
 * Main application window: the constructor builds the toolbar, menubar and status bar around a
 * placeholder view, restores size and position from user properties, installs application-wide F1
 * and Ctrl+Shift+Alt+L key handlers, and optionally deletes log files and the recent-file list.
 * Toolbar, menubar, close handler and key handler reach their controllers through injection
 * wrappers that are created empty and filled when EsysController calls setController. The
 * controller then places a start view in the center and swaps module views through replaceModule
 * and setCurrentViewVisible, and it sets the title suffix through setTitleInfo.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.programframe.IMenubarEventHandler;
import com.torvatec.esys.gui.control.programframe.IToolbarEventHandler;
import com.torvatec.esys.gui.control.programframe.Menubar;
import com.torvatec.esys.gui.control.programframe.Statusbar;
import com.torvatec.esys.gui.control.programframe.Toolbar;
import com.torvatec.esys.gui.control.programframe.actions.ConnectAction;
import com.torvatec.esys.gui.control.programframe.actions.ExitAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class EsysFrame extends JFrame
{
    public static final String MODULE_PARAM_FILE = "file";
    public static final String MODULE_PARAM_BTLDNR = "btld";

    /**
     * Last constructed frame; the anonymous view is built on it and it parents the log-file info
     * dialog.
     */
    private static EsysFrame instance;
    /**
     * Empty anonymous view handed to the toolbar, menubar and actions as their owning view.
     */
    private final AbstractView view;

    /**
     * These wrappers exist from construction but hold their controllers only after setController.
     */
    private final transient InjectionWrapper<IToolbarEventHandler> toolBarControllerWrapper;
    private final transient InjectionWrapper<IMenubarEventHandler> menuBarControllerWrapper;
    private final transient InjectionWrapper<HelpController> helpControllerWrapper;

    private static final Logger LOGGER = Logger.getLogger(EsysFrame.class);

    private Menubar menubar;
    private Toolbar toolbar;
    private Statusbar statusbar;

    /**
     * Center content tracked for swapping; starts as the start module from setStartView, then
     * becomes each view given to replaceModule.
     */
    private Component currentView;

    EsysFrame()
    {
        // Must be set before the anonymous view is built from it. The wrappers must exist before
        // initComponents hands them to the toolbar and menubar.
        instance = this;

        view = new AbstractView(instance)
        {
        };

        toolBarControllerWrapper = new InjectionWrapper<>();
        menuBarControllerWrapper = new InjectionWrapper<>();
        helpControllerWrapper = new InjectionWrapper<>();

        LOGGER.log(Log.DEEP_TRACE, "initComponents()");
        initComponents();

        LOGGER.log(Log.DEEP_TRACE, "initFrame()");
        initFrame();

        initHelpKeyListener();

        deleteLogFiles();

        deleteRecentHistoryFiles();

        LOGGER.log(Log.DEEP_TRACE, "initFrameIcon");
        setIconImage(Toolkit.getDefaultToolkit()
                .createImage(getClass().getResource("/com/esg/images/bmw.gif")));
    }

    /**
     * Needs the controller's toolbar, menubar and help controllers to be built already;
     * EsysController.initialize calls it after creating them.
     */
    public final void setController(EsysController controller)
    {
        toolBarControllerWrapper.inject(controller.getToolbarController());
        menuBarControllerWrapper.inject(controller.getMenubarController());
        helpControllerWrapper.inject(controller.getHelpController());
    }

    /**
     * delete all log File if property is set
     */
    private void deleteLogFiles()
    {
        // Only when deleteLogOnExit is "true": removes entries in Path.Home/Logs whose names match
        // E-Sys.*\.log, such as E-Sys_1.log, and keeps all others. A missing directory makes
        // listFiles return null, which is skipped.
        if ("true".equals(PropertyManager.getProperty("deleteLogOnExit")))
        {
            File dir = new File(PropertyManager.getProperty("Path.Home") + "/Logs");
            File[] f = dir.listFiles();
            if (f != null)
            {
                if (LOGGER.isEnabledFor(Log.DEEP_TRACE))
                {
                    LOGGER.log(Log.DEEP_TRACE, "delete log files in directory " + dir.getAbsolutePath());
                }

                for (File element : f)
                {
                    if (element.getName().matches("E-Sys.*\\.log"))
                    {
                        EsysFileUtils.removeRecursive(element);
                    }
                }
            }
        }
    }

    /**
     * delete recent history files if property is set
     */
    private void deleteRecentHistoryFiles()
    {
        // Removes RecentFiles.properties from the application config directory, but only when
        // ClearListOfRecentFiles is "true" and the file exists.
        if ("true".equals(PropertyManager.getProperty("ClearListOfRecentFiles")))
        {
            File recentFile = new File(PropertyManager.getEsysConfigDirApp(), "RecentFiles.properties");

            if (recentFile.exists())
            {
                EsysFileUtils.removeRecursive(recentFile);
                LOGGER.log(Log.DEEP_TRACE, "delete recent files list " + recentFile.getAbsolutePath());
            }
        }

    }

    /**
     * Add Key-Listener for F1-Help-Key and Ctrl+Shift+Alt+L (start new log file)
     */
    private void initHelpKeyListener()
    {
        KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();

        // The dispatcher sees key events before components do; returning true consumes the event.
        // F1 opens help only on key release and only while the toolbar's help button is enabled.
        focusManager.addKeyEventDispatcher(evt ->
        {
            if ((evt.getKeyCode() == KeyEvent.VK_F1) && (evt.getID() == KeyEvent.KEY_RELEASED) &&
                    toolbar.isHelpButtonEnabled())
            {
                try
                {
                    helpControllerWrapper.getObject().openHelp();
                }
                catch (EsysException e)
                {
                    EsysFactory.createErrorHandler().handle(e);
                }
                return true;
            }
            else if ((evt.getKeyCode() == KeyEvent.VK_L) && (evt.isShiftDown()) && (evt.isControlDown()) &&
                    (evt.isAltDown()) && (evt.getID() == KeyEvent.KEY_RELEASED))
            {
                String logFileName = Log.beginNewLogFile(PropertyManager.getProperty("Path.Home"));
                if (SystemUtils.isWindows())
                {
                    // Each "/" becomes two backslash characters, so "C:/x/a.log" becomes
                    // "C:\\x\\a.log" in the info dialog.
                    logFileName = logFileName.replace("/", "\\\\");
                }
                Object[] params = { logFileName };
                DialogUtil.showInfo("G230", params, Messages.getString("Dialog.title.info"), instance, null);
                return true;
            }

            // Pass the event to other event dispatchers.
            return false;
        });
    }

    private String getEsysTitle()
    {
        // Base title: version number, then two spaces, then the JVM type in parentheses.
        return "E-Sys " + Version.getNumber() + "  (" + SystemUtils.getJvmTypeAsString() + ")";
    }

    private void initFrame()
    {
        // set frame title
        setTitle(getEsysTitle());

        // Size and position come from the keys written by EsysController.saveProperties,
        // defaulting to 800x600 at 0,0.
        int w = PropertyManager.getPropertyAsInt("frame_width", 800);
        int h = PropertyManager.getPropertyAsInt("frame_height", 600);
        setSize(w, h);

        int locX = PropertyManager.getPropertyAsInt("frame_location_X", 0);
        int locY = PropertyManager.getPropertyAsInt("frame_location_Y", 0);
        setLocation(locX, locY);

        // Closing the window does nothing by default, so only the windowClosing listener decides
        // what happens.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    private void initComponents()
    {
        getContentPane().setLayout(new BorderLayout());

        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent evt)
            {
                // The close button runs an ExitAction with the menubar controller wrapper, given a
                // new event whose command is "windowClosing".
                new ExitAction(view, menuBarControllerWrapper).actionPerformed(new ActionEvent(evt.getSource(),
                        evt.getID(), "windowClosing"));
            }
        });

        // add toolbar to frame
        toolbar = new Toolbar(view, toolBarControllerWrapper, helpControllerWrapper);
        getContentPane().add(toolbar, BorderLayout.NORTH);

        // create and add menubar to frame
        menubar = new Menubar(this, view, menuBarControllerWrapper, helpControllerWrapper);
        setJMenuBar(menubar);

        // pack runs before the status bar is added; initFrame later sets the size from properties
        // anyway.
        pack();

        // create status bar
        statusbar = new Statusbar(this);
        getContentPane().add(statusbar, BorderLayout.SOUTH);

    }

    /**
     * The component added to the center is startView, but currentView records startModule, and
     * that is what the first replaceModule swaps out.
     */
    final void setStartView(Component startView, AbstractView startModule)
    {
        // add dummy module to center of main panel
        getContentPane().add(startView, BorderLayout.CENTER);

        currentView = startModule;
    }

    final void replaceModule(Component moduleView)
    {
        // AbstractView.replace swaps the previously recorded view for the new one.
        AbstractView.replace(currentView, moduleView);

        currentView = moduleView;
    }

    /**
     * Appends " - " and the info to the base title; null or empty info restores the base title.
     */
    public final void setTitleInfo(String info)
    {
        String title = getEsysTitle();

        if ((info != null) && !"".equals(info))
        {
            setTitle(title + " - " + info);
        }
        else
        {
            setTitle(title);
        }
    }

    /**
     * Requires setStartView to have run; currentView is null before that.
     */
    public final void setCurrentViewVisible(boolean visible)
    {
        currentView.setVisible(visible);
    }

    public Toolbar getToolbar()
    {
        return toolbar;
    }

    public Menubar getMenubar()
    {
        return menubar;
    }

    public Statusbar getStatusbar()
    {
        return statusbar;
    }

    /**
     * Goes through the controller singleton, so EsysController must be constructed and started
     * first.
     */
    public static void reloadMenu() throws EsysException
    {
        EsysController.getInstance().getMenubarController().reloadMenu();
    }

    public final void showOptionsDialogTab(int index)
    {
        EsysController.getInstance().getMenubarController().showOptionsDialog(index);
    }

    public final void updateSwlSecConnectionStatus()
    {
        getStatusbar().updateSwlSecConnectionStatus();
    }

    public final ConnectAction getActionConnect()
    {
        // Each call creates a new ConnectAction bound to the toolbar controller wrapper.
        return new ConnectAction(view, toolBarControllerWrapper, null);
    }
}

/*
 * Central controller of the main window: it builds the helper controllers, the side navigation bar
 * and a placeholder start view around a frame, then swaps module views in and out of that frame on
 * request. Opening a module calls exitModule on the current one, creates or reuses a cached module
 * controller, prepares it with parameters, shows its view, toolbar and menu, records it in a
 * back/forward history and notifies the open-module listeners. The static methods reach the
 * controller through the instance set by the constructor, so a controller must be constructed, and
 * startFrame called, before openModule or the enabling methods are used. Exit and restart close
 * every cached module, save the window geometry and the current view to user properties, and end
 * the JVM.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.control.IOpenModuleListener;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysModuleFactory;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.programframe.MenubarController;
import com.torvatec.esys.gui.control.programframe.ToolbarController;
import com.torvatec.esys.gui.outlookbar.OutlookView;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EsysController implements IExtensionCommand
{
	/**
	 * Static navigation history shared by every controller instance; its cursor drives the back
	 * and forward toolbar buttons.
	 */
	private static final History history = new History();
	private static final Logger LOGGER = Logger.getLogger(EsysController.class);
	/**
	 * While false, doOpenModule leaves the history buttons untouched, so the state set by
	 * setAllModulesEnabled is kept.
	 */
	private static boolean psdzDataValid = true; // flag if Data for E-Sys-PSdZ is valid
	/**
	 * Set by the constructor; every static method except setStatusbar dereferences it without a
	 * null check.
	 */
	private static EsysController instance;
	/**
	 * Created in initialize; setAllModulesEnabled and setDataModulesEnabled need it to exist.
	 */
	private static OutlookView outlookbar;
	/**
	 * Notified after each module open; the constructor registers the application object as the
	 * first entry.
	 */
	private final List<IOpenModuleListener> omListener = new ArrayList<>();
	private EsysFrame esysFrame;
	/**
	 * Module controllers keyed by module id, created once in prepareModule and reused on later
	 * opens; exitApplication closes each of them.
	 */
	private Map<String, IModuleController> cacheModules;
	private EsysModuleFactory moduleFactory;
	/**
	 * Id of the module whose view is shown; null before the first open, which makes exitModule do
	 * nothing.
	 */
	private String currentModule;
	/**
	 * Handed to each module that implements IConnectionController every time it is prepared.
	 */
	private final ConnectionProperties currentConnection = new ConnectionProperties();
	private HelpController helpController;
	private SWLSecConnectionManager connectionManager;
	private MenubarController menubarController;
	private ToolbarController toolbarController;

	/**
	 * The static instance is published before the listener is registered, because
	 * registerOpenModuleListener adds to instance.omListener.
	 */
	public EsysController()
	{
		synchronized (this)
		{
			instance = this;
		}

		registerOpenModuleListener(EsysFactory.getApp());
	}

	/**
	 * Opens as a fresh navigation step (fromHistory false), so the module is appended to the
	 * history and any forward entries are dropped.
	 */
	public static synchronized void openModule(String moduleId, String sectionId, Map parameter) throws EsysException
	{
		System.out.println("MODULE INFO");
		System.out.println("modul");
		instance.doOpenModule(moduleId, sectionId, parameter, false);
	}

	/**
	 * Switches the validity flag, all navigation entries, both history buttons and the extras menu
	 * together.
	 */
	public static void setAllModulesEnabled(boolean enabled)
	{
		psdzDataValid = enabled;
		outlookbar.setAllModulesEnabled(enabled);

		instance.getEsysFrame().getToolbar().setHistoryBackButtonEnabled(enabled);
		instance.getEsysFrame().getToolbar().setHistoryForwardButtonEnabled(enabled);

		instance.getEsysFrame().getMenubar().setExtrasMenuEnabled(enabled);
	}

	public static void setDataModulesEnabled(boolean enabled)
	{
		outlookbar.setDataModulesEnabled(enabled);
	}

	public static synchronized void registerOpenModuleListener(IOpenModuleListener listener)
	{
		instance.omListener.add(listener);
	}

	public static synchronized void removeOpenModuleListener(IOpenModuleListener listener)
	{
		instance.omListener.remove(listener);
	}

	/**
	 * Exit code 1 makes exitApplication launch the start script before the JVM ends.
	 */
	public static synchronized void restartEsys() throws EsysException
	{
		instance.exitApplication(1);
	}

	/**
	 * Does nothing when no controller has been constructed yet.
	 */
	public static void setStatusbar(IMessage info)
	{
		if (instance != null)
		{
			instance.getEsysFrame().getStatusbar().setStatus(info);
		}
	}

	public static EsysController getInstance()
	{
		return instance;
	}

	/**
	 * show program frame
	 */
	public void startFrame(EsysFrame frame, Framework monitor)
	{
		// The frame must be stored first, since initialize builds the menubar and toolbar
		// controllers from it; the frame is shown only after the start view and any saved module
		// are in place.
		esysFrame = frame;

		initialize(monitor);

		// show frame
		frame.setVisible(true);

		frame.toFront();
	}

	/**
	 * init components controlled by EsysController
	 */
	private synchronized void initialize(Framework monitor)
	{
		// Recreated on every initialize, so modules cached earlier are no longer reachable from
		// this controller.
		cacheModules = new HashMap<>();

		LOGGER.log(Log.DEEP_TRACE, "create module factory");
		moduleFactory = new EsysModuleFactory();

		// create store for own wrapper, wrapper for controller is injected itself
		InjectionWrapper<EsysController> ownWrapper = new InjectionWrapper<>();
		// Filled at once, so the controllers built below can reach this controller through the
		// wrapper.
		ownWrapper.inject(this);

		// init HelpController
		this.helpController = new HelpController(ownWrapper);

		this.connectionManager = new SWLSecConnectionManager(ownWrapper);

		this.menubarController = new MenubarController(esysFrame, esysFrame.getMenubar(), ownWrapper);

		this.toolbarController = new ToolbarController(esysFrame, esysFrame.getToolbar(),
				ownWrapper, connectionManager);

		esysFrame.setController(this);
		initActions();

		// init Outlookbar
		outlookbar = new OutlookView(esysFrame);

		// create dummy module
		AbstractView dummy = new AbstractView(esysFrame)
		{
			private static final long serialVersionUID = 1897358962176933089L;

			@Override
			protected void doInitialize()
			{
				super.doInitialize();
				setStandalone();
			}
		};

		// The outlook bar is placed on the left of the dummy view with the values 0.0 and false;
		// the returned component becomes the frame's first center content.
		Component startView = dummy.addLeft(outlookbar, 0.0, false);

		// show dummy module
		LOGGER.log(Log.DEEP_TRACE, "start dummy view");
		esysFrame.setStartView(startView, dummy);

		// open last view at start up when set in user config
		String module = PropertyManager.getProperty("currentView", null);

		try
		{
			// If this check throws, the error is reported and the saved module is still opened.
			if (!PsdzConfiguration.getInstance().isRootDirectorySet())
			{
				// if the PSdZ root directory is not set yet, only enable the data modules and open the ODX charger view
				setAllModulesEnabled(false);
				setDataModulesEnabled(true);
				module = ModuleId.ODXCHARGERVIEW.getKey();

			}
		}
		catch (EsysException e)
		{
			EsysFactory.createErrorHandler().handle(e);
		}

		// With no saved module the splash progress is not set to 100 here.
		if (module != null)
		{
			if (!ModuleId.isValidKey(module))
			{
				LOGGER.log(Log.WARN, "Open E-Sys without opening module " + "\""
						+ module + "\", because it is not supported.");
			}
			else
			{
				monitor.updateSplash("Opening module " + module + "...", 80);

				try
				{
					openModule(module, null, null);
				}
				catch (EsysException ex)
				{
					throw new EsysRuntimeException("G015", new Object[]
					{ module }, ex);
				}
			}

			monitor.updateSplash("", 100);
		}
	}

	/**
	 * Enables the connect, help, exit and FA/order-XML conversion entries once the frame is linked
	 * to its controllers.
	 */
	private void initActions()
	{
		esysFrame.getToolbar().setConnectButtonEnabled(true);
		esysFrame.getToolbar().setHelpButtonEnabled(true);

		esysFrame.getMenubar().setExitButtonEnabled(true);
		esysFrame.getMenubar().setHelpButtonEnabled(true);
		esysFrame.getMenubar().setConvertFAtoOrderXmlButtonEnabled(true);
		esysFrame.getMenubar().setConvertOrderXmlToFAButtonEnabled(true);
	}

	/**
	 * Leaves the current module before preparing the target; if exitModule or prepareModule
	 * throws, the saved currentView, the shown view and the history stay unchanged, which back and
	 * forward rely on when they roll back.
	 */
	private void doOpenModule(String moduleId, String sectionId, Map parameter, boolean fromHistory) throws EsysException
	{
		exitModule();

		if (LOGGER.isEnabledFor(Log.DEEP_TRACE))
		{
			LOGGER.log(Log.DEEP_TRACE, "prepare module " + moduleId);
		}

		prepareModule(moduleId, sectionId, parameter);

		if (LOGGER.isEnabledFor(Log.DEEP_TRACE))
		{
			LOGGER.log(Log.DEEP_TRACE, "open module " + moduleId);
		}

		PropertyManager.setPropertyUser("currentView", moduleId);

		doOpenModule(moduleId, sectionId, fromHistory);
	}

	/**
	 * Looks up the current module in the cache; with no current module nothing is exited.
	 */
	private void exitModule() throws EsysException
	{
		IModuleController module = cacheModules.get(currentModule);
		if (module != null)
		{
			if (LOGGER.isEnabledFor(Log.DEEP_TRACE))
			{
				LOGGER.log(Log.DEEP_TRACE, "exit module " + currentModule);
			}

			module.exitModule();
		}
	}

	/**
	 * Requires prepareModule to have cached the module already. History is appended only for fresh
	 * opens, because back and forward have already moved the cursor.
	 */
	private void doOpenModule(String moduleId, String sectionId, boolean fromHistory)
	{
		IModuleController module = cacheModules.get(moduleId);

		// show module data
		showModuleView(moduleId, module);

		if (!fromHistory)
		{
			history.add(moduleId, sectionId);
		}

		if (psdzDataValid)
		{
			// set correct history state in toolbar
			esysFrame.getToolbar().setHistoryBackButtonEnabled(history.hasPrevious());
			esysFrame.getToolbar().setHistoryForwardButtonEnabled(history.hasNext());
		}

		// set this module to be the current one
		currentModule = moduleId;
		fireModuleOpen(moduleId, sectionId, null);
	}

	/**
	 * Hides the old view, swaps in the module's toolbar and menu extensions, updates the title
	 * suffix, then replaces the center component and shows it.
	 */
	private void showModuleView(String viewName, IModuleController moduleToShow)
	{
		esysFrame.setCurrentViewVisible(false);

		// set toolbar controls for module
		esysFrame.getToolbar().changeToolbar(moduleToShow.extendToolbar());

		// set menuentries for module
		getMenubarController().changeMenu(moduleToShow.extendMenu());

		// Modules without IFrameExtension clear the title suffix.
		File info = null;
		if (moduleToShow instanceof IFrameExtension)
		{
			info = ((IFrameExtension) moduleToShow).getTitleInfo();
		}

		setTitleInfo(info);

		// module view
		esysFrame.replaceModule(moduleToShow.getView());

		esysFrame.setCurrentViewVisible(true);
	}

	/**
	 * Only File values set a suffix, as their name: a File for /data/car.xml gives "car.xml". Null
	 * clears the suffix; any other type also clears it and logs a warning.
	 */
	private void setTitleInfo(Object info)
	{
		String infoTxt;
		if (info == null)
		{
			infoTxt = null;
		}
		else if (info instanceof File)
		{
			infoTxt = ((File) info).getName();
		}
		else
		{
			infoTxt = null;
			LOGGER.log(Log.WARN, "Unsupported object as title info: " + info.getClass().getName());
		}

		esysFrame.setTitleInfo(infoTxt);
	}

	/**
	 * create module & set parameter. New modules are added to {@link #cacheModules}, so they
	 * don't have to be created again the next time they are opened. Module is prepared with
	 * {@link IModuleController#prepareModule(Map)}
	 */
	private void prepareModule(String moduleId, String sectionId, Map parameter) throws EsysException
	{
		IModuleController module = cacheModules.get(moduleId);

		if (module == null)
		{
			module = moduleFactory.createModule(esysFrame, moduleId);
			cacheModules.put(moduleId, module);

			// Title-changing modules get this controller registered for EP_CHANGE_TITLE, which
			// arrives in execute.
			if (module instanceof IFrameExtension)
			{
				module.registerExtension(ExtensionPoint.EP_CHANGE_TITLE, this);
			}
		}

		// Null becomes an empty immutable map, so prepareModule on the module always gets a map
		// from this path.
		Map param = parameter;
		if (param == null)
		{
			param = Collections.emptyMap();
		}

		// before the view is opened, tell module to prepare view
		module.prepareModule(param);

		// The connection is opened on every preparation, not only when the module is first
		// created.
		if (module instanceof IConnectionController)
		{
			((IConnectionController) module).openConnection(currentConnection);
		}
	}

	/**
	 * Listeners always receive null as the parameter map, whatever the open was given; an
	 * exception from one listener stops the rest.
	 */
	private void fireModuleOpen(String moduleId, String sectionId, Map parameter)
	{
		for (Object element : omListener)
		{
			IOpenModuleListener listener = (IOpenModuleListener) element;

			listener.moduleOpen(moduleId, sectionId, parameter);
		}
	}

	/**
	 * The history cursor moves first; if reopening fails it steps forward again so it matches the
	 * module still shown. With [A,B,C] at index 2, back opens B at index 1, and a failure returns
	 * the cursor to 2.
	 */
	public void back() throws EsysException
	{
		ModuleDefinition module = history.back();

		try
		{
			doOpenModule(module.getModuleId(), module.getSectionId(), Collections.emptyMap(), true);
		}
		catch (EsysException ex)
		{
			// restore the previous history position
			history.forward();

			throw ex;
		}
	}

	/**
	 * Mirror of back: with [A,B,C] at index 0, forward opens B at index 1, and a failure returns
	 * the cursor to 0.
	 */
	public void forward() throws EsysException
	{
		ModuleDefinition module = history.forward();

		try
		{
			doOpenModule(module.getModuleId(), module.getSectionId(), Collections.emptyMap(), true);
		}
		catch (EsysException ex)
		{
			// restore the previous history position
			history.back();

			throw ex;
		}
	}

	/**
	 * Returns the cache map itself, so changes to it change the cache.
	 */
	public Map<String, IModuleController> getCachedModules()
	{
		return cacheModules;
	}

	public String getCurrentModule()
	{
		return currentModule;
	}

	public void exitApplication() throws EsysException
	{
		exitApplication(0);
	}

	/**
	 * Closes cached modules in map order. A user cancel aborts with no restart or exit; any other
	 * failure reopens that module and rethrows, while modules closed before it stay closed. Only
	 * after all modules close are properties saved, help closed and, for code 1, the start script
	 * launched before System.exit.
	 */
	private void exitApplication(int exitCode) throws EsysException
	{
		Iterator<Map.Entry<String, IModuleController>> allModules = cacheModules.entrySet().iterator();
		while (allModules.hasNext())
		{
			Map.Entry<String, IModuleController> moduleEntry = allModules.next();
			IModuleController module = moduleEntry.getValue();

			try
			{
				module.closeModule();
			}
			catch (UserCanceledException ex)
			{
				// don't restart or exit the application
				throw ex;
			}
			catch (EsysException ex)
			{
				// open the module that could not be closed again before passing on the error
				openModule(moduleEntry.getKey(), null, null);
				throw ex;
			}
		}

		saveProperties();

		helpController.closeHelp();
		if (exitCode == 1)
		{
			startBat(null);
		}
		System.exit(exitCode);

	}

	/**
	 * The command array has three entries, or four with param last. On Windows the batch file two
	 * directories up runs through cmd /C; on Unix the shell script two levels up starts with
	 * stderr merged; other systems raise EsysException. Script paths are relative to the working
	 * directory.
	 */
	private void startBat(String param) throws EsysException
	{
		String[] cmd;
		if (param != null)
		{
			cmd = new String[4];
			cmd[3] = param;
		}
		else
		{
			cmd = new String[3];
		}

		if (SystemUtils.isWindows())
		{
			cmd[0] = "cmd";
			cmd[1] = "/C";
			cmd[2] = "..\\..\\E-Sys.bat";
			start(cmd);
		}
		else if (SystemUtils.isUnix())
		{
			try
			{
				final ProcessBuilder processBuilder = new ProcessBuilder("./../../E-Sys.sh");
				processBuilder.redirectErrorStream(true);
				processBuilder.start();
			}
			catch (IOException e)
			{
				// On Unix a launch failure is only printed, so exitApplication still calls
				// System.exit.
				e.printStackTrace();
			}
		}
		else
		{
			throw new EsysException("This operating system is not supported! Supported OSs: Win7 and Higher, Unix-Systems (tested with Debian 8.8).");

		}
	}

	/**
	 * Launch errors go to the error handler; the started process is not waited for.
	 */
	private void start(String[] cmd)
	{
		Process p = null;
		try
		{
			p = Runtime.getRuntime().exec(cmd);
		}
		catch (IOException ex)
		{
			EsysFactory.createErrorHandler().handle(ex);
			if (p != null)
			{
				p.destroy();
			}
		}
	}

	/**
	 * Stores size, position and current module as user properties and then persists them;
	 * initFrame and initialize read these keys on the next start.
	 */
	private void saveProperties() throws EsysException
	{
		PropertyManager.setPropertyUser("frame_width", "" + esysFrame.getWidth());
		PropertyManager.setPropertyUser("frame_height", "" + esysFrame.getHeight());

		PropertyManager.setPropertyUser("frame_location_X", "" + esysFrame.getLocation().x);
		PropertyManager.setPropertyUser("frame_location_Y", "" + esysFrame.getLocation().y);

		PropertyManager.setPropertyUser("currentView", currentModule);


		PropertyManager.saveProperties();
	}


	public EsysFrame getEsysFrame()
	{
		return esysFrame;
	}

	public HelpController getHelpController()
	{
		return helpController;
	}

	public MenubarController getMenubarController()
	{
		return menubarController;
	}

	public ToolbarController getToolbarController()
	{
		return toolbarController;
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException
	{
		// Only EP_CHANGE_TITLE is handled; param goes through setTitleInfo, so only a File sets a
		// suffix.
		if (ExtensionPoint.EP_CHANGE_TITLE.equals(extensionPoint))
		{
			setTitleInfo(param);
		}
	}

	public static void rewriteMaxHttpThroughputInEsysBatFile(String maxHttpThroughput) throws EsysException
	{
		// Uses the default start batch path from EsysConstants.
		rewriteMaxHttpThroughputInEsysBatFile(new File(EsysConstants.ESYS_START_BATCH), maxHttpThroughput);

	}

	/**
	 * Falls back to E-Sys.bat in the working directory when the given file does not exist. Each
	 * line starting with the option prefix is replaced: an empty value gives "set
	 * OPTION_HTTP_MAXTHROUGHPUT=", while "500" gives "set
	 * OPTION_HTTP_MAXTHROUGHPUT=-DmaxHttpThroughput=500". Other lines are copied unchanged, and
	 * the file is overwritten.
	 */
	protected static void rewriteMaxHttpThroughputInEsysBatFile(File esysBatFile, String maxHttpThroughput) throws EsysException
	{
		if (!esysBatFile.exists())
		{
			esysBatFile = new File("E-Sys.bat");
		}

		List<String> oldFileContentAsList = EsysFileUtils.readFileIntoList(esysBatFile);

		List<String> newFileContentAsList = new ArrayList<String>();
		String option = "set OPTION_HTTP_MAXTHROUGHPUT=";
		String jvmArg = "-DmaxHttpThroughput=";
		for (String line : oldFileContentAsList)
		{
			if (line.startsWith(option))
			{
				if (maxHttpThroughput.isEmpty())
				{
					line = option;
				}
				else
				{
					line = option + jvmArg + maxHttpThroughput;
				}
			}
			newFileContentAsList.add(line);
		}

		EsysFileUtils.writeStringListToFile(newFileContentAsList, esysBatFile);
	}

	/**
	 * Visited modules plus a cursor; index is -1 while empty and otherwise points at the entry
	 * shown.
	 */
	private static class History
	{
		private final List<ModuleDefinition> module;
		private int index = -1;

		History()
		{
			module = new ArrayList<>();
		}

		/**
		 * Drops entries after the cursor before appending: with [A,B,C] at index 0, adding D
		 * leaves [A,D] at index 1.
		 */
		void add(String moduleId, String sectionId)
		{
			// remove all forwards
			for (int i = module.size() - 1; i > index; i--)
			{
				module.remove(i);
			}

			index++;
			module.add(new ModuleDefinition(moduleId, sectionId));
		}

		/**
		 * At the last entry the cursor stays put and the current entry is returned again.
		 */
		ModuleDefinition forward()
		{
			if (hasNext())
			{
				index++;
			}

			return module.get(index);
		}

		/**
		 * At the first entry the cursor stays put and the current entry is returned again.
		 */
		ModuleDefinition back()
		{
			if (hasPrevious())
			{
				index--;
			}

			return module.get(index);
		}

		private boolean hasPrevious()
		{
			return index > 0;
		}

		private boolean hasNext()
		{
			return index < module.size() - 1;
		}
	}

	/**
	 * Module id and section id pair stored in the history.
	 */
	public static class ModuleDefinition
	{
		private String moduleId;
		private String sectionId;

		public ModuleDefinition(String moduleId, String sectionId)
		{
			this.sectionId = sectionId;
			this.moduleId = moduleId;
		}

		/**
		 * @return the moduleId
		 */
		public final String getModuleId()
		{
			return moduleId;
		}

		/**
		 * @param moduleId
		 *            the moduleId to set
		 */
		public final void setModuleId(String moduleId)
		{
			this.moduleId = moduleId;
		}

		/**
		 * @return the sectionId
		 */
		public final String getSectionId()
		{
			return sectionId;
		}

		/**
		 * @param sectionId
		 *            the sectionId to set
		 */
		public final void setSectionId(String sectionId)
		{
			this.sectionId = sectionId;
		}

		/**
		 * Concatenates without a separator; a null section id is appended as the text "null", so
		 * module "X" gives "Xnull".
		 */
		public final String getIdAsString()
		{
			return moduleId + sectionId;
		}
	}
}

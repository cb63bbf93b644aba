package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.gui.AbstractDialogControllerTA;
import com.torvatec.esys.gui.control.options.AuthenticationTabViewController;
import com.torvatec.esys.gui.control.options.ConnectionsTabViewController;
import com.torvatec.esys.gui.control.options.DialogSettingOptionsController;
import com.torvatec.esys.gui.control.options.ExternalAppTabViewController;
import com.torvatec.esys.gui.control.options.FSCTabViewController;
import com.torvatec.esys.gui.control.options.ODXTabViewController;
import com.torvatec.esys.gui.control.options.OptionsTabViewController;
import com.torvatec.esys.gui.control.options.ProgramTabViewController;
import com.torvatec.esys.gui.control.options.ProxyTabViewController;
import com.torvatec.esys.gui.control.options.SecurityServerTabViewController;
import com.torvatec.esys.gui.control.options.SystemDataTabViewController;
import com.torvatec.esys.gui.svt.update.dialogs.controller.DialogSelectSweVersionController;
import com.torvatec.esys.gui.svt.update.dialogs.controller.DialogShowSweListController;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitCredentialsController;
import com.torvatec.esys.gui.tal.talexecution.controller.SweAvailabilityController;
import com.torvatec.esys.gui.tal.talexecution.controller.TalExecutionEventTypesDialogController;
import com.torvatec.esys.gui.tal.talexecution.controller.wizard.StartStopWizardController;

/**
 * Interface between the {@link AbstractGuiNameManager}s and the {@link AbstractViewController}s. Connector between the
 * class name of a Controller and the Property file that contains the Names for the GUI components. The values for the
 * name tags are exactly the same except the view will have tags that are added from the controller.
 *
 */
public class DialogNameFactory extends AbstractNameFactory {
	// OptionsTab name constants
	private static final String OPTIONS_SETTING_STRING = "options.setting";

	/**
	 * Dialog controller classes with the package of their name managers.
	 */
	private enum DialogPanels {

		// TAL Calcuation Dialog names
		TAL_CALCULATION_SWE_COCKPIT_IN_TAL_CALCULATION(
				SwlCockpitCredentialsController.class, "tal.talcalculation.swlcockpit"),

		/**
		 * Several entries share one package string; the controller's simple class name keeps the
		 * property file and manager class apart.
		 */
		TAL_CALCULATION_SWE_SELECT_VERSION(
				DialogSelectSweVersionController.class, "tal.talcalculation.svtupdate"),

		TAL_CALCULATION_SWE_SHOW_LIST(
				DialogShowSweListController.class, "tal.talcalculation.svtupdate"),

		// Tal Execution Dialog names
		TAL_EXECUTION_EVENT(
				TalExecutionEventTypesDialogController.class, "tal.talexecution.event"),

		TAL_EXECUTION_STARTSTOP_WIZARD_DIALOG(
				StartStopWizardController.class, "tal.talexecution.startstopwizard"),

		TAL_EXECUTION_SWE_AVAILABILITY_DIALOG(
				SweAvailabilityController.class, "tal.talexecution.sweavailablity"),

		// OptionsTab
		OPTIONS_SETTING(DialogSettingOptionsController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_AUTHENTICATION(AuthenticationTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_CONNECTIONS(ConnectionsTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_EXTERNAL(ExternalAppTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_FSC(FSCTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_ODX(ODXTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_OPTIONS(OptionsTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_PROGRAM(ProgramTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_PROXY(ProxyTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_SECURITY_SERVER(SecurityServerTabViewController.class,OPTIONS_SETTING_STRING),
		OPTIONS_SETTING_SYSTEM_DATA(SystemDataTabViewController.class,OPTIONS_SETTING_STRING);

		/** package name, where the dialog is living. */
		private final String packageName;
		/** name used for class and filename */
		private final String propertyFileLabel;
		/** The dialog class is called by the ViewController* class when it is used. */
		private Class<? extends AbstractDialogControllerTA> dialogClass = null;
		/** The associated manager for filling the properties */
		private Class<? extends AbstractGuiNameManager> managerClass = null;

		/**
		 * Enum for the Class used and the Property File that should be used.
		 *
		 * @param dialogClass
		 * @param packageString
		 */
		private DialogPanels(final Class<? extends AbstractDialogControllerTA> dialogClass, final String packageString) {
			// Example: DialogShowSweListController with "tal.talcalculation.svtupdate" gives file
			// label "DialogShowSweListController" and manager class
			// com.torvatec.esys.gui.automation.dialog.tal.talcalculation.svtupdate.NameMngrDialogShowSweListController.
			packageName = packageString;
			// Property name is close to the name of the DialogClass
			final String className = dialogClass.getSimpleName();
			this.dialogClass = dialogClass;
			propertyFileLabel = className;

			// Get the managerClass
			try {
				// The manager is looked up when the enum is first initialized, so every listed
				// controller needs its NameMngr class present.
				managerClass =
						(Class<? extends AbstractGuiNameManager>) Class.forName("com.torvatec.esys.gui.automation.dialog." + packageName + ".NameMngr" + className);
			} catch (final ClassNotFoundException e) {
				// Thrown from an enum constructor, this fails initialization of the whole enum, so
				// every later use of DialogPanels fails too.
				throw new EsysRuntimeException("G313", new String[] { className }, null);
			}
		}
	}// END ENUM

	private final AbstractDialogControllerTA dialog;

	/**
	 * Private; instances are made only through the static build.
	 */
	private DialogNameFactory(final AbstractDialogControllerTA dialog) {
		super();
		this.dialog = dialog;
	}

	/**
	 * Used by ControllerType.DIALOG_CONTROLLER as its builder function.
	 */
	public static AbstractGuiNameManager build(final AbstractDialogControllerTA dialog) throws EsysException {
		final DialogNameFactory nameFactory = new DialogNameFactory(dialog);
		return nameFactory.build();
	}// END BUILD()

	/**
	 * Returns the PropertyFilename for the indicated Dialog class under the DialogPanels enum.
	 *
	 * @return propertyFileName
	 * @throws EsysException
	 */
	@Override
	protected String getPropertyFilename() throws EsysException {
		// Matching is on the exact runtime class, so a subclass of a listed controller is not
		// found and gives G311.
		final Class<? extends AbstractDialogControllerTA> myDialogClass = dialog.getClass();

		// The first match in declaration order wins.
		for (final DialogPanels value : DialogPanels.values()) {
			if (myDialogClass.equals(value.dialogClass)) {
				// Example: DialogSettingOptionsController gives
				// "dialogDialogSettingOptionsController.properties".
				return createFilename(value.propertyFileLabel, PropertyType.DIALOG);
			}
		}

		// There isn't any property for this dialog!
		throw new EsysException("G311", new String[] { dialog.getClass().getName() }, null);
	}

	/**
	 * To create the name manager we first must find the manager class. The name of the manager is close to the
	 * dialogClass. Remember any inner class must also have a manager.
	 *
	 * @return The suitable Manager for the Dialog.
	 * @throws EsysException
	 */
	@Override
	protected final Class<? extends AbstractGuiNameManager> getManagerClass() throws EsysException {
		final Class<? extends AbstractDialogControllerTA> myDialogClass = dialog.getClass();

		// This uses the same matching as getPropertyFilename, so both return the same entry for a
		// given dialog.
		for (final DialogPanels value : DialogPanels.values()) {
			if (myDialogClass.equals(value.dialogClass)) {
				return value.managerClass;
			}
		}

		// There isn't any property for this dialog!
		throw new EsysException("G311", new String[] { dialog.getClass().getName() }, null);
	}

} // END CLASS

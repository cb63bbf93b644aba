package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarEditController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarExtrasController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarFileController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarHelpController;
import com.torvatec.esys.gui.automation.programframe.NameMngrMenubarOptionsController;
import com.torvatec.esys.gui.automation.programframe.NameMngrStatusbarController;
import com.torvatec.esys.gui.automation.programframe.NameMngrToolbarController;
import com.torvatec.esys.gui.control.programframe.MenubarController;
import com.torvatec.esys.gui.control.programframe.StatusbarController;
import com.torvatec.esys.gui.control.programframe.ToolbarController;

/**
 * The factory class is responsible to assign the automation name manager for an
 * element of the main program frame to the controller of the element.
 */
public final class ProgramframeNameFactory extends AbstractNameFactory {

    /**
     * Just a helper bean to have an easy binding between controller, manager
     * and files.
     */
    private enum FrameElement {
        /* Toolbar controller */
        FRAME_TOOLBAR_CONTROLLER(ToolbarController.class,
                NameMngrToolbarController.class, "Toolbar"),
        /* Statusbar controller */
        FRAME_STATUSBAR_CONTROLLER(StatusbarController.class,
                NameMngrStatusbarController.class, "Statusbar"),
        /* Menubar Menu File controller */
        FRAME_MENUBAR_FILE_CONTROLLER(MenubarController.class,
                NameMngrMenubarFileController.class, "MenubarMenuFile"),
        /* Menubar Menu Edit controller */
        FRAME_MENUBAR_EDIT_CONTROLLER(MenubarController.class,
                NameMngrMenubarEditController.class, "MenubarMenuEdit"),
        /* Menubar Menu Options controller */
        FRAME_MENUBAR_OPTIONS_CONTROLLER(MenubarController.class,
                NameMngrMenubarOptionsController.class, "MenubarMenuOptions"),
        /* Menubar Menu Extras controller */
        FRAME_MENUBAR_EXTRAS_CONTROLLER(MenubarController.class,
                NameMngrMenubarExtrasController.class, "MenubarMenuExtras"),
        /* Menubar Menu Help controller */
        FRAME_MENUBAR_HELP_CONTROLLER(MenubarController.class,
                NameMngrMenubarHelpController.class, "MenubarMenuHelp");

        /**
         * Name of property file where the names are stored for this controller
         * manager.
         */
        private final String propertyFileLabel;
        /**
         * Class of the controller to which a name manager should be assigned.
         */
        private final Class<? extends AbstractController> controllerClass;
        /**
         * The name manager which should be assigned to the controller class.
         */
        private final Class<? extends AbstractGuiNameManager> managerClass;

        /**
         * Constructor for all enum elements.
         *
         * @param controllerClass    class of one of the Gui controllers
         * @param managerClass       class of automation name manager
         * @param propertyFileName   filename for storing the names
         */
        FrameElement(Class<? extends AbstractController> controllerClass, Class<? extends AbstractGuiNameManager> managerClass, String propertyFileName) {
            // Manager classes are passed as class literals rather than looked up by name. A
            // missing manager therefore fails at compile time, not when the enum is initialized.
            this.controllerClass = controllerClass;
            this.propertyFileLabel = propertyFileName;
            this.managerClass = managerClass;
        }
    }

    /**
     * The controller of an Gui element of the main program frame.
     */
    private final AbstractController controller;

    /**
     * Constructor just makes the given parameter accessible.
     *
     * @param controller one of the registered controllers of the main program frame
     */
    private ProgramframeNameFactory(AbstractController controller) {
        // The controller is not checked here. A null controller fails with a NullPointerException
        // at the first getClass() call in the lookups.
        this.controller = controller;
    }

    /**
     * Assign the controller of an Gui element of the main program frame.
     *
     * @param controller a Controller of an Gui element of the main program frame
     * @return initialized name manager object assigned to the controller
     * @throws EsysException if no Gui Module class is found
     */
    public static AbstractGuiNameManager build(AbstractController controller) throws EsysException {
        ProgramframeNameFactory factory = new ProgramframeNameFactory(controller);
        return factory.build();
    }

    /**
     * Gets the name manager for the given name.
     *
     * @param controller instance of the current controller
     * @param name must match an element of enum {@link FrameElement} without its prefix
     * @return the manager which opens the file and should have access to all names
     * @throws EsysException If the given name has no assigned enum element
     */
    public static AbstractGuiNameManager requestManagerByName(AbstractControllerTA controller, String name) throws EsysException{
        // The manager is chosen by name alone; the controller's class plays no part in this
        // lookup.
        return (new ProgramframeNameFactory(controller)).requestManagerClassByName(name);
    }

    /**
     * Searches the element in {@link FrameElement} depending on the given name.
     * By searching the matching element of the enum, the name manager class can
     * be found.
     *
     * @param name which belongs to an assigned name manager class
     * @return the name manager for the given name.
     * @throws EsysException If the given name has no assigned enum element
     */
    private AbstractGuiNameManager requestManagerClassByName(String name) throws EsysException{
        // Find the enum element which matches the given name
        FrameElement element = findByName(name);

        // Builds the manager directly from the named element. This is the only way to reach the
        // Edit, Options, Extras and Help menubar managers, since a class lookup never selects
        // them.
        return createGuiNameManager(element.managerClass, element.propertyFileLabel, PropertyType.PROGRAM_FRAME);
    }

    /**
     * Searches the element in {@link FrameElement} depending on the given name.
     * By searching the matching element of the enum, the information can be
     * used for example to find the file name.
     *
     * @param name which belongs to an assigned name manager class
     * @return the enum element for the given name.
     * @throws EsysException If the given name has no assigned enum element
     */
    private FrameElement findByName(String name) throws EsysException{
        // Declaration order decides the result only if two derived names were equal. All derived
        // names here are distinct.
        for (FrameElement value : FrameElement.values()) {
            // Drops everything up to and including the first underscore. For example,
            // FRAME_MENUBAR_EDIT_CONTROLLER gives "MENUBAR_EDIT_CONTROLLER" and
            // FRAME_TOOLBAR_CONTROLLER gives "TOOLBAR_CONTROLLER".
            String elementName =
                    value.name().substring(value.name().indexOf('_') + 1);

            // The comparison is case-sensitive and exact. A null name never matches and ends in
            // the exception below.
            if (elementName.equals(name)) {
                return value;
            }
        }
        // Unlike the class lookups, this exception carries a plain message and no error code.
        throw new EsysException("Name of FrameElement not found");
    }

    /**
     * @return propertyfilename of an Gui element of the main program frame
     * @throws EsysException if the class of the controller wasn't found
     */
    @Override
    protected String getPropertyFilename() throws EsysException {
        Class<? extends AbstractController> myControllerClass = controller.getClass();
        for (FrameElement value : FrameElement.values()) {
            // All five menubar entries share MenubarController, and the first match wins. A
            // MenubarController therefore always gets the "MenubarMenuFile" file here.
            if (myControllerClass.equals(value.controllerClass)) {
                 return createFilename(value.propertyFileLabel, PropertyType.PROGRAM_FRAME);
            }
        }
        throw new EsysException("G311", new String[]{controller.getClass().getName()}, null);
    }

    /**
     * @return {@link Class} of the manager class of the Gui element of the
     * main program frame
     * @throws EsysException if the class of the controller wasn't found
     */
    @Override
    protected Class<? extends AbstractGuiNameManager> getManagerClass() throws EsysException {
        Class<? extends AbstractController> myControllerClass = controller.getClass();
        for (FrameElement value : FrameElement.values()) {
            // For a MenubarController this always returns NameMngrMenubarFileController, the first
            // matching entry. It stays in step with getPropertyFilename as long as both loop in
            // enum order.
            if (myControllerClass.equals(value.controllerClass)) {
                return value.managerClass;
            }
        }
        throw new EsysException("G311", new String[]{controller.getClass().getName()}, null);
    }

}

package com.torvatec.esys.gui.commonfx.filehandling;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.interfaces.IFxFileHandlingController;

import java.io.File;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Intern class, that represents the actions each file handling support offers.
 *
 */
public class FxFileActions {

    /**
     * the controller delegated with actions.
     */
    private final IFxFileHandlingController controller;
    /**
     * the action of opening file.
     */
    private EventHandler<ActionEvent> actionOpen = null;
    /**
     * the action of creating a new file.
     */
    private EventHandler<ActionEvent> actionNew = null;
    /**
     * the action of saving files.
     */
    private EventHandler<ActionEvent> actionSave = null;
    /**
     * the action of saving the file as.
     */
    private EventHandler<ActionEvent> actionSaveAs = null;
    /**
     * the action of closing the file.
     */
    private EventHandler<ActionEvent> actionClose = null;
    /**
     * the action of opening last file.
     */
    private EventHandler<ActionEvent> actionOpenRecent = null;
    /**
     * the action of opening file with a module.
     */
    private EventHandler<ActionEvent> actionOpenWithModule = null;

    /**
     * Creates a new instance of FxFileActions..
     *
     * @param controller
     *            the controller that is delegated with actions.
     */
    public FxFileActions(final IFxFileHandlingController controller) {
        // Handlers are inner classes bound to this controller. Each delegates one controller
        // method and reports failures through FxExceptionHandler.
        this.controller = controller;
    }

    /**
     * fetch the action of opening file.
     *
     * @return event
     */
    public EventHandler<ActionEvent> getActionOpen() {
        // Created on first request and cached, so every caller gets the same handler instance. The
        // other getters follow the same pattern.
        if (actionOpen == null) {
            actionOpen = new OpenAction();
        }
        return actionOpen;
    }

    /**
     * fetch the action of opening a recent file.
     *
     * @return OpenRecentAction instance
     */
    public EventHandler<ActionEvent> getActionOpenRecent() {
        if (actionOpenRecent == null) {
            actionOpenRecent = new OpenRecentAction();
        }
        return actionOpenRecent;
    }

    /**
     * fetch the action of opening file with another module.
     *
     * @return OpenWithModuleAction instance
     */
    public EventHandler<ActionEvent> getActionOpenWithModule() {
        if (actionOpenWithModule == null) {
            actionOpenWithModule = new OpenWithModuleAction();
        }
        return actionOpenWithModule;
    }

    /**
     * fetch the action of creating a new file.
     *
     * @return NewAction instance
     */
    public EventHandler<ActionEvent> getActionNew() {
        if (actionNew == null) {
            actionNew = new NewAction();
        }
        return actionNew;
    }

    /**
     * fetch the action of saving files.
     *
     * @return SaveAction instance
     */
    public EventHandler<ActionEvent> getActionSave() {
        if (actionSave == null) {
            actionSave = new SaveAction();
        }
        return actionSave;
    }

    /**
     * fetch the action of saving files as.
     *
     * @return SaveAsAction instance
     */
    public EventHandler<ActionEvent> getActionSaveAs() {
        if (actionSaveAs == null) {
            actionSaveAs = new SaveAsAction();
        }
        return actionSaveAs;
    }

    /**
     * fetch the action of closing file.
     *
     * @return CloseAction instance
     */
    public EventHandler<ActionEvent> getActionClose() {
        if (actionClose == null) {
            actionClose = new CloseAction();
        }
        return actionClose;
    }

    // other action classes ...
    /**
     * Intern class, that represents the open action.
     *
     */
    public class OpenAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the method open of the controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#open()
         */
        @Override
        public void handle(final ActionEvent e) {
            // Only EsysException is routed to the handler. Other exceptions propagate to the
            // JavaFX event dispatch.
            try {
                controller.open();
            } catch (EsysException ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Intern class, that represents the open last file.
     *
     */
    public class OpenRecentAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the methods selectRecentFile and openRecentFile of the
         * controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#openRecentFile(File)
         */
        @Override
        public void handle(final ActionEvent e) {
            try {
                // selectRecentFile may return null, as the base handler does, and the result is
                // passed on as is.
                File file = controller.selectRecentFile();
                controller.openRecentFile(file);
            } catch (EsysException ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Intern class, representing the action for opening the file with another module.
     *
     */
    public class OpenWithModuleAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the method openWithModule of the controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#openWithModule()
         */
        @Override
        public void handle(final ActionEvent e) {
            try {
                // The base handler's openWithModule already reports its own failures, so this
                // catch sees only exceptions from overrides.
                controller.openWithModule();
            } catch (EsysException ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Intern class, representing the action for creating a new file.
     *
     */
    public class NewAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the method createFile of the controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#createFile()
         */
        @Override
        public void handle(final ActionEvent e) {
            try {
                controller.createFile();
            } catch (EsysException ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Intern class, that represents save action.
     *
     */
    public class SaveAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the method save of the controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#save()
         */
        @Override
        public void handle(final ActionEvent e) {
            try {
                controller.save();
            } catch (EsysException ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Intern class, that represents save-as action.
     *
     */
    public class SaveAsAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the method saveAs of the controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#saveAs()
         */
        @Override
        public void handle(final ActionEvent e) {
            try {
                controller.saveAs();
            } catch (EsysException ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }

    /**
     * Intern class, representing the action to close the content.
     *
     */
    public class CloseAction implements EventHandler<ActionEvent> {

        /**
         * Handles the event. Calls the method close of the controller.
         *
         * @param e
         *            Event
         * @see IFxFileHandlingController#close()
         */
        @Override
        public void handle(final ActionEvent e) {
            try {
                // Catches every Exception, unlike the other actions. The base close already
                // handles its own exceptions internally.
                controller.close();
            } catch (Exception ex) {
                FxExceptionHandler.handle(ex);
            }
        }
    }
}

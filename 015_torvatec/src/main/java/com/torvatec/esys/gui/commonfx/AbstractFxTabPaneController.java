/*
 * Owns a fixed-size tab pane whose tabs the user cannot close, and reports every change of the
 * selected tab to the subclass as an index. Subclasses insert tabs and swap tab content by
 * position. An EsysException thrown by their selection handler is shown through FxExceptionHandler
 * instead of propagating.
 */
package com.torvatec.esys.gui.commonfx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;

import javafx.beans.value.ObservableValue;
import javafx.scene.Parent;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public abstract class AbstractFxTabPaneController extends AbstractControllerTA {

    private final TabPane tabPane;

    public AbstractFxTabPaneController() {
        tabPane = new TabPane();
        initTabPane();
        setTabPaneSelectionListener();
    }

    public TabPane getTabPane() {
        return tabPane;
    }

    private void initTabPane() {
        tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        tabPane.setMinHeight(570.0);
        tabPane.setMinWidth(600.0);
        // Keeps this pane at its size when an enclosing SplitPane is resized.
        SplitPane.setResizableWithParent(tabPane, Boolean.FALSE);
    }

    protected void addNewTab(int index, Tab tab) {
        tabPane.getTabs().add(index, tab);
    }

    /**
     * The index must refer to an existing tab, otherwise the list access throws
     * IndexOutOfBoundsException.
     */
    protected void setTabContent(int index, Parent content) {
        tabPane.getTabs().get(index)
                .setContent(content);
    }

    private void setTabPaneSelectionListener() {
        tabPane.getSelectionModel()
                .selectedItemProperty()
                .addListener((ObservableValue<? extends Tab> ov, Tab t, Tab newTab) -> {
                    // The index comes from the selection model rather than from the new tab, and
                    // it is -1 when nothing is selected.
                    int index = tabPane.getSelectionModel()
                            .getSelectedIndex();
                    try {
                        tabSelectionChanged(index);
                    } catch (EsysException e) {
                        FxExceptionHandler.handle(e);
                    }
                });
    }

    /**
     * Called on the JavaFX application thread from the selection listener, after the selection has
     * changed.
     */
    protected abstract void tabSelectionChanged(int index) throws EsysException;

}

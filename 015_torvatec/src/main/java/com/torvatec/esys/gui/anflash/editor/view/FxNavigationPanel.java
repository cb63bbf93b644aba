/*
 * Horizontal bar with 5-pixel padding that holds a single start button, created lazily and
 * labelled from the message bundle. The button has no action until a controller installs one.
 * setIdButtonExecute sets the button's node id from a GUI enum.
 */
package com.torvatec.esys.gui.anflash.editor.view;

import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.IGuiEnum;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;

public class FxNavigationPanel extends HBox {

    private Button executeButton;

    public FxNavigationPanel(int spacing) {
        super(spacing);
        setPadding(new Insets(5, 5, 5, 5));
        init();
    }

    private final void init() {
        getChildren().add(getExecuteButton());
    }

    public Button getExecuteButton() {
        if (executeButton == null) {
            executeButton = new Button(Messages.getString("Anflash.editor.button.start"));
            executeButton.setOnAction(null);
        }
        return executeButton;
    }

    public void setIdButtonExecute(IGuiEnum id) {
        getExecuteButton().setId(id.getId());
    }
}

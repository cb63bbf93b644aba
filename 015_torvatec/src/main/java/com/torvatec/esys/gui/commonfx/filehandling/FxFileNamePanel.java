/*
 * Builds a one-row JavaFX file-name field: a fixed-width label, a read-only text field that takes
 * spare width, and open, edit and reset buttons, laid out in an HBox that fills the pane. The
 * panel holds no file logic. Callers reach the field and buttons through the getters, wire their
 * own handlers, set ids, and may drop edit or reset from the row. Edit and reset start disabled,
 * so a caller has to enable them.
 */
package com.torvatec.esys.gui.commonfx.filehandling;

import com.torvatec.esys.gui.Messages;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class FxFileNamePanel extends AnchorPane {

	private HBox hBox;

	private Label label;
	private TextField textField;
	private Button openButton;
	private Button editButton;
	private Button resetButton;

	public FxFileNamePanel() {
		init();
	}

	private final void init() {
		// Min and max width are both 120, so the label never grows or shrinks and the text field
		// starts at the same x whatever the label text is.
		double labelWidth = 120;
		this.label = new Label(Messages.getString("gui.FILENAME"));
		this.label.setMinWidth(labelWidth);
		this.label.setMaxWidth(labelWidth);

		this.textField = new TextField();
		// The user cannot type here; the shown name is set by callers through getTextField.
		this.textField.setEditable(false);
		// SOMETIMES lets the field take the HBox's leftover width, so the buttons keep their
		// preferred size.
		HBox.setHgrow(textField, Priority.SOMETIMES);

		this.openButton = new Button("...");  //$NON-NLS
		this.editButton = new Button(Messages.getString("gui.EDIT"));    //$NON-NLS
		this.resetButton = new Button(Messages.getString("gui.RESET"));    //$NON-NLS
		this.editButton.setDisable(true);
		this.resetButton.setDisable(true);

		this.hBox = new HBox(10);
		hBox.getChildren().add(this.label);
		hBox.getChildren().add(this.textField);
		hBox.getChildren().add(this.openButton);
		hBox.getChildren().add(this.editButton);
		hBox.getChildren().add(this.resetButton);
		hBox.setAlignment(Pos.CENTER_LEFT);

		// Anchoring all four sides at 0 stretches the row over the whole pane.
		AnchorPane.setBottomAnchor(hBox, 0D);
		AnchorPane.setTopAnchor(hBox, 0D);
		AnchorPane.setLeftAnchor(hBox, 0D);
		AnchorPane.setRightAnchor(hBox, 0D);
		getChildren().add(hBox);
	}

	public void setLabelText(String text) {
		this.label.setText(text);

	}

	public TextField getTextField() {
		return textField;
	}

	public Button getOpenButton() {
		return openButton;
	}

	public Button getEditButton() {
		return editButton;
	}

	public Button getResetButton() {
		return resetButton;
	}

	/**
	 * Removes the button from the row only; getEditButton still returns the same object.
	 */
	public void removeEditButton() {
		hBox.getChildren().remove(editButton);
	}

	public void removeResetButton() {
		hBox.getChildren().remove(resetButton);
	}

	public void setIdButtonOpen(String id) {
		getOpenButton().setId(id);
	}

	public void setIdButtonEdit(String id) {
		getEditButton().setId(id);
	}

	public void setIdButtonReset(String id) {
		getResetButton().setId(id);
	}

	public void setIdTextField(String id) {
		getTextField().setId(id);
	}
}

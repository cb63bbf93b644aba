/*
 * Builds a fixed, non-collapsible "Status" panel: a full-width clear button above a read-only,
 * growable text area, both inside a BorderPane. The constructor creates both controls through
 * their lazy getters, so each getter then returns the same instance and the id setters never meet
 * a null field. Callers reach the controls through the getters to write text and to attach the
 * button's action.
 */
package com.torvatec.esys.gui.commonfx.views;

import com.torvatec.esys.gui.Messages;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.TextAlignment;

@SuppressWarnings("restriction")
public class StatusPanelView extends TitledPane{

	private TextArea textArea;
	private Button clearButton;
	private final BorderPane borderPane;
	
	public StatusPanelView() {
		super();
		setText("Status");
		setAnimated(false);
		setCollapsible(false);
		borderPane = new BorderPane();
		borderPane.setMaxHeight(Double.MAX_VALUE);
		borderPane.setTop(getClearButton());
		borderPane.setCenter(getTextArea());
		setContent(borderPane);
	}

	public TextArea getTextArea() {
		if (textArea == null){
			textArea = new TextArea();
			textArea.setMaxHeight(Double.MAX_VALUE);
			textArea.setMaxWidth(Double.MAX_VALUE);
			// The 50 pixel floor keeps a few log lines visible when the pane is squeezed.
			textArea.setMinHeight(50);
			Insets insets = new Insets(10);
			BorderPane.setMargin(textArea, insets);
			textArea.setEditable(false);
		}
		return textArea;
	}

	public Button getClearButton() {
		if (clearButton == null){
			clearButton = new Button();
			clearButton.setText(Messages.getString("TalExecutionLogView.clear.name"));
			// Mnemonic parsing is off, so an underscore in the localized label shows as text.
			clearButton.setMnemonicParsing(false);
			clearButton.setMaxWidth(Double.MAX_VALUE);
			clearButton.setTextAlignment(TextAlignment.CENTER);
		}
		return clearButton;
	}

	public void setNameClearButton(String name) {
		clearButton.setId(name);
	}

	public void setNameTextArea(String name) {
		textArea.setId(name);
		
	}
	
	
}

/*
 * Stacks two fixed, non-collapsible titled sections vertically. The refurbish section holds a
 * description, an online precondition and one action button, and the operation-mode section holds
 * a description, a precondition and three mode buttons. Each pane, content box and button is built
 * lazily by its getter and cached in a field, and the constructor forces all of them into
 * existence by building both panes. Callers use the public button getters to reach the same
 * instances placed in the layout, for instance to attach handlers, and they use the setName
 * methods to give them ids.
 */
package com.torvatec.esys.gui.kds.common.view;

import com.torvatec.esys.gui.Messages;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.VBox;

public class KdsStandardActionsView extends VBox {

	private TitledPane refurbishTitlePane;
	private VBox refurbishContent;
	private TitledPane opModeTitlePane;
	private VBox opModeContent;
	
	private Label refurbishKdsDescLabel;
	private Label refurbishPrecLabel;
	private Label operativeModeDescLabel;
	private Label operativeModePrecLabel;
	private Button refurbishKdsButton;
	
	private Button opModeAuditButton;
	private Button opModeOpenButton;
	private Button opModeNormalButton;	
	
	public KdsStandardActionsView() {
		setMaxWidth(Double.MAX_VALUE);
		prefHeight(200);
		prefWidth(100);
						
		// Building the refurbish pane first and adding it first puts that section above the
		// operation-mode one. Both calls also create every button, so the setName methods find
		// non-null fields.
		refurbishTitlePane = getRefurbishTitlePane();
		opModeTitlePane = getOpModeTitlePane();
		
		getChildren().add(refurbishTitlePane);
		getChildren().add(opModeTitlePane);		
	}

	private TitledPane getOpModeTitlePane() {
		if (opModeTitlePane == null) {
			opModeTitlePane = new TitledPane();
			opModeTitlePane.setAnimated(false);
			opModeTitlePane.setCollapsible(false);
			opModeTitlePane.setText(Messages.getString("KDS.Expert.standardActions.title.operationMode"));
			opModeTitlePane.setContent(getOpModeContent());						
		}
		
		return opModeTitlePane;
	}

	/**
	 * The labels have no null checks of their own; they are created only inside this guarded
	 * block, so a second call returns the same box without making new labels.
	 */
	private VBox getOpModeContent() {
		if (opModeContent == null) {
			opModeContent = new VBox();
			opModeContent.setSpacing(10);					

			operativeModeDescLabel = new Label();
			operativeModeDescLabel.setWrapText(true);			
			operativeModeDescLabel.setText(Messages.getString("KDS.Expert.standardActions.desc.operationMode"));
			operativeModePrecLabel = new Label();
			operativeModePrecLabel.setWrapText(true);
			operativeModePrecLabel.setText(Messages.getString("KDS.Expert.standardActions.precondition.operationMode"));
			
			opModeContent.getChildren().add(operativeModeDescLabel);
			opModeContent.getChildren().add(operativeModePrecLabel);
			opModeContent.getChildren().add(getOpModeAuditButton());
			opModeContent.getChildren().add(getOpModeOpenButton());
			opModeContent.getChildren().add(getOpModeNormalButton());			
		}
		return opModeContent;
	}
	
	public Button getOpModeAuditButton() {
		if (opModeAuditButton == null) {
			opModeAuditButton = new Button();
			// Mode button captions are fixed strings that are not looked up through Messages, so
			// they read the same in every language.
			opModeAuditButton.setText("OPMODE_AUDIT");
			opModeAuditButton.setMnemonicParsing(false);
			opModeAuditButton.prefWidth(200);
		}
		return opModeAuditButton;
	}
	
	public Button getOpModeOpenButton() {
		if (opModeOpenButton == null) {
			opModeOpenButton = new Button();
			opModeOpenButton.setText("OPMODE_OPEN");
			opModeOpenButton.setMnemonicParsing(false);
			opModeOpenButton.prefWidth(200);
		}
		return opModeOpenButton;
	}
	
	public Button getOpModeNormalButton() {
		if (opModeNormalButton == null) {
			opModeNormalButton = new Button();
			opModeNormalButton.setText("OPMODE_NORMAL");
			opModeNormalButton.setMnemonicParsing(false);
			opModeNormalButton.prefWidth(200);
		}
		return opModeNormalButton;
	}	
	
	private TitledPane getRefurbishTitlePane() {
		if (refurbishTitlePane == null) {						
			refurbishTitlePane = new TitledPane();			
			refurbishTitlePane.setText(Messages.getString("KDS.Expert.standardActions.title.refurbish"));
			refurbishTitlePane.setAnimated(false);
			refurbishTitlePane.setCollapsible(false);
			refurbishTitlePane.setContent(getRefurbishContent());						
		}
		return refurbishTitlePane;
	}

	private VBox getRefurbishContent() {
		if (refurbishContent == null) {
			refurbishContent = new VBox();
			refurbishContent.setSpacing(10);			
			
			refurbishKdsDescLabel = new Label();
			refurbishKdsDescLabel.setText(Messages.getString("KDS.Expert.standardActions.desc.refurbish"));
			refurbishKdsDescLabel.setWrapText(true);

			refurbishPrecLabel = new Label();
			// The precondition text comes from a general key rather than one under the refurbish
			// prefix.
			refurbishPrecLabel.setText(Messages.getString("Precondition.online.required"));
			refurbishPrecLabel.setWrapText(true);
						
			refurbishContent.getChildren().add(refurbishKdsDescLabel);
			refurbishContent.getChildren().add(refurbishPrecLabel);
			refurbishContent.getChildren().add(getRefurbishKdsButton());			
		}
		return refurbishContent;
	}
		
	public Button getRefurbishKdsButton() {
		if (refurbishKdsButton == null) {
			refurbishKdsButton = new Button();
			refurbishKdsButton.setText(Messages.getString("KDS.Expert.standardActions.button.refurbish"));
			refurbishKdsButton.setMnemonicParsing(false);			
			refurbishKdsButton.prefWidth(200);
		}
		return refurbishKdsButton;
	}

	/**
	 * Assigns the node id. It can be called at any time after construction, because the
	 * constructor has already created this button via getRefurbishContent.
	 */
	public void setNameRefurbishKdsButton(String name) {
		refurbishKdsButton.setId(name);
	}
	
	public void setNameOpModeAuditButton(String name) {
		opModeAuditButton.setId(name);
	}
	
	public void setNameOpModeOpenButton(String name) {
		opModeOpenButton.setId(name);
	}
	
	public void setNameOpModeNormalButton(String name) {
		opModeNormalButton.setId(name);
	}	
}

/*
 * Builds a fixed, non-collapsible titled panel with a quick-check button, a wrapped explanatory
 * label and a list of items below them, and the list takes all extra vertical space. Each widget
 * is created once by its getter and kept in a field. The constructor's getter calls are what make
 * the fields non-null for the cell factory and the id setters. Callers reach the button and the
 * list through the getters to attach handlers and fill items.
 */
package com.torvatec.esys.gui.kds.common.view;

import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class KdsQuickCheckView extends TitledPane {

	private Button quickCheckButton;
	private Label quickCheckLabel;
	private ListView<ICommonFxItem> quickCheckListView;
	
	private final VBox vBox;
	
	public KdsQuickCheckView() {
		setText("Quick Check");
		setMaxHeight(Double.MAX_VALUE);
		setAnimated(false);
		setCollapsible(false);
				
		vBox = new VBox();
		vBox.getChildren().add(getQuickCheckButton());
		vBox.getChildren().add(getQuickCheckLabel());
		vBox.getChildren().add(getQuickCheckListView());
		// Reads the field directly; the getQuickCheckListView call above is what sets it, so this
		// line must stay after that call.
		VBox.setVgrow(quickCheckListView, Priority.ALWAYS);
				
		setContent(vBox);
		
		// Must run after the list exists, because it installs the factory on the field rather than
		// through the getter.
		setCustomTreeCellFactory();
	}
		
	public ListView getQuickCheckListView() {
		if (quickCheckListView == null) {
			quickCheckListView = new ListView<ICommonFxItem>();
			quickCheckListView.setMaxHeight(Double.MAX_VALUE);
			quickCheckListView.setMaxWidth(500.0);

		}
		return quickCheckListView;
	}
	
	public Node getQuickCheckLabel() {
		if (quickCheckLabel == null) {
			quickCheckLabel = new Label();
			quickCheckLabel.setText(Messages.getString("KDS.Expert.kdsStatus.label.quickCheck"));
			quickCheckLabel.setWrapText(true);
		}
		return quickCheckLabel;
	}

	public Button getQuickCheckButton() {
		if (quickCheckButton == null) {
			quickCheckButton = new Button();
			quickCheckButton.setText(Messages.getString("KDS.Expert.kdsStatus.button.quickCheck"));
			quickCheckButton.setMnemonicParsing(false);
		}
		return quickCheckButton;
	}	
	
	/**
	 * This method sets a custom factory for the cells of the list,
	 * so that each item is displayed by its cell content.
	 */
	private void setCustomTreeCellFactory() {
		try {
			quickCheckListView.setCellFactory((sflTreeView) -> {
				return new ListCell<ICommonFxItem>() {
					@Override
				    protected void updateItem(ICommonFxItem item, boolean empty) {
				        super.updateItem(item, empty);
				        // Cells are reused while scrolling, so an empty slot, a null item or an
				        // item with null tree-cell content must clear both text and graphic, or
				        // the cell would keep a former item's text.
				        if (empty || Objects.isNull(item) || Objects.isNull(item.getTreeItemCellContent())) {
				            setText(null);
				            setGraphic(null);
				        } else {
				        	setText(item.getItemCellContent());
				        }
				    }
				};
			});  							
		} catch (Exception e) {
			// Any failure while installing the factory goes to the shared handler instead of
			// aborting the constructor.
			FxExceptionHandler.handle(e);
		}
	}
	
	public void setNameQuickCheckButton(String name) {
		// Assigns the node id, usable for CSS or node lookup; the button already exists from
		// construction onward.
		quickCheckButton.setId(name);
	}

	public void setNameQuickCheckListView(String name) {
		quickCheckListView.setId(name);
	}
	
}

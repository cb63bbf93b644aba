/*
 * Shows each flash row in a titled, non-collapsible pane holding a table with six columns, each
 * column built by its own getter and queued onto the table through addColumnToTable. Every cell
 * factory casts the row to AnflashDataObservable, so callers must pass only such items to
 * setItems. Position, the checkbox and execution status are bound to the row's own properties and
 * follow its changes. The file name, base variant and diagnostic address are copied into new
 * properties and only hold the value read when the cell was created.
 */
package com.torvatec.esys.gui.anflash.execution.view;

import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.anflash.execution.model.AnflashDataObservable;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;

/**
 * TabelView for ECUs
 */
public class AnflashTableView extends TitledPane {

    /**
     * Inline CSS that centres cell content; applied to every column except the execution status
     * column.
     */
    private static final String FX_ALIGNMENT_CENTER = "-fx-alignment: CENTER;";
    /** tableView */
    private TableView<ICommonFxItem> tableView;

    /**
     * Constructor
     */
    public AnflashTableView() {
        setAnimated(false);
        setCollapsible(false);
        // An unbounded maximum height lets the pane grow to fill whatever space its parent gives
        // it.
        setMaxHeight(Double.MAX_VALUE);
        setText(Messages.getString("Anflash.configuration.title"));
        init();
    }

    /**
     * This method initializes the panel for the tableview
     */
    private final void init() {
        // The table must exist before addColumns runs, because the queued tasks add to this field.
        tableView = new TableView<>();
        addColumns();
        setContent(tableView);
    }

    /**
     * Add all columns for the table view
     */
    private void addColumns() {
        // Column order left to right follows this call order, since each add is queued on the
        // JavaFX thread and those tasks run in the order they were posted.
        addColumnToTable(getPositionColumn());
        addColumnToTable(getEcuConfigColumn());
        addColumnToTable(getBaseVariantColumn());
        addColumnToTable(getDiagAdrColumn());
        addColumnToTable(getSelectedForExecutionColumn());
        addColumnToTable(getExecutionStatusColumn());
    }

    /**
     * Returns the column for the position in the ecu list
     * 
     * @return TableColumn<ICommonFxItem, String>
     */
    private TableColumn<ICommonFxItem, String> getPositionColumn() {
        final TableColumn<ICommonFxItem, String> positionColumn;

        positionColumn = new TableColumn<>("Position");
        positionColumn.setMinWidth(80);
        positionColumn.setMaxWidth(80);
        // The row's position property is returned as is, so the cell updates when the model
        // changes it.
        positionColumn.setCellValueFactory(cellData -> ((AnflashDataObservable) cellData.getValue()).getPosition());
        positionColumn.setStyle(FX_ALIGNMENT_CENTER);
        return positionColumn;
    }

    /**
     * Returns the column for the name of the ECU configuration file
     * 
     * @return TableColumn<ICommonFxItem, String>
     */
    private TableColumn<ICommonFxItem, String> getEcuConfigColumn() {
        final TableColumn<ICommonFxItem, String> ecuConfigColumn;

        ecuConfigColumn = new TableColumn<>("ECU-Config");
        ecuConfigColumn.setMinWidth(120);
        // A fresh property built from the current file name; a later change to the config data is
        // not picked up by this cell.
        ecuConfigColumn
                .setCellValueFactory(cellData -> new SimpleStringProperty(((AnflashDataObservable) cellData.getValue()).getEcuCfgData().getEcuCfgFilename()));
        ecuConfigColumn.setStyle(FX_ALIGNMENT_CENTER);
        return ecuConfigColumn;
    }

    /**
     * Returns the column for the base variant
     * 
     * @return TableColumn<ICommonFxItem, String>
     */
    private TableColumn<ICommonFxItem, String> getBaseVariantColumn() {
        final TableColumn<ICommonFxItem, String> baseVariantColumn;

        baseVariantColumn = new TableColumn<>(Messages.getString("Anflash.table.column.baseVariant"));
        baseVariantColumn.setMinWidth(100);
        baseVariantColumn.setMaxWidth(120);
        baseVariantColumn
                .setCellValueFactory(cellData -> new SimpleStringProperty(((AnflashDataObservable) cellData.getValue()).getEcuCfgData().getBaseVariant()));
        baseVariantColumn.setStyle(FX_ALIGNMENT_CENTER);
        return baseVariantColumn;
    }

    /**
     * Returns the column for the diagnostic address
     * 
     * @return TableColumn<ICommonFxItem, String>
     */
    private TableColumn<ICommonFxItem, String> getDiagAdrColumn() {
        final TableColumn<ICommonFxItem, String> diagAdrColumn;
        diagAdrColumn = new TableColumn<>(Messages.getString("Anflash.table.column.diagAdr"));
        diagAdrColumn.setMinWidth(80);
        diagAdrColumn.setMaxWidth(80);
        diagAdrColumn.setCellValueFactory(cellData -> {
            // A null address shows an empty cell; otherwise the text gets a hex prefix, e.g. "1A"
            // is shown as "0x1A".
            final String diagAdr = ((AnflashDataObservable) cellData.getValue()).getEcuCfgData().getDiagAdr();
            String diagAdrText;
            if (null == diagAdr) {
                diagAdrText = "";
            } else {
                diagAdrText = "0x" + diagAdr;
            }
            return new SimpleStringProperty(diagAdrText);
        });
        diagAdrColumn.setStyle(FX_ALIGNMENT_CENTER);
        return diagAdrColumn;
    }

    /**
     * Returns the column to (de)select an ECU for the flashing
     * 
     * @return TableColumn<ICommonFxItem, CheckBox>
     */
    private TableColumn<ICommonFxItem, CheckBox> getSelectedForExecutionColumn() {
        final TableColumn<ICommonFxItem, CheckBox> selectedForExecutionColumn;
        selectedForExecutionColumn = new TableColumn<>(Messages.getString("Anflash.table.column.execution"));
        selectedForExecutionColumn.setMinWidth(100);
        selectedForExecutionColumn.setMaxWidth(100);

        selectedForExecutionColumn.setCellValueFactory(cellData -> {
            final AnflashDataObservable data = (AnflashDataObservable) cellData.getValue();
            // Each time a cell value is requested, a new CheckBox is created and bound both ways.
            // Ticking it writes the selection back to the model, and model changes update the box
            // and its enabled state.
            final CheckBox checkBox = new CheckBox();
            Bindings.bindBidirectional(checkBox.selectedProperty(), data.getIsSelectedForExecution());
            Bindings.bindBidirectional(checkBox.disableProperty(), data.getIsSelectedForExecution().getDisableProperty());
            // The default table cell draws a Node value as its graphic, so wrapping the CheckBox
            // here shows the control itself.
            return new SimpleObjectProperty<>(checkBox);
        });
        selectedForExecutionColumn.setStyle(FX_ALIGNMENT_CENTER);
        return selectedForExecutionColumn;
    }

    /**
     * Returns the column for the status of the ECU during the flashing
     * 
     * @return TableColumn<ICommonFxItem, String>
     */
    private TableColumn<ICommonFxItem, String> getExecutionStatusColumn() {
        final TableColumn<ICommonFxItem, String> executionStatusColumn;
        executionStatusColumn = new TableColumn<>(Messages.getString("Anflash.table.column.status"));
        executionStatusColumn.setMinWidth(300);
        executionStatusColumn.setPrefWidth(500);
        // The only column without a fixed upper width, so it takes up any extra table width.
        executionStatusColumn.setMaxWidth(Double.MAX_VALUE);
        executionStatusColumn.setCellValueFactory(cellData -> {
            // Bound directly to the row's status property, so status text changes during flashing
            // appear live.
            return ((AnflashDataObservable) cellData.getValue()).getExecutionStatus();
        });
        return executionStatusColumn;
    }

    /**
     * Adds the columns to the table
     * 
     * @param column
     *            TableColumn
     * 
     */
    private void addColumnToTable(final TableColumn<ICommonFxItem, ?> column) {
        // The add is deferred to the JavaFX application thread, so the columns are not yet present
        // when the constructor returns.
        Platform.runLater(() -> tableView.getColumns().add(column));
    }

    /**
     * Sets the items to the tableView
     * 
     * @param data
     *            ObservableList<ICommonFxItem>
     */
    public void setItems(ObservableList<ICommonFxItem> data) {
        // Replaces the table's rows with the given list; every element must be an
        // AnflashDataObservable, or the cell factories fail on the cast.
        tableView.setItems(data);
    }

    /**
     * Sets the id for the table view.
     * 
     * @param name
     *            name of the table view
     */
    public void setIdTableView(String name) {
        // Sets the table's node id, which CSS selectors and node lookups can use to find the
        // table.
        tableView.setId(name);
    }
}

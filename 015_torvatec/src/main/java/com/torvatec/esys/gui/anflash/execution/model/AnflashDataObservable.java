package com.torvatec.esys.gui.anflash.execution.model;

import com.torvatec.esys.domain.anflash.config.EcuCfgData;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Class holds extracted anflash data and an additional property for the selection state
 * of an anflash row.
 */
public class AnflashDataObservable implements ICommonFxItem {

   private final EcuCfgData data;
   private final StringProperty position = new SimpleStringProperty();

   private final StringProperty executionStatus = new SimpleStringProperty();

   /**
    * The selection property also carries the row position, so a selection change can be traced
    * back to its row.
    */
   private final MySimpleBooleanProperty isSelectedForExecution;

   /**
    * Class MySimpleBooleanProperty
    * <p>
    * This property is created to store the position of the row inside an additional field
    */
   public class MySimpleBooleanProperty extends SimpleBooleanProperty {
      /**
       * Kept separate from the selection value. It starts enabled and only controls whether the
       * selection can be changed.
       */
      private final BooleanProperty disableProperty = new SimpleBooleanProperty(false);
      private final String rowPosition;

      public MySimpleBooleanProperty(final String value) {
         // Every row starts selected for execution.
         super(true);
         rowPosition = value;
      }

      public String getPosition() {
         return rowPosition;
      }

      /**
       * Sets the disable state of the selection.
       * @param disable true to disable the selection
       */
      public void setDisabledProperty(boolean disable) {
         disableProperty.set(disable);
      }

      /**
       * Returns the disable property
       * @return the disable property
       */
      public BooleanProperty getDisableProperty() {
         return disableProperty;
      }

   }

   /**
    * Constructor.
    */
   public AnflashDataObservable(final String position, final EcuCfgData data) {
      this.data = data;
      // The same position string is stored twice. The copy in the selection property is final,
      // while the position property can be set later.
      isSelectedForExecution = new MySimpleBooleanProperty(position);
      this.position.set(position);
   }

   /**
    * Return the position as string.
    * @return the row position property
    */
   public StringProperty getPosition() {
      return position;
   }

   /**
    * Get the selection status of the row.
    * @return the selection property of this data element
    */
   public MySimpleBooleanProperty getIsSelectedForExecution() {
      return isSelectedForExecution;
   }

   /**
    * Changes the value of the position-carrying property, not the property instance, so existing
    * bindings stay attached.
    */
   public void setSelectedForExecution(boolean isSelectedForExecution) {
      this.isSelectedForExecution.set(isSelectedForExecution);
   }

   public void setExecutionStatus(String status) {
      executionStatus.set(status);
   }

   public StringProperty getExecutionStatus() {
      return executionStatus;
   }

   /**
    * Return the stored EcuCfgData field.
    * @return the stored EcuCfgData
    */
   public EcuCfgData getEcuCfgData() {
      return data;
   }

   @Override
   public String getTreeItemCellContent() {
      return "getTreeItemCellContent";
   }

   @Override
   public String getItemCellContent() {
      return "getItemCellContent";
   }
}

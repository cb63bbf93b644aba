package com.torvatec.esys.gui.commonfx;

/**
 * The text an item shows in tree cells and in list cells. The two may differ for the same item. In
 * the examples, returning null leaves the cell blank.
 */
public interface ICommonFxItem {


    /**
     * Displays the content of this item in a {@link TreeCell}. For this purpose
     * a list item of some kind is placed inside the
     * {@link TreeCell#updateItem(Object, boolean)} method and the content of
     * this item is set.
     * <p>
     * <h3>Example</h3>
     * <p>
     * <p><b> In your strategy</b>:
     * <p>
     * <p>@Override 
     * <p>public String getTreeItemCellContent() {
     * <p>    return ecu.getServiceName();
     * <p>}
     * <p>
     * <p><b>In the {@link TreeCell} implementation</b>:
     * <p>
     * <p>@Override
     * <p>protected void updateItem(Object item, boolean empty) {
     * <p>  super.updateItem(item, empty);
     * <p>  String text = null;
     * <p>  if (!empty) {
     * <p>      if (item instanceof ICommonFxItem) {
     * <p>          text = ((ICommonFxItem)item).getTreeItemCellContent();
     * <p>      }
     * <p>  }
     * <p>  setText(text);
     * <p>}
     * <p>
     *
     *
     * @return String content of this strategy
     */
    String getTreeItemCellContent();

    /**
     * Displays the content of this item in a {@link ListCell}. For this purpose
     * a list item of some kind is placed inside the
     * {@link ListCell#updateItem(Object, boolean)} method and the content of
     * this item is set.
     * <p>
     * <p>
     * <h3>Example</h3>
     * <p>
     * <b> In your strategy</b>:
     * <pre>
     * <p>@Override 
     * <p>public String getItemCellContent() {
     * <p>    return ecu.getServiceName();
     * <p>}
     * <p>
     * <p><b>In the {@link ListCell} implementation</b>:
     * <p>
     * <p>@Override
     * <p>protected void updateItem(Object item, boolean empty) {
     * <p>  super.updateItem(item, empty);
     * <p>  String text = null;
     * <p>  if (!empty) {
     * <p>      if (item instanceof ICommonFxItem) {
     * <p>          text = ((ICommonFxItem)item).getItemCellContent();
     * <p>      }
     * <p>  }
     * <p>  setText(text);
     * <p>}
     * <p>
     * </pre>
     *
     *
     * @return String content of this strategy
     */
    String getItemCellContent();
}

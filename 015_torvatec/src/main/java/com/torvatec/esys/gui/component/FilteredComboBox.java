package com.torvatec.esys.gui.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Filtered combo box which filters the list while typing.
 *
 * @param <T> The type of the combo items
 */
public class FilteredComboBox<T> extends JComboBox<T> {

    /** User filter. */
    private final BiPredicate<T, String> userFilter;
    /** This function maps items to a combo display text. */
    private final Function<T, String> comboDisplayTextMapper;
    /** The original items without any filtering. */
    List<T> originalItems;
    /** The last selected item. */
    private Object selectedItem;
    /** The editor containing the filter text. */
    private FilteredComboBoxEditor<T> filterEditor;

    /**
     * Constructor.
     *
     * @param comboDisplayTextMapper function to map combo text
     * @param userFilter defines a filer. If the bi predicate returns false, the item will be moved to the end of the list
     */
    public FilteredComboBox(Function<T, String> comboDisplayTextMapper, BiPredicate<T, String> userFilter) {
        // The editor has to exist before setEditor and before the renderer's supplier is created.
        // That supplier reads filterEditor each time it is called.
        super();
        this.userFilter = userFilter;
        this.comboDisplayTextMapper = comboDisplayTextMapper;
        this.initFilterEditor();
        this.setEditor(filterEditor);
        this.setRenderer(new FilteredComboBoxRenderer(getFilterTextSupplier()));
        this.setEditable(true);
    }

    @Override
    public void setSelectedItem(Object anObject) {
        super.setSelectedItem(anObject);
        // An outside selection also ends filter editing and restores the full item list.
        resetFilterToObject(anObject);
    }

    @Override
    public void setModel(ComboBoxModel<T> aModel) {
        // Snapshots the model's items as the unfiltered list that filtering and resets rebuild
        // from. JComboBox's no-arg constructor also comes through here. The model must be a
        // DefaultComboBoxModel. Items added to the model later are not in the snapshot, and a null
        // model keeps the previous snapshot.
        super.setModel(aModel);

        if (aModel != null) {
            @SuppressWarnings("unchecked")
            final DefaultComboBoxModel<T> model = (DefaultComboBoxModel<T>) getModel();
            originalItems = new ArrayList<>();
            for (int i = 0; i < model.getSize(); i++) {
                originalItems.add(model.getElementAt(i));
            }
        }
    }

    /**
     * Returns a supplier which supplies the current filter text.
     *
     * @return filter text supplier
     */
    public Supplier<String> getFilterTextSupplier() {
        // Gives an empty highlight text whenever the editor is not editing.
        return () -> {
            if (filterEditor.isEditing()) {
                return filterEditor.getFilterLabel().getText();
            }
            return "";
        };
    }

    /**
     * Initial filter editor.
     */
    private void initFilterEditor() {
        this.filterEditor = new FilteredComboBoxEditor<>(comboDisplayTextMapper, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // On true, remembers the selection as it stands. On false, puts that remembered
                // item back into both the combo and the editor.
                if (aBoolean) {
                    selectedItem = FilteredComboBox.this.getSelectedItem();
                } else {
                    FilteredComboBox.this.setSelectedItem(selectedItem);
                    filterEditor.setItem(selectedItem);
                }
            }
        });
        final class FilterEditorKeyAdapter extends KeyAdapter {
            @Override
            public void keyPressed(KeyEvent e) {
                char keyChar = e.getKeyChar();
                // Keys without a defined character, such as arrows and function keys, report
                // CHAR_UNDEFINED and are left to the combo's own handling.
                if (!Character.isDefined(keyChar)) {
                    return;
                }
                int keyCode = e.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.VK_BACK_SPACE:
                        filterEditor.removeCharAtEnd();
                        break;
                    case KeyEvent.VK_DELETE:
                        return;
                    case KeyEvent.VK_ESCAPE:
                        resetFilter();
                        return;
                    case KeyEvent.VK_ENTER:
                        // Takes the highlighted item as the new remembered selection before the
                        // list is restored.
                        selectedItem = FilteredComboBox.this.getSelectedItem();
                        resetFilter();
                        return;
                    default:
                        filterEditor.addChar(keyChar);
                }
                // The popup is opened before filtering so the reordered list is visible.
                if (!isPopupVisible()) {
                    showPopup();
                }
                // An empty filter, for example after backspacing the last character, hides the
                // popup and restores the full list.
                if (filterEditor.isEditing() && filterEditor.getText().length() > 0) {
                    applyFilter();
                } else {
                    hidePopup();
                    resetFilter();
                }
            }
        };
        filterEditor.getFilterLabel().addKeyListener(new FilterEditorKeyAdapter());
    }

    /**
     * Resets the filter.
     */
    private void resetFilter() {
        resetFilteredList();
        filterEditor.reset();
    }

    /**
     * Resets the filter and sets the given object as the current selected item.
     *
     * @param anObject The object to that should be selected.
     */
    private void resetFilterToObject(Object anObject) {
        resetFilteredList();

        // Selects again through super: DefaultComboBoxModel.removeAllElements clears the
        // selection. Going through super avoids recursing into the overriding setSelectedItem.
        filterEditor.stopEditing();
        super.setSelectedItem(anObject);
    }

    /**
     * Resets the filter list. The original list will be restored.
     */
    private void resetFilteredList() {
        // Nothing to restore while not editing, because the model then still holds the unfiltered
        // order.
        if (!filterEditor.isEditing()) {
            return;
        }
        @SuppressWarnings("unchecked")
        DefaultComboBoxModel<T> model = (DefaultComboBoxModel<T>) this.getModel();
        model.removeAllElements();
        for (T item: originalItems) {
            model.addElement(item);
        }
    }

    /**
     * Applies the filter and puts all items which fit to the filter at the begin of the list.
     *
     * First are all items hits in the list. After them follows all items which does not meet the filter.
     */
    private void applyFilter() {
        @SuppressWarnings("unchecked")
        final DefaultComboBoxModel<T> model = (DefaultComboBoxModel<T>) this.getModel();
        // Reorders without dropping anything: matches come first, then non-matches, each group in
        // original order. With A, B, C where only C matches, the list becomes C, A, B. The label
        // turns red when nothing matches.
        model.removeAllElements();

        List<T> filteredItems = new ArrayList<>();
        for (T item : originalItems) {
            if (userFilter.test(item, filterEditor.getFilterLabel().getText())) {
                model.addElement(item); // add found items
            } else {
                filteredItems.add(item); // save all not found items
            }
        }
        filterEditor.getFilterLabel().setForeground(model.getSize() == 0 ? Color.red : UIManager.getColor("Label.foreground"));
        // now add the rest of items, also they do not fit to the filter
        filteredItems.forEach(model::addElement);
    }

    public static class FilteredComboBoxRenderer extends DefaultListCellRenderer {
        private static final long serialVersionUID = 1L;

        /** Defines the background color. The odd entries will have this color. */
        private static final Color secondBackground = new Color(225, 240, 255);

        /** Background color of UI manager. */
        private static final Color defaultBackground = (Color) UIManager.get("List.background");

        /** Foreground color of UI manager. */
        private static final Color defaultForeground = (Color) UIManager.get("List.foreground");

        /** Supplies the text which should be marked. */
        private final Supplier<String> highlightTextSupplier;

        public FilteredComboBoxRenderer(Supplier<String> highlightTextSupplier) {
            this.highlightTextSupplier = highlightTextSupplier;
        }

        @Override
        public Component getListCellRendererComponent(
                JList<?> list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // A null value keeps the plain default rendering, with no highlight or striping.
            if (value == null) {
                return this;
            }

            String text = convertObjectToString(value);
            text = HtmlHighlighter.highlightText(text, this.highlightTextSupplier.get());
            this.setText(text);
            if (!isSelected) {
                // Indices 0, 2, 4 and so on get secondBackground, the others the default. Selected
                // rows keep the selection background.
                setBackground(index % 2 == 0 ? secondBackground : defaultBackground);
            }
            setForeground(defaultForeground);

            return this;
        }

        public String convertObjectToString(Object value) {
            if (value == null) {
                return "";
            }
            return value.toString();
        }
    }
}

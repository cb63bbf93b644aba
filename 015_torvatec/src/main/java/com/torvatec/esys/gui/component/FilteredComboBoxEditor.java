package com.torvatec.esys.gui.component;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JLabel;

/**
 * Editor of a filtering combo box: shows the selected item, or the filter text while the user
 * types. The consumer is told when typing starts (true) and when the filter is reset (false).
 */
public class FilteredComboBoxEditor<T> implements ComboBoxEditor {

	private final Function<T, String> displayText;
	private final Consumer<Boolean> editingChanged;
	private final JLabel filterLabel = new JLabel();
	private final StringBuilder text = new StringBuilder();
	private Object item;
	private boolean editing;

	public FilteredComboBoxEditor(Function<T, String> displayText, Consumer<Boolean> editingChanged) {
		this.displayText = displayText;
		this.editingChanged = editingChanged;
		filterLabel.setFocusable(true);
		filterLabel.setOpaque(true);
		filterLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
	}

	public JLabel getFilterLabel() {
		return filterLabel;
	}

	public boolean isEditing() {
		return editing;
	}

	public String getText() {
		return text.toString();
	}

	/** Adds a typed character to the filter; the first one starts editing. */
	public void addChar(char c) {
		if (!editing) {
			editing = true;
			text.setLength(0);
			editingChanged.accept(Boolean.TRUE);
		}
		text.append(c);
		filterLabel.setText(text.toString());
	}

	public void removeCharAtEnd() {
		if (editing && text.length() > 0) {
			text.setLength(text.length() - 1);
			filterLabel.setText(text.toString());
		}
	}

	/** Ends the filter and restores the selection from before it. */
	public void reset() {
		if (editing) {
			stopEditing();
			editingChanged.accept(Boolean.FALSE);
		}
	}

	/** Ends the filter and shows the item again. */
	public void stopEditing() {
		editing = false;
		text.setLength(0);
		setItem(item);
	}

	@Override
	public Component getEditorComponent() {
		return filterLabel;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setItem(Object anObject) {
		item = anObject;
		if (!editing) {
			filterLabel.setText(anObject == null ? "" : displayText.apply((T) anObject));
		}
	}

	@Override
	public Object getItem() {
		return item;
	}

	@Override
	public void selectAll() {
	}

	@Override
	public void addActionListener(ActionListener l) {
	}

	@Override
	public void removeActionListener(ActionListener l) {
	}
}

/*
 * Edits tree nodes whose user object is an AttributeWrapper, choosing a list of choices or a text
 * field from the attribute's format and type. getTreeCellEditorComponent records the node being
 * edited. getCellEditorValue later reads the editor's text, parses it with the attribute's format
 * and hands the result to the IEditingTextController. In every case it returns the node's user
 * object unchanged.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.format.IEnumerationFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.gui.IEditingTextController;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

public class DefaultValidatingTreeCellEditor extends ValidatingTreeCellEditor {
    private Object lastValue;

    private IEditingTextController textController;

    public final void setControllerEditingText(IEditingTextController controller) {
	this.textController = controller;
    }

    public DefaultValidatingTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, IEditingTextController controller) {
	super(tree, renderer);
	this.textController = controller;
    }

    private final static String[] CHECKBOX_DATA_BOOLEAN = {"true", "false"};

    @Override
    public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
	DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) value;
	// Kept so that getCellEditorValue, which receives no arguments, can find the node being
	// edited.
	this.lastValue = value;
	setChanged(true);
	setCancel(false);

	Object userObject = node.getUserObject();
	if (userObject instanceof AttributeWrapper) {
	    return getEditorTypeValue(node, row, (AttributeWrapper) userObject);
	}
	return super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
    }

    @Override
    public final Object getCellEditorValue() {
	DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) lastValue;
	Object nodeObject = node.getUserObject();
	// A cancelled edit returns the user object without touching the controller.
	if (isCancel())
	    return nodeObject;
	setChanged(true);
	String txt = "";
	// The text comes from whichever kind of editor is active; any other component leaves it empty.
	if (editingComponent instanceof JTextField)
	    txt = ((JTextField) editingComponent).getText();
	else if (editingComponent instanceof JComboBox)
	    txt = ((JComboBox<?>) editingComponent).getSelectedItem().toString();
	if (nodeObject instanceof AttributeWrapper) {
	    AttributeWrapper child = (AttributeWrapper) nodeObject;
	    IFormat format = child.getFormat();
	    Object newValue = null;
	    if (txt == null) {
		newValue = null;
	    } else {
		// With a format, the text is parsed; on a ParseException the controller is not called, so
		// the old value stays. Without a format, the raw text is stored.
		if (format != null) {
		    try {
			newValue = format.parseObject(txt);
		    } catch (ParseException e) {
			return nodeObject;
		    }
		} else {
		    newValue = txt;
		}

	    }
	    this.textController.setValue(child, newValue);
	}
	return nodeObject;

    }



    private Component getEditorTypeValue(ValidatingTreeNode node,
	    int row, AttributeWrapper child) {
	// Enumeration formats come first: their possible values become the choices even when the
	// attribute type is boolean.
	if (child.getFormat() instanceof IEnumerationFormat) {
	    return getCheckBox(child.getLabel(), ((IEnumerationFormat) child.getFormat()).getPossibleValues(), child.getFormattedValue(),
		    child.getFormat(), node, row);
	} else {
	    // A boolean or Boolean attribute without an enumeration format gets the two choices "true"
	    // and "false".
	    if (boolean.class.equals(child.getType()) || Boolean.class.equals(child.getType())){
		return getCheckBox(child.getLabel(), CHECKBOX_DATA_BOOLEAN, child.getFormattedValue(), child.getFormat(), node, row);
	    }else{
		return getTextField(child.getLabel(), child.getFormattedValue(), child.getFormat(), node, row);
	    }
	}
    }


    @Override
    protected final TreeCellEditor createTreeCellEditor() {
	// The cast relies on the superclass returning a DefaultCellEditor.
	DefaultCellEditor editor = (DefaultCellEditor) super.createTreeCellEditor();
	// high click count so that ordinary clicks do not start editing
	editor.setClickCountToStart(99);
	return editor;
    }
}

package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.gui.IEditingTextController;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class is used to enter validated text input. To do this the ValidatingTextField uses an implementation of the
 * abstract class {@link com.torvatec.esys.commons.format.IFormat IFormat}.
 */
public class ValidatingTextField extends JTextField {
    /** Constant indicating an number input. */
    public static final int TYPE_NUMERIC = 1;
    /** Constant indicating a date input. */
    public static final int TYPE_DATE    = 2;
    /** Constant indicating a time input. */
    public static final int TYPE_TIME    = 3;
    /** Constant indicating an input in the hex format. */
    public static final int TYPE_HEX     = 4;
    /** Constant indicating an UBYTE (values from 0-255) input. */
    public static final int TYPE_UBYTE   = 5;
    
        /** The errorBorder. */
        private Border errorBorder     = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.red, Color.red,
                                        Color.gray);
        
        /** The border when no errors occur. */
        private Border border          = new JTextField().getBorder();
        
        /** The type. */
        private int type               = 0;
        /** The max. */
        private int max                = Integer.MAX_VALUE;
        /** The min. */
        private int min                = 0;
        /** The pattern. */
        private String pattern         = ".*";
        /** The singlePattern. */
        private String singlePattern   = ".";
        
        /** The format. */
        private IFormat format;
        
        /** The editing text controller. */
        private IEditingTextController editingTextController;
    
        /** The shown always. */
        private boolean shownAlways;
        
        /** The text field set text. */
        private boolean textFieldSetText;
    
        /**
         * Creates a ValidatingTextField with a full TextField (not only one character) whose text is not flagged as shown
         * always.
         * 
         * By calling {@link #setMax(int) setMax}, it is possible to limit the length of the text (by default there is no
         * limit).
         * @param format
         *          The format.
         */
        public ValidatingTextField(final IFormat format) {
            // This delegates through this(), so the Validation document is installed before format
            // is assigned. Until then, inserts take the unformatted path.
            this(format, false);
        }
    
        /**
         * Creates a ValidatingTextField with a full TextField (not only one character) that is shown always when the text
         * field is displayed. A flag can be set to indicate that the entire text is shown always or not. For instance: If the
         * textbox belongs to a multi selection the value is only shown always, when all selected items have the same value.
         * 
         * By calling {@link #setMax(int) setMax}, it is possible to limit the length of the text (by default there is no
         * limit).
         * @param format
         *          The format.
         * @param shownAlways
         *          Flag indicating whether the text is shown always (or not).
         */
        public ValidatingTextField(final IFormat format, final boolean shownAlways) {
            this();
            this.format = format;
            this.shownAlways = shownAlways;
        }
    
        /**
         * Creates a ValidatingTextField with a full TextField (not only one character). By calling {@link #setMax(int) setMax},
         * it is possible to limit the length of the text (by default there is no limit).
         */
        public ValidatingTextField() {
            // The default has no length limit. setMax or setType replace this document with a
            // limited one.
            max = Integer.MAX_VALUE;
            final Validation validation = new Validation(max);
            // Validation is an inner class, so it reads format, type, pattern and limits of this
            // field at insert time, not at construction.
            this.setDocument(validation);
    
            // Registration is needed because getToolTipText is overridden and setToolTipText is
            // never called, so the ToolTipManager would not know this component otherwise.
            ToolTipManager.sharedInstance().registerComponent(this);
        }
    
        /**
         * Returns the current value from formatting text field's text. The return value can be of type String, Date, Long,
         * Double and other data types. This method parses a text field to produce a new object according to the format
         * specified for the formatter.
         * @return an object (of the current format) with the current content of the text field.
         * @throws EsysException
         *             on error (e.g. parsing error).
         * @see #setValue(String)
         */
        public final Object getValue() throws EsysException {

            // A format is required here; without one an EsysIllegalStateException is thrown.
            checkFormat();
            
            try {
                return format.parseObject(getText());
            } catch (ParseException ex) {
                // The parse failure is rethrown with the current text as message argument and the
                // ParseException as cause.
                throw new EsysException("G033", new Object[] {getText()}, ex);
            }
        }

        /**
         * Sets the controller of the ValidatingTextField. The {@link IEditingTextController} is informed about any changes of
         * the value (when the focus of the ValidatingTextField is lost).
         * @param controller
         *          The controller for notifications.
         */
        public final void setController(final IEditingTextController controller) {
            editingTextController = controller;
            // Each call adds another listener, and all of them report to the latest controller.
            // Calling it twice notifies that controller twice per focus change.
            addFocusListener(new TextChangedFocusListener());
        }
    
        /**
         * Sets the Document and the limit for the max length of the text.
         * @param max
         *            the max to set
         */
        public final void setMax(final int max) {
            // Replacing the document drops the current text and any listeners attached to the old
            // document. The limit is clamped at 0, while max keeps the value given.
            final Validation validation = new Validation(max);
            this.setDocument(validation);
    
            this.max = max;
        }
    
        /**
         * Sets the type of the ValidatingTextField. Each type fixes a certain format for input, for instance TYPE_TIME
         * allows only three to eight characters (with regard to the min and max values that can be additionally set). The
         * type also sets the {@link #setPattern(String) pattern} that is used internally to validate the user input.
         * @param type
         *            the type to set
         */
        public final void setType(final int type) {
            this.type = type;
            // setType goes through setMax for date, time and ubyte, so it clears the current text.
            // TYPE_NUMERIC only changes the pattern, and TYPE_HEX changes nothing here.
            switch (type) {
            case TYPE_NUMERIC:
                setPattern("([0-9]*)");
                break;
    
            case TYPE_DATE:
                // Date lengths run from 8 ("1.2.2024") to 10 ("01.02.2024").
                setMin(8);
                setMax(10);
                setPattern("[0-9]?[0-9](\\.)[0-9]?[0-9](\\.)[0-9][0-9][0-9][0-9]");
                break;
    
            case TYPE_TIME:
                // Time lengths run from 3 ("1:2") to 8 ("23:59:59").
                setMin(3);
                setMax(8);
                setPattern("[0-2]?[0-9](\\:)[0-5]?[0-9](\\:)?[0-5]?[0-9]?");
                break;
                
            case TYPE_UBYTE:
                setMin(1);
                setMax(3);
                // The pattern allows up to 299; the 0 to 255 range is enforced on insert.
                setPattern("[0-2]?[0-9]?[0-9]");
                break;
    
            default:
                break;
            }
    
        }
    
        /**
         * Sets the text of this TextComponent to <code>s</code>. This method is used to display the string <code>s</code>
         * by setting the text of the text field. In case that this textfield uses a format for displaying only parts of the
         * string the method {@link #setValue(String)} should be used instead to make sure that the format is honoured.
         * 
         * @param s
         *            the string to set.
         */
        @Override
        public final void setText(final String s) {
            // The flag marks the inserts triggered by super.setText, so insertString takes the
            // shownAlways branch only for them.
            this.textFieldSetText = true;
            super.setText(s);
            this.textFieldSetText = false;
            // A non-empty text was already validated by insertString. An empty text causes no
            // insert, so it is validated here.
            if (s == null || s.length() == 0) {
                if (format != null) {
                    checkErrors();
                } else {
                    hasError();
                }
            }
        }
    
        /**
         * Returns the tool tip text. With a format this is the short description of the format, otherwise the min, max and
         * pattern used for validation.
         * 
         * @return tool tip
         */
        @Override
        public final String getToolTipText() {
            if (format != null) {
                return format.getShortDescription();
            } else {
                String tip = "Min=" + min;
                // Integer.MAX_VALUE and ".*" are the defaults and are left out of the tip.
                if (max != Integer.MAX_VALUE) {
                    tip = tip + ", Max=" + max;
                }
                if (!pattern.equals(".*")) {
                    tip = tip + ", Pattern=" + pattern;
                }
                return tip;
            }
        }
    
        /**
         * This class limits the length of the text and checks the User input. Each User input will be verified with a pattern
         * specified for this TextField.
         */
        public class Validation extends PlainDocument {
    
			/** The limit. */
			private int limit = 0;
    
            /**
             * Creates a new instance of Validation.
             * 
             * @param newLimit
             *            the length of the input
             */
            public Validation(final int newLimit) {
                // A negative limit becomes 0, which rejects every non-empty insert on the
                // unformatted path.
                if (newLimit < 0) {
                    limit = 0;
                } else {
                    limit = newLimit;
                }
            }
    
            /**
             * Revalidates the user input.
             * 
             * @param offs
             *            the offset
             * @param len
             *            the length
             * @throws BadLocationException
             *             the bad location exception
             */
            @Override
            public final void remove(final int offs, final int len) throws BadLocationException {
                super.remove(offs, len);
                // Every removal revalidates: with the format if there is one, otherwise with min,
                // max and pattern.
                if (format != null) {
                    checkErrors();
                } else {
                    hasError();
                }
    
            }
    
            /**
             * Validates the user input to decide if the insertion is done or not.
             * 
             * @param offset
             *            the offset
             * @param input
             *            the input
             * @param attr
             *            the attached attribute set
             * @throws BadLocationException
             *             the bad location exception
             */
            @Override
            public final void insertString(final int offset, final String input, final AttributeSet attr) throws BadLocationException {
                if (format != null) {
                    // Text from setText on a shownAlways field skips the max length check. If
                    // insertString yields null it falls back to formatAll, and if both are null
                    // nothing is inserted.
                    if (shownAlways && textFieldSetText) {
                        String insert = format.insertString(input);
                        if (insert == null) {
                            insert = format.formatAll(input);
                        }
                        if (insert != null) {
                            super.insertString(offset, insert, attr);
                            checkErrors();
                        }
                    } else if (format.getMaxLength() < 0 || input != null && getLength() + input.length() <= format.getMaxLength()) {
                        // The format may rewrite the input. A null result rejects the insert.
                        final String insert = format.insertString(input);
                        if (insert != null) {
                            super.insertString(offset, insert, attr);
                            checkErrors();
                        }
                    }
                } else {
                    insertStringWithoutFormat(offset, input, attr);
                }
            }
    
            /**
             * Inserts string without a format.
             *
             * @param offset the offset
             * @param input the input
             * @param attr the attr
             * @throws BadLocationException the bad location exception
             */
            private void insertStringWithoutFormat(final int offset, final String input, final AttributeSet attr)
                    throws BadLocationException {
                boolean insert = true;
                if (input == null) {
                    insert = false;
                } else {
                    final String result = getText(0, offset) + input + getText(offset, getLength() - offset);
                    // Multi-char inserts (paste, setText) are matched against the full pattern on
                    // the resulting text. Single chars get the per-type rules below.
                    if (input.length() > 1) {
                        if (!Pattern.matches(pattern, result)) {
                            insert = false;
                        }
                        if (insert && type == TYPE_UBYTE) {
                            // The pattern check guarantees digits for the default ubyte pattern.
                            // For example, "300" passes the pattern but is rejected here.
                            if (new Integer(result) < 0 || new Integer(result) > 255) {
                                insert = false;
                            }
                        }
                    } else {
                        if (type == TYPE_NUMERIC) {
                            if (!Pattern.matches("[0-9]*", input)) {
                                insert = false;
                            }
                        } else if (type == TYPE_DATE) {
                            // Dots may follow a one- or two-digit day or month, as in "1.2.2024" or
                            // "01.02.2024"; the digits after the second dot are the year.
                            if (!Pattern.matches("[0-9]{0,2}(\\.[0-9]{0,2}(\\.[0-9]*)?)?", result)) {
                                insert = false;
                            }
                        } else if (type == TYPE_TIME) {
                            if (!Pattern.matches("[0-9]{0,2}(\\:[0-9]{0,2}(\\:[0-9]{0,2})?)?", result)) {
                                insert = false;
                            }
                        } else if (type == TYPE_HEX) {
                            // The nested class is a union, so hex digits in either case are
                            // allowed.
                            if (!Pattern.matches("[A-F0-9[a-f0-9]]*", input)) {
                                insert = false;
                            }
                        } else if (type == TYPE_UBYTE) {
                            if (Pattern.matches("[0-9]*", input)) {
                                // The new digit is placed at its offset in the current text:
                                // "25" plus "5" gives 255 and is accepted, "25" plus "6" gives
                                // 256 and is refused.
                                final int value = new Integer(result);
                                if (value < 0 || value > 255) {
                                    insert = false;
                                }
                            } else {
                                insert = false;
                            }
                        } else if (!Pattern.matches(singlePattern, input)) {
                            insert = false;
                        }
                    }
                    // The length limit is applied after the type checks, to the length the text
                    // would have after the insert.
                    if ((getLength() + input.length()) > limit) {
                        insert = false;
                    }
                }
                if (insert) {
                    super.insertString(offset, input, attr);
                }
    
                // This runs even when the insert was refused, so the border always reflects the
                // current text.
                hasError();
            }
        }
    
        /**
         * Gets the min used to validate the user input.
         * @return the min
         */
        public final int getMin() {
            return min;
        }
    
        /**
         * Sets the min used to validate the user input.
         * @param min
         *            the min to set
         */
        public final void setMin(final int min) {
            this.min = min;
        }
    
        /**
         * Gets the pattern used to validate the user input.
         * @return the pattern
         */
        public final String getPattern() {
            return pattern;
        }
    
        /**
         * Sets the pattern used to validate the user input.
         * @param pattern
         *            the pattern to set
         */
        public final void setPattern(final String pattern) {
            this.pattern = pattern;
        }

        /**
         * Gets the max used to validate the user input.
         * @return the max
         */
        public final int getMax() {
            return max;
        }
        
        /**
         * Indicates if the user input (in the text field) is not valid with respect to the format of this field.
         * @return <code>true</code> When the user input is not valid.
         * 
         * @see #isTextNull()
         */
        public boolean isInvalid() {
            checkFormat();
            
            // A format is required; without one this throws instead of returning.
            return !format.isValid(getText());
        }
    
        /**
         * Removes the user input.
         */
        public void clear() {
            super.setText(null);
            // After clearing, the border is forced back to normal even if empty text breaks min or
            // the format.
            super.setBorder(border);
        }
    
        /**
         * Checks the format and sets the border, if an error occurs.
         */
        private void checkErrors() {
            // The caller must ensure format is non-null. Every caller checks it first.
            if (format.isValid(getText())) {
                super.setBorder(border);
            } else {
        
                super.setBorder(errorBorder);
            }
        }
    
        /**
         * Revalidates the user input, with respect to a possibly specified min, max and pattern.
         * @return <code>true</code> When an error occurs.
         * 
         * @deprecated Since there is now a format for revalidation use {@link #isInvalid()} instead.
         */
        @Deprecated
        public final boolean hasError() {
            try {
                final String val = getText();
                // Length is checked against min and max, and the pattern against the whole text.
                if (val.length() < min || val.length() > max || (!val.matches(pattern))) {
                    super.setBorder(errorBorder);
                    return true;
                } else {
                    super.setBorder(border);
                }
            } catch (Exception e) {
                // Any exception counts as no error and leaves the border unchanged.
                return false;
            }
            return false;
        }
    
        /**
         * Gets the normal border.
         * @return the border
         * 
         * @see javax.swing.JTextField#getBorder()
         */
        @Override
        public final Border getBorder() {
            return super.getBorder();
        }
    
        /**
         * Sets the border used when no error occurs.
         * @param b
         *            the new border
         * @see javax.swing.JTextField#setBorder(javax.swing.border.Border)
         */
        @Override
        public final void setBorder(final Border b) {
            // The given border is stored as the normal one. Internal code calls super.setBorder,
            // so the error border never overwrites it.
            super.setBorder(b);
            border = b;
        }
    
        /**
         * Sets the border used when an error occurs.
         * @param b
         *            the new error border
         */
        public final void setErrorBorder(final Border b) {
            errorBorder = b;
        }
    
        /**
         * Indicates if the current text is null (the text ist the empty string - "").
         * @return <code>true</code> When the current text is the empty string.
         * 
         * @see #isInvalid()
         */
        public boolean isTextNull() {
    
            // True only for the empty string, not for null.
            return "".equals(getText());
        }
    
        /**
         * Gets the single pattern.
         * @return the single pattern
         */
        public final String getSinglePattern() {
            return singlePattern;
        }
    
        /**
         * Sets the single pattern.
         * @param p
         *            the new single pattern
         */
        public final void setSinglePattern(final String p) {
            singlePattern = p;
        }
    
        /**
         * This class is necessary for controlling any changes to the text of the ValidatingTextField. The listener notices
         * when the focus of the Component is lost and informs the {@link #editingTextController} about the change. The method
         * {@link #focusGained(FocusEvent)} informs the editingTextController also about the started editing.
         */
        private class TextChangedFocusListener implements FocusListener {
            /** The old text. */
            private String old;
    
            /**
             * Called when the focus is gained by the {@link ValidatingTextField}.
             *
             * @param fe the focus event
             */
            @Override
            public void focusGained(final FocusEvent fe) {
                // The text is saved on focus gain, so focusLost reports only a real change.
                old = ValidatingTextField.this.getText();
                editingTextController.startEditing();
            }
    
            /**
             * Called when the focus is lost by the {@link ValidatingTextField}.
             *
             * @param fe the focus event
             */
            @Override
            public void focusLost(final FocusEvent fe) {
                 final String newText = ValidatingTextField.this.getText();
                // The comparison is null-safe, and the controller is called only when the text
                // differs.
                if (old == null && newText != null || old != null && !old.equals(newText)) {
                    editingTextController.setValue(null, newText);
                }
            }
        }

        /**
         * Gets the format of this textfield.
         *
         * @return the format
         */
        public final IFormat getFormat() {
            return format;
        }

        /**
         * Sets the given value to this textfield. The validation of this textfield is used. When the value is not
         * formattable then also the value is set but can't be parsed to an object.
         *
         * @param value the new value
         */
        public void setValue(final String value) {
            
            checkFormat();
            
            try {
                // If format throws, formatAll is used instead, so the value still shows even
                // though it may not parse.
                setText(format.format(value));
            } catch (Exception ex) {
                setText(format.formatAll(value));
            }
        }

        /**
         * Checks if this textfield has a format.
         *
         * @throws EsysIllegalStateException if this text field has no format.
         */
        private void checkFormat() {
            if (format == null) {
                // The tooltip passed as argument shows min, max and pattern here, since format is
                // null.
                throw new EsysIllegalStateException("G036", new Object[] {
                    getToolTipText() });
            }
        }
}

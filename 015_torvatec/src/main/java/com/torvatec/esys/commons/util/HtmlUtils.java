package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.EsysColorConstants;

/**
 * E.g. aim of this util class is providing a possibility to print strings into swing components by using html tags.
 */
public class HtmlUtils {

    /**
     * Fragments are joined by plain concatenation. The font pair brackets the color value, so the
     * attribute is written as "<font color=" + value + ">" without quotes.
     */
    enum Tag {
        START_HTML("<html><body>"),
        END_HTML("</body></html>"),
        START_BOLD("<b>"),
        END_BOLD("</b>"),
        START_CURSIVE("<i>"),
        END_CURSIVE("</i>"),
        START_FONT_WITH_COLOR("<font color="),
        END_FONT_WITH_COLOR(">"),
        END_FONT("</font>"),
        START_IMG("<img src=\""),
        END_IMG("\">");

        // tag instance
        private final String tag;

        /**
         * Constructor.
         *
         * @param tag the tag
         */
        Tag(String tag) {
            this.tag = tag;
        }

        /**
         * Getter method.
         *
         * @return the tag
         */
        public String getTag() {
            return tag;
        }
    }

    /**
     * Method returns given string represented as bold and colored html.
     * 
     * @param title          the title
     * @param status         the status
     * @param colorHex       the colorHex
     * @param content        the content
     * @return html mark up as string
     */
    public static String getAsTitledText(String title, String status, EsysColorConstants colorHex, String content) {
        // Layout is title, ": ", the status in bold color, then a space and the content, all
        // inside one html/body wrapper. A null content adds nothing, while a null title or status
        // is appended as "null".
        StringBuilder returnValue = new StringBuilder();

        returnValue.append(getStartHtmlTag());
        returnValue.append(title);
        returnValue.append(": ");
        returnValue.append(getAsBoldColoredText(status, colorHex));
        if (content != null) {
            returnValue.append(" ").append(content);
        }
        returnValue.append(getEndHtmlTag());

        return returnValue.toString();
    }

    /**
     * Method returns given string represented as colored html.
     *
     * @param text           the text
     * @param colorHex       the color
     * @return html mark up as string
     */
    public static String getAsColoredText(String text, EsysColorConstants colorHex) {
        StringBuilder returnValue = new StringBuilder();

        returnValue.append(getStartHtmlTag());
        returnValue.append(getStartFontTagWithColor(colorHex));
        returnValue.append(text);
        returnValue.append(Tag.END_FONT.getTag());
        returnValue.append(getEndHtmlTag());

        return returnValue.toString();
    }

    /**
     * Method returns a bold and colored string version of the given string.
     *
     * @param text           the text
     * @param colorHex       the color
     * @return bold and colored as string
     */
    private static String getAsBoldColoredText(String text, EsysColorConstants colorHex) {
        return getStartBoldFontTagWithColor(colorHex) + text + getEndBoldFontTagWithColor();
    }

    /**
     * Method returns the html start tag.
     * 
     * @return html start tag
     */
    private static String getStartHtmlTag() {
        return Tag.START_HTML.getTag();
    }

    /**
     * Method returns the html end tag.
     * 
     * @return html end tag
     */
    private static String getEndHtmlTag() {
        return Tag.END_HTML.getTag();
    }

    /**
     * Method returns the concatenated icon.
     * 
     * @param icon path to the icon
     * @return icon path as concatenated string
     */
    private static String getIcon(String icon) {
        StringBuilder returnValue = new StringBuilder();
        returnValue.append(Tag.START_IMG.getTag());
        returnValue.append(icon);
        returnValue.append(Tag.END_IMG.getTag());

        return returnValue.toString();
    }

    /**
     * Method returns the concatenated bold font tag with the given color.
     * 
     * @param color color to be set
     * @return concatenated font tag with given color
     */
    private static String getStartBoldFontTagWithColor(EsysColorConstants color) {
        // Bold is opened before font, so closing must go font first, then bold, as
        // getEndBoldFontTagWithColor does.
        return Tag.START_BOLD.getTag() + getStartFontTagWithColor(color);
    }

    /**
     * Method returns the concatenated end font tag and bold font tag.
     * 
     *
     * @return concatenated end font tag and bold font tag.
     */
    private static String getEndBoldFontTagWithColor() {
        // This order mirrors getStartBoldFontTagWithColor so the tags nest correctly.
        return Tag.END_FONT.getTag() + Tag.END_BOLD.getTag();
    }

    /**
     * Method returns the concatenated html font start tag with given color.
     * 
     * @param color the color to be set
     * @return concatenated html font start tag with given color
     */
    private static String getStartFontTagWithColor(EsysColorConstants color) {
        // The color string is inserted as is. A null color throws NullPointerException.
        return Tag.START_FONT_WITH_COLOR.getTag() + color.getAsString() + Tag.END_FONT_WITH_COLOR.getTag();
    }

    /**
     * Class encapsulating label and related status color.
     */
    public static class ColoredLabel {

        /**
         * Fields are not final, but addSuffix never changes them; it builds a new instance
         * instead.
         */
        String           text;
        EsysColorConstants color;

        /**
         * Constructor.
         * 
         * @param text  text to be printed
         * @param color color of the text
         */
        public ColoredLabel(String text, EsysColorConstants color) {
            this.text = text;
            this.color = color;
        }

        /**
         * Method adds the given string to the end of the label text.
         * 
         * @param suffix string which should be appended
         * @return a new instance with the appended suffix
         */
        public ColoredLabel addSuffix(String suffix) {
            // This instance stays unchanged, so the same label can be reused with different
            // suffixes.
            return new ColoredLabel(text + suffix, color);
        }

        /**
         * Getter method.
         * 
         * @return text
         */
        protected String getText() {
            return this.text;
        }

        /**
         * Getter method.
         * 
         * @return color
         */
        protected EsysColorConstants getColor() {
            return this.color;
        }
    }

    /**
     * Method appends label and related color to given text.
     * 
     * @param text   text which should be manipulated
     * @param labels the labels defining the color and texts
     * @return text with labels as colored html text
     */
    public static String addColoredLabels(String text, ColoredLabel... labels) {
        // Only the first closing html/body tag is found, and anything after it is dropped. An
        // index of 0 is treated like not found, so the whole text is kept.
        int indexOfHtmlEnd = text.indexOf(getEndHtmlTag());

        if (indexOfHtmlEnd > 0) {
            // remove html end from original string
            return getAsTextWithLabel(text.substring(0, indexOfHtmlEnd), labels);
        } else {
            // no html end part in string
            return getAsTextWithLabel(text, labels);
        }
    }

    /**
     * Method creates text with the status specific colored labels appended after the original text.
     * 
     * @param text   text which should be manipulated
     * @param labels the labels defining the color and texts to be appended to the text
     * @return text with labels as colored html text
     */
    private static String getAsTextWithLabel(String text, ColoredLabel... labels) {
        StringBuilder returnValue = new StringBuilder();

        returnValue.append(getStartHtmlTag());
        returnValue.append(text);

        // An empty labels array still returns the text wrapped in html/body. Each label is wrapped
        // in its own bold and font pair.
        for (ColoredLabel coloredLabel : labels) {
            returnValue.append(getStartBoldFontTagWithColor(coloredLabel.getColor()));
            // The leading space separates each label from the text or label before it.
            returnValue.append(" " + coloredLabel.getText());
            returnValue.append(getEndBoldFontTagWithColor());
        }

        returnValue.append(getEndHtmlTag());

        return returnValue.toString();
    }
}

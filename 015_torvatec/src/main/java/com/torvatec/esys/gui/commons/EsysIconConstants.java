/*
 * Holds the classpath resource paths for the GUI's icons and one XML data file, all absolute names
 * under the com/torvatec/esys/gui tree. The values are plain strings; EsysIconUtils passes one to
 * Class.getResource, which resolves the leading slash from the classpath root, and loads the image
 * from the resulting URL. Folder and text icons come in variants whose file-name suffixes combine
 * states, so a caller picks a state by choosing the matching constant instead of building a path.
 */
package com.torvatec.esys.gui.commons;

/**
 * Silences javadoc warnings for the many constants that carry no doc comment.
 */
@SuppressWarnings("javadoc")
public final class EsysIconConstants {

	private EsysIconConstants() {
		// private constructor - no object needed
	}

	/**
	 * These are resource names packaged with the classes, not file-system paths; if a file is
	 * absent, getResource yields null and EsysIconUtils reports a file-not-found error.
	 */
	public static final String IMAGE_X16_GIF = "/com/torvatec/esys/gui/images/x16.gif";

	public static final String IMAGE_APPLY16_GIF = "/com/torvatec/esys/gui/images/apply16.gif";

	/**
	 * constant for the supplier file
	 */
	public static final String FILE_SUPPLIER = "/com/torvatec/esys/gui/files/ZuliefererListe.xml";

	public static final String IMAGE_RIGHT_ARROW_GIF = "/com/torvatec/esys/gui/images/right_arrow.gif";

	public static final String IMAGE_LEFT_ARROW_GIF = "/com/torvatec/esys/gui/images/left_arrow.gif";

	public static final String IMAGE_FILTER16_GIF = "/com/torvatec/esys/gui/images/filter16.gif";

	public static final String IMAGE_FOLDER_MIXED_GIF = "/com/torvatec/esys/gui/images/folder_mixed.gif";

	public static final String IMAGE_FOLDER_OPEN_MIXED_GIF = "/com/torvatec/esys/gui/images/folder_open_mixed.gif";

	public static final String IMAGE_HWTAUSCH_GIF = "/com/torvatec/esys/gui/images/hwtausch.gif";

	/**
	 * Constant for list icon
	 */
	public static final String IMAGE_LIST = "/com/torvatec/esys/gui/images/list.png";

	/**
	 * Plain folder constants are the closed states; the same suffix on an open constant below
	 * marks the matching expanded state.
	 */
	public static final String IMAGE_FOLDER = "/com/torvatec/esys/gui/images/folder.gif";

	public static final String IMAGE_FOLDER_ERROR = "/com/torvatec/esys/gui/images/folder_error.gif";

	public static final String IMAGE_FOLDER_WARNING = "/com/torvatec/esys/gui/images/folder_warning.gif";

	public static final String IMAGE_FOLDER_OPEN = "/com/torvatec/esys/gui/images/folder_open.gif";

	public static final String IMAGE_FOLDER_OPEN_ERROR = "/com/torvatec/esys/gui/images/folder_open_error.gif";

	public static final String IMAGE_FOLDER_OPEN_WARNING = "/com/torvatec/esys/gui/images/folder_open_warning.gif";

	/**
	 * The mixed open variants stack suffixes in a fixed order, mixed then warning then hwtausch,
	 * and the closed mixed counterparts follow further down.
	 */
	public static final String IMAGE_FOLDER_OPEN_MIXED_WARNING = "/com/torvatec/esys/gui/images/folder_open_mixed_warning.gif";

	public static final String IMAGE_FOLDER_OPEN_MIXED_HWTAUSCH = "/com/torvatec/esys/gui/images/folder_open_mixed_hwtausch.gif";

	public static final String IMAGE_FOLDER_OPEN_MIXED_WARNING_HWTAUSCH = "/com/torvatec/esys/gui/images/folder_open_mixed_warning_hwtausch.gif";

	public static final String IMAGE_FOLDER_TEXT = "/com/torvatec/esys/gui/images/folder_text.gif";

	public static final String IMAGE_FOLDER_TEXT_ERROR = "/com/torvatec/esys/gui/images/folder_text_error.gif";

	public static final String IMAGE_FOLDER_TEXT_OPEN = "/com/torvatec/esys/gui/images/folder_text_open.gif";

	public static final String IMAGE_FOLDER_TEXT_OPEN_ERROR = "/com/torvatec/esys/gui/images/folder_text_open_error.gif";

	/**
	 * The sv variants mirror the plain text folder set one for one: closed, closed with error,
	 * open and open with error.
	 */
	public static final String IMAGE_FOLDER_TEXT_SV = "/com/torvatec/esys/gui/images/folder_text_sv.gif";

	public static final String IMAGE_FOLDER_TEXT_SV_ERROR = "/com/torvatec/esys/gui/images/folder_text_sv_error.gif";

	public static final String IMAGE_FOLDER_TEXT_SV_OPEN = "/com/torvatec/esys/gui/images/folder_text_sv_open.gif";

	public static final String IMAGE_FOLDER_TEXT_SV_OPEN_ERROR = "/com/torvatec/esys/gui/images/folder_text_sv_open_error.gif";

	public static final String IMAGE_FOLDER_DUMMY = "/com/torvatec/esys/gui/images/folder_dummy.gif";

	public static final String IMAGE_FOLDER_MIXED_WARNING = "/com/torvatec/esys/gui/images/folder_mixed_warning.gif";

	public static final String IMAGE_FOLDER_MIXED_HWTAUSCH = "/com/torvatec/esys/gui/images/folder_mixed_hwtausch.gif";

	public static final String IMAGE_FOLDER_MIXED_WARNING_HWTAUSCH = "/com/torvatec/esys/gui/images/folder_mixed_warning_hwtausch.gif";

	/**
	 * Text icons repeat the folder suffix scheme without open states, since they are not
	 * expandable like folders.
	 */
	public static final String IMAGE_TEXT = "/com/torvatec/esys/gui/images/text.gif";

	public static final String IMAGE_TEXT_ERROR = "/com/torvatec/esys/gui/images/text_error.gif";

	public static final String IMAGE_TEXT_SV = "/com/torvatec/esys/gui/images/text_sv.gif";

	public static final String IMAGE_TEXT_SV_ERROR = "/com/torvatec/esys/gui/images/text_sv_error.gif";

	/**
	 * The file name drops the underscore of the constant name, so paths cannot be derived
	 * mechanically from constant names.
	 */
	public static final String IMAGE_TEXT_NOT_EDITABLE = "/com/torvatec/esys/gui/images/text_noteditable.gif";

}

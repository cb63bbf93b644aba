/*
 * Holds a feature profile as an insertion-ordered map from integer category id to a list of
 * Criterion values, with a separate map from category id to category name. The profile is filled
 * in one of three ways: from a standard FA through FA2FP lookups, from a byte stream, or from a
 * compact string. Each of these clears the criteria map first and sets mFilled only once it has
 * run. getAsStream, getAsString and getAsStringForLogging throw PSdZStateException until one of
 * these fills has set mFilled.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a generic resp. standard feature profile.
 *
 */
public class StandardFP {

	protected static final boolean EXTENDED_LOGGING = false;

	public static final int MIN_VERSION = 0;
	public static final int MAX_VERSION = 255;

	/**
	 * Defaults to 1 and is written as the first byte of the stream and before the '#' in the
	 * string form; parseStream and parse overwrite it.
	 */
	private int mVersion = 1;
	protected boolean mFilled = false;
	/**
	 * Keys are Integer category ids and values are Lists of Criterion. The LinkedHashMap keeps
	 * insertion order, so the stream and string forms list categories in the order they were first
	 * added.
	 */
	protected Map mCategory2Criteria = new LinkedHashMap();
	/**
	 * Only addCriterias and parse write names here, and no fill method clears this map;
	 * parseStream sets no names.
	 */
	protected Map mCategoryId2CategoryName = new HashMap();

	public static class Criterion {

		private Integer mValue;
		private String mName;

		public Criterion(final Integer pValue) {
			this(pValue, null);
		}

		/**
		 * The name is optional: criteria built by parseStream and parse carry a null name, and
		 * only FA lookups supply one.
		 */
		public Criterion(final Integer pValue, final String pName) {
			if (pValue == null) {
				throw new PSdZArgumentException("L_2_1", 221, "Value must not be null", -1);
			}
			mValue = pValue;
			mName = pName;
		}

		public String getName() {
			return mName;
		}

		public Integer getValue() {
			return mValue;
		}

	}

	/**
	 * Creates a new instance of a feature programming list.
	 */
	public StandardFP() {
		super();
	}

	/**
	 * The copy is shallow, so the criterion lists inside are the same List objects this profile
	 * holds.
	 */
	public Map getCategory2Criteria() {
		return new HashMap(mCategory2Criteria);
	}

	public Map getCategoryId2CategoryName() {
		return new HashMap(mCategoryId2CategoryName);
	}

	/**
	 * Fills the feature profile with the criteria found for the given standard FA. The lookup order is type,
	 * zeitkriterium, lackcode, polstercode, E-words, HO-words and SALAPAs. Entries without a match are added to the
	 * error list.
	 * 
	 * @param pFA2FP the data structure representing all HOP datasets
	 * @param pStandardFA the standard fa
	 * @param pErrors the errors
	 */
	public void fillByStandardFA(final FA2FP pFA2FP, final StandardFA pStandardFA, final List pErrors) {
		if (pFA2FP == null) {
			throw new PSdZArgumentException("L_2_1", 215, "FA2FP must not be null", -1);
		}
		if (pStandardFA == null) {
			throw new PSdZArgumentException("L_2_1", 182, "StandardFA must not be null", -1);
		}
		if (!pStandardFA.isStandardValid()) {
			throw new PSdZStateException("L_2_2", 216, "StandardFA must be valid", -1);
		}

		// mFilled stays false until the first addCriterias call, so a failure before that point
		// leaves an empty profile marked invalid.
		mFilled = false;
		mCategory2Criteria.clear();

		// A non-numeric zeitkriterium throws NumberFormatException here, after the map was already
		// cleared.
		int timeCriterion = Integer.parseInt(pStandardFA.getZeitkriterium());
		// type
		List fpElements = pFA2FP.getFPElements("T", pStandardFA.getType(), timeCriterion);
		// A missing type, E-word, HO-word or SALAPA is reported in pErrors. Missing zeitkriterium,
		// lack code or polster code entries are not reported.
		if (fpElements.size() == 0) {
			pErrors.add("Type code " + pStandardFA.getType());
		}
		addCriterias(fpElements);
		boolean zeitkriteriumFound = false;
		// zeitkriterium
		fpElements = pFA2FP.getFPElements("A", pStandardFA.getZeitkriterium(), timeCriterion);
		if (fpElements.size() > 0) {
			zeitkriteriumFound = true;
		}
		addCriterias(fpElements);
		// lackcode
		fpElements = pFA2FP.getFPElements("L", pStandardFA.getLackcode(), timeCriterion);
		addCriterias(fpElements);
		// PolsterCode
		fpElements = pFA2FP.getFPElements("P", pStandardFA.getPolstercode(), timeCriterion);
		addCriterias(fpElements);
		// E Words
		List eWords = pStandardFA.getEWords();
		int eWordCount = eWords.size();
		for (int i = 0; i < eWordCount; i++) {
			String eWord = (String) eWords.get(i);
			fpElements = pFA2FP.getFPElements("H", eWord, timeCriterion);
			if (fpElements.size() == 0) {
				pErrors.add("E-Word " + eWord);
			}
			addCriterias(fpElements);
		}
		// HO Words
		List hoWords = pStandardFA.getHOWords();
		int hoWordCount = hoWords.size();
		for (int i = 0; i < hoWordCount; i++) {
			String hoWord = (String) hoWords.get(i);
			fpElements = pFA2FP.getFPElements("K", hoWord, timeCriterion);
			if (fpElements.size() == 0) {
				pErrors.add("HO-Word " + hoWord);
			}
			addCriterias(fpElements);
		}
		// SALAPA
		List salapas = pStandardFA.getSALAPAs();
		int salapaCount = salapas.size();
		for (int i = 0; i < salapaCount; i++) {
			String salapa = (String) salapas.get(i);
			fpElements = pFA2FP.getFPElements("W", salapa, timeCriterion);
			if (fpElements.size() == 0) {
				pErrors.add("SALAPA " + salapa);
			}
			addCriterias(fpElements);
		}
	}

	/**
	 * Appends each element's criterion to the list for its category id, creating the list the
	 * first time that id is seen; repeated values are appended again. Sets mFilled even when the
	 * list is empty.
	 */
	private void addCriterias(List pFPElements) {
		int count = pFPElements.size();
		for (int i = 0; i < count; i++) {
			FPElement fpElement = (FPElement) pFPElements.get(i);
			Integer categoryId = new Integer(fpElement.getCategoryId());
			String categoryName = fpElement.getCategoryName();
			List criterias = (List) mCategory2Criteria.get(categoryId);
			if (criterias == null) {
				criterias = new ArrayList();
				mCategory2Criteria.put(categoryId, criterias);
			}
			mCategoryId2CategoryName.put(categoryId, categoryName);
			criterias.add(new Criterion(new Integer(fpElement.getCriteriaValue()), fpElement.getCriteriaName()));
		}
		mFilled = true;
	}

	/**
	 * @return stream representation (category and criteria names are not included)
	 */
	public byte[] getAsStream() {
		if (!isStandardValid()) {
			throw new PSdZStateException("L_2_2", 195, "no valid FP", -1);
		}

		// The size is 2 header bytes, plus 2 bytes per category, plus 2 bytes per criterion. For
		// example, one category {3:[10,300]} gives 2+2+4 = 8 bytes.
		int totalBytes = 2; // version + category count
		Iterator it = mCategory2Criteria.values().iterator();
		while (it.hasNext()) {
			totalBytes += 2; // category id + criteria count
			List criterias = (List) it.next();
			int count = criterias.size();
			for (int i = 0; i < count; i++) {
				Criterion crit = (Criterion) criterias.get(i);
				Object criteria = crit.getValue();
				if (criteria instanceof Integer) {
					totalBytes += 2;
				}
			}
		}

		byte[] back = new byte[totalBytes];
		int offset = 0;
		back[offset++] = (byte) mVersion;
		// The category count, and later each category id, are cast to a single byte, so values
		// above 255 wrap around.
		back[offset++] = (byte) mCategory2Criteria.size();
		Iterator entryIterator = mCategory2Criteria.entrySet().iterator();
		while (entryIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) entryIterator.next();
			Integer categoryId = (Integer) entry.getKey();
			List criterias = (List) entry.getValue();

			back[offset++] = categoryId.byteValue();
			// preserve the byte offset of criteria count
			int criteriaCount = 0;
			// The slot for the criteria count is reserved here and filled once the criteria have
			// been written and counted.
			int criteriaCountOffset = offset++;
			int count = criterias.size();
			for (int i = 0; i < count; i++) {
				Criterion criterion = (Criterion) criterias.get(i);
				Object criteria = criterion.getValue();
				if (criteria instanceof Integer) {
					criteriaCount++;
					int value = ((Integer) criteria).intValue();
					// Each criterion is stored big-endian in two bytes: 300 becomes 0x01, 0x2C.
					// Bits above 0xFFFF are dropped.
					back[offset++] = (byte) ((value & 0xFF00) >> 8);
					back[offset++] = (byte) (value & 0xFF);
				}
			}
			back[criteriaCountOffset] = (byte) criteriaCount;
		}

		return back;
	}

	/**
	 * Parses the stream.
	 *
	 * @param pFP the stream representation of the feature profile
	 * @throws PSdZArgumentException the PSdZ argument exception
	 */
	public void parseStream(final byte[] pFP) {
		if (pFP == null) {
			throw new PSdZArgumentException("L_2_1", 217, "FP must not be null", -1);
		}
		if (pFP.length < 2) {
			throw new PSdZArgumentException("L_2_2", 218, "FP too small", -1);
		}

		mFilled = false;
		mCategory2Criteria.clear();

		int offset = 0;
		// Adding 256 and taking modulo 256 turns a signed Java byte into 0..255; for example -1
		// becomes 255.
		mVersion = (pFP[offset++] + 256) % 256;
		int numberCategories = (pFP[offset++] + 256) % 256;

		// Only the 2-byte header length is checked. A stream shorter than its counts announce
		// throws ArrayIndexOutOfBoundsException partway through, leaving the profile partly built
		// and unfilled.
		for (int i = 0; i < numberCategories; i++) {
			Integer categoryId = new Integer((pFP[offset++] + 256) % 256);
			int numberCriterias = (pFP[offset++] + 256) % 256;

			List criterias = new ArrayList(numberCriterias);
			for (int j = 0; j < numberCriterias; j++) {
				// Reverses the two-byte encoding of getAsStream: 0x01, 0x2C gives (1 << 8) + 44 =
				// 300.
				int criteria = ((pFP[offset++] + 256) % 256) << 8;
				criteria += (pFP[offset++] + 256) % 256;
				criterias.add(new Criterion(new Integer(criteria)));
			}

			mCategory2Criteria.put(categoryId, criterias);
		}

		mFilled = true;
	}

	/**
	 * FP as plain string.
	 * 
	 * @return compact string representation of feature profile
	 */
	public String getAsString() {
		if (!isStandardValid()) {
			throw new PSdZStateException("L_2_2", 195, "no valid FP", -1);
		}

		StringBuffer sb = new StringBuffer();

		// Produces, for example, "1#3[Paint](10,300);5(7)": the version, then each category id
		// with its optional bracketed name and its criteria in parentheses, separated by ';'.
		sb.append(mVersion).append("#");
		Iterator it = mCategory2Criteria.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Integer categoryId = (Integer) entry.getKey();
			String categoryName = (String) mCategoryId2CategoryName.get(categoryId);

			sb.append(categoryId);
			if (categoryName != null) {
				sb.append("[").append(categoryName).append("]");
			}

			sb.append("(");
			List criterias = (List) entry.getValue();
			int count = criterias.size();
			for (int i = 0; i < count; i++) {
				Criterion crit = (Criterion) criterias.get(i);
				Object criteria = crit.getValue();
				sb.append(criteria);
				if (i != (count - 1)) {
					sb.append(",");
				}
			}

			sb.append(")");
			if (it.hasNext()) {
				sb.append(";");
			}
		}

		return sb.toString();
	}

	// the feature profile is not written as plain string to logs
	public String getAsStringForLogging() {
		if (!isStandardValid()) {
			throw new PSdZStateException("L_2_2", 195, "no valid FP", -1);
		}

		// The placeholder is returned only after the same validity check that getAsString makes.
		return "<hidden>";
	}

	/**
	 * Group 1 is the numeric category id, group 2 the optional bracketed name, and group 3 the
	 * comma-separated criteria inside the parentheses. A trailing ';' is optional.
	 */
	private static final Pattern CATEGORY = Pattern.compile("(\\d+)(?:\\[(.*?)\\])?\\((.*?)\\);?");

	/**
	 * Parses the given <b>normal</b> representation from the String.
	 *
	 * @param pFP the plain string representation of feature profile
	 * @throws PSdZArgumentException the PSdZ-argument exception
	 */
	public void parse(final String pFP) {
		if (pFP == null) {
			throw new PSdZArgumentException("L_2_1", 217, "FP must not be null", -1);
		}

		mFilled = false;
		mCategory2Criteria.clear();

		// If there is no '#', indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException. setVersion then rejects any version outside 0..255.
		String version = pFP.substring(0, pFP.indexOf('#'));
		setVersion(Integer.parseInt(version));

		// The '#' is kept in fpLine; find() simply skips it, because the pattern must start with a
		// digit.
		String fpLine = pFP.substring(pFP.indexOf('#'));
		Matcher matcher = CATEGORY.matcher(fpLine);
		while (matcher.find()) {
			Integer categoryId = Integer.valueOf(matcher.group(1));
			String categoryName = matcher.group(2);
			// Empty parentheses split into a single empty string, which fails Integer.valueOf and
			// is reported as an invalid criteria.
			String[] criterias = matcher.group(3).split(",");
			List criteriasList = new ArrayList(criterias.length);
			for (int i = 0, n = criterias.length; i < n; i++) {
				String criteria = criterias[i];
				try {
					criteriasList.add(new Criterion(Integer.valueOf(criteria)));
				} catch (NumberFormatException e) {
					throw new PSdZArgumentException("L_2_2", 219, "invalid criteria " + criteria, -1, null,
							String.valueOf(criteria));
				}
			}
			// A category id that appears twice replaces the earlier list, whereas addCriterias
			// appends to it.
			mCategory2Criteria.put(categoryId, criteriasList);
			if (categoryName != null && categoryName.length() > 0) {
				mCategoryId2CategoryName.put(categoryId, categoryName);
			}
		}

		mFilled = true;
	}

	/**
	 * @return true, if this object is valid
	 */
	public boolean isValid() {
		return isStandardValid();
	}

	/**
	 * Checks if this Standard-object is valid, i.e. it has been filled.
	 * 
	 * @return true, if this object is valid
	 */
	public final boolean isStandardValid() {
		// Validity means only that a fill or parse has run; the number of categories is not
		// checked.
		boolean valid = mFilled;
		return valid;
	}

	public int getVersion() {
		return mVersion;
	}

	public void setVersion(int pVersion) {
		if ((pVersion < MIN_VERSION) || (pVersion > MAX_VERSION)) {
			throw new PSdZArgumentException("L_2_2", 220, "version " + pVersion + " is out of range", -1, null,
					String.valueOf(pVersion));
		}
		mVersion = pVersion;
	}

}

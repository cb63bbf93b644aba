/*
 * Enumerates process classes, each with a four-letter name and a numeric id, and converts either
 * form back to a constant through the two parse methods, which fall back to PC_UNKNOWN_A when
 * nothing matches. Predicates group the constants into hardware, bootloader and unknown classes.
 * The nested PCFilter holds a named set of classes plus a positive or negative mode flag that
 * callers switch fluently.
 */
package com.torvatec.psdz.api.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public enum ProcessClass {
	// @formatter:off
	PC_UNKNOWN_A(	 "UNKN",    0),
	PC_HWEL(		 "HWEL",    1),
	PC_HWAP(		 "HWAP",    2),
	PC_HWFR(		 "HWFR",    3),
	PC_GWTB(		 "GWTB",    4),
	PC_CAFD(		 "CAFD",    5),
	PC_BTLD(		 "BTLD",    6),
	PC_SWFL(		 "SWFL",    8),
	PC_SWFF(		 "SWFF",    9),
	PC_ONPS(		 "ONPS",   11),
	PC_FAFP(		 "FAFP",   15),
	PC_TLRT(		 "TLRT",   26),
	PC_TPRG(		 "TPRG",   27),
	PC_IBAD(		 "IBAD",   12),
	PC_SWFK(		 "SWFK",   13),
	PC_FLSL(		 "FLSL",    7),
	PC_FCFA(		 "FCFA",   16),
	PC_ENTD(		 "ENTD",  160),
	PC_NAVD(		 "NAVD",  161),
	PC_FCFN(		 "FCFN",  162),
	PC_SWIP(		 "SWIP",  193),
	PC_SWUP(		 "SWUP",  192),
	PC_BLUP(		 "BLUP",   28),
	PC_FLUP(		 "FLUP",   29),
	/**
	 * This constant shares the name UNKN with PC_UNKNOWN_A, which comes first in values(), so
	 * parse("unkn") never returns it; only parse(255) does.
	 */
	PC_UNKNOWN_B( 	 "UNKN",  255);
	// @formatter:on

	/**
	 * Static initializer for Bootloader Processclasses
	 */
	private static Set<ProcessClass> bootloaderProcessClasses = initBootloaderProcessClasses();

	private final String mName;
	private final int mId;

	ProcessClass(@Nonnull final String pName, final int pId) {
		mName = pName;
		mId = pId;
	}

	/*
	 * ----- begin of static methods -----
	 */
	private static Set<ProcessClass> initBootloaderProcessClasses() {
		// Holds the same two constants that isBootloader() tests, so a change to one should be
		// made to both.
		final Set<ProcessClass> result = new HashSet<>();
		result.add(PC_BTLD);
		result.add(PC_FLSL);
		// Wrapping the set as unmodifiable means callers of getBootloaderClasses() cannot change
		// the shared set.
		return Collections.unmodifiableSet(result);
	}

	public static Set<ProcessClass> getBootloaderClasses() {
		return bootloaderProcessClasses;
	}

	/*
	 * ----- end of static methods -----
	 */
	
	public int getId() {
		return mId;
	}

	public boolean isHW() {
		return mId == PC_HWEL.mId || mId == PC_HWAP.mId || mId == PC_HWFR.mId;
	}

	public boolean isUnknown() {
		// True for ids 0 and 255, the two UNKN constants.
		return (mId == PC_UNKNOWN_A.mId) || (mId == PC_UNKNOWN_B.mId);
	}

	public static ProcessClass parse(@Nullable final String pName) {
		for (ProcessClass pc : values()) {
			// equalsIgnoreCase returns false for a null argument, so parse(null) falls through to
			// PC_UNKNOWN_A.
			if (pc.mName.equalsIgnoreCase(pName)) {
				return pc;
			}
		}
		// Unmatched names such as "XYZ" map to PC_UNKNOWN_A (id 0), not to null.
		return PC_UNKNOWN_A;
	}

	public static ProcessClass parse(final int pId) {
		for (ProcessClass pc : values()) {
			if (pc.mId == pId) {
				return pc;
			}
		}
		// An unlisted id such as 10 also yields PC_UNKNOWN_A, so parse(10).getId() returns 0 and
		// the original value is lost.
		return PC_UNKNOWN_A;
	}

	@Override
	public String toString() {
		return mName;
	}

	public boolean isPreSoftwareDeploy() {
		// True for the three hardware classes HWEL, HWFR and HWAP, and for BTLD and FLSL through
		// isBootloader().
		return (this == PC_HWEL || this == PC_HWFR || this == PC_HWAP) || isBootloader();
	}

	public boolean isBootloader() {
		return (this == PC_BTLD || this == PC_FLSL);
	}

	public static class PCFilter {

		/**
		 * These are shared static instances, and positive() or negative() change their mode in
		 * place for every holder.
		 */
		public final static PCFilter KIS_INVISIBLE_PROCESSCLASSES = new PCFilter("KIS_INVISIBLE_PROCESSCLASSES",
				new ProcessClass[] { PC_FCFA, PC_BLUP, PC_FLUP, PC_SWUP, PC_SWIP });
		public final static PCFilter EMPTY = new PCFilter("EMPTY", new ProcessClass[] {});

		private final Set<ProcessClass> mProcessClasses;
		private final String mName;
		private boolean mPositiveMode = true;

		public PCFilter(@Nullable final String pName, @Nonnull final ProcessClass[] pProcessClasses) {
			mName = pName == null ? "<unnamed filter>" : pName;
			// The array is copied into a HashSet, so duplicate entries collapse and later writes
			// to the array do not reach the filter.
			mProcessClasses = new HashSet<>(Arrays.asList(pProcessClasses));
		}

		public Set<ProcessClass> getProcessClasses() {
			return Collections.unmodifiableSet(mProcessClasses);
		}

		public PCFilter positive() {
			mPositiveMode = true;
			// PCFilter.this is the same object as this, and returning it lets calls chain, for
			// example new PCFilter("x", arr).negative().
			return PCFilter.this;
		}

		public PCFilter negative() {
			mPositiveMode = false;
			return PCFilter.this;
		}

		public boolean isPositive() {
			return mPositiveMode;
		}

		public boolean isNegative() {
			return !isPositive();
		}

		public String getName() {
			return mName;
		}

		@Override
		public String toString() {
			// Only the class set is printed; the name and the mode are left out.
			return "PCFilter{" +
					"mProcessClasses=" + mProcessClasses +
					'}';
		}
	}
}

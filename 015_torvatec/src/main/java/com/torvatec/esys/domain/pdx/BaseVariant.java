package com.torvatec.esys.domain.pdx;

import java.util.Objects;

/**
 * Base variant of an ECU variant <br/>
 * Base variants are used throughout PSdZ ( <b>e.g.</b> service sets and
 * parametesr sets can be assigned to a specific base variant.
 * <p/>
 *
 */
public class BaseVariant {

  private String name = null;

  private String type = null;

	/**
	 * Type values tested by isL6 and isL4.
	 */
	public static final String L6 = "PROG_UDS";
	public static final String L4 = "PROG_KWP";

  /**
   * Constructor
   *
   * @param basename
   *            Name of the base variant
   */
  public BaseVariant(String basename, String basetype) {
    this.name = basename;
    this.type = basetype;
  }

  /**
   * Create a new instance of {@link BaseVariant}.
   *
   * @param basename
   *            Name of the base variant
   * @return {@link BaseVariant}
   */
  public static BaseVariant valueOf(String basename) {
    // Only the name is checked; the type is empty, so isL6 and isL4 both return false.
    Objects.requireNonNull(basename, "basename can not be null!");
    return new BaseVariant(basename, "");
  }

  /** ... getter for property 'name'. */
  public final String getName() {
    return this.name;
  }

  /** ... getter for property 'type'. */
  public final String getType() {
    return this.type;
  }

	public final boolean isL6() {
		// Throws NullPointerException if the constructor was given a null type.
		return this.type.equals(L6);
	}
	
	public final boolean isL4() {
		return this.type.equals(L4);
	}

  @Override
  public final String toString() {
    return this.name;
  }

}

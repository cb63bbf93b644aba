/*
 * Names the MSM security functions F25 and F50, passed in unsupported-function return values.
 */
package com.torvatec.psdz.msm.constants;

public enum SecurityFunctionName {
    F25,
    F50;
}

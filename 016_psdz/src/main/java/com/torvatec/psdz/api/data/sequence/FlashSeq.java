/*
 * Flash sequence type that adds nothing to ECUSeq and parses and holds the same dependency table.
 */
package com.torvatec.psdz.api.data.sequence;

public class FlashSeq extends ECUSeq {
}

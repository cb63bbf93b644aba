/*
 * Four fixed instances, compared by identity, because the private constructor allows no others.
 * toString gives the key, which TALFilter writes as the action attribute and matches when it
 * parses one.
 */
package com.torvatec.psdz.api.data.tal.talfilter;

public class TAFilterValues {
	
	public static final TAFilterValues EMPTY                = new TAFilterValues("empty");
    public static final TAFilterValues ALLOWEDTOBETREATED   = new TAFilterValues("allowedToBeTreated");
    public static final TAFilterValues MUSTBETREATED        = new TAFilterValues("mustBeTreated");
    public static final TAFilterValues MUSTNOTBETREATED     = new TAFilterValues("mustNotBeTreated");
    
    
    private String key;

    private TAFilterValues(final String key) {
        this.key = key;
    }

    @Override
    public String toString() {        
        return key;
    }
}

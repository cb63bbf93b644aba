package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.data.parser.LocationContext;
import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDException;
import asam.d.MCDInterval;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.data.mcd.db.AccessLevel;
import com.torvatec.prodias.data.mcd.db.FunctionalClass;
import com.torvatec.prodias.db.odx220.DIAGCODEDTYPE;
import com.torvatec.prodias.db.odx220.FUNCTCLASS;
import com.torvatec.prodias.db.odx220.FUNCTCLASSREFS;
import com.torvatec.prodias.db.odx220.INTERVALTYPE;
import com.torvatec.prodias.db.odx220.LIMIT;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.PHYSICALDATATYPE;
import com.torvatec.prodias.db.odx220.PROGCODE;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ParserUtil {
    private ParserUtil() {

    }
    
    /**
     * Reads the bytes as an unsigned big-endian number, so {0x01, 0x02} gives 258 and an empty
     * array gives 0. With more than eight bytes, the leading bytes are shifted out and only the
     * last eight count.
     */
    public static long getSize(byte[] pSizeArray) {
        Precondition.notNull(pSizeArray, "SizeArray");
        
        long size = 0;
        
        for (final byte b : pSizeArray) {
            // Masking with 0xff keeps a byte such as 0xFF from sign-extending to -1 before it is
            // added.
            size = (size << 8) + (b & 0xff);
        }
        
        return size;
    }

    /**
     * Both Unicode and UTF-8 strings map to the same code. Any base type not listed here throws
     * instead of getting a default.
     */
    public static int getBaseDataType(DIAGCODEDTYPE pDiagCodedType) {
        int baseDataType;
        
        switch (pDiagCodedType.getBASEDATATYPE()) {
            case A_UNICODE_2_STRING:
            case A_UTF_8_STRING:
                baseDataType = 14; 
                break;
            case A_ASCIISTRING:
                baseDataType = 1;
                break;
            case A_BYTEFIELD:
                baseDataType = 3;
                break;
            case A_INT_32:
                baseDataType = 7;
                break;
            case A_UINT_32:
                baseDataType = 11;
                break;
            case A_FLOAT_32:
                baseDataType = 4;
                break;
            case A_FLOAT_64:
                baseDataType = 5;
                break;
            default:
                throw new IllegalStateException("should never be here, unknown diag coded data type detected " + pDiagCodedType.getBASEDATATYPE());
        }
        
        return baseDataType;
    }

    /**
     * ASCII and UTF-8 strings are not listed here, unlike in getBaseDataType, so they reach the
     * default and throw.
     */
    public static int getPhysicalParamType(PHYSICALDATATYPE pPhysicalDataType) {
        int physicalParamType;
        
        switch (pPhysicalDataType) {
            case A_UNICODE_2_STRING:
                physicalParamType = 14;
                break;
            case A_BYTEFIELD:
                physicalParamType = 3;
                break;
            case A_INT_32:
                physicalParamType = 7;
                break;
            case A_UINT_32:
                physicalParamType = 11;
                break;
            case A_FLOAT_32:
                physicalParamType = 4;
                break;
            case A_FLOAT_64:
                physicalParamType = 5;
                break;
            default:
                throw new IllegalStateException("should never be here, unknown physical data type detected " + pPhysicalDataType);
        }
        
        return physicalParamType;
    }

    /**
     * Lower and upper limits are handled separately. A limit whose own interval type is infinite
     * also gets no value, so its getValue is never read.
     */
    public static MCDInterval createInterval(int pParameterType, LIMIT pLOWERLIMIT, LIMIT pUPPERLIMIT) throws MCDException {
        int lowerLimitIntervalType;

        // a missing limit is treated as infinite (27907, see getIntervalType)
        if (pLOWERLIMIT == null) {
            lowerLimitIntervalType = 27907;
        } else {
            lowerLimitIntervalType = ParserUtil.getIntervalType(pLOWERLIMIT.getINTERVALTYPE());
        }
        int upperLimitIntervalType;
        
        if (pUPPERLIMIT == null) {
            upperLimitIntervalType = 27907;
        } else {
            upperLimitIntervalType = ParserUtil.getIntervalType(pUPPERLIMIT.getINTERVALTYPE());
        }
        
        Value lowerLimit = null;
        if (lowerLimitIntervalType != 27907) {
            lowerLimit = new Value(pParameterType, pLOWERLIMIT.getValue());
            // The limit value is frozen before it is handed to the interval.
            lowerLimit.setImmutable(true);
        }
        Value upperLimit = null;
        if (upperLimitIntervalType != 27907) {
            upperLimit = new Value(pParameterType, pUPPERLIMIT.getValue());
            upperLimit.setImmutable(true);
        }

        final MCDInterval back = new Interval(lowerLimit, lowerLimitIntervalType, upperLimit, upperLimitIntervalType);
        return back;
    }

    public static int getIntervalType(INTERVALTYPE pINTERVALTYPE) {
        switch (pINTERVALTYPE) {
            case CLOSED:
                return 27906;
            case INFINITE:
                return 27907;
            case OPEN:
                return 27905;
            default:
                throw new IllegalStateException("unknown interval type " + pINTERVALTYPE);
        }
    }

    /**
     * Each reference is resolved, and the FunctionalClass registered under the same short name in
     * the location context is reused. A new one is created and registered only the first time a
     * name is seen.
     */
    public static MCDDbFunctionalClasses createAndExtractMCDDbFunctionalClasses(ParsingContext pParsingContext, DbObjectParser pDbObjectParser,
            FUNCTCLASSREFS pFUNCTCLASSREFS, LocationContext pLocationContext) throws MCDException {
        Precondition.notNull(pParsingContext, "ParsingContext");
        Precondition.notNull(pDbObjectParser, "DbObjectParser");
        Precondition.notNull(pLocationContext, "LocationContext");
        List<ODXLINK> functionalClassRefs = Collections.emptyList();
        if (pFUNCTCLASSREFS != null) {
            functionalClassRefs = pFUNCTCLASSREFS.getFUNCTCLASSREF();
        }
    
        final FunctionalClasses functionalClasses = new FunctionalClasses(functionalClassRefs.size());
        final List<String> fcShortNames = new ArrayList<String>();
        
        for (ODXLINK functionalClassRef  : functionalClassRefs) {
            FUNCTCLASS functionalClass = pParsingContext.getOdxLinkResolver().resolveFunctionalClassRef(functionalClassRef);
            final String shortName = functionalClass.getSHORTNAME();
            Map<String, FunctionalClass> dbFunctionalClasses = pLocationContext.getDbFunctionalClasses();
            // The lookup uses only the short name, so the first class seen under a name serves all
            // later references to that name.
            FunctionalClass dbFunctionalClass = dbFunctionalClasses.get(shortName);
            if (dbFunctionalClass == null) {
                DbObject functionalClassDb = pDbObjectParser.createDbObject(functionalClass);
                dbFunctionalClass = new FunctionalClass(functionalClassDb);
                dbFunctionalClasses.put(shortName, dbFunctionalClass);
            }
            functionalClasses.addItem(dbFunctionalClass);
            fcShortNames.add(shortName);
        }
        
        // A null or empty reference list returns the shared constant and is never cached.
        if (functionalClasses.getCount() == 0) {
            return FunctionalClasses.NO_FUNCTIONAL_CLASSES;
        }
        
        // The key is the ordered list of short names, so the same names in another order get a
        // separate entry. The key list is not changed after it is put.
        final Map<List<String>, FunctionalClasses> functionalClassesCache = pLocationContext.getFunctionalClassesCache();
        FunctionalClasses back = functionalClassesCache.get(fcShortNames);
        // On a cache hit, the collection just built is dropped and the cached instance is
        // returned, so equal name sequences share one object.
        if (back == null) {
            back = functionalClasses;
            functionalClassesCache.put(fcShortNames, back);
        } 
        return back;
    }
    
    /**
     * A null value falls back to DEFAULT_ACCESS_LEVEL.
     */
    public static MCDDbAccessLevel createMCDDbAccessLevel(Long pAccessLevelValue) {
        if (pAccessLevelValue != null) {
            return new AccessLevel(pAccessLevelValue.longValue());
        }
        
        return AccessLevel.DEFAULT_ACCESS_LEVEL;
    }

    /**
     * The comparison ignores case, so "jar" and "Class" are accepted. Any other syntax returns
     * false.
     */
    public static boolean isSyntaxSupported(PROGCODE pProgCode) {
        return "JAR".equals(pProgCode.getSYNTAX().toUpperCase())
            || "CLASS".equals(pProgCode.getSYNTAX().toUpperCase());
    }
}

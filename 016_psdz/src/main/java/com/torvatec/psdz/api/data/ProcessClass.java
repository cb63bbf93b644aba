package com.torvatec.psdz.api.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fixed set of process classes, each a singleton pairing a four-letter name with a one-byte id.
 * The constructor is private, so instances compare by identity and no equals is defined.
 */
public class ProcessClass {
    public static final String UNKNOWN = "UNKN";
    public static final String HWEL = "HWEL";
    public static final String HWAP = "HWAP";
    public static final String HWFR = "HWFR";
    public static final String CAFD = "CAFD";
    public static final String BTLD = "BTLD";
    public static final String SWFL = "SWFL";
    public static final String SWFF = "SWFF";
    public static final String SWPF = "SWPF";
    public static final String ONPS = "ONPS";
    public static final String FAFP = "FAFP";
    public static final String TLRT = "TLRT";
    public static final String TPRG = "TPRG";
    public static final String VEHI = "VEHI";
    public static final String COMS = "COMS";
    public static final String DIAG = "DIAG";

    public static final String FLCU = "FLCU";
    public static final String JAJO = "JAJO";

    public static final String FLSL = "FLSL";
    public static final String IBAD = "IBAD";
    public static final String FCFA = "FCFA";
    public static final String ENTD = "ENTD";
    public static final String NAVD = "NAVD";

    public static final String FCFN = "FCFN";

    /**
     * Ids must stay unique and within 0 .. MAX_ID-1. The static block stores each instance at the
     * index of its id, so a duplicate would leave only one of the two reachable by id.
     */
    public static final int UNKNOWN_A_ID = 0x00;
    public static final int HWEL_ID = 0x01;
    public static final int HWAP_ID = 0x02;
    public static final int HWFR_ID = 0x03;
    public static final int CAFD_ID = 0x05;
    public static final int BTLD_ID = 0x06;
    public static final int SWFL_ID = 0x08;
    public static final int SWFF_ID = 0x09;
    public static final int SWPF_ID = 0x0A;
    public static final int ONPS_ID = 0x0B;
    public static final int TLRT_ID = 0x1A; // 26
    public static final int TPRG_ID = 0x1B; // 27
    public static final int FAFP_ID = 0x0F;

    public static final int VEHI_ID = 0xF0;
    public static final int COMS_ID = 0xF1;
    public static final int DIAG_ID = 0xF2;

    public static final int FLCU_ID = 0xA3;
    public static final int JAJO_ID = 0xA4;

    public static final int UNKNOWN_B_ID = 0xFF;

    public static final int FLSL_ID = 0x07;
    public static final int IBAD_ID = 0x0C;
    public static final int FCFA_ID = 0x10;
    public static final int ENTD_ID = 0xA0;
    public static final int NAVD_ID = 0xA1;
    public static final int FCFN_ID = 0xA2;

    // The String to ProcessClass mapping; must be initialised before the instances below register
    // themselves in it.
    private static final Map sStringMapper = new HashMap();

    // All known ProcessClasses.
    public static final ProcessClass PC_UNKNOWN_A = new ProcessClass(UNKNOWN, UNKNOWN_A_ID);
    public static final ProcessClass PC_HWEL = new ProcessClass(HWEL, HWEL_ID);
    public static final ProcessClass PC_HWAP = new ProcessClass(HWAP, HWAP_ID);
    public static final ProcessClass PC_HWFR = new ProcessClass(HWFR, HWFR_ID);
    public static final ProcessClass PC_CAFD = new ProcessClass(CAFD, CAFD_ID);
    public static final ProcessClass PC_BTLD = new ProcessClass(BTLD, BTLD_ID);
    public static final ProcessClass PC_SWFL = new ProcessClass(SWFL, SWFL_ID);
    public static final ProcessClass PC_SWFF = new ProcessClass(SWFF, SWFF_ID);
    public static final ProcessClass PC_SWPF = new ProcessClass(SWPF, SWPF_ID);
    public static final ProcessClass PC_ONPS = new ProcessClass(ONPS, ONPS_ID);
    public static final ProcessClass PC_TLRT = new ProcessClass(TLRT, TLRT_ID);
    public static final ProcessClass PC_TPRG = new ProcessClass(TPRG, TPRG_ID);
    public static final ProcessClass PC_FAFP = new ProcessClass(FAFP, FAFP_ID);
    public static final ProcessClass PC_VEHI = new ProcessClass(VEHI, VEHI_ID);
    public static final ProcessClass PC_COMS = new ProcessClass(COMS, COMS_ID);
    public static final ProcessClass PC_DIAG = new ProcessClass(DIAG, DIAG_ID);

    public static final ProcessClass PC_FLCU = new ProcessClass(FLCU, FLCU_ID);
    public static final ProcessClass PC_JAJO = new ProcessClass(JAJO, JAJO_ID);

    public static final ProcessClass PC_FLSL = new ProcessClass(FLSL, FLSL_ID);
    public static final ProcessClass PC_IBAD = new ProcessClass(IBAD, IBAD_ID);
    public static final ProcessClass PC_FCFA = new ProcessClass(FCFA, FCFA_ID);
    public static final ProcessClass PC_ENTD = new ProcessClass(ENTD, ENTD_ID);
    public static final ProcessClass PC_NAVD = new ProcessClass(NAVD, NAVD_ID);
    public static final ProcessClass PC_FCFN = new ProcessClass(FCFN, FCFN_ID);

    // Created last, so the name "UNKN" maps to this instance.
    public static final ProcessClass PC_UNKNOWN_B = new ProcessClass(UNKNOWN, UNKNOWN_B_ID);

    /**
     * One slot per possible byte value, so every id read from a single byte (0x00 .. 0xFF) lands
     * inside the table.
     */
    public static final int MAX_ID = 256;


    private static final List sIdMapper;
    static {
        // Every slot starts as PC_UNKNOWN_A, so ids without a registered class parse to it rather
        // than to null.
        sIdMapper = new ArrayList(MAX_ID);
        for (int i = 0; i < MAX_ID; i++) {
            sIdMapper.add(PC_UNKNOWN_A);
        }
        // Only instances still in the name map are placed here. PC_UNKNOWN_A was replaced there by
        // PC_UNKNOWN_B, so slot 0 holds it only through the fill above, and PC_UNKNOWN_B goes to
        // slot 0xFF.
        Iterator it = sStringMapper.values().iterator();
        while (it.hasNext()) {
            ProcessClass processClass = (ProcessClass) it.next();
            sIdMapper.set(processClass.getId(), processClass);
        }

    }

    // **********************************************************************
    // Members
    // **********************************************************************

    // The name as String
    private String mName;
    // The id as decimal integer.
    private int mId;

    // **********************************************************************
    // Public Methods
    // **********************************************************************

    /**
     * Constructor.
     * 
     * @param pName
     *            The name of the ProcessClass.
     * @param pId
     *            The id of the ProcessClass as decimal integer.
     */
    private ProcessClass(String pName, int pId) {
        mName = pName;
        mId = pId;
        // A later instance with the same name replaces an earlier one in the map, which is how
        // "UNKN" ends up mapped to PC_UNKNOWN_B.
        sStringMapper.put(pName, this);
    }

    /**
     * Get the Name of the ProcessClass.
     * 
     * @return The name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Get the id of the ProcessClass.
     * 
     * @return The id as decimal integer.
     */
    public int getId() {
        return mId;
    }

    /**
     * Parsing name of process class. Name is matched case insensitive.
     * 
     * @param pName
     *            The name to be parsed.
     * @return The (known) ProcessClass, or {@link #PC_UNKNOWN_A}, if the
     *         processClass is not known.
     */
    public static ProcessClass parse(String pName) {
        // Keys are the upper-case constants, so upper-casing the input gives the case-insensitive
        // match, e.g. "btld" finds PC_BTLD. A null name throws NullPointerException. Parsing
        // "UNKN" yields PC_UNKNOWN_B, while any unmatched name yields PC_UNKNOWN_A.
        ProcessClass back = (ProcessClass) sStringMapper.get(pName.toUpperCase());
        back = (back == null) ? PC_UNKNOWN_A : back;
        return back;
    }

    /**
     * Parsing process class ID. Value has to be in range
     * <code>[0 .. {@link ProcessClass#MAX_ID}-1]</code>.
     * 
     * @param pId
     *            The id to be parsed.
     * @return The (known) ProcessClass, or {@link #PC_UNKNOWN_A}, if the
     *         processClass is not know.
     */
    public static ProcessClass parse(int pId) {
        ProcessClass back;
        // Negative ids and ids of 256 or more fall back to PC_UNKNOWN_A instead of throwing.
        if (pId < 0 || pId >= sIdMapper.size()) {
            back = PC_UNKNOWN_A;
        }
        else {
            back = (ProcessClass) sIdMapper.get(pId);
        }
        return back;

    }

    /**
     * Overwrite to String to get only the name.
     * 
     * @return The name as String.
     */
    public String toString() {
        return mName;
    }

}

/*
 * Converts process-class values one for one between the transfer enum ProcessClassCto and the
 * internal enum ProcessClass by matching constant names. Each direction is a separate method with
 * its own switch, and the two hold no shared state, so they can be called in any order. Null
 * passes through as null, and a constant with no case throws instead of being mapped.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.to.ProcessClassCto;

/**
 * Supplies the concrete bodies for both abstract mapping directions declared by
 * ProcessClassMapper.
 */
public class ProcessClassMapperImpl extends ProcessClassMapper {

    /**
     * Maps a transfer value to the internal enum; for example ProcessClassCto.PC_CAFD comes back
     * as ProcessClass.PC_CAFD.
     */
    @Override
    public ProcessClass mapToInternal( ProcessClassCto pProcessClassCto ) {
        // A null input gives null rather than an exception, so an absent value stays absent on the
        // internal side.
        if ( pProcessClassCto == null ) {
            return null;
        }

        // Left unassigned on purpose: every case assigns it before its break and the default
        // throws, so the compiler can prove it is set at the return.
        ProcessClass processClass_ ;

        // Each case pairs a constant with the same-named constant of the other enum, so a constant
        // added to one enum needs a matching case here and in mapToCto.
        switch ( pProcessClassCto ) {
            case PC_UNKNOWN_A: processClass_ = ProcessClass.PC_UNKNOWN_A;
            break;
            case PC_HWEL: processClass_ = ProcessClass.PC_HWEL;
            break;
            case PC_HWAP: processClass_ = ProcessClass.PC_HWAP;
            break;
            case PC_HWFR: processClass_ = ProcessClass.PC_HWFR;
            break;
            case PC_GWTB: processClass_ = ProcessClass.PC_GWTB;
            break;
            case PC_CAFD: processClass_ = ProcessClass.PC_CAFD;
            break;
            case PC_BTLD: processClass_ = ProcessClass.PC_BTLD;
            break;
            case PC_SWFL: processClass_ = ProcessClass.PC_SWFL;
            break;
            case PC_SWFF: processClass_ = ProcessClass.PC_SWFF;
            break;
            case PC_ONPS: processClass_ = ProcessClass.PC_ONPS;
            break;
            case PC_FAFP: processClass_ = ProcessClass.PC_FAFP;
            break;
            case PC_TLRT: processClass_ = ProcessClass.PC_TLRT;
            break;
            case PC_TPRG: processClass_ = ProcessClass.PC_TPRG;
            break;
            case PC_IBAD: processClass_ = ProcessClass.PC_IBAD;
            break;
            case PC_SWFK: processClass_ = ProcessClass.PC_SWFK;
            break;
            case PC_FLSL: processClass_ = ProcessClass.PC_FLSL;
            break;
            case PC_FCFA: processClass_ = ProcessClass.PC_FCFA;
            break;
            case PC_ENTD: processClass_ = ProcessClass.PC_ENTD;
            break;
            case PC_NAVD: processClass_ = ProcessClass.PC_NAVD;
            break;
            case PC_FCFN: processClass_ = ProcessClass.PC_FCFN;
            break;
            case PC_SWIP: processClass_ = ProcessClass.PC_SWIP;
            break;
            case PC_SWUP: processClass_ = ProcessClass.PC_SWUP;
            break;
            case PC_BLUP: processClass_ = ProcessClass.PC_BLUP;
            break;
            case PC_FLUP: processClass_ = ProcessClass.PC_FLUP;
            break;
            case PC_UNKNOWN_B: processClass_ = ProcessClass.PC_UNKNOWN_B;
            break;
            // Any input constant without a case, such as one added to the enum later, fails loudly
            // here with its name in the message instead of returning null.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pProcessClassCto );
        }

        // Only reached with a value set by one of the cases above.
        return processClass_;
    }

    /**
     * Inverse of mapToInternal: for every constant listed in both switches,
     * mapToCto(mapToInternal(x)) returns x.
     */
    @Override
    public ProcessClassCto mapToCto( ProcessClass pProcessClass ) {
        // Same null rule as the other direction, so a null survives a round trip in either order.
        if ( pProcessClass == null ) {
            return null;
        }

        ProcessClassCto processClassCto_ ;

        // Lists the same constants in the same order as the switch above, which makes it easy to
        // check that both directions stay in step.
        switch ( pProcessClass ) {
            case PC_UNKNOWN_A: processClassCto_ = ProcessClassCto.PC_UNKNOWN_A;
            break;
            case PC_HWEL: processClassCto_ = ProcessClassCto.PC_HWEL;
            break;
            case PC_HWAP: processClassCto_ = ProcessClassCto.PC_HWAP;
            break;
            case PC_HWFR: processClassCto_ = ProcessClassCto.PC_HWFR;
            break;
            case PC_GWTB: processClassCto_ = ProcessClassCto.PC_GWTB;
            break;
            case PC_CAFD: processClassCto_ = ProcessClassCto.PC_CAFD;
            break;
            case PC_BTLD: processClassCto_ = ProcessClassCto.PC_BTLD;
            break;
            case PC_SWFL: processClassCto_ = ProcessClassCto.PC_SWFL;
            break;
            case PC_SWFF: processClassCto_ = ProcessClassCto.PC_SWFF;
            break;
            case PC_ONPS: processClassCto_ = ProcessClassCto.PC_ONPS;
            break;
            case PC_FAFP: processClassCto_ = ProcessClassCto.PC_FAFP;
            break;
            case PC_TLRT: processClassCto_ = ProcessClassCto.PC_TLRT;
            break;
            case PC_TPRG: processClassCto_ = ProcessClassCto.PC_TPRG;
            break;
            case PC_IBAD: processClassCto_ = ProcessClassCto.PC_IBAD;
            break;
            case PC_SWFK: processClassCto_ = ProcessClassCto.PC_SWFK;
            break;
            case PC_FLSL: processClassCto_ = ProcessClassCto.PC_FLSL;
            break;
            case PC_FCFA: processClassCto_ = ProcessClassCto.PC_FCFA;
            break;
            case PC_ENTD: processClassCto_ = ProcessClassCto.PC_ENTD;
            break;
            case PC_NAVD: processClassCto_ = ProcessClassCto.PC_NAVD;
            break;
            case PC_FCFN: processClassCto_ = ProcessClassCto.PC_FCFN;
            break;
            case PC_SWIP: processClassCto_ = ProcessClassCto.PC_SWIP;
            break;
            case PC_SWUP: processClassCto_ = ProcessClassCto.PC_SWUP;
            break;
            case PC_BLUP: processClassCto_ = ProcessClassCto.PC_BLUP;
            break;
            case PC_FLUP: processClassCto_ = ProcessClassCto.PC_FLUP;
            break;
            case PC_UNKNOWN_B: processClassCto_ = ProcessClassCto.PC_UNKNOWN_B;
            break;
            // Throws for any ProcessClass constant without a case, naming the value, rather than
            // returning a partial result.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pProcessClass );
        }

        // Always a ProcessClassCto constant here, never null, because null input returned earlier.
        return processClassCto_;
    }
}

package com.torvatec.psdz.pdx.repository.basenamemapping;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.Serieneinsatztermin;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * One rename rule from the mapping file: from is replaced by to for vehicles that match every
 * condition.
 */
@XmlType()
public class BaseNameMappingEntry {

    /**
     * Kept as raw strings so unknown series groups in the file do not break parsing.
     */
    @XmlElement(name = "BRV", required = true)
    private final Set<String> brvs = new HashSet<String>();

    @XmlElement(name = "SerienEinsatzTermin")
    private SerienEinsatzTerminRange serienEinsatzTermin;

    /**
     * Resolved by element name to Excluded or Included through XmlSeeAlso. When absent, there is
     * no series restriction.
     */
    @XmlElementRef()
    private BaureihenFilter baureihenFilter;

    @XmlAttribute(required = true)
    private String from;

    @XmlAttribute(required = true)
    private String to;

    public String getTo() {
        return to;
    }

    /**
     * Invalid entries are dropped silently, and the set is rebuilt on every call.
     */
    Set<Baureihenverbund> getBrvs() {
        Set<Baureihenverbund> result = new HashSet<Baureihenverbund>();
        for (String brv : brvs) {
            if (Baureihenverbund.isValid(brv)) {
                result.add(Baureihenverbund.valueOf(brv));
            }
        }
        return result;
    }

    void setBrvs(Collection<Baureihenverbund> brvs) {
        this.brvs.clear();
        for (Baureihenverbund brv : brvs) {
            this.brvs.add(brv.toString());
        }
    }

    SerienEinsatzTerminRange getSerienEinsatzTermin() {
        return serienEinsatzTermin;
    }

    BaureihenFilter getBaureihenFilter() {
        return baureihenFilter;
    }

    String getFrom() {
        return from;
    }

    void setTo(String to) {
        this.to = to;
    }

    void setSerienEinsatzTermin(SerienEinsatzTerminRange serienEinsatzTermin) {
        this.serienEinsatzTermin = serienEinsatzTermin;
    }

    void setBaureihenFilter(BaureihenFilter baureihenFilter) {
        this.baureihenFilter = baureihenFilter;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public boolean appliesTo(String name, Baureihenverbund brv, Baureihe br, Serieneinsatztermin set) {
        boolean nameMatch = isFrom(name);
        return nameMatch && appliesTo(brv, br, set);
    }

    public boolean appliesTo(Baureihenverbund brv, Baureihe br, Serieneinsatztermin set) {
        boolean baureihenverbundMatch = isForBrv(brv);
        boolean baureiheMatch = isForBaureihe(br);
        boolean serieneinsatzterminMatch = isForSerieneinsatztermin(set);

        return baureihenverbundMatch && baureiheMatch && serieneinsatzterminMatch;
    }

    private boolean isFrom(String name) {
        if (name == null) {
            return false;
        }
        return name.equals(from);
    }

    /**
     * A null group never matches. An entry without any valid BRV applies to no vehicle.
     */
    private boolean isForBrv(Baureihenverbund brv) {
        if (brv == null) {
            return false;
        }
        return getBrvs().contains(brv);
    }

    /**
     * No filter matches every series, even null. With a filter, null never matches.
     */
    private boolean isForBaureihe(Baureihe br) {
        if (baureihenFilter == null) {
            return true;
        }
        return baureihenFilter.appliesTo(br);
    }

    /**
     * No range matches every date, even null.
     */
    private boolean isForSerieneinsatztermin(Serieneinsatztermin set) {
        if (serienEinsatzTermin == null) {
            return true;
        }
        return serienEinsatzTermin.appliesTo(set);
    }

    @XmlType()
    @XmlSeeAlso({BaseNameMappingEntry.Excluded.class, BaseNameMappingEntry.Included.class})
    public static abstract class BaureihenFilter {
        @XmlElement(name = "BR", required = true)
        private final Set<String> brs = new HashSet<String>();

        // Unknown series names are skipped, so they can neither include nor exclude.
        Set<Baureihe> getBRs() {
            Set<Baureihe> result = new HashSet<Baureihe>();
            for (String brv : brs) {
                if (Baureihe.isValid(brv)) {
                    result.add(Baureihe.valueOf(brv));
                }
            }
            return result;
        }

        void setBRs(List<Baureihe> brs) {
            this.brs.clear();
            for (Baureihe br : brs) {
                this.brs.add(br.toString());
            }
        }

        abstract boolean appliesTo(Baureihe baureihe);
    }

    @XmlType()
    @XmlRootElement(name = "Excluded")
    public static class Excluded extends BaureihenFilter {
        @Override
        boolean appliesTo(Baureihe baureihe) {
            // Matches every series not listed, so an empty list excludes nothing.
            if (baureihe == null) {
                return false;
            }
            return !getBRs().contains(baureihe);
        }
    }

    @XmlType()
    @XmlRootElement(name = "Included")
    public static class Included extends BaureihenFilter {
        @Override
        boolean appliesTo(Baureihe baureihe) {
            if (baureihe == null) {
                return false;
            }
            return getBRs().contains(baureihe);
        }
    }

    /**
     * Bounds are stored as strings. A missing or invalid bound leaves that side open.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "SerienEinsatzTerminRange")
    public static class SerienEinsatzTerminRange {

        @XmlAttribute()
        private String start;
        @XmlAttribute()
        private String end;

        Serieneinsatztermin getStart() {
            if (Serieneinsatztermin.isValid(start)) {
                return Serieneinsatztermin.valueOf(start);
            }
            return null;
        }

        Serieneinsatztermin getEnd() {
            if (Serieneinsatztermin.isValid(end)) {
                return Serieneinsatztermin.valueOf(end);
            }
            return null;
        }

        void setStart(Serieneinsatztermin value) {
            if (value == null) {
                start = null;
            } else {
                start = value.toString();
            }
        }

        void setEnd(Serieneinsatztermin value) {
            if (value == null) {
                end = null;
            } else {
                end = value.toString();
            }
        }

        /**
         * The range is inclusive at both ends, so a date equal to start or end applies. A null
         * date never does.
         */
        public boolean appliesTo(Serieneinsatztermin set) {
            if (set == null) {
                return false;
            }
            if (getStart() != null) {
                if (set.compareTo(getStart()) < 0) {
                    return false;
                }
            }
            if (getEnd() != null) {
                if (set.compareTo(getEnd()) > 0) {
                    return false;
                }
            }
            return true;
        }
    }
}

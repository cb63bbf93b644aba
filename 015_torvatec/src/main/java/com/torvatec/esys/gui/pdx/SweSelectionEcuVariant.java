package com.torvatec.esys.gui.pdx;

import java.util.ArrayList;
import java.util.List;

/**
 * An ECU variant with the SWEs offered (or chosen) for it in the SWE selection page of the SVT
 * wizard.
 */
public class SweSelectionEcuVariant {

    private final String name;
    private final List<Swe> swes = new ArrayList<>();

    public SweSelectionEcuVariant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Swe> getSwesList() {
        return swes;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * A SWE of an ECU variant; creating it adds it to the SWE list of its ECU variant.
     */
    public static class Swe {

        private final String name;
        private final SweSelectionEcuVariant ecuVariant;

        public Swe(String name, SweSelectionEcuVariant ecuVariant) {
            this.name = name;
            this.ecuVariant = ecuVariant;
            ecuVariant.getSwesList().add(this);
        }

        public String getName() {
            return name;
        }

        public SweSelectionEcuVariant getEcuVariant() {
            return ecuVariant;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

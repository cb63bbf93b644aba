package com.torvatec.esys.gui.ncd.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.pdx.BaseVariant;

import java.io.File;

import org.junit.jupiter.api.Test;

class UsedItemsTableModelTest {

    @Test
    void selectionNeedsBtldInEveryRowAndBaseVariantChangeClearsBtld() {
        UsedItemsTableModel model = new UsedItemsTableModel("CAF");
        assertFalse(model.getTableData().isSelectionValid(), "empty table is not a valid selection");

        File caf = new File("cafd_00000001.caf");
        model.addRow(caf);
        assertFalse(model.getTableData().isSelectionValid());

        model.setValueAt(BtldId.valueOf("0000abcd"), 0, 2);
        assertTrue(model.getTableData().isSelectionValid());
        assertEquals("0000ABCD", model.getTableData().getSelection().get(caf));

        // same base variant again keeps the BTLD, another one clears it
        model.setValueAt(UsedValueObject.EMPTY_BASE_VARIANT, 0, 1);
        assertEquals(BtldId.valueOf("0000ABCD"), model.getValueAt(0, 2));
        model.setValueAt(new BaseVariant("DME8", "PROG_UDS"), 0, 1);
        assertNull(model.getValueAt(0, 2));
        assertFalse(model.getTableData().isSelectionValid());

        model.removeRow(0);
        assertEquals(0, model.getRowCount());
    }
}

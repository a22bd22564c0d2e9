package com.mitarel.myhormuud.general;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The home tile's internet total: amounts in mixed units summed in KB, then shown in the largest unit. */
public class BalanceUnitsTest {

    @Test
    public void mixedUnitsAddUpAndShowInTheLargestUnit() {
        float kb = Utils.convertQuantity(1.5f, "GIGABYTE") + Utils.convertQuantity(512f, "MEGABYTE") + Utils.convertQuantity(300f, "KILOBYTES");
        String unit = Utils.detectSize(kb);
        assertEquals("GIGABYTE", unit);
        assertEquals(2.0f, Utils.round(Utils.convertToSize(kb, unit), 1), 0f);

        assertEquals("MEGABYTE", Utils.detectSize(Utils.convertQuantity(999f, "MEGABYTE")));
        assertEquals("KILOBYTES", Utils.detectSize(999f));
    }
}

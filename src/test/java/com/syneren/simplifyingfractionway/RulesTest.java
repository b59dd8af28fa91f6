/*
 * Calls Hitungan and SimpanPreferences directly with the Robolectric application context. It
 * checks the HCF routine on cofactor and coprime pairs, the HTML that penyederhaan_pecahan builds
 * for a reducible and an already reduced fraction, and which stored click counts iklanTampil
 * accepts.
 */
package com.syneren.simplifyingfractionway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hcfFindsCofactorsAndCoprimes() {
        Hitungan hit = new Hitungan(context);
        // 50 = 2*25 and 75 = 3*25 share 25, while 7 and 9 share only 1; the result is a double,
        // cast for comparison.
        assertEquals(25, (int) hit.hitungFPB(50.0, 75.0));
        assertEquals(1, (int) hit.hitungFPB(7.0, 9.0));
        // 23*23*29 and 23*29*29 share 667 = 23*29, and no divisor below 20.
        assertEquals(667, (int) hit.hitungFPB(15341.0, 19343.0));
    }

    @Test
    public void reductionRepeatsAFactorAndLeavesReducedAlone() {
        Hitungan hit = new Hitungan(context);
        // 8/16 is divided by 2 three times (8 : 2, 4 : 2, 2 : 2), and the HCF line divides by 8;
        // both reach 1/2, and the same Hitungan is then reused for 7/9.
        hit.penyederhaan_pecahan(8, 16);
        assertTrue(hit.ambilHasilAngka().contains("<sup>1</sup><span>/</span><sub>2</sub>"));
        assertTrue(hit.ambilHasil().contains("<sup>8 : 2</sup>"));
        assertTrue(hit.ambilHasil().contains("<sup>4 : 2</sup>"));
        assertTrue(hit.ambilHasil().contains("<sup>2 : 2</sup>"));
        assertTrue(hit.ambilHasil().contains("<sup>8 : 8</sup>"));
        hit.penyederhaan_pecahan(7, 9);
        assertTrue(hit.ambilHasilAngka().contains("<sup>7</sup><span>/</span><sub>9</sub>"));
        // No step-by-step division, only the HCF line "<br /> =<span ...>7 : 1".
        assertFalse(hit.ambilHasil().contains(" = <span"));
        assertTrue(hit.ambilHasil().contains("<sup>7 : 1</sup>"));
    }

    @Test
    public void interstitialScheduleEveryFourthUpTo96() {
        SimpanPreferences sp = new SimpanPreferences(context);
        // Preferences start empty in each test, so the counts run 1 to 4 and only 4 is due.
        for (int count = 1; count <= 4; count++) {
            sp.hitungKlik();
            assertEquals(count == 4, sp.iklanTampil());
        }
        // Writing 95 through editData and counting once gives 96, which a fresh SimpanPreferences
        // still reads as due; 99 plus one gives 100, which is not due.
        sp.editData.putInt("klik", 95).commit();
        sp.hitungKlik();
        assertTrue(new SimpanPreferences(context).iklanTampil());
        sp.editData.putInt("klik", 99).commit();
        sp.hitungKlik();
        assertFalse(sp.iklanTampil());
    }
}

package org.tormeza.a;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BikeDaoTest
{
    // BikeDao rules: a null id deletes nothing, a deleted id is gone, at most ten saved
    @Test
    public void deleteAndCapRules()
    {
        BikeDao d = new BikeDao(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 10; id++) assertTrue(d.addBike(id));
        assertFalse(d.addBike(11));
        assertFalse(d.hasBike("11"));
        d.deleteBike(null);
        assertEquals(10, d.getCount());
        d.deleteBike("3");
        assertFalse(d.hasBike("3"));
        assertTrue(d.hasBike("4"));
        assertEquals(9, d.getCount());
        d.close();
    }
}

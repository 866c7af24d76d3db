/*
 * Tests for the cache helpers. A FactoryPools pool calls its factory only when it has nothing to
 * hand out, and it marks released items through their ReleaseGuard. A list pool returns a released
 * list emptied. MultiClassKey compares all three classes in order, allowing a null third.
 */
package app.cache;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.key.MultiClassKey;
import app.cache.pool.FactoryPools;
import app.cache.pool.ReleaseGuard;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    static class Item implements FactoryPools.Poolable {
        /**
         * Each item owns its guard, which the pool flips on release and acquire.
         */
        final ReleaseGuard guard = ReleaseGuard.newInstance();

        @Override
        public ReleaseGuard getGuard() {
            return guard;
        }
    }

    @Test
    public void poolFallsBackToFactoryAndGuardsReleasedItems() {
        int[] created = {0};
        // A one-element array lets the lambda count factory calls, since a captured local must be
        // effectively final; the pool holds at most 2 released items.
        Pools.Pool<Item> pool = FactoryPools.createPool(2, () -> { created[0]++; return new Item(); });
        Item item = pool.acquire();
        assertEquals(1, created[0]);
        // A freshly created item passes the guard without throwing.
        item.getGuard().throwIfReleased();

        // release returns true when the pool has room for the item.
        assertTrue(pool.release(item));
        try {
            item.getGuard().throwIfReleased();
            fail("released item passed the guard");
        } catch (IllegalStateException expected) {
        }
        // The released item comes back instead of a new one, so the factory count stays at 1.
        assertSame(item, pool.acquire());
        assertEquals(1, created[0]);
        // Acquiring clears the released mark again.
        item.getGuard().throwIfReleased();
    }

    @Test
    public void listPoolHandsOutEmptiedLists() {
        Pools.Pool<java.util.List<String>> pool = FactoryPools.createListPool(1);
        java.util.List<String> list = pool.acquire();
        list.add("x");
        // Releasing empties the list, so the next acquire gets the same object with no "x" in it.
        pool.release(list);
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }

    @Test
    public void multiClassKeyMatchesOnAllThreeClasses() {
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(key, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(key.hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, Long.class));
        // Checked both ways so equals holds symmetrically when only one key has a null third
        // class.
        assertNotEquals(new MultiClassKey(String.class, Integer.class, Long.class), key);
        // Order matters: swapping the first two classes gives an unequal key.
        assertNotEquals(key, new MultiClassKey(Integer.class, String.class, null));
    }
}

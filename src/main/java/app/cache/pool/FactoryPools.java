/*
 * Every createPool overload ends in the three-argument form, which wraps the given pool, factory
 * and resetter. The Poolable overloads supply the shared resetter. List pools put a list factory
 * and resetter on a SynchronizedPool with 20 slots by default. Callers use only the returned
 * wrapper: acquire hands out a pooled or newly made object, and release runs the resetter before
 * offering the object back.
 */
package app.cache.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/**
 * Wraps a pool so that an empty pool falls back to a factory, and Poolable objects have their
 * ReleaseGuard flag kept in step with acquire and release.
 */
public final class FactoryPools {
    /**
     * One shared resetter instance, which noOpResetter hands out under an unchecked cast to any
     * element type.
     */
    public static final FactoryPools.Resetter<Object> NO_OP_RESETTER = new DefaultResetter();

    public FactoryPools() {
    }

    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        return createPool(new Pools.SynchronizedPool<>(size), new ListFactory<>(), new ListResetter<>());
    }

    /**
     * size bounds how many released objects the SynchronizedPool keeps, and a size of zero or less
     * is rejected by its constructor. Once the pool is full, release returns false and the object
     * is dropped. acquire keeps working by creating new objects.
     */
    public static <T extends FactoryPools.Poolable> Pools.Pool<T> createPool(int size, FactoryPools.Factory<T> factory) {
        return createPool(new Pools.SynchronizedPool<>(size), factory);
    }

    public static <T extends FactoryPools.Poolable> Pools.Pool<T> createPool(Pools.Pool<T> pool, FactoryPools.Factory<T> factory) {
        return createPool(pool, factory, noOpResetter());
    }

    public static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
        return new FactoryPools.PoolWrapper<>(pool, factory, resetter);
    }

    public static <T> FactoryPools.Resetter<T> noOpResetter() {
        return (FactoryPools.Resetter<T>) NO_OP_RESETTER;
    }

    private static final class PoolWrapper<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final FactoryPools.Factory<T> factory;
        public final FactoryPools.Resetter<T> resetter;

        public PoolWrapper(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public T acquire() {
            // A null from the backing pool means it holds nothing, and that is what sends the call
            // to the factory.
            T instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }

            // Clearing the flag makes a previously released object usable again, whether it came
            // from the pool or the factory.
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) instance).getGuard().setReleased(false);
            }

            return instance;
        }

        public boolean release(T instance) {
            // The object is flagged before reset and handoff, so throwIfReleased fails from here
            // on. The result is whatever pool.release returns.
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) instance).getGuard().setReleased(true);
            }

            // The resetter runs even when the backing pool then refuses the object.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    public interface Poolable {
        ReleaseGuard getGuard();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }
}

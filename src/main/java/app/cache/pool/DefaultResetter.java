package app.cache.pool;

/**
 * Leaves a released object as it is.
 */
final class DefaultResetter implements FactoryPools.Resetter<Object> {
    @Override
    public void reset(Object instance) {
    }
}

package app.cache.pool;

import java.util.List;

/**
 * Empties a released list, so the next acquire hands it out empty.
 */
final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
    @Override
    public void reset(List<T> list) {
        list.clear();
    }
}

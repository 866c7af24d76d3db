/*
 * Tracks whether a pooled object has been released, so that use after release fails with
 * IllegalStateException. newInstance always returns the flag-based subclass.
 */
package app.cache.pool;

public abstract class ReleaseGuard {
    public ReleaseGuard() {
    }

    public static ReleaseGuard newInstance() {
        return new ReleaseGuard.DebugReleaseGuard();
    }

    public abstract void setReleased(boolean released);

    public abstract void throwIfReleased();

    private static class DebugReleaseGuard extends ReleaseGuard {
        /**
         * Volatile so that a release on one thread is seen by a throwIfReleased check on another.
         */
        public volatile boolean isReleased;

        public DebugReleaseGuard() {
        }

        public void setReleased(boolean released) {
            this.isReleased = released;
        }

        public void throwIfReleased() {
            if (this.isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}

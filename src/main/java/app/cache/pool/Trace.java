/*
 * Tracing hooks whose bodies are all empty, so every call returns at once with no effect.
 */
package app.cache.pool;

public final class Trace {
    public static void beginSection(String name) {
    }

    public static void endSection() {
    }

    public static void traceSection(String format, Object arg1, Object arg2, Object arg3) {
    }

    public static void logTrace(String format, Object arg) {
    }
}

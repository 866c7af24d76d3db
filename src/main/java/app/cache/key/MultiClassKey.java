/*
 * Key made of two required classes and an optional third, for use in hash-based lookups. Because
 * set refills the fields, one instance can be reused for many lookups. A key must not be changed
 * while it sits in a map, or its hash no longer matches its slot.
 */
package app.cache.key;

public class MultiClassKey {
        public Class<?> first;
        public Class<?> second;
        // optional, may be null
        public Class<?> third;

        public MultiClassKey() {
        }

        public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
            this.set(first, second, third);
        }

        public void set(Class<?> first, Class<?> second, Class<?> third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        /**
         * Compares the classes with equals. first and second must be non-null on this key. third
         * may be null on either side, and two nulls count as equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && MultiClassKey.class == other.getClass()) {
                MultiClassKey key = (MultiClassKey)other;
                if (!this.first.equals(key.first)) {
                    return false;
                } else if (!this.second.equals(key.second)) {
                    return false;
                } else {
                    if (!Util.nullSafeEquals(this.third, key.third)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return false;
            }
        }

        /**
         * Uses the usual multiply-by-31 combine. A null third adds 0, so it hashes the same as a
         * class whose hash is 0.
         */
        public int hashCode() {
            int result = this.first.hashCode();
            result = result * 31 + this.second.hashCode();
            result = result * 31 + (this.third != null ? this.third.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
        }
    }

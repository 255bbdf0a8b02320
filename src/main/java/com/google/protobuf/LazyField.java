/*
 * Presents map entries whose values are LazyField objects as entries holding the object that
 * a(null) returns. b_2 wraps another entry iterator and hands back an a_2 view only for entries
 * whose current value is a LazyField, passing every other entry through untouched. An a_2 reads
 * through to a(null) on each getValue and writes by changing fields a and b of the LazyField
 * already stored, so the backing map never gets a new value object. LazyField takes equals,
 * hashCode and toString from the object a(null) returns.
 */
package com.google.protobuf;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends a0_2 {

    public static final class a_2<K> implements Map.Entry<K, Object> {
        public final Map.Entry<K, LazyField> f;

        public a_2(Map.Entry f) {
            this.f = f;
        }

        @Override
        public Object getValue() {
            LazyField lazyField = (LazyField) this.f.getValue();
            // A null stored value gives null instead of calling a(null).
            if (lazyField == null) {
                return null;
            }
            return lazyField.a(null);
        }

        @Override
        public Object setValue(Object obj) {
            if (obj instanceof MessageLite) {
                LazyField lazyField = (LazyField) this.f.getValue();
                MessageLite value = (MessageLite) obj;
                MessageLite value2 = lazyField.a;
                // The stored LazyField is changed in place: b is set to null and a to the new
                // message, and the previous a is returned as the old value.
                lazyField.b = null;
                lazyField.a = value;
                return value2;
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }

        @Override
        public K getKey() {
            return this.f.getKey();
        }
    }

    public static final class b_2<K> implements Iterator {
        public final Iterator<Map.Entry<K, Object>> f;

        public b_2(Iterator<Map.Entry<K, Object>> f) {
            this.f = f;
        }

        @Override
        public boolean hasNext() {
            return this.f.hasNext();
        }

        @Override
        public Object next() {
            Map.Entry<K, Object> next = this.f.next();
            if (next.getValue() instanceof LazyField) {
                a_2<K> lazyEntry = new a_2<>(next);
                return lazyEntry;
            }
            return next;
        }

        @Override
        public void remove() {
            this.f.remove();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return a(null).equals(obj);
    }

    @Override
    public final int hashCode() {
        return a(null).hashCode();
    }

    @Override
    public final String toString() {
        return a(null).toString();
    }
}

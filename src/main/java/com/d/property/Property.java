/*
 * Abstract accessor that pairs a name with a value type and reads that value from an object; write
 * throws unless a subclass overrides it.
 */
package com.d.property;

public abstract class Property<T, V> {

    private final String name;
    private final Class<V> type;

    public Property(Class<V> type, String name) {
        this.name = name;
        this.type = type;
    }
    
    public abstract V read(T object);
    
    public void write(T object, V value) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
    
    public final String getName() {
        return name;
    }
}

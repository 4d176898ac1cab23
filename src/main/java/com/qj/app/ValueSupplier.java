package com.qj.app;

import java.util.function.Supplier;

/** Supplies one value fixed when it is made (the android id handed to the ad-conversion SDK). */
public class ValueSupplier implements Supplier<String> {
    private final String value;

    public ValueSupplier(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        // Every call returns the value given to the constructor, null included.
        return value;
    }
}

// Stand-in for the Google Fit API's Field (com.google.android.gms.fitness.data), which no registry serves:
// the float fields of the body data types.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_HEIGHT = new Field("height");
    public static final Field FIELD_PERCENTAGE = new Field("percentage");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for the Google Fit API's DataType (com.google.android.gms.fitness.data), which no registry
// serves: the body data types the app reads and writes, each with its one field.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", Field.FIELD_HEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", Field.FIELD_PERCENTAGE);

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Arrays.asList(fields);
    }

    /**
     * The one instance of the type with this name, so a type read back compares equal by reference.
     */
    static DataType forName(String name) {
        for (DataType type : new DataType[]{TYPE_WEIGHT, TYPE_HEIGHT, TYPE_BODY_FAT_PERCENTAGE}) {
            if (type.name.equals(name))
                return type;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return "DataType{" + name + "}";
    }
}

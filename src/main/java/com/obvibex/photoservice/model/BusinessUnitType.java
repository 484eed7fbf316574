/*
 * Enumerates the business units, each with the integer value that identifies it and a flag for
 * whether direct postcards may use a custom stamp image. getBusinessUnitTypeForValue maps a stored
 * integer back to its constant with a linear scan.
 */
package com.obvibex.photoservice.model;

public enum BusinessUnitType {

    FiKa(1, false),
    ChKr(2, true);

    private final int value;
    private final boolean directPostcardCustomStampImagePossible;

    BusinessUnitType(int value, boolean directPostcardCustomStampImagePossible) {
        this.value = value;
        this.directPostcardCustomStampImagePossible = directPostcardCustomStampImagePossible;
    }

    public static BusinessUnitType getBusinessUnitTypeForValue(int value) {
        for (BusinessUnitType businessUnitType : values()) {
            if (businessUnitType.value == value) {
                return businessUnitType;
            }
        }
        // Unknown values, such as 0, throw instead of returning null.
        throw new IllegalArgumentException("No " + BusinessUnitType.class.getSimpleName() + " found for value: " + value);
    }

    public int getValue() {
        return value;
    }

    public boolean isDirectPostcardCustomStampImagePossible() {
        return directPostcardCustomStampImagePossible;
    }

}

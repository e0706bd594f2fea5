/*
 * Maps the labels "left", "right" and "center" to constants; lookup ignores case and falls back to
 * WHOLE for unmatched text.
 */
package com.velromex.wowrewards.models;

public enum PositionEnum {

    LEFT("left"),
    RIGHT("right"),
    WHOLE("center");

    private final String position;

    PositionEnum(String position) {
        this.position = position;
    }

    public String get() {
        return this.position;
    }

    /**
     * Null text also gives WHOLE, since equalsIgnoreCase returns false for null.
     */
    public static PositionEnum fromString(String text){
        for(PositionEnum pos : PositionEnum.values()){
            if(pos.position.equalsIgnoreCase(text)){
                return pos;
            }
        }
        return WHOLE;
    }

}

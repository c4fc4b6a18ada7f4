package com.zenvitec.buzzad.benefit.pop.popicon;

/**
 * Keeps track of on which side the pop is placed, and its vertical percentage.
 */
public class SidePosition {
    /**
     * Immutable position of the pop: the screen side it sits on and its vertical placement.
     */
    private final Side side;
    private final float verticalPercentage;

    public SidePosition(Side side, float verticalPercentage) {
        this.side = side;
        this.verticalPercentage = verticalPercentage;
    }

    public Side getSide() {
        return side;
    }

    public float getVerticalPercentage() {
        return verticalPercentage;
    }

    @Override
    public String toString() {
        // side must be non-null, or name() throws here.
        return "side = " + side.name() + ", verticalPercentage = " + verticalPercentage;
    }

    public enum Side {
        LEFT, RIGHT
    }
}

package com.galrarel.qianbao.im.views.pie;

/**
 * One slice of a {@link PieGraph}: its value (its share of the total) and colour.
 */
public class PieSlice {

    private int color = 0xFF33B5E5;
    private float value;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

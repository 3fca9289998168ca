/*
 * Describes one row by a title, an int value type and an end flag, through constructors, getters
 * and setters. Nothing here checks or limits the value type.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

public class PersonalRowModel {
    private String title;
    private int valueType;
    private boolean isEnd;

    /**
     * Leaves title null, valueType 0 and isEnd false until the setters run.
     */
    public PersonalRowModel(){

    }

    public PersonalRowModel(String title, int valueType, boolean isEnd) {
        this.title = title;
        this.valueType = valueType;
        this.isEnd = isEnd;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * The setter is named setIsEnd while the getter is isEnd. Both act on the same field.
     */
    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }


}

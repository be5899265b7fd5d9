/*
 * Plain holder that pairs an int position with the text to show for it. It can be built whole or
 * field by field through the no-arg constructor and setters, and toString prints both fields.
 */
package com.tortator.baseproject.bean;

public class ClassifyInfoBean {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    int position;
    String textToShow;

    public ClassifyInfoBean(int position, String textToShow) {
        this.position = position;
        this.textToShow = textToShow;
    }

    public ClassifyInfoBean() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTextToShow() {
        return textToShow;
    }

    public void setTextToShow(String textToShow) {
        this.textToShow = textToShow;
    }

    @Override
    public String toString() {
        return "ClassifyInfoBean{" +
                "position=" + position +
                ", textToShow='" + textToShow + '\'' +
                '}';
    }
}

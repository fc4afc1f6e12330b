/*
 * Carries the selected tab position, which the constructor stores in a public field.
 */
package com.sky.app.util;

public  class TabSelectedEvent {
    public int position;
    public TabSelectedEvent(int position){
        this.position = position;
    }
}

package com.sky.information.entity;

import java.io.Serializable;

/**
 * A headline of the home page. No field of it is read by the app's code.
 */
public class HomeTopLineData implements Serializable {
    private static final long serialVersionUID = 4456263445056437956L;
}

/*
 * Holds no state beyond its serialization version, so every instance is alike.
 */
package com.sky.information.entity;

import java.io.Serializable;

/**
 * Payload of PaySingleResponse. No field of it is read by the app's code.
 */
public class PaySingle implements Serializable {
    private static final long serialVersionUID = -3416400818755562441L;
}

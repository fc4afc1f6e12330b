/*
 * Serializable list entry for a decoration market. It holds id, name, image, address, a distance
 * value, map coordinates and a list of tag strings, all with plain getters and setters and nothing
 * computed here.
 */
package com.sky.information.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A decoration market with its map position, distance and tags.
 */
public class DecoratData implements Serializable {
    /**
     * Fixed version stamp for serialized copies.
     */
    private static final long serialVersionUID = -2808028487470094491L;
    /**
     * Id kept as text, so it is compared with equals.
     */
    private String decorateId;
    private String decorateName;
    private String imageUrl;
    private String address;
    /** Distance to the user, formatted by Tools.getdoubleone. */
    private double location;
    /**
     * Coordinates as double; both read 0.0 when never set.
     */
    private double mapLat;
    private double mapLng;
    /**
     * One String per tag; null until set and stored as given, so callers must check it before
     * iterating.
     */
    private List<String> remarks;

    public String getDecorateId() {
        return decorateId;
    }

    public void setDecorateId(String decorateId) {
        this.decorateId = decorateId;
    }

    public String getDecorateName() {
        return decorateName;
    }

    public void setDecorateName(String decorateName) {
        this.decorateName = decorateName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLocation() {
        return location;
    }

    public void setLocation(double location) {
        this.location = location;
    }

    public double getMapLat() {
        return mapLat;
    }

    public void setMapLat(double mapLat) {
        this.mapLat = mapLat;
    }

    public double getMapLng() {
        return mapLng;
    }

    public void setMapLng(double mapLng) {
        this.mapLng = mapLng;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }
}

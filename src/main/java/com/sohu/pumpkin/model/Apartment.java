/*
 * Filled from outside only, since it has no setters; the fixed serialVersionUID keeps stored
 * copies readable while the fields stay compatible.
 */
package com.sohu.pumpkin.model;

import java.io.Serializable;

/**
 * A brand of apartments, as the brand filter lists it (cached, so Serializable).
 */
public class Apartment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String apartmentId;
    private String name;

    public String getApartmentId() {
        return apartmentId;
    }

    public String getName() {
        return name;
    }
}

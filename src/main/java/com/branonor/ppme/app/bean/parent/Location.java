/*
 * Value object for a two-part place. equals and hashCode are overridden so two instances with the
 * same parts count as one key in hash-based collections.
 */
package com.branonor.ppme.app.bean.parent;

import java.io.Serializable;

public class Location implements Serializable {

    private String location1;
    private String location2;

    public Location() {
    }

    public Location(String location1, String location2) {
        this.location1 = location1;
        this.location2 = location2;
    }

    public String getLocation1() {
        return location1;
    }

    public void setLocation1(String location1) {
        this.location1 = location1;
    }

    public String getLocation2() {
        return location2;
    }

    public void setLocation2(String location2) {
        this.location2 = location2;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;
        if(obj instanceof Location){
            Location location = (Location) obj;
            // Both parts are compared; a null part equals only a null part.
            if(location1==null){
                // Example: (null, "b") equals (null, "b") but not (null, null).
                return location.getLocation1() == null && (location2 == null ? location.getLocation2() == null : location2.equals(location.getLocation2()));
            }else if(location2 == null){
                return location.getLocation2() == null && location1.equals(location.getLocation1());
            }
            return location1.equals(location.getLocation1()) && location2.equals(location.getLocation2());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adds both part hashes to 527 (17 * 31), with a null part counting as 0. Equal objects
        // therefore hash alike, and (a, b) and (b, a) share a hash as well.
        int i = location1 == null? 0 : location1.hashCode();
        int j = location2 == null? 0 : location2.hashCode();
        return 17 * 31 + i + j;
    }
}

/*
 * Holds a long id and a String name, neither with accessors.
 */
package com.branonor.ppme.app.eventbus;

public class BusEvent {
    private long id;
    private String name;
}

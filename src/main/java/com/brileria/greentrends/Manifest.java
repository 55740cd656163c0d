/*
 * Holds two permission name strings as public constants inside a nested permission class.
 */
package com.brileria.greentrends;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brileria.greentrends.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.brileria.greentrendssalon.permission.MAPS_RECEIVE";
    }
}

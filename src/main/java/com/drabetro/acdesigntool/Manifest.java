/*
 * Exposes one permission name string under Manifest.permission for other code to reference.
 */
package com.drabetro.acdesigntool;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.drabetro.acdesigntool.permission.C2D_MESSAGE";
    }
}

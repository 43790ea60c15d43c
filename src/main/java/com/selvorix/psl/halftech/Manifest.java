/*
 * Holds one permission name as a compile-time string constant for code to reference.
 */
package com.selvorix.psl.halftech;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.selvorix.psl.halftech.permission.C2D_MESSAGE";
    }
}

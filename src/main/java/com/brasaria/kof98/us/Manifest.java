/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.brasaria.kof98.us;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String XGPUSH_RECEIVE = "brasaria_package_name.permission.XGPUSH_RECEIVE";
    }
}

/*
 * Declares the custom SENDMAIL permission name as a string constant.
 */
package com.DrareLia.drarelia;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String SENDMAIL="oem.permission.SENDMAIL";
    }
}

/*
 * Replacement for the unserved library com.tbruyelle.rxpermissions2 (RxPermissions): the answer
 * for one permission, or for several combined, as the callers read it.
 */
package com.tbruyelle.rxpermissions2;

import java.util.List;

public class Permission {

    /** The permission's name; for a combined answer the names joined with ", ". */
    public final String name;
    /** True when the permission (for a combined answer: every permission) is granted. */
    public final boolean granted;
    /**
     * True when the request was denied but Android would still show the dialog again. False after
     * a "don't ask again" denial (callers then send the user to the app settings).
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /**
     * Combines several answers into one: granted only if all are granted; a rationale if any denied
     * permission still has one.
     */
    static Permission combine(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean allGranted = true;
        boolean anyRationale = false;
        for (Permission permission : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(permission.name);
            allGranted &= permission.granted;
            anyRationale |= permission.shouldShowRequestPermissionRationale;
        }
        return new Permission(names.toString(), allGranted, anyRationale);
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}

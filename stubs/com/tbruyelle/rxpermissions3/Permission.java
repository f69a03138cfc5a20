// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions3), which no registry serves:
// the outcome of asking for one runtime permission. Written from the app's call sites.
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final String name;
    /**
     * Unlike RxPermissions' Permission, this stub has no shouldShowRequestPermissionRationale
     * field.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}

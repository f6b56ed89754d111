/*
 * Immutable value holding one permission's name, whether it is granted, and whether a rationale
 * should be shown before asking again. Equality and hashing use all three fields, so two results
 * for the same name with different grant states are not equal.
 */
package com.weltetro.petplanet.othermodules.permissions;

public class Permission{

    /**
     * Permission name.
     */
    public final String name;

    /**
     * Whether app has permission or not.
     */
    public final boolean granted;

    /**
     * Whether permission should be requested again with rationale or not.
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Package-private shortcut that sets the rationale flag to false.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Permission that = (Permission) o;
        if (granted != that.granted) {
            return false;
        }
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
        }
        // name is dereferenced without a null check, so comparing a Permission whose name is null
        // throws NullPointerException, as does hashCode.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // The usual 31-multiplier combine, with each boolean adding 1 or 0; for example, granted
        // true and rationale false gives (31*h + 1) * 31, where h is the name's hash.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{"
                + "name='"
                + name
                + '\''
                + ", granted="
                + granted
                + ", shouldShowRequestPermissionRationale="
                + shouldShowRequestPermissionRationale
                + '}';
    }
}

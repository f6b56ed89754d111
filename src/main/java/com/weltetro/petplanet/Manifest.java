package com.weltetro.petplanet;

public final class Manifest {
    /**
     * Custom permission name that the push library requires, built from the application package.
     */
    public static final class permission {
        /**
         * Is used for JPush Internal, in order to protect your push message security.
         * <p>
         * * <p>You must define a permission like that:<br/><pre>&lt;uses-permission android:name="your packageName.permission.JPUSH_MESSAGE" /&gt;</pre>
         */
        public static final String JPUSH_MESSAGE = "com.weltetro.petplanet.permission.JPUSH_MESSAGE";
    }
}

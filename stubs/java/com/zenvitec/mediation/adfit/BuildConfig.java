// Stand-in for the adfit mediation module's marker class: the SDK checks for it to learn that the
// module is integrated.
package com.zenvitec.mediation.adfit;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.mediation.adfit";
}

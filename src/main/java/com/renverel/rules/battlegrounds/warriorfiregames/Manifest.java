/*
 * Holds the cloud-to-device messaging permission name as a string constant under the app package.
 */
package com.renverel.rules.battlegrounds.warriorfiregames;

public final class Manifest {
public static final class permission {
	public static final String C2D_MESSAGE= "com.renverel.rules.battlegrounds.warriorfiregames.permission.C2D_MESSAGE";
}
}

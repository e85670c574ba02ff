/*
 * Repeats the same permission constant, with an identical value, inside a resources subpackage.
 */
package com.renverel.rules.battlegrounds.warriorfiregames.resources;

public final class Manifest {
public static final class permission {
	public static final String C2D_MESSAGE= "com.renverel.rules.battlegrounds.warriorfiregames.permission.C2D_MESSAGE";
}
}

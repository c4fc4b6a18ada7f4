/*
 * An abstract class with no members or behavior.
 */
package com.zenvitec.buzzad.benefit.pop.popicon;

public abstract class PopIconMarker {
}

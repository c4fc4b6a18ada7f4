/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.zenvitec.buzzad.benefit.pop;

public abstract class PopBase {
}

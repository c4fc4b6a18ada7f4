/*
 * Holds one global switch, on by default, that gates Logger's output.
 */
package com.zenvitia.imidevlib

abstract class DebugFlags
{
    companion object ShortCut    {
        @JvmField
        var debugEnabled : Boolean = true
    }
}

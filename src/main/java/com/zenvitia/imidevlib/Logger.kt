/*
 * Writes messages to Android's log under one fixed tag and prefix, but only while
 * DebugFlags.debugEnabled is true. The companion's static methods forward to a single private
 * LoggerImpl.
 */
package com.zenvitia.imidevlib

import android.util.Log

abstract class Logger
{
    companion object ShortCut    {
        private val instance : LoggerImpl = LoggerImpl()

        private const val tag : String  = "APPLOG"
        private const val prefix : String  = "=====> "

        /**
         * These are the level codes that log accepts: 0 info, 1 debug, 2 error, 3 verbose and 4
         * warn. Any other value writes nothing.
         */
        private const val infoLevel : Int = 0x0000
        private const val debugLevel : Int = 0x0001
        private const val errorLevel : Int = 0x0002
        private const val verboseLevel : Int = 0x0003
        private const val warnLevel : Int = 0x0004

        @JvmStatic
        fun log( level: Int , msg: Any )
        {
            instance.log( level , msg )
        }
        @JvmStatic
        fun debug( msg: Any )
        {
            instance.debug( msg )
        }

    }
    private class LoggerImpl
    {
        // For example, log(2, "x") writes "=====> x" as an error line under the fixed tag.
        fun log( level: Int , msg: Any )
        {
            if (  DebugFlags.debugEnabled  )
            {
                if ( level  == infoLevel )
                {
                    Log.i(tag , prefix+msg.toString() )
                }
                else
                if ( level  == debugLevel )
                {
                    Log.d(tag , prefix+msg.toString() )
                }
                else if ( level  == errorLevel )
                {
                    Log.e(tag , prefix+msg.toString() )
                }
                else if ( level  == verboseLevel )
                {
                    Log.v(tag , prefix+msg.toString() )
                }
                else if ( level  == warnLevel )
                {
                    Log.w(tag , prefix+msg.toString() )
                }
            }
        }
        // Converts msg to text and logs it at the debug level, so it is still subject to the debug
        // switch.
        fun debug( msg: Any )
        {
            log( debugLevel , msg.toString() )
        }
    }
}

/*
 * Reads and writes single values in the app's private SharedPreferences file, which is named after
 * the package name. Each get and put is logged through Logger. The static companion methods
 * forward to one PreferencesImpl, which opens the preferences again on every call. Writes use
 * apply, so the stored value changes in memory at once and is saved to disk in the background, and
 * no success or failure is returned.
 */
package com.zenvitia.imidevlib

import android.content.Context
import android.content.SharedPreferences

abstract class Preferences
{
    companion object
    {
        private val impl : PreferencesImpl =
            PreferencesImpl()
        // Returns false when the key is absent.
        @JvmStatic
        fun getBoolean2( context: Context , keyName: String ): Boolean
        {
            return impl.getBoolean3( context , keyName )
        }
        // The caller's defaultValue comes back when the key is absent.
        @JvmStatic
        fun getInt2( context: Context , keyName: String , defaultValue: Int ): Int
        {
            return impl.getInt3( context , keyName , defaultValue )
        }
        // Returns 0 when the key is absent.
        @JvmStatic
        fun getLong2( context: Context , keyName: String ): Long
        {
            return impl.getLong3( context , keyName )
        }
        // Returns an empty string, not null, when the key is absent.
        @JvmStatic
        fun getString2( context: Context , keyName: String ): String?
        {
            return impl.getString3( context , keyName )
        }
        // Gives the same result as getString2, since both end in getString3.
        @JvmStatic
        fun getStringValue( context: Context , keyName: String ): String?
        {
            return impl.getStringValue( context , keyName )
        }
        @JvmStatic
        fun putBoolean( context: Context , keyName: String , value:Boolean )
        {
            impl.putBoolean( context , keyName , value )
        }
        @JvmStatic
        fun putInt(context: Context , keyName: String , value:Int )
        {
            impl.putInt( context , keyName , value )
        }
        @JvmStatic
        fun putLong(context: Context , keyName: String , value:Long )
        {
            impl.putLong( context , keyName , value )
        }
        // Goes through putStringValue to putString, and the value is saved with apply like every
        // other put.
        @JvmStatic
        fun putString( context: Context , keyName: String , value:String )
        {
            impl.putStringValue( context , keyName , value )
        }
    }
    private class PreferencesImpl
    {
        fun getBoolean3( context: Context , keyName: String ): Boolean {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type, and the same holds for the other getters.
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val defaultValue: Boolean = false
            val ret =  prefs.getBoolean(keyName,defaultValue)
            // This prints only while debugging is enabled. It shows the key and the value actually
            // returned, so a missing key logs the default.
            Logger.debug("      Preferences Get :[" + keyName + "]:" + ret)
            return ret
        }
        fun getInt3( context: Context , keyName: String , defaultValue: Int ): Int {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE )
            val ret =  prefs.getInt(keyName,defaultValue)
            Logger.debug("      Preferences Get :[" + keyName + "]:" + ret)
            return ret
        }
        fun getLong3( context: Context , keyName: String ): Long {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE )
            val defaultValue: Long = 0
            val ret =  prefs.getLong(keyName,defaultValue)
            Logger.debug("      Preferences Get :[" + keyName + "]:" + ret)
            return ret
        }
        fun getString3( context: Context , keyName: String ): String? {
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE )
            val defaultValue: String = ""
            val ret =  prefs.getString(keyName,defaultValue)
            Logger.debug("      Preferences Get :[" + keyName + "]:" + ret)
            return ret
        }
        // Adds nothing over getString3, so an absent key likewise yields an empty string.
        fun getStringValue( context: Context , keyName: String ): String? {
            return getString3( context , keyName )
        }
        fun putBoolean( context: Context , keyName: String , value:Boolean )
        {
            val prefs: SharedPreferences.Editor =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE ).edit()
            prefs.putBoolean( keyName , value )
            // Because apply updates the in-memory values at once, a get right after this call
            // already sees the new value, even before the disk write ends.
            prefs.apply()
            // Logs after the change is queued, showing the key and the new value.
            Logger.debug("      Preferences Put :[" + keyName + "]:" + value)
        }
        fun putInt(context: Context , keyName: String , value:Int )
        {
            val prefs: SharedPreferences.Editor =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE ).edit()
            prefs.putInt( keyName , value )
            prefs.apply()
            Logger.debug("      Preferences Put :[" + keyName + "]:" + value)
        }
        fun putLong(context: Context , keyName: String , value:Long )
        {
            val prefs: SharedPreferences.Editor =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE ).edit()
            prefs.putLong( keyName , value )
            prefs.apply()
            Logger.debug("      Preferences Put :[" + keyName + "]:" + value)
        }
        fun putString(context: Context , keyName: String , value:String )
        {
            val prefs: SharedPreferences.Editor =
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE ).edit()
            prefs.putString( keyName , value )
            prefs.apply()
            Logger.debug("      Preferences Put :[" + keyName + "]:" + value)
        }
        // Delegates to putString, so it stores, applies and logs in the same way.
        fun putStringValue( context: Context , keyName: String , value:String )
        {
            putString( context, keyName , value )
        }
    }
}

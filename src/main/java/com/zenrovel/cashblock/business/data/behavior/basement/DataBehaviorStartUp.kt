/*
 * Uses a ContentProvider only as a startup hook. When registered, Android creates it during launch
 * before Application.onCreate, so onCreate fills Settings.property from the host app without an
 * explicit init call.
 */
package com.zenrovel.cashblock.business.data.behavior.basement

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

internal class DataBehaviorStartUp : ContentProvider() {
    private var sourceName = "DataBehaviorStartUp"
    
    override fun onCreate(): Boolean {
        Settings.pixel.info(sourceName = sourceName) { "DataContractInitProvider -> onCreate -> initialize" }
        // The cast throws if context is not an Application instance, which would abort provider
        // creation.
        Settings.retrieveProperties(context as Application)
        // Returning true tells Android the provider loaded successfully.
        return true
    }
    
    /**
     * Query, getType, insert, delete and update all throw, so this provider serves no data.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }
    
    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }
    
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }
    
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }
    
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }
}

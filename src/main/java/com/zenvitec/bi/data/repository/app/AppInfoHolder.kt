/*
 * Read-only access to the settings; a null appInfo means none are available yet.
 */
package com.zenvitec.bi.data.repository.app

import com.zenvitec.bi.entity.AppInfo

/**
 * Holds the BI settings of the app, once they are known.
 */
interface AppInfoHolder {
    val appInfo: AppInfo?
}

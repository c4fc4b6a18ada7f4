/*
 * Collects device signals for emulator detection and serializes them as a JSON report. execute
 * runs buildReport off the main thread, and onPostExecute passes the resulting string to the
 * callback. DetectConfig lists which file paths, qemu driver files, package names and system
 * property keys to probe. Each probe returns a map keyed by the probed entry, and DetectResponse
 * combines these maps with lowercased Build fields.
 */
package com.zenrovel.detector.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.zenrovel.detector.DetectorEntry
import com.zenrovel.detector.data.DetectConfig
import com.zenrovel.detector.data.DetectResponse
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject

internal class EmulatorChecker(private val context: Context, private val callback: (String) -> Unit) : BackgroundTask<JSONObject, String?>() {

    /**
     * Only params[0] is read, so execute must be given at least one config object.
     */
    override fun doInBackground(vararg params: JSONObject): String {
        return buildReport(params[0])
    }
    override fun onPostExecute(result: String?) {
        // A null result is replaced by an empty JSON object, so the callback always receives a
        // non-null string.
        callback.invoke(result ?: "{}")
    }


    companion object Logger {
        /**
         * Writes to logcat only while DetectorEntry.debugEnabled is true.
         */
        fun log(msg: String) {
            if (DetectorEntry.debugEnabled) {
                Log.d("EmulatorDetector", msg)
            }
        }
    }

    /**
     * 특정 경로에 파일 존재여부 확인
     */
    private fun checkFiles(filePaths: List<String>): Map<String, Boolean> {
        // Keyed by path, so a path listed twice yields a single entry.
        val results = mutableMapOf<String, Boolean>()

        filePaths.forEach {
            val detectFile = File(it)
            val exists = detectFile.exists()

            Logger.log("checkDetectFiles { fileName:$it, exists:$exists }")

            results[it] = exists
        }

        return results
    }

    private fun checkPackages(packageNames: List<String>): Map<String, Boolean> {
        val results = mutableMapOf<String, Boolean>()

        packageNames.forEach {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(it)
            // A package counts as present only if it has a launch intent and that intent resolves
            // to at least one default activity.
            val hasApp = if (launchIntent != null) {
                val activities = context.packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
                activities.isNotEmpty()
            } else {
                false
            }

            Logger.log("checkDetectPackages { packageName:$it, hasPackage:$hasApp }")

            results[it] = hasApp
        }

        return results
    }

    private fun readQemuDrivers(qemuDrivers: List<String>): Map<String, String> {
        val results = mutableMapOf<String, String>()

        qemuDrivers.forEach {
            val qemuDriver = File(it)

            var driverData = ""
            // A missing or unreadable file, or a read error swallowed below, leaves driverData
            // empty, which is later stored as none.
            if (qemuDriver.exists() && qemuDriver.canRead()) {
                try {
                    // A single read fills at most 1024 bytes, and the whole buffer is decoded with
                    // the default charset.
                    val buffer = ByteArray(1024)
                    val inputStream = FileInputStream(qemuDriver)
                    inputStream.read(buffer)
                    inputStream.close()

                    driverData = String(buffer)
                } catch (e: Exception) {
                }
            }

            Logger.log("checkDetectQemuDrivers { driverName:$it, driverData:$driverData }")

            if (driverData.isEmpty()) {
                driverData = "none"
            }

            results[it] = driverData
        }

        return results
    }

    private fun readSystemProperties(detectProperties: List<String>): MutableMap<String, String> {
        val results = mutableMapOf<String, String>()

        detectProperties.forEach {
            // A missing, empty or unreadable property is stored as an empty string.
            val propertyValue = getSystemProperty(it) ?: ""

            Logger.log("checkDetectSystemProperties { propertyKey:$it, propertyValue:$propertyValue }")

            results[it] = propertyValue
        }

        return results
    }

    private fun buildReport(config: JSONObject): String {
        val detectConfig = DetectConfig.parse(config)

        // Build fields use Kotlin lowercase, which is locale-independent, so the reported values
        // do not depend on the device language.
        val buildProperty = DetectResponse.BuildProperty(
            Build.MODEL.lowercase(),
            Build.DEVICE.lowercase(),
            Build.MANUFACTURER.lowercase(),
            Build.HARDWARE.lowercase(),
            Build.PRODUCT.lowercase(),
            Build.BRAND.lowercase(),
            Build.BOARD.lowercase(),
            Build.BOOTLOADER.lowercase(),
        )

        // Probes run one after another on the background thread that calls buildReport.
        val files = checkFiles(detectConfig.detectFiles)
        val qemuDrivers = readQemuDrivers(detectConfig.detectQemuDrivers)
        val packages = checkPackages(detectConfig.detectPackageNames)
        val systemProperties = readSystemProperties(detectConfig.detectSystemProperties)

        val report = DetectResponse(
            buildProperty = buildProperty,
            detectFiles = files,
            detectQemuDrivers = qemuDrivers,
            detectPackageNames = packages,
            detectSystemProperties = systemProperties,
        )

        return report.toJsonString()
    }

    private fun getSystemProperty(propertyKey: String): String? {
        return try {
            // SystemProperties is not public SDK API, so it is reached by reflection; get(String)
            // is static, so the class passed as receiver is ignored.
            val loadClass = Class.forName("android.os.SystemProperties")
            val getMethod = loadClass.getMethod("get", String::class.java)
            val systemProperty = getMethod.invoke(loadClass, propertyKey)?.toString()

            // An empty value is turned into null, the same result as a reflection failure.
            if (systemProperty?.isNotEmpty() == true) systemProperty else null
        } catch (e: Exception) {
            Logger.log("getSystemProperty -> $e")

            null
        }
    }
}

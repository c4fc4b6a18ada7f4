/*
 * Runs a server-driven emulator check and reports its result back, once per settings version.
 * startEmulatorDetect compares the given version with the one saved in
 * PrefRepository.EmulatorDetect. It then either stops, resumes from a cached server response, or
 * clears saved state and fetches a new response through ApiDevice.getDeviceInfo. That response
 * goes to DetectorEntry.detectFromJson, whose device info is saved and then posted with the
 * version. Detection is marked complete in preferences only after a successful post.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.content.Context
import com.zenrovel.detector.DetectorEntry
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.device.ResDeviceInfo
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiDevice
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.util.HashMap
import org.json.JSONObject

internal class EmulatorDetectHelper {
    /**
     * Reuses saved device info when present, pairing it with the saved settings version, so
     * DetectorEntry runs again only after that info was cleared.
     */
    private fun detect(context: Context, rawValue: String, block: (version: String, deviceInfo: String) -> Unit) {
        val emulatorDetect = PrefRepository.EmulatorDetect
        val detectDeviceInfo = emulatorDetect.detectDeviceInfo
        if (detectDeviceInfo.isEmpty()) {
            LogTracer.i { "$NAME -> detect -> device info empty" }
            runCatching {
                DetectorEntry.detectFromJson(context, rawValue) { version: String, deviceInfo: String ->
                    LogTracer.i { "$NAME -> detect -> success" }
                    // Saving before invoking block means a retry after a failed post skips
                    // detection and posts the same info.
                    PrefRepository.EmulatorDetect.detectDeviceInfo = deviceInfo
                    block.invoke(version, deviceInfo)
                }
            }.onFailure {
                // Any exception raised inside runCatching is logged rather than rethrown.
                LogTracer.e { "$NAME -> detect -> error: ${it.message}" }
            }
        } else {
            LogTracer.i { "$NAME -> detect -> device info not empty" }
            block.invoke(emulatorDetect.deviceAppSettingResponseVersion, detectDeviceInfo)
        }
    }

    private fun getDeviceInfo(context: Context, version: String) {
        ApiDevice.getDeviceInfo(response = object : IEnvelopeCallback<ResDeviceInfo> {
            override fun onFailure(failure: EnvelopeFailure) {
                // The saved version is not updated here, so the next call falls through to a fresh
                // request.
                LogTracer.i { "$NAME -> getDeviceInfo -> failure" }
            }

            override fun onSuccess(success: ResDeviceInfo) {
                LogTracer.i { "$NAME -> getDeviceInfo -> success -> ${success.rawValue} " }
                // Storing the version and raw response before detecting lets a later call with the
                // same version resume from the cached response without a new request.
                PrefRepository.EmulatorDetect.deviceAppSettingResponseVersion = version
                PrefRepository.EmulatorDetect.deviceApiResponseRawValue = success.rawValue
                detect(context = context, rawValue = success.rawValue) { _, deviceInfo ->
                    postDeviceInfo(version = version, deviceInfo = deviceInfo)
                }
            }
        })
    }

    /**
     * Builds a body with the version and an info object holding four sections copied from the
     * detector output; getJSONObject throws JSONException if the output is not a JSON object or a
     * section is missing.
     */
    private fun postDeviceInfo(version: String, deviceInfo: String) {
        val body = HashMap<String, Any>().apply {
            put("version", version)
            val info = JSONObject(deviceInfo)
            JSONObject().apply {
                put("detectFiles", info.getJSONObject("detectFiles"))
                put("detectQemuDrivers", info.getJSONObject("detectQemuDrivers"))
                put("detectPackageNames", info.getJSONObject("detectPackageNames"))
                put("detectSystemProperties", info.getJSONObject("detectSystemProperties"))
            }.also {
                put("info", it)
            }
        }
        ApiDevice.postDeviceInfo(data = body, response = object : IEnvelopeCallback<ResVoid> {
            // The completed flag stays false, so the next call with the same version posts the
            // saved device info again without detecting.
            override fun onFailure(failure: EnvelopeFailure) {
                LogTracer.i { "$NAME -> postDeviceInfo -> onFailure: ${failure.rawValue}" }
            }

            override fun onSuccess(success: ResVoid) {
                LogTracer.i { "$NAME -> postDeviceInfo -> onSuccess : ${success.rawValue}" }
                setCompleteDetect()
            }
        })
    }

    private fun setCompleteDetect() {
        PrefRepository.EmulatorDetect.isDetectCompleted = true
        isExecuted = true
    }

    /**
     * Exits on an empty version. For the saved version it stops if already done in this process or
     * completed, and resumes from a cached response if one exists; any other case falls through to
     * a reset and fetch. Example: saved version "3" with a cached response and no completion,
     * called with "3", detects and posts; called with "4", it resets and requests.
     */
    fun startEmulatorDetect(context: Context, version: String) {
        LogTracer.i { "$NAME -> startEmulatorDetect -> version: $version" }
        if (version.isEmpty()) {
            LogTracer.i { "$NAME -> startEmulatorDetect -> device setting version empty return" }
            return
        }
        val emulatorDetect = PrefRepository.EmulatorDetect
        if (version == emulatorDetect.deviceAppSettingResponseVersion) {
            LogTracer.i { "$NAME -> startEmulatorDetect -> device setting response version" }
            if (isExecuted) {
                LogTracer.i { "$NAME -> startEmulatorDetect -> execute once return" }
                return
            }
            if (emulatorDetect.isDetectCompleted) {
                LogTracer.i { "$NAME -> startEmulatorDetect -> detect completed return" }
                // Copies the persisted completion into the in-memory flag so later calls return at
                // the earlier check.
                isExecuted = true
                return
            }
            val rawValue = emulatorDetect.deviceApiResponseRawValue
            if (rawValue.isNotEmpty()) {
                LogTracer.i { "$NAME -> startEmulatorDetect -> api raw value not empty return" }
                detect(context = context, rawValue = rawValue) { _, deviceInfo ->
                    postDeviceInfo(version = version, deviceInfo = deviceInfo)
                }
                return
            }
        }
        // Clears every earlier result so a new version starts from scratch: the completed flag,
        // the cached response, the saved device info and the once-per-process guard.
        isExecuted = false
        emulatorDetect.isDetectCompleted = false
        emulatorDetect.deviceApiResponseRawValue = ""
        emulatorDetect.detectDeviceInfo = ""
        getDeviceInfo(context = context, version = version)
    }

    /**
     * isExecuted lives in the companion object, so it is shared by every instance in the process.
     */
    companion object {
        // true once detection has finished during this process
        private var isExecuted = false
        internal val NAME = EmulatorDetectHelper::class.simpleName
    }
}

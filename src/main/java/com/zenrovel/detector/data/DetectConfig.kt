/*
 * Carries four string lists of what to probe and builds them from server JSON, reading each list
 * through one local helper under a key that matches its property's name.
 */
package com.zenrovel.detector.data

import org.json.JSONObject

/**
 * What the server asks the detector to probe: file paths, qemu driver files, package names and
 * system property keys. The keys are the ones the report is written under (DetectResponse).
 */
internal class DetectConfig(
    val detectFiles: List<String>,
    val detectQemuDrivers: List<String>,
    val detectPackageNames: List<String>,
    val detectSystemProperties: List<String>,
) {
    companion object {
        /** A list the server leaves out is probed as empty. */
        fun parse(json: JSONObject): DetectConfig {
            // A key that is present goes whole to JsonStringListParser, so renaming a property
            // means renaming the JSON key too.
            fun list(key: String) = if (json.has(key)) JsonStringListParser.getStringList(json, key) else emptyList()
            return DetectConfig(
                detectFiles = list("detectFiles"),
                detectQemuDrivers = list("detectQemuDrivers"),
                detectPackageNames = list("detectPackageNames"),
                detectSystemProperties = list("detectSystemProperties"),
            )
        }
    }
}

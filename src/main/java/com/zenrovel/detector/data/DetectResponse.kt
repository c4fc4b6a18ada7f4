/*
 * Holds one detection result: a BuildProperty snapshot of eight build strings plus four maps of
 * outcomes keyed by name, covering files, QEMU drivers, package names and system properties.
 * Equality and hashing are structural over all five fields, so two responses match when the
 * snapshots match and every map holds the same entries. toJsonString serializes only the four
 * maps, each as a nested object under a fixed key.
 */
package com.zenrovel.detector.data

import org.json.JSONObject

class DetectResponse(
        private val buildProperty: BuildProperty,
        private val detectFiles: Map<String, Any?>,
        private val detectQemuDrivers: Map<String, Any?>,
        private val detectPackageNames: Map<String, Any?>,
        private val detectSystemProperties: Map<String, Any?>,
    ) {
        /**
         * Value type over eight non-null strings; equals checks the fields in declaration order
         * and returns false at the first mismatch.
         */
        class BuildProperty(
            private val model: String,
            private val device: String,
            private val manufacturer: String,
            private val hardware: String,
            private val product: String,
            private val brand: String,
            private val board: String,
            private val bootloader: String,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BuildProperty) return false

                if (model != other.model) return false
                if (device != other.device) return false
                if (manufacturer != other.manufacturer) return false
                if (hardware != other.hardware) return false
                if (product != other.product) return false
                if (brand != other.brand) return false
                if (board != other.board) return false
                if (bootloader != other.bootloader) return false

                return true
            }

            /**
             * Folds field hashes as result = 31 * result + next in the same order as equals, so
             * equal objects hash equal; for example, field hashes 2 then 5 give 31 * 2 + 5 = 67
             * before the third field is folded in.
             */
            override fun hashCode(): Int {
                var result = model.hashCode()
                result = 31 * result + device.hashCode()
                result = 31 * result + manufacturer.hashCode()
                result = 31 * result + hardware.hashCode()
                result = 31 * result + product.hashCode()
                result = 31 * result + brand.hashCode()
                result = 31 * result + board.hashCode()
                result = 31 * result + bootloader.hashCode()
                return result
            }

            override fun toString(): String =
                "BuildProperty(model=$model, device=$device, manufacturer=$manufacturer, " +
                    "hardware=$hardware, product=$product, brand=$brand, board=$board, bootloader=$bootloader)"
        }

        /**
         * The getters hand out the stored map references, not copies, so a caller mutating a
         * mutable map changes this object's equality, hash and JSON output.
         */
        fun getDetectFiles() = detectFiles

        fun getDetectPackageNames() = detectPackageNames

        fun getDetectQemuDrivers() = detectQemuDrivers

        fun getDetectSystemProperties() = detectSystemProperties

        /**
         * Copies each map entry by entry into its own JSONObject; with org.json a null value
         * passed to put removes the key, so null entries are absent from the output, and a NaN or
         * infinite number makes put throw JSONException.
         */
        fun toJsonString(): String {
            val detectFilesJson = JSONObject()
            for (key in detectFiles.keys) {
                detectFilesJson.put(key, detectFiles[key])
            }

            val detectQemuDriversJson = JSONObject()
            for (key in detectQemuDrivers.keys) {
                detectQemuDriversJson.put(key, detectQemuDrivers[key])
            }

            val detectPackageNamesJson = JSONObject()
            for (key in detectPackageNames.keys) {
                detectPackageNamesJson.put(key, detectPackageNames[key])
            }

            val detectSystemPropertiesJson = JSONObject()
            for (key in detectSystemProperties.keys) {
                detectSystemPropertiesJson.put(key, detectSystemProperties[key])
            }

            val deviceJson =
                JSONObject().apply {
                    put("detectFiles", detectFilesJson)
                    put("detectQemuDrivers", detectQemuDriversJson)
                    put("detectPackageNames", detectPackageNamesJson)
                    put("detectSystemProperties", detectSystemPropertiesJson)
                }
            // JSONObject.toString escapes every '/' as '\/'; the replace reverses that, so a value
            // such as a/b is emitted as a/b rather than a\/b.
            return deviceJson.toString().replace("\\/", "/")
        }

        /**
         * Maps are compared with Map.equals, which matches entries regardless of iteration order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DetectResponse) return false

            if (buildProperty != other.buildProperty) return false
            if (detectFiles != other.detectFiles) return false
            if (detectQemuDrivers != other.detectQemuDrivers) return false
            if (detectPackageNames != other.detectPackageNames) return false
            if (detectSystemProperties != other.detectSystemProperties) return false

            return true
        }

        override fun hashCode(): Int {
            var result = buildProperty.hashCode()
            result = 31 * result + detectFiles.hashCode()
            result = 31 * result + detectQemuDrivers.hashCode()
            result = 31 * result + detectPackageNames.hashCode()
            result = 31 * result + detectSystemProperties.hashCode()
            return result
        }

        override fun toString(): String =
            "DetectResponse(" +
                "buildProperty=$buildProperty, " +
                "detectFiles=$detectFiles, " +
                "detectQemuDrivers=$detectQemuDrivers, " +
                "detectPackageNames=$detectPackageNames, " +
                "detectSystemProperties=$detectSystemProperties" +
                ")"
    }

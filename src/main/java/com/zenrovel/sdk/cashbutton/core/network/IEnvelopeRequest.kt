/*
 * Request contract that exposes its body arguments as a mutable map whose values may be null.
 */
package com.zenrovel.sdk.cashbutton.core.network

import java.util.HashMap

interface IEnvelopeRequest {
    val bodyArgs: HashMap<String, Any?>
}

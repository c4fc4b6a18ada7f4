/*
 * An immutable pair of HTTP status code and body text; callers treat 200 to 299 as success.
 */
package io.selvedex.sdk.domain.model;

/** An HTTP answer of the SDK's server. */
public class Response {
    public final int statusCode;
    public final String body;

    public Response(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}

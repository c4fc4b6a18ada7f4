/*
 * Member-free type; the tasks cast it to SdkCore before use.
 */
package io.selvedex.sdk.endpoint;

public interface SdkHost {

}

/*
 * Callback ProviderManager calls when startAll runs, or at once if it has already run.
 */
package io.selvedex.sdk.provider;

public interface InitListener {
    void onInitialized();
}

package io.selvedex.sdk.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.v2.core.AdBrixRm;

import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.SdkEvent;
import io.selvedex.sdk.domain.model.ResultCallback;
import io.selvedex.sdk.domain.model.SubscriptionStatus;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.param.SdkParam;

import java.util.List;

import org.json.JSONObject;

/**
 * Lifecycle-facing contract for the SDK; each state of the SDK supplies its own implementation, so
 * callers go through this interface and never need to know which state is current.
 */
public interface AbxContext {
    void start();

    Boolean checkEvent(SdkEvent event);

    void release();

    void flushAllEvents(Completion<Result<Empty>> listener);

    void getUserId(Completion<Result<String>> callback);

    void checkInstallReferrer();

    void onEvent(SdkEvent event);

    void finish();

    void clearSyncedActionHistory(Completion<Result<Empty>> listener);

    void onPayload(EventModel model);

    void sendRequest(String path, Completion<Result<Response>> callback);

    void suspend();

    void trackEvents(String token, String payloadName, List<JSONObject> payloads);

    void fetchResponse(Completion<Result<Response>> callback);

    void flush();

    /**
     * Both keys are checked and queued by the implementation; the callback reports the outcome of
     * initialization, which may arrive asynchronously.
     */
    void initialize(Context context, String appKey, String secretKey, ResultCallback<String> callback);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onNewIntent(Intent intent);

    void enqueueParam(SdkParam param);

    void deleteUserData(String isRetentionCohort, ResultCallback<String> callback);

    /**
     * Reports its outcome only through the callback, so implementations that cannot restart are
     * expected to answer with a failure status.
     */
    void restartSDK(String userId, boolean shouldGenerateNewAnonymousId, ResultCallback<String> callback);

    /**
     * Completion listeners throughout this interface receive a Result that is either a value or an
     * Error, so a caller always checks which one it got.
     */
    void fetchActionHistoryFromServer(String s, ActionHistoryIdType value, List<String> s1, Completion<Result<List<ActionHistory>>> listener);

    void setUserId(String userId);

    void getActionHistory(int i, int i1, List<String> s, Completion<Result<List<ActionHistory>>> listener);

    void getAllActionHistory(List<String> s, Completion<Result<List<ActionHistory>>> listener);

    void deleteActionHistory(String s, String value, long l, Completion<Result<Empty>> listener);

    void deleteAllActionHistory(String s, ActionHistoryIdType value, Completion<Result<Empty>> listener);

    void fetchInAppMessage(boolean forceUpdate, Completion<Result<Empty>> listener);

    void getAllInAppMessage(Completion<Result<List<DfnInAppMessage>>> listener);

    void getSelfServeInAppMessages(AdBrixRm.GetSelfServeInAppMessagesCallback callback);

    void openInAppMessage(String pci, Completion<Result<Empty>> callback);

    /**
     * The registry is passed in rather than held, so the same implementation can read from
     * whichever registry the caller supplies.
     */
    void getAttributionData(String attributionKey, AdBrixRm.GetAttributionDataCallback rm, DataRegistry registry);

    void getSubscriptionStatus(AdBrixRm.GetSubscriptionStatusCallback rm, DataRegistry registry);

    void setSubscriptionStatus(SubscriptionStatus status, AdBrixRm.SetSubscriptionStatusCallback rm, DataRegistry registry);

    void setCiProfile(String key, String value, AdBrixRm.SetCiProfileCallback rm, DataRegistry registry);
}

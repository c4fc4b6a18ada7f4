package io.selvedex.sdk.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.igaworks.v2.core.AdBrixRm;
import com.igaworks.v2.core.result.GetAttributionDataResult;
import com.igaworks.v2.core.result.GetSubscriptionStatusResult;
import com.igaworks.v2.core.result.SetCiProfileResult;
import com.igaworks.v2.core.result.SetSubscriptionStatusResult;

import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.base.InstallReferrerClient;
import io.selvedex.sdk.core.SdkCore;
import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.function.Completion;
import io.selvedex.sdk.domain.model.ActionHistory;
import io.selvedex.sdk.domain.model.ActionHistoryIdType;
import io.selvedex.sdk.domain.model.DfnInAppMessage;
import io.selvedex.sdk.domain.model.Empty;
import io.selvedex.sdk.domain.model.Error;
import io.selvedex.sdk.domain.model.Response;
import io.selvedex.sdk.domain.model.Result;
import io.selvedex.sdk.domain.model.SdkEvent;
import io.selvedex.sdk.domain.model.ResultCallback;
import io.selvedex.sdk.domain.model.SubscriptionStatus;
import io.selvedex.sdk.endpoint.SdkHost;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.exception.SdkException;
import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.param.SdkParam;
import io.selvedex.sdk.provider.DataProvider;
import io.selvedex.sdk.provider.InitListener;
import io.selvedex.sdk.provider.ProviderManager;
import io.selvedex.sdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * State used while the SDK is still setting up: most operations either report an unavailable error
 * through their callback or throw, and only initialize and checkInstallReferrer do real work.
 */
public class InitializingContext implements AbxContext {
    /**
     * Cast to ComponentHolder throughout this class, so it must always be a ComponentHolder
     * instance once initialize or checkInstallReferrer runs.
     */
    public SdkCore context;
    public SdkHost store;

    public InitializingContext(SdkCore context, SdkHost store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public void start() {

    }

    @Override
    public Boolean checkEvent(SdkEvent event) {
        // Returns null, not false, so callers unboxing to boolean will get a NullPointerException
        // in this state.
        return null;
    }

    @Override
    public void release() {
        throw new SdkException();
    }

    @Override
    public void flushAllEvents(Completion<Result<Empty>> listener) {
        // The listener is told first and the exception is thrown afterwards, so a caller that
        // passed a listener sees both the error result and the SdkException.
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(InitializingContext.ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "flushAllEvents")));
        }
        throw new SdkException();
    }

    @Override
    public void getUserId(Completion<Result<String>> callback) {
        if (CommonUtils.notNull(callback)) {
            callback.handle(Error.of(String.format(InitializingContext.ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "getUserId")));
        }
    }

    @Override
    public void checkInstallReferrer() {
        // The Android context comes from the holder, so this depends on initialize having already
        // stored it there.
        Context cxt = ((ComponentHolder) context).context;

        InstallReferrerClient client = new InstallReferrerClient(cxt, context);
        if (client.isAvailable()) {
            // The listener is attached after connect; the controller is started only from
            // onReferrer, so if no referrer arrives the controller is not started here.
            client.connect(false);
            client.setListener(new InstallReferrerClient.InstallReferrerListener() {
                @Override
                public void onReferrer(HashMap<String, Object> map, InstallReferrerClient src) {
                    AbxLog.d("getInstallReferrer success: " + map.toString(), true);
                    // Disconnect before starting the controller so the referrer connection is
                    // released once its single result has been used.
                    src.disconnect();
                    ((ControllerImpl) ((ComponentHolder) context).controller).start();
                }
            });
        }
    }

    @Override
    public void onEvent(SdkEvent event) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void clearSyncedActionHistory(Completion<Result<Empty>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(InitializingContext.ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "clearSyncedActionHistoryInLocalDB")));
        }
        throw new SdkException();
    }

    @Override
    public void onPayload(EventModel model) {

    }

    @Override
    public void sendRequest(String path, Completion<Result<Response>> callback) {
        throw new SdkException();
    }

    @Override
    public void suspend() {
        throw new SdkException();
    }

    @Override
    public void trackEvents(String token, String payloadName, List<JSONObject> payloads) {

    }

    @Override
    public void fetchResponse(Completion<Result<Response>> callback) {
        throw new SdkException();
    }

    @Override
    public void flush() {
        throw new SdkException();
    }

    @Override
    public void initialize(Context context, String appKey, String secretKey, ResultCallback<String> callback) {
        AbxLog.d("Trying to initialize Selvedex Remastered SDK", true);
        // Logs an application-supplied key only by outcome; the keys themselves are never written
        // to the log here.
        AbxLog.d("SDK Version :: 2.5.1.2", true);

        // called before the core components were set up
        if (this.context == null) {
            callback.onResult(ResultCallback.Status.FAILURE, "InitializngABXContext.initialize is called before startcontroller");
            return;
        }
        ((ComponentHolder)this.context).context = context;

        // check appKey and secretKey
        if (!CommonUtils.isNullOrEmpty(appKey) && appKey.length() == 22) {
            if (!CommonUtils.isNullOrEmpty(secretKey) && secretKey.length() == 22) {
                AbxLog.d("Both AppKey and SecretKey are valid", true);

                // enqueue param
                DataRegistry registry = ((ComponentHolder) this.context).registry;
                // Keys enter the registry as queued params rather than being written directly,
                // with the same priority value 5 for both.
                registry.enqueue(new SdkParam(DataKey.STRING_APPKEY, appKey, 5, "Initializing", false));
                registry.enqueue(new SdkParam(DataKey.STRING_SECRETKEY, secretKey, 5, "Initializing", false));
            } else {
                AbxLog.e("SecretKey가 길이 22의 문자열이 아닙니다.", true);
                // A key failure reports FAILURE and stops: no providers start and no later SUCCESS.
                callback.onResult(ResultCallback.Status.FAILURE, "Error occurred while processing appKey / secretKey.");
                return;
            }
        } else {
            AbxLog.e("AppKey가 길이 22의 문자열이 아닙니다.", true);
            callback.onResult(ResultCallback.Status.FAILURE, "Error occurred while processing appKey / secretKey.");
            return;
        }

        // create providers
        String tag = "io.selvedex.sdk.data.dataprovider.DeviceRealtimeDataProvider";
        // The success path runs through this listener, which hands completion to the executor so
        // the final callback runs off the provider thread.
        InitListener listener = new InitListener() {
            @Override
            public void onInitialized() {
                AbxLog.d("프로바이더 초기화에 성공했습니다.-" + tag, true);
                // call callback to notify init event
                ((ComponentHolder) InitializingContext.this.context).executor.execute(new InitCompletionCallback(InitializingContext.this, callback));
            }
        };

        try {
            DataProvider provider = ((ComponentHolder) this.context).dataProvider;
            ProviderManager manager = ((ComponentHolder) this.context).providerManager;
            // Provider init must finish before startAll, and the listener is added after startAll;
            // any exception in this block is logged and reported to the callback as FAILURE.
            provider.init();
            AbxLog.d("프로바이더 초기화에 성공했습니다.-" + DataProvider.class.getName(), true);
            manager.startAll();
            manager.addListener(listener);
        } catch (Exception e) {
            AbxLog.e("컴포넌트를 만들지 못했습니다.", e, true);
            callback.onResult(ResultCallback.Status.FAILURE, "Error occurred while initializing providers.");
        }
    }


    @Override
    public void onActivityPause(Activity activity) {
        throw new SdkException();
    }

    @Override
    public void onActivityResume(Activity activity) {
        throw new SdkException();
    }

    @Override
    public void onNewIntent(Intent intent) {
        throw new SdkException();
    }

    @Override
    public void enqueueParam(SdkParam param) {
        throw new SdkException();
    }

    @Override
    public void deleteUserData(String isRetentionCohort, ResultCallback<String> callback) {
        // Unlike most other methods here, this one does not throw, and it calls the callback
        // without a null check, so callback must be non-null.
        callback.onResult(
                ResultCallback.Status.FAILURE,
                String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "deleteUserData")
        );
    }

    @Override
    public void restartSDK(String userId, boolean shouldGenerateNewAnonymousId, ResultCallback<String> callback) {
        callback.onResult(
                ResultCallback.Status.FAILURE,
                String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "restartSDK")
        );
    }

    @Override
    public void fetchActionHistoryFromServer(String s, ActionHistoryIdType value, List<String> s1, Completion<Result<List<ActionHistory>>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "fetchActionHistoryFromServer")));
        }
        throw new SdkException();
    }

    @Override
    public void setUserId(String userId) {
        throw new SdkException();
    }

    @Override
    public void getActionHistory(int i, int i1, List<String> s, Completion<Result<List<ActionHistory>>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "getActionHistory")));
        }
        throw new SdkException();
    }

    @Override
    public void getAllActionHistory(List<String> s, Completion<Result<List<ActionHistory>>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "getAllActionHistory")));
        }
        throw new SdkException();
    }

    @Override
    public void deleteActionHistory(String s, String value, long l, Completion<Result<Empty>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "deleteActionHistory")));
        }
        throw new SdkException();
    }

    @Override
    public void deleteAllActionHistory(String s, ActionHistoryIdType value, Completion<Result<Empty>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "deleteAllActionHistory")));
        }
        throw new SdkException();
    }

    @Override
    public void fetchInAppMessage(boolean forceUpdate, Completion<Result<Empty>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "fetchInAppMessage")));
        }
        throw new SdkException();
    }

    @Override
    public void getAllInAppMessage(Completion<Result<List<DfnInAppMessage>>> listener) {
        if (CommonUtils.notNull(listener)) {
            listener.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "getAllInAppMessage")));
        }
        throw new SdkException();
    }

    @Override
    public void getSelfServeInAppMessages(AdBrixRm.GetSelfServeInAppMessagesCallback callback) {
        if (CommonUtils.notNull(callback)) {
            // Answers with an empty list instead of an error, then still throws.
            callback.onCallback(new ArrayList<>());
        }
        throw new SdkException();
    }

    @Override
    public void openInAppMessage(String pci, Completion<Result<Empty>> callback) {
        if (CommonUtils.notNull(callback)) {
            callback.handle(Error.of(String.format(ExceptionMessage.UNAVAILABLE_MESSAGE, "InitializingABXContext", "openInAppMessage")));
        }
        throw new SdkException();
    }

    @Override
    public void getAttributionData(String attributionKey, AdBrixRm.GetAttributionDataCallback rm, DataRegistry registry) {
        if (CommonUtils.notNull(rm)) {
            // Fixed error results are sent so the callback always hears back before the exception
            // is thrown.
            rm.onCallback(new GetAttributionDataResult(-1, GetAttributionDataResult.Result.UNKNOWN_ERROR.getValue()));
        }
        throw new SdkException();
    }

    @Override
    public void getSubscriptionStatus(AdBrixRm.GetSubscriptionStatusCallback rm, DataRegistry registry) {
        if (CommonUtils.notNull(rm)) {
            rm.onCallback(new GetSubscriptionStatusResult(-1, -255));
        }
        throw new SdkException();
    }

    @Override
    public void setSubscriptionStatus(SubscriptionStatus status, AdBrixRm.SetSubscriptionStatusCallback rm, DataRegistry registry) {
        if (CommonUtils.notNull(rm)) {
            rm.onCallback(new SetSubscriptionStatusResult(-1, -255));
        }
        throw new SdkException();
    }

    @Override
    public void setCiProfile(String key, String value, AdBrixRm.SetCiProfileCallback rm, DataRegistry registry) {
        if (CommonUtils.notNull(rm)) {
            rm.onCallback(new SetCiProfileResult(-1, -255));
        }
        throw new SdkException();
    }

    /**
     * Format needs two arguments: the state name, then the operation name.
     */
    class ExceptionMessage {
        static final String UNAVAILABLE_MESSAGE = "현재상태 : %s 에서는 %s 명령을 수행할 수 없습니다. 호출은 무시됩니다.";
    }
}

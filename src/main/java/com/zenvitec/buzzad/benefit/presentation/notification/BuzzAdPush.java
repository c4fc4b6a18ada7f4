/*
 * Runs the push-notification opt-in for one shared BuzzAdPush. registerWithDialog checks privacy
 * consent, shows a confirmation dialog, fetches the selectable hours and shows a checkbox dialog;
 * it then saves the chosen hours and calls register, which asks for the notification permission.
 * Enabling push sets the flag in PushRepository, queues a periodic WorkManager job named after the
 * app id and starts a push service; unregister undoes all three. The cached repository, the theme
 * and the disposables composite are shared by every dialog and by PermissionDialogListener, which
 * calls enablePush after the user returns from app settings.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.notification.R;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.presentation.PermissionAlertDialog;
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.notification.usecase.ShowRewardNotificationUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.permission.GrantStatus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BuzzAdPush {
    static final String TAG = "BuzzAdPush";
    /**
     * Made on the first getInstance call and kept from then on.
     */
    private static BuzzAdPush instance;
    /**
     * These four fields are written by getPushComponent().inject in the constructor; appId is used
     * only to build the work name.
     */
    String appId;
    PrivacyPolicyManager privacyPolicyManager;
    LaunchActivityLifecycleObserver launchActivityLifecycleObserver;
    PushConfig pushConfig;

    private final PushServiceUseCase serviceUseCase;
    /**
     * Built on the first getRepository call and cached, so the context of later calls is not used.
     */
    private PushRepository pushRepository = null;
    /**
     * Read whenever a dialog or permission prompt is built, so setTheme affects only dialogs
     * created afterwards.
     */
    private BuzzAdPushTheme theme = BuzzAdPushTheme.getDefault();
    /**
     * Holds the permission subscriptions from register and PermissionDialogListener; unregister
     * clears it.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cancel buttons, a finishing activity or refused consent call onCanceled; the final confirm
     * buttons call onSuccess, while the step-one confirm calls neither and moves on to the hour
     * dialog.
     */
    public interface OnRegisterListener {
        void onCanceled();
        void onSuccess();
    }

    BuzzAdPush() {
        // Injection must run first because it sets pushConfig and launchActivityLifecycleObserver,
        // which the rest of the constructor reads.
        getPushComponent().inject(this);

        // Without a config there is no service class to give PushServiceUseCase, so construction
        // stops here.
        if (pushConfig == null) {
            throw new IllegalStateException("PushConfig must be set before using BuzzAdPush");
        }

        serviceUseCase = new PushServiceUseCase(pushConfig.getPushServiceClass());
        // The observer is registered on the Application, so it receives callbacks for every
        // activity of the app from this point on.
        Application application = (Application) getPushComponent().context().getApplicationContext();
        application.registerActivityLifecycleCallbacks(launchActivityLifecycleObserver);
    }

    /**
     * Static and independent of the singleton, so a reward notification can be shown without
     * building BuzzAdPush or its injected state.
     */
    public static void showRewardNotification(Context context, RewardNotificationConfig rewardNotificationConfig, int notificationId) {
        new ShowRewardNotificationUseCase().execute(context, rewardNotificationConfig, notificationId);
    }

    public static BuzzAdPush getInstance() {
        // The first call runs the constructor, which throws if the injected PushConfig is null.
        if (instance == null) {
            instance = new BuzzAdPush();
        }
        return instance;
    }

    PermissionAlertDialog createPermissionDialog(Context context) {
        String title = context.getString(R.string.bz_push_post_notification_permission_dialog_title);
        // The message template receives the default push name as its format argument.
        String message = context.getString(R.string.bz_push_post_notification_dialog_message, context.getString(R.string.bz_push_default_name));
        String message2 = context.getString(R.string.bz_push_post_notification_dialog_message_allow_permission);
        return new PermissionAlertDialog(title, message, message2, theme.colorPrimary(context));
    }

    private String getWorkName() {
        // The name is a fixed prefix plus the injected appId, so each app id has one periodic job;
        // enqueue and both cancel paths address it by this name.
        return "com.zenvitec.buzzad.benefit.presentation.notification.work" + appId;
    }

    PushComponent getPushComponent() {
        // Looks up the provider stored under "BuzzAdBenefit" and casts it to PushComponentProvider
        // to reach the push component.
        return ((PushComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit")).getPushComponent();
    }

    PushRepository getRepository(Context context) {
        if (pushRepository == null) {
            // The preference store is keyed by the core SDK's app id rather than the injected
            // appId field.
            pushRepository = new PushRepository(
                    new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()),
                    new PushHourParser(context));
        }
        return pushRepository;
    }

    void startPushService(Context context) {
        // The service is started only when the use case reports it is needed, but the update work
        // is enqueued on every call.
        if (serviceUseCase.isServiceStartNeeded(context)) {
            serviceUseCase.startService(context);
        }
        serviceUseCase.enqueueServiceUpdateWork(context);
    }

    void stopPushService(Context context) {
        // Stops the service and cancels its update work, the two things startPushService sets up.
        serviceUseCase.stopService(context);
        serviceUseCase.cancelServiceUpdateWork(context);
    }

    public void cancelNotificationWork(Context context) {
        // Cancels the same named job that enqueueNotificationWork schedules; the stored enabled
        // flag is left unchanged.
        WorkManager.getInstance(context).cancelUniqueWork(getWorkName());
    }

    public void fetchPushHoursOptionIfNeeded(Activity activity, PushRepository.OnFetchResultListener onFetchResultListener) {
        getRepository(activity).fetchPushHoursOption(activity, onFetchResultListener);
    }

    public void setPushHours(Activity activity, List<Integer> hours) {
        getRepository(activity).setPushHours(hours);
    }

    public List<Integer> getPushHoursOption(Activity activity) {
        return getRepository(activity).getPushHoursOption();
    }

    public boolean isRegistered(Context context) {
        // Checking also re-queues the job and starts the service when the flag is on, so a call
        // restores them if they were stopped while push stayed enabled.
        registerWorkerIfNeeded(context);
        return getRepository(context).isPushEnabled();
    }

    public void setTheme(BuzzAdPushTheme buzzAdPushTheme) {
        this.theme = buzzAdPushTheme;
    }

    void enqueueNotificationWork(Context context) {
        // 15 minutes is the shortest periodic interval WorkManager allows.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(NotificationWorker.class, 15, TimeUnit.MINUTES).build();
        // REPLACE swaps out any job already queued under this name, so repeated calls never stack
        // jobs.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(getWorkName(), ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    private void trackEnabledEvent() {
        new PushEventTracker().trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.ENABLED);
    }

    private void trackSettingStartedEvent() {
        new PushEventTracker().trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.SETTING_STARTED);
    }

    private void handlePermissionStatus(Activity activity, GrantStatus status, PostNotificationPermissionHelper permissionHelper) {
        // Only GRANTED enables push at once; any other status shows the explanation dialog, whose
        // listener can still enable push after a visit to app settings.
        if (status == GrantStatus.GRANTED) {
            enablePush(activity);
        } else {
            createPermissionDialog(activity).show(activity, new PermissionDialogListener(this, permissionHelper, activity));
        }
    }

    final void enablePush(Activity activity) {
        // The event is tracked and the flag saved before the job and service start; the toast
        // comes last.
        trackEnabledEvent();
        PushRepository repository = getRepository(activity);
        repository.setPushEnabled(true);
        enqueueNotificationWork(activity);
        startPushService(activity);
        showRegisterCompleteToast(activity);
    }

    public void register(Activity activity) {
        PostNotificationPermissionHelper permissionHelper =
                BuzzAdBenefitBase.getInstance().getPostNotificationPermissionHelper();

        // The status arrives through the stream into onPermissionResult; errors are only logged,
        // so push stays off.
        io.reactivex.disposables.Disposable disposable = permissionHelper.requestPostNotificationPermissionIfNeeded(true)
                .subscribe(status -> this.onPermissionResult(activity, permissionHelper, status),
                        BuzzAdPush::logPermissionError);

        // Kept in the shared composite so unregister can cancel a request that is still pending.
        this.disposables.add(disposable);
    }

    void showRegisterDialog(Activity activity, OnRegisterListener listener, PushRepository repository) {
        // A finishing activity cannot show a dialog, so the flow ends with onCanceled.
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        View dialogView = activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog, null);
        // A custom logo replaces the default artwork and hides the sample notification layout;
        // with the default logo only the reward icon in that layout is themed.
        if (theme.getRegisterLogoImage() != BuzzAdPushTheme.DEFAULT_LOGO) {
            ((ImageView) dialogView.findViewById(R.id.imageViewLogo)).setImageResource(theme.getRegisterLogoImage());
            dialogView.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ((ImageView) dialogView.findViewById(R.id.rewardIcon)).setImageResource(theme.getRewardIcon());
        }

        TextView dialogTitle = dialogView.findViewById(R.id.textViewTitle);
        TextView dialogMessage = dialogView.findViewById(R.id.textViewMessage);
        dialogTitle.setText(R.string.bz_notiplus_settings_dialog_register_step_1_title);
        dialogMessage.setText(R.string.bz_notiplus_settings_dialog_register_step_1_message);

        Dialog dialog = createDialog(activity, dialogView);
        TextView positiveButton = dialogView.findViewById(R.id.positiveButton);
        TextView negativeButton = dialogView.findViewById(R.id.negativeButton);
        // Confirm moves on to the hour step without reporting to the listener yet.
        positiveButton.setOnClickListener(view -> registerAndDismiss(activity, listener, repository, dialog, view));
        negativeButton.setOnClickListener(view -> onCancelDialog(listener, dialog, view));

        // Button text uses the theme colors while enabled and the disabled text color otherwise.
        positiveButton.setTextColor(createEnabledColorStateList(activity, Integer.valueOf(theme.getColorConfirm())));
        negativeButton.setTextColor(createEnabledColorStateList(activity, Integer.valueOf(theme.getColorCancel())));

        dialog.show();
    }

    private void showUnregisterDialog(Activity activity, OnRegisterListener listener) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog, null);
        // Same layout and logo rules as the register dialog, but with unregister texts and button
        // labels.
        if (theme.getUnregisterLogoImage() != BuzzAdPushTheme.DEFAULT_LOGO) {
            ((ImageView) dialogView.findViewById(R.id.imageViewLogo)).setImageResource(theme.getUnregisterLogoImage());
            dialogView.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ((ImageView) dialogView.findViewById(R.id.rewardIcon)).setImageResource(theme.getRewardIcon());
        }

        TextView dialogTitle = dialogView.findViewById(R.id.textViewTitle);
        TextView dialogMessage = dialogView.findViewById(R.id.textViewMessage);
        dialogTitle.setText(R.string.bz_notiplus_settings_dialog_unregister_title);
        dialogMessage.setText(R.string.bz_notiplus_settings_dialog_unregister_message);

        Dialog dialog = createDialog(activity, dialogView);
        TextView positiveButton = dialogView.findViewById(R.id.positiveButton);
        TextView negativeButton = dialogView.findViewById(R.id.negativeButton);
        positiveButton.setText(R.string.bz_notiplus_settings_dialog_unregister_confrim);
        negativeButton.setText(R.string.bz_notiplus_settings_dialog_unregister_cancel);
        // Confirm unregisters first, then reports success.
        positiveButton.setOnClickListener(view -> unregisterAndNotify(activity, listener, dialog, view));
        negativeButton.setOnClickListener(view -> onCancelButtonClick(listener, dialog, view));

        positiveButton.setTextColor(createEnabledColorStateList(activity, Integer.valueOf(theme.getColorConfirm())));
        negativeButton.setTextColor(createEnabledColorStateList(activity, Integer.valueOf(theme.getColorCancel())));

        dialog.show();
    }

    void showHourSelectionDialog(Activity activity, OnRegisterListener listener) {
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        View dialogView = activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, null);
        ViewGroup layoutNotiPlusCheckbox = dialogView.findViewById(R.id.layoutNotiPlusCheckbox);
        AppCompatCheckBox checkboxNotiPlusAll = layoutNotiPlusCheckbox.findViewById(R.id.checkboxNotiPlusAll);

        // One color list tints every checkbox: checked boxes take the confirm color and unchecked
        // ones the disabled color.
        ColorStateList createCheckedColorStateList = createCheckedColorStateList(activity, theme.getColorConfirm());

        androidx.core.widget.CompoundButtonCompat.setButtonTintList(checkboxNotiPlusAll, createCheckedColorStateList);

        List<CheckBox> checkBoxList = new ArrayList<>();
        PushHourParser hourParser = new PushHourParser(activity);

        // pushHours and checkBoxList are filled in the same loop, so index i in one matches index
        // i in the other; saveHoursAndRegister relies on this pairing.
        List<Integer> pushHours = new ArrayList<>();
        List<Integer> pushHoursOption = getPushHoursOption(activity);

        for (int i = 0; i < pushHoursOption.size(); i++) {
            pushHours.add(pushHoursOption.get(i));

            AppCompatCheckBox hourCheckBox = (AppCompatCheckBox) activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, null);
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(hourCheckBox, createCheckedColorStateList);
            // Each box is labelled with the parser's text for its hour.
            hourCheckBox.setText(hourParser.convertHourToString(pushHoursOption.get(i)));

            layoutNotiPlusCheckbox.addView(hourCheckBox);
            checkBoxList.add(hourCheckBox);
        }

        Dialog dialog = createDialog(activity, dialogView);
        TextView positiveButton = dialogView.findViewById(R.id.positiveButton);
        TextView negativeButton = dialogView.findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(view -> saveHoursAndRegister(
                        pushHours, checkBoxList, activity, listener, dialog, view));

        negativeButton.setOnClickListener(view -> onCancelDialogClick(listener, dialog, view));

        positiveButton.setTextColor(createEnabledColorStateList(activity, Integer.valueOf(theme.getColorConfirm())));
        negativeButton.setTextColor(createEnabledColorStateList(activity, Integer.valueOf(theme.getColorCancel())));

        dialog.show();

        checkboxNotiPlusAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "all" box copies its state to every hour box, then the confirm button is
                // re-evaluated.
                setBoxesChecked(checkboxNotiPlusAll.isChecked(), checkBoxList);
                updateConfirmEnabled(checkBoxList, positiveButton);
            }
        });
        for (final CheckBox checkBox : checkBoxList) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changing any single box recomputes the "all" box and the confirm button.
                    syncAllCheckbox(checkboxNotiPlusAll, checkBoxList);
                    updateConfirmEnabled(checkBoxList, positiveButton);
                }
            });
        }
    }

    private Dialog createDialog(Activity activity, View dialogView) {
        // Not cancelable: back press and outside taps do not close it, so only the two buttons end
        // each dialog.
        Dialog dialog = new Dialog(activity, R.style.Theme_Zenvitec_PushAlertDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        return dialog;
    }

    private ColorStateList createEnabledColorStateList(Context context, Integer colorResId) {
        // A null resource id falls back to the theme's primary color.
        int color = (colorResId != null ? ContextCompat.getColor(context, colorResId) : theme.colorPrimary(context));
        // ColorStateList uses the first state set that matches, so the not-enabled entry must come
        // before the wildcard; disabled buttons get bz_text_disabled and all others the chosen
        // color.
        int[][] states = {new int[]{-android.R.attr.state_enabled}, StateSet.WILD_CARD};
        return new ColorStateList(states, new int[]{ContextCompat.getColor(context, R.color.bz_text_disabled), color});
    }

    private ColorStateList createCheckedColorStateList(Context context, Integer colorResId) {
        int color = (colorResId != null ? ContextCompat.getColor(context, colorResId) : theme.colorPrimary(context));
        // Same construction keyed on the checked state, so unchecked boxes show the disabled
        // color.
        int[][] states = {new int[]{-android.R.attr.state_checked}, StateSet.WILD_CARD};
        return new ColorStateList(states, new int[]{ContextCompat.getColor(context, R.color.bz_text_disabled), color});
    }

    private void setBoxesChecked(Boolean checked, List<CheckBox> list) {
        for (CheckBox checkBox : list) {
            checkBox.setChecked(checked.booleanValue());
        }
    }

    private void syncAllCheckbox(CheckBox allCheckBox, List<CheckBox> list) {
        // Starts true, so an empty list leaves the "all" box checked; the first unchecked box ends
        // the scan.
        boolean allChecked = true;
        Iterator<CheckBox> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!it.next().isChecked()) {
                allChecked = false;
                break;
            }
        }
        allCheckBox.setChecked(allChecked);
    }

    private void updateConfirmEnabled(List<CheckBox> list, TextView textView) {
        // Starts false, so with no boxes or none checked the confirm button is disabled; the first
        // checked box ends the scan.
        boolean enabled = false;
        Iterator<CheckBox> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().isChecked()) {
                enabled = true;
                break;
            }
        }
        textView.setEnabled(enabled);
    }

    private void saveHoursAndRegister(List<Integer> hours, List<CheckBox> list, Activity activity, OnRegisterListener listener, Dialog dialog, View view) {
        List<Integer> selectedHours = new ArrayList<>();
        // Example: options [9, 12, 18] with the first and third boxes checked save [9, 18].
        for (int i = 0; i < hours.size(); i++) {
            if (list.get(i).isChecked()) {
                selectedHours.add(hours.get(i));
            }
        }
        // Hours are stored before register runs, and onSuccess fires before the permission result
        // is known, so success here means hours saved, not push enabled.
        setPushHours(activity, selectedHours);
        listener.onSuccess();
        register(activity);
        dialog.dismiss();
    }

    private void registerAndDismiss(Activity activity, OnRegisterListener listener, PushRepository repository, Dialog dialog, View view) {
        // Starts the hour step before dismissing; fetchHoursThenShow may finish later, after a
        // fetch.
        fetchHoursThenShow(activity, listener, repository);
        dialog.dismiss();
    }

    void fetchHoursThenShow(Activity activity, OnRegisterListener listener, PushRepository repository) {
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }
        // Both fetch outcomes open the hour dialog; after a failure it lists whatever options the
        // repository already holds.
        if (repository.needToFetch()) {
            fetchPushHoursOptionIfNeeded(activity, new PushRepository.OnFetchResultListener() {
                @Override
                public void onFetchFail() {
                    showHourSelectionDialog(activity, listener);
                }

                @Override
                public void onFetchSuccess() {
                    showHourSelectionDialog(activity, listener);
                }
            });
            return;
        }
        showHourSelectionDialog(activity, listener);
    }

    public void registerWithDialog(Activity activity, OnRegisterListener listener) {
        registerWithDialog(activity, true, listener);
    }

    public void registerWithDialog(Activity activity, Boolean showClosableDialog, OnRegisterListener listener) {
        // Without ad-allocation consent the consent UI runs first; a refusal ends with onCanceled
        // and approval resumes the same flow.
        if (!privacyPolicyManager.canAllocateAd()) {
            privacyPolicyManager.showConsentUI(activity, success ->
                onConsentResult(activity, showClosableDialog, listener, success)
            );
            return;
        }
        showRegisterFlow(activity, showClosableDialog, listener);
    }

    private void onPermissionResult(Activity activity, PostNotificationPermissionHelper permissionHelper, GrantStatus status) {
        handlePermissionStatus(activity, status, permissionHelper);
    }

    private static void logPermissionError(Throwable throwable) {
        BuzzLog.e(TAG, "postNotificationPermissionHelper onError : " + throwable.getMessage());
    }

    private void onConsentResult(Activity activity, Boolean showDialog, OnRegisterListener listener, boolean consented) {
        if (consented) {
            showRegisterFlow(activity, showDialog, listener);
            return;
        }

        listener.onCanceled();
    }

    void showRegisterFlow(Activity activity, Boolean showClosableDialog, OnRegisterListener listener) {
        // true shows the step-one confirmation dialog first; false goes straight to fetching hours
        // and the checkbox dialog.
        if (showClosableDialog) {
            showRegisterDialog(activity, listener, getRepository(activity));
        } else {
            fetchHoursThenShow(activity, listener, getRepository(activity));
        }
        // Tracked as soon as the flow starts, whatever the user chooses later.
        trackSettingStartedEvent();
    }

    /**
     * This clears the shared composite, cancelling any permission request still in flight; the
     * composite stays usable, so a following register() in the same process works as before.
     */
    public void unregister(Activity activity) {
        // Cancels the job under the same name that enqueueNotificationWork uses.
        WorkManager.getInstance(activity).cancelUniqueWork(getWorkName());
        stopPushService(activity);
        getRepository(activity).setPushEnabled(false);
        showUnregisterCompleteToast(activity);
        disposables.clear();
    }

    public void unregisterWithDialog(Activity activity, OnRegisterListener listener) {
        showUnregisterDialog(activity, listener);
    }

    private void showUnregisterCompleteToast(Activity activity) {
        Calendar instance = Calendar.getInstance();
        // get(2) is Calendar.MONTH, which counts from 0, hence the +1; get(5) is
        // Calendar.DAY_OF_MONTH, so the message gets today's month and day.
        Toast.makeText(activity, activity.getString(R.string.bz_notiplus_unregister_complete, new Object[]{Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5))}), Toast.LENGTH_SHORT).show();
    }

    void showRegisterCompleteToast(Activity activity) {
        Calendar instance = Calendar.getInstance();
        // Same month and day arguments as the unregister toast.
        Toast.makeText(activity, activity.getString(R.string.bz_notiplus_register_complete, new Object[]{Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5))}), Toast.LENGTH_SHORT).show();
    }

    private void unregisterAndNotify(Activity activity, OnRegisterListener listener, Dialog dialog, View view) {
        unregister(activity);
        listener.onSuccess();
        dialog.dismiss();
    }

    /**
     * The three cancel handlers do the same thing: report onCanceled, then close the dialog.
     */
    private static void onCancelDialog(OnRegisterListener listener, Dialog dialog, View view) {
        listener.onCanceled();
        dialog.dismiss();
    }

    private static void onCancelDialogClick(OnRegisterListener listener, Dialog dialog, View view) {
        listener.onCanceled();
        dialog.dismiss();
    }

    private static void onCancelButtonClick(OnRegisterListener listener, Dialog dialog, View view) {
        listener.onCanceled();
        dialog.dismiss();
    }

    public void registerWorkerIfNeeded(Context context) {
        PushRepository repository = getRepository(context);
        // Acts only when the stored flag is on; REPLACE in enqueueNotificationWork stops repeated
        // calls from stacking jobs.
        if (repository.isPushEnabled()) {
            enqueueNotificationWork(context);
            startPushService(context);
        }
    }
}

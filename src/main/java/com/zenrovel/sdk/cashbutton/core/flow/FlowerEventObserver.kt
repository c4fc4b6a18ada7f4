/*
 * Routes SDK actions to registered listeners along two paths: a shared single-live-event LiveData
 * watched by forever observers, and one FlowerEventSeparate per activity class. The private
 * postValue sets the shared value first, which notifies forever observers, then hands the same
 * data to each stored separate. Every observer wraps dataObserver, which turns the action into a
 * Bundle, sometimes holding a parcel built from the extras or from AppDataStore, and calls the
 * listener's onAction. Forever observers are keyed by tag in eventObserverMap, activity observers
 * by activity class name in flowerEventSeparateMap. Unauthorized events pass at most once per
 * 60-second window.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.flow.define.LifeCycleData
import com.zenrovel.sdk.cashbutton.core.flow.define.SingleLiveEvent
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowActivityLifecycleParcel
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowExchangeEventCompletedParcel
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowPostAppPausedParcel
import com.zenrovel.sdk.cashbutton.core.flow.parcel.FlowRvTicketConditionParcel
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FlowerEventObserver {
    private const val NAME: String = "FlowerEventObserver"
    /**
     * Extras key whose string value is parsed by LifeCycleData in the activity-lifecycle branch of
     * dataObserver.
     */
    const val FLOWER_EXTRA_NAME_LIFE_CYCLE_DATA: String = "Flower-landing:life-cycle:data"
    /**
     * Extras key read as a boolean for ACTION_NAME_POST_APP_PAUSED; a missing key counts as false.
     */
    const val FLOWER_EXTRA_NAME_POST_APP_PAUSED_DATA:String = "Flower-landing:post_app_paused:data"

    //region flowerEventData
    private val flowerEventData = SingleLiveEvent<FlowerEventData>()
    /**
     * Read-only view of flowerEventData, used for observeForever and removeObserver so that
     * registration and removal act on the same LiveData.
     */
    private val foreverObserveData: LiveData<FlowerEventData>
        get() = flowerEventData
    /**
     * Set when an unauthorized event goes out and reset 60 seconds later; while it is true,
     * further unauthorized events are dropped.
     */
    private var isUnAuthorizedEventSend: Boolean = false

    /**
     * Delivery reads a snapshot of the map values, and the separates are filtered into a second
     * list before any of them is called, so a listener that changes the map while handling the
     * event does not affect this round.
     */
    private fun postValue(data: FlowerEventData) {
        // Setting value directly requires the main thread; forever observers run inside this call,
        // before any separate sees the data.
        flowerEventData.value = data
        flowerEventSeparateMap.values.toList().also {
            LogTracer.i { "$NAME -> postValue -> flowerEventMapSize : ${it.size}" }
            val separates = ArrayList<FlowerEventSeparate?>()
            it.forEach { item ->
                if (item?.state !== Lifecycle.State.DESTROYED) {
                    separates.add(item)
                }
            }
            separates.forEach { item ->
                item?.postValue(data)
            }
        }
    }

    fun postValue(actionType: FlowerAction, tag: String = "", extra: Bundle = Bundle()) {
        when (actionType) {
            // These two actions post synchronously on the caller's thread, so callers must already
            // be on the main thread.
            FlowerAction.ACTION_NAME_EXCHANGE_EVENT_COMPLETED,
            FlowerAction.ACTION_NAME_ACTIVITY_LIFECYCLE -> {
                postValue(FlowerEventData(action = actionType, tag = tag, extras = extra))
            }
            // Marks the login unverified before posting. The extra argument is not forwarded for
            // this action.
            FlowerAction.ACTION_NAME_UNAUTHORIZED -> {
                if (isUnAuthorizedEventSend.not()) {
                    isUnAuthorizedEventSend = true
                    CashButtonSetting.updateLoginVerified(isVerify = false)
                    // Launching on Main keeps the value set on the main thread. The flag clears
                    // after the delay: events at 0 s, 30 s and 61 s deliver the first and third
                    // only.
                    CoroutineScope(Dispatchers.Main).launch {
                        postValue(FlowerEventData(action = actionType, tag = tag))
                        delay(60_000)
                        isUnAuthorizedEventSend = false
                    }
                }
            }
            else -> {
                // Every other action is posted from its own Main coroutine, so it may arrive after
                // the caller returns. The trailing delay holds back nothing else.
                CoroutineScope(Dispatchers.Main).launch {
                    postValue(FlowerEventData(action = actionType, tag = tag, extras = extra))
                    delay(250)
                }
            }
        }
    }
    //endregion

    //region foreverObserver
    private fun makeObserver(observeTag: String, eventListener: FlowerEventListener): Observer<FlowerEventData> {
        // The observer captures its tag and listener, and every delivered event goes through
        // dataObserver with them.
        return Observer { data ->
            dataObserver(data, observeTag, eventListener)
        }
    }

    /**
     * observeTag is used only for logging here; the ON_DESTROY cleanup below removes the observer
     * named by the event's tag, not this one.
     */
    private fun dataObserver(data: FlowerEventData, observeTag: String, eventListener: FlowerEventListener) {
        LogTracer.i { "$NAME -> dataObserver -> action: ${data.action}, tag: ${data.tag}, observeTag: $observeTag" }
        when (data.action) {
            FlowerAction.ACTION_NAME_POST_APP_PAUSED -> {
                val isAllow = data.extras.getBoolean(FLOWER_EXTRA_NAME_POST_APP_PAUSED_DATA, false)
                LogTracer.i { "$NAME -> dataObserver -> ACTION_NAME_POST_APP_PAUSED -> isAllow: $isAllow" }
                eventListener.onAction(action = data.action, extras = Bundle().apply {
                    putParcelable("parcel:flow-post-app-paused-parcel", FlowPostAppPausedParcel(isAllow))
                })
            }
            FlowerAction.ACTION_NAME_EXCHANGE_EVENT_COMPLETED -> {
                // A missing success flag is false and a missing message becomes an empty string.
                val isSuccess: Boolean = data.extras.getBoolean("Flower:extra-exchange-completed", false)
                val errorMessage: String = data.extras.getString("Flower:extra-exchange-completed:message") ?: ""
                LogTracer.i { "$NAME -> dataObserver -> ACTION_NAME_EXCHANGE_EVENT_COMPLETED -> isSuccess: $isSuccess, errorMessage: $errorMessage" }
                eventListener.onAction(action = data.action, extras = Bundle().apply {
                    putParcelable("parcel:flow-exchange-event-completed-parcel", FlowExchangeEventCompletedParcel(isSuccess, errorMessage))
                })
            }
            // Nothing is delivered unless the lifecycle string extra is present. The listener gets
            // the parsed screen id and event name, and only after that, on ON_DESTROY, the forever
            // observer under data.tag is cleared.
            FlowerAction.ACTION_NAME_ACTIVITY_LIFECYCLE -> {
                printExtraLog(data)
                data.extras.getString(FLOWER_EXTRA_NAME_LIFE_CYCLE_DATA)?.also { extra ->
                    val lifeCycleData = LifeCycleData()
                    lifeCycleData.parsing(extra)
                    val screenId = lifeCycleData.activityTag
                    val lifeCycleEvent = lifeCycleData.lifeCycleEvent
                    eventListener.onAction(action = data.action, extras = Bundle().apply {
                        putParcelable("flow-parcel:activity-lifecycle-parcel", FlowActivityLifecycleParcel(screenId, lifeCycleEvent))
                    })
                    // The parsed event is compared with the enum name as a string, so only the
                    // exact text "ON_DESTROY" triggers the cleanup.
                    if (lifeCycleEvent == Lifecycle.Event.ON_DESTROY.name) {
                        clearForeverObserver(data.tag)
                    }
                }
            }
            // This and the following plain actions carry only the action, with an empty Bundle.
            FlowerAction.ACTION_NAME_UNAUTHORIZED -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_COIN_UPDATE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_CASH_UPDATE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_CONFIG_UPDATE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            // All three ticket actions send the same parcel, read from AppDataStore when the event
            // is delivered rather than from the event's extras.
            FlowerAction.ACTION_NAME_TICKET_QUANTITY,
            FlowerAction.ACTION_NAME_TICKET_CONDITION,
            FlowerAction.ACTION_NAME_RV_TICKET_CONDITION -> {
                eventListener.onAction(action = data.action, extras = Bundle().apply {
                    putParcelable(
                        "parcel:flow-rv-ticket-condition-parcel", FlowRvTicketConditionParcel(
                            receivableCount = AppDataStore.TicketCondition.receivableCount,
                            receivableRvCount = AppDataStore.RvTicketCondition.receivableCount,
                            quantity = AppDataStore.Ticket.quantity,
                        )
                    )
                })
            }
            FlowerAction.ACTION_NAME_PROFILE_UPDATE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_OFFERWALL_LIST_UPDATE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_MENU_ON_MARK -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_CASH_BUTTON_DISMISS -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_WITHDRAW -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_SIGN_UP -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_INSPECTION -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_NOTIFY_TIPS -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_NEED_PHONE_VERIFICATION -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_FORBIDDEN -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_CASH_BOX_AVAILABLE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_CASH_BOX_SHOW_TIPS -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_POP_POP_BOX_AVAILABLE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_POP_POP_BOX_SHOW_TIPS -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_ATTENDANCE_BOX_AVAILABLE -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_ATTENDANCE_BOX_SHOW_TIPS -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_ATTENDANCE_GUIDE_DISMISS -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            FlowerAction.ACTION_NAME_CASH_POP_TOTAL_REWARD -> {
                eventListener.onAction(action = data.action, extras = Bundle())
            }
            else -> {
                // nothing to do
            }
        }
    }

    /**
     * Each key is prepended, so keys a="1" then b="2" give "b:2, a:1, ". Values that are not
     * strings show as null.
     */
    private fun printExtraLog(data: FlowerEventData) {
        var extra = ""
        data.extras.keySet().forEach { key ->
            extra = "$key:${data.extras.getString(key)}, $extra"
        }
        if (extra.isBlank().not()) {
            LogTracer.i { "$NAME -> dataObserver extra: $extra" }
        }
    }

    //region forever
    private val eventObserverMap = HashMap<String, Observer<FlowerEventData>?>()
    /**
     * The tag is the context's class name, so two instances of one class share a slot and the
     * later registration replaces the earlier one.
     */
    fun addForeverObserver(context: Context, eventListener: FlowerEventListener) {
        val observeTag = context::class.java.name
        addForeverObserver(observeTag, eventListener)
    }

    /**
     * Clearing first means that re-adding the same tag removes the old observer instead of leaving
     * two observers on the LiveData.
     */
    fun addForeverObserver(tag: String, eventListener: FlowerEventListener) {
        val observer = makeObserver(tag, eventListener)
        clearForeverObserver(tag)
        eventObserverMap.put(tag, observer)
        foreverObserveData.observeForever(observer)
        LogTracer.i { "$NAME -> addForeverObserver -> size : ${eventObserverMap.size}" }
    }

    fun clearForeverObserver(context: Context) {
        val observeTag = context::class.java.name
        clearForeverObserver(observeTag)
    }

    /**
     * The key is kept with a null value rather than removed, so the logged size also counts tags
     * that were cleared.
     */
    fun clearForeverObserver(tag: String) {
        eventObserverMap[tag]?.let {
            foreverObserveData.removeObserver(it)
        }
        eventObserverMap.put(tag, null)
        LogTracer.i { "$NAME -> clearForeverObserver -> size : ${eventObserverMap.size}" }
    }

    /**
     * Unlike clearForeverObserver, this removes the keys too, leaving the map empty.
     */
    fun clearAllForeverObserver() {
        eventObserverMap.values.forEach {
            it?.also { observer ->
                foreverObserveData.removeObserver(observer)
            }
        }
        eventObserverMap.clear()
    }
    //endregion

    //region activity
    private val flowerEventSeparateMap = HashMap<String, FlowerEventSeparate?>()

    /**
     * Casting to LifecycleOwner fails for an activity that is not one. The separate receives data
     * only from the private postValue loop, and an existing entry for the same class is
     * overwritten.
     */
    fun addObserveActivity(activity: Activity, eventListener: FlowerEventListener) {
        val observeTag = activity::class.java.name
        val observer = makeObserver(observeTag, eventListener)
        val flowerEventSeparate = FlowerEventSeparate().also {
            it.observe((activity as LifecycleOwner), observer)
        }
        flowerEventSeparateMap.put(observeTag, flowerEventSeparate)
        LogTracer.i { "$NAME -> addObserveActivity -> size : ${flowerEventSeparateMap.size}" }
    }

    /**
     * Storing null makes postValue skip this class from now on. The separate's own observer
     * registration is not removed here.
     */
    fun clearObserveActivity(activity: Activity) {
        val observeTag = activity::class.java.name
        flowerEventSeparateMap.put(observeTag, null)
        LogTracer.i { "$NAME -> clearObserveActivity -> size : ${flowerEventSeparateMap.size}" }
    }
    //endregion
    //endregion
}

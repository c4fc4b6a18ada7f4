/*
 * Turns an ad's tracking URLs into one-shot event lists. The secondary constructor subscribes a
 * send of each non-empty rendered, viewable and hide URL list to its matching
 * ClosableObserverList, while click URLs stay a plain list. Calling notifyObservers on one of
 * these lists runs its subscribers and then closes it, so that event sends its URLs on the first
 * notify only. Later subscribes to it are refused. Each subscription returns a Disposable that
 * removes just that one observer.
 */
package com.kakao.adfit.tracking

import android.content.Context
import com.kakao.adfit.lifecycle.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

internal class TrackerSet(
    val clickTrackers: List<String>
) {

    val renderedTrackers: ClosableObserverList = ClosableObserverList()
    private val exposeTrackers: ClosableObserverList = ClosableObserverList()
    val viewableTrackers: ClosableObserverList = ClosableObserverList()
    val hideTrackers: ClosableObserverList = ClosableObserverList()
    val observers: ObserverList = ObserverList()

    @JvmOverloads
    constructor(context: Context, ad: TrackerSource, timestamps: TrackerTimestamps? = null) :
            this(context, ad.getEvents(), timestamps)

    constructor(context: Context, tracker: TrackerEvents, timestamps: TrackerTimestamps?) :
            this(tracker.clickUrls) {
        // The lambdas below capture only the application context, so they do not hold on to the
        // Context the caller passed in.
        val context = context.applicationContext
        // An empty URL list gets no subscriber, so firing that event sends nothing.
        tracker.renderedUrls
            .takeIf { it.isNotEmpty() }
            ?.let { urls ->
                renderedTrackers.subscribe {
                    TrackerSender.from(context).send(urls)
                }
            }
        tracker.viewableUrls
            .takeIf { it.isNotEmpty() }
            ?.let { urls ->
                viewableTrackers.subscribe {
                    TrackerSender.from(context).send(urls)
                }
            }
        tracker.hideUrls
            .takeIf { it.isNotEmpty() }
            ?.let { urls ->
                hideTrackers.subscribe {
                    TrackerSender.from(context).send(urls)
                }
            }
    }

    internal open class ObserverList {

        /**
         * Null marks the list as closed, and after that every add, remove and notify is a no-op.
         * The copy-on-write list lets observers be added or removed while notifyObservers is
         * iterating.
         */
        private var subscribers: CopyOnWriteArrayList<() -> Unit>? = CopyOnWriteArrayList<() -> Unit>()

        fun isClosed() = subscribers == null

        private fun addObserver(observer: () -> Unit): Boolean {
            return if (isClosed()) {
                false
            } else {
                subscribers!!.add(observer)
                true
            }
        }

        private fun removeObserver(observer: () -> Unit): Boolean {
            return if (isClosed()) {
                false
            } else {
                // This removes one entry equal to the lambda, so a lambda subscribed twice stays
                // until both of its subscriptions are disposed.
                subscribers!!.remove(observer)
                true
            }
        }

        /**
         * On a closed list the observer is not added and a no-op Disposable is returned. Otherwise
         * the subscription reaches the list through a mutable holder that it clears on dispose.
         */
        fun subscribe(observer: () -> Unit): Disposable {
            if (!addObserver(observer)) return Disposable.noOp
            val self = Ref.ObjectRef<ObserverList?>()
            self.element = this
            return ObserverSubscription(self, observer)
        }

        /**
         * Observers run in the order they subscribed.
         */
        open fun notifyObservers() {
            if (isClosed()) return
            subscribers!!.forEach { it() }
        }

        fun close() {
            subscribers = null
        }

        // Removes the observer from its list once and then drops the reference to the list
        private class ObserverSubscription(
            private val ref: Ref.ObjectRef<ObserverList?>,
            private val observer: () -> Unit
        ) : Disposable {

            private var disposed: Boolean = false

            val isDisposed: Boolean
                get() = disposed

            /**
             * Calls after the first return at once. The holder is cleared even when it was already
             * empty.
             */
            override fun dispose() {
                if (isDisposed) return
                disposed = true
                ref.element?.let {
                    it.removeObserver(observer)
                }.also {
                    ref.element = null
                }
            }

        }
    }

    /**
     * Closing right after notifying means observers run on the first notify only and every later
     * subscribe gets the no-op Disposable.
     */
    internal class ClosableObserverList : ObserverList() {
        override fun notifyObservers() {
            super.notifyObservers()
            close()
        }
    }
}

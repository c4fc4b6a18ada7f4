/*
 * Wraps PublisherDataBehavior.Publisher so a caller can run publisher initialization with an id,
 * an app key and an AAID. The single method forwards these to the lazily built behavior and passes
 * its result and the caller's callback to the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.publisher

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.publisher.PublisherDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.publisher.entity.PublisherData

internal object PublisherInteractor {

    class Publisher internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        private val behavior by lazy {
            PublisherDataBehavior.Publisher(behaviorContext)
        }

        fun retrieveInitialize(
            publisherID: String,
            publisherAppKey: String,
            publisherAAID: String,
            response: (InteractDataResult<PublisherData>) -> Unit,
        ) {
            // The three identifiers are forwarded in declaration order without validation, so
            // arguments swapped at the call site would not be caught here.
            behavior.retrieveInitializer.invoke(
                publisherID, publisherAppKey, publisherAAID
            ) {
                sendResponse(behaviorResult = it, responseResult = response)
            }
        }
    }
}

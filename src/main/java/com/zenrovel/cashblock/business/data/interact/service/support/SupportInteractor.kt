/*
 * Wraps support features in three interactors: reward contact inquiries, notices and popup
 * notices. Each interactor is bound to its own data behavior. Every method forwards its arguments
 * unchanged to the matching behavior call and routes the behavior's result through sendResponse to
 * the caller's callback. Each class creates its behavior from behaviorContext on first use and
 * reuses it afterwards. The three classes share no state with each other.
 */
package com.zenrovel.cashblock.business.data.interact.service.support

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.SupportDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.support.entity.NoticeData
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData

object SupportInteractor {
    internal class Contact(
        context: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        private val behavior: SupportDataBehavior.Contact by lazy {
            SupportDataBehavior.Contact(behaviorContext)
        }

        /**
         * Only advertiseId and deviceAdid are required. Every other field defaults to null and is
         * passed on as null, so callers can name just the fields they set. The call completes with
         * Unit, which reports only the outcome.
         */
        fun postContactReward(
            contactId: String? = null,
            advertiseId: String,
            title: String? = null,
            contents: String? = null,
            state: Int? = null,
            resultMsgType: Int? = null,
            deviceId: String? = null,
            deviceAdid: String,
            phone: String? = null,
            userName: String? = null,
            response: (InteractDataResult<Unit>) -> Unit
        ) {
            behavior.postContactReward(
                contactId,
                advertiseId,
                title,
                contents,
                state,
                resultMsgType,
                deviceId,
                deviceAdid,
                phone,
                userName
            ) { result ->
                sendResponse(result, response)
            }
        }

        /**
         * Despite its name, this asks the behavior for the contact require message of the given
         * advertisement.
         */
        fun retrieveContactRewardInfo(advertiseId: String, response: (InteractDataResult<RewardContactRequireMessageData>) -> Unit) {
            behavior.retrieveContactRequireMessage(advertiseId) { result ->
                sendResponse(result, response)
            }
        }

        fun retrieveContactRewardList(response: (InteractDataResult<List<RewardContactRewardData>>) -> Unit) {
            behavior.retrieveContactRewardList { result ->
                sendResponse(result, response)
            }
        }
    }

    internal class Notice(
        context: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        private val behavior: SupportDataBehavior.Notice by lazy {
            SupportDataBehavior.Notice(behaviorContext)
        }

        fun retrieveNotice(noticeId: String, response: (InteractDataResult<NoticeData>) -> Unit) {
            behavior.retrieveNotice(noticeId) { result ->
                sendResponse(result, response)
            }
        }

        /**
         * Paging defaults to the first 50 notices (offset 0, limit 50). Both values are passed to
         * the behavior unchanged, and nothing here checks for negative or zero values.
         */
        fun retrieveNoticeList(
            offset: Int = 0,
            limit: Int = 50,
            response: (InteractDataResult<List<NoticeData>>) -> Unit
        ) {
            behavior.retrieveNoticeList(offset, limit) { result ->
                sendResponse(result, response)
            }
        }
    }

    internal class Popups(
        context: Context,
        blockConfig: IBlockConfig
    ) : InteractDataContract(context, blockConfig) {

        /**
         * Created on the first retrievePopups call and kept for the life of this interactor.
         */
        private val behavior: SupportDataBehavior.Popups by lazy {
            SupportDataBehavior.Popups(behaviorContext)
        }

        fun retrievePopups(response: (InteractDataResult<List<PopupNoticeData>>) -> Unit) {
            behavior.retrievePopups { result ->
                sendResponse(result, response)
            }
        }

    }

}

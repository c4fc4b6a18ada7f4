/*
 * Groups support-related contract objects into three holders, Contact, Notice and Popups, each
 * built from one BehaviorContext. Every property creates its contract on first access through lazy
 * and returns that same instance afterwards, so all contracts of a holder share the context it was
 * given.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.PostContactReward
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.RetrieveContactRequireMessage
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact.RetrieveContactRewardList
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice.RetrieveNotice
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.notice.RetrieveNoticeList
import com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup.RetrievePopups

internal object SupportDataBehavior {
    
    /**
     * Exposes the contact contracts; none of them is constructed until its property is first read.
     */
    class Contact(private val behaviorContext: BehaviorContext) {
        
        val retrieveContactRequireMessage: RetrieveContactRequireMessage by lazy {
            RetrieveContactRequireMessage(behaviorContext)
        }
        
        val retrieveContactRewardList: RetrieveContactRewardList by lazy {
            RetrieveContactRewardList(behaviorContext)
        }
        
        val postContactReward: PostContactReward by lazy {
            PostContactReward(behaviorContext)
        }
    }
    
    /**
     * Holds the notice list and single-notice contracts, each created lazily from the shared
     * context.
     */
    class Notice(private val behaviorContext: BehaviorContext) {
        
        val retrieveNoticeList: RetrieveNoticeList by lazy {
            RetrieveNoticeList(behaviorContext)
        }
        
        val retrieveNotice: RetrieveNotice by lazy {
            RetrieveNotice(behaviorContext)
        }
    }
    
    class Popups(private val behaviorContext: BehaviorContext) {
        
        /**
         * lazy uses its default synchronized mode, so concurrent first reads still produce a
         * single RetrievePopups.
         */
        val retrievePopups: RetrievePopups by lazy {
            RetrievePopups(behaviorContext)
        }
    }
}

/*
 * Turns a Joda DateTime into a feed timestamp label. Instants more than 48 hours in the past get
 * an absolute date pattern, and anything else gets a relative label from the period between now
 * and the instant. The short variant differs only in leaving time of day out of absolute dates.
 */
package com.zenrovel.cashblock.domain.support.extension

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.base.AbstractInstant

val DateTime.toFeedTime: String
    get() {
        if (this.millis < DateTime().minusDays(2).millis) {
            return this.toString("yyyy.MM.dd HH:mm")
        }
        return try {
            val now: AbstractInstant = DateTime()
            val period = when {
                // Ordering the endpoints keeps the period non-negative, so instants after now are
                // measured the same way.
                now.isAfter(this) -> Period(this, now)
                else -> Period(now, this)
            }
            // For example, 90 minutes ago gives 0 days, 5400 seconds and 90 minutes, so 1 hour and
            // "1시간 전". 30 hours ago gives 1 day and the "어제" label.
            when (period.toStandardDays().days) {
                0 -> {
                    when {
                        period.toStandardSeconds().seconds < 60 -> "방금"
                        period.toStandardMinutes().minutes < 60 -> "${period.toStandardMinutes().minutes}분 전"
                        period.toStandardHours().hours < 24 -> "${period.toStandardHours().hours}시간 전"
                        else -> ""
                    }
                }
                1 -> {
                    "어제 ".plus(this.toString("HH:mm"))
                }
                else -> this.toString("yyyy.MM.dd HH:mm")
            }
        } catch (e: Exception) {
            // Converting a period with month or year fields to standard days throws, which lands
            // here and falls back to the absolute pattern.
            this.toString("yyyy.MM.dd HH:mm")
        }
    }

val DateTime.toFeedTimeShort: String
    get() {
        if (this.millis < DateTime().minusDays(2).millis) {
            return this.toString("yyyy.MM.dd")
        }
        return try {
            val now: AbstractInstant = DateTime()
            val period = when {
                now.isAfter(this) -> Period(this, now)
                else -> Period(now, this)
            }
            when (period.toStandardDays().days) {
                0 -> {
                    when {
                        period.toStandardSeconds().seconds < 60 -> "방금"
                        period.toStandardMinutes().minutes < 60 -> "${period.toStandardMinutes().minutes}분 전"
                        period.toStandardHours().hours < 24 -> "${period.toStandardHours().hours}시간 전"
                        else -> ""
                    }
                }
                1 -> {
                    "어제 ".plus(this.toString("HH:mm"))
                }
                else -> this.toString("yyyy.MM.dd")
            }
        } catch (e: Exception) {
            this.toString("yyyy.MM.dd")
        }
    }

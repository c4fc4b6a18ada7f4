/*
 * Names two identifier choices, USER_ID and ADID, with no further data attached.
 */
package io.selvedex.sdk.domain.model;

public enum ActionHistoryIdType { USER_ID, ADID }

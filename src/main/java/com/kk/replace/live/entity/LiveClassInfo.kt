/*
 * Serializable model for one live class, filled from the class-list response and read by the list
 * adapter for display.
 */
package com.kk.replace.live.entity

import com.kk.replace.network.ApiBase

class LiveClassInfo : ApiBase() {
    var id: Long = 0
    var roomId: String? = null
    var courseId: Long = 0
    var uuid: String? = null
    var name: String? = null
    var keyword: String? = null
    var coverUrl: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var startTimeStr: String? = null
    var coach: String? = null
    var coachListStrs: String? = null
    var consumeKcal: String? = null
    var level: String? = null
    /**
     * The adapter treats 1 as one state and any other value as the other.
     */
    var state = 0
}

/*
 * Serializable model for one day entry in the day list.
 */
package com.kk.replace.live.entity

import com.kk.replace.network.ApiBase

class LiveDate : ApiBase() {
    var dayStr: String? = null
    var weekStr: String? = null
    var dayStrTitle: String? = null
    var weekStrTitle: String? = null
}

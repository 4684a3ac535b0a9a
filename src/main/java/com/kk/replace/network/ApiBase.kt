/*
 * Empty Serializable base type shared by the response entities.
 */
package com.kk.replace.network

import java.io.Serializable

open class ApiBase : Serializable

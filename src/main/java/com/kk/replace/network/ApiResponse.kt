/*
 * Wraps every request outcome in one type. It holds a successful body, an empty-body message,
 * error-body text, or a thrown exception.
 */
package com.kk.replace.network

import retrofit2.Response

open class ApiResponse<T>(var code: Int = -1,
                          private var message: String? = null,
                          var data:T? = null,
                          var throwable: Throwable? = null){

    companion object{
        fun <T>create(response: Response<T>):ApiResponse<T>{
            return when{
                response.isSuccessful ->{
                    val body = response.body()
                    //204沒有响应体
                    when{
                        body == null || response.code() == 204-> ApiResponse(message = "数据为空")
                        else-> body as ApiResponse<T>
                    }
                }
                else->{
                    val body = response.errorBody()
                    var string = body?.string()
                    // Falls back to the HTTP reason phrase when the error body is empty or
                    // missing.
                    string = if(string.isNullOrEmpty()) response.message() else string
                    ApiResponse(message = string)
                }
            }
        }

        fun <T>create(throwable: Throwable):ApiResponse<T>{
            return ApiResponse(throwable = throwable)
        }
    }
    fun msg():String{
        // Prefers message, then the throwable's text. Otherwise it uses the code, e.g. the default
        // -1 gives the text ending in -1.
        return message?: this.throwable?.message?: "未知异常："+this.code
    }
    //业务成功
    fun success() = this.code == 200
}

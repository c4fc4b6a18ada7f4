// Stand-in for the Kakao AdFit SDK's subscription handle (the AdFit SDK is not served by any registry).
package com.kakao.adfit.lifecycle

interface Disposable {
    fun dispose()

    companion object {
        val noOp: Disposable = object : Disposable {
            override fun dispose() {}
        }
    }
}

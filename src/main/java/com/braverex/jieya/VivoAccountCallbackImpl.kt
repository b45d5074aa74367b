/*
 * Answers the vivo union SDK's account events by logging them; no login state is kept, and the
 * auth token is never written out.
 */
package com.braverex.jieya

import com.vivo.unionsdk.open.VivoAccountCallback

class VivoAccountCallbackImpl : VivoAccountCallback {
    override fun onVivoAccountLogin(name: String, openId: String, authToken: String) {
        MyLog.info("vivo 登录成功: $name, openId: $openId")
    }

    override fun onVivoAccountLogout(code: Int) {
        MyLog.info("vivo 退出登录: $code")
    }

    override fun onVivoAccountLoginCancel() {
        MyLog.info("vivo 取消登录")
    }
}

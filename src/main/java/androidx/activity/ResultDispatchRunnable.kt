/*
 * Delivers a result already held in resultHolder for request code index. owner's maps turn the
 * code into a key and the key into a callback. The value then goes to that callback, or is stored
 * in parsedPendingResults when no callback is set.
 */
package androidx.activity

import app.activity.result.ResultContract
import androidx.activity.result.ActivityResultCallback
import result.ResultRegistry

/**
 * 把同步得到的结果分发给已注册回调的任务
 */
class ResultDispatchRunnable(
    @JvmField val owner: ResultRegistry,
    @JvmField val index: Int,
    @JvmField val resultHolder: ResultContract.SynchronousResult<*>
) : Runnable {

    override fun run() {
        val result: Any? = resultHolder.value
        val key = owner.requestCodeToKey[index] as String?
        if (key != null) {
            val callbackAndContract = owner.keyToCallback[key] as ResultRegistry.CallbackAndContract?
            if (callbackAndContract?.callback == null) {
                // 还没有回调：先存为待处理结果
                owner.pendingResults.remove(key)
                owner.parsedPendingResults[key] = result
            } else {
                @Suppress("UNCHECKED_CAST")
                val callback = callbackAndContract.callback as ActivityResultCallback<Any?>
                // Removing the key from launchedKeys means each launch is answered at most once; a
                // key that was never launched gets nothing.
                if (owner.launchedKeys.remove(key)) {
                    callback.onActivityResult(result)
                }
            }
        }
    }
}

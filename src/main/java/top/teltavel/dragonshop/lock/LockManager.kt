/*
 * Caches one lock per name, choosing Redis-backed if WcpeLibCommon has Redis when first requested,
 * else in-memory.
 */
package top.teltavel.dragonshop.lock

import top.teltavel.wcpelib.common.WcpeLibCommon

object LockManager {
    private val lockMap = linkedMapOf<String, ILock>()

    @JvmStatic
    fun getLock(lockName: String): ILock {
        return lockMap.computeIfAbsent(lockName) {
            WcpeLibCommon.redis?.let { RedisLock(lockName, it) } ?: MemoryLock(lockName)
        }
    }
}

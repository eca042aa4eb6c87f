/*
 * Stores lock times in Redis under DragonShopLock:name:key; a missing or non-numeric value reads
 * as -1.
 */
package top.teltavel.dragonshop.lock

import top.teltavel.wcpelib.common.redis.Redis

class RedisLock(private val name: String, private val redis: Redis) : ILock {
    override fun getName(): String = name

    override fun getLockTime(key: String): Long {
        return redis.resourceProxy.use {
            it.get("DragonShopLock:${name}:${key}")?.toLongOrNull() ?: -1L
        }
    }

    override fun lock(key: String): Boolean {
        return redis.resourceProxy.use {
            // SETNX writes only when the key is absent, so locking a held key returns false until
            // release deletes it.
            it.setnx("DragonShopLock:${name}:${key}", System.currentTimeMillis().toString()) == 1L
        }
    }

    override fun release(key: String): Boolean {
        return redis.resourceProxy.use {
            it.del("DragonShopLock:${name}:${key}") > 0
        }
    }
}

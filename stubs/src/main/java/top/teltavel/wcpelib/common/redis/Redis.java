/* 替身: WcpeLib 的 Redis 连接池; resourceProxy 取出的 Jedis 用后关闭即归还 */
package top.teltavel.wcpelib.common.redis;

import java.net.URI;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class Redis {
    private final JedisPool pool;

    public Redis(String url) {
        pool = new JedisPool(URI.create(url));
    }

    public Jedis getResourceProxy() {
        return pool.getResource();
    }
}

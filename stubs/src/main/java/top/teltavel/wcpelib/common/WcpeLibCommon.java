/* 替身: WcpeLib 的公共连接, 由环境变量设置; 未设置时为 null */
package top.teltavel.wcpelib.common;

import java.util.Map;

import top.teltavel.wcpelib.common.mybatis.Mybatis;
import top.teltavel.wcpelib.common.redis.Redis;

public final class WcpeLibCommon {
    public static Mybatis mybatis;
    public static Redis redis;

    public static void enable(Map<String, String> settings) {
        String url = settings.get("WCPELIB_MYSQL_URL");
        mybatis = url == null ? null
                : new Mybatis(url, settings.get("WCPELIB_MYSQL_USER"), settings.get("WCPELIB_MYSQL_PASSWORD"));
        String redisUrl = settings.get("WCPELIB_REDIS_URL");
        redis = redisUrl == null ? null : new Redis(redisUrl);
    }
}

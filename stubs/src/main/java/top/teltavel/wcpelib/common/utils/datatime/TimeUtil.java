/* 替身: WcpeLib 时间工具, 使用系统时区 */
package top.teltavel.wcpelib.common.utils.datatime;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class TimeUtil {
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static long getStamp(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static String stampToTime(Long stamp) {
        return FORMAT.format(Instant.ofEpochMilli(stamp).atZone(ZoneId.systemDefault()));
    }
}

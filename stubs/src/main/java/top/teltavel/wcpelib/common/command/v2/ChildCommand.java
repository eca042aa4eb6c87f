/* 替身: WcpeLib 子命令注解; 方法的参数为发送者, 参数类型为 Player 时仅限玩家 */
package top.teltavel.wcpelib.common.command.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ChildCommand {
    String value();
}

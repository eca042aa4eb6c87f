/* 替身: WcpeLib 父命令注解, 值为命令名 */
package top.teltavel.wcpelib.common.command.v2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParentCommand {
    String value();
}

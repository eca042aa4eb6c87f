/* 替身: DragonCoreGui 组件动作 */
package top.teltavel.dragoncoregui.compose;

public enum DragonCoreComposeAction {
    CLICK
}

/* 替身: Vault 交易结果 */
package net.milkbowl.vault.economy;

public record EconomyResponse(double amount, double balance, boolean transactionSuccess) {
}

/*
 * Starts a Server in a fresh temporary folder, using settings built from the defaults plus the
 * constructor's pairs. Everything the server prints is captured in a byte buffer and handed back
 * per start and per command. sql opens its own JDBC connection to the same database, with the same
 * credentials, to prepare and inspect tables.
 */
package top.teltavel.dragonshop

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.sql.DriverManager

import org.bukkit.Server

/**
 * 测试用: 在临时文件夹中启动替身服务器 (按 plugin.yml 加载 DragonShop), 连接本机的测试数据库
 */
class TestServer(vararg settings: Pair<String, String?>) {
    private val buffer = ByteArrayOutputStream()
    val folder: File = Files.createTempDirectory("dragonshop").toFile()
    /**
     * Pairs given later replace defaults with the same key, and a null value removes the key
     * entirely.
     */
    val server = Server(folder, (defaults + settings).mapNotNull { (k, v) -> v?.let { k to it } }.toMap(), PrintStream(buffer, true, Charsets.UTF_8))
    val startOutput: String

    init {
        server.start()
        // Taken right after start, so later run calls see only their own output.
        startOutput = take()
    }

    /** 执行一行控制台输入, 返回服务器打印的内容 */
    fun run(line: String): String {
        server.run(line)
        return take()
    }

    /**
     * Reads and then clears the buffer, so each call returns only what was printed since the last
     * one.
     */
    private fun take(): String = buffer.toString(Charsets.UTF_8).also { buffer.reset() }

    companion object {
        val mysqlUrl: String = System.getenv("TEST_MYSQL_URL") ?: "jdbc:mariadb://localhost:3306/dragonshop_test"
        val redisUrl: String = System.getenv("TEST_REDIS_URL") ?: "redis://localhost:6379"
        private val defaults = mapOf(
            "WCPELIB_MYSQL_URL" to mysqlUrl,
            "WCPELIB_MYSQL_USER" to "dragonshop",
            "WCPELIB_MYSQL_PASSWORD" to "dragonshop",
        )

        /** 在测试数据库中执行 SQL, 返回每行以 | 连接的列 */
        fun sql(query: String): List<String> = DriverManager.getConnection(mysqlUrl, "dragonshop", "dragonshop").use {
            it.createStatement().use { statement ->
                if (!statement.execute(query)) return emptyList()
                val result = statement.resultSet
                buildList {
                    // Column indexes start at 1; a SQL NULL is written as the text "null".
                    while (result.next()) add((1..result.metaData.columnCount).joinToString("|") { i -> result.getString(i) })
                }
            }
        }
    }
}

/*
 * Runs text as JavaScript through one shared engine, either as a whole or only inside ${...}
 * placeholders, whose results replace them.
 */
package top.teltavel.dragonshop.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.script.ScriptEngineManager

object JavaScriptUtil {

    private val scriptEngine = ScriptEngineManager().getEngineByName("js")

    /**
     * Content containing $, { or } is not matched, so nested placeholders stay untouched.
     */
    private val PLACEHOLDER_PATTERN = Pattern.compile("[\$][{]([^\${}]+)[}]")

    // Replaces every ${...} placeholder with the result of evaluating its content as JavaScript
    @JvmStatic
    fun matcherParse(text: String): String {
        var t = text
        val m = PLACEHOLDER_PATTERN.matcher(t)
        while (m.find()) {
            // Replaces every copy of this placeholder at once, and quoteReplacement keeps any $ or
            // \ in the result literal.
            t = Pattern.quote(m.group()).toRegex()
                .replace(t, Matcher.quoteReplacement(parse(m.group(1))))
        }
        return t
    }

    @JvmStatic
    fun parse(jsString: String): String {
        return scriptEngine.eval(jsString).toString()
    }


}

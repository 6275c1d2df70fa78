/*
 * Swaps known words in a message for their stored translations, and rewrites each web URL in a
 * text as a formatted string that names its host. translateMessage splits the message into tokens
 * and fetches the full translation list synchronously. It then replaces whole-word matches one key
 * at a time. translateUrls finds URLs with the platform pattern and reduces each to a host through
 * extractHost. Any exception in translateMessage returns whatever replacements were already made.
 */
package utils

import android.text.Html
import android.text.TextUtils
import android.util.Patterns
import data.AppDataManager
import models.Translation
import robj.readit.tomefree.R
import java.net.MalformedURLException
import java.net.URL

class MessageTranslator(
        private val dataManager: AppDataManager,
        private val stringResolver: StringProvider
) {

    private fun extractHost(url: String): String {
        try {
            var host = URL(url).host
            if (!TextUtils.isEmpty(host) && host.startsWith("www.")) {
                host = host.substring("www.".length)
            }
            return host
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return url
    }

    fun translateMessage(msg: String): String {
        var translatedMsg = msg
        try {
            // "Hi, there!" becomes "Hi  there ", which splits into "Hi", "there" and an empty
            // trailing token.
            val str = msg.replace("[!?,]".toRegex(), " ").split("\\s+".toRegex())
            // blockingFirst holds the calling thread until the first list is emitted.
            val allTranslations = dataManager.getAllTranslations().blockingFirst()

            for (key in str.iterator()) {
                val index = allTranslations.indexOf(Translation(key))
                if (index >= 0) {
                    // Replace only whole-word occurrences of the key
                    translatedMsg = translatedMsg.replace(("(?<!\\w)" +
                            Regex.escape(key) + "(?!\\w)").toRegex(),
                            Regex.escapeReplacement(allTranslations[index].translation))
                }
            }
            d.a.a.b_2.a("Translated to: $translatedMsg")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return translatedMsg
    }

    fun translateUrls(text: String?): String? {
        val value = StringBuffer()
        val pattern = Patterns.WEB_URL
        val urlMatcher = pattern.matcher(text)

        while (urlMatcher.find()) {
            val host = extractHost(urlMatcher.group(0))
            // quoteReplacement keeps any "$" or "\" in the formatted text literal instead of
            // treating it as a group reference.
            urlMatcher.appendReplacement(value, java.util.regex.Matcher.quoteReplacement(
                    stringResolver.getFormattedString(R.string.url_translation, host)))
        }
        urlMatcher.appendTail(value)
        // The resource text goes through Html.fromHtml, so markup and entities come out as plain
        // characters.
        return Html.fromHtml(value.toString()).toString()
    }

}

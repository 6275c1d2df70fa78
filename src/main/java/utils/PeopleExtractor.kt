/*
 * Turns the people listed in a notification's extras into androidx Person objects. The data source
 * depends on the SDK level that getSdkVersion reports. From API 28 each platform Person in the
 * people list is copied field by field. Below that, a single Person holding only a URI is built.
 * An absent extra gives an empty list.
 */
package utils

import android.annotation.TargetApi
import android.app.Notification
import android.os.Build
import android.os.Bundle
import androidx.core.app.Person

object PeopleExtractor {

    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getPeople(extras: Bundle): List<Person> {
        // Below API 28 the extras only carry person URI strings; the first is used
        return if (getSdkVersion() < 28) {
            getLegacyPeople(extras)
        } else {
            getPeopleList(extras)
        }
    }

    @TargetApi(28)
    private fun getPeopleList(extras: Bundle): List<Person> {
        val people = extras.get(Notification.EXTRA_PEOPLE_LIST)
        return if (people != null) {
            (people as ArrayList<android.app.Person>).map { person ->
                Person.Builder()
                        .setName(person.name)
                        .setUri(person.uri)
                        .setKey(person.key)
                        .setBot(person.isBot)
                        .setImportant(person.isImportant)
                        .build()
            }
        } else {
            emptyList()
        }
    }

    /**
     * The result carries only the first URI, with no name or key.
     */
    private fun getLegacyPeople(extras: Bundle): List<Person> {
        val uri = extras.getStringArray(Notification.EXTRA_PEOPLE)?.firstOrNull()
        return if (uri != null) {
            listOf(Person.Builder().setUri(uri).build())
        } else {
            emptyList()
        }
    }

}

/*
 * Pairs a name with a translation, which defaults to an empty string.
 */
package models

open class Translation {
  var name: String
    private set
  var translation: String
    private set

  constructor(name: String) : this(name, "")

  constructor(name: String, translation: String) {
    this.name = name
    this.translation = translation
  }

  override fun equals(other: Any?): Boolean {
    return (other as Translation).name.equals(name, ignoreCase = true)
  }

  override fun hashCode(): Int {
    var result = 0
    // Folding each character through upper and then lower case makes "Abc" and "aBC" hash alike,
    // matching the case-insensitive equals.
    for (c in name) result = 31 * result + Character.toLowerCase(Character.toUpperCase(c)).code
    return result
  }

  companion object
}

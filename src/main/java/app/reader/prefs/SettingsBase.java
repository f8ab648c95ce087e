/*
 * Empty abstract type with no members, taken by one ReaderSettings constructor.
 */
package app.reader.prefs;

public abstract class SettingsBase {
}

package app.settings;

/**
 * Parameter type of the ReaderSettings constructor used by its instance holder.
 */
public abstract class SettingsMarker {
}

package flags

import app.reader.prefs.ReaderSettings

/**
 * Whether the reader frames the pages with its own header and footer (54dp together): in every
 * page mode but the page curl (1), whose pages draw header and footer themselves.
 */
object ReaderFlags {
    fun isEnabled(): Boolean = ReaderSettings.getInstance().readPageMode() != 1
}

package app.coil

import android.net.Uri
import coil.request.Options
import android.content.res.Configuration
import coil.key.Keyer

class ResourceUriFetcher : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Resource URIs depend on the current configuration, so it is part of the key
        return if (data.scheme == "android.resource") {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other URIs do not vary with configuration, so the URI string alone is the key.
            data.toString()
        }
    }
}

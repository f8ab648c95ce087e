package app.coil

import android.net.Uri
import coil.request.uf5buf58uf49uf62_2
import coil.util.uf5euf50uf59uf66_2

class ResourceUriFetcher : Keyer<Uri> {

    override fun buildKey(data: Uri, options: uf5buf58uf49uf62_2): String {
        // Resource URIs depend on the current configuration, so it is part of the key
        return if (data.scheme == "android.resource") {
            "$data-${uf5euf50uf59uf66_2.ཛམཉར(options.ཚབནཀ().resources.configuration)}"
        } else {
            // Other URIs do not vary with configuration, so the URI string alone is the key.
            data.toString()
        }
    }
}

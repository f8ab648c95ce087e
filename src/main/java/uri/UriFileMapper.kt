/*
 * Lets Coil load images from local-disk Uris as File objects, and leaves asset and non-file Uris
 * to other handlers.
 */
package uri

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.map.Mapper
import java.io.File

class UriFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        // Returning null tells Coil that this mapper doesn't apply.
        if (!data.isLocalFile()) return null

        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            data.path?.let(::File)
        } else {
            // A URI without a scheme is taken as a literal path on disk.
            File(data.toString())
        }
    }

    fun Uri.isLocalFile(): Boolean {
        return !(scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset") &&
                (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                (path ?: "").startsWith('/') &&
                pathSegments.firstOrNull() != null
    }
}

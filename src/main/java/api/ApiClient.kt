package api

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.io.FileOutputStream

/**
 * Picks one image for an upload, from the album or the camera. register (or attach) must run
 * while the activity is being created; the picked image arrives at the callback as a Uri with its
 * source: 1 album, 2 camera.
 */
class ApiClient {
    private var albumLauncher: ActivityResultLauncher<String>? = null
    private var cameraLauncher: ActivityResultLauncher<Void?>? = null
    private var callback: ((Uri, Int?) -> Unit)? = null

    fun register(activity: ComponentActivity) {
        albumLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                callback?.invoke(uri, SOURCE_ALBUM)
            }
        }
        cameraLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) {
                callback?.invoke(saveToCache(activity, bitmap), SOURCE_CAMERA)
            }
        }
    }

    fun attach(activity: ComponentActivity) {
        register(activity)
    }

    fun setOnImageSelected(callback: (Uri, Int?) -> Unit) {
        this.callback = callback
    }

    fun setResultCallback(callback: (Uri, Int?) -> Unit) {
        this.callback = callback
    }

    fun openAlbum() {
        albumLauncher?.launch("image/*")
    }

    fun openGallery(activity: Activity) {
        openAlbum()
    }

    fun openCamera() {
        cameraLauncher?.launch(null)
    }

    fun openCamera(activity: Activity) {
        openCamera()
    }

    /**
     * The camera hands back a bitmap; it is written to the app's cache so it can be read as a file.
     */
    private fun saveToCache(activity: Activity, bitmap: Bitmap): Uri {
        val file = File(activity.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    companion object {
        const val SOURCE_ALBUM = 1
        const val SOURCE_CAMERA = 2
    }
}

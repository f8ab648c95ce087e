/*
 * Downloads a zip from a URL to external app data "res/res.zip" and unpacks it into a
 * "drawable_tmp" directory. It then moves the entries into "drawable", sets a "download_success"
 * flag in shared preferences and calls onSuccess. The work runs in a network coroutine scope. A
 * failed download ends it silently, and a failed unpack deletes the zip, so onSuccess runs only
 * after both steps succeed.
 */
package com.dalmerel.reader.base_ereader.utils_ereader

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.PathUtils
import com.drake.net.Get
import com.drake.net.utils.scopeNet
import java.io.File

object DownloadFileUtils {

    /**
     * 拷贝res文件到沙盒目录下
     */
    fun downloadRes(
        url: String,
        onSuccess: () -> Unit
    ) {
        scopeNet {
            val filePath =
                PathUtils.getExternalAppDataPath() + File.separator + "res"
            val file = FileUtils.createFile(filePath, "res.zip")
            try {
                Get<File>(url, tag = false) {
                    // 设置下载文件的路径
                    setDownloadDir(file.absolutePath)
                    setDownloadTempFile()
                }.await()
            } catch (e: Exception) {
                // This returns from the scope lambda only, so callers get no signal that the
                // download failed.
                return@scopeNet
            }

            // 解压文件
            try {
                val resPath = PathUtils.getExternalAppDataPath() + File.separator + "drawable"
                val tempPath = resPath + "_tmp"
                FileUtils.ensureDir(resPath)
                FileUtils.ensureDir(tempPath)
                // Clears entries left by an earlier run so that they are not moved along with the
                // new ones.
                FileUtils.deletePath(tempPath, false)
                val localZipFile = File(file.absolutePath)
                ZipUtils.unzipFile(localZipFile.absolutePath, tempPath)
                FileUtils.deletePath(resPath, false)
                File(tempPath).listFiles()?.forEach { it.renameTo(File(resPath, it.name)) }
                FileUtils.deleteFileOrDir(File(tempPath))
                SPUtils.getInstance().put("download_success", true)

                // 删除下载好的zip包
                FileUtils.deleteFileOrDir(localZipFile)
                onSuccess()
            } catch (e: Exception) {
                FileUtils.deleteFileOrDir(File(file.absolutePath))
            }
        }
    }

}

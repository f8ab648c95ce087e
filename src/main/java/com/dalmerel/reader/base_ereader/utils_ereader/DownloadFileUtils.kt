package com.dalmerel.reader.base_ereader.utils_ereader

import com.blankj.utilcode.util.uf4fuf40uf5auf51_2
import com.blankj.utilcode.util.uf50uf55uf66uf40_2
import com.blankj.utilcode.util.uf62uf44uf61uf54_2
import com.drake.net.Get
import com.drake.net.utils.ཧཚའན
import java.io.File

object DownloadFileUtils {

    /**
     * 拷贝res文件到沙盒目录下
     */
    fun downloadRes(
        url: String,
        onSuccess: () -> Unit
    ) {
        ཧཚའན {
            val filePath =
                uf62uf44uf61uf54_2.ཁའཡཛ() + File.separator + "res"
            val file = FileUtils.createFile(filePath, "res.zip")
            try {
                Get<File>(url, tag = false) {
                    // 设置下载文件的路径
                    ཚབནཀ(file.absolutePath)
                    ཞཐཙས()
                }.await()
            } catch (e: Exception) {
                // A failed download ends the whole block quietly, and onSuccess is not called.
                return@ཧཚའན
            }

            // 解压文件
            try {
                val resPath = uf62uf44uf61uf54_2.ཁའཡཛ() + File.separator + "drawable"
                FileUtils.ensureDir(resPath)
                // This empties the drawable directory but keeps the directory itself, so old files
                // do not mix with the new ones.
                FileUtils.deletePath(resPath, false)
                val localZipFile = File(file.absolutePath)
                uf50uf55uf66uf40_2.སཧཨཙ(localZipFile.absolutePath, resPath)
                uf4fuf40uf5auf51_2.སཧཨཙ().ཤཚཟཕ("download_success", true)

                // 删除下载好的zip包
                FileUtils.deleteFileOrDir(localZipFile)
                // This is reached only if the unzip and cleanup threw nothing. Any error is
                // swallowed and the callback is skipped.
                onSuccess()
            } catch (e: Exception) {
            }
        }
    }

}

/*
 * Wraps file removal and creation. deleteFileOrDir walks a tree depth first and removes each file
 * through deleteFile, which renames before deleting. deletePath, createFile and ensureDir add
 * existence checks around path strings.
 */
package com.dalmerel.reader.base_ereader.utils_ereader

import com.blankj.utilcode.util.FileUtils
import java.io.File

object FileUtils {

    /**
     * @param file 需要删除的文件或者目录
     * @param deleteSelf 是否删除自身
     */
    fun deleteFileOrDir(file: File, deleteSelf: Boolean = false): Boolean {
        var success = false
        if (file.isFile) {
            return deleteFile(file)
        }
        val files = file.listFiles() ?: return false
        if (files.isEmpty()) {
            if (deleteSelf) {
                success = true
            }
        } else {
            // 递归删除文件
            for (tmpFile in files) {
                deleteFileOrDir(tmpFile, deleteSelf)
                // The result is overwritten for each child, so only the last child decides it. An
                // emptied subdirectory is removed here even when deleteSelf is false.
                success = !tmpFile.exists() || deleteFile(tmpFile)
            }
        }
        if (deleteSelf) {
            success = deleteFile(file)
        }
        return success
    }

    fun deleteFile(file: File): Boolean {
        // Appends the current time in milliseconds, so "a.zip" becomes "a.zip" followed by digits.
        // If the rename fails, the new path does not exist and delete returns false.
        val someFile = File(file.absolutePath + System.currentTimeMillis())
        file.renameTo(someFile)
        return someFile.delete()
    }

    fun createFile(dirPath: String, fileName: String): File {
        FileUtils.createOrExistsDir(dirPath)
        FileUtils.createOrExistsFile("$dirPath/$fileName")
        return File("$dirPath/$fileName")
    }

    /**
     * 是否存在文件，不存在则直接创建
     */
    fun ensureDir(filePath: String): File {
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun deletePath(path: String, deleteSelf: Boolean = false): Boolean {
        val file = File(path)
        return if (file.exists()) {
            val isSuccess = deleteFileOrDir(file, deleteSelf)
            isSuccess
        } else false
    }
}

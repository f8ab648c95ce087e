/*
 * Copies a named skin file out of the app's assets "skins" folder into the skin directory that
 * SkinFileUtils provides. It then hands that path to the base class's loadSkinPath.
 */
package app.skin.loader;

import android.content.Context;

import skin.support.utils.SkinFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从 assets/skins 复制皮肤文件到皮肤目录后加载
 */
public class AssetResourceLoader extends AbstractResourceLoader {
    @Override
    public String getSkinFilePath(Context context, String skinPackageName) {
        return copyAssetToFile(context, skinPackageName);
    }

    public final String copyAssetToFile(Context context, String assetName) {
        // The target path is built before copying and returned whether or not the copy works.
        String filePath = new File(SkinFileUtils.getSkinDir(context), assetName).getAbsolutePath();
        try (InputStream is = context.getAssets().open("skins" + File.separator  + assetName);
             FileOutputStream fos = new FileOutputStream(filePath)) {
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the stream, and only count bytes are written because a
            // read may fill part of the buffer. A 2500-byte asset is copied as 1024, 1024 and 452
            // bytes.
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed. The path is still returned, and the base class's
            // skin-path check decides what happens next.
            new File(filePath).delete();
        }
        return filePath;
    }

    @Override
    public String getStringResource(Context context, String skinPackageName, int resId) {
        return null;
    }

    @Override
    public int getType() {
        // The value 0 sets this strategy apart from the others in this package, which use -1, 1
        // and 2.
        return 0;
    }

}

/*
 * Wraps a banner page whose root view is itself the image and exposes it as coverImage for
 * binding.
 */
package app.ereader.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CoverImageHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;

    public CoverImageHolder(@NonNull View itemView) {
        super(itemView);
        this.coverImage = (ImageView) itemView;
    }
}

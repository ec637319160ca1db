// Stand-in for the picture selector: no device gallery here. openPhoto lists the .png/.jpg/.jpeg files of a folder
// (system property "qswl.gallery", else the app's external files dir, else /tmp/qswl-gallery) in a dialog to tick,
// the current selection pre-ticked, at most maxSelectNum; OK hands the ticked files to the callback.
// externalPicturePreview shows one picked image in a dialog.
package com.luck.picture.lib.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionConfig config = new FunctionConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static void init(FunctionConfig config) {
        INSTANCE.config = config;
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    static File galleryDir(Context context) {
        String dir = System.getProperty("qswl.gallery");
        if (dir != null) return new File(dir);
        File external = context.getExternalFilesDir(null);
        return external != null ? external : new File("/tmp/qswl-gallery");
    }

    /**
     * The library opens its own gallery screen, but this stub shows an AlertDialog on context, so
     * context must be able to host a dialog, such as an Activity. Cancelling calls nothing.
     */
    public void openPhoto(final Context context, final OnSelectResultCallback callback) {
        final FunctionConfig cfg = config;
        File[] found = galleryDir(context).listFiles();
        final List<File> files = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found);
            for (File f : found) {
                String n = f.getName().toLowerCase(Locale.ROOT);
                if (f.isFile() && (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg"))) files.add(f);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("选择图片");
        if (files.isEmpty()) {
            builder.setMessage("没有图片").setPositiveButton("确定", null).show();
            return;
        }
        String[] names = new String[files.size()];
        final boolean[] checked = new boolean[files.size()];
        for (int i = 0; i < files.size(); i++) {
            names[i] = files.get(i).getName();
            for (LocalMedia m : cfg.selectMedia) {
                if (m.getPath() != null && new File(m.getPath()).getAbsoluteFile().equals(files.get(i).getAbsoluteFile())) checked[i] = true;
            }
        }
        builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
                int count = 0;
                for (boolean b : checked) if (b) count++;
                if (isChecked && count > cfg.maxSelectNum) {
                    checked[which] = false;
                    ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    Toast.makeText(context, "你最多可以选择" + cfg.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<LocalMedia> result = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) if (checked[i]) result.add(new LocalMedia(files.get(i).getPath()));
                callback.onSelectSuccess(result);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Shows only medias[position] in a dialog, with no paging to the other items, where the
     * library opens a full-screen preview that pages through the list.
     */
    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) return;
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageURI(Uri.fromFile(new File(medias.get(position).getPath())));
        new AlertDialog.Builder(context).setTitle((position + 1) + "/" + medias.size()).setView(image)
                .setPositiveButton("关闭", null).show();
    }
}

/*
 * RecyclerView adapter for a photo grid, with one cell per chosen LocalMedia plus a trailing add
 * cell while fewer than selectMax are chosen. Thumbnails are decoded from the file path at bind
 * time, downsampled toward about 200 pixels. Taps go back through onAddPicClickListener (type 0
 * for add, 1 for delete) or the optional OnItemClickListener. The owner changes the shared list
 * itself and then notifies the adapter.
 */
package com.selnolin.qswl_huo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnolin.qswl_huo.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格：已选图片的缩略图（带删除角标），不足 selectMax 张时末尾是“添加”格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /** type 0：点了添加格；type 1：删除第 position 张 */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * Starts empty, so before setList the grid shows just the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once list.size() reaches this value the add cell is no longer counted.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** 直接用调用方的列表，调用方删了再 notify 即可 */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private boolean isAdd(int position) {
        // The add cell sits just past the last photo, so this position exists only when
        // getItemCount added it.
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three photos give 4 cells and nine photos give 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isAdd(position)) {
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.ivPic.setImageResource(R.mipmap.pic_shangchuan);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            Bitmap bitmap = thumbnail(list.get(position).getPath());
            if (bitmap != null) {
                holder.ivPic.setImageBitmap(bitmap);
            } else {
                holder.ivPic.setImageResource(R.mipmap.not_1);
            }
        }
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after removals. NO_POSITION means the holder is being removed, and the
                // tap is ignored.
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;
                if (isAdd(p)) {
                    addPicClickListener.onAddPicClick(0, p);
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(p, v);
                }
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                // Delete is ignored on the add cell, whose badge is hidden as well.
                if (p != RecyclerView.NO_POSITION && !isAdd(p)) {
                    addPicClickListener.onAddPicClick(1, p);
                }
            }
        });
    }

    /** 按缩略图大小解码本地图片，读不了时为 null */
    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            decode(path, options);
            // The first pass reads only the size. The sample size is the longer side divided by
            // 200, with a minimum of 1. For example, a 4000x3000 image gives 20, which
            // BitmapFactory rounds down to the power of two 16, and a 150-pixel image gives 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 200);
            options.inJustDecodeBounds = false;
            return decode(path, options);
        } catch (IOException e) {
            // A file that cannot be opened gives null, and so does a file BitmapFactory cannot
            // decode; onBindViewHolder shows not_1 for either.
            return null;
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        // try-with-resources closes the stream after each of the two passes.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        /**
         * Kept as a plain View because only its visibility and click listener are used.
         */
        View ivDel;

        ViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.iv_item_apply_img);
            ivDel = view.findViewById(R.id.iv_item_apply_img_del);
        }
    }
}

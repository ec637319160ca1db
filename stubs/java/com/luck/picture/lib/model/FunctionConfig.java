// Stand-in for the picture selector's options. The plain picker (see PictureConfig) uses the maximum count and
// the current selection; the camera, video, crop, compression and look options are accepted and ignored.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    int maxSelectNum = 9;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public void setMaxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; }

    public void setSelectMedia(List<LocalMedia> selectMedia) { this.selectMedia = selectMedia != null ? selectMedia : new ArrayList<LocalMedia>(); }

    /**
     * Empty setters from here to the end keep nothing, whereas the library's FunctionConfig
     * records each option for its picker to apply.
     */
    public void setType(int type) { }

    public void setCopyMode(int copyMode) { }

    public void setCompress(boolean compress) { }

    public void setEnablePixelCompress(boolean enable) { }

    public void setEnableQualityCompress(boolean enable) { }

    public void setSelectMode(int selectMode) { }

    public void setShowCamera(boolean showCamera) { }

    public void setEnablePreview(boolean enablePreview) { }

    public void setEnableCrop(boolean enableCrop) { }

    public void setPreviewVideo(boolean previewVideo) { }

    public void setRecordVideoDefinition(int definition) { }

    public void setRecordVideoSecond(int seconds) { }

    public void setCropW(int cropW) { }

    public void setCropH(int cropH) { }

    public void setCheckNumMode(boolean checkNumMode) { }

    public void setCompressQuality(int quality) { }

    public void setImageSpanCount(int spanCount) { }

    public void setCompressFlag(int flag) { }

    public void setCompressW(int compressW) { }

    public void setCompressH(int compressH) { }

    public void setCheckedBoxDrawable(int drawable) { }
}

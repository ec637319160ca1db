// Stand-in for the picture selector's media entry: a picked image file. No compression is done, so the
// compressed path is the file's own path.
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}

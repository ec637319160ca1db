/*
 * Callback that receives a progress bar's current value together with its maximum.
 */
package com.selnolin.qswl_huo.view.numsprogress;

public interface OnProgressBarListener {
    // 在进度变化的时候进行控制
    public void onProgressChange(int current, int max);
}

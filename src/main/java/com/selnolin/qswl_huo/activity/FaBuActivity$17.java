package com.selnolin.qswl_huo.activity;

import util.PopupWindowTimeUtils;

class FaBuActivity$17 implements PopupWindowTimeUtils.PopupWindowCallBack {
   final FaBuActivity this$0;

   FaBuActivity$17(FaBuActivity this$0) {
      this.this$0 = this$0;
   }

   @Override
   public void doWork(int year, int month, int day) {
      // Joins the values unpadded, so month 3 and day 7 end in "-3-7".
      this.this$0.tvZhuangchetime.setText(year + "-" + month + "-" + day);
   }

   @Override
   public void cancel() {
   }
}

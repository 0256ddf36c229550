package com.github.solvenix.tagflowlayout;

import android.view.View;

public interface OnTagClickListener {

  /**
   * @param view     tag视图
   * @param position 当前tag角标
   */
  void onClick(View view, int position);

  /**
   * Fires on a long press, with the same position indexing as onClick.
   */
  void onLongClick(View view, int position);
}

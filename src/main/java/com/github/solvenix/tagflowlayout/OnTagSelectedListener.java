package com.github.solvenix.tagflowlayout;

import android.view.View;

import com.github.solvenix.tagflowlayout.bean.TagBean;

import java.util.List;

/**
 * Callbacks for a tag's selection state changing; allTags is the full tag list, so its state can
 * be inspected together.
 */
public interface OnTagSelectedListener {

  /**
   * @param view     选中的tag视图
   * @param position 当前tag角标
   * @param allTags  全部tag
   */
  void selected(View view, int position, List<TagBean> allTags);

  void unSelected(View view, int position, List<TagBean> allTags);
}

package com.galrarel.qianbao.im.views.andtinder.view;

import android.widget.BaseAdapter;

/**
 * The adapter of a stack of cards: one view per card, as for a list.
 */
public abstract class BaseCardStackAdapter extends BaseAdapter {
}

/*
 * Result callback for screening panels that also lets a caller reset their selection.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.galrarel.qianbao.im.logic.ResultCallback;

public interface ScreeningView extends ResultCallback{
    
    void clearSelection();
}
